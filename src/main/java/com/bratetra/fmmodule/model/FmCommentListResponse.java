package com.bratetra.fmmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.audioPlayer.FmPagination;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

/**
 * This class extends BaseResponseBean, not this package's BaseResponse like the other responses.
 */
public class FmCommentListResponse extends BaseResponseBean {

    /**
     * result has no default and may be null.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result extends BaseEntity {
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
            // items is written with writeList, then pagination with writeSerializable. A reader
            // must read them in this order.
            dest.writeList(items);
            dest.writeSerializable(pagination);

        }


        @Override
        public int describeContents() {
            return 0;
        }

        public Parcelable.Creator<Result> CREATOR;
    }
}
