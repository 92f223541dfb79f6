/*
 * Describes a response whose result holds one nested bean with an error code, an error message and
 * a paged result of items, and most of that chain can be carried through an Android Parcel. Each
 * parcelable level writes its fields in a fixed order in writeToParcel and reads them back in the
 * same order in its Parcel constructor, which its static CREATOR calls. Nested levels are written
 * with writeParcelable and rebuilt with readParcelable, using the nested class's class loader. The
 * outer response and Result are only Serializable and are not parcelled themselves.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bratetra.basecomponet.common.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MorepicResponse extends BaseResponseBean implements Serializable{

    /**
     * Starts as an empty Result, so the field is not null before anything assigns it.
     */
    private Result result = new Result();

    public static class Result implements Serializable{
        private ZhanlanCommentImgsBean zhanlan_comment_imgs;

        public static class ZhanlanCommentImgsBean extends BaseEntity {

            /**
             * Gson fills this field from the JSON key "errorCode", not from the field's own name;
             * errorMsgX below is bound to "errorMsg" the same way.
             */
            @SerializedName("errorCode")
            private int errorCodeX;
            @SerializedName("errorMsg")
            private String errorMsgX;
            private ResultBean result;


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here is int, string, parcelable. The Parcel constructor must read in
                // exactly this order, or every later field is read from the wrong bytes.
                dest.writeInt(this.errorCodeX);
                dest.writeString(this.errorMsgX);
                dest.writeParcelable(this.result, flags);
            }

            public ZhanlanCommentImgsBean() {
            }

            protected ZhanlanCommentImgsBean(Parcel in) {
                this.errorCodeX = in.readInt();
                this.errorMsgX = in.readString();
                // The class loader lets the parcel find ResultBean's CREATOR when rebuilding it; a
                // null result written by writeParcelable reads back as null.
                this.result = in.readParcelable(ResultBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<ZhanlanCommentImgsBean> CREATOR = new Parcelable.Creator<ZhanlanCommentImgsBean>() {
                @Override
                public ZhanlanCommentImgsBean createFromParcel(Parcel source) {
                    // All rebuilding happens in the protected constructor; the creator only hands
                    // the parcel to it.
                    return new ZhanlanCommentImgsBean(source);
                }

                @Override
                public ZhanlanCommentImgsBean[] newArray(int size) {
                    return new ZhanlanCommentImgsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            public static class ResultBean extends BaseEntity{

                private PaginationBean pagination;
                private List<ItemsBean> items;


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(this.pagination, flags);
                    // writeList writes the element count and then each element with a type marker;
                    // a null list is written as a null marker.
                    dest.writeList(this.items);
                }

                public ResultBean() {
                }

                protected ResultBean(Parcel in) {
                    this.pagination = in.readParcelable(PaginationBean.class.getClassLoader());
                    // A fresh list is created before readList fills it, so a list written as null
                    // comes back empty rather than null.
                    this.items = new ArrayList<ItemsBean>();
                    in.readList(this.items, ItemsBean.class.getClassLoader());
                }

                public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
                    @Override
                    public ResultBean createFromParcel(Parcel source) {
                        return new ResultBean(source);
                    }

                    @Override
                    public ResultBean[] newArray(int size) {
                        return new ResultBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Has no fields and is Serializable, so writeList above can write a non-empty
                 * items list.
                 */
                public static class ItemsBean implements Serializable {
                }

                /**
                 * size is kept as a string while page and total_pages are ints, and both sides
                 * keep that int, string, int order.
                 */
                public static class PaginationBean extends BaseEntity{

                    private int page;
                    private String size;
                    private int total_pages;

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(this.page);
                        dest.writeString(this.size);
                        dest.writeInt(this.total_pages);
                    }

                    /**
                     * This is the only constructor, so instances are built only from a Parcel.
                     */
                    protected PaginationBean(Parcel in) {
                        this.page = in.readInt();
                        this.size = in.readString();
                        this.total_pages = in.readInt();
                    }

                    public static final Parcelable.Creator<PaginationBean> CREATOR = new Parcelable.Creator<PaginationBean>() {
                        @Override
                        public PaginationBean createFromParcel(Parcel source) {
                            return new PaginationBean(source);
                        }

                        @Override
                        public PaginationBean[] newArray(int size) {
                            return new PaginationBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }
            }
        }
    }
}
