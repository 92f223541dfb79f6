/*
 * Carries a single checked flag that is fixed at construction.
 */
package com.jalvino.thailandtong.model.bean;

/**
 * 选好优惠券后发出的事件
 */
public class CheckCoupon {

    private boolean checked;

    public CheckCoupon(boolean checked) {
        this.checked = checked;
    }
}
