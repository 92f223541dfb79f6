package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 地图搜索的一个地点
 */
public class GoogleData implements Serializable {

    private String name;
    private Location location;

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public static class Location implements Serializable {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

    }
}
