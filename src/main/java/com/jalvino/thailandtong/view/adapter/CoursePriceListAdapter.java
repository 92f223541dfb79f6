/*
 * Binds a list of HotCourseBean entries to CourseListItemPrice rows, passing the constructor's
 * from value into each new row and refilling reused rows with setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.view.widget.layout.CourseListItemPrice;

import java.util.ArrayList;
import java.util.List;

public class CoursePriceListAdapter extends BaseAdapter {

    private List<HotCourseBean> beans = new ArrayList<>();
    private Activity activity;
    /**
     * Given unchanged to each CourseListItemPrice this adapter creates.
     */
    int from;
    public CoursePriceListAdapter(Activity context, List<HotCourseBean> items,int from) {
        this.activity = context;
        this.from=from;
        beans = items;
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        if(beans==null)
            return 0;
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the bean's hashCode, so two beans with equal hash codes share an id.
        return beans.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing view gets a new row; recycled rows keep the from value they were built
        // with.
        if (convertView == null) {
            convertView = new CourseListItemPrice(activity,from);
        }
        if (beans != null ) {
            HotCourseBean obj = beans.get(position);
            ((CourseListItemPrice) convertView).setData(obj);
        }
        return convertView;
    }

}
