/*
 * Parcelable entry for a search hit or tag, carrying ids, names, a title, album and province ids,
 * a price type, an online flag, two int flags, a product number, a type and a list of
 * ScenicTagBean. The Parcel constructor and writeToParcel handle the same twelve fields in the
 * same order, with strings and ints interleaved. Lists of TagBean inside ItemResult travel through
 * this pair.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class TagBean extends BaseEntity {


    private String id;
    private String name;
    private String country_id;
    private String country_name;
    private String title;
    private String album_id;
    private String price_type;
    private String is_museum_online;
    private int is_simple_scenic;
    private String province_id;
    private String product_no;
    private int is_vr;

    public String getType_name() {
        return type_name;
    }

    private String type_name;
    private String type;
    /**
     * Starts as an empty list on every instance, including one rebuilt from a parcel, because
     * field initializers run before the constructor body.
     */
    private List<ScenicTagBean> tags = new ArrayList<>();

    public TagBean() {
    }

    /**
     * readInt sits at the ninth and twelfth reads, for is_simple_scenic and is_vr, and readString
     * everywhere else; reading a type other than the one written would shift every later field.
     */
    protected TagBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        country_id = in.readString();
        country_name = in.readString();
        title = in.readString();
        album_id = in.readString();
        price_type = in.readString();
        is_museum_online = in.readString();
        is_simple_scenic = in.readInt();
        province_id = in.readString();
        product_no = in.readString();
        is_vr = in.readInt();
    }

    /**
     * ItemResult's readArrayList reaches this CREATOR through TagBean's class loader.
     */
    public static final Parcelable.Creator<TagBean> CREATOR = new Parcelable.Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel in) {
            return new TagBean(in);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };

    public List<ScenicTagBean> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public int getIs_vr() {
        return is_vr;
    }

    public String getProvince_id() {
        return province_id;
    }

    public int getIs_simple_scenic() {
        return is_simple_scenic;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Writes twelve values; any change here needs the same change, at the same position, in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(country_id);
        dest.writeString(country_name);
        dest.writeString(title);
        dest.writeString(album_id);
        dest.writeString(price_type);
        dest.writeString(is_museum_online);
        dest.writeInt(is_simple_scenic);
        dest.writeString(province_id);
        dest.writeString(product_no);
        dest.writeInt(is_vr);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
