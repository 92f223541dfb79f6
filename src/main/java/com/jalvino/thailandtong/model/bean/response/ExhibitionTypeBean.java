/*
 * Holds one typed title, an int Ttype and a title string, plus a selection flag, and makes it
 * Parcelable so lists of these can travel inside ResultBeanX.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class ExhibitionTypeBean extends BaseEntity {

    private int Ttype;
    private String title;


    /**
     * The only field with a setter; it is parcelled as well, so a selection set before writing is
     * still set after reading.
     */
    private boolean isSelect;

    public int getTtype() {
        return Ttype;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Ttype);
        dest.writeString(this.title);
        // Stored as one byte, 1 for true and 0 for false; the constructor reads any non-zero byte
        // as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public ExhibitionTypeBean() {
    }

    protected ExhibitionTypeBean(Parcel in) {
        this.Ttype = in.readInt();
        this.title = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ExhibitionTypeBean> CREATOR = new Parcelable.Creator<ExhibitionTypeBean>() {
        @Override
        public ExhibitionTypeBean createFromParcel(Parcel source) {
            return new ExhibitionTypeBean(source);
        }

        @Override
        public ExhibitionTypeBean[] newArray(int size) {
            return new ExhibitionTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
