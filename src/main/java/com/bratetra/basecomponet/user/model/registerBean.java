/*
 * Carries an invite code, a callback name and a biz_from value through setters and getters, and
 * passes them between Android components as a Parcel. writeToParcel and the Parcel constructor,
 * used by CREATOR, handle the three strings in one shared order.
 */
package com.bratetra.basecomponet.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class registerBean extends BaseEntity {
    private String invite_code;
    private String callback;
    private String biz_from;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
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
        // The write order invite_code, callback, biz_from must match the reads in the Parcel
        // constructor, because the Parcel stores no field names.
        dest.writeString(this.invite_code);
        dest.writeString(this.callback);
        dest.writeString(this.biz_from);
    }

    /**
     * All three fields stay null until the setters run.
     */
    public registerBean() {
    }

    protected registerBean(Parcel in) {
        this.invite_code = in.readString();
        this.callback = in.readString();
        this.biz_from = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild registerBean objects, and arrays of
     * them, from a Parcel.
     */
    public static final Parcelable.Creator<registerBean> CREATOR = new Parcelable.Creator<registerBean>() {
        @Override
        public registerBean createFromParcel(Parcel source) {
            return new registerBean(source);
        }

        @Override
        public registerBean[] newArray(int size) {
            return new registerBean[size];
        }
    };
}
