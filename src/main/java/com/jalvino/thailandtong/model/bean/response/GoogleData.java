/*
 * Place search result holding a name, place id, nearby address, phone and distance, plus a nested
 * Location with double lat and lng. Every field is read-only and comes from deserialization.
 * distance is an int, so missing data reads as 0 and fractions cannot be held.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 地图搜索的一个地点
 */
public class GoogleData implements Serializable {

    private String name;
    /**
     * Null when absent, so check getLocation before reading lat and lng.
     */
    private Location location;
    private String place_id;
    private String vicinity;
    private String phone;
    private int distance;

    public String getName() {
        return name;
    }

    public String getPlace_id() {
        return place_id;
    }

    /** The address near the place. */
    public String getVicinity() {
        return vicinity;
    }

    public String getPhone() {
        return phone;
    }

    /** Metres from the point searched around. */
    public int getDistance() {
        return distance;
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
