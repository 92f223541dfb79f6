/*
 * Adapts a list of OrderBean to ActivateItem rows, rebinding a recycled item instead of building a
 * new one. setBeens replaces the whole list, and a null list counts as empty.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.view.widget.layout.ActivateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of activated (bought) places: one ActivateItem per order.
 */
public class ActivateAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts empty so that getCount works before setBeens is called.
     */
    private List<OrderBean> beens = new ArrayList<>();

    public ActivateAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setBeens(List<OrderBean> beens) {
        // The caller's list is stored as is; nothing is redrawn until the caller calls
        // notifyDataSetChanged.
        this.beens = beens;
    }

    @Override
    public int getCount() {
        return beens == null ? 0 : beens.size();
    }

    @Override
    public Object getItem(int position) {
        return beens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // This adapter only produces ActivateItem rows, so a recycled view can be cast back to
            // one.
            convertView = new ActivateItem(activity);
        }
        ((ActivateItem) convertView).setData(beens.get(position));
        return convertView;
    }
}
