/*
 * Delete-comment request carrying an access token and a Param with a single commentIds string.
 * Param is Parcelable and is written and read through matching calls, and the outer toParams
 * yields null.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class DeleteCommentRsquest extends BaseRequestBean {

    private Param param;

    /**
     * Writes the inherited accessToken field, the same one the constructor sets, so a later call
     * replaces the constructor's token.
     */
    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public DeleteCommentRsquest(String access_token, Param param) {
        this.accessToken = access_token;
        this.param = param;
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class Param extends BaseEntity{
        /**
         * Every id to delete travels in this one string; no splitting or joining happens here.
         */
        private String commentIds;

        public Param(String commentIds) {
            this.commentIds = commentIds;
        }

        @Override
        public String toString() {
            return "Param{" +
                    "commentIds='" + commentIds + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single string written here is the one the Parcel constructor reads back.
            dest.writeString(this.commentIds);
        }

        protected Param(Parcel in) {
            this.commentIds = in.readString();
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
