/*
 * Plain holder of one order row's view references. These run from the image, names, time, phone
 * and total price to three state layouts, a download link, an overdue mark and a rebuy text.
 * Nothing here assigns them, so each field stays null until its creator sets it.
 */
package com.jalvino.thailandtong.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderBaseHolder {
    public ImageView scenicIv;
    public TextView tv_scenic_name;
    public TextView tv_scenic_time_title;
    public TextView tv_scenic_time;
    public TextView tv_scenic_name1;
    public TextView tv_scenic_tel;
    public TextView tv_allprice;
    public TextView tv_go_pay;
    public LinearLayout layoutImage;
    public LinearLayout ln_info1;
    public LinearLayout ln_info2;

    public LinearLayout ln_nopay;
    public LinearLayout ln_hadpay;
    public LinearLayout ln_hadcancel;
    
    public LinearLayout goto_download;
    public ImageView iv_beoverdue;
    public TextView tv_rebuy;
    
    public View divider;
}
