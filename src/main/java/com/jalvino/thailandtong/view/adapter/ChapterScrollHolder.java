/*
 * Holds a ChapterScrollItem as the row view, typed so the adapter can call setData on it without a
 * cast.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.ChapterScrollItem;

public class ChapterScrollHolder extends RecyclerView.ViewHolder {
    public ChapterScrollItem contentView;

    public ChapterScrollHolder(ChapterScrollItem view) {
        super(view);
        this.contentView = view;
    }
}
