/*
 * Groups four parts of a museum list response: two scenic lists, a set of categories and an area.
 * Result writes the two lists with writeParcelable and the category and area beans with
 * writeSerializable. Its Parcel constructor reads them back in that same order, with the matching
 * read call for each.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.io.Serializable;

public class MuseumListResponse extends BaseResponseBean implements Serializable {

    /**
     * Starts as an empty Result, so getResult returns an object rather than null when nothing
     * assigns the field.
     */
    private Result result = new Result();

    public static class Result extends BaseEntity {
        ScenicListResponse museum_list_by_distance;
        ScenicListResponse museum_list_by_global_promote;
        MuseumCateBean museum_cate;
        MuseumAreaBean area;

        public ScenicListResponse getMuseum_list_by_distance() {
            return museum_list_by_distance;
        }

        public ScenicListResponse getMuseum_list_by_global_promote() {
            return museum_list_by_global_promote;
        }

        public MuseumCateBean getMuseum_cate() {
            return museum_cate;
        }

        public MuseumAreaBean getArea() {
            return area;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.museum_list_by_distance, flags);
            dest.writeParcelable(this.museum_list_by_global_promote, flags);
            // These two beans go through Java serialization rather than as parcelables. The
            // constructor must read them with readSerializable in these same slots and cast the
            // results back.
            dest.writeSerializable(this.museum_cate);
            dest.writeSerializable(this.area);
        }

        public Result() {
        }

        protected Result(Parcel in) {
            this.museum_list_by_distance = in.readParcelable(ScenicListResponse.class.getClassLoader());
            this.museum_list_by_global_promote = in.readParcelable(ScenicListResponse.class.getClassLoader());
            // The cast relies on this slot holding the MuseumCateBean written above; a null
            // written here reads back as null.
            this.museum_cate = (MuseumCateBean) in.readSerializable();
            this.area = (MuseumAreaBean) in.readSerializable();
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

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public Result getResult() {
        return result;
    }
}
