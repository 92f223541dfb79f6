/*
 * Response for a page of FM comments. Its Result carries the items and pagination and can be
 * written to and read from a Parcel. Unlike the other responses here, it extends BaseResponseBean
 * from basecomponet.
 */
package com.bratetra.fmmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.audioPlayer.FmPagination;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class FmCommentListResponse extends BaseResponseBean {

    /**
     * No default, so getResult returns null until set.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result extends BaseEntity {
        private FmPagination pagination;

        public FmPagination getPagination() {
            return pagination;
        }


        public List<FmCommentItemBean> getItems() {
            return items;
        }

        public List<FmCommentItemBean> items;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // items go first, then pagination; CREATOR reads them back in this same order.
            dest.writeList(items);
            dest.writeSerializable(pagination);

        }


        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // Result has no Parcel constructor, so it is built with the default constructor
                // and its fields are filled directly.
                Result r = new Result();
                // readList adds into an existing list, so the list must be created first.
                r.items = new ArrayList<>();
                // The class loader lets readList rebuild the FmCommentItemBean entries.
                in.readList(r.items, FmCommentItemBean.class.getClassLoader());
                r.pagination = (FmPagination) in.readSerializable();
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
