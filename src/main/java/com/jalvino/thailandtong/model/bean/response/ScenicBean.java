/*
 * Scenic spot model extending BaseScenicBean. It carries ids, names, intro text, map and
 * coordinate data, audio, area, category and inside-scenic lists, pricing strings and exhibition
 * details. It implements the base accessors such as getId, getName, getLat, getLng, getIndex and
 * the checked flag. It parcels itself through writeToParcel, the protected Parcel constructor and
 * CREATOR: 47 values are written in a fixed sequence, and the constructor reads them back one for
 * one. name is inherited rather than declared here, and it is parcelled near the end together with
 * place.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ScenicBean extends BaseScenicBean {
    private int id;// 景点id
    private String en_name;
    private String buy_url;// 购票链接
    private String th_name;
    private String short_intro;// 景点简介
    private String intro;// 景点简介
    private String intro_pic_id;// 景点介绍图片id
    private String cate_id;// 景点类型id
    private int city_id;// 景点城市id
    private String country_id;// 国家id
    private String map_pic;
    private int is_hot;// 热门推荐标志
    private int map_type;// 景点地图的类型
    private double lat;
    private double lng;// 经度
    private int is_auto_nav;// 是否自动讲解
    private String is_ai_available;// 是否支持AI
    /**
     * The list fields start as empty ArrayLists for instances built by either public constructor.
     * The Parcel constructor also creates fresh lists before readList fills them.
     */
    private List<AudioBean> audios = new ArrayList<>();
    private int audios_count;
    private List<AreaBean> areas = new ArrayList<>();
    private List<CateBean> cate = new ArrayList<>();
    private int spots_count;
    private int index;
    /**
     * Backs is_Checked and setIs_Checked, and is parcelled as a single byte: 1 for true, 0 for
     * false.
     */
    private boolean is_checked;// 是否选中
    private String price;
    private int has_pay;
    private CenterPointBean center_point;
    private String sell_price;
    private String is_museum;
    private String audio_time;
    private String audio_id;
    private String bpots_cnt;
    private BroadCastPointBean intro_broadcast_point;
    private List<InsideScenicBean> inside_scenics = new ArrayList<>();
    private String is_museum_online;
    private String is_guider_available;
    int is_simple_scenic;
    private int listen_count;
    private String tag;
    private String time_desc;
    private String writer;
    private String main_pic;
    private String start_time;
    private String end_time;
    private String exhibition_address;

    public String getPlace() {
        return place;
    }

    /**
     * Package-private and declared after its getter; it is the last value parcelled, right after
     * name.
     */
    String place;

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public void setExhibition_address(String exhibition_address) {
        this.exhibition_address = exhibition_address;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getMain_pic() {
        return main_pic;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getListen_count() {
        return listen_count;
    }


    public int getIs_simple_scenic() {
        return is_simple_scenic;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public String getIs_guider_available() {
        return is_guider_available;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getIs_ai_available() {
        return is_ai_available;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setMap_pic(String map_pic) {
        this.map_pic = map_pic;
    }

    public String getMap_pic() {
        return map_pic;
    }

    public int getIs_auto_nav() {
        return is_auto_nav;
    }

    public CenterPointBean getCenter_point() {
        return center_point;
    }

    public String getPrice() {
        return price;
    }

    public int getHas_pay() {
        return has_pay;
    }

    @Override
    public boolean is_Checked() {
        return is_checked;
    }

    @Override
    public void setIs_Checked(boolean selected) {
        is_checked = selected;
    }

    /**
     * Returns short_intro, so any address read through this base-class accessor is the short
     * introduction text.
     */
    @Override
    public String getAdress() {
        return short_intro;
    }

    /**
     * Returns the position set by the constructor or setIndex; it is the 23rd value parcelled.
     */
    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets only the given fields; every other field keeps its initializer value or Java default
     * (0, null, false). name is assigned on the inherited field.
     */
    public ScenicBean(String name, int id, String intro_pic_id, int map_type, double lat, double lng, int index,
                      boolean is_checked, String short_intro) {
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

    public int getSpots_count() {
        return spots_count;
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

    public String getShort_intro() {
        return short_intro;
    }

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public List<AudioBean> getAudios() {
        return audios;
    }

    public int getAudios_count() {
        return audios_count;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public int getMap_type() {
        return map_type;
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
     * The picture URL reported to base-class callers is intro_pic_id, the same value that
     * getIntro_pic_id returns.
     */
    @Override
    public String getPicUrl() {
        return this.intro_pic_id;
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

    /**
     * Leaves every field at its initializer or default value: the lists are empty, numbers are 0
     * and strings are null.
     */
    public ScenicBean() {
    }

    /**
     * This order is the wire format: each write pairs with the read at the same position in the
     * Parcel constructor. For example, the 18th value is the audios list and the 27th is
     * center_point. Any added field must be placed at the same point in both methods, or every
     * later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.en_name);
        dest.writeString(this.buy_url);
        dest.writeString(this.th_name);
        dest.writeString(this.short_intro);
        dest.writeString(this.intro);
        dest.writeString(this.intro_pic_id);
        dest.writeString(this.cate_id);
        dest.writeInt(this.city_id);
        dest.writeString(this.country_id);
        dest.writeString(this.map_pic);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.map_type);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.is_auto_nav);
        dest.writeString(this.is_ai_available);
        // writeList writes each element with writeValue, so AudioBean, AreaBean and CateBean
        // elements must be types Parcel can write, such as Parcelable or Serializable.
        dest.writeList(this.audios);
        dest.writeInt(this.audios_count);
        dest.writeList(this.areas);
        dest.writeList(this.cate);
        dest.writeInt(this.spots_count);
        dest.writeInt(this.index);
        // Stored as one byte, 1 or 0; the constructor turns any non-zero byte back into true.
        dest.writeByte(this.is_checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.price);
        dest.writeInt(this.has_pay);
        // center_point and intro_broadcast_point are copied with Java serialization rather than
        // field-by-field Parcel writes. A null value is written as null and read back as null.
        dest.writeSerializable(this.center_point);
        dest.writeString(this.sell_price);
        dest.writeString(this.is_museum);
        dest.writeString(this.audio_time);
        dest.writeString(this.audio_id);
        dest.writeString(this.bpots_cnt);
        dest.writeSerializable(this.intro_broadcast_point);
        dest.writeList(this.inside_scenics);
        dest.writeString(this.is_museum_online);
        dest.writeString(this.is_guider_available);
        dest.writeInt(this.is_simple_scenic);
        dest.writeInt(this.listen_count);
        dest.writeString(this.tag);
        dest.writeString(this.time_desc);
        dest.writeString(this.writer);
        dest.writeString(this.main_pic);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.exhibition_address);
        // name, inherited from BaseScenicBean, is written explicitly here and followed by place.
        // The constructor reads them as its final two values.
        dest.writeString(this.name);
        dest.writeString(this.place);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel read for read. Each list is replaced with a new ArrayList before
     * readList, because readList appends into the list it is given.
     */
    protected ScenicBean(Parcel in) {
        this.id = in.readInt();
        this.en_name = in.readString();
        this.buy_url = in.readString();
        this.th_name = in.readString();
        this.short_intro = in.readString();
        this.intro = in.readString();
        this.intro_pic_id = in.readString();
        this.cate_id = in.readString();
        this.city_id = in.readInt();
        this.country_id = in.readString();
        this.map_pic = in.readString();
        this.is_hot = in.readInt();
        this.map_type = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.is_auto_nav = in.readInt();
        this.is_ai_available = in.readString();
        this.audios = new ArrayList<AudioBean>();
        // AudioBean's class loader resolves the element classes; the other lists pass their own
        // element class loaders the same way.
        in.readList(this.audios, AudioBean.class.getClassLoader());
        this.audios_count = in.readInt();
        this.areas = new ArrayList<AreaBean>();
        in.readList(this.areas, AreaBean.class.getClassLoader());
        this.cate = new ArrayList<CateBean>();
        in.readList(this.cate, CateBean.class.getClassLoader());
        this.spots_count = in.readInt();
        this.index = in.readInt();
        this.is_checked = in.readByte() != 0;
        this.price = in.readString();
        this.has_pay = in.readInt();
        // readSerializable returns a Serializable, so this cast must match the type written at the
        // same position.
        this.center_point = (CenterPointBean) in.readSerializable();
        this.sell_price = in.readString();
        this.is_museum = in.readString();
        this.audio_time = in.readString();
        this.audio_id = in.readString();
        this.bpots_cnt = in.readString();
        this.intro_broadcast_point = (BroadCastPointBean) in.readSerializable();
        this.inside_scenics = new ArrayList<InsideScenicBean>();
        in.readList(this.inside_scenics, InsideScenicBean.class.getClassLoader());
        this.is_museum_online = in.readString();
        this.is_guider_available = in.readString();
        this.is_simple_scenic = in.readInt();
        this.listen_count = in.readInt();
        this.tag = in.readString();
        this.time_desc = in.readString();
        this.writer = in.readString();
        this.main_pic = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.exhibition_address = in.readString();
        name = in.readString();
        place = in.readString();
    }

    /**
     * Android finds this public static field by name to unparcel a ScenicBean; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<ScenicBean> CREATOR = new Parcelable.Creator<ScenicBean>() {
        @Override
        public ScenicBean createFromParcel(Parcel source) {
            return new ScenicBean(source);
        }

        @Override
        public ScenicBean[] newArray(int size) {
            return new ScenicBean[size];
        }
    };
}
