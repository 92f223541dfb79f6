/*
 * Holds an order-list response: a Result with not_pay_num as a String and a list of OrderBean,
 * plus a toString that adds the inherited error fields.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListBean extends BaseResponseBean {

    /**
     * Both result and its order list start non-null, so getResult().getOrder() is safe to call on
     * a fresh bean.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        private String not_pay_num;
        private List<OrderBean> order = new ArrayList<>();

        public String getNot_pay_num() {
            return not_pay_num;
        }

        public void setNot_pay_num(String not_pay_num) {
            this.not_pay_num = not_pay_num;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public void setOrders(List<OrderBean> orders) {
            this.order = orders;
        }
    }

    @Override
    public String toString() {
        // Result has no toString of its own, so result prints as its class name and hash code.
        return "errorCode==" + errorCode + "errorMsg==" + errorMsg + "SenicListBean{" +
                "result=" + result +
                '}';
    }
}
