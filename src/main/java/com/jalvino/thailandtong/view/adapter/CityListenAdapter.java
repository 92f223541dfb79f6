/*
 * Wraps one prebuilt CityListenItem as a list with a single row, so a list view can host it. The
 * item is built once in the constructor, handed out by getView and getCityListenItem, and refresh
 * callbacks given to setiRefresh are forwarded to it.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.view.widget.layout.CityListenItem;
import com.bratetra.fmmodule.view.adapter.AlbumCountryNameAdapter;
import com.bratetra.fmmodule.view.item.FmMainItem;

public class CityListenAdapter extends BaseAdapter {
    private CityListenItem cityListenItem;

    public void setiRefresh(FmMainItem.IRefresh iRefresh) {
        if (this.cityListenItem != null) {
            this.cityListenItem.setiRefresh(iRefresh);
        }
    }

    public CityListenAdapter(Activity activity, AlbumCountryNameAdapter.IListener iListener) {
        cityListenItem = new CityListenItem(activity, iListener);
    }

    @Override
    public int getCount() {
        // Exactly one row: the shared CityListenItem.
        return 1;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The only view this adapter ever hands out is cityListenItem, so a recycled view is
        // returned unchanged and nothing is inflated.
        if (view == null) {
            return cityListenItem;
        } else {
            return view;
        }
    }

    public CityListenItem getCityListenItem() {
        return cityListenItem;
    }
}
