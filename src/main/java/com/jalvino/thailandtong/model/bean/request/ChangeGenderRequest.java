/*
 * Parcelable request implementing litesuits HttpParamModel that carries an access token and a
 * Param holding one int gender. writeToParcel writes the nested Param first and then the token,
 * and the Parcel constructor reads them back in that order, loading Param with its own class
 * loader.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.http.request.param.HttpParamModel;
import com.bratetra.basecomponet.common.base.BaseEntity;

public class ChangeGenderRequest extends BaseEntity implements HttpParamModel {
    private Param param;

    private String accessToken;


    public ChangeGenderRequest(String accessToken,Param param) {
        this.param = param;

        this.accessToken = accessToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.param, flags);
        dest.writeString(this.accessToken);
    }

    protected ChangeGenderRequest(Parcel in) {
        this.param = in.readParcelable(Param.class.getClassLoader());
        this.accessToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChangeGenderRequest> CREATOR = new Parcelable.Creator<ChangeGenderRequest>() {
        @Override
        public ChangeGenderRequest createFromParcel(Parcel source) {
            return new ChangeGenderRequest(source);
        }

        @Override
        public ChangeGenderRequest[] newArray(int size) {
            return new ChangeGenderRequest[size];
        }
    };

    public static class Param extends BaseEntity {
        //:1：性别：0-男，1-女
        private int gender;

        /**
         * Parses the string into the stored int, e.g. "1" becomes 1, female per the field note; a
         * null or non-numeric string makes Integer.parseInt throw NumberFormatException, so
         * callers must pass a numeric string.
         */
        public Param(String name) {
            this.gender = Integer.parseInt(name);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gender);
        }

        /**
         * Reads back the single int written by writeToParcel; the value is not parsed from text
         * again here.
         */
        protected Param(Parcel in) {
            this.gender = in.readInt();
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
