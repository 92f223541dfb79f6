/*
 * Builds one home-page item from the item_main layout: a banner carousel, a hot-scenic grid with
 * two scenic cards, a hot-country strip, a people list and an audio grid. Taps on these open
 * detail, login, web, tool and audio screens. Each section first reads ACache and goes to the
 * network (LiteHttp requests or the Fm and NearbyScenic managers) on a miss, or whenever online
 * for the scenic section; successful loads refill the list behind each adapter and write the
 * cache. The scenic result feeds the banner list once per instance, and feeds the rotating
 * hotIndex triple that picks what the grid and both cards show. Paid-order and account events from
 * the host BaseActivity call refresh(), and a Handler message advances the banner every six
 * seconds while no finger is down.
 */
package com.zennovex.peng.view.widget.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.AudioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerAdapter;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerView;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.model.FmAudioResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.activity.AlbumListActivity;
import com.bratetra.fmmodule.view.adapter.FmAudioGridAdapter;
import com.bratetra.fmmodule.view.item.FmAudioGridItem;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.component.utils.base.ACache;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.model.bean.request.SenicListRequestBean;
import com.zennovex.peng.model.bean.response.AddCartResponse;
import com.zennovex.peng.model.bean.response.AreaBean;
import com.zennovex.peng.model.bean.response.AudioBean;
import com.zennovex.peng.model.bean.response.GoodPeople;
import com.zennovex.peng.model.bean.response.GoodPeopleResponse;
import com.zennovex.peng.model.bean.response.HotCountryBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.model.bean.response.ViableCountryBean;
import com.zennovex.peng.presenter.audio.AudioPlayManager;
import com.zennovex.peng.presenter.audio.AudioUtil;
import com.zennovex.peng.presenter.scenic.NearbyScenicManager;
import com.zennovex.peng.presenter.scenic.ScenicListManager;
import com.zennovex.peng.presenter.scenic.TransformScenicbean;
import com.zennovex.peng.presenter.user.CartListener;
import com.zennovex.peng.presenter.user.CartManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.activity.discover.ToolActivity;
import com.zennovex.peng.view.activity.scenic.ScenicStategyActiviy;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;
import com.zennovex.peng.view.activity.user.MainHadPayActivity;
import com.zennovex.peng.view.adapter.GoodPeopleAdapter;
import com.zennovex.peng.view.adapter.MyItemClickListener;
import com.zennovex.peng.view.adapter.RecommendBaseAdapter;
import com.zennovex.peng.view.adapter.ScrollAdapter;
import com.zennovex.peng.view.widget.customdialog.DialogInputActivecode;
import com.zennovex.peng.view.widget.view.AudioPlayButton;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the listener for all three roles: banner page changes, banner touches, and
 * clicks on every view that calls setOnClickListener(this).
 */
public class MainItemLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener, View.OnClickListener {

    private LinearLayout main_activate;
    private LinearLayout main_purchased;
    private LinearLayout main_tool;

    private FmManager fmManager;
    private NoScrollGridView gv_fmaudiolist;


    /**
     * The nearby-scenic success callback calls this without a null check, so the host must set it
     * before a scenic load can finish.
     */
    private IRefresh iRefresh;

    /**
     * The host sets this to learn when a scenic load through nearbyScenicManager has finished and
     * the hot section is updated.
     */
    public void setiRefresh(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }


    /**
     * 本月热门和本季热门
     */
    private RelativeLayout mHotExchengeLl;
    private NoScrollGridView hotScenicGridView;
    /**
     * ACache key shared by refreshHotUI (write on first result), the offline branch of
     * loadHotScenicFromCache, and loadScenicFromCache when sortMode is 1.
     */
    private final String scenicCacheUrlHot = "NewRecommendFragmentScenicCacheUrlHot";

    /**
     * 月热门和季热门
     */
    private ImageView mNewScenicIv2;
    /**
     * The views ending in 2 and 3 make up two scenic cards. setHotItem and setNewItem both fill
     * them, so whichever runs last decides what the cards show and which list their clicks index.
     */
    private ImageView mNewScenicIv3;
    private TextView mNewNameTv2;
    private TextView mNewNameTv3;
    private TextView mNewEnNameTv2;
    private TextView mNewEnNameTv3;
    private TextView mNewAddressTv2;
    private TextView mNewAddressTv3;
    private LinearLayout mNewTagLl1;
    private AudioPlayButton mNewAudioRl2;
    private AudioPlayButton mNewAudioRl3;
    private TextView mNewStatusTv2;
    private TextView mNewStatusTv3;
    private ImageView mNewAddCartIv2;
    private ImageView mNewAddCartIv3;

    private LinearLayout mNewExchengeLl;
    private NoScrollGridView newScenicGridView;
    /**
     * ACache key written only by refreshNewUI when isSave is true, and read by loadScenicFromCache
     * for any sortMode other than 1.
     */
    private final String scenicCacheUrlNew = "NewRecommendFragmentScenicCacheUrlNew";
    private CartManager mCartManager;

