/*
 * Cart item that doubles as an order line. Items loaded from data fill every field, while the
 * constructors build a local item from product details. checked holds the selection state; status
 * and id come only from data. getFloatPrice turns the text price into a number for totals.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 购物车里的一件商品（status 1 为可购买）；也用作下单时的商品
 */
public class CartBean implements Serializable {

    private String id;
    private String obj_id;
    private int obj_type;
    private String name;
    private String city_name;
    private String country_name;
    private String intro_pic_id;
    private String price;
    private String product_no;
    private String price_type;
    private int status;
    /**
     * Neither constructor sets it, so a new item starts unchecked.
     */
    private boolean checked;
    private String callback;

    public String getId() {
        return id;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getIntro_pic_id() {
        return intro_pic_id;
    }

    public void setIntro_pic_id(String intro_pic_id) {
        this.intro_pic_id = intro_pic_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getPrice_type() {
        return price_type;
    }

    public int getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCallback() {
        return callback;
    }

    public CartBean() {
    }

    public CartBean(String obj_id, String name, String city_name, String country_name, String intro_pic_id,
                    String price, int obj_type, String product_no) {
        this.obj_id = obj_id;
        this.name = name;
        this.city_name = city_name;
        this.country_name = country_name;
        this.intro_pic_id = intro_pic_id;
        this.price = price;
        this.obj_type = obj_type;
        this.product_no = product_no;
    }

    /**
     * Calls the eight-argument form and then adds price_type. The eight-argument form leaves
     * price_type, id, status and callback unset (null or 0).
     */
    public CartBean(String obj_id, String name, String city_name, String country_name, String intro_pic_id,
                    String price, int obj_type, String product_no, String price_type) {
        this(obj_id, name, city_name, country_name, intro_pic_id, price, obj_type, product_no);
        this.price_type = price_type;
    }

    /**
     * 价格的数值，用于合计；价格为空或不是数字时按 0 计
     */
    public float getFloatPrice() {
        try {
            // For example, "12.5" gives 12.5f. "NaN" and "Infinity" parse without throwing, so
            // they come through as those values rather than as 0.
            return Float.parseFloat(price);
        } catch (Exception e) {
            return 0;
        }
    }
}
