/*
 * Lists GuiderInfoBean entries as GuiderListItem rows, creating a row only when none is recycled
 * and filling it with the bean for its position. The list passed to the constructor is kept by
 * reference and is the only data source.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.view.widget.layout.GuiderListItem;

import java.util.ArrayList;
import java.util.List;

public class GuiderListAdapter extends BaseAdapter {
    private Activity activity;
    private List<GuiderInfoBean> beans = new ArrayList<>();

    public GuiderListAdapter(Activity activity, List<GuiderInfoBean> beans) {
        this.activity = activity;
        this.beans=beans;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since size is called directly.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the bean's hashCode.
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = new GuiderListItem(activity);
        if (beans != null) {
            GuiderInfoBean bean = beans.get(position);
            ((GuiderListItem) convertView).setData(bean);
        }
        return convertView;
    }

}
