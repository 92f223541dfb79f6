/*
 * Feeds PaintingImgBean items into a RecyclerView: each new row is a PaintingScrollItem wrapped in
 * a PaintingScrollHolder, and binding hands the bean and its position to the item's setData.
 * setData replaces the list without refreshing, so the caller notifies the adapter.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.PaintingImgBean;
import com.jalvino.thailandtong.view.widget.layout.PaintingScrollItem;

import java.util.List;

public class PaintingScrollAdapter extends RecyclerView.Adapter<PaintingScrollHolder> {

    private Activity mContext;
    List<PaintingImgBean> items;

    public PaintingScrollAdapter(Activity activity) {
        this.mContext = activity;
    }

    @Override
    public PaintingScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaintingScrollHolder(new PaintingScrollItem(mContext));
    }

    @Override
    public void onBindViewHolder(PaintingScrollHolder holder, int position) {

        PaintingImgBean item = items.get(position);
        // The position is passed along with the bean, so the item view knows its place in the
        // list.
        holder.contentView.setData(item, position);
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as zero rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setData(List<PaintingImgBean> data) {
        this.items = data;
    }
}
