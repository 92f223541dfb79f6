/*
 * Holds one area's record, reached as Area → Result → Data, where Data carries name, picture,
 * video, audio, intro, icon, topic and language strings. Area extends BaseResponseBean and writes
 * its base fields to a Parcel before the Result. The protected Parcel constructor reads them back
 * in that same order: base first, then the Result through readSerializable. Result and Data are
 * inner, non-static classes, so each instance belongs to an enclosing instance. Data is read-only
 * apart from setIntro, which lets callers replace the intro text after the bean is built.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.bratetra.basecomponet.common.base.BaseEntity;

public class Area extends BaseResponseBean {

    /**
     * Sole payload. It is null in an Area made with the no-argument constructor, and the Parcel
     * constructor fills it from readSerializable.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result extends BaseEntity {
        private Data data;

        public Data getData() {
            return data;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only data goes into the parcel, as a nested parcelable, so the Data fields travel in
            // the order Data.writeToParcel gives them.
            dest.writeParcelable(this.data, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Parcelable.Creator<Result> CREATOR;

        public class Data extends BaseEntity {
            private String name;
            private String pic_url;
            private String vod_url;
            private String city_id;
            private String audio_url;
            private String audio_desc;
            private String intro;
            private String icon;
            private String audio_time;
            private String topic_url;
            private String language;
            private String language2;

            public String getLanguage2() {
                return language2;
            }

            public String getTopic_url() {
                return topic_url;
            }

            public String getLanguage() {
                return language;
            }

            public String getVod_url() {
                return vod_url;
            }

            public String getAudio_time() {
                return audio_time;
            }

            public String getName() {
                return name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public String getAudio_desc() {
                return audio_desc;
            }

            /**
             * The only setter in Data, so intro is the one field callers can change after the bean
             * is built.
             */
            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getIntro() {
                return intro;
            }

            public String getIcon() {
                return icon;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Twelve strings in a fixed order. A Parcel carries no field names, so any reader
                // must take them back in exactly this sequence.
                dest.writeString(this.name);
                dest.writeString(this.pic_url);
                dest.writeString(this.vod_url);
                dest.writeString(this.city_id);
                dest.writeString(this.audio_url);
                dest.writeString(this.audio_desc);
                dest.writeString(this.intro);
                dest.writeString(this.icon);
                dest.writeString(this.audio_time);
                dest.writeString(this.topic_url);
                dest.writeString(this.language);
                dest.writeString(this.language2);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public Parcelable.Creator<Data> CREATOR;
        }


    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, so that super(in) in the Parcel constructor consumes exactly them
        // before the result is read.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }

    public Area() {
    }

    protected Area(Parcel in) {
        super(in);
        // Reads the same kind of value writeToParcel wrote, and the cast expects the object that
        // comes back to be a Result.
        this.result = (Result) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static creator that Android uses to rebuild an Area from a Parcel through the protected
     * constructor, and to allocate typed arrays.
     */
    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            return new Area(source);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
