/*
 * Models a scenic-map reply for a destination and moves it across Android parcels. result holds a
 * Result whose destination_scenic is a DestinationScenicBean with its own errorCode, errorMsg and
 * list of ScenicCoordinateBean entries. Each nested class writes its fields in writeToParcel and
 * reads them in the same order in its Parcel constructor. Callers reach the entries by
 * getResult().getDestination_scenic().getResult(), and any step may be null.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class DiscriptionScenicMapBean extends BaseResponseBean {

    public Result getResult() {
        return result;
    }

    /**
     * Left null by the default constructor until the reply is decoded into it.
     */
    private Result result;

    /**
     * Nested class with a static CREATOR, so it is rebuilt through the standard static lookup.
     */
    public static class Result extends BaseEntity {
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

        public Result() {
        }

        protected Result(Parcel in) {
            // Reads the single nested bean written by writeToParcel, using its class loader to
            // find its CREATOR.
            this.destination_scenic = in.readParcelable(DestinationScenicBean.class.getClassLoader());
        }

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

        public static class DestinationScenicBean extends BaseEntity {
            public static final Parcelable.Creator<DestinationScenicBean> CREATOR = new Parcelable.Creator<DestinationScenicBean>() {
                @Override
                public DestinationScenicBean createFromParcel(Parcel source) {
                    return new DestinationScenicBean(source);
                }

                @Override
                public DestinationScenicBean[] newArray(int size) {
                    return new DestinationScenicBean[size];
                }
            };

            public DestinationScenicBean() {
            }

            protected DestinationScenicBean(Parcel in) {
                // Reads errorCode, then errorMsg, then the coordinate list, the order
                // writeToParcel uses; the errorCode and errorMsg pair has no getter in this class.
                this.errorCode = in.readInt();
                this.errorMsg = in.readString();
                this.result = in.createTypedArrayList(ScenicCoordinateBean.CREATOR);
            }

            public List<ScenicCoordinateBean> getResult() {
                return result;
            }

            private int errorCode;
            private String errorMsg;
            private List<ScenicCoordinateBean> result;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.errorCode);
                dest.writeString(this.errorMsg);
                // A null list is written as a marker and comes back as null, not as an empty list.
                dest.writeTypedList(this.result);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
