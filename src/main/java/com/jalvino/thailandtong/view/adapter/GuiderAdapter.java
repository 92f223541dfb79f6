/*
 * Lists GuiderBean entries as CardListItem rows, reusing a recycled row by giving it the bean for
 * the new position. Data comes from setBeans, which keeps the caller's list and does not notify
 * the list view.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.view.widget.layout.CardListItem;

import java.util.ArrayList;
import java.util.List;

public class GuiderAdapter extends BaseAdapter {
    private Activity activity;
    private List<GuiderBean> beans = new ArrayList<>();

    public GuiderAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the bean's hashCode, not the position.
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = new CardListItem(activity);
        ((CardListItem) convertView).setData(beans.get(position));
        return convertView;
    }

    /**
     * Adds nothing to BaseAdapter's behavior; call it after setBeans to redraw.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setBeans(List<GuiderBean> beans) {
        this.beans = beans;
    }

}
