/*
 * Response for an audio detail page with related content: result holds the audio's detail, a
 * promoted audio list and vote info. Each nested class extends BaseEntity and writes and reads its
 * fields through a Parcel. Every read constructor must consume fields in the same order its
 * writeToParcel wrote them. Promote_Result nests Promote_audio_detail and Promote_audio_list,
 * which in turn wraps Promote_audio_list_data holding the FmAudioItemBean items.
 */
package com.bratetra.fmmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class FmAudioListResponse extends BaseResponse {

    /**
     * Defaults to an empty Promote_Result, so getResult is non-null unless the field is replaced.
     */
    private Promote_Result result = new Promote_Result();

    public static class Promote_Result extends BaseEntity{
        /**
         * audio_detail defaults to an empty wrapper; promote_audio_list and vote_info start as
         * null.
         */
        private Promote_audio_detail audio_detail = new Promote_audio_detail();
        private Promote_audio_list promote_audio_list;
        private VoteInfoBean vote_info;

        public VoteInfoBean getVote_info() {
            return vote_info;
        }

        public Promote_Result() {
        }

        public Promote_audio_detail getAudio_detail() {
            return audio_detail;
        }

        /**
         * Reads in the order writeToParcel writes: detail, list, then vote info; swapping any two
         * lines would misread the parcel.
         */
        protected Promote_Result(Parcel in) {
            audio_detail = in.readParcelable(Promote_audio_detail.class.getClassLoader());
            promote_audio_list = in.readParcelable(Promote_audio_list.class.getClassLoader());
            // vote_info travels as a Serializable rather than a Parcelable, so VoteInfoBean must
            // be Serializable for the write and this cast to work.
            vote_info = (VoteInfoBean) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable accepts null, so a missing audio_detail or promote_audio_list comes
            // back as null after reading.
            dest.writeParcelable(audio_detail, flags);
            dest.writeParcelable(promote_audio_list, flags);
            dest.writeSerializable(vote_info);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Static CREATOR that the platform looks up to rebuild Promote_Result through the
         * protected Parcel constructor.
         */
        public static final Creator<Promote_Result> CREATOR = new Creator<Promote_Result>() {
            @Override
            public Promote_Result createFromParcel(Parcel in) {
                return new Promote_Result(in);
            }

            @Override
            public Promote_Result[] newArray(int size) {
                return new Promote_Result[size];
            }
        };
    }

    public static class Promote_audio_detail extends BaseEntity{
        /**
         * Starts as an empty bean, but the Parcel constructor overwrites it with whatever was
         * written, which may be null.
         */
        private FmAudioItemBean data = new FmAudioItemBean();

        public Promote_audio_detail() {
        }

        public FmAudioItemBean getData() {
            return data;
        }

        public void setData(FmAudioItemBean data) {
            this.data = data;
        }

        protected Promote_audio_detail(Parcel in) {
            // Matches writeToParcel, which writes only data.
            this.data = in.readParcelable(FmAudioItemBean.class.getClassLoader());
        }

        public static final Creator<Promote_audio_detail> CREATOR = new Creator<Promote_audio_detail>() {
            @Override
            public Promote_audio_detail createFromParcel(Parcel in) {
                return new Promote_audio_detail(in);
            }

            @Override
            public Promote_audio_detail[] newArray(int size) {
                return new Promote_audio_detail[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
        }


        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class Promote_audio_list extends BaseEntity {
        public static final Parcelable.Creator<Promote_audio_list> CREATOR = new Parcelable.Creator<Promote_audio_list>() {
            @Override
            public Promote_audio_list createFromParcel(Parcel in) {
                return new Promote_audio_list(in);
            }

            @Override
            public Promote_audio_list[] newArray(int size) {
                return new Promote_audio_list[size];
            }
        };

        /**
         * Has no default and no accessor in this class.
         */
        private Promote_audio_list_data data;

        public Promote_audio_list() {
        }

        protected Promote_audio_list(Parcel in) {
            data = in.readParcelable(Promote_audio_list_data.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
        }


        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class Promote_audio_list_data extends BaseEntity {
        public static final Parcelable.Creator<Promote_audio_list_data> CREATOR = new Parcelable.Creator<Promote_audio_list_data>() {
            @Override
            public Promote_audio_list_data createFromParcel(Parcel in) {
                return new Promote_audio_list_data(in);
            }

            @Override
            public Promote_audio_list_data[] newArray(int size) {
                return new Promote_audio_list_data[size];
            }
        };

        /**
         * Public and null until set; unlike most lists in these responses, it has no empty
         * default.
         */
        public List<FmAudioItemBean> items;

        public Promote_audio_list_data() {
        }

        protected Promote_audio_list_data(Parcel in) {
            // createTypedArrayList pairs with writeTypedList and needs FmAudioItemBean.CREATOR; a
            // null list written by writeTypedList comes back as null.
            items = in.createTypedArrayList(FmAudioItemBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(items);
        }


        @Override
        public int describeContents() {
            return 0;
        }
    }


    public Promote_Result getResult() {
        return result;
    }
}
