/*
 * Holds a CourseListItemPrice as both the ViewHolder's item view and a typed field, so binding can
 * call setData without a cast.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.CourseListItemPrice;

public class CoursePriceScrollHolder extends RecyclerView.ViewHolder {
    public CourseListItemPrice contentView;

    public CoursePriceScrollHolder(CourseListItemPrice itemView) {
        super(itemView);

        contentView = itemView;

    }

}
