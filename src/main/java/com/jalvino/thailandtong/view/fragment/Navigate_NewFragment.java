/*
 * Drives a destination page that fills a header (name, intro, weather, media counts, intro audio,
 * header video), hosts a "listen" and a "see" child fragment, and lists comments in a two-column
 * staggered grid. When the fragment is shown, onHiddenChanged fills the pending from_* ids from
 * SharedPreference and calls initData, which asks ImpressionManager for the page data. The
 * response callback set in initListener passes each section to the header or to
 * ListenDestinationFragment. loadArea then calls setTitle_name, which copies the from_* values
 * into the live fields, and setDestination_city_id, which requests the first comment page.
 * loadDialog marks the first-load phase and decides whether a load resets the view and refreshes
 * the city-wide menus. Comment pages arrive through the setrecyclerview callback, and further
 * pages are requested when the scroll view reaches its bottom.
 */
package com.jalvino.thailandtong.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.videoplayer.JZExoPlayer;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.config.glide.JzvdStdVolumeAfterFullscreen;
import com.jalvino.thailandtong.databinding.FragmentNavigateNewBinding;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Area;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Media;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Weather;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.presenter.scenic.ImagesManager;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.activity.base.PictureGridActivity;
import com.jalvino.thailandtong.view.activity.user.CommentDetailsActivity;
import com.jalvino.thailandtong.view.adapter.DestinationIndexAdapter;
import com.jalvino.thailandtong.view.fragment.destination.ListenDestinationFragment;
import com.jalvino.thailandtong.view.fragment.destination.SeeDestinationFragment;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.arouter.interceptor.LoginNavigationCallbackImpl;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.base.MyUtils;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.HtmlRegexpUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.MMStaggeredGridLayoutManager;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.Displayer;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 导览(新的----)。
 */
public class Navigate_NewFragment extends BaseFragmentEx<FragmentNavigateNewBinding> implements View.OnClickListener {

    /**
     * Child fragment manager, assigned in loadFragment from getChildFragmentManager().
     */
    public FragmentManager fragmentManager;
    /**
     * Transaction most recently begun and committed by loadFragment.
     */
    private FragmentTransaction transaction;

    private ListenDestinationFragment mListenDestinationFragment;
    private SeeDestinationFragment mSeeDestinationFragment;
    private ImpressionManager mImpressionManager;

    /**
     * Media section of the last impression response; the picture and video clicks read it.
     */
    private Media.Result Media_Result;
    /**
     * Area section of the last response; the audio, media and time-display code all read it, and
     * the AudioEvent handler does nothing while it is null.
     */
    private Area.Result Area_Result;
    /**
     * Audio point built from the area intro in loadArea.
     */
    private BroadCastPointBean broadCastPointBean;
    private String title_name;
    /**
     * Static, so one value is shared by every instance of this fragment; setTitle_name writes it
     * from from_level.
     */
    public static int level = -1;
    /**
     * Live city id used for comment paging, reply posting and tab events; it changes only in
     * setTitle_name.
     */
    private String destination_city_id = "";
    /**
     * City id seen by the last impression response that loaded the map and city-wide lists, so
     * those are pushed again only when the city changes.
     */
    private String destination_city_id_old = "";
    String province_id;
    /**
     * When true, clicking the intro never toggles between collapsed and expanded.
     */
    boolean intro_always_show_all = false;
    boolean showAllInfo = false;

    private DestinationIndexAdapter mAdapter;
    /**
     * Comment page number: 1 on a new city or an account event, incremented when the scroll view
     * reaches the bottom.
     */
    private int page = 1;

    /**
     * Pending location values, set by setDestination_city_id and onHiddenChanged and copied into
     * level, province_id and destination_city_id by setTitle_name; -1 means unset.
     */
    int from_level = -1;
    String from_destination_city_id;
    String from_province_id;
    /**
     * Paging guard: true while a page request is outstanding or once the last page has arrived,
     * which blocks further scroll-bottom requests.
     */
    boolean loadmore = false;

    /**
     * Video URL last passed to setUpVideo; loadMedia skips setup when the new URL is contained in
     * it, so the same video is not restarted.
     */
    private String oldgetVod_url = "";
    /**
     * Whether the intro audio animation is running; onClick uses it to choose between play and
     * pause.
     */
    private boolean isPlaying = false;
    private DialogUtil mDialogUtil;
    private String getAudio_url;
    /**
     * Icon URL of the current area, passed to both comment screens.
     */
    private String picurl;
    /**
     * Skeleton placeholders over the intro text and audio description, shown in initData and
     * cleared when the impression response arrives.
     */
    private Broccoli mBroccoli;