    /**
     * 精彩人物
     */
    private ExpandListView mListView;
    private GoodPeopleAdapter mGoodAdapter;
    /**
     * The same list object is handed to GoodPeopleAdapter, so it is refilled in place with clear
     * and addAll and never reassigned.
     */
    private List<GoodPeople> mGoodPeopleList = new ArrayList<>();
    /**
     * Runs the banner autoplay loop. Message 1001 is queued by switchBanner and consumed by
     * handleMessage, and the queue is emptied on touch down.
     */
    private BannerControlHandler mHandler;
    private BannerView bannerView;
    private BannerAdapter mBannerAdapter;

    /**
     * 月热门和季热门的Banner
     */
    private List<BannerBean> banners = new ArrayList<>();
    private NearbyScenicManager nearbyScenicManager;
    /**
     * Lets refreshHotUI replace the banners and write the hot cache only for the first non-empty
     * scenic result this instance sees.
     */
    private Boolean isFirst = true;
    /**
     * Placed into the banner's ViewPager by reflection in initBannner so page changes animate over
     * 600 ms. It stays null if that fails.
     */
    private FixedSpeedScroller mScroller;

    /**
     * 月月最热和季季最热
     */
    private TransformScenicbean transformScenicbean = new TransformScenicbean();
    protected RecommendBaseAdapter hotScenicAdapter = null;
    /**
     * Holds the full scenic list after each refreshHotUI. The hotIndex fields and the fixed 0 and
     * 1 in onClick index into it.
     */
    private List<ScenicBean> hotScenicList = new ArrayList<>();

    /**
     * 我加入
     */
    private RelativeLayout mJoinRl;

    private ScrollAdapter scrollAdapter;
    /**
     * 全球热门
     */
    private ViableCountryBean.Result allCountryResult;
    private MainImageLoader mainImageLoader;
    private ACache aCache;

    /**
     * 列表
     */
    protected RecommendBaseAdapter newScenicAdapter = null;
    private List<ScenicBean> newScenicList = new ArrayList<>();
    private ScenicListManager scenicListManager;
    /**
     * Shared with ScrollAdapter and read by SpaceItemDecoration to find the last item, so it is
     * refilled in place.
     */
    private List<HotCountryBean> hotCountryList = new ArrayList<>();
    private RecyclerView mRecyclerView;

    /**
     * 推荐标识
     */
    private int hotIndex1 = 0;
    /**
     * Start at 0, 1, 2 and are rotated by refreshHotUI. hotIndex1 picks the grid's one scenic, and
     * hotIndex2 and hotIndex3 pick the two cards.
     */
    private int hotIndex2 = 1;
    private int hotIndex3 = 2;
    /**
     * Position in newScenicList of the single grid item from refreshNewUI. The cards then show
     * newIndex + 1 and newIndex + 2.
     */
    private int newIndex = 0;
    private Activity activity;

