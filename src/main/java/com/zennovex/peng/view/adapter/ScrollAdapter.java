/*
 * A RecyclerView adapter shows hot countries as fixed-size cards with a picture, a name and an
 * English name. The list and the click listener are given once in the constructor, and the list is
 * read directly on each bind, so later changes to it appear only after the adapter is notified.
 * Each card is inflated, sized in dp and wrapped in MyHolder with the listener. Binding then loads
 * the picture and fills both name fields.
 */
package com.zennovex.peng.view.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.response.HotCountryBean;

import java.util.List;

public class ScrollAdapter extends RecyclerView.Adapter<MyHolder> {

	private Context context;
	private List<HotCountryBean> hotCountryList;
	private MyItemClickListener mItemClickListener;
	private MainImageLoader imageLoader;

	public ScrollAdapter(Context context, List<HotCountryBean> hotCountryList,
                         MyItemClickListener listener) {
		this.context = context;
		this.hotCountryList = hotCountryList;
		this.mItemClickListener = listener;
		this.imageLoader=new MainImageLoader(context,getClass().getName());
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflating with a null parent drops the layout root's own size attributes, which is why
		// explicit layout params are set just below.
		View view = LayoutInflater.from(context).inflate(
				R.layout.viable_country_item, null);
		ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
		// The card size is 159 by 89 dp, converted to pixels through DisplayUtil.
		layoutParams.width = DisplayUtil.dip2px(context, 159);
		layoutParams.height = DisplayUtil.dip2px(context, 89);
		view.setLayoutParams(layoutParams);
		MyHolder myHolder = new MyHolder(view, mItemClickListener);
		return myHolder;
	}

	@Override
	public void onBindViewHolder(MyHolder holder, int position) {

		HotCountryBean hotCountry = hotCountryList.get(position);
		imageLoader.displayImage(hotCountry.getPic_url(), holder.imageView);
		holder.nameTv.setText(hotCountry.getName());
		holder.enNameTv.setText(hotCountry.getEn_name());
	}

	@Override
	public int getItemCount() {
		// The list given to the constructor must not be null.
		return hotCountryList.size();
	}

}
