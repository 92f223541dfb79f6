/*
 * Base of response beans carrying an error code and message, passable both as a Parcelable and
 * through Java serialization.
 */
package com.bratetra.basecomponet.umeng;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Common head of every API answer: errorCode "1" means success, errorMsg tells why not.
 */
public class BaseResponseBean implements Parcelable, Serializable {
    protected String errorCode;
    protected String errorMsg;

    /**
     * CREATOR rebuilds only this base class; a subclass sent through a Parcel comes back as a
     * plain BaseResponseBean without its own fields unless it declares its own CREATOR and writes
     * them.
     */
    public static final Parcelable.Creator<BaseResponseBean> CREATOR = new Parcelable.Creator<BaseResponseBean>() {
        @Override
        public BaseResponseBean createFromParcel(Parcel source) {
            return new BaseResponseBean(source);
        }

        @Override
        public BaseResponseBean[] newArray(int size) {
            return new BaseResponseBean[size];
        }
    };

    public BaseResponseBean() {
    }

    /**
     * Reads in the order writeToParcel writes, errorCode then errorMsg; changing one order without
     * the other swaps the two values.
     */
    protected BaseResponseBean(Parcel in) {
        this.errorCode = in.readString();
        this.errorMsg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{errorCode='" + errorCode + "', errorMsg='" + errorMsg + "'}";
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
