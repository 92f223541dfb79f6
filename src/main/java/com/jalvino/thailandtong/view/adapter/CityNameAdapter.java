/*
 * Shows a list of CitySimpleBean entries, one CityNameItem row each, from the list given to the
 * constructor. getView reuses a recycled row when one is passed, keeping its ViewHolder in the
 * view tag, and pushes the bean at that position into the row through setData. A null list counts
 * as empty.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.CitySimpleBean;
import com.jalvino.thailandtong.view.widget.layout.CityNameItem;

import java.util.List;

public class CityNameAdapter extends BaseAdapter {
    List<CitySimpleBean> beans;
    Activity activity;
    public CityNameAdapter(Activity activity,List<CitySimpleBean> beans) {
        this.beans=beans;
        this.activity =activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list never asks getView for a position.
        if(beans==null) {
            return 0;
        }
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null guard, so it is only valid for positions below getCount.
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        View contentView=view;
        // A new row is a CityNameItem built in code rather than inflated, and its holder is stored
        // as its tag so a recycled row can find it again.
        if (view == null) {
            holder = new ViewHolder();
            CityNameItem cityNameItem = new CityNameItem(activity);
            contentView = cityNameItem;
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        // The holder keeps only the row itself, which is then cast back to CityNameItem to bind
        // the bean.
        holder.contentView=contentView;
        if (beans != null) {
            CitySimpleBean bean=beans.get(position);
            ((CityNameItem)holder.contentView).setData(bean);
        }
        return contentView;
    }
    class ViewHolder {
        View contentView;
    }
}
