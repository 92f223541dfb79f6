/*
 * Parcelable event carrying one flag, isShowTip, which travels as a single byte: writeToParcel
 * writes 1 for true and 0 for false, and the Parcel constructor reads any non-zero byte as true.
 */
package com.jalvino.thailandtong.model.bean;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class NewVersionEvent extends BaseEntity {
    public boolean isShowTip;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isShowTip ? (byte) 1 : (byte) 0);
    }

    /**
     * This is the only constructor, so instances are built by CREATOR or by code in this package
     * or a subclass.
     */
    protected NewVersionEvent(Parcel in) {
        this.isShowTip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewVersionEvent> CREATOR = new Creator<NewVersionEvent>() {
        @Override
        public NewVersionEvent createFromParcel(Parcel source) {
            return new NewVersionEvent(source);
        }

        @Override
        public NewVersionEvent[] newArray(int size) {
            return new NewVersionEvent[size];
        }
    };
}
