/*
 * Wraps one CourseHomeItem, built once in the constructor from the activity, as the only row of a
 * list adapter, and passes refresh requests and an IRefresh listener through to it.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.view.widget.layout.CourseHomeItem;

public class CourseHomeAdapter extends BaseAdapter {
    private CourseHomeItem courseHomeItem;

    public void setiRefresh(CourseHomeItem.IRefresh iRefresh) {
        if (courseHomeItem != null)
            courseHomeItem.setiRefresh(iRefresh);
    }

    public CourseHomeAdapter(Activity activity){
        courseHomeItem =new CourseHomeItem(activity);

    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is handed back unchanged; otherwise the list gets the single prebuilt
        // item, so this adapter never makes a second row view.
        return convertView == null ? courseHomeItem : convertView;
    }

    public void refresh() {
        courseHomeItem.refresh();
    }
}
