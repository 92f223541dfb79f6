/*
 * Holds the detail of one scenic area as a serializable bean: plain, en_ and th_ names, location,
 * prices, media and audio lists, routes, purchase and favourite flags, and the tiled-map
 * description used with it. ScenicDetailResponseBean.Result carries one instance in its scenic
 * field. Nearly all members are plain getters and setters. getAudios, getMarkers, getTitles and
 * getCenter_point instead replace a null field with a new empty object and store it, so later
 * calls return that same object. The nested TilesLevel and metaData types hold tile level bounds,
 * a tile host, and row and column ranges keyed by string.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.jalvino.thailandtong.model.bean.Good;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
import com.bratetra.basecomponet.download.bean.ZipInfoBean;
import com.bratetra.basecomponet.showBigPhoto.VideoBean;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Java serialization writes every non-transient field, so any type added as a field here must also
 * be Serializable, or writing an instance throws NotSerializableException.
 */
public class ScenicDetailBean implements Serializable {

    private int id;
    private String en_name;
    private int map_type;
    private double lng;
    private String thumbnail_id;
    private String normal_price;
    private String intro_pic_id;
    private String name;
    private double lat;
    /**
     * Has no default, so getPics returns null until setPics or another assignment fills it; the
     * qualified name selects PicBean from the showBigPhoto package.
     */
    private List<com.bratetra.basecomponet.showBigPhoto.PicBean> pics;
    /**
     * Starts as an empty list and is read through getRoutes, so a freshly built instance yields an
     * empty list rather than null; there is no setter.
     */
    private ArrayList<Route> route = new ArrayList<>();
    private Good goods;
    private String in_china;
    private int city_id;
    private String short_intro, intro;
    private String ticket_price, sequence, tel;

    private String address;
    private String level, map_thumbnail;
    private String map_level;
    private int enter_spot_id;

    /**
     * Defaults to false and is read through getUnlock rather than an is-prefixed getter.
     */
    private boolean unlock;
    private String price;
    private String map_pic;
    private int zoom;
    /**
     * This and the other fields without an access modifier are package-private, so classes in this
     * package can read and write them directly, bypassing the getters.
     */
    MuseumBean cyrerix_info;
    String is_cyrerix_available;
    int is_fm_story;
    private String is_museum;
    private String audio_time, audio_id;
    private String bpots_cnt;
    private BroadCastPointBean intro_broadcast_point;//介绍播放点
    /**
     * Like cate and areas, starts as an empty list, so getInside_scenics on a new instance does
     * not return null; no setter replaces it.
     */
    private List<InsideScenicBean> inside_scenics = new ArrayList<>();
    int has_pay;
    /**
     * 增加数据 包含：是否授权 下载zip地址 是否有下载zip文件
     */
    private ZipInfoBean zip_info;
    MuseumResultResponse new_scenic_info;
    /**
     * Public, so other code may assign it directly; getShare_info returns this same field.
     */
    public ShareInfoAll share_info;
    /**
     * Defaults to the string "0" rather than null, so getIs_museum_online returns "0" until the
     * field is assigned.
     */
    private String is_museum_online = "0";
    private List<CateBean> cate = new ArrayList<>();
    int has_fav;//1 收藏 0为被收藏
    private String website;
    int pics_count;
    /**
     * No default, so getVods may return null; callers that iterate it need a null check.
     */
    private List<VideoBean> vods;
    int is_simple_scenic;//是否是单景点： 1 是， 0 否
    private String recruit_guider;//：景区是否招募向导： 1=是， 0=否
    GuiderBean guider_scenic_info;//景区向导招募信息
    GoodInfo product_info;
    String recruit_actor;//是否招募景区配音爱好者： 1=是， 0=否
    private String qj_url;
    private String vods_num;
    private String pics_num;

    private List<ScenicSpotsBean> trial_spots;
    private SingleCountryBean country;
    private SingleCityBean city;
    private List<AudioBean> audios;
    private List<AreaBean> areas = new ArrayList<>();
    private int spots_count;
    private ScenicInfoBean info;
    private MarkersBean markers;
    /**
     * Read two ways: getTiles returns the field as it is, possibly null, while getTitles first
     * stores an empty list when it is null.
     */
    private List<TileBean> tiles;
    private int map_height, map_width;
    /**
     * The left-top and right-bottom corner coordinates have getters only and stay 0.0 until a
     * value is stored in them.
     */
    private double right_bottom_lat, right_bottom_lng, left_top_lat,
            left_top_lng;
    private String is_ai_available;
    private int is_fav;//1已收藏 2未收藏
    private TilesLevel tiles_level;
    private int is_auto_nav;
    private CenterPointBean center_point;
    private String lable_name;

