/*
 * Models one order as a Serializable bean holding identifiers, amounts, a payment status code,
 * validity dates and a list of ScenicBean items. The status is kept as a String and compared
 * against the NOPAY, HADPAY and HADCANCEL constants declared in the class. product_no, is_expire
 * and the two validity dates have getters but no setters, so outside this class they can only be
 * filled reflectively.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBean implements Serializable {

    private int id;
    private String obj_id;
    private String out_trade_no;//订单号
    /**
     * price and should_pay are binary floats, so totals computed from them are rounded; compare
     * them with a tolerance or round them before display, rather than testing exact equality.
     */
    private float price;
    private String pay_status;//支付状态  1  已支付  0   未支付   2   已取消
    private float should_pay;
    private String create_time;
    private String telephone;
    /**
     * Starts as an empty ArrayList, so getObj_info() is non-null on a freshly constructed bean;
     * after setObj_info(null), callers that iterate the list get a NullPointerException.
     */
    private List<ScenicBean> obj_info=new ArrayList<>();
    private String type;//订单 产品类型
    private String obj_names;//景点名字
    private String obj_type;//产品类型(3:三日 、5:五日 、单日 )
    private String product_no;
    private String is_expire;//是否过期 0 未过期
    private String valid_start_date;
    private String valid_end_date;

    public String getProduct_no() {
        return product_no;
    }

    public String getIs_expire() {
        return is_expire;
    }

    public String getValid_start_date() {
        return valid_start_date;
    }

    public String getValid_end_date() {
        return valid_end_date;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public float getShould_pay() {
        return should_pay;
    }

    public void setShould_pay(float should_pay) {
        this.should_pay = should_pay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObj_names() {
        return obj_names;
    }

    public void setObj_names(String obj_names) {
        this.obj_names = obj_names;
    }


    //订单状态
    public static final String NOPAY="0";//未付款
    public static final String HADPAY="1";//已付款
    public static final String HADCANCEL="2";//已取消

    /**
     * The status is one of the code strings above, so compare it with equals; for example
     * HADPAY.equals(order.getPay_status()) is true for "1" and simply false, not an exception,
     * when the status is null.
     */
    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<ScenicBean> getObj_info() {
        return obj_info;
    }

    public void setObj_info(List<ScenicBean> obj_info) {
        this.obj_info = obj_info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
