/*
 * Shows ShowBean items as ShowListItem rows in a list widget; the list starts empty and is
 * replaced wholesale through setBeans.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.jalvino.thailandtong.view.widget.layout.ShowListItem;

import java.util.ArrayList;
import java.util.List;

public class ShowListAdapter extends BaseAdapter {

	private Activity activity;

	private List<ShowBean> beans = new ArrayList<ShowBean>();

	public ShowListAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// setBeans may pass null, which shows as zero rows rather than failing.
		if (this.beans == null) {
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
		return this.beans.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is built only when nothing is recycled.
		if (convertView == null) {
			convertView = new ShowListItem(activity);
		}
		if (beans != null) {
			ShowBean menuItemBean = beans.get(position);
			((ShowListItem) convertView).setData(menuItemBean);
		}
		return convertView;
	}

	/**
	 * Keeps the caller's list by reference and does not notify, so the caller calls
	 * notifyDataSetChanged after swapping it.
	 */
	public void setBeans(List<ShowBean> beans) {
		this.beans = beans;
	}
}
