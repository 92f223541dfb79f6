/*
 * Feeds a list of GuiderInfoBean to a RecyclerView. Each row is an AvatarScrollItem built in code
 * with the Activity, held by an AvatarScrollHolder and filled through its setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.view.widget.layout.AvatarScrollItem;

import java.util.List;

public class AvatarScrollAdapter extends RecyclerView.Adapter<AvatarScrollHolder> {
    List<GuiderInfoBean> items;
    private Activity mContext;

    public AvatarScrollAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public AvatarScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not used; the row view is created directly, not inflated.
        AvatarScrollItem contentView = new AvatarScrollItem(mContext);
        return new AvatarScrollHolder(contentView);
    }

    @Override
    public void onBindViewHolder(AvatarScrollHolder holder, int position) {
        GuiderInfoBean avatarBean = items.get(position);
        holder.contentView.setData(avatarBean);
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
    public void setData(List<GuiderInfoBean> items) {
        this.items = items;
    }

}
