/*
 * Holds one video's title, video URL and thumbnail URL, and makes them Parcelable so an instance
 * can be rebuilt through CREATOR from a Parcel.
 */
package com.bratetra.fmmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class VideoItemBean extends BaseEntity {
    public static final Parcelable.Creator<VideoItemBean> CREATOR = new Parcelable.Creator<VideoItemBean>() {
        @Override
        public VideoItemBean createFromParcel(Parcel source) {
            return new VideoItemBean(source);
        }

        @Override
        public VideoItemBean[] newArray(int size) {
            return new VideoItemBean[size];
        }
    };
    String title;
    String video_url;
    String video_thumb;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. If a field is
        // reordered or added on one side only, every later string is read into the wrong field.
        dest.writeString(this.title);
        dest.writeString(this.video_url);
        dest.writeString(this.video_thumb);
    }

    public VideoItemBean() {
    }

    protected VideoItemBean(Parcel in) {
        this.title = in.readString();
        this.video_url = in.readString();
        this.video_thumb = in.readString();
    }
}
