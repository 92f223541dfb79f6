/*
 * Binds FmAudioItemBean entries to fixed 130×90dp cards showing the first image, the first
 * category as a tag, and the title. Tag backgrounds cycle through three drawables by position, and
 * tapping a card's parent layout opens AlbumDetailActivity for the item's id. The list from the
 * constructor is held by reference, and setItems refills that same list. The item click listener
 * is given to each holder when it is created, so it only reaches holders created after
 * setOnItemClickListener.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class WhjnScrollAdapter extends RecyclerView.Adapter<WhjnMyHolder5> {
    private MyItemClickListener mItemClickListener;
    private Context context;
    /**
     * Must be non-null once constructed, since getItemCount and onBindViewHolder use it directly.
     */
    List<FmAudioItemBean> items = new ArrayList<>();

    /**
     * Copies into the existing list. After the constructor, that list is the caller's list, which
     * is kept as it is when that same list is passed here.
     */
    public void setItems(List<FmAudioItemBean> list) {
        if (list != items) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public WhjnScrollAdapter(Context context, List<FmAudioItemBean> list) {
        this.context = context;
        items = list;
        new MainImageLoader(context, context.getClass().getName());
    }


    @Override
    public WhjnMyHolder5 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_whjn, null);
        // Every card gets a fixed 90dp height and 130dp width, whatever the inflated layout says.
        ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
        params.height = DisplayUtil.dip2px(context, 90);
        params.width = DisplayUtil.dip2px(context, 130);
        view.setLayoutParams(params);
        return new com.jalvino.thailandtong.view.adapter.WhjnMyHolder5(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(WhjnMyHolder5 holder, int position) {
        int p = position;
        FmAudioItemBean itemBean = items.get(position);
        // getImgs() must not be null; with no images nothing is loaded, so a recycled card keeps
        // the image from its previous bind.
        if (itemBean.getImgs().size() > 0) {
            String image_url = itemBean.getImgs().get(0).getImg_url();
            GlideWrapper.loadImageYJ(context,image_url,holder.imageView,3);
        }
        // The tag shows only when the first category exists; otherwise it is hidden.
        if (itemBean.getCates() != null && itemBean.getCates().size() > 0 && itemBean.getCates().get(0) != null) {
            holder.tv_tag.setText(itemBean.getCates().get(0).getCate());
            holder.tv_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        // Cycles through three backgrounds: position 0 gives 1 and the first drawable, 1 gives 2
        // and the second, 2 gives 0 and the third, and 3 starts over with the first.
        p = (p + 1) % 3;
        if (p == 1) {
            holder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_whjn_jb_one));
        } else if (p == 2) {
            holder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_whjn_jb_two));
        } else if (p == 0) {
            holder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_whjn_jb_three));
        }
        holder.tv_title.setText(itemBean.getTitle());
        // Opening the album needs the Context to be an Activity, because of the cast.
        holder.ctl_parent.setOnClickListener(v -> {
            AlbumDetailActivity.open((Activity) context,itemBean.getId());
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set this before the RecyclerView creates holders; holders that already exist keep the
     * listener they were given.
     */
    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
