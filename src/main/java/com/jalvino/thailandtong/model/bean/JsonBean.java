/*
 * Parcelable bean of login values (account, uid, time, platform, IMEI, package name, login token)
 * with a hand-built JSON form in toString. Its only constructor reads from a Parcel, so instances
 * come from CREATOR, from code in this package or from a subclass.
 */
package com.jalvino.thailandtong.model.bean;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class JsonBean extends BaseEntity {
    public String account;
    public int uid;
    public long time;
    public String platfrom;
    public String IMEI;
    public String package_name;
    public String login_token;

    @Override
    public String toString() {
        // String fields are wrapped in quotes and uid and time are written bare; a null field
        // prints as the text null inside quotes, e.g. "account":"null". The key order here differs
        // from the Parcel order and has no effect on it.
        return "{\"account\":\"" + account + "\", \"uid\":" + uid + ", \"time\":" + time + ", \"IMEI\":\"" + IMEI + "\", \"platfrom\":\"" + platfrom + "\",\"package_name\":\"" + package_name + "\",\"login_token\":\"" + login_token + "\"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeInt(uid);
        dest.writeLong(time);
        dest.writeString(platfrom);
        dest.writeString(IMEI);
        dest.writeString(package_name);
        dest.writeString(login_token);
    }

    protected JsonBean(Parcel in) {
        account = in.readString();
        uid = in.readInt();
        time = in.readLong();
        platfrom = in.readString();
        IMEI = in.readString();
        package_name = in.readString();
        login_token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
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
}
