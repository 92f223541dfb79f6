/*
 * Models one scenic spot's detail as a Serializable bean. It holds names in name, en_name and
 * th_name, price and address text, map geometry (center point, corner coordinates, size, tiles and
 * tile levels) and lists of pictures, areas and audios. Four getters, getAudios, getMarkers,
 * getTitles and getCenter_point, create and store an empty value on the first call when the field
 * is null, so they never return null. The other getters return their fields as they are. toString
 * reads the fields directly, so calling it never triggers that lazy creation.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.showBigPhoto.PicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization needs the class of every non-null field, such as PicBean or TileBean, to be
 * Serializable; otherwise writing the object throws NotSerializableException.
 */
public class ScenicDetailBean implements Serializable {

    private int id;
    private int is_auto_nav;
    private List<PicBean> pics;
    private int city_id;
    private String tel;//电话
    private ScenicInfoBean info;
    /**
     * areas starts as an empty list but pics does not, so getAreas() is non-null on a fresh bean
     * while getPics() may return null.
     */
    private List<AreaBean> areas = new ArrayList<>();
    private String level;//等级
    private String en_name;
    /**
     * Primitive fields such as unlock, is_fav and enter_spot_id read as false or 0 when the
     * payload omits them, so a missing value cannot be told apart from a real false or 0.
     */
    private boolean unlock;//是否解锁城市

    private String map_thumbnail;
    private String map_level;
    private int is_fav;
    private String th_name;
    private String short_intro;
    private String address;//省市地址
    private String map_pic;//大地图url
    private String intro;
    private String ticket_price;
    private CenterPointBean center_point;
    private String in_china;
    private int enter_spot_id;//进入景点ID
    private String normal_price;//门票价格
    private String price;// 起价
    /**
     * The four corner values, left_top_lat, left_top_lng, right_bottom_lat and right_bottom_lng,
     * are doubles that default to 0.0, so an unset box reads as the point (0, 0) for both corners.
     */
    private double left_top_lat;
    private TilesLevel tiles_level;
    private String name;
    private String intro_pic_id;
    private List<AudioBean> audios;
    private String sequence;
    private String thumbnail_id;
    private int map_height;// 地图高、宽
    private int map_width;// 地图高、宽
    private int map_type;// 地图类型  1：手绘图 2：地图
    private int zoom;

    /**
     * tiles is read by two getters. getTiles() returns the field as it is, possibly null, while
     * getTitles() first stores a new empty list; after one getTitles() call, getTiles() returns
     * that same empty list.
     */
    private List<TileBean> tiles;
    private double right_bottom_lat;
    private double right_bottom_lng;
    private double left_top_lng;
    private double lat;//纬度
    private double lng;
    private MarkersBean markers;

    private String en_address;
    private String th_address;
    private SingleCountryBean country;

    private SingleCityBean city;

    private int spots_count;
    private String lable_name;


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean getUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public int getEnter_spot_id() {
        return enter_spot_id;
    }

    public void setEnter_spot_id(int enter_spot_id) {
        this.enter_spot_id = enter_spot_id;
    }

    public String getIn_china() {
        return in_china;
    }

    public void setIn_china(String in_china) {
        this.in_china = in_china;
    }

    public SingleCityBean getCity() {
        return city;
    }

    public void setCity(SingleCityBean city) {
        this.city = city;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }

    public int getSpots_count() {
        return spots_count;
    }

    public void setSpots_count(int spots_count) {
        this.spots_count = spots_count;
    }

    public ScenicInfoBean getInfo() {
        return info;
    }

    public void setInfo(ScenicInfoBean info) {
        this.info = info;
    }

    public int getIs_auto_nav() {
        return is_auto_nav;
    }

