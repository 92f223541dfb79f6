/*
 * Collects scenic-list query settings as strings, converting each int setter argument by string
 * concatenation. Fields that are never set stay null, except request_type. The paging constructor
 * fills page, page_size and keyword; the no-argument one leaves them null. The constants give the
 * int codes for banner modes and query types.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class SenicListRequestBean extends BaseRequestBean {

    private String keyword;
    private String cate;
    /**
     * Starts as "3", the same value as REQUEST_TYPE_NORMAL, so a bean that never calls
     * setRequest_type still carries a type.
     */
    private String request_type="3";
    private String page;
    private String page_size;
    private String package_name;
    private String country_id;
    private String city_id;
    private String banner;
    private String access_token;

    public SenicListRequestBean(){
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Paging values are stored as text: page 2 with size 20 becomes "2" and "20".
     */
    public SenicListRequestBean(int page, int page_size, String keyword){
        this.page = ""+page;
        this.page_size = ""+page_size;
        this.keyword = keyword;
    }

    public static final int STRATEGY_BANNER=2;//旅游攻略有banner
    public static final int FIRST_PAGE_BANNER=1;//第一页有banner,第二页没有
    public static final int NO_BANNER=0;//没有Banner

    /**
     * 景点查询的三种方式
     */
    public static final int REQUEST_TYPE_HOT = 1;//热门（国家默认景点/热门景点）
    public static final int REQUEST_TYPE_NEWEST = 2;//最新
    public static final int REQUEST_TYPE_NORMAL = 3;//一般查询

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setCountry_id(int country_id) {
        this.country_id = ""+country_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = ""+city_id;
    }

    public void setRequest_type(int request_type) {
        this.request_type = ""+request_type;
    }

    /**
     * The mode is kept as text, so FIRST_PAGE_BANNER is stored as "1".
     */
    public void setBanner(int banner) {
        this.banner = ""+banner;
    }

    public void setPage(int page) {
        this.page = ""+page;
    }

    public void setPage_size(int page_size) {
        this.page_size = ""+page_size;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    /**
     * Like the other int setters, setCate(5) stores "5"; keyword is the only filter taken as given
     * text.
     */
    public void setCate(int cate) {
        this.cate = ""+cate;
    }

}
