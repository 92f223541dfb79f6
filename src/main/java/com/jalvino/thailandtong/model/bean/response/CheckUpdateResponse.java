/*
 * Carries the answer to an update check: the newest version code, where to download it, a release
 * note and whether the update is forced. Result can be sent through an Android Parcel. Its
 * constructor and writeToParcel handle the four strings in the same order, and CREATOR uses that
 * constructor to rebuild instances from a parcel.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class CheckUpdateResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {
    /**
     * Not initialised here, so getResult returns null until a reply fills it, and toString then
     * prints result=null.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CheckUpdateResponse{" +
                "result=" + result +
                '}';
    }

    public static class Result extends BaseEntity {
        /**
         * is_force : yes／no yes 强制更新
         */

        private String version_code;
        private String upgrade_url;
        private String note;
        private String is_force;

        public String getVersion_code() {
            return version_code;
        }

        public String getUpgrade_url() {
            return upgrade_url;
        }

        public String getNote() {
            return note;
        }

        public String getIs_force() {
            return is_force;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "version_code='" + version_code + '\'' +
                    ", upgrade_url='" + upgrade_url + '\'' +
                    ", note='" + note + '\'' +
                    ", is_force='" + is_force + '\'' +
                    '}';
        }

        /**
         * Writes version_code, upgrade_url, note and is_force in that order, and the Parcel
         * constructor reads them back in the same order, so an added field must go into both at
         * the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.version_code);
            dest.writeString(this.upgrade_url);
            dest.writeString(this.note);
            dest.writeString(this.is_force);
        }

        protected Result(Parcel in) {
            this.version_code = in.readString();
            this.upgrade_url = in.readString();
            this.note = in.readString();
            this.is_force = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
