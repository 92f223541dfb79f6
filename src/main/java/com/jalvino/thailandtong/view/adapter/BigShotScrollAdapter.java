/*
 * Feeds a list of BigShotBean to a RecyclerView. Each row is a BigShotItem built in code with the
 * Activity, held by a BigShotScrollHolder and filled through its setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.BigShotBean;
import com.jalvino.thailandtong.view.widget.layout.BigShotItem;

import java.util.List;

public class BigShotScrollAdapter extends RecyclerView.Adapter<BigShotScrollHolder> {
    List<BigShotBean> items;
    private Activity mContext;

    public BigShotScrollAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public BigShotScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not used; the row view is created directly, not inflated.
        BigShotItem contentView = new BigShotItem(mContext);
        return new BigShotScrollHolder(contentView);
    }

    @Override
    public void onBindViewHolder(BigShotScrollHolder holder, int position) {
        BigShotBean bigShotBean = items.get(position);
        holder.contentView.setData(bigShotBean);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, the list is null and zero rows show.
        return items == null ? 0 : items.size();
    }

    /**
     * This only swaps the list reference; the caller must notify the adapter for the change to
     * show.
     */
    public void setData(List<BigShotBean> items) {
        this.items = items;
    }

}
