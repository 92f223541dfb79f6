/*
 * Feeds a list of ChapterBean to a RecyclerView. Each row is a ChapterScrollItem built in code
 * with the Activity, held by a ChapterScrollHolder and filled through its setData.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.ChapterBean;
import com.jalvino.thailandtong.view.widget.layout.ChapterScrollItem;

import java.util.List;

public class ChapterScrollAdapter extends RecyclerView.Adapter<ChapterScrollHolder> {
    List<ChapterBean> chapterBeans;
    private Activity mContext;

    public ChapterScrollAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public ChapterScrollHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not used; the row view is created directly, not inflated.
        ChapterScrollItem contentView = new ChapterScrollItem(mContext);
        return new ChapterScrollHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ChapterScrollHolder holder, int position) {
        ChapterBean chapterBean = chapterBeans.get(position);
        holder.contentView.setData(chapterBean);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, the list is null and zero rows show.
        return chapterBeans == null ? 0 : chapterBeans.size();
    }

    /**
     * This only swaps the list reference; the caller must notify the adapter for the change to
     * show.
     */
    public void setData(List<ChapterBean> chapterBeans) {
        this.chapterBeans = chapterBeans;
    }

}
