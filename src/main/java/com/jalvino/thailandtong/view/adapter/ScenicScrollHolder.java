/*
 * Holds one ScenicScrollItem, typed so the adapter can call its setData without casting.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.ScenicScrollItem;

public class ScenicScrollHolder extends RecyclerView.ViewHolder {

    public ScenicScrollItem contentView;

    public ScenicScrollHolder(ScenicScrollItem v) {
        super(v);
        contentView = v;
    }
}
