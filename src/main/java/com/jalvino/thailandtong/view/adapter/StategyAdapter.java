/*
 * Fills a ListView with ActivityEntity rows that show the main picture, the name and a read count.
 * Pictures load through a MainImageLoader keyed by this class name. The constructor casts the
 * context to Activity for ScreenUtil, so it must be given an Activity.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.zennovex.peng.R;

import java.util.List;

public class StategyAdapter extends BaseAdapter {


	private MainImageLoader imageLoader;
	private LayoutInflater inflater;
	private List<ActivityEntity> results;

	public StategyAdapter(Context context, List<ActivityEntity> results) {
		this.results = results;
		inflater = LayoutInflater.from(context);
		imageLoader = new MainImageLoader(context, StategyAdapter.class.getName());
		ScreenUtil.getDisplayMetrics((Activity) context);
	}


	@Override
	public int getCount() {
		// A null list yields zero rows, while getItem and getItemId still call into the list
		// directly.
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the entity's hashCode.
		return results.get(position).hashCode();
	}

	/**
	 * Package-private and true by default. Nothing in this class changes it.
	 */
	boolean showReadNum = true;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row stores its holder as the view tag, and recycled rows reuse it.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_stategy_list, null);

			holder.pic = (ImageView) convertView.findViewById(R.id.iv_stategy_bg);
			holder.title = (TextView) convertView.findViewById(R.id.tv_stategy_title);
			TextView colCount = (TextView) convertView.findViewById(R.id.tv_stategy_col_num);
			holder.readNum = (TextView) convertView.findViewById(R.id.tv_stategy_read_num);
			holder.audioBg = (TextView) convertView.findViewById(R.id.tv_audio_bg);
			holder.iv_eye = (ImageView) convertView.findViewById(R.id.iv_eye);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ActivityEntity data = results.get(position);
		holder.pic.setTag(data);
		imageLoader.displayImage(data.getMain_pic(), holder.pic);
		holder.title.setText(data.getName());
		holder.readNum.setText(data.getRead_count());


		// Both branches set visibility because recycled rows keep whatever state they had before.
		if (showReadNum) {
			holder.iv_eye.setVisibility(View.VISIBLE);
			holder.readNum.setVisibility(View.VISIBLE);
		} else {
			holder.iv_eye.setVisibility(View.GONE);
			holder.readNum.setVisibility(View.GONE);
		}


		if(data.getAudio() != null && !data.getAudio().equals("")){
			holder.audioBg.setVisibility(View.INVISIBLE);
		}else{
			holder.audioBg.setVisibility(View.INVISIBLE);
		}


		return convertView;
	}

	/**
	 * Holds the row views that getView fills on every bind.
	 */
	class ViewHolder {
		ImageView pic;
		TextView title;
		TextView readNum;
		TextView audioBg;
		ImageView iv_eye;
	}


}
