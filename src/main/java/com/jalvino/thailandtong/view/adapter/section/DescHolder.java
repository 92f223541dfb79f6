/*
 * Item holder for museum spot rows; it keeps the wrapped MuseumSpotItem in contentView so binders
 * reach the typed view without a cast or lookup.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.MuseumSpotItem;

public class DescHolder extends RecyclerView.ViewHolder {
    public MuseumSpotItem contentView;

    public DescHolder(MuseumSpotItem view) {
        super(view);
        this.contentView = view;

    }
}
