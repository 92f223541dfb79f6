/*
 * Builds the authorization header payload for the current device and app build. toString renders
 * it as a JSON object string, and the object can also travel as a Parcel.
 */
package com.bratetra.basecomponet.common.bean;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;

public class AuthHeaderBean extends BaseEntity {
    String version;
    String platfrom = "android";
    String time ;
    String drive_token;

    public AuthHeaderBean() {
        // Epoch milliseconds as decimal text, taken once when the object is built.
        this.time = System.currentTimeMillis() + "";
        drive_token = EncryptionManager.getIMEI();
        version = AppUtil.getVersionName();
    }

    @Override
    public String toString() {
        // Values are concatenated as they are, so a null field shows up as the text null inside
        // quotes.
        return "{\"version\":\"" + version + "\", " +
                "\"platfrom\":\"" + platfrom + "\", " +
                "\"time\":\"" + time + "\", " +
                "\"drive_token\":\"" + drive_token + "\"}";
    }

    /**
     * The read order version, platfrom, time, drive_token must match writeToParcel.
     */
    protected AuthHeaderBean(Parcel in) {
        version = in.readString();
        platfrom = in.readString();
        time = in.readString();
        drive_token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(platfrom);
        dest.writeString(time);
        dest.writeString(drive_token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthHeaderBean> CREATOR = new Creator<AuthHeaderBean>() {
        @Override
        public AuthHeaderBean createFromParcel(Parcel in) {
            return new AuthHeaderBean(in);
        }

        @Override
        public AuthHeaderBean[] newArray(int size) {
            return new AuthHeaderBean[size];
        }
    };


}
