package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class DiscriptionScenicMapBean extends BaseResponseBean {

    public Result getResult() {
        return result;
    }

    private Result result;

    /**
     * Inner class with an instance-level CREATOR, so it is not rebuilt through the standard static
     * lookup.
     */
    public class Result extends BaseEntity {
        public Parcelable.Creator<Result> CREATOR;

        public DestinationScenicBean getDestination_scenic() {
            return destination_scenic;
        }

        private DestinationScenicBean destination_scenic;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.destination_scenic, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public class DestinationScenicBean extends BaseEntity {
            public Parcelable.Creator<DestinationScenicBean> CREATOR;

            public List<ScenicCoordinateBean> getResult() {
                return result;
            }

            /**
             * errorCode and errorMsg have no getters; they are only written into the parcel.
             */
            private int errorCode;
            private String errorMsg;
            private List<ScenicCoordinateBean> result;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes errorCode, errorMsg, then result; any reader must read them in that
                // order.
                dest.writeInt(this.errorCode);
                dest.writeString(this.errorMsg);
                dest.writeTypedList(this.result);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
