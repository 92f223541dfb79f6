/*
 * Holds an FmScrollItem as both the row's item view and a typed field, so adapters can call its
 * own methods without casting.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.FmScrollItem;

public class FmScrollHolder extends RecyclerView.ViewHolder {
    public FmScrollItem contentView;

    public FmScrollHolder(FmScrollItem contentView) {
        super(contentView);
        this.contentView = contentView;
    }
}
