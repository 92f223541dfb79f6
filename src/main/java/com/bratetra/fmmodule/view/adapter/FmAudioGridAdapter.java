/*
 * Feeds a grid of audio cells from the list given to the constructor. Each FmAudioGridItem
 * receives its bean and the type value fixed at construction. A small holder stored in the view's
 * tag lets a recycled cell be reached again, and getCount treats a null list as empty.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.fmmodule.view.item.FmAudioGridItem;

import java.util.ArrayList;
import java.util.List;

public class FmAudioGridAdapter extends BaseAdapter {
    private List<FmAudioItemBean> fmAudioItemBeen = new ArrayList<>();
    private Activity activity;
    /**
     * Passed unchanged to every cell's setData.
     */
    private int type;

    public FmAudioGridAdapter(Activity activity, List<FmAudioItemBean> fmAudioItemBeen, int type) {
        this.activity = activity;
        this.fmAudioItemBeen = fmAudioItemBeen;
        this.type = type;
    }


    @Override
    public int getCount() {
        if (fmAudioItemBeen == null)
            return 0;
        return fmAudioItemBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return fmAudioItemBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's hashCode, so beans that compare equal share an id.
        return fmAudioItemBeen.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            FmAudioGridItem contentView = new FmAudioGridItem(activity);
            viewHolder = new ViewHolder(contentView);
            convertView = contentView;
            // The else branch below casts the tag back to ViewHolder, relying on every recycled
            // view having been created in this branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (fmAudioItemBeen != null) {
            FmAudioItemBean bean = fmAudioItemBeen.get(position);
            viewHolder.contentView.setData(bean, type);
        }
        return convertView;
    }

    /**
     * Wraps only the cell, which is the same object as the row view returned from getView.
     */
    class ViewHolder {
        FmAudioGridItem contentView;

        public ViewHolder(FmAudioGridItem contentView) {
            this.contentView = contentView;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
