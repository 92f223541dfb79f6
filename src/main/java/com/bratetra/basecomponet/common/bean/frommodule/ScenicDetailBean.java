/*
 * Holds the full detail record of one scenic entry: coordinates and map bounds, tiles and zoom,
 * names and addresses in several languages, prices, pictures, audios, routes, goods, and the
 * related city and country beans. It implements Serializable, as does its nested TilesLevel, so
 * instances can go through Java serialization as long as every object they reference is
 * serializable too. Several fields, such as the map bounds, zoom and tiles_level, have only
 * getters, so they keep their defaults unless filled without this class's methods. Four getters
 * create and store a default object on first read instead of returning null. TransformScenicbean
 * reads this bean to build an ActivateScenicBean.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import com.bratetra.basecomponet.audioPlayer.AudioBean;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
import com.bratetra.basecomponet.showBigPhoto.PicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScenicDetailBean implements Serializable {
    /**
     * Read and written through getRoutes and setRoutes. It starts as an empty list, but setRoutes
     * stores null if given.
     */
    private ArrayList<Route> route = new ArrayList<>();
    private ScenicInfoBean info;
    private Good goods;
    private SingleCityBean city;
    private String lable_name;
    /**
     * Starts as an empty list; setAreas stores any reference, null included.
     */
    private List<AreaBean> areas = new ArrayList<>();
    private int id;
    private int enter_spot_id;
    private String sequence;
    private List<PicBean> pics;
    private int city_id;
    private int map_type;
    private double lat;
    private double lng;
    private String name;
    private String en_name;
    private String th_name;
    private String thumbnail_id;
    private String in_china;
    private String short_intro;
    private String intro;
    private String intro_pic_id;
    private String normal_price;
    private String price;
    private String is_ai_available;
    private int is_auto_nav;
    private String map_pic;
    private String tel;
    private String address;
    private String en_address;
    private String th_address;
    private String level;
    /**
     * Corner coordinates of the map bounds. There are no setters for these four fields here, so
     * they read 0.0 unless assigned some other way.
     */
    private double left_top_lat;
    private double left_top_lng;
    private double right_bottom_lat;
    private double right_bottom_lng;
    private SingleCountryBean country;
    private String map_thumbnail;
    private String map_level;
    private int is_fav;
    private List<AudioBean> audios;
    private MarkersBean markers;
    private List<TileBean> tiles;
    private String ticket_price;
    private TilesLevel tiles_level;
    private CenterPointBean center_point;
    private int zoom;

    /**
     * false until setUnlock(true) is called.
     */
    private boolean unlock;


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

    private int spots_count;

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

    public String getIs_ai_available() {
        return is_ai_available;
    }

    public void setIs_ai_available(String is_ai_available) {
        this.is_ai_available = is_ai_available;
    }

    /**
     * Static nested class holding the tile level range and host. Being static, it holds no
     * reference to an enclosing ScenicDetailBean, and it implements Serializable so a detail bean
     * containing it can be serialized.
     */
    public static class TilesLevel implements Serializable {
        private int max_level;
        private int min_level;
        private String host;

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

    /**
     * Package-private with no initial value, so getIs_cyrerix_available returns null until it is
     * set.
     */
    String is_cyrerix_available;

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

    public String getShort_intro() {
        return short_intro;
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
     * When audios is null, creates an empty list and stores it, so the result is never null and
     * items added to it stay in the bean. TransformScenicbean's copy of audios therefore never
     * receives null from here.
     */
    public List<AudioBean> getAudios() {
        if (audios == null)
            audios = new ArrayList<>();
        return audios;
    }

    /**
     * Same lazy default as getAudios: a missing markers object is replaced by a new empty
     * MarkersBean that is kept in the field.
     */
    public MarkersBean getMarkers() {
        if (markers == null)
            markers = new MarkersBean();
        return markers;
    }

    /**
     * Lazy accessor for tiles that creates and stores an empty list on first use. getTiles, by
     * contrast, returns the field unchanged and may return null.
     */
    public List<TileBean> getTitles() {
        if (tiles == null)
            tiles = new ArrayList<>();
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
     * Creates and stores a new CenterPointBean when none is set, so callers always get an object
     * and changes to it persist in this bean.
     */
    public CenterPointBean getCenter_point() {
        if (center_point == null)
            center_point = new CenterPointBean();
        return center_point;
    }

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

    /**
     * Returns tiles exactly as stored, null included. Use getTitles when a non-null list is
     * needed.
     */
    public List<TileBean> getTiles() {
        return tiles;
    }

    public ArrayList<Route> getRoutes() {
        return route;
    }

    public void setRoutes(ArrayList<Route> route) {
        this.route = route;
    }

    public Good getGoods() {
        return goods;
    }

    public void setGoods(Good goods) {
        this.goods = goods;
    }

    /**
     * Reads audios, markers and tiles straight from the fields, so it prints null for them rather
     * than triggering the getters' lazy defaults. Several fields, such as route, info, goods,
     * city, country, areas, price and unlock, are not printed, and numbers like city_id appear in
     * single quotes.
     */
    @Override
    public String toString() {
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

    /**
     * zoom has no setter in this class, so this returns 0 unless the field was filled another way.
     */
    public int getZoom() {
        return zoom;
    }


    /**
     * Package-private with no initial value, so getCyrerix_info returns null until setCyrerix_info
     * is called.
     */
    MuseumBean cyrerix_info;

    public MuseumBean getCyrerix_info() {
        return cyrerix_info;
    }

    public void setCyrerix_info(MuseumBean cyrerix_info) {
        this.cyrerix_info = cyrerix_info;
    }

    public String getIs_cyrerix_available() {
        return is_cyrerix_available;
    }

    public void setIs_cyrerix_available(String is_cyrerix_availabl) {
        this.is_cyrerix_available = is_cyrerix_availabl;
    }
}
