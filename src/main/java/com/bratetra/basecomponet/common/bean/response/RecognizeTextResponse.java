/*
 * Response whose result wraps a list of RecognizeResultBean entries plus two tip strings. result
 * is created eagerly, so getResult is non-null unless the public field is reassigned. The nested
 * RecognizeResult is Parcelable through CREATOR. writeToParcel writes the list, then tips1 and
 * tips2, and the Parcel constructor reads them back in that order.
 */
package com.bratetra.basecomponet.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

public class RecognizeTextResponse extends BaseResponseBean{
    public RecognizeResult result = new RecognizeResult();

    public RecognizeResult getResult() {
        return result;
    }

    public static class RecognizeResult extends BaseEntity {

        public List<RecognizeResultBean> scenic_list = new ArrayList<>();
        String tips1;
        String tips2;

        public RecognizeResult() {
        }


        protected RecognizeResult(Parcel in) {
            // readList appends into the list it is given, so a fresh empty list is supplied first.
            // The class loader lets the parcel resolve the RecognizeResultBean elements.
            scenic_list = new ArrayList<>();
            in.readList(scenic_list, RecognizeResultBean.class.getClassLoader());
            tips1 = in.readString();
            tips2 = in.readString();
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

        public List<RecognizeResultBean> getScenic_list() {
            return scenic_list;
        }

        public void setScenic_list(List<RecognizeResultBean> scenic_list) {
            this.scenic_list = scenic_list;
        }

        public String getTips1() {
            return tips1;
        }

        public void setTips1(String tips1) {
            this.tips1 = tips1;
        }

        public String getTips2() {
            return tips2;
        }

        public void setTips2(String tips2) {
            this.tips2 = tips2;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each element goes through Parcel.writeValue. RecognizeResultBean is Serializable
            // rather than Parcelable, so each entry is written as a serialized object and must
            // serialize successfully.
            dest.writeList(scenic_list);
            dest.writeString(tips1);
            dest.writeString(tips2);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
