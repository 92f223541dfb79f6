/*
 * Shows a list of CourseOrderBean entries, one CourseOrderItem row each; a row is created only
 * when no recycled view is offered, and every row is then filled through setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.CourseOrderBean;
import com.jalvino.thailandtong.view.widget.layout.CourseOrderItem;

import java.util.ArrayList;

public class CourseOrderAdapter extends BaseAdapter {
    ArrayList<CourseOrderBean> beans = new ArrayList<CourseOrderBean>();
    Activity activity;
    public CourseOrderAdapter(Activity activity,ArrayList<CourseOrderBean> beans){
        this.activity=activity;
        // The caller's list is kept by reference, not copied, so later changes to it show once the
        // list view redraws; getCount needs it to be non-null.
        this.beans=beans;

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView ==null){
            convertView=new CourseOrderItem(activity);
        }

        if (beans != null) {
            CourseOrderBean obj = beans.get(position);
            ((CourseOrderItem) convertView).setData(obj);
        }
        return convertView;
    }


}
