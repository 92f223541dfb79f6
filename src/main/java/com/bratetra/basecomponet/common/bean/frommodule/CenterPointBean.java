/*
 * Holds a center latitude and longitude as doubles and a location_radius as a float, all
 * Serializable. Each one is read and written through its own getter and setter.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public class CenterPointBean implements Serializable {
    private double center_lat;
    private double center_lng;
    private float location_radius;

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

    public float getLocation_radius() {
        return location_radius;
    }

    public void setLocation_radius(float location_radius) {
        this.location_radius = location_radius;
    }
}
