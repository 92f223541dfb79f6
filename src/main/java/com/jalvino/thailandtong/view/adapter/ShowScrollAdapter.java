/*
 * Feeds a RecyclerView with ActivityEntity items, each wrapped in a ShowScrollHolder around a
 * freshly built ShowScrollItem that fills itself from setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.view.widget.layout.ShowScrollItem;

import java.util.List;

/**
 * 轮播展馆的adpter
 */

public class ShowScrollAdapter extends RecyclerView.Adapter<ShowScrollHolder> {

    private Activity mContext;
    List<ActivityEntity> items;

    public ShowScrollAdapter(Activity context) {
        mContext = context;
    }
    @Override
    public ShowScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowScrollHolder(new ShowScrollItem(mContext));
    }

    @Override
    public void onBindViewHolder(ShowScrollHolder holder, int position) {
        ActivityEntity lineListBean = items.get(position);
        holder.contentView.setData(lineListBean);
    }

    @Override
    public int getItemCount() {
        // Until setData supplies a list, items is null and the view shows nothing.
        if (items==null)return 0;
        return items.size();
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the change to appear.
     */
    public void setData(List<ActivityEntity> list) {
        items = list;
    }
}
