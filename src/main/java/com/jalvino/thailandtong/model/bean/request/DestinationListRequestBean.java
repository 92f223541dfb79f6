/*
 * Query for the scenic areas under a place, filled through setters: city, province and country ids
 * plus a type. Each is left null when not set.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 目的地的景区列表
 */
public class DestinationListRequestBean extends BaseRequestBean {

    private String city_id;
    private String province_id;
    private String country_id;
    private String type;

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setType(String type) {
        this.type = type;
    }

}
