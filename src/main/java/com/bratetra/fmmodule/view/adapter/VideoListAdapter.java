/*
 * Feeds a list widget with video rows from the list given to the constructor, binding each
 * VideoListItem to the bean at its position. A holder stored in the row's tag is reused when a
 * view is recycled. The list is kept rather than copied, so later edits show after a refresh.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.view.item.VideoListItem;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    Activity mContext;
    List<FmAudioItemBean> beans = new ArrayList<>();

    public VideoListAdapter(Activity mContext, List<FmAudioItemBean> beans) {
        this.mContext = mContext;
        this.beans = beans;
        // The loader object is not kept; only its constructor runs, keyed by the activity's class
        // name.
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
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    class ViewHolder {
        View contentView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View contentView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            contentView = new VideoListItem(mContext);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            contentView = convertView;
        }
        // Reassigned on every bind, so the holder always points at the row view being returned.
        viewHolder.contentView = contentView;
        if (beans != null) {
            FmAudioItemBean bean = beans.get(position);
            ((VideoListItem) viewHolder.contentView).setData(bean);
        }
        return contentView;
    }


}
