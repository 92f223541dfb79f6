/*
 * Renders a horizontally scrolled RecyclerView strip of audio items, each showing a rounded cover
 * image, an optional category tag and a title, and opens the album detail screen when a card is
 * tapped. The constructor adopts the caller's list and builds an image loader tied to the context.
 * setItems then swaps the contents and triggers a full rebind. onCreateViewHolder gives every card
 * a fixed size, and onBindViewHolder fills it from the bean at that position.
 */
package com.bratetra.fmmodule.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WhjnScrollAdapter extends RecyclerView.Adapter<WhjnMyHolder5> {
    /**
     * This initial empty list is replaced by the constructor's argument, so setItems later clears
     * and refills the caller's own list object rather than a private copy.
     */
    List<FmAudioItemBean> items = new ArrayList<>();

    private Context context;
    private MainImageLoader imageLoader;
    private MyItemClickListener mItemClickListener;


    public WhjnScrollAdapter(Context context,List<FmAudioItemBean> items) {
        this.context = context;
        this.items = items;
        imageLoader = new MainImageLoader(this.context, this.context.getClass().getName());
    }
    public  void setItems(List<FmAudioItemBean> items){
        if (items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public WhjnMyHolder5 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so it gets no layout params from the XML root; the
        // explicit 130 by 90 dp params below give each card its size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_whjn, null);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = DisplayUtil.dip2px(context, 90);
        params.width = DisplayUtil.dip2px(context, 130);
        view.setLayoutParams(params);
        // The holder receives whatever mItemClickListener holds at this moment, so
        // setOnItemClickListener has to run before rows are first created for the listener to
        // reach them.
        WhjnMyHolder5 holder = new WhjnMyHolder5(view,mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WhjnMyHolder5 holder, final int position) {
        final FmAudioItemBean bean = items.get(position);
        if(bean.getImgs().size() > 0) {
            String img_url = bean.getImgs().get(0).getImg_url();
            imageLoader.displayImageViewRound(img_url, holder.imageView,3);
        }
        // Every branch sets the tag's visibility, so a recycled holder never keeps a tag from the
        // item it showed before.
        if(bean.getCates() != null && bean.getCates().size() != 0) {
            if(bean.getCates().get(0) != null){
                String cate = bean.getCates().get(0).getCate();
                holder.tv_tag.setText(cate);
                holder.tv_tag.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag.setVisibility(View.GONE);
            }
        }else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        // Backgrounds cycle with period three: position 0 gives (0+1)%3 = 1, the first drawable;
        // position 1 gives the second; position 2 gives 0, the third; position 3 starts over at
        // the first.
        if((position+1) % 3 == 1){
            holder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_whjn_jb_one));
        }else if((position+1) % 3 == 2){
            holder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_whjn_jb_two));
        }else if((position+1) % 3 == 0){
            holder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.bg_whjn_jb_three));
        }
        holder.tv_title.setText(bean.getTitle());
        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context or the tap throws ClassCastException.
        holder.ctl_parent.setOnClickListener((v)->{
            AlbumDetailActivity.open((Activity) context, bean.getId());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

}
