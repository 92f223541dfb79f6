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

    /**
     * This follows the same pattern as topic_addResponse, with topic_reply as the only parceled
     * field.
     */
    public class Result extends BaseEntity {

        private BaseResponseBean topic_reply;

        public BaseResponseBean getTopic_reply() {
            return topic_reply;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A reader must read back exactly one parcelable, in the same position.
            dest.writeParcelable(this.topic_reply, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is an instance field that this class never assigns.
         */
        public Parcelable.Creator<Result> CREATOR;

    }
}
