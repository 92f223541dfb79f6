package com.jalvino.thailandtong.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Always empty: it reports zero items and renders nothing.
 */
public class XExhibitionAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public void setPosition_museum_local(int position){
        // This always throws NullPointerException.
        throw null;
    }


}
