/*
 * Paged exhibition query filled through setters, filtered by ttype and up to four place ids: zone,
 * country, province and city. Any string filter left unset stays null, and the page values stay 0.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 展览列表，按洲、国家、省或城市筛选
 */
public class ExhibitionRequest extends BaseRequestBean {

    /**
     * The field is spelled ttype, not type, and its setter keeps that spelling.
     */
    private String ttype;
    private int page;
    private int page_size;
    private String zone_id;
    private String country_id;
    private String city_id;
    private String province_id;

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

}
