/*
 * Parcelable base bean carrying a single string id that subclasses can see; CREATOR rebuilds a
 * BaseHintBean from the one string writeToParcel writes.
 */
package com.jalvino.thailandtong.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class BaseHintBean extends BaseEntity {
    protected String id;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    public BaseHintBean() {
    }

    /**
     * A subclass that adds fields has to read id first and write it first, since id is the first
     * value in the Parcel.
     */
    protected BaseHintBean(Parcel in) {
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BaseHintBean> CREATOR = new Parcelable.Creator<BaseHintBean>() {
        public BaseHintBean createFromParcel(Parcel source) {
            return new BaseHintBean(source);
        }

        public BaseHintBean[] newArray(int size) {
            return new BaseHintBean[size];
        }
    };
}
