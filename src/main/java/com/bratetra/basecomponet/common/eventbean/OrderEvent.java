/*
 * Carries the details of one order (price and country name as text, object id and type, scenic id,
 * trade number and order id) plus a payment flag. Every field except the flag starts at its Java
 * default, null or 0, and is filled through setters. The flag is fixed by the constructor and can
 * later be replaced with setPay.
 */
package com.bratetra.basecomponet.common.eventbean;

public class OrderEvent {
    private String price;
    private String country_name;
    private int obj_id;
    private String obj_type;
    private int scenicId;
    private String out_trade_no;
    private String order_id;

    /**
     * Boxed Boolean, so it can hold null: the constructor accepts null and getPay returns it
     * unchanged, so callers that unbox it must check first.
     */
    private Boolean isPay;

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public int getObj_id() {
        return obj_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getScenicId() {
        return scenicId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public OrderEvent(Boolean isPay) {
        this.isPay = isPay;
    }

    public Boolean getPay() {
        return isPay;
    }

    public void setPay(Boolean pay) {
        isPay = pay;
    }
}
