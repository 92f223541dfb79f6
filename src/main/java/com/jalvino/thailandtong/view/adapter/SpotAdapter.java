/*
 * Fills a list of broadcast points for a scenic area. Each row shows a thumbnail, lock and mask
 * overlays, a must-listen tag, the name, the intro and a play count, and it carries an audio
 * button. The setters store the list, the ids and the name that the button's click handler later
 * passes to AudioPlayManager, so they need to be set before rows are tapped. A tap either toggles
 * just this spot's audio or, when continuous play is on for the parent id, toggles the track
 * already loaded or starts a scenic playlist that begins at this spot.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SpotAdapter extends BaseAdapter{
	private ViewHolder holder;
	/**
	 * Starts empty, so getCount returns 0 until setmSearchList is called.
	 */
	private ArrayList<BroadCastPointBean> mSearchList = new ArrayList<BroadCastPointBean>();
	private Activity activity;
	private ScenicDetailBean scenicDetailBean;
	private int buildingId;
	private int countryId;
	private int parentId;
	private String scenicName;

	public SpotAdapter(Activity activity, ScenicDetailBean scenicDetailBean) {
		this.activity = activity;
		this.scenicDetailBean = scenicDetailBean;

	}

	public void setBuildingId(int id) {
		buildingId = id;
	}

	public void setCountryId(int id) {
		countryId = id;
	}


	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}

	/**
	 * Keeps the given list itself and does not call notifyDataSetChanged, so the caller refreshes
	 * the view. The list must not be null, since getCount calls size on it.
	 */
	public void setmSearchList(ArrayList<BroadCastPointBean> mSearchList) {
		this.mSearchList = mSearchList;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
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
		// The row id is the bean's hashCode, so ids are only as stable and distinct as that
		// hashCode.
		return mSearchList.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are cached in a holder stored as the tag. Recycled
		// rows read the holder back from the tag instead of searching by id again.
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
			holder.tvMustListen = (TextView) convertView.findViewById(R.id.tv_must_listen);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final because the click listener below captures it for this row.
		final BroadCastPointBean broadCastPoint = mSearchList.get(position);

		ImageLoader.getInstance().displayImage(broadCastPoint.getIcon_url(),holder.thumbnail,DisplayImageOption.getSquareImageOptions());
		// Both branches set visibility because a recycled row still shows the state of the spot it
		// last displayed.
		if (broadCastPoint.isLock()) {
			holder.lock.setVisibility(View.VISIBLE);
			holder.mask.setVisibility(View.VISIBLE);
		} else {
			holder.lock.setVisibility(View.GONE);
			holder.mask.setVisibility(View.GONE);
		}

		if (broadCastPoint.isMustLis()) {
			holder.tvMustListen.setVisibility(View.VISIBLE);
		} else {
			holder.tvMustListen.setVisibility(View.GONE);
		}

		holder.title.setText(broadCastPoint.getName());
		holder.discription.setText(broadCastPoint.getIntro());

		// The play count comes from the first audio only, and a spot with no audios shows "0".
		if(broadCastPoint.getAudios().size()>0){
			holder.playCount.setText(broadCastPoint.getAudios().get(0).getAudio_count());
		}else{
			holder.playCount.setText(String.valueOf(0));
		}
		holder.audioPlayer.initPlaying(AudioPlayButton.TYPE_DETAIL_BTN, broadCastPoint.getIcon_url());
		// 设置当前播放按钮对应的播放资源的id
		holder.audioPlayer.setTag(broadCastPoint.getId());
		holder.audioPlayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// When continuous play is off for this parent id, only this spot's audio is
				// toggled.
				if (!SPUtil.getContinuouslyPlay(activity, parentId)) {
					AudioPlayManager.play(activity, "toggle", countryId, parentId, buildingId, scenicName, broadCastPoint);
				} else {
					ExoAudioPlayer mp = AudioService.mMediaPlayer;
					// This checks whether the player already holds this spot's first audio URL. If
					// it does, the same track is toggled with the extra true flag instead of
					// rebuilding a playlist.
					if (mp != null
							&& mp.getUrl() != null
							&& broadCastPoint.getAudios().size() > 0
							&& AudioService.mMediaPlayer.getUrl().equals(broadCastPoint
							.getAudios().get(0).getAudio_url())) {
						AudioPlayManager.play(activity, "toggle", countryId, parentId, buildingId, scenicName, broadCastPoint, true);
					} else {
						// Builds the scenic playlist and drops entries from the front until it
						// reaches this spot's broadcast id, then plays the rest. For example, with
						// ids [5, 7, 9] and id 7, entry 5 is removed and [7, 9] is played. If no
						// entry matches, every entry is removed and nothing plays.
						int id = broadCastPoint.getId();
						ArrayList<ExplainAudioBean> list = new ArrayList<>();
						list.addAll(AudioPlayManager.getScenicAudioList(scenicDetailBean,parentId,buildingId));
						Iterator<ExplainAudioBean> iterator = list.iterator();
						while (iterator.hasNext()) {
							ExplainAudioBean explainAudioBean = iterator.next();
							if (explainAudioBean.getBroadcastId() == id) {
								AudioPlayManager.playScenicAudioList(activity, list);
								return;
							} else {
								iterator.remove();
							}
						}
					}
				}

			}
		});

		return convertView;
	}


/**
 * Caches a row's child views so that recycled rows are bound without calling findViewById again.
 */
class ViewHolder {
	public ImageView thumbnail;
	public ImageView lock;
	public ImageView mask;
	public TextView title;
	public TextView discription;
	public TextView collectCount;
	public TextView playCount;
	public AudioPlayButton audioPlayer;
	public TextView tvMustListen;
}

	/**
	 * Replaces the scenic detail used to build the playlist on the next tap.
	 */
	public void setScenicDetailBean(ScenicDetailBean scenicDetailBean) {
		this.scenicDetailBean = scenicDetailBean;
	}

}
