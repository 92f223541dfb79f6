/*
 * Holds one order row's views: picture, name, time, phone, rebuy and total price texts, status
 * layouts for unpaid, paid and cancelled orders, a download layout and a pay text.
 */
package com.zennovex.peng.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderBaseHolder {
    public View divider;
    public LinearLayout ln_info1;
    public LinearLayout ln_info2;
    public ImageView scenicIv;
    public TextView tv_scenic_name, tv_rebuy;
    public TextView tv_allprice;
    public TextView tv_scenic_name1;
    public TextView tv_scenic_time, tv_scenic_tel;
    //订单状态栏目显示type
    public LinearLayout ln_nopay;//待付款
    public LinearLayout ln_hadpay;//已付款
    public LinearLayout ln_hadcancel;//已取消
    public LinearLayout goto_download;
    //待付款状态信息显示
    public TextView tv_go_pay;
}
