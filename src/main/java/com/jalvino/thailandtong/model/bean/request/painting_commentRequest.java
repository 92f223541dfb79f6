package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvino.thailandtong.model.bean.response.GuiderScenicListResultBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.fmmodule.model.BaseResponse;

import java.util.List;

/**
 * 绘本评论
 */
public class painting_commentRequest extends BaseResponseBean{

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Inner (non-static) classes, so every instance is tied to an enclosing
     * painting_commentRequest.
     */
    public class Result extends BaseEntity{
        /**
         * index : {"result":{"pagination":{...},"items":[...]}}
         * comment_total : {"result":{"comment_total":1}}
         */

        public Parcelable.Creator<Result> CREATOR;
        private Index index;
        private Comment_total comment_total;

        public Comment_total getComment_total() {
            return comment_total;
        }

        public Index getIndex() {
            return index;
        }

        /**
         * Writes index and comment_total as nested parcelables; there is no Parcel constructor
         * here to read them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.index, flags);
            dest.writeParcelable(this.comment_total, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Wraps the comment page: result.pagination and result.items, following the JSON shape
         * shown above.
         */
        public class Index extends BaseResponse {
            /**
             * result : {"pagination":{...},"items":[...]}
             */

            public Result3 result;


            public Result3 getResult() {
                return result;
            }

            public class Result3 extends BaseResponse{
                /**
                 * pagination : {"page":1,"page_size":"10","total_count":"1","page_count":1}
                 */

                public GuiderScenicListResultBean.Pagination pagination;
                /**
                 * May be null when the response had no items; callers should check before
                 * iterating.
                 */
                public List<FmCommentItemBean> items;




                public List<FmCommentItemBean> getItems() {
                    return items;
                }


            }
        }

        /**
         * Holds the total comment count, nested as result.comment_total, for example 1.
         */
        public class Comment_total extends BaseEntity {
            /**
             * result : {"comment_total":1}
             */

            public Parcelable.Creator<Comment_total> CREATOR;
            private Result2 result;

            public Result2 getResult() {
                return result;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.result, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public class Result2 extends BaseEntity {
                public Parcelable.Creator<Result2> CREATOR;
                /**
                 * Stays 0 when the field is absent from the response.
                 */
                private int comment_total;

                public int getComment_total() {
                    return comment_total;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.comment_total);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }
}
