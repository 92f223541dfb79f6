/*
 * Response holding a list of CountryEntity areas inside a nested Result, with toString methods at
 * both levels that print the nested result and its areas list.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.List;

public class HaveCityResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {
    private Result result;

    @Override
    public String toString() {
        // The output nests Result's own toString, for example
        // HaveCityResponse{result=Result{areas=[...]}}, and a null result prints as result=null.
        return "HaveCityResponse{" +
                "result=" + result +
                '}';
    }

    /**
     * Parcelling writes only the areas list, which CREATOR reads back.
     */
    public static class Result  extends BaseEntity{
        private List<CountryEntity> areas;

        public Result() {
        }

        protected Result(Parcel in) {
            // readArrayList returns a new list with each entry rebuilt through CountryEntity's
            // class loader, or null when writeList was given a null areas list.
            areas = in.readArrayList(CountryEntity.class.getClassLoader());
        }

        @Override
        public String toString() {
            return "Result{" +
                    "areas=" + areas +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(areas);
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

}
