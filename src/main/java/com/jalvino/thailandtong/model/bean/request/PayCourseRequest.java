/*
 * Payment request built entirely through setters: order id, coupon id, source, pay type, product
 * number, price type and phone.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class PayCourseRequest extends BaseRequestBean {
    /**
     * No constructor is declared, so every string starts null and pay_type 0 until set.
     */
    private String order_id;

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    private String coupon_id;
    private String biz_from;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setBiz_from(String biz_from) {
        this.biz_from = biz_from;
    }

    /**
     * pay_type alone is an int; it stays 0 when setPay_type is not called.
     */
    private int pay_type;
    private String product_no;
    private String price_type;
    private String phone;

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
