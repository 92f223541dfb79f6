/*
 * A list adapter shows broadcast points, each row carrying an icon, a lock overlay, a title, an
 * intro, a play count and a play button. The country, parent and building ids and the scenic name
 * set on the adapter never appear in rows. They are passed, together with the row's bean, to
 * AudioPlayManager when a play button is tapped. Rows are reused through the ViewHolder kept in
 * each view's tag.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.presenter.audio.AudioPlayManager;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.view.widget.view.AudioPlayButton;

import java.util.ArrayList;

public class SpotAdapter extends BaseAdapter {
	private int countryId;
	private int parentId;
	private int buildingId;
	private String scenicName;
	/**
	 * Starts empty, so getCount is 0 until setmSearchList supplies points.
	 */
	private ArrayList<BroadCastPointBean> mSearchList = new ArrayList<BroadCastPointBean>();
	private ViewHolder preHolder;
	private Activity activity;
	private int preBro = 0;
	
	

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	/**
	 * Returns the adapter's own list reference, so edits through it change what the adapter shows.
	 */
	public ArrayList<BroadCastPointBean> getmSearchList() {
		return mSearchList;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getScenicName() {
		return scenicName;
	}

	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}

	public void setmSearchList(ArrayList<BroadCastPointBean> mSearchList) {
		this.mSearchList = mSearchList;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}



	public SpotAdapter(Activity activity) {
		this.activity = activity;

	}

	@Override
	public int getCount() {
		return mSearchList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSearchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the bean's hashCode rather than from the position.
		return mSearchList.get(position).hashCode();
	}

	/**
	 * Points at the holder of the row most recently bound; each getView call overwrites it.
	 */
	private ViewHolder holder;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_scenic_spots, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_thumbnail);
			holder.lock = (ImageView) convertView.findViewById(R.id.iv_lock);
			holder.mask = (ImageView) convertView.findViewById(R.id.iv_mask);
			holder.title = (TextView) convertView.findViewById(R.id.tv_spot_title);
			holder.discription = (TextView) convertView.findViewById(R.id.tv_spot_content);
			holder.collectCount = (TextView) convertView.findViewById(R.id.tv_spot_col_num);
			holder.playCount = (TextView) convertView.findViewById(R.id.tv_spot_play_num);
			holder.audioPlayer = (AudioPlayButton) convertView.findViewById(R.id.iv_spot_play);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BroadCastPointBean broadCastPoint = mSearchList.get(position);

		// The icon is loaded through the universal image loader singleton with square image
		// options.
		ImageLoader.getInstance().displayImage(broadCastPoint.getIcon_url(),
				holder.thumbnail, DisplayImageOptionManager.getSquareImageOptions());
		// Both branches set visibility because rows are reused; a locked row's lock and mask would
		// otherwise stay on a recycled unlocked row.
		if(broadCastPoint.isLock()){
			holder.lock.setVisibility(View.VISIBLE);
			holder.mask.setVisibility(View.VISIBLE);
		}else{
			holder.lock.setVisibility(View.GONE);
			holder.mask.setVisibility(View.GONE);
		}
		holder.title.setText(broadCastPoint.getName());
		holder.discription.setText(broadCastPoint.getIntro());
		// The play count is taken from the first audio only; a point with no audios shows "0".
		if(broadCastPoint.getAudios().size()>0){
			holder.playCount.setText(broadCastPoint.getAudios().get(0).getAudio_count());
		}else{
			holder.playCount.setText(String.valueOf(0));
		}
		holder.audioPlayer.initPlaying(3, broadCastPoint.getIcon_url());
		// The play button carries the point's id as its tag, so code holding only the button can
		// tell which point it belongs to.
		holder.audioPlayer.setTag(broadCastPoint.getId());
		// A new listener is attached on every bind and captures the bean bound at that moment. The
		// ids and scenic name are adapter fields read at tap time, so setter calls made after a
		// row is shown still affect taps on that row.
		holder.audioPlayer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The action is passed as the string "toggle", with the adapter's current context
				// values and this row's point.
				AudioPlayManager.play(activity, "toggle",countryId,parentId,buildingId,scenicName,broadCastPoint);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ImageView thumbnail;
		public ImageView lock;
		public ImageView mask;
		public TextView title;
		public TextView discription;
		public TextView collectCount;
		public TextView playCount;
		public AudioPlayButton audioPlayer;
	}
}
