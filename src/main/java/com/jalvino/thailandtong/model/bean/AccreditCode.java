/*
 * Parcelable value holding a time, a drive token and a version, plus a platform tag that starts as
 * "android". The public constructor sets the first three, while the Parcel constructor,
 * writeToParcel and CREATOR move all four strings.
 */
package com.jalvino.thailandtong.model.bean;

import android.os.Parcel;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class AccreditCode extends BaseEntity {
    private String time;
    private String drive_token;
    private String version;
    private String platfrom = "android";

    public AccreditCode(String time, String drive_token, String version) {
        this.time = time;
        this.drive_token = drive_token;
        this.version = version;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field. platfrom is overwritten here, so a restored object keeps the sender's value rather
     * than the "android" default.
     */
    protected AccreditCode(Parcel in) {
        time = in.readString();
        drive_token = in.readString();
        version = in.readString();
        platfrom = in.readString();
    }

    public static final Creator<AccreditCode> CREATOR = new Creator<AccreditCode>() {
        @Override
        public AccreditCode createFromParcel(Parcel in) {
            return new AccreditCode(in);
        }

        @Override
        public AccreditCode[] newArray(int size) {
            return new AccreditCode[size];
        }
    };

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
