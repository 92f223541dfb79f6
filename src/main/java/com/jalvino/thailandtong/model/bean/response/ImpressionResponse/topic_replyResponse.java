/*
 * Holds the response to adding a reply and makes it Parcelable. The outer object writes its
 * superclass state and then its Result. Result carries one BaseResponseBean, topic_reply, and each
 * Parcel constructor reads its values in the exact order writeToParcel wrote them.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

/**添加回复返回信息
 */

public class topic_replyResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass goes first because the Parcel constructor calls super(in) before reading
        // result, so both sides must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public topic_replyResponse() {
    }

    protected topic_replyResponse(Parcel in) {
        super(in);
        // The class loader lets readParcelable find the class that writeParcelable recorded, and a
        // null result round-trips as null.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<topic_replyResponse> CREATOR = new Parcelable.Creator<topic_replyResponse>() {
        @Override
        public topic_replyResponse createFromParcel(Parcel source) {
            return new topic_replyResponse(source);
        }

        @Override
        public topic_replyResponse[] newArray(int size) {
            return new topic_replyResponse[size];
        }
    };

    /**
     * Static so that the static CREATOR below can instantiate it without an outer
     * topic_replyResponse.
     */
    public static class Result extends BaseEntity {

        private BaseResponseBean topic_reply;

        public BaseResponseBean getTopic_reply() {
            return topic_reply;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only topic_reply, which matches the single read in the Parcel constructor; a
            // new field has to be added to both in the same position.
            dest.writeParcelable(this.topic_reply, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Static, so a parcel rebuilds Result through it.
         */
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

        public Result() {
        }

        protected Result(Parcel in) {
            // Mirrors writeToParcel by reading the one BaseResponseBean back.
            this.topic_reply = in.readParcelable(BaseResponseBean.class.getClassLoader());
        }

    }
}