    public int getId() {
        return id;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getMap_type() {
        return map_type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getTh_name() {
        return th_name;
    }

    public String getThumbnail_id() {
        return thumbnail_id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public String getMap_pic() {
        return map_pic;
    }

    public void setMap_pic(String map_pic) {
        this.map_pic = map_pic;
    }

    public String getAddress() {
        return address;
    }

    public String getEn_address() {
        return en_address;
    }

    public String getTh_address() {
        return th_address;
    }

    public String getLevel() {
        return level;
    }

    /**
     * On the first call with audios null, this stores a new ArrayList, so adding to the returned
     * list changes the bean. A later setAudios(null) only clears the field, and the next call
     * creates a fresh list again.
     */
    public List<AudioBean> getAudios() {
        if (audios == null) {
            audios = new ArrayList<>();
        }
        return audios;
    }

    /**
     * Uses the same lazy pattern as getAudios: a missing markers becomes a default MarkersBean
     * that stays in the field, so later toString output shows that object instead of null.
     */
    public MarkersBean getMarkers() {
        if (markers == null) {
            markers = new MarkersBean();
        }
        return markers;
    }

    public List<TileBean> getTitles() {
        if (tiles == null) {
            tiles = new ArrayList<>();
        }
        return tiles;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPics(List<PicBean> pics) {
        this.pics = pics;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setThumbnail_id(String thumbnail_id) {
        this.thumbnail_id = thumbnail_id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setAudios(List<AudioBean> audios) {
        this.audios = audios;
    }

    public double getRight_bottom_lat() {
        return right_bottom_lat;
    }

    public double getRight_bottom_lng() {
        return right_bottom_lng;
    }

    public double getLeft_top_lat() {
        return left_top_lat;
    }

    public double getLeft_top_lng() {
        return left_top_lng;
    }

    /**
     * Returns a default CenterPointBean when none was set, and keeps it, so callers never see
     * null. Because of this, a missing center cannot be told apart from a supplied one by a null
     * check.
     */
    public CenterPointBean getCenter_point() {
        if (center_point == null) {
            center_point = new CenterPointBean();
        }
        return center_point;
    }

    /**
     * Unlike the lazy getters, this has no default, so it returns null when the payload omits
     * tiles_level; check it before calling getHost() or getMax_level().
     */
    public TilesLevel getTiles_level() {
        return tiles_level;
    }

    public SingleCountryBean getCountry() {
        return country;
    }

    public void setTiles(List<TileBean> tiles) {
        this.tiles = tiles;
    }

    public void setCountry(SingleCountryBean country) {
        this.country = country;
    }

    public List<TileBean> getTiles() {
        return tiles;
    }

    @Override
    public String toString() {
        // Prints only some of the fields; price, center_point, areas, city, country and the corner
        // coordinates are left out. city_id, map_type and is_fav are ints but are shown inside
        // quotes, for example city_id='12'.
        return "ScenicDetailBean{" +
                "id=" + id +
                ", pics='" + pics + '\'' +
                ", city_id='" + city_id + '\'' +
                ", map_type='" + map_type + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", name='" + name + '\'' +
                ", en_name='" + en_name + '\'' +
                ", th_name='" + th_name + '\'' +
                ", thumbnail_id='" + thumbnail_id + '\'' +
                ", short_intro='" + short_intro + '\'' +
                ", intro='" + intro + '\'' +
                ", intro_pic_id='" + intro_pic_id + '\'' +
                ", normal_price='" + normal_price + '\'' +
                ", ticket_price='" + ticket_price + '\'' +
                ", sequence='" + sequence + '\'' +
                ", tel='" + tel + '\'' +
                ", address='" + address + '\'' +
                ", en_address='" + en_address + '\'' +
                ", th_address='" + th_address + '\'' +
                ", level='" + level + '\'' +
                ", map_thumbnail='" + map_thumbnail + '\'' +
                ", map_level='" + map_level + '\'' +
                ", is_fav='" + is_fav + '\'' +
                ", audios='" + audios + '\'' +
                ", makers=" + markers +
                ", titles=" + tiles +
                '}';
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * Static nested and Serializable, holding a tile host and level bounds; max_level is an int,
     * so a missing value reads as 0.
     */
    public static class TilesLevel implements Serializable {
        private String host;

        private int max_level;
        private int min_level;

        public int getMax_level() {
            return max_level;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }
    }
}
