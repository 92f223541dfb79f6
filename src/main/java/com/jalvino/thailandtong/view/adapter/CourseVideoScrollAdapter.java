/*
 * Feeds a RecyclerView with CourseVideoItem views, one per HotCourseBean, each wrapped in a
 * CourseVideoScrollHolder and filled through setData when bound.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.view.widget.layout.CourseVideoItem;

import java.util.List;

public class CourseVideoScrollAdapter extends RecyclerView.Adapter<CourseVideoScrollHolder> {
    private Activity mContext;

    public CourseVideoScrollAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public CourseVideoScrollHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CourseVideoScrollHolder holder = new CourseVideoScrollHolder(new CourseVideoItem(mContext));

        return holder;
    }

    @Override
    public void onBindViewHolder(CourseVideoScrollHolder holder, final int position) {
        // Reads the current list, so a list replaced through setData must be followed by a notify
        // call before rows rebind to it.
        HotCourseBean bean = items.get(position);
        holder.contentView.setData(bean);
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }
    /**
     * Set only by setData, which does not notify the adapter; while it is null, getItemCount
     * reports zero and nothing is bound.
     */
    List<HotCourseBean> items;
    public void setData(List<HotCourseBean> beans) {
        this.items = beans;
    }

}
