/*
 * Holds one latitude and longitude and can travel both as Serializable and as an Android
 * Parcelable. writeToParcel writes lat then lng, and the Parcel constructor reads them back in the
 * same order; CREATOR uses that constructor to rebuild objects.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 地图上一个景区的坐标
 */
public class ScenicCoordinateBean implements Parcelable, Serializable {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ScenicCoordinateBean() {
    }

    /**
     * Must read in the order writeToParcel writes; swapping the two reads would silently swap
     * latitude and longitude.
     */
    protected ScenicCoordinateBean(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Creator<ScenicCoordinateBean> CREATOR = new Creator<ScenicCoordinateBean>() {
        @Override
        public ScenicCoordinateBean createFromParcel(Parcel source) {
            return new ScenicCoordinateBean(source);
        }

        @Override
        public ScenicCoordinateBean[] newArray(int size) {
            return new ScenicCoordinateBean[size];
        }
    };
}
