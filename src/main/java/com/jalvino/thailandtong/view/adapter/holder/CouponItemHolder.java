/*
 * Plain holder of five public text view references for one coupon item row, with no behavior.
 */
package com.jalvino.thailandtong.view.adapter.holder;

import android.widget.TextView;

public class CouponItemHolder {
    public TextView tv_discount_left;
    public TextView tv_valid;
    public TextView tv_description;
    public TextView tv_discount_right;
    public TextView tv_start_time;
}
