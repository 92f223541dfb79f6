/*
 * Holds data for one scenic entry: ids, names in several languages, coordinates, prices, flags,
 * and lists of audios, areas and categories. Most members are plain field accessors. The class
 * also adapts this data to BaseScenicBean by overriding that type's accessors. Some of those
 * overrides answer with fields under other names: the checked state is a single field behind
 * several getters, the address is short_intro and the picture URL is intro_pic_id.
 * TransformScenicbean copies data between this type and ActivateScenicBean.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import com.bratetra.basecomponet.audioPlayer.AudioBean;

import java.util.ArrayList;
import java.util.List;

public class ScenicBean extends BaseScenicBean {
    /**
     * Starts as an empty list, and setAudios ignores null, so getAudios never returns null.
     */
    private List<AudioBean> audios = new ArrayList<>();
    private int spots_count;
    /**
     * Starts as an empty list, but setAreas stores whatever it is given, null included, so
     * getAreas can return null after such a call.
     */
    private List<AreaBean> areas = new ArrayList<>();
    private int index;
    private int id;
    private String en_name;
    private String is_museum;
    private String th_name;
    private String short_intro;
    private String intro_pic_id;
    private String cate_id;
    private int audios_count;
    private int city_id;
    private String map_pic;
    private String is_museum_online;
    private String is_guider_available;
    /**
     * Like areas: empty at first, but setCate stores null if given one.
     */
    private List<CateBean> cate = new ArrayList<>();
    private int map_type;
    private String intro;
    private double lat;
    private double lng;
    /**
     * The one checked flag behind isIs_checked, is_Checked and getChecked, written by both
     * setIs_checked and setIs_Checked, so any of these setters changes what all three getters
     * return.
     */
    private boolean is_checked;
    private int is_hot;
    private String country_id;
    private int is_auto_nav;
    private CenterPointBean center_point;
    /**
     * Package-private, unlike the other fields, so classes in this package can read and write it
     * without the accessors.
     */
    int is_simple_scenic;
    private String is_ai_available;
    private int has_pay;
    private String buy_url;
    private String price;
    private String sell_price;
    private int listen_count;

    public ScenicBean() {
    }

    /**
     * Sets only the listed fields. The lists keep their empty defaults and every other field stays
     * zero, false or null. name is not declared in this class, so it is the field inherited from
     * BaseScenicBean.
     */
    public ScenicBean(String name, int id, String intro_pic_id, int map_type, double lat, double lng, int index, boolean is_checked, String short_intro) {
        this.name = name;
        this.id = id;
        this.intro_pic_id = intro_pic_id;
        this.map_type = map_type;
        this.lat = lat;
        this.lng = lng;
        this.index = index;
        this.is_checked = is_checked;
        this.short_intro = short_intro;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setMap_type(int map_type) {
        this.map_type = map_type;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }


    public String getIs_museum_online() {
        return is_museum_online;
    }

    public void setIs_museum_online(String is_museum_online) {
        this.is_museum_online = is_museum_online;
    }

    public String getIs_guider_available() {
        return is_guider_available;
    }

    public void setIs_guider_available(String is_guider_available) {
        this.is_guider_available = is_guider_available;
    }

    public int getIs_simple_scenic() {
        return is_simple_scenic;
    }

    public void setIs_simple_scenic(int is_simple_scenic) {
        this.is_simple_scenic = is_simple_scenic;
    }

    public int getListen_count() {
        return listen_count;
    }

    public void setListen_count(int listen_count) {
        this.listen_count = listen_count;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getIs_ai_available() {
        return is_ai_available;
    }

    public void setIs_ai_available(String is_ai_available) {
        this.is_ai_available = is_ai_available;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public void setMap_pic(String map_pic) {
        this.map_pic = map_pic;
    }

    public String getMap_pic() {
        return map_pic;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public int getIs_auto_nav() {
        return is_auto_nav;
    }

    public void setIs_auto_nav(int is_auto_auto) {
        this.is_auto_nav = is_auto_auto;
    }

    public CenterPointBean getCenter_point() {
        return center_point;
    }

    public void setCenter_point(CenterPointBean center_point) {
        this.center_point = center_point;
    }

    /**
     * Builds a new Location from the current lat and lng on every call. A Location obtained
     * earlier does not change when setLat or setLng is called later.
     */
    public Location getLocation() {
        return new Location(lat, lng);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getHas_pay() {
        return has_pay;
    }

    public void setHas_pay(int has_pay) {
        this.has_pay = has_pay;
    }

    @Override
    public boolean is_Checked() {
        return is_checked;
    }

    @Override
    public void setIs_Checked(boolean is_Checked) {
        this.is_checked = is_Checked;
    }

    /**
     * The base type's address is answered with short_intro, so setShort_intro also changes what
     * getAdress returns.
     */
    @Override
    public String getAdress() {
        return short_intro;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public int getSpots_count() {
        return spots_count;
    }

    public void setSpots_count(int spots_count) {
        this.spots_count = spots_count;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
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

    public String getTh_name() {
        return th_name;
    }

    public void setTh_name(String th_name) {
        this.th_name = th_name;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }


    /**
     * Returns the stored list itself, so callers that add or remove audios change this bean's
     * contents.
     */
    public List<AudioBean> getAudios() {
        return audios;
    }

    /**
     * A null argument is ignored and the previous list, initially empty, is kept. A non-null list
     * is stored as given, not copied, and stays shared with the caller.
     */
    public void setAudios(List<AudioBean> audios) {
        if (audios != null)
            this.audios = audios;
    }


    public int getAudios_count() {
        return audios_count;
    }

    public void setAudios_count(int audios_count) {
        this.audios_count = audios_count;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    /**
     * Stores the reference as given, including null, with no copy.
     */
    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }

    public int getMap_type() {
        return map_type;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLng() {
        return lng;
    }

    /**
     * The picture URL reported to the base type is intro_pic_id unchanged.
     */
    @Override
    public String getPicUrl() {
        return intro_pic_id;
    }

    @Override
    public boolean getChecked() {
        return is_checked;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }


    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    public String getIs_museum() {
        return is_museum;
    }

    public void setIs_museum(String is_museum) {
        this.is_museum = is_museum;
    }
}
