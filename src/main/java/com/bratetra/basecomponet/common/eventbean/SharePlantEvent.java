/*
 * Parcelable data holder for one callback string, so it can travel through an Android Parcel.
 * writeToParcel writes the callback and the Parcel constructor reads it back. Any new field must
 * be written and read in the same order in both places, or the values read back will be
 * misaligned.
 */
package com.bratetra.basecomponet.common.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class SharePlantEvent extends BaseEntity {
    String callback;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.callback);
    }

    public SharePlantEvent() {
    }

    protected SharePlantEvent(Parcel in) {
        this.callback = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it hands the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<SharePlantEvent> CREATOR = new Parcelable.Creator<SharePlantEvent>() {
        @Override
        public SharePlantEvent createFromParcel(Parcel source) {
            return new SharePlantEvent(source);
        }

        @Override
        public SharePlantEvent[] newArray(int size) {
            return new SharePlantEvent[size];
        }
    };

}
