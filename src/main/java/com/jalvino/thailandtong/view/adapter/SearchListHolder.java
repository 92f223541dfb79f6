/*
 * Holds one SearchListItem, typed so the adapter can call its setData without casting.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.SearchListItem;

public class SearchListHolder extends RecyclerView.ViewHolder {

    public SearchListItem contentView;

    public SearchListHolder(SearchListItem v) {
        super(v);
        contentView = v;
    }
}
