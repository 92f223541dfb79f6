/*
 * Centre coordinates and a radius. The coordinates can be reset through setters, but the radius
 * can only be read and stays 0 when missing.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 景区中心点和定位半径（米）
 */
public class CenterPointBean implements Serializable {

    private double center_lat;
    private double center_lng;
    private int location_radius;

    public double getCenter_lat() {
        return center_lat;
    }

    public void setCenter_lat(double center_lat) {
        this.center_lat = center_lat;
    }

    public double getCenter_lng() {
        return center_lng;
    }

    public void setCenter_lng(double center_lng) {
        this.center_lng = center_lng;
    }

    public int getLocation_radius() {
        return location_radius;
    }

}
