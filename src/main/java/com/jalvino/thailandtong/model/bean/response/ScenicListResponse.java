package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.audioPlayer.FmPagination;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;
import com.bratetra.fmmodule.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged scenic list response. result starts non-null so getResult never returns null unless a
 * mapper assigns null.
 */
public class ScenicListResponse extends BaseResponse {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    /**
     * Static nested class, so a Result holds no reference to an outer response.
     */
    public static class Result extends BaseEntity {
        // The id it had as an inner class, so that replies stored with Java serialization still read.
        private static final long serialVersionUID = 6457824305037099855L;
        private TitlesBean titles;
        public List<ScenicBean> items = new ArrayList<>();
        private FmPagination pagination;

        public Result() {

        }

        /**
         * A static field, so Android can find it as the parcel creator of this class.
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

        /**
         * Reads items, then pagination, which must match the order in writeToParcel. titles is not
         * parcelled and is null after a round trip.
         */
        protected Result(Parcel in) {
            items = new ArrayList<ScenicBean>();
            in.readList(items, ScenicBean.class.getClassLoader());
            pagination = (FmPagination) in.readSerializable();
        }

        public TitlesBean getTitle() {
            return titles;
        }

        public List<ScenicBean> getItems() {
            return items;
        }

        public FmPagination getPagination() {
            return pagination;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(items);
            dest.writeSerializable(pagination);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
