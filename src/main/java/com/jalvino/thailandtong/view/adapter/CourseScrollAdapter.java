/*
 * Shows HotCourseBean entries as fixed-size cards in a RecyclerView: each card is inflated from
 * item_hot_course, given a size in dp, and bound to the bean's cover image, drawn rounded with
 * radius 3, and its title.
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

public class CourseScrollAdapter extends RecyclerView.Adapter<MyHolder5> {
    private Context context;
    List<HotCourseBean> items;
    private MainImageLoader imageLoader;

    public CourseScrollAdapter(Context context, List<HotCourseBean> items) {
        this.context = context;
        this.items = items;
        // The loader is tagged with the context's class name.
        this.imageLoader = new MainImageLoader(context, context.getClass().getName());
    }

    @Override
    public MyHolder5 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params are set by hand below: 157 dp wide by
        // 127 dp high, converted to pixels with DisplayUtil.dip2px.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_course, null);
        ViewGroup.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.height = DisplayUtil.dip2px(context,127);
        layoutParams.width = DisplayUtil.dip2px(context,157);
        view.setLayoutParams(layoutParams);
        // The listener is read when the holder is created, so setOnItemClickListener must run
        // before holders are made; older holders keep the value they were given.
        MyHolder5 holder = new MyHolder5(view,mItemClickListener);


        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder5 holder, final int position) {
        HotCourseBean bean = items.get(position);
        String coverUrl = bean.getCover_img();
        imageLoader.displayImageViewRound(coverUrl, holder.imageView,3);
        holder.tv_name.setText(bean.getTitle());
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return items.size();
    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mItemClickListener=listener;
    }
}
