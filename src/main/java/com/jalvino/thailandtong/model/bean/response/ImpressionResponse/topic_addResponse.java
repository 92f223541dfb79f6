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

    /**
     * Only topic_add is written to the parcel. Any other state is lost in a round trip.
     */
    public class Result extends BaseEntity {
        private BaseResponseBean topic_add;

        public BaseResponseBean getTopic_add() {
            return topic_add;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel holds exactly this one nested parcelable, so a reader must read exactly
            // one back.
            dest.writeParcelable(this.topic_add, flags);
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
