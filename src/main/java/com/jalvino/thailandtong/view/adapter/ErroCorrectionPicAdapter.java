/*
 * Backs a picture grid for an error-correction report. data holds local file paths, with the
 * string "1" marking the add tile. pics holds a PicBean for each path added through add, and that
 * list goes to the view callback. Each bind shows either the add tile or a rounded thumbnail, and
 * sends add, delete and view taps by position to an AllOnClick listener set from outside. add and
 * deletePic edit both lists at the same index and then refresh the whole list.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ErroCorrectionPicAdapter extends  RecyclerView.Adapter<ErroCorrectionPicAdapter.StyleViewHolder> {

    /**
     * The caller's list, edited in place by add and deletePic.
     */
    private List<String> data;
    private Context context;
    private MainImageLoader imageLoader;
    /**
     * Filled only by add, with an empty name and the local path.
     */
    private List<PicBean> pics = new ArrayList<>();
    private AllOnClick allOnClick;
    public ErroCorrectionPicAdapter(Context context, List<String> trip) {
        this.context = context;
        this.data = trip;
        // The loader is tagged with the hosting context's class name.
        imageLoader =new MainImageLoader(context, context.getClass().getName());
    }
    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_errorcorrection_pic, viewGroup, false);
        StyleViewHolder styleViewHolder = new StyleViewHolder(view);
        return styleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder styleViewHolder, int position) {
        // A "1" entry shows the add tile and hides the picture frame; any other entry is treated
        // as a file path.
        if (data.get(position).equals("1")) {
            styleViewHolder.llAddpic.setVisibility(View.VISIBLE);
            styleViewHolder.fl_pic.setVisibility(View.GONE);
        }else {
            styleViewHolder.llAddpic.setVisibility(View.GONE);
            styleViewHolder.fl_pic.setVisibility(View.VISIBLE);
            // The decoded bitmap is discarded; display is done by the
            // image loader below.
            getLoacalBitmap(data.get(position));
            if (data.get(position).contains("file://")){
                imageLoader.displayImageViewRound(data.get(position),styleViewHolder.ivPic,3);
            }else {
                imageLoader.displayImageViewRound("file://"+data.get(position),styleViewHolder.ivPic,3);
            }
            styleViewHolder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // All three listeners are set on every bind, whatever the tile kind, and use the position
        // captured now; setOnItemLisener must have been called before any tap.
        styleViewHolder.llAddpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allOnClick.addpic(position);
            }
        });
        styleViewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allOnClick.deletepic(position);
            }
        });

        styleViewHolder.fl_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer gets the whole pics list, not only the tapped entry.
                allOnClick.seepic(position, pics);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    //通过设置监听器，定义暴露给Activity访问的方法，来实现OnItem被点击。同样，我们需要在`RecyclerView`的`Adapter`中去定义。
    public interface AllOnClick {
        void addpic(int i);
        void deletepic(int i);
        void seepic(int i, List<PicBean> pics);
    }
    public void setOnItemLisener(AllOnClick allOnClick) {

        this.allOnClick = allOnClick;
    }

    /**
     * Inserting at index 0 in both lists keeps the existing entries in the same order and shifts
     * each index by one. notifyDataSetChanged rebinds every row, so each listener's captured
     * position is refreshed.
     */
    public void add(String localurl) {
        data.add(0,localurl);
        PicBean picBean = new PicBean();
        picBean.setName("");
        picBean.setPic_url(localurl);
        pics.add(0,picBean);
        notifyDataSetChanged();
    }
    public void deletePic(int i) {
        // Both lists shrink together, so they still line up after a
        // delete.
        data.remove(i);
        pics.remove(i);
        notifyDataSetChanged();
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llAddpic;
        ImageView ivPic;
        ImageView iv_delete;
        FrameLayout fl_pic;
        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            llAddpic = itemView.findViewById(R.id.ll_addpic);
            ivPic = itemView.findViewById(R.id.iv_pic);
            fl_pic = itemView.findViewById(R.id.fl_pic);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Opens the path as a plain file and decodes it. A missing file prints the stack trace and
     * returns null, and decodeStream returns null for data it cannot decode. The stream is closed
     * in finally, and errors from close are ignored.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
