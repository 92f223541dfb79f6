/*
 * Serializable record of an activation: order and tag ids, a device token, a language number, an
 * object type and an array of object ids.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class ActivateInfoBean implements Serializable {
    private String order_id;
    private String tag_id;


    private String device_token;
    private int language;

    private String obj_type;

    /**
     * getObj_ids hands back this array itself, so changes a caller makes show up in this object;
     * device_token, obj_type and obj_ids have getters only.
     */
    private int[] obj_ids;


    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getObj_type() {
        return obj_type;
    }

    public int[] getObj_ids() {
        return obj_ids;
    }
}
