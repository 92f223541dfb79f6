/*
 * One serializable point on a route. lat and lng are text and can be changed, while spot_id can
 * only be read here.
 */
package com.jalvino.thailandtong.model.bean.request;

import java.io.Serializable;

/**
 * 路线上的一个点，spot_id 为空时只是拐点
 */
public class RouteNode implements Serializable {

    private String spot_id;
    private String lat;
    private String lng;

    public String getSpot_id() {
        return spot_id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

}