    @Override
    public int initContentView() {
        return R.layout.fragment_navigate_new;
    }

    /**
     * Needs mListenDestinationFragment and binding to exist, so it must run after initView.
     * Because loadArea calls it before setDestination_city_id, the ids copied here are the from_*
     * values stored before that call.
     */
    public void setTitle_name(String title_name) {
        this.title_name = title_name;
        mListenDestinationFragment.setTitle_name(title_name);
        mListenDestinationFragment.setCityname(title_name);
        binding.tvTitle.setText("听" + title_name);
        // Type 5 tab event carrying the "听" title so listeners elsewhere can update their tab
        // label.
        TabClickEvent tabClickEvent = new TabClickEvent();
        tabClickEvent.setType(5);
        tabClickEvent.setTitle_name("听" + title_name);
        EventBus.getDefault().post(tabClickEvent);
        // Writes the static field, so every instance sees the new level.
        this.level = from_level;
        this.province_id = from_province_id;
        this.destination_city_id = from_destination_city_id;
        mListenDestinationFragment.setCityid(destination_city_id, level, province_id);
        mListenDestinationFragment.setDestination_city_id(destination_city_id, level);
        binding.tvName.setText("印象" + title_name);
    }

    /**
     * A null id returns with nothing changed. Otherwise it restarts comment paging at page 1 for
     * the new id, records the id, level and province as pending, re-enters the first-load phase
     * and collapses the intro.
     */
    public void setDestination_city_id(String mdestination_city_id, int level, String province_id) {
        if (mdestination_city_id == null) {
            return;
        }
        page = 1;
        mImpressionManager.destination_index(mdestination_city_id, page);
        // Scrolls to the top only when a different id replaces a previous one; the first call,
        // with no previous id, keeps the scroll position.
        if (from_destination_city_id != null) {
            if (!mdestination_city_id.equals(from_destination_city_id)) {
                binding.scrollView.scrollTo(0, 0);
            }
        }
        this.from_destination_city_id = mdestination_city_id;
        this.from_level = level;
        this.from_province_id = province_id;
        // The next initData will reset the header and the listen fragment, and the next response
        // will reload the city-wide menus.
        loadDialog = true;
        showLimitIntro();
    }

    /**
     * 是否第一次加载数据，第一次加载全局地图、景区、博物馆信息
     */
    private boolean loadDialog = true;

