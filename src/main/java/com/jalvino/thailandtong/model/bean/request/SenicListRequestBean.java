/*
 * Scenic list request holding paging, location, category, keyword and source filters. Most setters
 * take ints and store their decimal text, so the fields are strings, e.g. setPage(2) stores "2".
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class SenicListRequestBean extends BaseRequestBean {

    private String page;//（1，2，3，4，5...）
    private String page_size;
    private String country_id;
    private String city_id;
    private String province_id;
    /**
     * Starts as "3"; setRequest_type replaces it with the given int as text.
     */
    private String request_type = "3";//请求类型
    private String cate;//小分类ID
    /**
     * cate_id stays an int while cate is stored as text, so the two category setters store their
     * values differently.
     */
    private int cate_id;
    private String keyword;
    private String banner;
    private String from = "";//来源APP
    private String limit = "";//格式为offset,rows
    private String access_token;
    private String package_name;


    /**
     * Converts page and pageSize to text; every other field keeps its default, including
     * request_type "3" and from and limit as empty strings.
     */
    public SenicListRequestBean(int page, int pageSize,String keyword) {
        this.page = page+"";
        this.page_size = pageSize+"";
        this.keyword = keyword;
    }

    public SenicListRequestBean() {
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id + "";
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id + "";
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type + "";
    }

    public void setBanner(int banner) {
        this.banner = banner + "";
    }

    public void setPage(int page) {
        this.page = page + "";
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size + "";
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCate(int cate) {
        this.cate = cate + "";
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * Unlike the country and city setters, this takes the id already as a string.
     */
    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
}
