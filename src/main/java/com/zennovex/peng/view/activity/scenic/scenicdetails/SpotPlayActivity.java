/*
 * Runs the audio-guide screen for one building inside a parent scenic area: a picture pager, a
 * horizontal strip of broadcast points, an intro text, and a play button with a seek bar. onCreate
 * requests the parent's detail, and the callback then requests the building's detail. Only after
 * that second response does it build the broadcast-point list and call fillUI. The strip click
 * handler, the pager and fillUI share the pics list and mPosition, so changing the selection means
 * refilling pics and notifying both adapters. Playback state comes from EventBus AudioEvents and
 * the static AudioService.mMediaPlayer, filtered by the parent and building ids.
 */
package com.zennovex.peng.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.component.utils.base.DateUtil;
import com.zennovex.peng.component.utils.data.SPUtil;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicDetailResponseBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.presenter.audio.AudioPlayManager;
import com.zennovex.peng.presenter.scenic.ScenicDetailManager;
import com.zennovex.peng.presenter.scenic.ScenicManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.widget.layout.CircleIndicatorViewPager;
import com.zennovex.peng.view.widget.view.AudioPlayButton;
import com.zennovex.peng.view.widget.view.ImageCheckBox;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the back button, title row, guide overlay, play button,
 * description checkbox and into-detail link, and onClick dispatches by view id; it also serves as
 * the seek bar listener.
 */
