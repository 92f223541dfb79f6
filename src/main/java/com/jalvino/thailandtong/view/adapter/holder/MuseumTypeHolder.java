/*
 * RecyclerView holder that keeps its item view typed as MuseumTypeItem in contentView, so binding
 * code can use it without casting itemView.
 */
package com.jalvino.thailandtong.view.adapter.holder;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.view.widget.layout.MuseumTypeItem;

public class MuseumTypeHolder extends RecyclerView.ViewHolder{
	
	public MuseumTypeItem contentView;

	public MuseumTypeHolder(MuseumTypeItem itemView) {
		super(itemView);
		this.contentView = itemView;
	}

}
