/*
 * Feeds a list widget with video rows, one VideoMainItem per row, each bound to the
 * FmAudioItemBean at its position. A recycled row is reused when the list supplies one. The
 * constructor keeps the caller's list itself rather than a copy, so later edits to that list show
 * after the adapter is told to refresh.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.view.item.VideoMainItem;

import java.util.ArrayList;

public class AdapterVideoList extends BaseAdapter {
    Activity mContext;
    ArrayList<FmAudioItemBean> beans = new ArrayList<>();

    public AdapterVideoList(Activity mContext, ArrayList<FmAudioItemBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
        // The loader object is not kept; only its constructor runs, given the activity and the
        // activity's class name.
        new MainImageLoader(mContext, mContext.getClass().getName());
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
        View contentView = null;
        if (convertView == null) {
            contentView = new VideoMainItem(mContext);
        } else contentView = convertView;
        if (beans != null) {
            // position indexes the list directly, and getCount bounds it by the list size.
            FmAudioItemBean bean = beans.get(position);
            ((VideoMainItem) contentView).setData(bean);
        }
        return contentView;
    }


}
