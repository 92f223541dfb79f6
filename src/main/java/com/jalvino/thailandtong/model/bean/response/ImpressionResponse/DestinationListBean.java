package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

/**
 * Destination list response; its Result writes only destination_scenic to the Parcel.
 */
public class DestinationListBean extends BaseResponseBean {
    private Result result;

    public class Result extends BaseEntity {
        private ScenicList destination_scenic;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.destination_scenic, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This CREATOR is an instance field and is never assigned here.
         */
        public Parcelable.Creator<Result> CREATOR;

        public class ScenicList extends BaseResponseBean {
            /**
             * Entries are untyped Object values, so they need a cast before use.
             */
            private List<Object> result;
        }
    }


}
