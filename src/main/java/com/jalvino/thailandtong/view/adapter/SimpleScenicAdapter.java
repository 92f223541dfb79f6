/*
 * Shows a list of OrderBean entries as SimpleScenicItem rows, with the list given once through the
 * constructor and kept by reference.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.view.widget.layout.SimpleScenicItem;

import java.util.ArrayList;

public class SimpleScenicAdapter extends BaseAdapter {
	Activity activity;

	ArrayList<OrderBean> beans = new ArrayList<OrderBean>();

	public SimpleScenicAdapter(Activity activity, ArrayList<OrderBean> beans) {
		this.activity = activity;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null for every position, so callers read beans from their own list
		// rather than through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is built only when no recycled view is offered; a reused one is refilled by
		// setData.
		if (convertView == null) {
			convertView = new SimpleScenicItem(activity);
		}
		if (beans != null) {
			OrderBean inquiryDetailEntity = beans.get(position);
			((SimpleScenicItem) convertView).setData(inquiryDetailEntity);
		}
		return convertView;
	}
}
