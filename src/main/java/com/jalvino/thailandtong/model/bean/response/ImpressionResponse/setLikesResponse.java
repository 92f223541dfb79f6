/*
 * Holds the response to a like action and makes it Parcelable so it can travel through an Android
 * Parcel. The outer class writes its superclass state first and then the nested Result. Result in
 * turn writes three BaseResponseBean values in a fixed order. Each constructor that takes a Parcel
 * reads back in exactly the order writeToParcel wrote.
 */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first because the Parcel constructor calls super(in) before
        // reading result, and swapping the order would misalign every later read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    /**
     * Leaves result null until something else fills it.
     */
    public setLikesResponse() {
    }

    protected setLikesResponse(Parcel in) {
        super(in);
        // The class loader resolves the class name that writeParcelable stored, and a null result
        // written earlier comes back as null.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<setLikesResponse> CREATOR = new Parcelable.Creator<setLikesResponse>() {
        @Override
        public setLikesResponse createFromParcel(Parcel source) {
            return new setLikesResponse(source);
        }

        @Override
        public setLikesResponse[] newArray(int size) {
            return new setLikesResponse[size];
        }
    };

    /**
     * Static nested, unlike Topic's inner classes, so the static CREATOR can build it without an
     * outer instance.
     */
    public static class Result extends BaseEntity {
        private BaseResponseBean collect;
        private BaseResponseBean upvote;
        private BaseResponseBean upvote_cnt;

        public BaseResponseBean getUpvote_cnt() {
            return upvote_cnt;
        }

        public BaseResponseBean getUpvote() {
            return upvote;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order collect, upvote, upvote_cnt must match the three reads in the Parcel
            // constructor below. Reordering only one side hands each field its neighbour's value.
            dest.writeParcelable(this.collect, flags);
            dest.writeParcelable(this.upvote, flags);
            dest.writeParcelable(this.upvote_cnt, flags);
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
            // Reads mirror the write order: collect, then upvote, then upvote_cnt.
            this.collect = in.readParcelable(BaseResponseBean.class.getClassLoader());
            this.upvote = in.readParcelable(BaseResponseBean.class.getClassLoader());
            this.upvote_cnt = in.readParcelable(BaseResponseBean.class.getClassLoader());
        }
    }
}
