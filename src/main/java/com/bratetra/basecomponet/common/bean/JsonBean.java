/*
 * Carries an account's login identity fields. toString renders them as a JSON object string, and
 * the object can be written to and restored from a Parcel.
 */
package com.bratetra.basecomponet.common.bean;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class JsonBean extends BaseEntity {
    public String account;
    public int uid;
    public long time;//毫秒值
    /**
     * eg：IMEI，终端无IMEI时其他类唯一识别号（如iOS6以下的获取MAC）
     */
    public String IMEI;
    public String platfrom;
    public String package_name;
    public String login_token;

    public JsonBean(String account, int uid, long time, String IMEI, String platfrom, String package_name, String login_token) {
        this.account = account;
        this.uid = uid;
        this.time = time;
        this.IMEI = IMEI;
        this.platfrom = platfrom;
        this.package_name = package_name;
        this.login_token = login_token;
    }


    @Override
    public String toString() {
        // uid and time are emitted as bare JSON numbers and the other fields as quoted strings
        // inserted as they are; for example, uid 7 and time 1500 give "uid":7, "time":1500.
        return "{\"account\":\"" + account + "\"," +
                " \"uid\":" + uid + ", " +
                "\"time\":" + time + ", " +
                "\"IMEI\":\"" + IMEI + "\", " +
                "\"platfrom\":\"" + platfrom + "\"," +
                "\"package_name\":\"" + package_name + "\"," +
                "\"login_token\":\"" + login_token + "\"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is account, uid, time, platfrom, IMEI, package_name, login_token, which
        // puts platfrom ahead of IMEI, unlike the constructor's argument order.
        dest.writeString(account);
        dest.writeInt(uid);
        dest.writeLong(time);
        dest.writeString(platfrom);
        dest.writeString(IMEI);
        dest.writeString(package_name);
        dest.writeString(login_token);
    }

    /**
     * Each read must stay in step with writeToParcel, because a Parcel holds values by position,
     * not by name.
     */
    protected JsonBean(Parcel in) {
        account = in.readString();
        uid = in.readInt();
        time = in.readLong();
        platfrom = in.readString();
        IMEI =in.readString();
        package_name =in.readString();
        login_token =in.readString();
    }

    public static final Creator<JsonBean> CREATOR = new Creator<JsonBean>() {
        @Override
        public JsonBean createFromParcel(Parcel in) {
            return new JsonBean(in);
        }

        @Override
        public JsonBean[] newArray(int size) {
            return new JsonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
