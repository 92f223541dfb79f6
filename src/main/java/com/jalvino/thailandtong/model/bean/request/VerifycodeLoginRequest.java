/*
 * Carries the phone number and SMS code for a code-based login. A Param holds the two strings and
 * can travel in an Android Parcel, and the request wraps exactly one Param.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * SMS登录
 */

public class VerifycodeLoginRequest  extends BaseRequestBean {

    private Param param;

    public VerifycodeLoginRequest(Param param) {
        this.param = param;
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class Param extends BaseEntity {
        private String telephone;
        private String captcha;

        public Param(String telephone, String captcha) {
            this.telephone = telephone;
            this.captcha = captcha;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.telephone);
            dest.writeString(this.captcha);
        }

        protected Param(Parcel in) {
            this.telephone = in.readString();
            this.captcha = in.readString();
        }

        /**
         * Lets Android rebuild a Param from a parcel by calling the protected Parcel constructor.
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
