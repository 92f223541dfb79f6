/*
 * Plain holder of one order-detail item's views: an image, name, city, country and price texts,
 * and location and item layouts.
 */
package com.jalvino.thailandtong.view.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrderDetailObjInfosHolder {
    public ImageView scenicIv;
    public TextView tv_scenic_name;
    public TextView tv_scenic_city;
    public TextView tv_scenic_country;
    public TextView tv_scenic_price;
    public LinearLayout ll_location;
    public LinearLayout detailItem;

}
