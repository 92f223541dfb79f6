/*
 * Parcelable holder for one trade number string, set through setOut_trade_no and written and read
 * as a single string.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class SimpleOutNumBean extends BaseEntity {



    private String out_trade_no;

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public SimpleOutNumBean() {
    }

    /**
     * Reads the one string that writeToParcel writes; any new field must be added on both sides at
     * the same position.
     */
    protected SimpleOutNumBean(Parcel in) {
        out_trade_no =in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(out_trade_no);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds SimpleOutNumBean through this field, so it must stay public static final and
     * keep this name.
     */
    public static final Parcelable.Creator<SimpleOutNumBean> CREATOR = new Parcelable.Creator<SimpleOutNumBean>() {
        @Override
        public SimpleOutNumBean createFromParcel(Parcel in) {

            return new SimpleOutNumBean(in);
        }

        @Override
        public SimpleOutNumBean[] newArray(int size) {
            return new SimpleOutNumBean[size];
        }
    };
}
