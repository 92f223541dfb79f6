/*
 * Request wrapping a Param of city id, topic id and audio duration that moves through Android
 * Parcels. Param's only constructor reads a Parcel, so its values always come from parcel data,
 * read in the order writeToParcel uses.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class ImpressionParamRequest extends BaseRequestBean {

    /**
     * No constructor or setter in this class assigns param, so it stays null here.
     */
    private Param param;
    public static class Param extends BaseEntity{

        private String city_id;
        private String topic_id;
        private String audio_time;//留言时长


        /**
         * city_id, topic_id and audio_time are written in this order and read back in the same
         * order below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.city_id);
            dest.writeString(this.topic_id);
            dest.writeString(this.audio_time);
        }

        protected Param(Parcel in) {
            this.city_id = in.readString();
            this.topic_id = in.readString();
            this.audio_time = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

}
