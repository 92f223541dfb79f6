/*
 * Supplies a grid with one CourseGridItem per HotCourseBean, created in code and reused through a
 * ViewHolder stored as the view's tag, so each bind only calls setData on the cached item. The
 * bean list starts empty, may be replaced with null through setHotCourseBeans, and getCount then
 * reports zero cells.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.view.widget.layout.CourseGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门课程gridview
 *
 */

public class CourseGridAdapter extends BaseAdapter {


    private Activity activity;

    private List<HotCourseBean> hotCourseBeans=new ArrayList<HotCourseBean>();

    public CourseGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if(hotCourseBeans==null){
            return 0;
        }
        return hotCourseBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return hotCourseBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the bean's hashCode; stable ids are not declared, so the grid does not rely on
        // them.
        return hotCourseBeans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            CourseGridItem item = new CourseGridItem(activity);
            convertView = item;
            viewHolder = new ViewHolder(item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Guards the null list case; with getCount at zero the grid does not normally ask for a
        // view then.
        if (hotCourseBeans != null) {
            HotCourseBean hotCourseBean = hotCourseBeans.get(position);
            viewHolder.contentView.setData(hotCourseBean);
        }
        return convertView;
    }

    /**
     * Swaps the reference without notifying; call notifyDataSetChanged afterwards for the grid to
     * redraw.
     */
    public void setHotCourseBeans(List<HotCourseBean> hotCourseBeans) {
        this.hotCourseBeans = hotCourseBeans;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    class ViewHolder {

        CourseGridItem contentView;

        public ViewHolder(CourseGridItem contentView) {
            this.contentView = contentView;
        }

    }
}
