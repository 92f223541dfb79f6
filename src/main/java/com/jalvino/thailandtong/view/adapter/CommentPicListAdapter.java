/*
 * Shows a comment's images in a grid of at most nine square cells. When there are more than nine,
 * the ninth cell gets an overlay with the number left over. Tapping any cell opens
 * PhotoDetailActivity with every image whose URL is not "1", not just the nine shown, and passes
 * the tapped position. setPicList swaps the list and redraws.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.bratetra.basecomponet.common.base.MyUtils;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class CommentPicListAdapter extends RecyclerView.Adapter<CommentPicListAdapter.ViewHolder> {
    private Context context;
    private List<CommentListBean.Result.ItemsBean.ImgsBean> picList;

    public void setPicList(List<CommentListBean.Result.ItemsBean.ImgsBean> picList) {
        this.picList = picList;
        notifyDataSetChanged();
    }

    public CommentPicListAdapter(Context context, GridLayoutManager gridLayoutManager, List<CommentListBean.Result.ItemsBean.ImgsBean> picList) {
        this.context = context;
        this.picList = picList;
        new MainImageLoader(context, context.getClass().getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_pic, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Cap on cells shown: getItemCount never returns more than this, and the last shown cell
     * carries the overflow count.
     */
    int count = 9;//最多显示的图片个数

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.iv_pic.getLayoutParams();
        // Cell side is MyApplication.width less 75 dp, split in three with integer division; 1080
        // px at density 3 gives (1080 - 225) / 3 = 285 px.
        layoutParams.height = layoutParams.width = (int) (MyApplication.width - MyUtils.dp2px(context, 75)) / 3;
        // The same params object is applied to the parent layout, so the image and its container
        // share one size.
        holder.lltparent.setLayoutParams(layoutParams);
        // Only the ninth cell (position 8), and only when there are more than nine images, gets
        // the overlay; 12 images show "+3".
        if ((position == (count - 1)) && (picList.size() > (count))) {
            holder.tvnum.setText("+" + (picList.size() - count));
            holder.cltzz.setVisibility(View.VISIBLE);
        } else {
            holder.cltzz.setVisibility(View.GONE);
        }
        GlideWrapper.loadImageYJ(context, picList.get(position).getImg_url(), holder.iv_pic, 3);
        XLog.e("img_url", picList.get(position).getImg_url());
        // The photo list is rebuilt from the current picList on each tap, skipping entries whose
        // URL is "1".
        holder.iv_pic.setOnClickListener(v -> {
            ArrayList<PicBean> list = new ArrayList<>();
            if (picList == null) {
                throw new NullPointerException("缺少必须的参数");
            }
            for (int i = 0; i < picList.size(); i++) {
                if (!picList.get(i).getImg_url().equals("1")) {
                    PicBean bean = new PicBean();
                    bean.setPic_url(picList.get(i).getImg_url());
                    list.add(bean);
                }
            }

            Intent intent = new Intent(context, PhotoDetailActivity.class);
            intent.putExtra("photos", list);
            intent.putExtra("position", position);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Clamps to count: 12 images give 9 cells, and 4 images give 4.
        if (picList.size() > (count)) {
            return (count);
        }
        return picList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tvnum;
        ConstraintLayout lltparent;
        ConstraintLayout cltzz;

        public ViewHolder(View itemView) {
            super(itemView);
            tvnum = itemView.findViewById(R.id.tvnum);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            lltparent = itemView.findViewById(R.id.lltparent);
            cltzz = itemView.findViewById(R.id.cltzz);
        }
    }
}
