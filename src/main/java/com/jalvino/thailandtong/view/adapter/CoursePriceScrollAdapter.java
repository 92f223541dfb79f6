/*
 * Feeds a RecyclerView with CourseListItemPrice cards, each built with from value 0 and wrapped in
 * a CoursePriceScrollHolder; binding hands the bean at that position to the card's setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.view.widget.layout.CourseListItemPrice;

import java.util.List;

public class CoursePriceScrollAdapter extends RecyclerView.Adapter<CoursePriceScrollHolder> {
    private Activity mContext;

    public CoursePriceScrollAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public CoursePriceScrollHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CoursePriceScrollHolder holder = new CoursePriceScrollHolder(new CourseListItemPrice(mContext,0));

        return holder;
    }

    @Override
    public void onBindViewHolder(CoursePriceScrollHolder holder, final int position) {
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
     * Null until setData runs, which getItemCount reports as zero items; setData only stores the
     * reference, so the caller must notify the adapter itself.
     */
    List<HotCourseBean> items;
    public void setData(List<HotCourseBean> beans) {
        this.items = beans;
    }

}
