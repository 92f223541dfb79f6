/*
 * Holds the response to adding a topic and makes it Parcelable. The outer object parcels its
 * superclass state and then its Result. Result parcels one BaseResponseBean, topic_add, and each
 * Parcel constructor reads in the same order its writeToParcel wrote.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

/**添加主题返回信息
 */

public class topic_addResponse extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the superclass before result matches the constructor, which calls super(in)
        // first and then reads result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public topic_addResponse() {
    }

    protected topic_addResponse(Parcel in) {
        super(in);
        // Uses Result's class loader to resolve the stored class name; a null written here reads
        // back as null.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<topic_addResponse> CREATOR = new Parcelable.Creator<topic_addResponse>() {
        @Override
        public topic_addResponse createFromParcel(Parcel source) {
            return new topic_addResponse(source);
        }

        @Override
        public topic_addResponse[] newArray(int size) {
            return new topic_addResponse[size];
        }
    };

    /**
     * Static so that CREATOR can construct it without an enclosing topic_addResponse.
     */
    public static class Result extends BaseEntity {
        private BaseResponseBean topic_add;

        public BaseResponseBean getTopic_add() {
            return topic_add;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single value written here is the single value read in the Parcel constructor, so
            // adding a field means adding it to both methods in the same position.
            dest.writeParcelable(this.topic_add, flags);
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

        /**
         * Reads back the one value that writeToParcel wrote.
         */
        protected Result(Parcel in) {
            this.topic_add = in.readParcelable(BaseResponseBean.class.getClassLoader());
        }
    }
}
