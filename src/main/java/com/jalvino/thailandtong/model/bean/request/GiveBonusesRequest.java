/*
 * Parcelable bean of access token, device token, time and package name that is built from an
 * Android Parcel and printed as a brace-wrapped field list.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

/**
 * Extends BaseEntity directly rather than a request base class, and its only constructor reads a
 * Parcel.
 */
public class GiveBonusesRequest extends BaseEntity {

    private String access_token;
    private String device_token;
    private String time;
    private String package_name;

    /**
     * Prints each field as name='value' between braces, e.g. {access_token='t', device_token='d',
     * time='1', package_name='p'}; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "access_token='" + access_token + '\'' +
                ", device_token='" + device_token + '\'' +
                ", time='" + time + '\'' +
                ", package_name='" + package_name + '\'' +
                '}';
    }

    /**
     * The field order here must match the Parcel constructor's reads: access token, device token,
     * time, package name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
        dest.writeString(this.device_token);
        dest.writeString(this.time);
        dest.writeString(this.package_name);
    }

    protected GiveBonusesRequest(Parcel in) {
        this.access_token = in.readString();
        this.device_token = in.readString();
        this.time = in.readString();
        this.package_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GiveBonusesRequest> CREATOR = new Parcelable.Creator<GiveBonusesRequest>() {
        @Override
        public GiveBonusesRequest createFromParcel(Parcel source) {
            return new GiveBonusesRequest(source);
        }

        @Override
        public GiveBonusesRequest[] newArray(int size) {
            return new GiveBonusesRequest[size];
        }
    };
}
