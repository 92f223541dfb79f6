package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Wraps the guide home payload: the guide's own profile and their tour list.
 */
public class GuiderHomeResponse extends BaseResponseBean implements Serializable {


    private Result result;

    public Result getResult() {
        return result;
    }


    /**
     * Non-static inner class, so each instance holds a reference to its enclosing response.
     */
    public class Result extends BaseResponseBean{

        /**
         * An instance field that is never assigned, not the static CREATOR that Parcelable lookup
         * needs, so there is nothing here to rebuild a Result from a Parcel.
         */
        public Parcelable.Creator<Result> CREATOR;
        GuiderInfoResultBean my_info;
        GuiderScenicListResultBean my_scenic;

        public GuiderInfoResultBean getMy_info() {
            return my_info;
        }

        public GuiderScenicListResultBean getMy_scenic() {
            return my_scenic;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(my_info, flags);
            dest.writeParcelable(my_scenic, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
