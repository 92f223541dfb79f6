/*
 * Holds one consumption row's views: two status circles with top and bottom lines, date, price and
 * title texts, a wrapping layout and two dividers.
 */
package com.zennovex.peng.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConsumeItemHolder {
    public ImageView circleGreen;
    public View lineTop;
    public ImageView circleGray;
    public View lineBottom;
    public TextView tv_datetime;
    public TextView tv_price;
    public TextView tv_title;
    public LinearLayout llwrap;
    public View viewDivider;
    public View viewDividerBottom;
}
