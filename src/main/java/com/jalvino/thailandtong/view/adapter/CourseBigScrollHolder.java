/*
 * Holds the CourseBigScrollItem that is itself the row, so the adapter can call setData on it
 * without any view lookup.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.CourseBigScrollItem;

/**
 * 热门课程主页大图holder
 */
public class CourseBigScrollHolder extends RecyclerView.ViewHolder {

   public   CourseBigScrollItem  contentView;

    public CourseBigScrollHolder(CourseBigScrollItem contentView) {
        super(contentView);
        this.contentView=contentView;
    }
}
