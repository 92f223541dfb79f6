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
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Inner class, so it cannot be created without a DestinationCommentBean; the CREATOR fields
     * here are instance fields, not the static creator Parcelable looks up.
     */
    public class Result extends BaseResponseBean {
        private Detail detail;
        private Reply_list reply_list;
        public Parcelable.Creator<Result> CREATOR;

        public Detail getDetail() {
            return detail;
        }

        public Reply_list getReply_list() {
            return reply_list;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base fields are written before detail and reply_list, so any reader has to
            // consume them in the same order.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.detail, flags);
            dest.writeParcelable(this.reply_list, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public class Detail extends BaseEntity {
            public Parcelable.Creator<Detail> CREATOR;
            private DestinationIndexItemBean result;

            public DestinationIndexItemBean getResult() {
                return result;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Only result is written; no other state of Detail goes into the parcel.
                dest.writeParcelable(this.result, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public class Reply_list extends BaseEntity {
            public Parcelable.Creator<Reply_list> CREATOR;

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

            public class Result4 extends BaseEntity {
                public Parcelable.Creator<Result4> CREATOR;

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
                    // Only items is written; pagination is left out, so it is lost on a parcel
                    // round trip.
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
        // Only result is written, and the Parcel constructor reads back that single value in the
        // same order.
        dest.writeParcelable(this.result, flags);
    }

    public DestinationCommentBean() {
    }

    protected DestinationCommentBean(Parcel in) {
        // Result's class loader is passed so that the nested type can be resolved when the parcel
        // is read back.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }


    /**
     * A static CREATOR is required for Parcelable; here only the outer class has one.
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
