/*
 * Shows HotCourseBean entries in a RecyclerView, each inflated from item_hot_course2, held in a
 * MyHolder16 and bound to the bean's cover, drawn rounded with radius 3, and its title.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class CourseScrollAdapter2 extends RecyclerView.Adapter<MyHolder16> {
    private Context context;
    List<HotCourseBean> items;
    private MainImageLoader imageLoader;

    public CourseScrollAdapter2(Context context, List<HotCourseBean> items) {
        this.context = context;
        this.items = items;
        // The loader is tagged with the context's class name.
        this.imageLoader = new MainImageLoader(context, context.getClass().getName());
    }

    @Override
    public MyHolder16 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_course2, null);
        ViewGroup.LayoutParams layoutParams = new ViewPager.LayoutParams();
        // Only the width is fixed, at 100 dp converted to pixels; the height stays whatever the
        // no-argument ViewPager.LayoutParams constructor gives.
        layoutParams.width = DisplayUtil.dip2px(context,100);
        view.setLayoutParams(layoutParams);
        // The current click listener is handed over at creation, so it has to be set before the
        // first holders exist.
        MyHolder16 holder = new MyHolder16(view,mItemClickListener);


        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder16 holder, final int position) {
        HotCourseBean bean = items.get(position);
        String coverUrl = bean.getCover_img();
        imageLoader.displayImageViewRound(coverUrl, holder.imageView,3);
        holder.tv_name.setText(bean.getTitle());
    }


    @Override
    public int getItemCount() {
        // Needs a non-null list from the constructor.
        return items.size();
    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }
}
