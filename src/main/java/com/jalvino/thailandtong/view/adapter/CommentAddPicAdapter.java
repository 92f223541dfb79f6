/*
 * Shows the pictures picked for a comment in a grid, plus an add-picture cell. piclist holds the
 * image paths shown, and an entry equal to "1" is drawn as the add cell. pics mirrors the real
 * pictures as PicBean for the viewer. add and deletePic change both lists and redraw. Taps on the
 * add cell, a delete icon or a picture go to the AllOnClick set through setOnItemLisener, which
 * must be set before any tap.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAddPicAdapter extends RecyclerView.Adapter<CommentAddPicAdapter.ViewHolder> {
    private Context context;
    private List<String> piclist;
    private AllOnClick allOnClick;
    private GridLayoutManager layoutManager;
    /**
     * Kept in step with the picture entries of piclist by add and deletePic, which both work at
     * the front of the lists.
     */
    private List<PicBean> pics = new ArrayList<>();

    public CommentAddPicAdapter(Context context, List<String> pics, GridLayoutManager gridLayoutManager) {
        this.context = context;
        this.piclist = pics;
        this.layoutManager = gridLayoutManager;

        new MainImageLoader(context, context.getClass().getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_addpic, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.ll_pic.getLayoutParams();
        // Cell height is one column's width minus three left paddings and three left margins; a
        // 900 px grid with 3 spans, 6 px padding and a 4 px margin gives 300 - 18 - 12 = 270 px.
        layoutParams.height = (layoutManager.getWidth() / layoutManager.getSpanCount()) - holder.ll_pic.getPaddingLeft() * 3 - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin * 3;
        // A "1" entry is the add cell: the picture frame is hidden and the add button shown.
        if(piclist.get(position).equals("1")) {
            holder.fl_pic.setVisibility(View.GONE);
            holder.ll_addpic.setVisibility(View.VISIBLE);
        }else{
            holder.fl_pic.setVisibility(View.VISIBLE);
            holder.ll_addpic.setVisibility(View.GONE);
            GlideWrapper.loadImageYJ(context, piclist.get(position), holder.iv_pic, 3);
        }

        // Listeners capture the bound position; every change calls notifyDataSetChanged, so rows
        // are rebound and the captured index follows the lists.
        holder.ll_addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allOnClick.addpic(position);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allOnClick.deletepic(position);
            }
        });
        holder.fl_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes pics, which is filled by add() and trimmed by deletePic to match piclist.
                allOnClick.seepic(position,pics);
            }
        });

    }

    @Override
    public int getItemCount() {
        return piclist.size();
    }

    public interface AllOnClick {
        void addpic(int position);

        void deletepic(int position);

        void seepic(int position, List<PicBean> pics);
    }

    public void setOnItemLisener(AllOnClick allOnClick) {
        this.allOnClick = allOnClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_pic;
        LinearLayout ll_addpic;
        FrameLayout fl_pic;
        ImageView iv_pic;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_pic = (LinearLayout) itemView.findViewById(R.id.ll_pic);
            ll_addpic = (LinearLayout) itemView.findViewById(R.id.ll_addpic);
            fl_pic = (FrameLayout) itemView.findViewById(R.id.fl_pic);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
    /**
     * New pictures go to the front of both lists, so an add cell at the end of piclist stays last
     * and the two lists' indexes line up.
     */
    public void add(String pic){
        piclist.add(0, pic);
        PicBean picBean = new PicBean();
        picBean.setName("");
        picBean.setPic_url(pic);
        pics.add(0, picBean);
        notifyDataSetChanged();
    }
    public void deletePic(int pos){
        piclist.remove(pos);
        // A position past the end of pics, such as an add cell at the end of piclist, removes only
        // from piclist.
        if (pos < pics.size()) {
            pics.remove(pos);
        }
        notifyDataSetChanged();
    }
}
