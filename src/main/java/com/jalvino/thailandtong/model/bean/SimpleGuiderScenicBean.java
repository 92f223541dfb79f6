/*
 * Serializable guide-scenic entry with an id, a name, a map type and a GuiderInfoBean, exposed
 * through getters only; map_type is a primitive int, so it reads 0 when never set.
 */
package com.jalvino.thailandtong.model.bean;

import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;

import java.io.Serializable;

public class SimpleGuiderScenicBean implements Serializable {
    String id;
    String name;
    int map_type;
    GuiderInfoBean guider_info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMap_type() {
        return map_type;
    }

    public GuiderInfoBean getGuider_info() {
        return guider_info;
    }
}
