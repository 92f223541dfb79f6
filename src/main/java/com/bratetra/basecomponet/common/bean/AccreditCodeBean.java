/*
 * Holds an accreditation payload of time, drive token, version and platform, and carries it across
 * processes as a Parcel.
 */
package com.bratetra.basecomponet.common.bean;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class AccreditCodeBean  extends BaseEntity {
    /**
     * Reads strings in the exact order writeToParcel writes them (time, drive_token, version,
     * platfrom); reordering either side mixes up the fields.
     */
    protected AccreditCodeBean(Parcel in) {
        time = in.readString();
        drive_token = in.readString();
        version = in.readString();
        platfrom = in.readString();
    }

    public static final Creator<AccreditCodeBean> CREATOR = new Creator<AccreditCodeBean>() {
        @Override
        public AccreditCodeBean createFromParcel(Parcel in) {
            return new AccreditCodeBean(in);
        }

        @Override
        public AccreditCodeBean[] newArray(int size) {
            return new AccreditCodeBean[size];
        }
    };

    private String time;
    private String drive_token;
    private String version;
    /**
     * Defaults to android. The public constructor leaves this default, and the parcel constructor
     * overwrites it with the parceled value.
     */
    private String platfrom = "android";

    public AccreditCodeBean(String time, String drive_token, String version) {
        this.time = time;
        this.drive_token = drive_token;
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(drive_token);
        dest.writeString(version);
        dest.writeString(platfrom);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
