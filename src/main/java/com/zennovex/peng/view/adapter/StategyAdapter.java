/*
 * A list adapter shows activity entries, each row carrying a picture, a name, a read count and an
 * audio marker that is visible only when the entry has audio. Data comes in through the
 * constructor or through the notifyDataSetChanged(List) overload, which swaps the list and
 * refreshes in one call. A null list simply shows no rows.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.model.bean.response.ActivityEntity;

import java.util.List;

public class StategyAdapter extends BaseAdapter {

	private List<ActivityEntity> results;
	private LayoutInflater inflater;
	private MainImageLoader imageLoader;
	
	private DisplayMetrics metrics;

	public StategyAdapter(Context context, List<ActivityEntity> results) {
		this.results = results;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader=new MainImageLoader(context,getClass().getName());
		// The context is cast to Activity here, so the adapter must be built with an Activity or
		// this cast throws.
		metrics = ScreenUtil.getDisplayMetrics((Activity)context);
	}

	/**
	 * Stores the given reference rather than a copy; passing null is allowed because getCount
	 * treats it as empty.
	 */
	public void notifyDataSetChanged(List<ActivityEntity> results) {
		this.results = results;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Because a null list counts as zero rows, getItem and getView are not asked for any
		// position while results is null.
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the entry's hashCode rather than from the position.
		return results.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_stategy_list, null);
			holder.pic = (ImageView) convertView.findViewById(R.id.iv_stategy_bg);
			holder.title = (TextView) convertView.findViewById(R.id.tv_stategy_title);
			holder.colNum = (TextView) convertView.findViewById(R.id.tv_stategy_col_num);
			holder.readNum = (TextView) convertView.findViewById(R.id.tv_stategy_read_num);
			holder.audioBg = (TextView) convertView.findViewById(R.id.tv_audio_bg);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ActivityEntity entity = results.get(position);
		// The entry is kept on the picture's tag so code holding only that view can reach its
		// entry.
		holder.pic.setTag(entity);
		imageLoader.displayImage(entity.getMain_pic(), holder.pic);
		holder.title.setText(entity.getName());
		holder.readNum.setText(entity.getRead_count());
		// Both branches set visibility because rows are reused. INVISIBLE rather than GONE keeps
		// the marker's space, so row layouts stay aligned whether or not an entry has audio.
		if(entity.getAudio()==null){
			holder.audioBg.setVisibility(View.INVISIBLE);
		}else{
			holder.audioBg.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class ViewHolder {
		ImageView pic;
		TextView title;
		TextView colNum;
		TextView readNum;
		TextView audioBg;
	}
}
