/*
 * Carries a base64 payload with a callback name and a biz_from value, exposed through getters and
 * setters and passed between Android components as a Parcel. writeToParcel writes the three
 * strings, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.bratetra.basecomponet.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class DownloadBase64Image extends BaseEntity {
    private String base64;
    private String callback;
    private String biz_from;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getBiz_from() {
        return biz_from;
    }

    public void setBiz_from(String biz_from) {
        this.biz_from = biz_from;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order base64, callback, biz_from is the contract with the Parcel constructor below,
        // and changing one side alone shifts values into the wrong fields.
        dest.writeString(this.base64);
        dest.writeString(this.callback);
        dest.writeString(this.biz_from);
    }

    /**
     * All three fields stay null until the setters run.
     */
    public DownloadBase64Image() {
    }

    protected DownloadBase64Image(Parcel in) {
        this.base64 = in.readString();
        this.callback = in.readString();
        this.biz_from = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened data holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<DownloadBase64Image> CREATOR = new Parcelable.Creator<DownloadBase64Image>() {
        @Override
        public DownloadBase64Image createFromParcel(Parcel source) {
            return new DownloadBase64Image(source);
        }

        @Override
        public DownloadBase64Image[] newArray(int size) {
            return new DownloadBase64Image[size];
        }
    };
}
