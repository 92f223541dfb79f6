package com.bratetra.fmmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Envelope shared by the FM replies: {"errorCode":..,"errorMsg":..,"result":..}; each subclass
 * adds its own result. Serializable, because the home reply is kept whole in MMKV; Parcelable,
 * because beans that hold a reply (MuseumListResponse) write it to a Parcel with writeParcelable.
 */
public class BaseResponse implements Serializable, Parcelable {

    /**
     * "1" means success; the server may send it as a number, Gson reads it into the String.
     */
    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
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
}
