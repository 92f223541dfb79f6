/*
 * Serializable record of a saved scenic spot: id, names, an intro picture id, a museum-online
 * flag, and lists of areas and guide entries, all read through getters.
 */
package com.jalvino.thailandtong.model.bean;

import com.jalvino.thailandtong.model.bean.response.AreaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的景点
 */
public class CollectScenicBean implements Serializable {
    String id;
    String name;
    String en_name;
    public String is_museum_online;
    String intro_pic_id;
    /**
     * Both lists start empty, so a new object returns empty lists rather than null; the getters
     * return the live lists, so a caller's edits change this object.
     */
    private List<AreaBean> areas = new ArrayList<>();
    private List<SimpleGuiderScenicBean> guider_scenic = new ArrayList<>();

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public List<SimpleGuiderScenicBean> getGuider_scenic() {
        return guider_scenic;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }
}
