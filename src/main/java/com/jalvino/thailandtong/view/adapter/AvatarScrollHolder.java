/*
 * Holds an AvatarScrollItem as the row view, typed so the adapter can call setData on it without a
 * cast.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.AvatarScrollItem;

public class AvatarScrollHolder extends RecyclerView.ViewHolder {
    public AvatarScrollItem contentView;
    public AvatarScrollHolder(AvatarScrollItem view) {
        super(view);
        this.contentView = view;
    }
}
