/*
 * Binds FM audio items to a RecyclerView, each row being an FmScrollItem wrapped in an
 * FmScrollHolder and filled through setData. Until setData is given a list, the adapter reports
 * zero rows.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.view.widget.layout.FmScrollItem;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;

import java.util.List;

public class FmScrollAdapter extends RecyclerView.Adapter<FmScrollHolder> {
    List<FmAudioItemBean> items;
    private Activity mContext;

    public FmScrollAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public FmScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view type, so viewType is ignored.
        return new FmScrollHolder(new FmScrollItem(mContext));
    }

    @Override
    public void onBindViewHolder(FmScrollHolder holder, int position) {
        FmAudioItemBean bean = items.get(position);
        holder.contentView.setData(bean);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the caller's list and does not notify the RecyclerView.
     */
    public void setData(List<FmAudioItemBean> allFmlist) {
        items = allFmlist;
    }
}
