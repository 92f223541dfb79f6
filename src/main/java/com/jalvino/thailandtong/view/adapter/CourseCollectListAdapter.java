/*
 * Lists collected courses, one CourseCollectItem per TuanDetailBean. The item is the row view
 * itself, so a recycled convertView is cast back to CourseCollectItem and given the new bean, with
 * no holder tag. The list passed to the constructor is the one every method reads, so changes to
 * it show after notifyDataSetChanged.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.TuanDetailBean;
import com.jalvino.thailandtong.view.widget.layout.CourseCollectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程收藏列表adapter
 *
 */

public class CourseCollectListAdapter extends BaseAdapter {


    private Activity activity;

    private List<TuanDetailBean> beans=new ArrayList<TuanDetailBean>();

    public CourseCollectListAdapter(Activity activity,List<TuanDetailBean> beans) {
        this.activity = activity;
        this.beans=beans;
    }

    @Override
    public int getCount() {
        // Reads the constructor's list directly, so that list must not be null.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            CourseCollectItem courseCollectItem = new CourseCollectItem(activity);
            convertView = courseCollectItem;
        }

        if (beans != null) {
            TuanDetailBean tuanDetailBean = beans.get(position);
            ((CourseCollectItem)convertView).setData(tuanDetailBean);

        }
        return convertView;
    }
}
