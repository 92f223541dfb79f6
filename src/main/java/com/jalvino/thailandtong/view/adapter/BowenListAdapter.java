/*
 * Supplies ActivityEntity items to a list widget, showing each one through a NewsListItem. The
 * NewsListItem is created only when no view is offered for reuse. A small ViewHolder kept in the
 * view's tag carries the row view between calls, and setData fills it on every call.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.view.widget.layout.NewsListItem;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BowenListAdapter extends BaseAdapter {

    Activity activity;
    List<ActivityEntity> beans=new ArrayList<>();

    public BowenListAdapter(Activity activity, List<ActivityEntity> items) {
        this.activity = activity;
        // The constructor argument replaces the empty default list.
        this.beans = items;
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
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View mViewConvert, ViewGroup parent) {
        ViewHolder holder = null;
        // A new NewsListItem and holder are made only when there is no view to reuse; otherwise
        // the holder is read back from the tag set here.
        if (mViewConvert == null) {

            holder = new ViewHolder();

            mViewConvert = new NewsListItem( activity);
            mViewConvert.setTag(holder);

        } else {
            holder = (ViewHolder) mViewConvert.getTag();
        }

        // Refreshed on every call, so the holder always points at the view being returned.
        holder.contentView = mViewConvert;

            if(beans != null){
                ActivityEntity item=beans.get(position);
                ((NewsListItem) holder.contentView).setData(item);
            }

        return mViewConvert;
    }

    class ViewHolder {

        View contentView;
    }
}
