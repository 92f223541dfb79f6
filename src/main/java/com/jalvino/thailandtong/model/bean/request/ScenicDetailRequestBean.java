/*
 * Scenic detail request that serves both as a litesuits HttpParamModel and as an Android
 * Parcelable. marker, token and params are set through setters, and all four fields are copied to
 * and from a Parcel in one fixed order.
 */
package com.jalvino.thailandtong.model.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.http.request.param.HttpParamModel;
import com.bratetra.basecomponet.common.base.BaseEntity;

public class ScenicDetailRequestBean extends BaseEntity implements HttpParamModel {
    private int marker;
    /**
     * The class has no setter for tiles, so outside a Parcel it keeps its default 0.
     */
    private int tiles;
    private String access_token;


    public void setParams(String params) {
        this.params = params;
    }

    private String params;

    public void setMarker(int marker) {
        this.marker = marker;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Writes marker, tiles, access_token and params in the order the Parcel constructor reads them
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.marker);
        dest.writeInt(this.tiles);
        dest.writeString(this.access_token);
        dest.writeString(this.params);
    }

    /**
     * Leaves every field at its default until the setters run.
     */
    public ScenicDetailRequestBean() {
    }

    protected ScenicDetailRequestBean(Parcel in) {
        this.marker = in.readInt();
        this.tiles = in.readInt();
        this.access_token = in.readString();
        this.params = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScenicDetailRequestBean> CREATOR = new Parcelable.Creator<ScenicDetailRequestBean>() {
        @Override
        public ScenicDetailRequestBean createFromParcel(Parcel source) {
            return new ScenicDetailRequestBean(source);
        }

        @Override
        public ScenicDetailRequestBean[] newArray(int size) {
            return new ScenicDetailRequestBean[size];
        }
    };
}
