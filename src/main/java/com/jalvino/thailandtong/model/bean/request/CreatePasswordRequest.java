/*
 * Password request that pairs an access token with a Param of account, new password and old
 * password. The token goes into the inherited accessToken field, while the credentials travel in
 * Param, which can be written to and rebuilt from an Android Parcel.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class CreatePasswordRequest extends BaseRequestBean {

    private Param param;

    /**
     * The token is stored on the base class field, not in Param, so it stays apart from the
     * parcelled credentials.
     */
    public CreatePasswordRequest(String access_token, Param param) {
        this.accessToken = access_token;
        this.param = param;
    }

    @Override
    public String toString() {
        return "CreatePasswordRequest{" +
                "param=" + param +
                '}';
    }

    @Override
    public String toParams() {
        // Returns null, so no query string comes from this bean.
        return null;
    }

    public static class Param extends BaseEntity{
        private String account;
        private String password;
        private String oldPassword;

        public Param(String account, String password, String oldPassword) {
            this.account = account;
            this.password = password;
            this.oldPassword = oldPassword;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "account='" + account + '\'' +
                    ", password='" + password + '\'' +
                    ", oldPassword='" + oldPassword + '\'' +
                    '}';
        }

        /**
         * Writes account, password and oldPassword in that order; the Parcel constructor below
         * must read them back in exactly this order or the values shift between fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.account);
            dest.writeString(this.password);
            dest.writeString(this.oldPassword);
        }

        protected Param(Parcel in) {
            this.account = in.readString();
            this.password = in.readString();
            this.oldPassword = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to rebuild Param instances and arrays
         * from a Parcel.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