    public ZipInfoBean getZip_info() {
        return zip_info;
    }

    public String getVods_num() {
        return vods_num;
    }

    public String getPics_num() {
        return pics_num;
    }

    public String getQj_url() {
        return qj_url;
    }

    public String getRecruit_actor() {
        return recruit_actor;
    }

    public GoodInfo getProduct_info() {
        return product_info;
    }

    public GuiderBean getGuider_scenic_info() {
        return guider_scenic_info;
    }

    public List<ScenicSpotsBean> getTrial_spots() {
        return trial_spots;
    }

    public String getRecruit_guider() {
        return recruit_guider;
    }

    public ShareInfoAll getShare_info() {
        return share_info;
    }

    public MuseumResultResponse getNew_scenic_info() {
        return new_scenic_info;
    }

    public int getHas_pay() {
        return has_pay;
    }

    public void setHas_pay(int has_pay) {
        this.has_pay = has_pay;
    }

    public String getIs_museum() {
        return is_museum;
    }

    public String getBpots_cnt() {
        return bpots_cnt;
    }

    public void setBpots_cnt(String bpots_cnt) {
        this.bpots_cnt = bpots_cnt;
    }

    public BroadCastPointBean getIntro_broadcast_point() {
        return intro_broadcast_point;
    }

    public List<InsideScenicBean> getInside_scenics() {
        return inside_scenics;
    }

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

