/*
 * Parcelable request implementing litesuits HttpParamModel that carries an access token and a
 * Param holding the new nickname. writeToParcel writes the nested Param before the token, the
 * Parcel constructor reads them in that same order with Param's own class loader, and each class's
 * CREATOR rebuilds it.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.http.request.param.HttpParamModel;
import com.bratetra.basecomponet.common.base.BaseEntity;

public class ChangeNickRequest extends BaseEntity implements HttpParamModel {
    private Param param;

    private String accessToken;


    public ChangeNickRequest(String accessToken,Param param) {
        this.param = param;

        this.accessToken = accessToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.param, flags);
        dest.writeString(this.accessToken);
    }

    /**
     * Swapping these two reads, or the two writes above, would misread both fields, because the
     * Param reader would start on the token's data.
     */
    protected ChangeNickRequest(Parcel in) {
        this.param = in.readParcelable(Param.class.getClassLoader());
        this.accessToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChangeNickRequest> CREATOR = new Parcelable.Creator<ChangeNickRequest>() {
        @Override
        public ChangeNickRequest createFromParcel(Parcel source) {
            return new ChangeNickRequest(source);
        }

        @Override
        public ChangeNickRequest[] newArray(int size) {
            return new ChangeNickRequest[size];
        }
    };

    public static class Param extends BaseEntity {
        //:1：昵称
        private String nick;

        /**
         * Stores the nickname exactly as given, without trimming or checks; a null nick is written
         * and read back as null by writeString and readString.
         */
        public Param(String nick) {
            this.nick = nick;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nick);
        }

        protected Param(Parcel in) {
            this.nick = in.readString();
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
