/*
 * A single-row adapter whose only view is one NewMainItemLayout created in the constructor.
 * getView always returns that same instance and ignores convertView. Refresh and its listener are
 * passed straight through to the layout.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.view.widget.layout.NewMainItemLayout;

/**
 * The home list: one row, the whole home page as a NewMainItemLayout. The layout is built with the
 * adapter, so refresh can load the home data before the list asks for the row.
 */
public class MainAdapter extends BaseAdapter {

    private NewMainItemLayout mainItemLayout;

    public MainAdapter(Activity activity) {
        mainItemLayout = new NewMainItemLayout(activity);
    }

    public NewMainItemLayout getMainItemLayout() {
        return mainItemLayout;
    }

    public void setiRefresh(NewMainItemLayout.IRefresh iRefresh) {
        mainItemLayout.setiRefresh(iRefresh);
    }

    /**
     * Reloads the home data; the layout redraws itself when it arrives.
     */
    public void refresh() {
        mainItemLayout.refresh();
    }

    @Override
    public int getCount() {
        // Always exactly one row, whatever the data.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mainItemLayout;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same view is returned every time, so its state survives list redraws.
        return mainItemLayout;
    }
}