    public int getEnter_spot_id() {
        return enter_spot_id;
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

    public List<AreaBean> getAreas() {
        return areas;
    }

    public int getSpots_count() {
        return spots_count;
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

    public int getId() {
        return id;
    }

    public List<com.bratetra.basecomponet.showBigPhoto.PicBean> getPics() {
        return pics;
    }

    public int getCity_id() {
        return city_id;
    }

    /**
     * Builds a single-line dump by concatenating fields in a fixed order; string fields are
     * wrapped in single quotes, nested beans and lists print through their own toString, and a
     * null prints as null. A field added to the class shows up here only if a term for it is
     * added.
     */
    @Override
    public String toString() {
        return "ScenicDetailBean{" +
                "id=" + id +
                ", pics=" + pics +
                ", route=" + route +
                ", goods=" + goods +
                ", in_china='" + in_china + '\'' +
                ", city_id=" + city_id +
                ", map_type=" + map_type +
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
                ", enter_spot_id=" + enter_spot_id +
                ", unlock=" + unlock +
                ", price='" + price + '\'' +
                ", map_pic='" + map_pic + '\'' +
                ", zoom=" + zoom +
                ", cyrerix_info=" + cyrerix_info +
                ", is_cyrerix_available='" + is_cyrerix_available + '\'' +
                ", is_fm_story=" + is_fm_story +
                ", is_museum='" + is_museum + '\'' +
                ", audio_time='" + audio_time + '\'' +
                ", audio_id='" + audio_id + '\'' +
                ", bpots_cnt='" + bpots_cnt + '\'' +
                ", intro_broadcast_point=" + intro_broadcast_point +
                ", inside_scenics=" + inside_scenics +
                ", has_pay=" + has_pay +
                ", zip_info=" + zip_info +
                ", new_scenic_info=" + new_scenic_info +
                ", share_info=" + share_info +
                ", is_museum_online='" + is_museum_online + '\'' +
                ", cate=" + cate +
                ", has_fav=" + has_fav +
                ", website='" + website + '\'' +
                ", pics_count=" + pics_count +
                ", vods=" + vods +
                ", is_simple_scenic=" + is_simple_scenic +
                ", recruit_guider='" + recruit_guider + '\'' +
                ", guider_scenic_info=" + guider_scenic_info +
                ", product_info=" + product_info +
                ", recruit_actor='" + recruit_actor + '\'' +
                ", qj_url='" + qj_url + '\'' +
                ", trial_spots=" + trial_spots +
                ", country=" + country +
                ", city=" + city +
                ", audios=" + audios +
                ", areas=" + areas +
                ", spots_count=" + spots_count +
                ", info=" + info +
                ", markers=" + markers +
                ", tiles=" + tiles +
                ", map_height=" + map_height +
                ", map_width=" + map_width +
                ", right_bottom_lat=" + right_bottom_lat +
                ", right_bottom_lng=" + right_bottom_lng +
                ", left_top_lat=" + left_top_lat +
                ", left_top_lng=" + left_top_lng +
                ", is_ai_available='" + is_ai_available + '\'' +
                ", is_fav=" + is_fav +
                ", tiles_level=" + tiles_level +
                ", is_auto_nav=" + is_auto_nav +
                ", center_point=" + center_point +
                ", lable_name='" + lable_name + '\'' +
                '}';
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

    public void setTh_name(String th_name) {
        this.th_name = th_name;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEn_address() {
        return en_address;
    }

    public void setEn_address(String en_address) {
        this.en_address = en_address;
    }

    public String getTh_address() {
        return th_address;
    }

    public void setTh_address(String th_address) {
        this.th_address = th_address;
    }

    /**
     * Declared after the methods that use them; Java lets any method refer to a field declared
     * anywhere in its class, so the position has no effect.
     */
    private String en_address, th_address, th_name;

    /**
     * Lazily fills a null list: if audios is null, the first call stores a new empty ArrayList and
     * returns it, and later calls return that same list until setAudios replaces it, possibly with
     * null again.
     */
    public List<AudioBean> getAudios() {
        if (audios == null) {
            audios = new ArrayList<>();
        }
        return audios;
    }


    /**
     * Same lazy pattern as getAudios, creating a MarkersBean with its no-argument constructor, so
     * callers never see null but may get an object with default contents.
     */
    public MarkersBean getMarkers() {
        if (markers == null) {
            markers = new MarkersBean();
        }
        return markers;
    }

    /**
     * Returns the tiles field, first storing an empty list when it is null; getTiles reads the
     * same field without this step.
     */
    public List<TileBean> getTitles() {
        if (tiles == null) {
            tiles = new ArrayList<>();
        }
        return tiles;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPics(List<com.bratetra.basecomponet.showBigPhoto.PicBean> pics) {
        this.pics = pics;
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

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }


    /**
     * Accepts null; a following getAudios call then replaces it with an empty list.
     */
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
     * Lazy getter like getAudios: a null center_point is replaced by a new CenterPointBean, which
     * is stored and returned, so its contents are whatever that constructor leaves.
     */
    public CenterPointBean getCenter_point() {
        if (center_point == null) {
            center_point = new CenterPointBean();
        }
        return center_point;
    }


    public TilesLevel getTiles_level() {
        return tiles_level;
    }

    public SingleCountryBean getCountry() {
        return country;
    }

    /**
     * Unlike getTitles, this returns null when tiles was never filled, and it stores nothing.
     */
    public List<TileBean> getTiles() {
        return tiles;
    }

    /**
     * Returns the route list itself, typed as ArrayList, so a caller's changes to it change this
     * bean.
     */
    public ArrayList<Route> getRoutes() {
        return route;
    }

    public Good getGoods() {
        return goods;
    }

    public void setGoods(Good goods) {
        this.goods = goods;
    }

    public MuseumBean getCyrerix_info() {
        return cyrerix_info;
    }

    public int getIs_fm_story() {
        return is_fm_story;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public int getHas_fav() {
        return has_fav;
    }

    public List<VideoBean> getVods() {
        return vods;
    }

    public int getIs_simple_scenic() {
        return is_simple_scenic;
    }

    /**
     * Tile settings: integer bounds min_level and max_level, a host string and a meta map. Only
     * host has a setter; the other fields change only by assignment inside the class or by
     * deserialization.
     */
    public static class TilesLevel implements Serializable {

        private int max_level;
        private int min_level;
        private String host;
        /**
         * Maps a string key to a metaData row and column range; it has no default, so getMeta can
         * return null.
         */
        private Map<String, metaData> meta;

        public int getMin_level() {
            return min_level;
        }

        public int getMax_level() {
            return max_level;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public Map<String, metaData> getMeta() {
            return meta;
        }

        /**
         * Prints meta through Map.toString, which calls each metaData's toString; metaData does
         * not override it, so entries show as class name and hash code.
         */
        @Override
        public String toString() {
            return "TilesLevel{" +
                    "max_level=" + max_level +
                    ", min_level=" + min_level +
                    ", host='" + host + '\'' +
                    ", meta=" + meta +
                    '}';
        }

    }

    /**
     * Holds four integer bounds, minimum and maximum column and row, each 0 until set; it has
     * getters only and no toString override.
     */
    public static class metaData implements Serializable {
        private int max_col, min_col, max_row, min_row;

        public int getMin_row() {
            return min_row;
        }

        public int getMin_col() {
            return min_col;
        }

        public int getMax_row() {
            return max_row;
        }

        public int getMax_col() {
            return max_col;
        }
    }
}
