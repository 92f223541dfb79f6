/*
 * Feeds hot course beans to a RecyclerView, one CourseBigScrollItem per entry, built in code
 * rather than inflated from a layout. Each bind hands the bean at that position to the item's
 * setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.view.widget.layout.CourseBigScrollItem;

import java.util.List;

/**
 * 热门课程轮播adapter
 */
public class CourseBigScrollAdapter extends RecyclerView.Adapter<CourseBigScrollHolder> {


    private Activity mContext;

    List<HotCourseBean> items;

    public CourseBigScrollAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public CourseBigScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseBigScrollItem view = new CourseBigScrollItem(mContext);
        return new CourseBigScrollHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseBigScrollHolder holder, int position) {
        HotCourseBean bean = items.get(position);
        holder.contentView.setData(bean);
    }

    @Override
    public int getItemCount() {
        // items stays null until setData is called, so the list shows nothing rather than failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter afterwards.
     */
    public void setData(List<HotCourseBean> items) {
        this.items = items;
    }
}
