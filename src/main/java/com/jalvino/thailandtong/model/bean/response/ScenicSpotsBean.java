/*
 * Holds one spot inside a scenic area: id, name and intro, coordinates, audio count, type, lock
 * and listen flags, and nested floors and broadcast points. ScenicDetailBean lists such spots as
 * trial_spots.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 景点Bean
 */

public class ScenicSpotsBean implements Serializable {


    /**
     * id : 1
     * name : 景点1
     * lng : 112.947032
     * lat : 28.221886
     * intro : 介绍1
     * icon_url : /icon1.png
     * pics : [{"src":"/banner.png","thumbnail":"/banner.png"},{"thumbnail":"/banner.png","src":"/banner1.png"}]
     * audio : {"total_audio_count":24,"name":"名字","id":1}
     * "thumbnail_id": "bca1fad2be934f2c501dc2d07a84f636.jpg",
     * "sequence": 0,
     * "type": "normal",
     * "pid": "0",
     * "inside_scenic": {
     * "id": "",
     * "type": "",
     * "name": "",
     * "lng": ,
     * "lat":
     * }
     */

    private int id;
    private String name;
    private String intro;
    private double lng;
    private double lat;
    private String icon_url;
    private String thumbnail_id;
    private int total_audio_count;
    private String pic_id, pics;
    private String sequence, type;
    private String pid;
    private int inside_type;
    /**
     * Starts at -1, a value outside the 1 and 0 described, and keeps it unless the field is
     * assigned; there is no setter.
     */
    private int can_listen = -1;//1可以听景点（绿色） 0 不可以听点（灰色）
    /**
     * Local lock flag defaulting to false, set through setIsLocked and read through isLocked.
     */
    private boolean isLocked = false;
    private List<FloorBean> inside_scenic;//景区内的信息
    private List<BroadCastPointBean> broadcast_points;
    /**
     * Position set by callers through setIndex; starts at 0.
     */
    private int index;
    /**
     * No setter; read through getMust_listen, and 0 until assigned.
     */
    private int must_listen;
    boolean from_museum = false;//是否从博物馆点击进来的

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public int getTotal_audio_count() {
        return total_audio_count;
    }

    /**
     * Replaces a null list with an empty one and stores it, so callers can add floors or iterate
     * without a null check.
     */
    public List<FloorBean> getInside_scenic() {
        if (inside_scenic == null) {
            inside_scenic = new ArrayList<>();
        }
        return inside_scenic;
    }

    public int getInside_type() {
        return inside_type;
    }

    /**
     * Same lazy fill as getInside_scenic, here for broadcast points.
     */
    public List<BroadCastPointBean> getBroadcast_points() {
        if (broadcast_points == null) {
            broadcast_points = new ArrayList<>();
        }
        return broadcast_points;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCan_listen() {
        return can_listen;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public int getMust_listen() {
        return must_listen;
    }

    public boolean isFrom_museum() {
        return from_museum;
    }

    public void setFrom_museum(boolean from_museum) {
        this.from_museum = from_museum;
    }
}
