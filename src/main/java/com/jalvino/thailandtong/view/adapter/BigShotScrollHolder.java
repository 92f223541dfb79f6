/*
 * Holds a BigShotItem as the row view, typed so the adapter can call setData on it without a cast.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.BigShotItem;

public class BigShotScrollHolder extends RecyclerView.ViewHolder{
    public BigShotItem contentView;

    public BigShotScrollHolder(BigShotItem view) {
        super(view);
        this.contentView = view;
    }
}
