/*
 * RecyclerView adapter for museum category items, each shown in a MuseumTypeItem view built in
 * code. setData supplies the list and setOnItemClickListener the callback; a click inside an item
 * view is passed on together with that row's position.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.MuseumCateBean;
import com.jalvino.thailandtong.view.adapter.holder.MuseumTypeHolder;
import com.jalvino.thailandtong.view.widget.layout.MuseumTypeItem;

import java.util.List;

/**
 * 博物馆分类列表Adpater
 */
public class MuseumTypeAdapter extends RecyclerView.Adapter<MuseumTypeHolder> {
    /**
     * Null until setData is called, in which case getItemCount reports 0 rows.
     */
    List<MuseumCateBean.ResultBean.ItemsBean> lists;
    private Activity mContext;

    public MuseumTypeAdapter(Activity context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MuseumTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MuseumTypeItem item = new MuseumTypeItem(mContext);
        MuseumTypeHolder holder = new MuseumTypeHolder(item);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final MuseumTypeHolder holder, final int position) {
        final MuseumCateBean.ResultBean.ItemsBean bean = lists.get(position);
        holder.contentView.setData(bean);
        // Holders from this adapter are never put back in the recycle pool, so each bound row
        // keeps its own view.
        holder.setIsRecyclable(false);
        holder.contentView.setOnItemClickListener(new MuseumTypeItem.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The position is the one captured at bind time, not re-read when the click
                // happens.
                onItemClickListener.onItemClick(view, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        if (lists == null)
            return 0;
        return lists.size();
    }

    /**
     * Stores the caller's list without notifying the RecyclerView, so a refresh must follow.
     */
    public void setData(List<MuseumCateBean.ResultBean.ItemsBean> list) {
        this.lists = list;
    }

    /**
     * Must be set before any item is clicked, since each click calls it directly.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
