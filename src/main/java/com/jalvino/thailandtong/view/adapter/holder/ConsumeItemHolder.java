/*
 * Plain holder of one row's view references: two status icons, top and bottom connector lines, two
 * dividers, and title, price and date-time texts.
 */
package com.jalvino.thailandtong.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ConsumeItemHolder {
    public ImageView circleGreen;
    public ImageView circleGray;
    public View lineTop;
    public View lineBottom;
    public View viewDivider;
    public View viewDividerBottom;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_datetime;
}
