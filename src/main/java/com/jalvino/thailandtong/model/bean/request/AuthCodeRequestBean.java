/*
 * Parcelable request for sending a verification code. The outer bean only wraps a Param, writing
 * it as a nested Parcelable and reading it back with Param's class loader. Param's constructor
 * stamps the current time, DES-encrypts the phone together with that time and a random number, and
 * signs the same time with a double MD5.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.component.utils.base.MD5Util;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.utils.DESUtil;

public class AuthCodeRequestBean extends BaseEntity {

    public Param param;

    public AuthCodeRequestBean(Param param) {
        this.param = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.param, flags);
    }

    protected AuthCodeRequestBean(Parcel in) {
        this.param = in.readParcelable(Param.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AuthCodeRequestBean> CREATOR = new Parcelable.Creator<AuthCodeRequestBean>() {
        @Override
        public AuthCodeRequestBean createFromParcel(Parcel source) {
            return new AuthCodeRequestBean(source);
        }

        @Override
        public AuthCodeRequestBean[] newArray(int size) {
            return new AuthCodeRequestBean[size];
        }
    };

    public static class Param extends BaseEntity {
        /**
         * sendType is replaced by the constructor argument; type has no setter and stays 1 unless
         * a Parcel carries another value.
         */
        private int sendType = 1;// 	发送验证码类型:1手机，2邮箱
        private String phone;//	string	加密后的 手机号_time_rdm
        private int type = 1;//	int	默认1
        private String sign;//	string	签名
        private String verify_code_key;//	string	验证图片key(可选)
        private String verify_code;//	string	验证码(可选)

        public Param(int sendType, String telephone, String verify_code_key, String verify_code) {

            this.sendType = sendType;
            DESUtil des = new DESUtil();
            // A single timestamp feeds both phone and sign, so the two always agree; reading the
            // clock twice could give different values.
            String time = System.currentTimeMillis() + "";
            try {
                // The plaintext is the phone, the time and Math.random() joined by underscores,
                // e.g. phone P at time T gives P_T_0.4731..., so the random part makes every
                // plaintext differ. If encryption throws, the trace is printed and phone stays
                // null.
                phone = des.encrypt(telephone + "_" + time + "_" + Math.random());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The time string is hashed with MD5Util.MD5Encode and that result is hashed
                // again; a failure prints the trace and leaves sign null.
                sign = MD5Util.MD5Encode(MD5Util.MD5Encode(time));
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.verify_code_key = verify_code_key;
            this.verify_code = verify_code;

        }

        /**
         * Field order must match writeToParcel: an int, a string, an int, then three strings.
         */
        protected Param(Parcel in) {
            sendType = in.readInt();
            phone = in.readString();
            type = in.readInt();
            sign = in.readString();
            verify_code_key = in.readString();
            verify_code = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sendType);
            dest.writeString(this.phone);
            dest.writeInt(this.type);
            dest.writeString(this.sign);
            dest.writeString(this.verify_code_key);
            dest.writeString(this.verify_code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
