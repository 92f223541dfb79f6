/*
 * RecyclerView adapter for the museum category picker popup: each ItemsBean becomes a labelled
 * cell whose background and text color show whether the bean is selected. Clicks on the cell's
 * container reach OnItemLisener with the row position. The selected look comes only from
 * isOnSelect, and the adapter never changes that flag, so the listener must update the flags and
 * refresh the adapter for a new choice to show.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.MuseumCateBean;
import com.zennovex.peng.R;

import java.util.List;

/**
 * 博物馆类型弹窗adapter
 */
public class MuseumTypePopAdapter extends RecyclerView.Adapter<MuseumTypePopAdapter.ViewHolder> {
    /**
     * The caller's list itself; changes to it appear after the adapter is refreshed.
     */
    private List<MuseumCateBean.ResultBean.ItemsBean> mList;

    public MuseumTypePopAdapter(List<MuseumCateBean.ResultBean.ItemsBean> list) {
        mList = list;
    }


    @NonNull
    @Override
    public MuseumTypePopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is inflated from item_museum_type_popwindow with no parent passed in.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_museum_type_popwindow, null);
        return new MuseumTypePopAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final MuseumTypePopAdapter.ViewHolder holder, final int position) {
        final MuseumCateBean.ResultBean.ItemsBean itemsBean = mList.get(position);
        holder.type.setText(itemsBean.getName());
        // Both branches set the background and the text color, so a reused holder never keeps the
        // previous row's look.
        if (itemsBean.isOnSelect()) {
            holder.type.setBackground(holder.myView.getResources().getDrawable(R.drawable.shape_museum_type_pop_select));
            holder.type.setTextColor(holder.myView.getResources().getColor(R.color.text_wheel_checked));
        } else {
            holder.type.setBackground(holder.myView.getResources().getDrawable(R.drawable.shape_museum_type_pop));
            holder.type.setTextColor(holder.myView.getResources().getColor(R.color.text_title_color));
        }

        // The position captured at bind time is what the listener receives.
        holder.ll_museum_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemLisener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as no rows.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Caches the label, its clickable container and the root view, which is used for resource
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView type;
        LinearLayout ll_museum_type;
        View myView;

        public ViewHolder(View view) {
            super(view);
            this.myView = view;
            type = (TextView) view.findViewById(R.id.tv_type);
            ll_museum_type = (LinearLayout) view.findViewById(R.id.ll_museum_type);

        }
    }

    /**
     * Called directly on every cell click, so it must be set before the popup is shown.
     */
    MuseumTypePopAdapter.OnItemLisener onItemLisener;

    public void setOnItemLisener(MuseumTypePopAdapter.OnItemLisener onItemLisener) {
        this.onItemLisener = onItemLisener;
    }

    public interface OnItemLisener {
        void onItemClick(View view, int position);
    }
}
