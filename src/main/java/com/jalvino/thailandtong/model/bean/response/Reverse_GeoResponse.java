/*
 * Location lookup response whose result is a Data describing a place. Data holds city, country and
 * province ids and names, a level, an is_destination flag, a title and a coordinate pair. Data
 * extends BaseEntity and parcels itself field by field. Unlike the other beans, its CREATOR fills
 * a fresh Data through the public fields instead of calling a Parcel constructor. Of the outer
 * fields, only result has a getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

public class Reverse_GeoResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    private String msg;
    private boolean success;
    private Data data;
    private Data result;

    public Data getResult() {
        return result;
    }

    /**
     * The fields are public, which lets CREATOR assign them directly on a new instance.
     */
    public static class Data extends BaseEntity {

        public String city_id;
        public String city_name;
        public String country_id;
        public String country_name;
        public String province_id;
        public int level;
        public int is_destination;
        public String title;
        /**
         * lng and lat are doubles written with writeDouble, so coordinates keep full precision
         * across parceling.
         */
        public double lng;
        public double lat;

        public int getLevel() {
            return level;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getCountry_name() {
            return country_name;
        }

        public int getIs_destination() {
            return is_destination;
        }

        public String getTitle() {
            return title;
        }

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }

        /**
         * Writes is_destination before level, the reverse of their declaration order.
         * createFromParcel reads them in the same reversed order. Any edit here needs the matching
         * edit there, because two adjacent ints would swap silently.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.city_id);
            dest.writeString(this.city_name);
            dest.writeString(this.country_id);
            dest.writeString(this.country_name);
            dest.writeString(this.province_id);
            dest.writeInt(this.is_destination);
            dest.writeInt(this.level);
            dest.writeString(this.title);
            dest.writeDouble(this.lng);
            dest.writeDouble(this.lat);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a Data object from a Parcel, reading fields in the order they are written.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                // Uses the implicit no-arg constructor, since Data declares no constructor at all.
                Data d = new Data();
                d.city_id = in.readString();
                d.city_name = in.readString();
                d.country_id = in.readString();
                d.country_name = in.readString();
                d.province_id = in.readString();
                d.is_destination = in.readInt();
                d.level = in.readInt();
                d.title = in.readString();
                d.lng = in.readDouble();
                d.lat = in.readDouble();
                return d;
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

    }
}
