/*
 * Parcelable holder for a uid, an access token and a login token, filled through setters or public
 * fields and carried across components by Parcel.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class SimpleBean extends BaseEntity {

   public String access_token;
    private String uid;

    public String login_token;
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public SimpleBean() {
    }

    /**
     * Reads uid, access_token and login_token in that order, which matches writeToParcel rather
     * than the order the fields are declared; a null written by writeString reads back as null.
     */
    protected SimpleBean(Parcel in) {
        uid=in.readString();
        access_token=in.readString();
        login_token =in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(access_token);
        dest.writeString(login_token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds SimpleBean through this field, so it must stay public static final and be
     * named CREATOR.
     */
    public static final Parcelable.Creator<SimpleBean> CREATOR = new Parcelable.Creator<SimpleBean>() {
        @Override
        public SimpleBean createFromParcel(Parcel in) {

            return new SimpleBean(in);
        }

        @Override
        public SimpleBean[] newArray(int size) {
            return new SimpleBean[size];
        }
    };
}
