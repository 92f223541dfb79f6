/*
 * Carries an order's details under result.order: ids, phone number, payment status, times, amounts
 * and the items bought as OrderDetailObjInfosBean. Result and Order are created eagerly and
 * obj_infos starts as an empty list, so getResult().getOrder().getObj_infos() can be walked on a
 * freshly built object without null checks. Amounts are doubles, while the status and expiry flag
 * are strings.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情；pay_status "0" 未支付、"1" 已支付、"2" 已退款
 */
public class OrderDetailBean extends BaseResponseBean {

    // Empty until the detail arrives: the order's item list is shown before that.
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    /**
     * Replaces the whole result; passing null undoes the non-null default that getResult otherwise
     * guarantees on a new object.
     */
    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {

        /**
         * Created up front so getOrder on a freshly built Result is never null.
         */
        private Order order = new Order();

        public Order getOrder() {
            return order;
        }

    }

    public static class Order implements Serializable {

        private String order_id;
        private String out_trade_no;
        private String telephone;
        /**
         * Held as a string, so it is compared as text rather than as a number.
         */
        private String pay_status;
        private String create_time;
        private double price;
        private double discount;
        private double should_pay;
        private String valid_end_date;
        private String is_expire;
        private List<OrderDetailObjInfosBean> obj_infos = new ArrayList<>();

        public String getOrder_id() {
            return order_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public double getPrice() {
            return price;
        }

        public double getDiscount() {
            return discount;
        }

        public double getShould_pay() {
            return should_pay;
        }

        public String getValid_end_date() {
            return valid_end_date;
        }

        public String getIs_expire() {
            return is_expire;
        }

        public List<OrderDetailObjInfosBean> getObj_infos() {
            return obj_infos;
        }

    }
}