public class SpotPlayActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * OPENTYPE value for which initViews shows and wires the into-detail link; any other value
	 * leaves that link untouched.
	 */
	public static int SHOW_INTO_DETAIL = 1;

	public static int OPENTYPE_FROMDETAIL = 12;

	private CircleIndicatorViewPager viewPager;

	// 音频控制按钮

	private AudioPlayButton audioPlayButton;

	// 景点名称

	private TextView spotName;

	// 描述控制按钮

	private ImageCheckBox disController;

	// 景点解说水平滚动列表

	private RecyclerView recyclerView;

	private SpotPageAdapter spotPageadapter;

	/**
	 * Pictures of the selected broadcast point. The same list backs SpotPageAdapter and is handed
	 * to the photo viewer, so it is cleared and refilled in place rather than replaced.
	 */
	private List<PicBean> pics = new ArrayList<PicBean>();

	// 描述内容

	private TextView mIntroTv;

	private SeekBar mSeekBar;

	private TextView mProgressTv;

	private Activity activity;

	private TextView tv_into_detail;

	private int openType = 0;

	private ExplainAudioBean explainAudioBean;

	private MainImageLoader imageLoader;

	private ScrollAdapter scrollAdapter;

	/**
	 * Optional broadcast point from the floorIntro extra; when present it sits right after the
	 * parent intro in the strip.
	 */
	private BroadCastPointBean specialBroadCastBean;

	/**
	 * Strip entries in display order: the parent intro, the optional floor intro, then each spot's
	 * broadcast points that have pictures. Indices here are the strip adapter positions.
	 */
	private List<BroadCastPointBean> broadCastPointBeans = new ArrayList<BroadCastPointBean>();

	/**
	 * Index into broadCastPointBeans of the selected entry; it drives the highlighted border, the
	 * intro text and the pictures shown.
	 */
	private int mPosition = 0;

	// 景区详情Manager

	private ScenicDetailManager scenicDetailManager;

	private ScenicManager scenicManager;

	/**
	 * Set by the second detail response. It stays null until then, and the play button, the
	 * into-detail link and audio events do nothing while it is null.
	 */
	private ScenicDetailBean scenicDetailBean = null;

	/**
	 * Set by the first detail response; setParam uses its nullness to decide which field a
	 * response belongs to.
	 */
	private ScenicDetailBean parentScenicDetailBean = null;

	/**
	 * Cleared in onDestroy so that detail callbacks arriving after the screen is gone are ignored.
	 */
	public boolean pageAlive = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		activity = this;

		// Both ids default to 0 when the extra is absent.
		buildingId = getIntent().getIntExtra("buildingId", 0);

		parentId = getIntent().getIntExtra("parentId", 0);

		openType = getIntent().getIntExtra("OPENTYPE", 0);

		// Registered before any request so that AudioEvents reach onEventMainThread; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);

		imageLoader = new MainImageLoader(this, getClass().getName());

		setContentView(R.layout.activity_spot_play);

		initViews();

		setListeners();

		initScenicDetailManager();

		// This is the first of two requests. scenicdataLoadFinish issues the second one, for
		// parentId plus buildingId, once this one returns.
		scenicDetailManager.getScenicDetail(parentId, 0); // 获取父景点详情

	}

	/**
	 * 
	 * 
	 * 初始化景点详情Manger

	 */

	protected void initScenicDetailManager() {
		scenicDetailManager = new ScenicDetailManager(this);

		scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {

			@Override
			public void onFinish(ScenicDetailResponseBean scenicDetailResponseBean) {

				scenicdataLoadFinish(scenicDetailResponseBean);

			}

		});

	}

	/**
	 * Stores each detail response in the first empty slot: the first non-empty response becomes
	 * the parent and any later one the building. The loading dialog is dismissed even when the
	 * page is gone or the response is empty, and an empty response on a live page shows a
	 * load-error toast.
	 */
	private void setParam(ScenicDetailResponseBean scenicDetailResponseBean) {

		LoadingDialog.DDismiss();

		if (pageAlive) {

			if (scenicDetailResponseBean != null && scenicDetailResponseBean.getResult() != null && scenicDetailResponseBean.getResult().getScenic() != null) {

				// 获取建筑最新的价格。

				this.scenicPrice = scenicDetailResponseBean.getResult().getScenic().getPrice();

				if (parentScenicDetailBean == null) {

					this.parentScenicDetailBean = scenicDetailResponseBean.getResult().getScenic();

				} else {

					this.scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();

				}

			} else {

				ToastUtil.showLongToast(activity, R.string.load_data_error);

			}

		}

	}

	/**
	 * 
	 * 
	 * 加载景区详情
	 * 

	 * @param scenicDetailResponseBean

	 */

	private void scenicdataLoadFinish(ScenicDetailResponseBean scenicDetailResponseBean) {

		setParam(scenicDetailResponseBean);

		// Uses the same emptiness test as setParam, so an empty response ends the chain here after
		// the toast.
		if (!pageAlive || scenicDetailResponseBean == null || scenicDetailResponseBean.getResult() == null || scenicDetailResponseBean.getResult().getScenic() == null) {

			return;

		}

		// After the first response only the parent is set, so the building request goes out and
		// its response comes back through this method to the list-building code below.
		if (parentScenicDetailBean != null && scenicDetailBean == null) {

			// 父景区详情已加载，继续加载建筑详情

			scenicDetailManager.getScenicDetail(parentId, buildingId);

			return;

		}

		XLog.i("ycc", "gaoao696ooaooa==bbb==" + scenicDetailResponseBean.getResult().getScenic().getName());

		BroadCastPointBean broadCastPointBean = new BroadCastPointBean();

		// Audio for the play button to show before any playback, chosen from the two detail beans.
		explainAudioBean = AudioPlayManager.getPreAudio(parentId, buildingId, parentScenicDetailBean, scenicDetailBean);

		audioPlayButton.update(AudioEvent.PLAY_PAUSE, explainAudioBean.getIconUrl(), explainAudioBean.getPosition(), explainAudioBean.getDuration());

		// Synthetic first entry built from the parent detail. It is named with the parent's name
		// plus a suffix, is never locked, and all three of its ids equal the parent id.
		if (parentScenicDetailBean != null) {

			broadCastPointBean.setPics(parentScenicDetailBean.getPics());

			broadCastPointBean.setPic_url(parentScenicDetailBean.getIntro_pic_id());

			broadCastPointBean.setIcon_url(parentScenicDetailBean.getIntro_pic_id());

			broadCastPointBean.setAudios(parentScenicDetailBean.getAudios());

			broadCastPointBean.setIntro(parentScenicDetailBean.getIntro());

			broadCastPointBean.setIsLock(false);

			broadCastPointBean.setName(parentScenicDetailBean.getName() + "简介");

			broadCastPointBean.setId(parentScenicDetailBean.getId());

			broadCastPointBean.setScenic_spot_id(parentScenicDetailBean.getId());

			broadCastPointBean.setScenic_id(parentScenicDetailBean.getId());

			broadCastPointBeans.add(broadCastPointBean);

		}

		specialBroadCastBean = (BroadCastPointBean) getIntent().getSerializableExtra("floorIntro");

		if (specialBroadCastBean != null) {

			broadCastPointBeans.add(specialBroadCastBean);

		}

		// Reads the building response, because this point is reached only on the second response.
		List<ScenicSpotsBean> spots = scenicDetailResponseBean.getResult().getScenic().getMarkers().getSpots();

		for (ScenicSpotsBean spot : spots) {

			String name = spot.getName();

			List<BroadCastPointBean> ps = spot.getBroadcast_points();

			for (BroadCastPointBean broadCastPointBeanb : ps) {

				// Points without pictures are left out of the strip, so each spot point listed has
				// at least one picture.
				if (broadCastPointBeanb.getPics() == null || broadCastPointBeanb.getPics().size() < 1) {

					continue;

				}

				// Writes the spot's name onto the first picture so the title bar can show it when
				// that picture is current.
				broadCastPointBeanb.getPics().get(0).setName(name);

				broadCastPointBeans.add(broadCastPointBeanb);

				// If the shared player is already on one of these points, that point becomes the
				// initial selection; with several matches the last one wins.
				if (AudioService.mMediaPlayer != null) {

					if (broadCastPointBeanb.getId() == AudioService.mMediaPlayer.getBroadcastId()) {

						mPosition = broadCastPointBeans.indexOf(broadCastPointBeanb);

					}

				}

			}

		}

		fillUI();

	}

	/**
	 * Starts this screen for a result with request code 1. The three ints become the OPENTYPE,
	 * parentId and buildingId extras that onCreate reads.
	 */
	public static void open(Activity activity, int openType, int parentId, int buildingId) {

		Intent intentSpotPlay = new Intent(activity, SpotPlayActivity.class);

		intentSpotPlay.putExtra("OPENTYPE", openType);

		intentSpotPlay.putExtra("parentId", parentId);

		intentSpotPlay.putExtra("buildingId", buildingId);

		activity.startActivityForResult(intentSpotPlay, 1);

		XLog.i("ycc", "gaogoogtrtra==" + parentId + "###" + buildingId);

	}

	@Override
	protected void onResume() {

		System.gc();

		pageAlive = true;

		super.onResume();

	}

	/**
	 * Drops view, adapter and list references and unregisters from EventBus. pageAlive goes false
	 * before the lists are nulled, so a late detail callback returns before touching them.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

		pageAlive = false;

		viewPager = null;

		audioPlayButton = null;

		spotName = null;

		disController = null;

		recyclerView = null;

		spotPageadapter = null;

		if (pics != null) {

			pics.clear();

			pics = null;

		}

		mIntroTv = null;

		mSeekBar = null;

		mProgressTv = null;

		activity = null;

		scenicDetailManager = null;

		broadCastPointBeans = null;

		scrollAdapter = null;

		specialBroadCastBean = null;

		System.gc();

		EventBus.getDefault().unregister(this);

	}

	/**
	 * Fills the header, intro and pictures for the entry at mPosition, then refreshes both
	 * adapters and scrolls the strip to it. It reads explainAudioBean and scenicDetailBean, both
	 * of which scenicdataLoadFinish assigns before calling it.
	 */
	private void fillUI() {

		spotName.setText(explainAudioBean.getName());

		// The audio name is overwritten just below by the building name, so it remains only on
		// spotName.
		tv_scenic_title.setText(explainAudioBean.getName());

		String name = scenicDetailBean.getName();

		// Long titles are cut: a 15-character name becomes its first 11 characters plus "...".
		if (name.length() > 11) {

			name = name.substring(0, 11) + "...";

		}

		tv_scenic_title.setText(name);

		pics.clear();

		// mPosition is still 0 unless the player matched a point, so the first entry is shown by
		// default.
		if (broadCastPointBeans != null && broadCastPointBeans.size() > 0) {

			mIntroTv.setText(broadCastPointBeans.get(mPosition).getIntro());

			if (broadCastPointBeans.get(mPosition).getPics() != null) {

				pics.addAll(broadCastPointBeans.get(mPosition).getPics());

			}

		}

		spotPageadapter.notifyDataSetChanged();

		scrollAdapter.notifyDataSetChanged();

		recyclerView.smoothScrollToPosition(mPosition);
	}

	private int parentId;

	private int buildingId;

	private TextView tv_scenic_title;

	private ImageView user_guide_bg;

	private ImageView user_guide;

	/**
	 * 

	 * 
	 * 初始化所有控件

	 * 

	 */

	private void initViews() {

		viewPager = (CircleIndicatorViewPager) findViewById(R.id.vp_gallery);

		audioPlayButton = (AudioPlayButton) findViewById(R.id.audioPlayButton);

		// Shows the last-played audio's image before any detail data has loaded.
		audioPlayButton.initPlaying(3, AudioPlayManager.getPreAudioImageurl());

		mSeekBar = (SeekBar) findViewById(R.id.sb_seekbar);

		mProgressTv = (TextView) findViewById(R.id.tv_start_time);

		spotName = (TextView) findViewById(R.id.tv_spot_name);

		disController = (ImageCheckBox) findViewById(R.id.ck_discrip_controller);

		recyclerView = (RecyclerView) findViewById(R.id.rv_spot_list);

		if (openType == SHOW_INTO_DETAIL) {

			tv_into_detail = (TextView) findViewById(R.id.tv_into_detail);

			tv_into_detail.setVisibility(View.VISIBLE);

			tv_into_detail.setOnClickListener(this);

		}

		tv_scenic_title = (TextView) findViewById(R.id.tv_scenic_title);

		mIntroTv = (TextView) findViewById(R.id.tv_scenic_intro);

		mIntroTv.setMovementMethod(new ScrollingMovementMethod());

		user_guide = (ImageView) findViewById(R.id.user_guide);

		user_guide_bg = (ImageView) findViewById(R.id.user_guide_bg);

		user_guide_bg.setOnClickListener(this);

		// The guide overlay appears only once, because the stored flag is set right after it is
		// shown.
		if (!SPUtil.getSpotPlay(activity)) {

			user_guide.setVisibility(View.VISIBLE);

			user_guide_bg.setVisibility(View.VISIBLE);

			SPUtil.saveSpotPlay(activity, true);

		}

		spotPageadapter = new SpotPageAdapter();

		viewPager.setAdapter(spotPageadapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				// Uses the current picture's name, which scenicdataLoadFinish sets on the first
				// picture of each spot point.
				tv_scenic_title.setText(pics.get(position).getName());

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

		// Adds 10dp spacing; SpaceItemDecoration decides which sides of each item get it.
		recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(activity, 10)));

		recyclerView.setSelected(true);

		scrollAdapter = new ScrollAdapter(activity);

		recyclerView.setAdapter(scrollAdapter);

	}

	private void setListeners() {

		findViewById(R.id.iv_actionbar_back).setOnClickListener(this);

		audioPlayButton.setOnClickListener(this);

		mSeekBar.setOnSeekBarChangeListener(this);
		disController.setOnClickListener(this);

		findViewById(R.id.ll_title).setOnClickListener(this);

		// A tap on a locked entry opens ScenicDetailActivity with the flag true. Any other entry
		// becomes the selection and is played.
		scrollAdapter.setOnItemClickListener(new MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				if (broadCastPointBeans.get(position).isLock()) {

					ScenicDetailActivity.open(activity, parentId, buildingId, true);

				} else {

					// The recycler's tag holds the border currently shown. Hiding that border and
					// tagging the new one keeps a single highlight without rebinding the strip.
					ImageView image = (ImageView) recyclerView.getTag();

					if (image != null) {

						image.setVisibility(View.INVISIBLE);

					}

					ImageView greenBorder = (ImageView) view.findViewById(R.id.iv_green_border);

					greenBorder.setVisibility(View.VISIBLE);

					recyclerView.setTag(greenBorder);

					// pics is cleared before the null check, so an entry without pictures leaves
					// the pager empty.
					pics.clear();

					ArrayList<PicBean> picList = (ArrayList<PicBean>) broadCastPointBeans.get(position).getPics();

					BroadCastPointBean mBroadCastPointBean = broadCastPointBeans.get(position);

					mPosition = position;

					XLog.i("ycc", "gowlll89aogo==" + parentId + "###" + buildingId);

					// Toggles playback of this point, passing along the building's country id and
					// name together with the parent and building ids.
					AudioPlayManager.play(activity, "toggle", scenicDetailBean.getCountry().getId(), parentId, buildingId, scenicDetailBean.getName(), mBroadCastPointBean);

					if (picList != null && picList.size() > 0) {

						pics.addAll(picList);

						new Gson().toJson(pics);

						tv_scenic_title.setText(pics.get(0).getName());

					}

					spotName.setText(mBroadCastPointBean.getName());

					mIntroTv.setText(mBroadCastPointBean.getIntro());

					mIntroTv.scrollTo(0, 0);

					if (mPosition != position) {

						mSeekBar.setSecondaryProgress(0);

					}

					// Because of POSITION_NONE in SpotPageAdapter, this rebuilds every page, and
					// the pager then returns to the first picture.
					spotPageadapter.notifyDataSetChanged();

					viewPager.setCurrentItem(0);

				}

			}
		});

	}

	/**
	 * The title row and the description checkbox behave identically: each toggles the checkbox and
	 * flips the intro text between visible and gone.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title:

			disController.toggle();

			if (mIntroTv.getVisibility() == View.GONE) {
				mIntroTv.setVisibility(View.VISIBLE);
			} else {
				mIntroTv.setVisibility(View.GONE);
			}

			break;
		case R.id.iv_actionbar_back:

			finish();

			break;

		case R.id.user_guide_bg:

			user_guide.setVisibility(View.GONE);

			user_guide_bg.setVisibility(View.GONE);

			break;

		case R.id.audioPlayButton:

			// Ignored until the building detail has loaded.
			if (scenicDetailBean != null) {

				ExplainAudioBean explainAudioBean = AudioPlayManager.getPreAudio(parentId, buildingId, parentScenicDetailBean, scenicDetailBean);

				// Stamping the page's ids onto the audio is what lets onEventMainThread recognise
				// events for it.
				explainAudioBean.setParentId(parentId);

				explainAudioBean.setBuildingId(buildingId);

				// The button is updated before the toggle is sent. Audio that is playing shows its
				// pause state with the player's current position; anything else shows loading
				// until AudioEvents arrive.
				if (audioPlayButton.getPlayStatus() == AudioEvent.PLAY_PLAYING) {

					audioPlayButton.update(AudioEvent.PLAY_PAUSE, AudioService.mMediaPlayer.getImage_url(), AudioService.mMediaPlayer.getCurrentPosition(),
							AudioService.mMediaPlayer.getDuration());

				} else {

					audioPlayButton.update(AudioEvent.PLAY_LOADING, "", 0, 0);

				}

				AudioPlayManager.playAudio(this, explainAudioBean, "toggle");

			}

			return;
		case R.id.ck_discrip_controller:

			disController.toggle();

			if (mIntroTv.getVisibility() == View.GONE) {
				mIntroTv.setVisibility(View.VISIBLE);
			} else {
				mIntroTv.setVisibility(View.GONE);
			}

			break;

		case R.id.tv_into_detail:

			if (scenicDetailBean != null) {
				XLog.i("ycc", "gaowlllal==" + parentId + "###" + buildingId);
				ScenicDetailActivity.open(activity, parentId, buildingId, false);

			}

			break;
		default:
			break;
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Seek bar values are treated as percent: releasing at 25 on an audio of duration 200000 seeks
	 * to 200000*25/100 = 50000. Values outside 0–100 are ignored, and with no player the bar snaps
	 * back to 0.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();

		XLog.i("ycc", "goaoaoaoakss==" + progress);

		if (progress > 100 || progress < 0) {

			return;

		}

		if (AudioService.mMediaPlayer == null) {

			seekBar.setProgress(0);

			return;

		}

		AudioService.mMediaPlayer.seekTo(AudioService.mMediaPlayer.getDuration() * progress / 100);

	}

	/**
	 * EventBus calls this on the main thread for each AudioEvent. The screen updates only when the
	 * building detail is loaded and the event's audio carries this page's parent and building ids;
	 * other events are dropped.
	 */
	public void onEventMainThread(AudioEvent audioEvent) {

		// Position and duration come from the shared player rather than from the event.
		int currentPosition = AudioService.mMediaPlayer.getCurrentPosition();

		int duration = AudioService.mMediaPlayer.getDuration();

		int audioParentId = audioEvent.getExplainAudioBean().getParentId();

		int audioBuildingId = audioEvent.getExplainAudioBean().getBuildingId();

		XLog.i("ycc", "ogoelzvll==" + audioParentId + "###" + audioBuildingId + "###" + parentId + "###" + buildingId);

		if (scenicDetailBean != null && audioParentId == parentId && audioBuildingId == buildingId) {

			audioPlayButton.update(audioEvent.getCode(), audioEvent.getExplainAudioBean().getIconUrl(), currentPosition, duration);

			// Percent played: position 30000 of 120000 gives 25, and a zero duration gives 0 so
			// there is no division by zero.
			mSeekBar.setProgress(duration > 0 ? currentPosition * 100 / duration : 0);

			// Shows the remaining time, e.g. 120000 - 30000 = 90000 passed to the formatter.
			mProgressTv.setText(DateUtil.getHHMMSS(duration - currentPosition));

			spotName.setText(audioEvent.getExplainAudioBean().getName());

		}

	}

	/**
	 * Gives every strip item the space on its left and top and adds the right space only to the
	 * last item. Gaps between items are therefore one space wide, and both ends are padded.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

			outRect.left = space;

			outRect.top = space;

			if (parent.getChildPosition(view) == broadCastPointBeans.size() - 1) {

				outRect.right = space;

			}

		}

	}

	public class ScrollAdapter extends RecyclerView.Adapter<MyHolder> {

		private Context context;

		private MyItemClickListener mItemClickListener;

		public ScrollAdapter(Context context) {
			this.context = context;
		}

		public void setOnItemClickListener(MyItemClickListener listener) {

			this.mItemClickListener = listener;

		}

		@Override
		public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each cell gets a fixed size of 125 by 145 dp.
			View view = LayoutInflater.from(activity).inflate(R.layout.item_select_img, null);

			ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
			params.height = DisplayUtil.dip2px(context, 145);
			params.width = DisplayUtil.dip2px(context, 125);
			view.setLayoutParams(params);

			MyHolder myHolder = new MyHolder(view, mItemClickListener);
			return myHolder;
		}

		@Override
		public void onBindViewHolder(MyHolder holder, final int position) {

			// The selected entry's border is shown and stored in the recycler's tag, the same tag
			// the strip click handler reads to hide the old border.
			if (position == mPosition) {

				holder.greenBorder.setVisibility(View.VISIBLE);

				recyclerView.setTag(holder.greenBorder);

			} else {

				holder.greenBorder.setVisibility(View.INVISIBLE);

			}

			imageLoader.displayImageViewNosize(broadCastPointBeans.get(position).getIcon_url(), holder.imageView);

			// Locked entries show the lock and mask, with an unlock prompt in place of their name.
			if (broadCastPointBeans.get(position).isLock()) {

				holder.lock.setVisibility(View.VISIBLE);

				holder.mask.setVisibility(View.VISIBLE);

				holder.textView.setText(R.string.unlock_pay);

			} else {

				holder.lock.setVisibility(View.GONE);

				holder.mask.setVisibility(View.GONE);

				holder.textView.setText(broadCastPointBeans.get(position).getName());

			}

		}

		@Override
		public int getItemCount() {
			return broadCastPointBeans.size();
		}

	}

	class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView imageView;

		ImageView greenBorder;

		TextView textView;

		ImageView lock;
		ImageView mask;

		private MyItemClickListener mListener;

		public MyHolder(View view, MyItemClickListener listener) {
			super(view);
			imageView = (ImageView) view.findViewById(R.id.iv_image);

			greenBorder = (ImageView) view.findViewById(R.id.iv_green_border);

			textView = (TextView) view.findViewById(R.id.tv_broadcast_name);

			lock = (ImageView) view.findViewById(R.id.iv_lock);
			mask = (ImageView) view.findViewById(R.id.iv_mask);

			this.mListener = listener;

			view.setOnClickListener(this);

		}

		/**
		 * Forwards the holder's adapter position so the listener can index broadCastPointBeans.
		 */
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition());
			}

		}

	}

	private interface MyItemClickListener {

		void onItemClick(View view, int position);

	}

	/**
	 * Pages over pics, and its count follows that list, so any change to pics must be followed by
	 * notifyDataSetChanged.
	 */
	private class SpotPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pics.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(SpotPlayActivity.this);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			String s = new Gson().toJson(pics);

			XLog.i("ycc", "ssssipicc==222==" + position + "###" + s);

			imageLoader.displayImageViewNosize(pics.get(position).getPic_url(), imageView);

			container.addView(imageView);

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// A tap first closes an open intro text. Only when the intro is hidden does it
					// open the photo viewer at this picture with the whole list.
					if (mIntroTv.getVisibility() == View.VISIBLE) {

						mIntroTv.setVisibility(View.GONE);

					} else {
						Intent intent = new Intent(activity, PhotoDetailActivity.class);

						intent.putExtra("photos", (Serializable) pics);

						intent.putExtra("position", position);

						startActivity(intent);
					}

				}

			});

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ImageView) object);
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page. This is needed
		 * because pics is refilled in place, and old pages would otherwise keep the previous
		 * point's pictures.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}
}
