/*
 * Reverse-geocoding request with latitude, longitude and a city name.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class Reverse_GeoRequest extends BaseRequestBean {

    private String lat;
    private String lng;
    private String city_name;

    /**
     * Takes longitude first and latitude second, the reverse of the field order.
     */
    public Reverse_GeoRequest(String lng, String lat, String city_name) {
        this.lng = lng;
        this.lat = lat;
        this.city_name = city_name;
    }
}
