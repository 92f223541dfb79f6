/*
 * Describes one product as a Serializable bean with getters only. No constructor or setter assigns
 * the private fields, so they keep their defaults of 0 or null unless deserialization fills them.
 */
package com.jalvino.thailandtong.model.bean;

import java.io.Serializable;

/**
 * 城市包、国家包或课程的商品
 */
public class SalesPackage implements Serializable {

    private int obj_id;
    private int obj_type;
    private String product_name;
    private String product_no;
    /**
     * price and price_type are Strings, so amounts come back as set and are never parsed here.
     */
    private String price;
    private String price_type;
    private String pic_url;
    private String description;
    /**
     * has_pay is an int, not a boolean, and its values are not interpreted in this class.
     */
    private int has_pay;
    private String is_museum_online;
    private String orderId;
    private int country_id;

    public int getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_type() {
        return price_type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getDescription() {
        return description;
    }

    public int getHas_pay() {
        return has_pay;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getCountry_id() {
        return country_id;
    }

}
