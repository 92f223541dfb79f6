/*
 * Shows events as cards 200 dp wide and 127 dp tall. Each card has a rounded main picture, a name,
 * an optional time description and an optional tag. The list is fixed in the constructor, and the
 * click listener must be set before the cards are built, because holders receive it only when they
 * are created.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class ScrollShowAdapter extends RecyclerView.Adapter<MyHolder4> {
    List<ShowBean> items;
    private MainImageLoader imageLoader;
    private Context context;

    public ScrollShowAdapter(Context context, List<ShowBean> items) {
        this.context = context;
        this.items = items;
        this.imageLoader = new MainImageLoader(context, context.getClass().getName());

    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public MyHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hot_show, null);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        // The size is applied through ViewPager.LayoutParams because the view is inflated without
        // a parent.
        params.height = DisplayUtil.dip2px(context, 127);
        params.width = DisplayUtil.dip2px(context, 200);
        v.setLayoutParams(params);
        MyHolder4 vh = new MyHolder4(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyHolder4 holder, int position) {
        ShowBean point = items.get(position);

        String img_url = point.getMain_pic();
        imageLoader.displayImageViewRound(img_url, holder.imageView, 3);
        holder.tv_name.setText(point.getName());

        // The description is shown only when it is neither null nor empty. Otherwise it is GONE,
        // so it takes no space. Both branches run on every bind, so reused cards are reset.
        if (point.getTime_desc() != null&&!point.getTime_desc().equals("")) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText(point.getTime_desc());
        } else {
            holder.tv_desc.setVisibility(View.GONE);
        }

        // The same rule as the description: a null or "" tag hides the tag view entirely.
        if (point.getTag() != null&&!point.getTag().equals("")) {
        holder.tv_tag.setVisibility(View.VISIBLE);
        holder.tv_tag.setText(point.getTag());
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return items.size();
    }
}
