/*
 * Serializable holder of activation details for a guide device and its order: identifiers, device
 * token, object type, a language code, an object id array and two online flags, read through
 * getters with no setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ActivateInfoBean implements Serializable {

    /**
     * 讲解器编号
     */
    private String tag_id;

    /**
     * 订单编号
     */
    private String order_id;

    /**
     * 设备标识
     */
    private String device_token;

    /**
     * 订单类型 设备类型
     */
    private String obj_type;
    private int language;
    /**
     * getObj_ids hands back this same array reference, so a caller that changes its elements
     * changes this bean's data.
     */
    private int [] obj_ids;



    /**
     * 博物馆是否有导览员在线 是否有导游在线
     */
    String is_guider_available;
    String is_museum_online;

    /**
     * 讲解器是否有导览员在线
     */
    public String getIs_guider_available() {
        return is_guider_available;
    }
    /**
     * 博物馆是否有导览员在线
     */
    public String getIs_museum_online() {
        return is_museum_online;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getLanguage() {
        return language;
    }

    public String getObj_type() {
        return obj_type;
    }

    public int[] getObj_ids() {
        return obj_ids;
    }
}
