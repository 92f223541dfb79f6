/*
 * Shows collected guide scenic entries in a RecyclerView, with a GuiderCollectItem made from the
 * constructor's context for every row and filled through setData on bind. The list passed to the
 * constructor is kept by reference, so the RecyclerView must be notified when that list changes.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.SimpleGuiderScenicBean;
import com.jalvino.thailandtong.view.widget.layout.GuiderCollectItem;

import java.util.ArrayList;
import java.util.List;

public class GuiderCollectAdapter extends RecyclerView.Adapter<GuiderCollectHolder> {
    private List<SimpleGuiderScenicBean> items = new ArrayList<>();
    private Context context;

    public GuiderCollectAdapter(Context context, List<SimpleGuiderScenicBean> items) {
        this.context =context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor gives zero rows.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public GuiderCollectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuiderCollectHolder(new GuiderCollectItem(context));
    }

    @Override
    public void onBindViewHolder(@NonNull GuiderCollectHolder holder, int position) {
        SimpleGuiderScenicBean bean = items.get(position);
        holder.contentView.setData(bean);
    }

}