    /**
     * The Activity must be a BaseActivity, because it is cast to one to register the event
     * listeners. Construction already starts the cache reads and network loads for every section.
     */
    public MainItemLayout(final Activity context) {
        super(context);
        activity = context;
        // The audio grid is built only when getFmAudio, called at the end of the constructor,
        // reports success. By then init() has assigned gv_fmaudiolist.
        fmManager = new FmManager(activity);
        fmManager.setiFmAudio(new FmManager.IFmAudio() {
            @Override
            public void onSuccess(FmAudioResponse fmAudioResponse) {

                FmAudioGridAdapter fmAudioGridAdapter = new FmAudioGridAdapter(activity,
                        fmAudioResponse.getResult().getItems(), FmAudioGridItem.TYPE_MAIN);
                gv_fmaudiolist.setAdapter(fmAudioGridAdapter);
            }
        });
        aCache = ACache.get();
        // Both listeners route to refresh(). Order events refresh only when getPay() is true;
        // account events refresh every time.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.setListenerOrderEvent(new BaseActivity.ListenerOrderEvent() {
            @Override
            public void onEvent(OrderEvent orderEvent) {
                if (orderEvent.getPay())
                {
                    //刷新UI
                    refresh();
                }
            }
        });
        baseActivity.setListenerAccountInfoBean(new BaseActivity.ListenerAccountInfoBean() {
            @Override
            public void onEvent() {
                refresh();
            }
        });
        // Must come before everything below, since the banner, cache loaders and callbacks all use
        // views found here.
        init();
        // loadScenicData on this manager ends in this callback. The callback hands the list back
        // to loadHotScenicFromCache, which now takes its non-null branch and redraws the hot
        // section.
        nearbyScenicManager = new NearbyScenicManager(context);
        nearbyScenicManager.setManagerInterface(new NearbyScenicManager.ManagerInterface() {
            @Override
            public void loadScenicDataSuccess(SenicListBean senicList) {
                XLog.i("qa","gaooynewaquoqqea==111");
                loadHotScenicFromCache(senicList);
                iRefresh.onSuccess();
            }
        });

        // Used by setHotItem and setNewItem to load card pictures.
        mainImageLoader = new MainImageLoader(context, getClass().getName());
        // Only success is handled. The toast and count-update event fire after the server accepts
        // an item from addNewCart.
        mCartManager = new CartManager(context, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse addCartResponse) {
                ToastUtil.showLongToast(activity, R.string.add_cart_success);
                //发送数量更新事件
                EventManager.updateMineNum();
            }
        });

        // Binds the empty banners list and starts autoplay only if the adapter already reports
        // more than one page. Real banners arrive later through refreshHotUI.
        initBannner();
        loadGoodfromCache();
        XLog.i("qa", "gowofffrrsh==aaa");
        loadHotfromCache();
        // Passing null skips the shown-result branch. Online it starts a nearby-scenic load, and
        // offline it falls back to the hot cache.
        loadHotScenicFromCache(null);

        // Comes last, after init() has found gv_fmaudiolist, which the success callback fills.
        fmManager.getFmAudio();

    }


    /**
     * Inflates item_main into this layout (attachToRoot true) and looks up every child view. It
     * wires the clicks, the country strip and the people list to their shared lists.
     */
    private void init() {


        LayoutInflater.from(activity).inflate(R.layout.item_main, this, true);
        // Created here, before initBannner can call switchBanner, which posts to it.
        mHandler = new BannerControlHandler();

        main_tool = (LinearLayout) findViewById(R.id.main_tool);
        main_tool.setOnClickListener(this);

        main_activate = (LinearLayout) findViewById(R.id.main_activate);
        main_activate.setOnClickListener(this);
        main_purchased = (LinearLayout) findViewById(R.id.main_purchased);
        main_purchased.setOnClickListener(this);

        /**
         * 本月最热和本季最热
         */
        mHotExchengeLl = (RelativeLayout) findViewById(R.id.ll_refresh);
        mHotExchengeLl.setOnClickListener(this);


        /**
         * 月热门和季热门
         */
        mNewExchengeLl = (LinearLayout) findViewById(R.id.ll_new_refresh);


        mNewScenicIv2 = (ImageView) findViewById(R.id.iv_new_scenic2);
        mNewScenicIv3 = (ImageView) findViewById(R.id.iv_new_scenic3);
        mNewNameTv2 = (TextView) findViewById(R.id.tv_new_scenic_name2);
        mNewNameTv3 = (TextView) findViewById(R.id.tv_new_scenic_name3);
        mNewEnNameTv2 = (TextView) findViewById(R.id.tv_new_en_name2);
        mNewEnNameTv3 = (TextView) findViewById(R.id.tv_new_en_name3);
        mNewAddressTv2 = (TextView) findViewById(R.id.tv_new_scenic_address2);
        mNewAddressTv3 = (TextView) findViewById(R.id.tv_new_scenic_address3);
        mNewTagLl1 = (LinearLayout) findViewById(R.id.ll_tag);
        mNewAudioRl2 = (AudioPlayButton) findViewById(R.id.player_new_item2);
        mNewAudioRl3 = (AudioPlayButton) findViewById(R.id.player_new_item3);
        mNewStatusTv2 = (TextView) findViewById(R.id.tv_new_status2);
        mNewStatusTv3 = (TextView) findViewById(R.id.tv_new_status3);
        mNewAddCartIv2 = (ImageView) findViewById(R.id.iv_new_add_cart2);
        mNewAddCartIv3 = (ImageView) findViewById(R.id.iv_new_add_cart3);

        mNewAudioRl2.setOnClickListener(this);
        mNewAudioRl3.setOnClickListener(this);
        mNewExchengeLl.setOnClickListener(this);
        mNewAddCartIv2.setOnClickListener(this);
        mNewAddCartIv3.setOnClickListener(this);


        //全球热门
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_month_hot);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // A 12 dp gap on the left and bottom of every country item, plus on the right of the last
        // one.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(activity, 12.0F))); //适配器跟边距
        mRecyclerView.setSelected(true);
        // position comes from the adapter over hotCountryList, the same list read here, so the
        // index matches the tapped item.
        scrollAdapter = new ScrollAdapter(activity, hotCountryList, new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HotCountryBean bean = hotCountryList.get(position);
                ScenicStategyActiviy.open(activity, bean.getId(), 0, "", "");

            }
        });
        mRecyclerView.setAdapter(scrollAdapter);


        /**
         * 精彩人物
         */
        mListView = (ExpandListView) findViewById(R.id.lv_good_people);
        mListView.setFocusable(false);

        /**
         * 我加入+
         */
        mJoinRl = (RelativeLayout) findViewById(R.id.rv_join);
        mJoinRl.setOnClickListener(this);


        mGoodAdapter = new GoodPeopleAdapter(activity, mGoodPeopleList);
        mListView.setAdapter(mGoodAdapter);

        /**
         * 本月最热和本季最热的Adapter
         */
        hotScenicGridView = (NoScrollGridView) findViewById(R.id.gv_hotlist);

        /**
         * 最新开放
         */
        newScenicGridView = (NoScrollGridView) findViewById(R.id.gv_newlist1);
        gv_fmaudiolist = (NoScrollGridView) findViewById(R.id.gv_fmaudiolist);
        // Opens the album list with 0 as its second argument. The callback form keeps this click
        // out of the onClick switch.
        findViewById(R.id.audio_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumListActivity.open(activity,0);
            }
        });
    }

    //refresh
    public void refresh() {
        // Countries and people reload from cache and reach the network only on a cache miss. The
        // scenic request always goes out, and its callback redraws the hot section and calls
        // iRefresh.
        XLog.i("qa", "gowofffrrsh==111");
        loadHotfromCache();

        loadGoodfromCache();

        // Same arguments as loadHotScenicFromCache uses when online.
        nearbyScenicManager.loadScenicData(1, 1);

    }

    /**
     * The adapter holds the banners field itself, so refreshHotUI can later fill the list and call
     * notifyDataSetChanged without rebinding.
     */
    private void initBannner() {
        bannerView = (BannerView) findViewById(R.id.bannerview);
        mBannerAdapter = new BannerAdapter(activity);
        mBannerAdapter.setmBannerList(banners);
        bannerView.setAdapter(mBannerAdapter);
        XLog.i("设置Banner", "标记agw" + new Gson().toJson(banners));
        // Touches pause and resume autoplay through onTouch. Page changes let onPageScrolled wrap
        // past the last banner.
        bannerView.setOnTouchListener(this);
        bannerView.setOnPageChangeListener(this);
        bannerView.setOnSingleTouchListener(new BannerView.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(int position) {

                BannerBean bannerBean = banners.get(position);
                // position indexes banners directly, and a fixed access_token query is appended to
                // the banner URL before it opens in WebActivity.
                WebActivity.open(activity, bannerBean.getTitle(), bannerBean.getUrl() + "?access_token=1", 0);
            }
        });

        // Swaps ViewPager's private mScroller on bannerView for a FixedSpeedScroller with 600 ms
        // duration. Any failure, such as a missing field, is caught and printed, and the default
        // scroll speed stays.
        try {
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(activity, new AccelerateInterpolator());
            mScroller.setmDuration(600);
            mField.set(bannerView, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With zero or one page there is nothing to rotate, so autoplay is not scheduled here.
        if (mBannerAdapter.getCount() > 1) {
            bannerView.setCurrentItem(1);
            switchBanner();
        }

    }

    @Override
    public void onClick(View v) {
        // The first switch handles login gating and the fixed-index images. A not-logged-in tap on
        // main_activate returns early; every other case, and a logged-in tap on it, falls through
        // to the second switch.
        switch (v.getId()) {
            case R.id.main_activate:
                // Only the first switch gates main_activate on login. The break below lets a
                // logged-in user reach the activation dialog in the second switch.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                break;
            case R.id.iv_scenic:
                // Indexes newScenicList, so it needs at least newIndex + 1 scenics loaded.
                ScenicDetailActivity.open(activity, newScenicList.get(newIndex).getId(), 0, false);
                break;
            case R.id.rv_join:
                WebActivity.open(activity, "我成功加入了景点讲解旅游达人", APIURL.URL_JOIN_GOOD(), 0);
                break;
            case R.id.ll_refresh:
                loadHotScenicFromCache(null);
                break;
            case R.id.iv_scenic1:
                // Fixed indexes 0 and 1 into hotScenicList, which after refreshHotUI holds the
                // full scenic list.
                ScenicDetailActivity.open(activity, hotScenicList.get(0).getId(), 0, false);
                break;
            case R.id.iv_scenic2:
                ScenicDetailActivity.open(activity, hotScenicList.get(1).getId(), 0, false);
                break;
            }

            // Runs after the first switch for every id that did not return early. The ids here do
            // not overlap the first switch's, except main_activate.
            switch (v.getId())
            {

                case R.id.main_activate://激活

                    DialogInputActivecode dialogInputActivecode = new DialogInputActivecode(activity);
                    dialogInputActivecode.show();
                    break;
                case R.id.main_purchased:
                    // Opens login instead of the purchase list when no user is signed in. No toast
                    // is shown here, unlike main_activate and addNewCart.
                    if (!SmuserManager.isLogin())
                    {
                        LoginActivity.open(activity, LoginActivity.class);
                    }
                    else {
                        MainHadPayActivity.open(activity);
                    }
                    break;
                case R.id.main_tool:
                    ToolActivity.open(activity, ToolActivity.class);

                    break;
                case R.id.iv_new_scenic2:
                    // hotIndex2 and hotIndex3 were reduced modulo the scenic count in
                    // refreshHotUI, so they stay in range of hotScenicList as filled there.
                    ScenicDetailActivity.open(activity, hotScenicList.get(hotIndex2).getId(), 0, false);
                    break;
                case R.id.iv_new_add_cart2:
                    // Uses the same hot indexes as the images in the same cards.
                    addNewCart(hotIndex2);
                    break;
                case R.id.iv_new_scenic3:
                    ScenicDetailActivity.open(activity, hotScenicList.get(hotIndex3).getId(), 0, false);
                    break;
                case R.id.iv_new_add_cart3:
                    addNewCart(hotIndex3);
                    break;
                case R.id.player_new_item2:
                case R.id.player_new_item3:
                    // The card's scenic (the button's tag) plays its intro audio, or pauses it when
                    // it plays already, as the scenic rows' play button does.
                    ScenicBean scenic = (ScenicBean) v.getTag();
                    AudioBean audioBean = AudioUtil.getAudioBean(scenic.getAudios(), scenic.getId());
                    if (audioBean != null && !TextUtils.isEmpty(audioBean.getAudio_url())) {
                        ExplainAudioBean explainAudioBean = new ExplainAudioBean(scenic.getName() + "简介", scenic.getShort_intro(),
                                scenic.getIntro_pic_id(), audioBean.getAudio_url(), scenic.getId(), scenic.getId(), scenic.getId(), 1);
                        explainAudioBean.setParentId(scenic.getId());
                        AudioPlayManager.playAudio(activity, explainAudioBean, "toggle");
                    }
                    break;
                default:
                    break;
            }

    }

    /**
     * position indexes hotScenicList, so that list needs at least position + 1 items. When not
     * logged in, the user is sent to login and nothing is added.
     */
    private void addNewCart(int position) {
        if (SmuserManager.isLogin()) {
            mCartManager.addCart(EncryptionManager.getAccessToken(), "" + hotScenicList.get(position).getId());
        } else {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }

    }


    /**
     * 加载本月最热和本季最热
     *
     * @param senicList
     */
    private void loadHotScenicFromCache(SenicListBean senicList) {

        XLog.i("qa","gaohhyiyh==111");
        // A non-null result with a body is drawn at once and saved. Otherwise the network is tried
        // when connected, and the hot cache is read when not.
        if (senicList != null && senicList.getResult() != null) {
            refreshHotUI(senicList.getResult(), true);
        } else {
            //加载缓存
            if (NetUtils.isConnected(activity)) {
                // This reload comes back through the nearbyScenicManager callback, which calls
                // this method again with the loaded list.
                nearbyScenicManager.loadScenicData(1, 1);
            } else {
                // Offline, a cached result is shown with isSave false. A miss or a result with
                // null scenics leaves the section as it is.
                String cacheUrl = scenicCacheUrlHot;
                SenicListBean.Result result = (SenicListBean.Result) aCache.getAsObject(cacheUrl);
                if (result != null && result.getScenics() != null) {
                    refreshHotUI(result, false);
                }
            }
        }
    }

    /**
     * 刷新本月最热和本季最热的数据
     *
     * @param result
     */
    public void refreshHotUI(SenicListBean.Result result, Boolean isSave) {

        // Draws the banners (first time only), the grid's single scenic and the two cards from one
        // scenic result. isSave is not read; caching happens only inside the isFirst branch.
        XLog.i("qa","goquioiia==000");
        // The size check keeps the modulo steps below from dividing by zero on an empty list.
        if (result != null && result.getScenics().size() > 0) {
            XLog.i("qa","goquioiia==111==" + new Gson().toJson(result.getBanners()));
            // Banners and the hot cache are set only on the first non-empty result. Later
            // refreshes rotate the scenics but keep the first banner set.
            if (isFirst) {
                //TODO just load once
                //Banner
                banners.clear();
                banners.addAll(result.getBanners());
                mBannerAdapter.setmBannerList(banners);
                mBannerAdapter.notifyDataSetChanged();

                bannerView.setCurrentItem(1);
                switchBanner();
                isFirst = false;
                // The lifetime is 3*24*60*60 = 259200 seconds.
                ACache.get().put(scenicCacheUrlHot, result, 3 * 24 * 60 * 60);

            }
            /**
             * 本月最热
             */
            //sequence
            hotIndex1 = hotIndex1 + 3;
            // Each call moves the triple forward by 3, 4 and 5, and the chain below folds indexes
            // that ran past the end back near the start.
            hotIndex2 = hotIndex2 + 4;
            hotIndex3 = hotIndex3 + 5;
            // Example with 7 scenics from the start state 0, 1, 2: the sums are 3, 5, 7. hotIndex3
            // equals the size, so it becomes 0, and the cards show 5 and 0. With 5 scenics the
            // sums 3, 5, 7 exceed size + 1, so all three reset to 0, 1, 2.
            if (hotIndex3 == result.getScenics().size()) {
                hotIndex3 = 0;
            } else if (hotIndex3 == result.getScenics().size() + 1) {
                hotIndex2 = 0;
                hotIndex3 = 1;
            } else if (hotIndex3 > result.getScenics().size() + 1) {
                hotIndex1 = 0;
                hotIndex2 = 1;
                hotIndex3 = 2;
            } else if (hotIndex3 == 1) {
                hotIndex2 = 0;
            } else if (hotIndex3 == 2) {
                hotIndex1 = 0;
                hotIndex2 = 1;
            }

            // After the chain every index lies in 0 to size - 1, which setHotItem and the click
            // cases rely on when indexing hotScenicList.
            hotIndex1 = hotIndex1 % result.getScenics().size();
            hotIndex2 = hotIndex2 % result.getScenics().size();
            hotIndex3 = hotIndex3 % result.getScenics().size();

            // hotScenicList briefly holds only the grid's one scenic so it can be converted for
            // RecommendBaseAdapter. A new adapter is set on each call.
            hotScenicList.clear();
            hotScenicList.add(result.getScenics().get(hotIndex1));
            TransformScenicbean transformScenicbean = new TransformScenicbean();
            List<ActivateScenicBean> activateScenicBeen = transformScenicbean.ScenicToActivateList(hotScenicList);
            hotScenicAdapter = new RecommendBaseAdapter(activity, activateScenicBeen);
            hotScenicGridView.setAdapter(hotScenicAdapter);
            hotScenicAdapter.notifyDataSetChanged();


            /**
             * 月热门
             */
            hotScenicList.clear();
            // Must run before setHotItem, which reads hotScenicList at hotIndex2 and hotIndex3.
            // With the one-item list from the grid step those reads would be out of range.
            hotScenicList.addAll(result.getScenics());

            setHotItem(hotIndex2, mNewScenicIv2, mNewNameTv2, mNewEnNameTv2, mNewAddressTv2, mNewAddCartIv2, mNewStatusTv2, mNewAudioRl2);
            setHotItem(hotIndex3, mNewScenicIv3, mNewNameTv3, mNewEnNameTv3, mNewAddressTv3, mNewAddCartIv3, mNewStatusTv3, mNewAudioRl3);

        }
    }

    /**
     * 加载精彩人物缓存
     */
    private void loadGoodfromCache() {
        // A cache hit is shown and no request is made. Only a miss, or a null entry, fetches from
        // the network.
        GoodPeopleResponse bean = (GoodPeopleResponse) aCache.getAsObject(APIURL.URL_GOOD_PEOPLE());
        if (bean != null) {
            mGoodPeopleList.clear();
            mGoodPeopleList.addAll(bean.getResult());
            mGoodAdapter.notifyDataSetChanged();
        } else {
            loadGoodData();
        }
    }

    private void loadGoodData() {
        // The anonymous subclass exists only to create a JsonAbsRequest for the response type. The
        // request is sent through the shared LiteHttp instance.
        JsonAbsRequest<GoodPeopleResponse> request = new JsonAbsRequest<GoodPeopleResponse>(APIURL.URL_GOOD_PEOPLE()) {

        };
        request.setHttpListener(new HttpListener<GoodPeopleResponse>() {

            @Override
            public void onSuccess(GoodPeopleResponse goodPeopleResponse, Response<GoodPeopleResponse> response) {
                super.onSuccess(goodPeopleResponse, response);
                if (goodPeopleResponse.getResult() != null) {
                    mGoodPeopleList.clear();
                    mGoodPeopleList.addAll(goodPeopleResponse.getResult());
                    // The lifetime is 60*60*24 = 86400 seconds. A
                    // null result is neither shown nor cached.
                    aCache.put(APIURL.URL_GOOD_PEOPLE(), goodPeopleResponse, 60 * 60 * 24);
                    mGoodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GoodPeopleResponse> response) {
                // Failure only defers to the default listener, so the list keeps its previous
                // contents.
                super.onFailure(e, response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Cached data is drawn first with isSave false. isLoadNet then also fetches fresh data, whose
     * result redraws through refreshNewUI and saves to the new-scenic cache.
     */
    private void loadScenicFromCache(int sortMode, int bannerMode, boolean isLoadNet) {
        String cacheUrl = scenicCacheUrlNew;
        if (sortMode == 1) {
            cacheUrl = scenicCacheUrlHot;

        }
        // sortMode 1 reads the hot cache and every other value reads the new-scenic cache.
        // refreshNewUI only writes the new-scenic key.
        SenicListBean.Result result = (SenicListBean.Result) aCache.getAsObject(cacheUrl);
        if (result == null) {
            loadScenicData(sortMode, bannerMode);
        } else {
            refreshNewUI(result, false);

            if (isLoadNet) {
                loadScenicData(sortMode, bannerMode);
            }
        }
    }

    /**
     * 加载景点数据
     *
     * @param sortMode
     */
    private void loadScenicData(int sortMode, int bannerMode) {
        // The response is drawn by refreshNewUI with isSave true. A null body or result is
        // ignored, and failure changes nothing.
        SenicListRequestBean requestBean = getHotRequestBean(sortMode, bannerMode);
        JsonAbsRequest<SenicListBean> request = new JsonAbsRequest<SenicListBean>(APIURL.URL_SCENIC_LIST(), requestBean) {

        };
        request.setHttpListener(new HttpListener<SenicListBean>() {

            @Override
            public void onSuccess(SenicListBean senicList, Response<SenicListBean> response) {
                super.onSuccess(senicList, response);
                if (senicList != null && senicList.getResult() != null) {
                    refreshNewUI(senicList.getResult(), true);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SenicListBean> response) {
                super.onFailure(e, response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Always asks for page 1 with 20 items and cate 1. The access token is added only for a
     * logged-in user, and the URL-encoded package name only when sortMode is 1.
     */
    private SenicListRequestBean getHotRequestBean(int sortMode, int bannerMode) {
        SenicListRequestBean requestBean = new SenicListRequestBean();
        requestBean.setRequest_type(sortMode);
        requestBean.setBanner(bannerMode);
        requestBean.setPage(1);
        requestBean.setPage_size(20);
        requestBean.setCate(1);
        if (SmuserManager.isLogin()) {
            String acceccToken = EncryptionManager.getAccessToken();
            requestBean.setAccess_token(acceccToken);
        }
        if (sortMode == 1) {
            String package_name = activity.getPackageName();
            try {
                // UTF-8 is a charset every Java platform must support, so this catch keeps the raw
                // package name only in theory.
                package_name = URLEncoder.encode(package_name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            requestBean.setPackage_name(package_name);

        }
        return requestBean;
    }

    private void refreshNewUI(SenicListBean.Result result, Boolean isSave) {
        // The two cards read newIndex + 1 and newIndex + 2, so at least three scenics are needed.
        // newIndex wraps to 0 once it reaches size - 3; with 5 scenics it goes 0, 1, 2, 0, and the
        // highest card index is 4.
        if (result.getScenics().size() > 0) {
            //sequence
            newIndex = newIndex >= result.getScenics().size() - 3 ? 0 : (newIndex + 1);
            newScenicList.clear();
            newScenicList.addAll(result.getScenics());

            // The whole list is converted, but only the entry at newIndex is put in the grid's
            // adapter.
            TransformScenicbean transformScenicbean = new TransformScenicbean();
            List<ActivateScenicBean> activateScenicBeen = transformScenicbean.ScenicToActivateList(newScenicList);
            List<ActivateScenicBean> been = new ArrayList<>();
            been.add(activateScenicBeen.get(newIndex));
            newScenicAdapter = new RecommendBaseAdapter(activity, been);
            newScenicGridView.setAdapter(newScenicAdapter);
            newScenicAdapter.notifyDataSetChanged();

            // These overwrite the same two cards setHotItem fills, but from newScenicList. Clicks
            // still go to onClick cases that read hotScenicList.
            setNewItem(newIndex + 1, mNewScenicIv2, mNewNameTv2, mNewEnNameTv2, mNewAddressTv2, mNewAddCartIv2, mNewStatusTv2, mNewAudioRl2);
            setNewItem(newIndex + 2, mNewScenicIv3, mNewNameTv3, mNewEnNameTv3, mNewAddressTv3, mNewAddCartIv3, mNewStatusTv3, mNewAudioRl3);
            //缓存

            if (activity != null && isSave) {
                // Saved for three days (259200 seconds), and only for network results, not for
                // data that came from the cache.
                ACache.get().put(scenicCacheUrlNew, result, 3 * 24 * 60 * 60);
            }
        }
    }

    /**
     * position must be a valid index into newScenicList. The image gets this as its click
     * listener, so its id must be one onClick handles.
     */
    private void setNewItem(int position, ImageView mNewScenicIv, TextView mNewNameTv, TextView mNewEnNameTv, TextView mNewAddressTv, ImageView mNewAddCartIv, TextView mNewStatusTv, AudioPlayButton mNewAudioRl) {
        ScenicBean bean = newScenicList.get(position);
        mainImageLoader.displayImage(bean.getPicUrl(), mNewScenicIv);
        mNewScenicIv.setOnClickListener(this);
        mNewNameTv.setText(bean.getName());
        mNewEnNameTv.setText(bean.getEn_name());
        List<AreaBean> areas = bean.getAreas();
        // The address shows the first two area names joined by a dot. With fewer than two areas
        // the view keeps whatever text it had before.
        if (areas != null && areas.size() > 1) {
            mNewAddressTv.setText(areas.get(0).getName() + "·" + areas.get(1).getName());
        }
        //初始化audio
        initAudioManager(mNewAudioRl, bean);

        // A paid scenic hides the cart button and shows a status. The status is upgraded to the
        // download-complete text when FileUtil finds a file for its id; an unpaid one shows only
        // the cart button.
        if (bean.getHas_pay() == 1) {
            mNewAddCartIv.setVisibility(View.GONE);
            mNewStatusTv.setVisibility(View.VISIBLE);
            mNewStatusTv.setText(R.string.buy);
            if (FileUtil.checkFile(bean.getId())) {
                mNewStatusTv.setText(R.string.download_complete);
            }
        } else {
            mNewAddCartIv.setVisibility(View.VISIBLE);
            mNewStatusTv.setVisibility(View.GONE);
        }
    }

    /**
     * Same card fill as setNewItem, but reads hotScenicList, so position must lie inside the list
     * refreshHotUI has just filled.
     */
    private void setHotItem(int position, ImageView mScenicIv, TextView mNameTv, TextView mEnNameTv, TextView mAddressTv, ImageView mAddCartIv, TextView mStatusTv, AudioPlayButton mAudioRl) {
        ScenicBean bean = hotScenicList.get(position);
        mainImageLoader.displayImage(bean.getPicUrl(), mScenicIv);
        mScenicIv.setOnClickListener(this);
        mNameTv.setText(bean.getName());
        mEnNameTv.setText(bean.getEn_name());
        List<AreaBean> areas = bean.getAreas();
        if (areas != null && areas.size() > 1) {
            mAddressTv.setText(areas.get(0).getName() + "·" + areas.get(1).getName());
        }

        //初始化audio
        initAudioManager(mAudioRl, bean);
        //status
        if (bean.getHas_pay() == 1) {
            mAddCartIv.setVisibility(View.GONE);
            mStatusTv.setVisibility(View.VISIBLE);
            mStatusTv.setText(R.string.buy);
            if (FileUtil.checkFile(bean.getId())) {
                mStatusTv.setText(R.string.download_complete);
            }
        } else {
            mAddCartIv.setVisibility(View.VISIBLE);
            mStatusTv.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the button with initPlaying before each fill, since cards are reused. The scenic is
     * stored as the tag only when it has audio, and onClick reads that tag on a player tap.
     */
    private void initAudioManager(AudioPlayButton audioPlayButton, ScenicBean scenicBean) {
        audioPlayButton.initPlaying(1, "");

        // A hidden button cannot be tapped, so onClick only casts a tag that was set here.
        if (scenicBean.getAudios() != null && scenicBean.getAudios().size() > 0) {
            audioPlayButton.setVisibility(View.VISIBLE);
            audioPlayButton.setTag(scenicBean);
            audioPlayButton.setOnClickListener(this);
        } else {
            audioPlayButton.setVisibility(View.GONE);
            audioPlayButton.setTag(null);
        }

    }


    /**
     * 全球热门
     */
    private void loadHotfromCache() {
        // The cache key is the country URL with a fixed suffix, and loadHotCountryData writes
        // under the same key. The adapter is notified only when the cached list is non-empty.
        ViableCountryBean.Result result = (ViableCountryBean.Result) aCache.getAsObject(APIURL.URL_VIABLE_CONNTRY_V2() + "test=2");
        if (result != null) {
            hotCountryList.clear();
            hotCountryList.addAll(result.getHot_countrys());
            if (hotCountryList.size() > 0) {
                scrollAdapter.notifyDataSetChanged();
            }
        } else {
            loadHotCountryData();
        }
    }

    /**
     * On success the result is cached for 86400 seconds before hotCountryList is refilled and the
     * strip redrawn. Failure leaves the strip unchanged.
     */
    private void loadHotCountryData() {
        JsonAbsRequest<ViableCountryBean> request = new JsonAbsRequest<ViableCountryBean>(APIURL.URL_VIABLE_CONNTRY_V2() + "test=2") {

        };
        request.setHttpListener(new HttpListener<ViableCountryBean>() {
            @Override
            public void onStart(AbstractRequest<ViableCountryBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(ViableCountryBean viableCountryBean, Response<ViableCountryBean> response) {
                super.onSuccess(viableCountryBean, response);
                allCountryResult = viableCountryBean.getResult();
                aCache.put(APIURL.URL_VIABLE_CONNTRY_V2() + "test=2", allCountryResult, 60 * 60 * 24);
                hotCountryList.clear();
                hotCountryList.addAll(allCountryResult.getHot_countrys());
                scrollAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, Response<ViableCountryBean> response) {
                super.onFailure(e, response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // once scrolled past the last banner, jump back to the first one without animation
        if (positionOffset == 0.0F && banners.size() > 1 && position >= 1 && position > banners.size()) {
            bannerView.setCurrentItem(1, false);
            XLog.i("onPageSelected position == ", "" + bannerView.getCurrentItem());
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holding the banner cancels all queued autoplay messages, and lifting or cancelling the
     * gesture queues a new one. Returning false leaves the event to BannerView.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switchBanner();
                break;
        }
        return false;
    }


    /**
     * Each 1001 message clears the queue, moves one page forward with animation and queues the
     * next. Extra messages from repeated switchBanner calls therefore collapse into a single
     * timer.
     */
    private class BannerControlHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    mHandler.removeCallbacksAndMessages(null);
                    int count = mBannerAdapter.getCount();
                    // Rotation runs only when the adapter reports more than two pages. Otherwise
                    // the loop stops here until switchBanner is called again.
                    if (count > 2) {
                        // Example with 5 pages: from item 4, (4 + 1) % 5 gives 0. onPageScrolled
                        // wraps only on the padded page past the last banner.
                        int index = (bannerView.getCurrentItem() + 1) % count;
                        bannerView.setCurrentItem(index, true);
                        XLog.i("Handler position == ", "" + bannerView.getCurrentItem());
                        switchBanner();
                    }
                    break;

            }
        }
    }

    /**
     * Queues the next autoplay step 6 * 1000 = 6000 ms ahead. It can be called several times,
     * because handleMessage drops duplicates.
     */
    private void switchBanner() {
        mHandler.sendEmptyMessageDelayed(1001, 6 * 1000);
    }

    /**
     * Adds a fixed pixel gap to each country item, given in pixels by the caller.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

            // Compares the child's adapter position with the last index of hotCountryList, the
            // list ScrollAdapter shows, so only the final item gets a right gap.
            if (parent.getChildPosition(view) == hotCountryList.size() - 1) {
                outRect.right = space;
            }
        }
    }

    /**
     * Callback to the host, fired after each successful nearby-scenic load once the hot section
     * has been redrawn.
     */
    public interface IRefresh {
        public void onSuccess();
    }

}
