/*
 * Lists ActivityEntity items in a list widget, each drawn by a ShowListBigItem; the list is
 * supplied once through the constructor and held by reference, so the caller edits it and notifies
 * to update the rows.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.view.widget.layout.ShowListBigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 展馆列表
 */

public class ShowListBigAdapter extends BaseAdapter {

	private Activity activity;

	private List<ActivityEntity> beans=new ArrayList<ActivityEntity>();

	public ShowListBigAdapter(Activity activity,List<ActivityEntity> beans) {
		this.activity = activity;
		this.beans=beans;
	}
	@Override
	public int getCount() {
		// Passing null to the constructor yields an empty list view instead of an exception here.
		if(this.beans==null){
			return 0;
		}
		return this.beans.size();
	}

	@Override
	public Object getItem(int position) {
		return this.beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from hashCode, so equal entities report the same id.
		return this.beans.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = new ShowListBigItem(activity);
		}
		if(beans != null) {
			ActivityEntity menuItemBean = beans.get(position);
			((ShowListBigItem) convertView).setData(menuItemBean);
		}
		return convertView;
	}
	
}
