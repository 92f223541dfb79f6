/*
 * Binds broadcast points into RecyclerView rows. Each row is a MuseumSpotItem wrapped in a
 * DescHolder, which receives its point together with the shared ScenicDetailBean. The list comes
 * from setData and may be null, in which case no rows are shown.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.view.adapter.section.DescHolder;
import com.jalvino.thailandtong.view.widget.layout.MuseumSpotItem;

import java.util.List;

public class SpotItemAdapter extends RecyclerView.Adapter<DescHolder> {
    List<BroadCastPointBean> broadCastPointBeans;
    private Activity mContext;
    ScenicDetailBean scenicDetailBean;

    public SpotItemAdapter(Activity context, ScenicDetailBean scenicDetailBean) {
        this.mContext = context;
        this.scenicDetailBean = scenicDetailBean;
    }

    @Override
    public DescHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same item view, and the view-type argument is ignored.
        return new DescHolder(new MuseumSpotItem(mContext, true));
    }

    @Override
    public void onBindViewHolder(DescHolder descHolder, int position) {
        BroadCastPointBean data = broadCastPointBeans.get(position);
        descHolder.contentView.setData(data, scenicDetailBean);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter is usable before setData is called.
        if (broadCastPointBeans == null)
            return 0;
        else
            return broadCastPointBeans.size();
    }

    /**
     * Keeps the given reference without notifying, so the caller must trigger a refresh
     * afterwards.
     */
    public void setData(List<BroadCastPointBean> broadCastPointBeans) {
        this.broadCastPointBeans = broadCastPointBeans;
    }


}
