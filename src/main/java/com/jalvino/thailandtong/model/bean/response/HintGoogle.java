package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地图搜索提示里来自 Google 的部分；只随 MapSearchHintResponse 写入 Parcel
 */
public class HintGoogle implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HintGoogle> CREATOR = new Parcelable.Creator<HintGoogle>() {
        @Override
        public HintGoogle createFromParcel(Parcel source) {
            return new HintGoogle();
        }

        @Override
        public HintGoogle[] newArray(int size) {
            return new HintGoogle[size];
        }
    };
}
