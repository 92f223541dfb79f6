/*
 * Request to change a nickname and gender, with the access token on the base class and the values
 * in a Parcelable Param. toParams builds its string from an empty map, so none of these fields
 * appear in it.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class ModifyNickSexRequestBean extends BaseRequestBean {

    private Param param;


    public ModifyNickSexRequestBean(String access_token, Param param) {
        this.accessToken = access_token;
        this.param = param;
    }

    @Override
    public String toParams() {
        return TextUtil.mapToString(new HashMap<String, String>());
    }

    public static class Param extends BaseEntity{
        private String nick;
        private int gender;
        /**
         * Defaults to 1 for the public constructor, which never sets it; the Parcel constructor
         * overwrites it with the parcelled value.
         */
        private int type = 1;

        /**
         * Reads nick, gender and type in the order writeToParcel writes them.
         */
        protected Param(Parcel in) {
            this.nick = in.readString();
            this.gender = in.readInt();
            this.type = in.readInt();
        }

        public Param(String nick, int gender) {
            this.nick = nick;
            this.gender = gender;
        }

        /**
         * nick goes in as a string and gender and type as ints; changing this order breaks every
         * read by the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nick);
            dest.writeInt(this.gender);
            dest.writeInt(this.type);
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