    @Override
    protected void initView() {
        // Registration is needed for the onEvent and onEventMainThread handlers below, which
        // EventBus finds by those method names.
        EventBus.getDefault().register(this);
        try {
            // Switches the video player to the ExoPlayer-based media interface; any failure is
            // swallowed and the player keeps its default.
            Jzvd.setMediaInterface(new JZExoPlayer());
        } catch (Exception e) {
        }
        // Only the build whose BaseApplication.APP_VEST is 7 gets this toolbar color.
        if (BaseApplication.APP_VEST == 7) {
            binding.toolbar.setBackgroundResource(R.color.color_709080);
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.mipmap.head_fail);
        builder.showImageForEmptyUri(R.mipmap.head_fail);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.displayer(new Displayer(0));
        builder.build();
        // Every one of these views is routed to onClick and handled by its id.
        binding.imgIcon.setOnClickListener(this);
        binding.tvCityName.setOnClickListener(this);
        binding.tvQh.setOnClickListener(this);
        binding.layoutAudio.setOnClickListener(this);
        binding.clcityname.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        binding.introText.setOnClickListener(this);
        binding.llIntroMore.setOnClickListener(this);
        binding.llMore.setOnClickListener(this);
        binding.layoutPic.setOnClickListener(this);
        binding.layoutVideo.setOnClickListener(this);

        binding.swipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        binding.swipeRefreshLayout.setProgressViewEndTarget(true, 180);
        // 设置下拉刷新的样式
        binding.swipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        //设置下拉刷新的高度
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200);
        // Pull-to-refresh reruns initData, which resets the header only while loadDialog is still
        // true.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            initData();
        });
        // The floating comment button opens the comment composer for the current city, passing its
        // id, name and icon URL with "Destination" as the source.
        binding.imgXpl.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/Comment/path/OwnerCommentActivity")
                    .withString("id", destination_city_id)
                    .withString("name", title_name)
                    .withString("picurl", picurl)
                    .withString("where", "Destination")
                    .withString("scenicid", "")
                    .navigation(getActivity(), new LoginNavigationCallbackImpl());
        });
        // The scroll listener is installed only on API 23 and above; on older devices the toolbar,
        // paging and floating button do not react to scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                mScrollY = scrollY;
                // The toolbar appears once the scroll is within 40dp of the top of clmddjj. For
                // example, with clmddjj at 1200px and 40dp equal to 120px, it shows from scrollY
                // 1080.
                if (scrollY >= (binding.clmddjj.getTop() - MyUtils.dp2px(getContext(), 40))) {
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbar.setVisibility(View.GONE);
                }
                // The bottom is reached when scrollY equals content height minus viewport height
                // (for example, 3000 - 1800 = 1200). The loadmore guard lets only one request go
                // out until the page callback clears it.
                if (loadmore == false
                        && scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {//判断是否滑动到底部
                    loadmore = true;
                    binding.lltLoadMore.setVisibility(View.VISIBLE);
                    page++;
                    mImpressionManager.destination_index(destination_city_id, page);
                }
                // The floating comment button shows once the comment section's top is within
                // MyApplication.height of the scroll position.
                if (scrollY >= (binding.lltPl.getTop() - MyApplication.height)) {
                    binding.imgXpl.setVisibility(View.VISIBLE);
                } else {
                    binding.imgXpl.setVisibility(View.GONE);
                }
            });
        }
        // Progress dialog shown while a reply is being submitted; the ICommentReply callback
        // dismisses it.
        mDialogUtil = new DialogUtil(getActivity(), "正在提交...");
        // Order matters: the child fragments must exist before any callback touches them, and
        // initListener creates mImpressionManager, which setrecyclerview then registers on.
        loadFragment();
        initListener();
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                PlaceholderHelper.getParameter(binding.introText),
                PlaceholderHelper.getPla(binding.tvAudioDesc, (float) 0.4, (float) 1, 400L)
        );
        setrecyclerview();
    }

    /**
     * Registers the comment-page callback on mImpressionManager, so it must run after
     * initListener, and sets up the two-column grid that the pages fill.
     */
    private void setrecyclerview() {
        mImpressionManager.setManagerInterfacedestination_index(result -> {
            //是否开启了评论
            if (result.getResult().getDestination_index().getResult() != null) {
                //总评论数
                try {

                    // The total is optional; failures are caught so the list below still updates.
                    String all_comment_count = result.getResult().getDestination_index().getResult().getAll_comment_count();
                    if (!TextUtils.isEmpty(all_comment_count)) {
                        binding.tvAllComment.setText("全部评论(" + all_comment_count + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears the paging guard so the next bottom scroll can request another page; the
                // branches below set it again once the end is reached.
                loadmore = false;
                List<DestinationIndexItemBean> destinationIndexBeans = result.getResult().getDestination_index().getResult().getItems();
                // Page 1 replaces the list and later pages are appended. A null first page shows
                // the "暂无评论" footer.
                if (page == 1) {
                    if (destinationIndexBeans == null) {
                        binding.lltLoadMore.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.loadingStateText.setText("暂无评论");
                    }
                    mAdapter.setNewData(destinationIndexBeans);
                } else {
                    mAdapter.addData(destinationIndexBeans);
                    mAdapter.notifyDataSetChanged();
                }
                // A full page of exactly 20 items is taken to mean more may follow. For example,
                // 20 items leave loadmore false and hide the footer, while 7 items set loadmore
                // true and show the end-of-list text.
                if (destinationIndexBeans == null) {
                    loadmore = true;
                } else if (destinationIndexBeans.size() == 20) {
                    binding.lltLoadMore.setVisibility(View.GONE);
                    binding.loadingStateText.setText("正在加载…");
                } else {
                    loadmore = true;
                    binding.lltLoadMore.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.loadingStateText.setText("我也是有底线的");
                }
            } else {
                binding.lltLoadMore.setVisibility(View.GONE);

            }
        });

        // 瀑布流
        mAdapter = new DestinationIndexAdapter(getContext());
        // Two vertical columns without gap handling. Nested scrolling is turned off below so the
        // outer NestedScrollView does all the scrolling, which its bottom detection depends on.
        MMStaggeredGridLayoutManager mmStaggerGridLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mmStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rclView.setLayoutManager(mmStaggerGridLayoutManager);
        binding.rclView.setAdapter(mAdapter);
        binding.rclView.setHasFixedSize(true);
        binding.rclView.setNestedScrollingEnabled(false);
        // Opens the comment detail screen with the clicked item and city id, using the item's
        // imgUrl view as the "shareElement" shared-element transition.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), CommentDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", (Parcelable) mAdapter.getData().get(position));
            bundle.putString("cityid", destination_city_id);
            intent.putExtras(bundle);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    view.findViewById(R.id.imgUrl),
                    "shareElement");

            startActivity(intent, options.toBundle());

        });


    }

    @Override
    public void onResume() {
        super.onResume();
        StringUtils.isEmpty(oldgetVod_url);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the player's static video image display type to 1 while the fragment is started;
        // onStop sets it back to 0.
        cn.jzvd.Jzvd.setVideoImageDisplayType(1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        cn.jzvd.Jzvd.setVideoImageDisplayType(0);
    }

    /**
     * While loadDialog is true it clears the header, shows placeholders and resets the listen
     * fragment first, and failures there are caught so the request still goes out. It sends the
     * location city id ("" when unset) and the pending destination id.
     */
    protected void initData() {
        try {
            if (loadDialog) {
                resetView();
                mBroccoli.show();
                mListenDestinationFragment.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mImpressionManager.getImpression(loadDialog,
                SharedPreference.getLocationCityId() == null ? "" : SharedPreference.getLocationCityId(),
                from_destination_city_id, mBroccoli);
    }

    /**
     * Puts the header back into its loading state: loader shown, texts blanked, icon kept in
     * layout but invisible, audio row removed.
     */
    private void resetView() {
        binding.topViewLoading.setVisibility(View.VISIBLE);
        binding.tvPicCount.setText("");
        binding.tvCityName.setText("");
        binding.tvWeather.setText("");
        binding.imgIcon.setVisibility(View.INVISIBLE);
        binding.layoutAudio.setVisibility(View.GONE);
    }

    private void initListener() {

        mImpressionManager = new ImpressionManager(getActivity());
        // A single handler for every impression response; loadType tells a first-load response (1)
        // from others.
        mImpressionManager.setManagerInterface((response, loadType) -> {
            try {
                // Wrapped so a failure clearing the loader or placeholders does not stop the
                // section handling below.
                binding.topViewLoading.setVisibility(View.GONE);
                binding.imgIcon.setVisibility(View.VISIBLE);
                mBroccoli.clearAllPlaceholders();
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.swipeRefreshLayout.setRefreshing(false);
            //area
            if (response.getResult().getArea() != null) {
                // Area goes first because loadArea updates destination_city_id, which the
                // city-change check below compares.
                loadArea(response.getResult().getArea().getResult());
                mListenDestinationFragment.setdata_tArea(response.getResult().getArea().getResult());
            }
            //tWeather
            if (response.getResult().getWeather() != null) {
                loadWeather(response.getResult().getWeather().getResult());
            }
            //tMedia
            if (response.getResult().getMedia() != null) {
                // Kept for the picture and video clicks, which open the gallery with these lists.
                Media_Result = response.getResult().getMedia().getResult();
                try {
                    binding.tvPicCount.setText(response.getResult().getMedia().getResult().getData().getPics_num());
                    binding.tvVideoCount.setText(response.getResult().getMedia().getResult().getData().getVods_num());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //tCulturePackage
            mListenDestinationFragment.setdata_Culture_package(response.getResult().getCulture_package());
            //tTopic
            if (response.getResult().getTopic() != null) {
                mListenDestinationFragment.setdata_Topic(response.getResult().getTopic().getResult().getItems());
            }
            //tFm
            if (response.getResult().getFm() != null) {
                mListenDestinationFragment.setdata_Fm(response.getResult().getFm().getResult().getItems());
            }
            // Runs after all the per-section setters so the listen fragment redraws once with the
            // new data.
            mListenDestinationFragment.refreshView();
            //加载全局地图、景区、博物馆信息
            if (destination_city_id_old == null || destination_city_id == null || (!destination_city_id_old.equals(destination_city_id))) {
                destination_city_id_old = destination_city_id;
                //全局地图
                if (response.getResult().getMap() != null) {
                    mListenDestinationFragment.setDestinationMap(response.getResult().getMap());
                }
                //全局数据-topic,special,live,exhibition
                if (loadDialog && response.getResult().getNav_menu() != null) {
                    mListenDestinationFragment.setdata_NavMeum(response.getResult().getNav_menu().getResult().getData());
                }
                //景区
                if (loadDialog && response.getResult().getScenic() != null) {
                    mListenDestinationFragment.setDestinationScenic(response.getResult().getScenic());
                }
                //博物馆
                if (loadDialog && response.getResult().getMuseum() != null) {
                    mListenDestinationFragment.setDestinationMuseum(response.getResult().getMuseum());
                }
                //展览
                if (loadDialog && response.getResult().getZhanlan_list() != null) {
                    mListenDestinationFragment.setDestinationExhibition(response.getResult().getZhanlan_list());
                }
            }

            response.getResult().getComment_img();
            response.getResult().getComment();
            // Only a type 1 response ends the first-load phase; later initData calls then skip the
            // view reset and the city-wide lists.
            if (loadType == 1) {
                loadDialog = false;
            }
            // Installed again on every response, replacing the previous handler; reply results go
            // through it. Error code "1" closes the popup, hides the keyboard and clears the reply
            // id, and any other code shows the server's message.
            mImpressionManager.setiCommentReply(new ImpressionManager.ICommentReply() {
                @Override
                public void onSuccess(BaseResponseBean mBaseResponseBean) {
                    try {
                        mDialogUtil.dismiss();
                        if (mBaseResponseBean.getErrorCode().equals("1")) {
                            editTextPopupWindow.dismiss();
                            KeyBoardUtil.hideSystemKeyBoard(getActivity());
                            reply_comment_id = "";
                            ToastUtil.showLongToast(getActivity(), "回复成功");
                        } else {
                            ToastUtil.showLongToast(getActivity(), mBaseResponseBean.getErrorMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * Does nothing if the fragment is detached or the area has no name. setTitle_name runs before
     * setDestination_city_id, so the live ids are set from the values pending before this call.
     */
    private void loadArea(Area.Result result) {
        if (isDetached()) return;
        if (result != null && result.getData() != null && !StringUtils.isEmpty(result.getData().getName())) {

            setTitle_name(result.getData().getName());
            if (result.getData().getCity_id() != null) {
                setDestination_city_id(result.getData().getCity_id(), level, province_id);
            }
            // Strips HTML from the intro and writes it back into the result, so the audio point
            // and the intro text both get the plain text.
            result.getData().setIntro(HtmlRegexpUtil.filterHtml(result.getData().getIntro()));
            broadCastPointBean = new BroadCastPointBean();
            broadCastPointBean.setAudio_id(result.getData().getAudio_url());
            broadCastPointBean.setName("简介");
            broadCastPointBean.setIntro(result.getData().getIntro());
            broadCastPointBean.setIcon_url(result.getData().getIcon());
            Area_Result = result;
            binding.tvAudioDesc.setText(result.getData().getAudio_desc());
            getAudio_url = result.getData().getAudio_url();
            // The audio row shows only for a non-empty audio URL, and its duration text comes from
            // audio_time.
            if (getAudio_url == null || getAudio_url.equals("")) {
                binding.layoutAudio.setVisibility(View.GONE);
            } else {
                binding.layoutAudio.setVisibility(View.VISIBLE);
                binding.tvTime.setText(result.getData().getAudio_time());
            }
            binding.introText.setText(result.getData().getIntro());
            binding.tvCityName.setText(result.getData().getName());

            GlideWrapper.loadImageYX(getContext(), result.getData().getIcon(), binding.imgIcon);
            GlideWrapper.loadImageGIF(getContext(), result.getData().getPic_url(), binding.ivheaderpic2);
            picurl = result.getData().getIcon();
            // Must follow the Area_Result assignment above, since loadMedia reads it.
            loadMedia();
        }
    }

    /**
     * Shows "status   temperature℃"; assumes data and today are present.
     */
    private void loadWeather(Weather.Result result) {
        binding.tvWeather.setText(result.getData().getToday().getStatus() + "   " + result.getData().getToday().getTemperature() + "℃");
    }

    /**
     * A video URL switches the header to the player unless that URL is already contained in
     * oldgetVod_url, which leaves a running video alone. With no video but a topic URL, the static
     * image shows. With neither, visibility stays as it was.
     */
    private void loadMedia() {
        if (Area_Result.getData().getVod_url() != null && Area_Result.getData().getVod_url().length() > 0) {
            if (!oldgetVod_url.contains(Area_Result.getData().getVod_url())) {
                binding.videoplayer.setVisibility(View.VISIBLE);
                binding.ivheaderpic2.setVisibility(View.GONE);
                setUpVideo(Area_Result.getData().getVod_url(), Area_Result.getData().getTopic_url());
            }
        } else {
            if (Area_Result.getData().getTopic_url() != null && Area_Result.getData().getTopic_url().length() > 0) {
                binding.videoplayer.setVisibility(View.GONE);
                binding.ivheaderpic2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Hides any child fragments that already exist, then adds whichever are missing to flt_listen
     * and flt_see. Newly created ones are added visible. Commit failures are swallowed.
     */
    private void loadFragment() {
        fragmentManager = getChildFragmentManager();
        hideFragments(transaction = fragmentManager.beginTransaction());
        if (this.mListenDestinationFragment == null) {
            mListenDestinationFragment = new ListenDestinationFragment();
            transaction.add(R.id.flt_listen, mListenDestinationFragment);
        }
        if (this.mSeeDestinationFragment == null) {
            mSeeDestinationFragment = new SeeDestinationFragment();
            transaction.add(R.id.flt_see, mSeeDestinationFragment);
        }
        try {
            transaction.commit();
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mSeeDestinationFragment != null) {
            transaction.hide(mSeeDestinationFragment);
        }
        if (mListenDestinationFragment != null) {
            transaction.hide(mListenDestinationFragment);
        }
    }

    /**
     * 当前fragment切换到显示状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, it resets the status bar to dark text on a
        // transparent bar and fills only the pending values that are still unset.
        if (!hidden) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.reset();
            immersionBar.statusBarDarkFont(true);
            immersionBar.transparentStatusBar();
            immersionBar.fullScreen(false);
            immersionBar.navigationBarColor(R.color.color_gray_93);
            immersionBar.init();

            //数据赋值
            if (from_level == -1) {
                from_level = SharedPreference.getLocationlevel();
            }
            // Ids are taken from the saved location only when no province is pending and the
            // is_destination flag is 1. The destination id then follows the level: 2 uses the city
            // id, 1 the province id and 0 the country id.
            if (from_province_id == null || from_province_id.equals("")) {
                if (SharedPreference.getis_destination() == 1) {
                    from_province_id = SharedPreference.getLocationProvinceId();
                    if (from_destination_city_id == null || from_destination_city_id.equals("")) {
                        if (from_level == 2) {
                            from_destination_city_id = SharedPreference.getLocationCityId();
                        } else if (from_level == 1) {
                            from_destination_city_id = SharedPreference.getLocationProvinceId();
                        } else if (from_level == 0) {
                            from_destination_city_id = SharedPreference.getLocationCountryId();
                        }
                    }
                }
            }
            // Data is fetched on showing only during the first-load phase, so returning to the tab
            // later does not refetch.
            if (loadDialog) {
                initData();
            }
        }
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_audio:
                // Toggles on isPlaying; with no audio URL the click is ignored.
                if (getAudio_url != null) {
                    if (!isPlaying) {
                        startAnimation();
                        playAudio();
                    } else {
                        stopAnimation();
                        pauseAudio();
                    }
                }
                break;
            case R.id.clcityname:
            case R.id.img_icon:
            case R.id.tv_city_name:
            case R.id.tvQh:
            // Each city-name view posts a type 3 tab event with the current id, name, province and
            // level.
            case R.id.tv_title: {
                TabClickEvent tabClickEvent = new TabClickEvent();
                tabClickEvent.setType(3);
                tabClickEvent.setDestination_city_id(destination_city_id);
                tabClickEvent.setTitle_name(title_name);
                tabClickEvent.setProvince_id(province_id);
                tabClickEvent.setLevel(level);
                EventBus.getDefault().post(tabClickEvent);
                break;
            }

            case R.id.intro_text:
            case R.id.ll_intro_more:
                // Flips between the 3-line and the expanded intro unless intro_always_show_all is
                // set.
                if (!intro_always_show_all) {
                    if (!showAllInfo) {
                        showAllInfo = true;
                        showAllIntro();
                    } else {
                        showAllInfo = false;
                        showLimitIntro();
                    }
                }
                break;
            case R.id.ll_more:
                ARouter.getInstance().build("/Comment/path/AllMyCommentActivity")
                        .withInt("pagetype", 1)
                        .withString("cityid", destination_city_id)
                        .withString("cityanme", title_name)
                        .withString("picurl", picurl)
                        .navigation(getActivity(), new LoginNavigationCallbackImpl());
                break;
            // Both media tiles open the gallery only when the media result has a picture list; the
            // video tile passes an extra false flag.
            case R.id.layoutPic:
                if (Media_Result != null && Media_Result.getData().getPics() != null) {
                    PictureGridActivity.open(getActivity(),
                            "" + Area_Result.getData().getCity_id(),
                            Media_Result.getData().getPics() == null ? null : (Serializable) Media_Result.getData().getPics(),
                            Media_Result.getData().getVods() == null ? null : (Serializable) Media_Result.getData().getVods(),
                            ImagesManager.IMG_FROM_DESTINATION);
                }
                break;
            case R.id.layoutVideo:
                if (Media_Result != null && Media_Result.getData().getPics() != null) {
                    PictureGridActivity.open(getActivity(),
                            "" + Area_Result.getData().getCity_id(),
                            Media_Result.getData().getPics() == null ? null : (Serializable) Media_Result.getData().getPics(),
                            Media_Result.getData().getVods() == null ? null : (Serializable) Media_Result.getData().getVods(),
                            ImagesManager.IMG_FROM_DESTINATION, false);
                }
                break;
        }
    }

    /**
     * Runs on the main thread. Pause or end events stop the animation and restore the full
     * duration. For the free-listen type, it shows the remaining time: audio_time "03:20" is
     * 200000ms, and at position 50000 it shows 150000 through DateUtil.getHHMMSS. Any other type
     * resets the text and stops the animation.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        int action = audioEvent.getCode();
        int appType = audioEvent.getExplainAudioBean().getType();
        if (Area_Result == null) return;
        if (action == AudioEvent.PLAY_PAUSE || action == AudioEvent.PLAY_END) {
            stopAnimation();
            binding.tvTime.setText(Area_Result.getData().getAudio_time());
        }
        if (appType == AudioPlayManager.TYPE_COURSE_FREE_LISTEN) {
            cn.jzvd.Jzvd.goOnPlayOnResume();
            int position = AudioService.getmMediaPlayer().getCurrentPosition();
            int time = timetopositon(Area_Result.getData().getAudio_time()) - position;
            if (time > 0) {
                binding.tvTime.setText(DateUtil.getHHMMSS(time));
            }
        } else {
            binding.tvTime.setText(Area_Result.getData().getAudio_time());
            stopAnimation();
        }
    }

    /**
     * Parses "mm:ss" into milliseconds, for example "03:20" gives (3*60+20)*1000 = 200000. Any
     * other number of parts returns 0, and non-numeric parts throw NumberFormatException.
     */
    private int timetopositon(String time) {
        String timearr[] = time.split(":");
        int seconds = 0;
        if (timearr.length == 2) {
            seconds = Integer.parseInt(timearr[0]) * 60 + Integer.parseInt(timearr[1]);
        }
        return seconds * 1000;
    }

    /**
     * Sends a "play" command for the area audio; the city id is parsed as an int with null treated
     * as "0", so a non-numeric id throws.
     */
    public void playAudio() {
        com.jalvino.thailandtong.presenter.audio.AudioPlayManager.play(getActivity(), "play", 5, 5, 5, -100, Integer.parseInt(Area_Result.getData().getCity_id() == null ? "0" : Area_Result.getData().getCity_id()), "", "", "", "", Area_Result.getData().getAudio_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
    }

    /**
     * Same call as playAudio but with the "stop" command.
     */
    public void pauseAudio() {
        com.jalvino.thailandtong.presenter.audio.AudioPlayManager.play(getActivity(), "stop", 5, 5, 5, -100, Integer.parseInt(Area_Result.getData().getCity_id() == null ? "0" : Area_Result.getData().getCity_id()), "", "", "", "", Area_Result.getData().getAudio_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
    }

    /**
     * 播放视频
     */
    private void setUpVideo(String vod_url, String pic_url) {
        // Records whether the audio service was playing before the video starts; if so, a "toggle"
        // command is sent for that audio afterwards.
        boolean isaudio = false;
        if (AudioService.mMediaPlayer != null) {
            if (AudioService.mMediaPlayer.isPlaying()) {
                isaudio = true;
            }
        }
        JzvdStdVolumeAfterFullscreen.curActivity = getActivity();
        // Recorded before setup so later loadMedia calls for the same URL skip setup.
        oldgetVod_url = vod_url;
        // The video URL is passed through the application's proxy and started in the tiny window,
        // with the topic image as the thumbnail.
        binding.videoplayer.setUp(MyApplication.getProxy(getActivity()).getProxyUrl(vod_url), "", 0);
        binding.videoplayer.startWindowTiny();
        Glide.with(this).load(pic_url).into(binding.videoplayer.thumbImageView);
        binding.videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // These are static player flags, so they affect every player in the process.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        Jzvd.SAVE_PROGRESS = true;
        cn.jzvd.Jzvd.setVideoImageDisplayType(1);
        binding.videoplayer.startWindowTiny();
        binding.videoplayer.startVideo();

        if (isaudio) {
            com.jalvino.thailandtong.presenter.audio.AudioPlayManager.playAudio(getActivity(), AudioService.mMediaPlayer.getExplainAudioBean(), "toggle", true);
        }
    }

    //全部景点简介
    int srHeight;

    private void showAllIntro() {
        srHeight = mScrollY;
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_up_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvCheckAll.setCompoundDrawables(null, null, drawable, null);
        showAllIntroView();
    }

    /**
     * Lets the intro grow to 100 lines and removes the white fade over its end.
     */
    private void showAllIntroView() {
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), -2));

        binding.introText.setMaxLines(100);
        binding.viewGredientWhite.setVisibility(View.GONE);
    }

    //收起景点简介
    private void showLimitIntro() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvCheckAll.setCompoundDrawables(null, null, drawable, null);
        showLimitView();
    }

    /**
     * Limits the intro to 3 lines with the fade and scrolls to srHeight (0 until the intro has
     * been expanded once). In setDestination_city_id this runs after its scrollTo(0, 0), so
     * srHeight is the final position.
     */
    private void showLimitView() {
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 80));
        binding.introText.setMaxLines(3);
        binding.viewGredientWhite.setVisibility(View.VISIBLE);
        binding.scrollView.scrollTo(0, srHeight);
    }

    /**
     * 播放音频动画
     */
    public void startAnimation() {
        // Marks playback as running before the drawable starts, so the next audio click pauses;
        // the cast assumes audio_anim_drawable is an animation-list.
        isPlaying = true;
        binding.ivAudio.setImageResource(R.drawable.audio_anim_drawable);
        AnimationDrawable drawable = (AnimationDrawable) binding.ivAudio.getDrawable();
        drawable.start();

    }

    /**
     * 暂停音乐动画
     */
    public void stopAnimation() {
        // Stops the animation only if the image is currently animated, then shows the static icon
        // and clears isPlaying so the next click plays.
        isPlaying = false;
        Drawable drawable = binding.ivAudio.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            if (anim != null) {
                anim.stop();
            }
        }
        binding.ivAudio.setImageResource(R.mipmap.audio_gif3);
        binding.ivAudio.postInvalidate();
    }

    //监听滑动距离显示悬浮
    private int mScrollY;

    /**
     * Runs on the posting thread. A wallet success reloads the page data. A comment update copies
     * the upvote count and click state onto the first grid item whose comment_id equals the event
     * item's id.
     */
    public void onEvent(MessageEvent event) {
        int id = event.getEventId();
        switch (id) {
            case EventIds.App.WALLET_HT_SUCCESS:
                initData();
                break;
            case EventIds.App.PLREF_UPD:
                DestinationIndexItemBean item = (DestinationIndexItemBean) event.getObject();
                for (int m = 0; m < mAdapter.getData().size(); m++) {
                    if (item.getId().equals(mAdapter.getData().get(m).getComment_id())) {
                        mAdapter.getData().get(m).setUpvote_cnt(item.getUpvote_cnt());
                        mAdapter.getData().get(m).setClick(item.getClick());
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Popup of the current reply; the reply callback dismisses it on success.
     */
    EditTextPopupWindow editTextPopupWindow;
    /**
     * Comment being replied to, set when the popup opens and cleared after a successful reply.
     */
    String reply_comment_id;

    /**
     * Reacts only to reply events from "DestinationHome". Logged-out users get a login request
     * event instead. Otherwise a reply popup opens, prefixed "回复" and the nickname.
     */
    public void onEventMainThread(ReplyEvent replyEvent) {
        if (replyEvent.getWhere() == null || !replyEvent.getWhere().equals("DestinationHome")) {
            return;
        }
        if (!SmuserManager.isLogin()) {
            ActivityEvent toLogin = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(toLogin);
            return;
        }
        editTextPopupWindow = new EditTextPopupWindow(
                getActivity(), binding.layoutMain,
                new EditTextPopupWindow.IListener() {
                    @Override
                    public void onClick(String content) {
                        // A fast-click check stops double submission. The result comes back
                        // through the ICommentReply handler installed by the impression callback.
                        if (!ErrorCorrectionActivity.isFastClick()) {
                            if (mImpressionManager != null) {
                                mDialogUtil.show();
                                mImpressionManager.replyComment(reply_comment_id, content);
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {
                        binding.layoutMain.requestFocus();
                        // Focus moves back to the main layout, and the keyboard is closed 100ms
                        // later.
                        binding.layoutMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyBoardUtil.closeKeyboardForcely(getActivity());
                            }
                        }, 100L);
                    }

                },
                "回复" + replyEvent.getNickname() + ":");
        // Read when the user submits, so it must be set before the popup is used.
        reply_comment_id = replyEvent.getReply_comment_id();
        editTextPopupWindow.show();
    }

    /**
     * An account info event restarts comment paging at page 1 for the current city.
     */
    public void onEventMainThread(AccountInfoBean accountInfoBean) {
        page = 1;
        mImpressionManager.destination_index(destination_city_id, page);
    }
}
