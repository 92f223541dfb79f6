/*
 * Feeds a list widget with TagBean rows, each drawn by a SearchResultItem that receives the
 * adapter's type and listener when it is first built. setBeans swaps the list reference without
 * notifying, so the caller refreshes afterwards. setListener must run before rows are created,
 * since recycled rows keep the listener they were built with.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.TagBean;
import com.jalvino.thailandtong.view.widget.layout.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	private Activity activity;

	private List<TagBean> beans=new ArrayList<TagBean>();

	int type;

	public SearchResultAdapter(Activity activity,int type) {
		this.activity = activity;
		this.type=type;
	}
	@Override
	public int getCount() {
		return this.beans.size();
	}

	@Override
	public Object getItem(int position) {
		return this.beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the bean's hashCode, so beans that compare equal share an id.
		return this.beans.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = new SearchResultItem(activity,type,listener);
		}
		if(beans != null) {
			TagBean coupon = beans.get(position);
			if(coupon != null) {
				((SearchResultItem) convertView).setData(coupon);
			}
		}
		return convertView;
	}
	
	public void setBeans(List<TagBean> beans) {
		this.beans = beans;
	}

	OnUserOperateListener listener;


	public void setListener(OnUserOperateListener listener){
		this.listener=listener;
	}
	public interface OnUserOperateListener{
		public void onCustomClick(TagBean scenicItemBean);

	}
}
