/*
 * Lists GuiderBean entries as GuiderScenicListItem rows for a classic list. A recycled row carries
 * a ViewHolder in its tag, and that holder's contentView is pointed at the row before setData
 * gives it the bean for the current position. Data is swapped in through setBeans, which keeps the
 * caller's list and does not notify.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.view.widget.layout.GuiderScenicListItem;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuiderScenicListAdapter extends BaseAdapter {
    Activity activity;
    List<GuiderBean> beans = new ArrayList<>();

    public GuiderScenicListAdapter( Activity activity) {
        this.activity = activity;
        new MainImageLoader(activity, activity.getClass().getName());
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
        // Ids are plain positions, and getItem returns no object.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = new GuiderScenicListItem(activity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reassigned on every call, so the holder always refers to the view being returned.
        holder.contentView =convertView;
        if (beans!=null)
        {
            GuiderBean guiderBean =beans.get(position);
            ((GuiderScenicListItem)holder.contentView).setData(guiderBean);
        }

        return convertView;
    }

    class ViewHolder {
        View contentView;

    }

    public void setBeans(List<GuiderBean> beans) {
        this.beans = beans;
    }
}
