/*
 * Parcelable entity with an int img value, a price and a text, built either empty or read back
 * from a Parcel.
 */
package com.jalvino.thailandtong.view.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class GoodBean extends BaseEntity {

    private int img;
    private float price;
    private String content;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, float, string; the Parcel constructor must read in exactly the
        // same order or the fields get mixed up.
        dest.writeInt(this.img);
        dest.writeFloat(this.price);
        dest.writeString(this.content);
    }

    public GoodBean() {
    }

    protected GoodBean(Parcel in) {
        this.img = in.readInt();
        this.price = in.readFloat();
        this.content = in.readString();
    }

    /**
     * Used by Android to rebuild GoodBean objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GoodBean> CREATOR = new Parcelable.Creator<GoodBean>() {
        @Override
        public GoodBean createFromParcel(Parcel source) {
            return new GoodBean(source);
        }

        @Override
        public GoodBean[] newArray(int size) {
            return new GoodBean[size];
        }
    };
}
