/*
 * Holds one order detail row's views: picture, name, country, city, price and trade number texts,
 * plus location and item layouts.
 */
package com.zennovex.peng.view.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderDetailObjInfosHolder {
    public ImageView scenicIv;
    public TextView tv_scenic_name;
    public TextView tv_scenic_country;
    public TextView tv_scenic_city;
    public LinearLayout ll_location;
    public LinearLayout detailItem;
    public TextView tv_scenic_price;
    public TextView tv_trade_no;
}
