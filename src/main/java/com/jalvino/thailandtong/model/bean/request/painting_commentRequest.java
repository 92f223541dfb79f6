/*
 * Models a picture-book comment reply and extends BaseResponseBean, whatever its Request name
 * suggests. It holds one Result with two parts: index, which carries a paged list of
 * FmCommentItemBean, and comment_total, which carries the comment count. The top class, Result,
 * Comment_total and Result2 each write their data to a parcel and rebuild it through a static
 * CREATOR. index goes in as a Serializable object. Every class here offers getters only, so values
 * come in through the fields themselves or through a parcel.
 */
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
     * Static, so a parcel rebuilds it through its static CREATOR without an enclosing response.
     */
    public static class Result extends BaseEntity{
        /**
         * index : {"result":{"pagination":{...},"items":[...]}}
         * comment_total : {"result":{"comment_total":1}}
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
        private Index index;
        private Comment_total comment_total;

        public Comment_total getComment_total() {
            return comment_total;
        }

        public Index getIndex() {
            return index;
        }

        public Result() {
        }

        protected Result(Parcel in) {
            // Reads index before comment_total, matching writeToParcel. If the order differed on
            // either side, the Serializable reader would be handed the parcelable's data.
            this.index = (Index) in.readSerializable();
            // Passes the class loader of Comment_total so that readParcelable can find that
            // class's CREATOR.
            this.comment_total = in.readParcelable(Comment_total.class.getClassLoader());
        }

        /**
         * Writes index as serializable (a BaseResponse has no CREATOR) and comment_total as a
         * nested parcelable; the Parcel constructor reads them back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this.index);
            dest.writeParcelable(this.comment_total, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * An inner, non-static class, so an Index instance exists only together with an enclosing
         * Result. The comment list sits in result.items and the paging data sits in
         * result.pagination.
         */
        public class Index extends BaseResponse {
            /**
             * result : {"pagination":{...},"items":[...]}
             */

            public Result3 result;


            public Result3 getResult() {
                return result;
            }

            /**
             * Also an inner class, so it is tied to its Index. Its pagination field reuses the
             * Pagination type from GuiderScenicListResultBean.
             */
            public class Result3 extends BaseResponse{
                /**
                 * pagination : {"page":1,"page_size":"10","total_count":"1","page_count":1}
                 */

                public GuiderScenicListResultBean.Pagination pagination;
                public List<FmCommentItemBean> items;




                /**
                 * Returns the stored list itself, so changes made to the returned list also change
                 * this object.
                 */
                public List<FmCommentItemBean> getItems() {
                    return items;
                }


            }
        }

        /**
         * The count sits several levels down. From the top object it is read as
         * getResult().getComment_total().getResult().getComment_total(); for the sample
         * {"result":{"comment_total":1}} this yields 1.
         */
        public static class Comment_total extends BaseEntity {
            /**
             * result : {"comment_total":1}
             */

            public static final Parcelable.Creator<Comment_total> CREATOR = new Parcelable.Creator<Comment_total>() {
                @Override
                public Comment_total createFromParcel(Parcel source) {
                    return new Comment_total(source);
                }

                @Override
                public Comment_total[] newArray(int size) {
                    return new Comment_total[size];
                }
            };
            private Result2 result;

            public Result2 getResult() {
                return result;
            }

            public Comment_total() {
            }

            protected Comment_total(Parcel in) {
                // Passes Result2's class loader so that its CREATOR can be found. The single
                // parcelable written by writeToParcel is read back here.
                this.result = in.readParcelable(Result2.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.result, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static class Result2 extends BaseEntity {
                public static final Parcelable.Creator<Result2> CREATOR = new Parcelable.Creator<Result2>() {
                    @Override
                    public Result2 createFromParcel(Parcel source) {
                        return new Result2(source);
                    }

                    @Override
                    public Result2[] newArray(int size) {
                        return new Result2[size];
                    }
                };
                /**
                 * An int, so it reads 0 whenever it was never set.
                 */
                private int comment_total;

                public int getComment_total() {
                    return comment_total;
                }

                public Result2() {
                }

                protected Result2(Parcel in) {
                    // The parcel for Result2 holds just this one int.
                    this.comment_total = in.readInt();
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

    public painting_commentRequest() {
    }

    protected painting_commentRequest(Parcel in) {
        // super(in) first reads the BaseResponseBean part and then result, the same order in which
        // writeToParcel below writes them.
        super(in);
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    /**
     * Rebuilds the whole reply through the protected Parcel constructor, which cascades into the
     * nested CREATORs.
     */
    public static final Parcelable.Creator<painting_commentRequest> CREATOR = new Parcelable.Creator<painting_commentRequest>() {
        @Override
        public painting_commentRequest createFromParcel(Parcel source) {
            return new painting_commentRequest(source);
        }

        @Override
        public painting_commentRequest[] newArray(int size) {
            return new painting_commentRequest[size];
        }
    };
}
