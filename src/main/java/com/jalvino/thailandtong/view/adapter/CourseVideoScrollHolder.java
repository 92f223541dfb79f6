/*
 * Keeps the CourseVideoItem passed in as a typed field next to the ViewHolder's item view, so the
 * adapter can call setData on it directly.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.CourseVideoItem;

public class CourseVideoScrollHolder extends RecyclerView.ViewHolder {
    public CourseVideoItem contentView;

    public CourseVideoScrollHolder(CourseVideoItem itemView) {
        super(itemView);

        contentView = itemView;

    }

}
