/*
 * Models a comment-detail reply and carries it across Android parcels. result holds a Detail with
 * the main comment as a DestinationIndexItemBean, and a Reply_list whose Result4 holds an
 * FmPagination and a list of reply items. Each level writes its fields in writeToParcel and reads
 * them back in the same order in its Parcel constructor, and each class's CREATOR calls that
 * constructor. Callers reach the comment by getResult().getDetail().getResult() and the replies by
 * getResult().getReply_list().getResult().getItems(), with null checks at each step.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.util.List;

/**
 * 评论详情
 */

public class    DestinationCommentBean extends BaseResponseBean {
    /**
     * May be null, because the default constructor leaves it unset and a parcel that carried no
     * result gives it back as null.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Static nested classes, so a parcel rebuilds each through its static CREATOR.
     */
    public static class Result extends BaseResponseBean {
        private Detail detail;
        private Reply_list reply_list;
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
         * Reads in the order writeToParcel writes: the BaseResponseBean part through super, then
         * detail, then reply_list. Reordering either side would hand each field the other's bytes.
         */
        protected Result(Parcel in) {
            super(in);
            // readParcelable needs the class loader of the concrete type so it can find Detail's
            // CREATOR.
            this.detail = in.readParcelable(Detail.class.getClassLoader());
            this.reply_list = in.readParcelable(Reply_list.class.getClassLoader());
        }

        public Detail getDetail() {
            return detail;
        }

        public Reply_list getReply_list() {
            return reply_list;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the base part first so that the constructor's super(in) call finds it at the
            // front of the parcel.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.detail, flags);
            dest.writeParcelable(this.reply_list, flags);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        public static class Detail extends BaseEntity {
            public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>() {
                @Override
                public Detail createFromParcel(Parcel source) {
                    return new Detail(source);
                }

                @Override
                public Detail[] newArray(int size) {
                    return new Detail[size];
                }
            };
            private DestinationIndexItemBean result;

            public Detail() {
            }

            /**
             * Reads just the one comment item, matching the single writeParcelable call in
             * writeToParcel.
             */
            protected Detail(Parcel in) {
                this.result = in.readParcelable(DestinationIndexItemBean.class.getClassLoader());
            }

            public DestinationIndexItemBean getResult() {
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
        }

        public static class Reply_list extends BaseEntity {
            public static final Parcelable.Creator<Reply_list> CREATOR = new Parcelable.Creator<Reply_list>() {
                @Override
                public Reply_list createFromParcel(Parcel source) {
                    return new Reply_list(source);
                }

                @Override
                public Reply_list[] newArray(int size) {
                    return new Reply_list[size];
                }
            };

            public Reply_list() {
            }

            /**
             * Reads back the nested Result4 written by writeToParcel, or null if none was written.
             */
            protected Reply_list(Parcel in) {
                this.result = in.readParcelable(Result4.class.getClassLoader());
            }

            public Result4 getResult() {
                return result;
            }

            private Result4 result;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.result, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Holds one page of replies: the paging state and the reply items, each a
             * DestinationIndexItemBean.
             */
            public static class Result4 extends BaseEntity {
                public static final Parcelable.Creator<Result4> CREATOR = new Parcelable.Creator<Result4>() {
                    @Override
                    public Result4 createFromParcel(Parcel source) {
                        return new Result4(source);
                    }

                    @Override
                    public Result4[] newArray(int size) {
                        return new Result4[size];
                    }
                };

                public Result4() {
                }

                protected Result4(Parcel in) {
                    this.pagination = in.readParcelable(FmPagination.class.getClassLoader());
                    // createTypedArrayList rebuilds each item with
                    // DestinationIndexItemBean.CREATOR and returns null when writeTypedList was
                    // given a null list, so items may be null after a round trip.
                    this.items = in.createTypedArrayList(DestinationIndexItemBean.CREATOR);
                }

                public FmPagination getPagination() {
                    return pagination;
                }

                private FmPagination pagination;

                public List<DestinationIndexItemBean> getItems() {
                    return items;
                }

                private List<DestinationIndexItemBean> items;

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(this.pagination, flags);
                    // Written after pagination to match the read order in the Parcel constructor.
                    dest.writeTypedList(this.items);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer bean parcels only result, and its Parcel constructor reads only result, so the
        // two sides stay in step.
        dest.writeParcelable(this.result, flags);
    }

    public DestinationCommentBean() {
    }

    protected DestinationCommentBean(Parcel in) {
        this.result = in.readParcelable(Result.class.getClassLoader());
    }


    /**
     * A static CREATOR is required for Parcelable; each nested class has its own too.
     */
    public static final Parcelable.Creator<DestinationCommentBean> CREATOR = new Parcelable.Creator<DestinationCommentBean>() {

        public DestinationCommentBean createFromParcel(Parcel source) {
            return new DestinationCommentBean(source);
        }

        public DestinationCommentBean[] newArray(int size) {
            return new DestinationCommentBean[size];
        }
    };
}
