/*
 * Holds one scenic spot's data in a mutable bean. Its getters serve its own callers and also
 * fulfil BaseScenicBean's accessors, such as getId, getName, getLat, getLng, getPicUrl and
 * getAdress. Fields are set one by one through setters, and status values such as has_pay,
 * is_auto_nav and is_museum are kept as ints or Strings rather than booleans. writeToParcel puts
 * only a fixed subset of the fields into a Parcel, in a fixed order that any reader must follow.
 */
package com.jalvino.thailandtong.model.bean;

import android.os.Parcel;

import com.jalvino.thailandtong.model.bean.response.AreaBean;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BaseScenicBean;
import com.jalvino.thailandtong.model.bean.response.CateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表、历史和下载里用的景区信息，由 ScenicBean 或 ScenicDetailBean 转换而来（TransformScenicbean）。
 */
public class ActivateScenicBean extends BaseScenicBean {

    private int id;
    private String en_name;
    private String th_name;
    /**
     * price is a String, so any text it carries is returned as set; nothing here parses it.
     */
    private String price;
    private double lat;
    private double lng;
    private int map_type;
    private String intro;
    /**
     * intro_pic_id also serves as the picture URL, since getPicUrl returns this same field;
     * setIntro_pic_id changes both.
     */
    private String intro_pic_id;
    private String address;
    private int city_id;
    private int countryId;
    private String countryName;
    private int audios_count;
    private int spots_count;
    private int listen_count;
    private int has_pay;
    private int is_auto_nav;
    private int is_simple_scenic;
    /**
     * Unlike the other Strings, this one starts at "0" rather than null, so getIs_ai_available
     * returns "0" until it is set.
     */
    private String is_ai_available = "0"; // the placeholder rows (id -2) are drawn before any answer
    private String is_museum;
    private String is_museum_online;
    private String buy_url;
    /**
     * is_checked backs the is_Checked and setIs_Checked overrides and starts false.
     */
    private boolean is_checked;
    private float progress;
    //下载状态
    private int downloadStatus = 7;
    /**
     * The three lists start empty, so a fresh bean returns empty lists, not null. The setters keep
     * the caller's list object itself, so passing null makes the getter return null, and later
     * changes to the passed list show through.
     */
    private List<AudioBean> audios = new ArrayList<>();
    private List<AreaBean> areas = new ArrayList<>();
    private List<CateBean> cate = new ArrayList<>();

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        // name is not declared in this class; it is the field inherited from BaseScenicBean.
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    /**
     * th_name has no getter in this class and is not written to the parcel.
     */
    public void setTh_name(String th_name) {
        this.th_name = th_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getMap_type() {
        return map_type;
    }

    public void setMap_type(int map_type) {
        this.map_type = map_type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    @Override
    public String getPicUrl() {
        return intro_pic_id;
    }

    @Override
    public String getAdress() {
        // The override keeps the parent's getAdress spelling, while the matching setter is
        // setAddress.
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setAudios_count(int audios_count) {
        this.audios_count = audios_count;
    }

    public int getSpots_count() {
        return spots_count;
    }

    public void setSpots_count(int spots_count) {
        this.spots_count = spots_count;
    }

    public int getListen_count() {
        return listen_count;
    }

    public void setListen_count(int listen_count) {
        this.listen_count = listen_count;
    }

    public void setHas_pay(int has_pay) {
        this.has_pay = has_pay;
    }

    public int getIs_auto_nav() {
        return is_auto_nav;
    }

    public void setIs_auto_nav(int is_auto_nav) {
        this.is_auto_nav = is_auto_nav;
    }

    public int getIs_simple_scenic() {
        return is_simple_scenic;
    }

    public void setIs_simple_scenic(int is_simple_scenic) {
        this.is_simple_scenic = is_simple_scenic;
    }

    public String getIs_ai_available() {
        return is_ai_available;
    }

    public void setIs_ai_available(String is_ai_available) {
        this.is_ai_available = is_ai_available;
    }

    public String getIs_museum() {
        return is_museum;
    }

    public void setIs_museum(String is_museum) {
        this.is_museum = is_museum;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public void setIs_museum_online(String is_museum_online) {
        this.is_museum_online = is_museum_online;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    @Override
    public boolean is_Checked() {
        return is_checked;
    }

    @Override
    public void setIs_Checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    /**
     * 列表里没有序号，总是 0
     */
    @Override
    public int getIndex() {
        return 0;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getDownloadStatus() {
        // Returns 7 until setDownloadStatus is called, since that is the field's starting value.
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public List<AudioBean> getAudios() {
        return audios;
    }

    public void setAudios(List<AudioBean> audios) {
        this.audios = audios;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values in this order: id, name, en_name, price, lat, lng, intro_pic_id,
        // city_id, countryId, countryName. A Parcel carries no field names, so a reader must call
        // readInt, readString and readDouble in exactly this sequence. The lists, intro, address,
        // flags, progress and downloadStatus are not written.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(en_name);
        dest.writeString(price);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(intro_pic_id);
        dest.writeInt(city_id);
        dest.writeInt(countryId);
        dest.writeString(countryName);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }
}
