/*
 * Lists audio items in a RecyclerView, each row showing the first cover image, the title, the
 * first editor's nickname and the click count. setData swaps the whole list and refreshes it.
 * Tapping a row opens AlbumDetailActivity for the item's first album, if it has one. Rounded cover
 * images are drawn by a MainImageLoader created from the activity and its class name.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ListenScrollAdapter extends RecyclerView.Adapter<ListenScrollAdapter.WhjnMyHolder> {
    private List<FmAudioItemBean> items = new ArrayList<>();
    private Activity mContext;
    private MainImageLoader imageLoader;

    public ListenScrollAdapter(Activity context){
        imageLoader = new MainImageLoader(context, context.getClass().getName());
        mContext = context;
    }

    @NonNull
    @Override
    public WhjnMyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_course_list_listen, null);
        return new ListenScrollAdapter.WhjnMyHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull WhjnMyHolder holder, int position) {
        FmAudioItemBean fmAudioItemBean = items.get(position);
        // Only the first image is used; with no images the cover view is left as the holder last
        // had it.
        if (fmAudioItemBean.getImgs().size() > 0) {
            imageLoader.displayImageViewRound(fmAudioItemBean.getImgs().get(0).getImg_url(), holder.iv_cover, 3);
        }
        holder.tv_title.setText(fmAudioItemBean.getTitle());
        // Only the first editor's nickname is shown, and an empty list leaves tv_left unchanged.
        if (fmAudioItemBean.getEditors_voice().size() > 0) {
            holder.tv_left.setText(fmAudioItemBean.getEditors_voice().get(0).getNick_name());
        }
        holder.tv_right.setText(fmAudioItemBean.getClicks());
        // The listener is set again on each bind and captures this row's bean, so a reused holder
        // opens the album of the item it now shows.
        holder.layout_main.setOnClickListener(v -> {
            // An item without album info does nothing when tapped.
            if (fmAudioItemBean.getAlbum_info() != null && fmAudioItemBean.getAlbum_info().size() > 0){
                AlbumDetailActivity.open(mContext, fmAudioItemBean.getAlbum_info().get(0).getAlbum_id());
            }
        });
    }

    class WhjnMyHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_main;
        TextView tv_title;
        TextView tv_left;
        TextView tv_right;
        ImageView iv_cover;
        public WhjnMyHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_left = itemView.findViewById(R.id.tv_left);
            tv_right = itemView.findViewById(R.id.tv_right);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            layout_main = itemView.findViewById(R.id.layout_main);
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public void setData(List<FmAudioItemBean> item) {
        this.items = item;
        notifyDataSetChanged();
    }
}
