/*
 * Parcelable list entry holding name, type, count, type_id and num strings, plus an ischeck flag
 * that callers toggle through setIscheck. writeToParcel and the protected Parcel constructor
 * handle the six fields in one fixed order. The static CREATOR sends unparcelling to that
 * constructor.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class TypeListBean extends BaseEntity {
    private String name;
    private String type;
    private String count;

    /**
     * Selection state. It travels through the parcel together with the data fields, so a rebuilt
     * entry keeps its checked status.
     */
    private boolean ischeck;
    private String type_id;

    private String num;

    public String getNum() {
        return num;
    }



    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public TypeListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.count);
        // The flag is stored as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.ischeck ? (byte) 1 : (byte) 0);
        dest.writeString(this.type_id);
        dest.writeString(this.num);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Reordering either side shifts every later
     * field, so after a swap count would be read into type.
     */
    protected TypeListBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.count = in.readString();
        this.ischeck = in.readByte() != 0;
        this.type_id = in.readString();
        this.num = in.readString();
    }

    public static final Parcelable.Creator<TypeListBean> CREATOR = new Parcelable.Creator<TypeListBean>() {
        @Override
        public TypeListBean createFromParcel(Parcel source) {
            return new TypeListBean(source);
        }

        @Override
        public TypeListBean[] newArray(int size) {
            return new TypeListBean[size];
        }
    };
}
