/*
 * Wraps a result holding guider entries, titles and a recruit_actor string, and parcels it after
 * whatever the parent class writes, using Java serialization for the result.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;

import java.io.Serializable;
import java.util.List;

public class FavGuiderListResponse extends BaseResponseBean {
    /**
     * Starts null, so getResult() can return null.
     */
    private Result result;


    public Result getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first; the Parcel constructor calls super(in) before reading result,
        // and the two orders must stay matched.
        super.writeToParcel(dest, flags);

        // The whole Result goes in as one serialized object, so everything it references must
        // itself be Serializable for the write to succeed.
        dest.writeSerializable(result);
    }

    public FavGuiderListResponse() {
    }

    protected FavGuiderListResponse(Parcel in) {
        super(in);
        this.result = (Result) in.readSerializable();
    }

    public static final Parcelable.Creator<FavGuiderListResponse> CREATOR = new Parcelable.Creator<FavGuiderListResponse>() {
        @Override
        public FavGuiderListResponse createFromParcel(Parcel source) {
            return new FavGuiderListResponse(source);
        }

        @Override
        public FavGuiderListResponse[] newArray(int size) {
            return new FavGuiderListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public class Result implements  Serializable{//查找收藏的导游列表


        public List<GuiderInfoBean> getItems() {
            return items;
        }

        public  List<GuiderInfoBean> items;
        private TitlesBean titles;
        String recruit_actor;

        public String getRecruit_actor() {
            return recruit_actor;
        }

        public TitlesBean getTitles() {
            return titles;
        }

    }



}
