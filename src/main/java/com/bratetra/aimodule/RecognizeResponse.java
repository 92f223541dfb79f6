/*
 * Holds the recognition reply handed to RecognizeActivity: a list of results, each carrying a list
 * of matched scenic beans. Both lists start empty, so the getters return an empty list unless it
 * is replaced. A result parcels only its scenic list; writeToParcel writes it, and the Parcel
 * constructor that CREATOR calls reads it back in the same order.
 */
package com.bratetra.aimodule;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class RecognizeResponse extends BaseResponseBean {

    /**
     * RecognizeActivity reads only the first entry of this list.
     */
    public List<RecognizeResult> result = new ArrayList<>();

    public List<RecognizeResult> getResult() {
        return result;
    }

    public static class RecognizeResult extends BaseEntity {

        public RecognizeResult() {
        }

        protected RecognizeResult(Parcel in) {
            // Reading with RecognizeResultBean's class loader lets the elements be rebuilt; a
            // fresh list replaces the default one first.
            in.readList(this.scenic_list = new ArrayList<>(), RecognizeResultBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<RecognizeResult> CREATOR = new Parcelable.Creator<RecognizeResult>() {
            @Override
            public RecognizeResult createFromParcel(Parcel in) {
                return new RecognizeResult(in);
            }

            @Override
            public RecognizeResult[] newArray(int size) {
                return new RecognizeResult[size];
            }
        };
        public List<RecognizeResultBean> scenic_list = new ArrayList<>();

        public List<RecognizeResultBean> getScenic_list() {
            return scenic_list;
        }

        public void setScenic_list(List<RecognizeResultBean> scenic_list) {
            this.scenic_list = scenic_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(scenic_list);
        }
    }
}
