/*
 * Groups the markers of a scenic map into two lists: spots as ScenicSpotsBean items and pois as
 * ScenicPoint groups. Each ScenicPoint names a category by type and name and owns its
 * ScenicPointData entries. Each entry carries a label id, a type, a name, an icon address and a
 * position. Only spots, and the lat and lng of an entry, have setters, so those are the only parts
 * a caller can replace or adjust after the data is read.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 景区地图上的标记：景点和设施（pois）
 */
public class MarkersBean implements Serializable {

    private List<ScenicSpotsBean> spots;
    /**
     * Has no setter.
     */
    private List<ScenicPoint> pois;

    public List<ScenicSpotsBean> getSpots() {
        return spots;
    }

    public void setSpots(List<ScenicSpotsBean> spots) {
        this.spots = spots;
    }

    public List<ScenicPoint> getPois() {
        return pois;
    }

    public static class ScenicPoint implements Serializable {

        private int type;
        private String name;
        /**
         * The entries belonging to this group; stays null unless filled in.
         */
        private List<ScenicPointData> pois_data;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public List<ScenicPointData> getPois_data() {
            return pois_data;
        }

    }

    public static class ScenicPointData implements Serializable {

        private int lable_id;
        private int type;
        private String name;
        private String icon_pic_url;
        private double lat;
        private double lng;

        public int getLable_id() {
            return lable_id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon_pic_url() {
            return icon_pic_url;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

    }
}
