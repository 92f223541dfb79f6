/*
 * Shows a grid of PicBean pictures. Each cell loads the bean's image with rounded corners, sets
 * the image height from the bean's own width and height, and shows an "@name" caption. Tapping a
 * cell opens PhotoDetailActivity with the whole list and the tapped position. All images go
 * through one MainImageLoader per adapter, tagged with the activity's class name.
 */
package com.jalvino.thailandtong.view.adapter.section;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.view.widget.slidebar.DensityUtil;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicNewGridAdapter extends RecyclerView.Adapter<PicNewGridAdapter.ViewHolder> {

    private Activity mContext;
    /**
     * Kept by reference; getItemCount calls size on it directly, so it must not be null.
     */
    private List<PicBean> beens = new ArrayList<>();
    private MainImageLoader imageLoader;
    public PicNewGridAdapter(Activity context, List<PicBean> beens) {
        this.mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        SparseBooleanArray selectedItems = new SparseBooleanArray();
        this.beens = beens;
        imageLoader=new MainImageLoader(mContext, mContext.getClass().getName());
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_pic, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final PicBean baoBean = beens.get(position);
        String imgUrl="";
        // pic_url is preferred, and img_url is the fallback when pic_url is null or empty; if
        // img_url is also null, the image is neither resized nor loaded.
        if(baoBean.getPic_url()!=null&&!baoBean.getPic_url().equals("")){
            imgUrl=baoBean.getPic_url();
        }else {
            imgUrl=baoBean.getImg_url();
        }
        if (imgUrl != null) {
            // The 100 by 100 default gives a ratio of 1, so an image without usable size data is
            // shown square.
            int imgH = 100;
            int imgW = 100;
            try {
                // Both values must parse to nonzero numbers before either is used; a null,
                // non-numeric or zero value leaves the square default in place.
                if (Integer.parseInt(baoBean.getWidth()) != 0 && Integer.parseInt(baoBean.getHeight()) != 0) {
                    imgW = Integer.parseInt(baoBean.getWidth());
                    imgH = Integer.parseInt(baoBean.getHeight());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The target width is half the window minus 30dp. For example, a 1080px window where
            // 30dp converts to 90px gives 990/2 = 495. An 800x600 image has a ratio of 1.333, so
            // realH = 495/1.333 = 371px.
            int windowWidth = DensityUtil.getInstance(mContext).getWindowWidth();
            windowWidth =windowWidth-DisplayUtil.dip2px(mContext,30);
            windowWidth=windowWidth/2;
            float bili = (float) imgW / (float) imgH;
            int realH = (int) ((float) windowWidth / bili);
            // Only the height is changed; the params are set back so the next layout pass picks up
            // the new height.
            ViewGroup.LayoutParams layoutParams = holder.iv_image.getLayoutParams();
            layoutParams.height=realH;
            holder.iv_image.setLayoutParams(layoutParams);
            imageLoader.displayImageViewRound(imgUrl,holder.iv_image,5);
        }
        String nickname=baoBean.getNickname();
        // Falls back to the bean's name; when both are empty the caption is blanked and v_layer is
        // hidden, so no "@" shows on its own.
        if(nickname==null||nickname.equals("")){
            nickname=baoBean.getName();
        }
        if (nickname==null||nickname.length()==0){
            holder.tv_nickname.setText("");
            holder.v_layer.setVisibility(View.GONE);
        }else {
            holder.tv_nickname.setText("@"+nickname);
            holder.v_layer.setVisibility(View.VISIBLE);
        }
        // imgUrl is reassigned above, so the lambda cannot capture it; this final copy can.
        final String  finalImgUrl= imgUrl;
        // The listener is replaced on every bind so that a recycled cell opens its current
        // position rather than an earlier one.
        holder.layout_main.setOnClickListener(v -> {
            if (baoBean != null) {
                Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                // The cast requires the list passed in at construction to be Serializable at
                // runtime, for example an ArrayList; otherwise it throws ClassCastException.
                intent.putExtra("photos", (Serializable) beens);
                intent.putExtra("position", position);
                Log.e("lu", "imgUrl===" + finalImgUrl);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return beens.size();
    }

    /**
     * Views are looked up once per inflated cell, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_nickname;
        View v_layer;
        LinearLayout layout_main;

        public ViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            v_layer = view.findViewById(R.id.v_layer);
            layout_main = (LinearLayout) view.findViewById(R.id.layout_main);

        }
    }

}
