/*
 * Describes one item within an order: its id and type, name, country and city, price, intro
 * picture id, two is_ flags and a map type. No field has a setter; price and the flags are
 * strings, so callers compare or parse them as text.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 订单里的一件商品
 */
public class OrderDetailObjInfosBean implements Serializable {

    private int obj_id;
    private String obj_type;
    private String name;
    private String country_name;
    private String city_name;
    /**
     * A string, unlike the double amounts on the order itself; parse it before doing arithmetic.
     */
    private String price;
    private String intro_pic_id;
    private String is_museum_online;
    private String is_guider_available;
    private int map_type;

    public int getObj_id() {
        return obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public String getName() {
        return name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getPrice() {
        return price;
    }

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public String getIs_guider_available() {
        return is_guider_available;
    }

    public int getMap_type() {
        return map_type;
    }

}
