/*
 * Keeps the GuiderCollectItem both as the row's item view and as a typed field, so the adapter can
 * call setData without a cast.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.GuiderCollectItem;

public class GuiderCollectHolder extends RecyclerView.ViewHolder {
    public GuiderCollectItem contentView;

    public GuiderCollectHolder(GuiderCollectItem contentView) {
        super(contentView);
        this.contentView = contentView;
    }
}
