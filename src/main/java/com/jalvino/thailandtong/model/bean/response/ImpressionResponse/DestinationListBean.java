/*
 * Parcels a response whose result wraps a ScenicList of untyped entries, nested as
 * DestinationListBean → Result → ScenicList. Each level writes its child with writeParcelable and
 * reads it back with readParcelable, passing the child class's loader. Every class has a static
 * CREATOR that calls its protected Parcel constructor. DestinationListBean and ScenicList both
 * extend BaseResponseBean, so each writes its base fields before its own and reads them back
 * through super(in) in the same order.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class DestinationListBean extends BaseResponseBean {
    private Result result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public DestinationListBean() {
    }

    protected DestinationListBean(Parcel in) {
        super(in);
        // Passing Result's class loader lets the Parcel locate Result.CREATOR when it unmarshals
        // the nested object.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DestinationListBean> CREATOR = new Parcelable.Creator<DestinationListBean>() {
        @Override
        public DestinationListBean createFromParcel(Parcel source) {
            return new DestinationListBean(source);
        }

        @Override
        public DestinationListBean[] newArray(int size) {
            return new DestinationListBean[size];
        }
    };

    /**
     * Static nested class, so it can be created from a Parcel without an enclosing
     * DestinationListBean.
     */
    public static class Result extends BaseEntity {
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
         * Static, so a parcel rebuilds Result through it; ScenicList has its own.
         */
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
            // There is no super(in) here, which matches writeToParcel: it writes only
            // destination_scenic and no base fields.
            this.destination_scenic = in.readParcelable(ScenicList.class.getClassLoader());
        }

        public static class ScenicList extends BaseResponseBean {
            /**
             * Untyped entries. Each one must be a value Parcel.writeList can write, or writing
             * throws at runtime.
             */
            private List<Object> result;

            public static final Parcelable.Creator<ScenicList> CREATOR = new Parcelable.Creator<ScenicList>() {
                @Override
                public ScenicList createFromParcel(Parcel source) {
                    return new ScenicList(source);
                }

                @Override
                public ScenicList[] newArray(int size) {
                    return new ScenicList[size];
                }
            };

            public ScenicList() {
            }

            protected ScenicList(Parcel in) {
                super(in);
                // readArrayList pairs with the writeList call in writeToParcel. It runs after
                // super(in) has consumed the base fields.
                this.result = in.readArrayList(Object.class.getClassLoader());
            }

            /**
             * Writes the superclass fields first, then the entries as a plain list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeList(this.result);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }


}
