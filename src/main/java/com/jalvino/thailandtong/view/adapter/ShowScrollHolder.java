/*
 * Holds a ShowScrollItem both as the row's root view and as a typed field, so binding calls it
 * without a cast.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.ShowScrollItem;

/**
 * 轮播展馆的holder
 */

public class ShowScrollHolder extends RecyclerView.ViewHolder {
    public ShowScrollItem contentView;

    public ShowScrollHolder(ShowScrollItem itemView) {
        super(itemView);
        contentView = itemView;
    }
}
