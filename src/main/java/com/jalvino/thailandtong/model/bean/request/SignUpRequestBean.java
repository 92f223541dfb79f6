/*
 * Sign-up request whose Param carries verification code, account, password, invitation code and
 * package name and can be written to and rebuilt from an Android Parcel. toParams builds its
 * string from an empty map, so none of these values appear in it.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.MyApplication;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class SignUpRequestBean extends BaseRequestBean {


    public Param param;

    public SignUpRequestBean(Param param) {
        this.param = param;
    }

    @Override
    public String toParams() {
        return TextUtil.mapToString(new HashMap<String, String>());
    }

    public static class Param extends BaseEntity{
        private String verification;
        private String account;
        private String password;
        private String invitationCode;
        private String package_name;

        /**
         * package_name is not an argument; this constructor always takes it from
         * MyApplication.PACKAGENAME at construction time.
         */
        public Param(String verification, String account, String password, String invitationCode) {
            this.verification = verification;
            this.account = account;
            this.password = password;
            this.invitationCode = invitationCode;
            package_name = MyApplication.PACKAGENAME;
        }

        /**
         * Writes the five strings in the order the Parcel constructor reads them; a mismatch would
         * put each value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.verification);
            dest.writeString(this.account);
            dest.writeString(this.password);
            dest.writeString(this.invitationCode);
            dest.writeString(this.package_name);
        }

        /**
         * Here package_name comes from the parcel, not from MyApplication, so a rebuilt Param
         * keeps the sender's value.
         */
        protected Param(Parcel in) {
            this.verification = in.readString();
            this.account = in.readString();
            this.password = in.readString();
            this.invitationCode = in.readString();
            this.package_name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static CREATOR to rebuild Param instances and arrays.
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
