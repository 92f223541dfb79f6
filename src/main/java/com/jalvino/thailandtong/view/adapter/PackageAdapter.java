/*
 * Lists sales packages in a ListView, each shown by a PackageListItem built in code when no view
 * is recycled and filled through its setData. setBeans replaces the whole list and does not
 * refresh, so the caller calls notifyDataSetChanged afterwards.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.view.widget.layout.PackageListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 套餐页面
 */
public class PackageAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Starts empty so getCount is 0 before setBeans; setBeans keeps the caller's list, not a copy.
     */
    List<SalesPackage> beans = new ArrayList<SalesPackage>();

    public PackageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new PackageListItem(activity);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder just keeps the row view, which is itself the PackageListItem to fill.
        holder.contentView = convertView;
        if (beans != null) {
            // Each bind pushes the bean at this position into the recycled or new item view.
            SalesPackage bean = beans.get(position);
            ((PackageListItem) holder.contentView).setData(bean);
        }


        return convertView;
    }

    public void setBeans(List<SalesPackage> dtos) {
        this.beans = dtos;
    }

    class ViewHolder {
        View contentView;
    }
}
