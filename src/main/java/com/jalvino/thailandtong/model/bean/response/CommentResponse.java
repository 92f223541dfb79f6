/*
 * Groups four comment sections in one reply: two image lists and two comment lists, each pair in a
 * plain and a zhanlan variant. Unlike its neighbours, it parcels everything as nested Parcelables:
 * the reply writes its base fields and then Result, and Result writes its four members in a fixed
 * order that its constructor reads back.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.io.Serializable;

public class CommentResponse extends BaseResponseBean implements Serializable {
    /**
     * Starts as an empty Result, and the Parcel constructor replaces it with the parceled one.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result extends BaseEntity {

        private CommentImgsBean comment_imgs;
        private CommentListBean comment_list;
        private CommentImgsBean zhanlan_comment_imgs;
        private CommentListBean zhanlan_comment_list;


        public CommentImgsBean getComment_imgs() {
            return comment_imgs;
        }

        public CommentListBean getComment_list() {
            return comment_list;
        }

        public CommentImgsBean getZhanlan_comment_imgs() {
            return zhanlan_comment_imgs;
        }

        public CommentListBean getZhanlan_comment_list() {
            return zhanlan_comment_list;
        }

        /**
         * Writes comment_imgs, comment_list, zhanlan_comment_imgs and zhanlan_comment_list in that
         * order; the Parcel constructor must read them in exactly this order, since a Parcel
         * carries no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.comment_imgs, flags);
            dest.writeParcelable(this.comment_list, flags);
            dest.writeParcelable(this.zhanlan_comment_imgs, flags);
            dest.writeParcelable(this.zhanlan_comment_list, flags);
        }

        public Result() {
        }

        /**
         * readParcelable uses the class name stored by writeParcelable to find the right CREATOR,
         * loading it with the given class loader, and a member written as null comes back as null.
         */
        protected Result(Parcel in) {
            this.comment_imgs = in.readParcelable(CommentImgsBean.class.getClassLoader());
            this.comment_list = in.readParcelable(CommentListBean.class.getClassLoader());
            this.zhanlan_comment_imgs = in.readParcelable(CommentImgsBean.class.getClassLoader());
            this.zhanlan_comment_list = in.readParcelable(CommentListBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    public CommentResponse() {
    }

    /**
     * super(in) reads the base fields first because writeToParcel wrote them first.
     */
    protected CommentResponse(Parcel in) {
        super(in);
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public static final Parcelable.Creator<CommentResponse> CREATOR = new Parcelable.Creator<CommentResponse>() {
        @Override
        public CommentResponse createFromParcel(Parcel source) {
            return new CommentResponse(source);
        }

        @Override
        public CommentResponse[] newArray(int size) {
            return new CommentResponse[size];
        }
    };
}
