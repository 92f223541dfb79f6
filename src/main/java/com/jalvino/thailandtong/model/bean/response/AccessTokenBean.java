/*
 * Holds one access token string and carries it through Android parcels: writeToParcel writes only
 * access_token, and CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads that single string back.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class AccessTokenBean extends BaseEntity {

    public String access_token;

    public AccessTokenBean() {
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
    }

    /**
     * Reads exactly one string to match the single writeString call, so any field added to
     * writeToParcel needs a read here in the same position.
     */
    protected AccessTokenBean(Parcel in) {
        this.access_token = in.readString();
    }

    public static final Parcelable.Creator<AccessTokenBean> CREATOR = new Parcelable.Creator<AccessTokenBean>() {
        public AccessTokenBean createFromParcel(Parcel source) {
            return new AccessTokenBean(source);
        }

        public AccessTokenBean[] newArray(int size) {
            return new AccessTokenBean[size];
        }
    };
}
