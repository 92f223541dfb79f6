/*
 * Feeds a RecyclerView one fixed-size card per HotCountryBean in the given list, showing its
 * picture, name and English name. Every holder gets the same click listener, and a single
 * MainImageLoader, created with this class's name, loads all pictures. The list is kept by
 * reference, so its size and order at bind time decide what is shown.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovex.peng.R;
import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.HotCountryBean;

import java.util.List;

public class ScrollAdapter extends RecyclerView.Adapter<MyHolder>{
    private Context context;
    private List<HotCountryBean> hotCountryList;
    private MainImageLoader imageLoader;
    private MyItemClickListener mItemClickListener;
    public ScrollAdapter(Context context,
                         List<HotCountryBean> hotCountryList,
                         MyItemClickListener mItemClickListener) {
        super();
        this.context = context;
        this.hotCountryList = hotCountryList;
        this.mItemClickListener = mItemClickListener;
        this.imageLoader = new MainImageLoader(context,getClass().getName());
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with no parent leaves the view without layout params, so they are set here.
        // The card is 159 by 89 dp, converted to pixels for the screen density by
        // DisplayUtil.dip2px.
        View view = LayoutInflater.from(context).inflate(R.layout.viable_country_item,null);
        ViewPager.LayoutParams  params = new ViewPager.LayoutParams();
        params.width = DisplayUtil.dip2px(context,159);
        params.height = DisplayUtil.dip2px(context,89);
        view.setLayoutParams(params);
        MyHolder myHolder =  new MyHolder(view,mItemClickListener);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // position indexes straight into the stored list, so the list must not shrink without the
        // adapter being notified.
        HotCountryBean bean = hotCountryList.get(position);
        imageLoader.displayImage(bean.getPic_url(),holder.imageView);
        holder.nameTv.setText(bean.getName());
        holder.enNameTv.setText(bean.getEn_name());
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero cards.
        return hotCountryList.size();
    }

}
