/*
 * Adapter for one grid of picture entries in the error report. Each cell gets its position
 * together with the whole list and decides for itself what to draw. The adapter only holds the
 * list and hands type and showTitle to every new cell.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture grid of the error report; each cell is a ReportErrorPictureItem that draws its entry
 * (a picture, the sample or the add tile) from the whole list.
 */
public class ReportPictureAdapter extends BaseAdapter {
    private Activity activity;
    private String type;
    private boolean showTitle;
    /**
     * Starts empty, so getCount is 0 before setPictures. The list given later is kept by
     * reference, not copied.
     */
    private List<String> pictures = new ArrayList<>();

    public ReportPictureAdapter(Activity activity, String type, boolean showTitle) {
        this.activity = activity;
        this.type = type;
        this.showTitle = showTitle;
    }

    /**
     * Does not notify the grid; a refresh needs notifyDataSetChanged.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; entries have no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportErrorPictureItem item;
        // Only new cells get type and showTitle. These are fixed for each adapter, so a recycled
        // cell already holds the right values and needs only setData.
        if (convertView == null) {
            item = new ReportErrorPictureItem(activity, type, showTitle);
        } else {
            item = (ReportErrorPictureItem) convertView;
        }
        item.setData(position, pictures);
        return item;
    }
}
