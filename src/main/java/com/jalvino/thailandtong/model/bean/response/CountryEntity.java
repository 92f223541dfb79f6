/*
 * Holds one country or area record with numeric flags and names, which can be printed through
 * toString and sent through an Android Parcel. writeToParcel and the Parcel constructor move the
 * eight fields in one fixed order, and CREATOR uses that constructor to rebuild instances.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class CountryEntity extends BaseEntity{

    /**
     * internal : 1
     * areaId : 25
     * pinyin : Falan
     * is_capital : 1
     * areaName : 法兰
     * enName : France
     * status : 1
     */

    private int internal;
    /**
     * internal, areaId, is_capital and status are ints and default to 0 when never set, so 0
     * cannot be told apart from an absent value.
     */
    private int areaId;
    private String pinyin;
    private int is_capital;
    private String areaName;
    private String enName;
    private String pic_url;
    private int status;

    @Override
    public String toString() {
        return "CountryEntity{" +
                "internal=" + internal +
                ", areaId=" + areaId +
                ", pinyin='" + pinyin + '\'' +
                ", is_capital=" + is_capital +
                ", areaName='" + areaName + '\'' +
                ", enName='" + enName + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Mixes writeInt and writeString, so reads must follow the same order and types exactly;
     * reading a string where an int was written shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.internal);
        dest.writeInt(this.areaId);
        dest.writeString(this.pinyin);
        dest.writeInt(this.is_capital);
        dest.writeString(this.areaName);
        dest.writeString(this.enName);
        dest.writeString(this.pic_url);
        dest.writeInt(this.status);
    }

    public CountryEntity() {
    }

    protected CountryEntity(Parcel in) {
        this.internal = in.readInt();
        this.areaId = in.readInt();
        this.pinyin = in.readString();
        this.is_capital = in.readInt();
        this.areaName = in.readString();
        this.enName = in.readString();
        this.pic_url = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CountryEntity> CREATOR = new Parcelable.Creator<CountryEntity>() {
        @Override
        public CountryEntity createFromParcel(Parcel source) {
            return new CountryEntity(source);
        }

        @Override
        public CountryEntity[] newArray(int size) {
            return new CountryEntity[size];
        }
    };
}
