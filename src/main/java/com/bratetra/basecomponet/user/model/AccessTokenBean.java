/*
 * Carries one login session's identity values (account, uid, time, platform, device id, package
 * name and token), moves them across Android Parcels, and prints them as a JSON-shaped string. The
 * public constructor fills all seven fields and writeToParcel flattens them. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.bratetra.basecomponet.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class AccessTokenBean extends BaseEntity {

    public String account;
    public int uid;
    public long time;
    public String platfrom;
    public String IMEI;
    public String package_name;
    public String login_token;

    /**
     * IMEI comes before platfrom in this argument list, which is the reverse of the Parcel order,
     * so positional callers must follow this signature and not the field list.
     */
    public AccessTokenBean(String account, int uid, long time, String IMEI, String platfrom, String package_name, String login_token) {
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
        // Concatenation prints a null field as the text null, still inside quotes for string
        // fields; for account "a", uid 7 and time 100 the output begins {"account":"a", "uid":7,
        // "time":100.
        return "{" +
                "\"account\":\"" + account + "\"" +
                ", \"uid\":" + uid +
                ", \"time\":" + time +
                ", \"IMEI\":\"" + IMEI + "\"" +
                ", \"platfrom\":\"" + platfrom + "\"" +
                ",\"package_name\":\""+ package_name+"\""+
                ",\"login_token\":\""+login_token+
                "\"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account);
        dest.writeInt(this.uid);
        dest.writeLong(this.time);
        dest.writeString(this.platfrom);
        dest.writeString(this.IMEI);
        dest.writeString(this.package_name);
        dest.writeString(this.login_token);
    }

    /**
     * Reads run in exactly the order writeToParcel wrote them, since the Parcel holds no field
     * names.
     */
    protected AccessTokenBean(Parcel in) {
        this.account = in.readString();
        this.uid = in.readInt();
        this.time = in.readLong();
        this.platfrom = in.readString();
        this.IMEI = in.readString();
        this.package_name = in.readString();
        this.login_token = in.readString();
    }

    public static final Parcelable.Creator<AccessTokenBean> CREATOR = new Parcelable.Creator<AccessTokenBean>() {
        @Override
        public AccessTokenBean createFromParcel(Parcel source) {
            return new AccessTokenBean(source);
        }

        @Override
        public AccessTokenBean[] newArray(int size) {
            return new AccessTokenBean[size];
        }
    };
}
