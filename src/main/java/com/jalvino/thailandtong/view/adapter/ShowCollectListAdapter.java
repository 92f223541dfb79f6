/*
 * Shows a fixed ShowBean list as CollectShowListItem rows in a list widget. The list comes only
 * through the constructor and is kept by reference, so the caller edits it and then notifies the
 * adapter to refresh.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.jalvino.thailandtong.view.widget.layout.CollectShowListItem;

import java.util.ArrayList;
import java.util.List;

public class ShowCollectListAdapter extends BaseAdapter{

	private Activity activity;

	private List<ShowBean> beans=new ArrayList<ShowBean>();

	public ShowCollectListAdapter(Activity activity,List<ShowBean> beans) {
		this.activity = activity;
		this.beans=beans;
	}
	@Override
	public int getCount() {
		// A null list is treated as empty, so no row is requested.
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
		return this.beans.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is built only when no recycled view is offered; a reused one is just refilled by
		// setData.
		if(convertView == null) {
			convertView = new CollectShowListItem(activity);
		}
		if(beans != null) {
			ShowBean menuItemBean = beans.get(position);
			((CollectShowListItem) convertView).setData(menuItemBean);
		}
		return convertView;
	}
	
}
