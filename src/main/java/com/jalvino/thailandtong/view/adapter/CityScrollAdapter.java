/*
 * Binds a list of HotCityBean entries into fixed-size RecyclerView cards, each inflated from
 * item_scroll_city and held in a MyHolder11. Each card gets the bean's picture loaded rounded
 * through a MainImageLoader, plus its name and English name. The click listener is passed into
 * each holder when the holder is created, so setOnItemClickListener must be called before cards
 * are created for them to receive it.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.HotCityBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class CityScrollAdapter extends RecyclerView.Adapter<MyHolder11> {

    private Context context;
    private MainImageLoader imageLoader;
    private MyItemClickListener mItemClickListener;


    List<HotCityBean> items;

    public CityScrollAdapter(Context context, List<HotCityBean> items) {
        super();
        this.context = context;
        this.items = items;
        imageLoader = new MainImageLoader(context, context.getClass().getName());
    }

    @Override
    public MyHolder11 onCreateViewHolder(ViewGroup arg0, int arg1) {
        // Inflated with no parent, so the card's size is set by hand below instead of coming from
        // the layout's root params.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_scroll_city, null);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        // Each card is 88 dp high and 100 dp wide, converted to pixels for the screen density; at
        // density 2 that is 176 by 200 px.
        params.height = DisplayUtil.dip2px(context, 88);
        params.width = DisplayUtil.dip2px(context, 100);
        view.setLayoutParams(params);
        // The current listener is captured here; a listener set later is not seen by holders that
        // already exist.
        return new MyHolder11(view, mItemClickListener);
    }


    @Override
    public void onBindViewHolder(MyHolder11 holder, int position) {
        // items must hold an entry at every position below getItemCount, which is the full list
        // size.
        HotCityBean HotCityBean = items.get(position);
        String pic_key = HotCityBean.getPic_key();
        imageLoader.displayImageViewRound(pic_key, holder.imageView, 3);
        holder.tv_name_zh.setText(HotCityBean.getName());
        holder.tv_name_en.setText(HotCityBean.getEn_name());
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener1) {
        this.mItemClickListener = mItemClickListener1;
    }
}
