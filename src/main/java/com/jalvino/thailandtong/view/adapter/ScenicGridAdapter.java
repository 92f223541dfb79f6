/*
 * Shows a list of ActivateScenicBean as ScenicItemSmall cells. The list is held by reference, so a
 * caller that changes it must call notifyDataSetChanged for the grid to follow.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.view.widget.ScenicItemSmall;

import java.util.List;

/**
 * The grid of nearby scenic areas and museums: one ScenicItemSmall per place.
 */
public class ScenicGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<ActivateScenicBean> scenics;

    public ScenicGridAdapter(Activity activity, List<ActivateScenicBean> scenics) {
        this.activity = activity;
        this.scenics = scenics;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return scenics == null ? 0 : scenics.size();
    }

    @Override
    public Object getItem(int position) {
        return scenics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to ScenicItemSmall, which holds because this adapter only ever
        // creates that type.
        if (convertView == null) {
            convertView = new ScenicItemSmall(activity);
        }
        ((ScenicItemSmall) convertView).setData(scenics.get(position));
        return convertView;
    }
}
