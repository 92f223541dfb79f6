package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.view.widget.layout.ScenicScrollItem;

import java.util.List;

/**
 * Binds a list of activated scenic spots into rows, each a ScenicScrollItem created in code.
 * Binding is handed to the item's setData. The list stays null until setData on the adapter is
 * called, and that call does not notify, so the caller must refresh the RecyclerView itself.
 */
public class ScenicScrollAdapter extends RecyclerView.Adapter<ScenicScrollHolder> {

    List<ActivateScenicBean> items;
    private Activity mContext;

    public ScenicScrollAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public ScenicScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScenicScrollHolder(new ScenicScrollItem(mContext));
    }


    @Override
    public void onBindViewHolder(ScenicScrollHolder holder, int position) {
        ActivateScenicBean bean = items.get(position);
        holder.contentView.setData(bean);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, items is null and the count is 0.
        return items == null ? 0 : items.size();
    }

    public void setData(List<ActivateScenicBean> ls) {
        this.items = ls;
    }
}
