/*
 * Supplies a grid with one CourseCateItem per TagsBean, creating the item in code and reusing it
 * through a ViewHolder kept in the view's tag. Each bind passes the bean and its position to the
 * item's setData. The list starts empty and is replaced through setBeans.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.TagsBean;
import com.jalvino.thailandtong.view.widget.layout.CourseCateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程类型gridview
 *
 */

public class CourseCateGridAdapter extends BaseAdapter {


    private Activity activity;

    private List<TagsBean> beans=new ArrayList<TagsBean>();

    public CourseCateGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // setBeans may be given null; the grid then reports no cells, and getView's own null check
        // covers the same case.
        if(beans==null){
            return 0;
        }
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the bean's hashCode, so equal beans share an id.
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            CourseCateItem item = new CourseCateItem(activity);
            convertView = item;
            viewHolder = new ViewHolder(item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (beans != null) {
            TagsBean bean = beans.get(position);
            viewHolder.contentView.setData(bean,position);
        }
        return convertView;
    }

    /**
     * Does not refresh the grid itself; call notifyDataSetChanged afterwards.
     */
    public void setBeans(List<TagsBean> beans) {
        this.beans = beans;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    class ViewHolder {

        CourseCateItem contentView;

        public ViewHolder(CourseCateItem contentView) {
            this.contentView = contentView;
        }

    }
}
