/*
 * Models a response with an error code, an error message and a result that holds one area name;
 * both levels can be parcelled. The outer bean writes the code, the message and then the nested
 * ResultBean with writeParcelable. Its Parcel constructor reads them back in that order, using
 * ResultBean's class loader to rebuild the nested part.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class MuseumAreaBean extends BaseEntity {

    private int errorCode;
    private String errorMsg;
    private ResultBean result;

    public ResultBean getResult() {
        // The field has no initializer, so this returns null until something assigns it or a
        // non-null result is read from a parcel.
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        // ResultBean is passed to writeParcelable, which only accepts Parcelable types, so it and
        // its BaseEntity base are parcelable.
        dest.writeParcelable(this.result, flags);
    }

    public MuseumAreaBean() {
    }

    protected MuseumAreaBean(Parcel in) {
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MuseumAreaBean> CREATOR = new Parcelable.Creator<MuseumAreaBean>() {
        @Override
        public MuseumAreaBean createFromParcel(Parcel source) {
            return new MuseumAreaBean(source);
        }

        @Override
        public MuseumAreaBean[] newArray(int size) {
            return new MuseumAreaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ResultBean extends BaseEntity{

        private String area_name;

        public String getArea_name() {
            return area_name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only one string is written, so the Parcel constructor reads only one; a null name
            // comes back as null.
            dest.writeString(this.area_name);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.area_name = in.readString();
        }

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
