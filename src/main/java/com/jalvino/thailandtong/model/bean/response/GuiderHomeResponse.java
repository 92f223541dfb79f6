/*
 * Wraps the guide home response: result carries the guide's own profile in my_info and scenic list
 * in my_scenic, each a nested response bean. Parcelling runs from outer to inner. The base
 * response fields go first through super, then result, and Result writes my_info and then
 * my_scenic. Each Parcel constructor reads back in the same order.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GuiderHomeResponse extends BaseResponseBean implements Serializable {


    private Result result;

    public Result getResult() {
        return result;
    }


    /**
     * Static nested class, rebuilt from a parcel by its static CREATOR.
     */
    public static class Result extends BaseResponseBean{

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
        GuiderInfoResultBean my_info;
        GuiderScenicListResultBean my_scenic;

        public Result() {
        }

        protected Result(Parcel in) {
            // Reads my_info before my_scenic to match writeToParcel, and each is rebuilt by the
            // CREATOR of its own class, found through that class's loader.
            this.my_info = in.readParcelable(GuiderInfoResultBean.class.getClassLoader());
            this.my_scenic = in.readParcelable(GuiderScenicListResultBean.class.getClassLoader());
        }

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

    public GuiderHomeResponse() {
    }

    protected GuiderHomeResponse(Parcel in) {
        // super(in) must run first because the base writeToParcel ran first on the writing side;
        // result follows through Result.CREATOR.
        super(in);
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public static final Parcelable.Creator<GuiderHomeResponse> CREATOR = new Parcelable.Creator<GuiderHomeResponse>() {
        @Override
        public GuiderHomeResponse createFromParcel(Parcel source) {
            return new GuiderHomeResponse(source);
        }

        @Override
        public GuiderHomeResponse[] newArray(int size) {
            return new GuiderHomeResponse[size];
        }
    };
}
