/*
 * Shows VR exhibitions as cards with a rounded thumbnail, a title and a source line. The card
 * width depends on how many items there are when each holder is created. The list is fixed in the
 * constructor, and holders take the click listener only when they are created.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.VRZhanlanBean;
import com.jalvino.thailandtong.view.widget.slidebar.DensityUtil;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class ScrollVRShowAdapter extends RecyclerView.Adapter<MyHolder7> {
    List<VRZhanlanBean> items;
    private MainImageLoader imageLoader;
    private Context context;

    public ScrollVRShowAdapter(Context context, List<VRZhanlanBean> items) {
        this.context = context;
        this.items = items;
        this.imageLoader = new MainImageLoader(context, context.getClass().getName());

    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyHolder7 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_vr_list, null);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        // The card width is worked out from the window width. With more than one item, 85 dp is
        // subtracted; otherwise 10 dp is subtracted from each side. For example, on a 1080 px
        // window where 85 dp converts to 255 px and 10 dp to 30 px, the widths are 825 px and 1020
        // px.
        int width = DensityUtil.getInstance(context).getWindowWidth();
        if (items != null && items.size() > 1) {
            params.width = width - DisplayUtil.dip2px(context, 85);
        } else {
            params.width = width - DisplayUtil.dip2px(context, 10) * 2;
        }
        v.setLayoutParams(params);
        // The width is fixed when the holder is created, so holders keep it even if the list's
        // size changes later.
        MyHolder7 vh = new MyHolder7(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyHolder7 holder, int position) {
        VRZhanlanBean point = items.get(position);

        String img_url = point.getThumb();

        imageLoader.displayImageViewRound(img_url, holder.imageView, 3);
        holder.tv_title.setText(point.getName());

        // The source line puts a fixed label in front of the scenic spot's name.
        holder.tv_from.setText("来源：" + point.getScenic_name());


    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return items.size();
    }
}
