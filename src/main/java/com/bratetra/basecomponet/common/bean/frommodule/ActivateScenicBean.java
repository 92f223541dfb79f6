/*
 * Describes one scenic site with its names, coordinates, pricing, counts and nested audios, areas
 * and categories, plus client state such as download progress and status, distance and selection.
 * It fulfils the BaseScenicBean contract by mapping those getters onto these fields. There are two
 * independent selection flags. is_checked backs isIs_checked, is_Checked, getChecked,
 * setIs_checked and setIs_Checked. isChecked is read by isChecked and written by setChecked and
 * setIsChecked, so writing one flag leaves the other unchanged.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import com.bratetra.basecomponet.audioPlayer.AudioBean;

import java.util.ArrayList;
import java.util.List;

public class ActivateScenicBean extends BaseScenicBean {
    private int id;
    private  String en_name;
    private  String th_name;
    private  String price;
    private  double lat;
    private  double lng;
    private  int map_type;
    private  String intro;
    private float progress;//下载进度
    private float distance;
    private boolean isChecked;
    /**
     * Separate from isChecked above; see the accessors that name it.
     */
    private boolean is_checked;
    private String cate_id;
    private String intro_pic_id;
    private int city_id;
    private  int audios_count;
    private  int spots_count;
    public String address;
    private String is_ai_available;
    private int listen_count;

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    /**
     * Package-private, unlike the other fields; code outside the package reaches it only through
     * its getter and setter.
     */
    int is_simple_scenic;
    private String is_museum;
    private String is_museum_online;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public void setIs_museum_online(String is_museum_online) {
        this.is_museum_online = is_museum_online;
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

    public String getIs_ai_available() {
        // A missing value reads as "0", so this getter never returns null.
        return is_ai_available ==null?"0":is_ai_available;
    }

    public void setIs_ai_available(String is_ai_available) {
        this.is_ai_available = is_ai_available;
    }

    /**
     * Returns the same field as getAddress; this spelling is the one the BaseScenicBean contract
     * uses.
     */
    @Override
    public String getAdress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String data_url;

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    private int zip_size;

    public int getZip_size() {
        return zip_size;
    }

    public void setZip_size(int zip_size) {
        this.zip_size = zip_size;
    }

    private CenterPointBean center_point;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    /**
     * Separate from the flat lat and lng fields, which is what getLat and getLng return.
     */
    public CenterPointBean getCenter_point() {
        return center_point;
    }

    public void setCenter_point(CenterPointBean center_point) {
        this.center_point = center_point;
    }

    public String countryName;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    private int countryId;
    private  int has_pay;
    private  int is_auto_nav;



    public int getHas_pay() {
        return has_pay;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String buy_url;


    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }


    /**
     * Reads is_checked, the same flag as isIs_checked and getChecked.
     */
    @Override
    public boolean is_Checked() {
        return is_checked;
    }

    @Override
    public void setIs_Checked(boolean is_checked) {
         this.is_checked = is_checked;
    }

    /**
     * Returns the value stored by setIndex, or 0 until one is set.
     */
    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;


    /**
     * id : 1
     * name : 大阪市立东洋陶瓷美术馆
     * intro : 大阪市立东洋陶瓷美术馆从大阪市的历史上看，是从日本近代化初期逐渐变为日本第二大城市及日本的工业城市。而到现在又成为以国际城市为目标的城市。大阪市从盛开樱花的大阪城是顽强的生命力和不屈的奋斗精神的象征。与春夏秋冬季节景色变换相呼应的公园和城市空间里，有平和的日本美的传统和现代植根于都市的文化。
     * <p/>
     * center_point : {"lat":"34.686586","lng":"135.529921"}
     * intro_pic_id : aa4a0111b0a8fde892379e6262e846fe
     */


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

    /**
     * name is not declared in this class, so this is the field inherited from BaseScenicBean.
     */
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



    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }



    /**
     * Both lists start empty. audios is also guarded against null by its getter and setter, but
     * areas is not.
     */
    private List<AudioBean> audios = new ArrayList<>();
    private List<AreaBean> areas = new ArrayList<>();

    /**
     * If the field is null, stores and returns a new empty list, so the result is never null and
     * items added to it stay on this bean.
     */
    public List<AudioBean> getAudios() {
        if (audios == null) {
            audios = new ArrayList<>();
        }
        return audios;
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setAudios(List<AudioBean> audios) {
        if (audios != null) {
            this.audios = audios;
        }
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
     * Unlike setAudios, this accepts null, after which getAreas returns null.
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
     * The picture reference is the intro_pic_id value, passed through unchanged.
     */
    @Override
    public String getPicUrl() {
        return intro_pic_id;
    }

    /**
     * Reports is_checked, not the separate isChecked flag.
     */
    @Override
    public boolean getChecked(){
        return is_checked;
    }

    public void setMap_type(int map_type) {
        this.map_type = map_type;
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
     * There is no null guard, so getCate returns whatever was set, including null.
     */
    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    private List<CateBean> cate = new ArrayList<>();

    /**
     * Starts at 7 from the field initializer and stays there until setDownloadStatus changes it.
     */
    public int getDownloadStatus() {
        return downloadStatus;
    }

    public float getProgress() {
        return progress;
    }

    public float getDistance() {
        return distance;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Writes isChecked, the same flag as setChecked; is_checked is not touched.
     */
    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getIs_museum() {
        return is_museum;
    }

    public void setIs_museum(String is_museum) {
        this.is_museum = is_museum;
    }

    //下载状态
    private int downloadStatus = 7;


}
