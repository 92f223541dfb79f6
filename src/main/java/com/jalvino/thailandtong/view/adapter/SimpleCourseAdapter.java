/*
 * Shows a list of CourseOrderBean entries as SimpleCourseItem rows, with the list given once
 * through the constructor and kept by reference.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.CourseOrderBean;
import com.jalvino.thailandtong.view.widget.layout.SimpleCourseItem;

import java.util.ArrayList;

public class SimpleCourseAdapter extends BaseAdapter {
	Activity activity;

	ArrayList<CourseOrderBean> beans = new ArrayList<CourseOrderBean>();

	public SimpleCourseAdapter(Activity activity, ArrayList<CourseOrderBean> beans) {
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
			convertView = new SimpleCourseItem(activity);
		}
		if (beans != null) {
			CourseOrderBean inquiryDetailEntity = beans.get(position);
			((SimpleCourseItem) convertView).setData(inquiryDetailEntity);
		}
		return convertView;
	}
}
