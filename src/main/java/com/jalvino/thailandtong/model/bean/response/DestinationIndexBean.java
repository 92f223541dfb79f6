package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class DestinationIndexBean extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Inner class holding the index data; its CREATOR field is per instance, not static.
     */
    public class Result extends BaseResponseBean {
        Destination_index destination_index;
        public Parcelable.Creator<Result> CREATOR;

        public Destination_index getDestination_index() {
            return destination_index;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only destination_index is written; the base fields of Result are not.
            dest.writeParcelable(this.destination_index, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public class Destination_index extends BaseEntity {
            public Parcelable.Creator<Destination_index> CREATOR;

            public Result2 getResult() {
                return result;
            }

            private Result2 result;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.result, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public class Result2 extends BaseEntity {

                public String getAll_comment_count() {
                    return all_comment_count;
                }

                private String all_comment_count;

                public List<DestinationIndexItemBean> getItems() {
                    return items;
                }

                private List<DestinationIndexItemBean> items;
                public Parcelable.Creator<Result2> CREATOR;

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Only items is written; all_comment_count is not parcelled and comes back
                    // null.
                    dest.writeTypedList(this.items);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
    }

    public DestinationIndexBean() {
    }

    protected DestinationIndexBean(Parcel in) {
        // Reads the single value written by writeToParcel, so the two must stay in step.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    public static final Parcelable.Creator<DestinationIndexBean> CREATOR = new Parcelable.Creator<DestinationIndexBean>() {
        @Override
        public DestinationIndexBean createFromParcel(Parcel source) {
            return new DestinationIndexBean(source);
        }

        @Override
        public DestinationIndexBean[] newArray(int size) {
            return new DestinationIndexBean[size];
        }
    };
}
