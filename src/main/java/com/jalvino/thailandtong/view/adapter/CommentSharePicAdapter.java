/*
 * Shows up to five shared comment images in a grid, and an entry whose URL is "1" is shown as a
 * separate cell in place of an image. Images load through GlideWrapper. A tap on either kind of
 * cell reports only its position to the OnItemClick set by setOnItemClick, so the caller decides
 * what happens. setPic replaces the list and redraws.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.model.bean.response.CommentImgsBean;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class CommentSharePicAdapter extends RecyclerView.Adapter<CommentSharePicAdapter.CSharePicViewHolder> {
    private Context context;
    List<CommentImgsBean.Result.ItemsBean> pic;

    public void setPic(List<CommentImgsBean.Result.ItemsBean> pic) {
        this.pic = pic;
        notifyDataSetChanged();
    }

    public CommentSharePicAdapter(Context context, GridLayoutManager gridLayoutManager, List<CommentImgsBean.Result.ItemsBean> pic) {
        this.context = context;
        this.pic = pic;

        new MainImageLoader(context, CommentSharePicAdapter.class.getName());

    }

    @NonNull
    @Override
    public CSharePicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_share_pic, parent, false);

        return new CSharePicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CSharePicViewHolder holder, int position) {
        ImageView ivPic = holder.ivSharepic;
        ivPic.getLayoutParams();
        // Cropping to fill keeps each thumbnail filled whatever the image's shape.
        ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An entry equal to "1" shows the ll_sharemypic cell and hides the image; any other entry
        // loads its URL into the image view.
        if(pic.get(position).getImg_url().equals("1")){
            holder.ivSharepic.setVisibility(View.GONE);
            holder.ll_sharemypic.setVisibility(View.VISIBLE);
        }else{
            holder.ivSharepic.setVisibility(View.VISIBLE);
            holder.ll_sharemypic.setVisibility(View.GONE);
            GlideWrapper.loadImageYJ(context, pic.get(position).getImg_url(), holder.ivSharepic, 3);
        }

        // Both views send the same callback with only the position, so the listener must check the
        // entry to tell the two kinds apart, and onItemClick must be set before a tap.
        holder.ivSharepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.goWhere(position);
            }
        });
        holder.ll_sharemypic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.goWhere(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Never more than five cells; with eight entries only the first five show, so a "1" entry
        // past the fifth is not shown.
        if(pic.size()>5){
            return 5;
        }else{
            return pic.size();
        }
    }

    public interface OnItemClick {
        void goWhere(int position);
    }

    /**
     * Set through setOnItemClick and read only when a cell is tapped.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class CSharePicViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivSharepic;
        public LinearLayout ll_sharemypic;

        public CSharePicViewHolder(View itemView) {
            super(itemView);
            ivSharepic = (ImageView) itemView.findViewById(R.id.iv_sharepic);
            ll_sharemypic = itemView.findViewById(R.id.ll_sharemypic);
        }
    }
}
