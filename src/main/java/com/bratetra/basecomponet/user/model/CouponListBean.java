/*
 * Response bean adding a Result that holds the coupon list and a coupon count kept as text. Result
 * has getters only, so just code that writes its fields directly can fill it. Parceling this bean
 * carries only the inherited code and message.
 */
package com.bratetra.basecomponet.user.model;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

import java.io.Serializable;

public class CouponListBean extends BaseResponseBean {
    private Result result;

    public static class Result implements Serializable {
        private List<Coupon> coupon;
        private String coupon_num;

        public List<Coupon> getCoupon() {
            return coupon;
        }

        public String getCoupon_num() {
            return coupon_num;
        }
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
