/*
 * Wraps the single recommend-page view for a ListView. Every getView call returns the same
 * FmMainItem and ignores the recycled view, while refresh and the refresh listener are passed
 * straight through to it.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratetra.fmmodule.view.item.FmMainItem;

/**
 * Adapter with exactly one row: the FM recommend page, one FmMainItem built in the constructor.
 */
public class FmMainAdapter extends BaseAdapter {
    private FmMainItem fmMainItem;

    public FmMainAdapter(Activity activity) {
        fmMainItem = new FmMainItem(activity);
    }

    public void setiRefresh(FmMainItem.IRefresh iRefresh) {
        fmMainItem.setiRefresh(iRefresh);
    }

    /**
     * Loads the recommend data again.
     */
    public void refresh() {
        fmMainItem.refresh();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // There is no backing data item; the row is the view itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Always the same instance, so the page keeps its content across list redraws.
        return fmMainItem;
    }
}
