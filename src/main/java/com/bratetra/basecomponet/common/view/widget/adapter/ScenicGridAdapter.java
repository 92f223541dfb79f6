/*
 * Supplies a grid with one ScenicItemSmall view per ActivateScenicBean in the list passed at
 * construction, and rebinds a recycled view when the grid offers one. The list reference is kept
 * as given, so edits to it show once the grid is told the data changed.
 */
package com.bratetra.basecomponet.common.view.widget.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.basecomponet.common.bean.frommodule.ActivateScenicBean;
import com.bratetra.basecomponet.common.item.ScenicItemSmall;

import java.util.List;

/**
 * Grid of scenic areas related to an audio or video: one ScenicItemSmall per place.
 */
public class ScenicGridAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ActivateScenicBean> scenics;

    public ScenicGridAdapter(Activity activity, List<ActivateScenicBean> scenics) {
        this.activity = activity;
        this.scenics = scenics;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no rows and getItem and getView are
        // never reached with it.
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
        // The recycled view is reused only when it is already a ScenicItemSmall; anything else
        // gets a fresh one.
        ScenicItemSmall item = convertView instanceof ScenicItemSmall ? (ScenicItemSmall) convertView : new ScenicItemSmall(activity);
        item.setData(scenics.get(position));
        return item;
    }
}
