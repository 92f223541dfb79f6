package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

/**给主题/回复 点赞 返回信息
 */

public class setLikesResponse extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * writeToParcel writes the three fields in the order collect, upvote, upvote_cnt. Anything
     * that reads this parcel must read them back in that same order.
     */
    public class Result extends BaseEntity {
        private BaseResponseBean collect;
        private BaseResponseBean upvote;
        private BaseResponseBean upvote_cnt;

        /**
         * upvote_cnt is a response bean here, not a number. The count has to be read from inside
         * it.
         */
        public BaseResponseBean getUpvote_cnt() {
            return upvote_cnt;
        }

        public BaseResponseBean getUpvote() {
            return upvote;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.collect, flags);
            dest.writeParcelable(this.upvote, flags);
            dest.writeParcelable(this.upvote_cnt, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is declared as an instance field, not static, and this class never assigns it.
         */
        public Parcelable.Creator<Result> CREATOR;
    }
}
