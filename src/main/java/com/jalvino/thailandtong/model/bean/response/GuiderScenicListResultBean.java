/*
 * Carries a page of guide entries: result holds the GuiderBean items and a Pagination with the
 * total, page number, page size and page count. Each of the three parcelable levels writes its
 * fields in a fixed order that its reader repeats. The outer bean writes the base response fields
 * and then result. Result writes items and then pagination, and Pagination writes its three ints
 * before the total string.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class GuiderScenicListResultBean extends BaseResponseBean{
    private Result result;

    public Result getResult() {
        return result;
    }

    public GuiderScenicListResultBean() {
    }

    protected GuiderScenicListResultBean(Parcel in) {
        super(in);
        // Rebuilt through Result.CREATOR; this must follow super(in) because writeToParcel writes
        // the base fields first.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public static final Parcelable.Creator<GuiderScenicListResultBean> CREATOR = new Parcelable.Creator<GuiderScenicListResultBean>() {
        @Override
        public GuiderScenicListResultBean createFromParcel(Parcel source) {
            return new GuiderScenicListResultBean(source);
        }

        @Override
        public GuiderScenicListResultBean[] newArray(int size) {
            return new GuiderScenicListResultBean[size];
        }
    };

    /**
     * Static nested entity, rebuilt from a parcel by its static CREATOR.
     */
    public static class Result  extends BaseEntity{
        /**
         * Public fields with no initializer, so both are null on an object made with the default
         * constructor.
         */
        public List<GuiderBean> items;
        public Pagination pagination;

        public Result() {
        }

        protected Result(Parcel in) {
            // readArrayList builds a new list, returning null where writeList was given null, so
            // items can be null after a round trip; each element is rebuilt through GuiderBean's
            // CREATOR.
            this.items = in.readArrayList(GuiderBean.class.getClassLoader());
            this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        }

        public List<GuiderBean> getItems() {
            return items;
        }

        public Pagination getPagination() {
            return pagination;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(items);
            dest.writeParcelable(pagination, flags);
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

    public static class Pagination extends BaseEntity{
        /**
         * total is a string while page, size and total_pages are ints, and only total has a
         * getter.
         */
        private String total;
        private int page;
        private int size;
        private int total_pages;

        public String getTotal() {
            return total;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three ints go first and total goes last; createFromParcel in CREATOR reads them
            // in this same order.
            dest.writeInt(page);
            dest.writeInt(size);
            dest.writeInt(total_pages);
            dest.writeString(total);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Pagination> CREATOR = new Parcelable.Creator<Pagination>() {
            @Override
            public Pagination createFromParcel(Parcel in) {
                // Builds the object through the default constructor and sets the private fields
                // directly, which is allowed because the code sits inside the nested class,
                // instead of using a Parcel constructor.
                Pagination pagination = new Pagination();
                pagination.page = in.readInt();
                pagination.size = in.readInt();
                pagination.total_pages = in.readInt();
                pagination.total = in.readString();
                return pagination;
            }

            @Override
            public Pagination[] newArray(int size) {
                return new Pagination[size];
            }
        };

    }
}
