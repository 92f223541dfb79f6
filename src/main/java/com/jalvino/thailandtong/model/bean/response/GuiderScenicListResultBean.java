package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

/**
 * Envelope for a paged list of a guide's tours.
 */
public class GuiderScenicListResultBean extends BaseResponseBean{
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Non-static inner entity; it captures a reference to the outer response.
     */
    public class Result  extends BaseEntity{
        public List<GuiderBean> items;
        public Pagination pagination;

        public List<GuiderBean> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Items are written as a plain list of GuiderBean parcelables.
            dest.writeList(items);
            dest.writeParcelable(pagination, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Instance field that is never set; it is not the static CREATOR that unparcelling looks
         * up.
         */
        public Parcelable.Creator<Result> CREATOR;
    }

    public class Pagination extends BaseEntity{
        private String total;
        private int page;
        private int size;
        private int total_pages;

        public String getTotal() {
            return total;
        }

        /**
         * Writes the ints first and total, a string, last; any reader must use this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(page);
            dest.writeInt(size);
            dest.writeInt(total_pages);
            dest.writeString(total);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Parcelable.Creator<Pagination> CREATOR;

    }
}
