package com.jalvino.thailandtong.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.component.videoplayer.JZExoPlayer;
import com.jalvino.thailandtong.config.event.CitySelectEvent;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.config.glide.JzvdStdVolumeAfterFullscreen;
import com.jalvino.thailandtong.databinding.FragmentNavigateNewListBinding;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.model.bean.response.ExhibitionMsgResponse;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Area;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Culture_package;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.DestinationScenicBean;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.MapBean;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Media;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.NavMeum;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.TitleSelect;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Weather;
import com.jalvino.thailandtong.model.bean.response.MuseumListResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicMapBean;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.presenter.scenic.ExhibitionManager;
import com.jalvino.thailandtong.presenter.scenic.ImagesManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicListManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.activity.base.PictureGridActivity;
import com.jalvino.thailandtong.view.activity.destination.Topic_ListActivity;
import com.jalvino.thailandtong.view.activity.exhibition.ExhibitionActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumListActivity;
import com.jalvino.thailandtong.view.activity.scenic.CityListenActivity;
import com.jalvino.thailandtong.view.activity.scenic.DiscriptionMapActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.adapter.DExhibitionTitleAdapter;
import com.jalvino.thailandtong.view.adapter.DExhibitonListAdapter;
import com.jalvino.thailandtong.view.adapter.DExhibitonTypeAdapter;
import com.jalvino.thailandtong.view.adapter.DestinationIndexAdapter2;
import com.jalvino.thailandtong.view.adapter.ListenScrollAdapter;
import com.jalvino.thailandtong.view.adapter.StaggeredDividerItemDecoration;
import com.jalvino.thailandtong.view.adapter.WhjnScrollAdapter;
import com.jalvino.thailandtong.view.widget.BarrageView;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInitiateTopic;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.kd.easybarrage.Barrage_Lu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.arouter.interceptor.LoginNavigationCallbackImpl;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.base.MyUtils;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.HtmlRegexpUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.Displayer;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One listener, the onClick switch, serves most header views and the toolbar title; each branch is
 * chosen by view id.
 */
public class Navigate_NewFragment2 extends BaseFragmentEx<FragmentNavigateNewListBinding> implements View.OnClickListener{
    /**
     * Media part of the last impression response; the photo and video clicks stay inert while it
     * is null.
     */
    private Media.Result Media_Result;
    private String getAudio_url;
    /**
     * Built in loadArea from the area intro and its audio URL, under the name "简介".
     */
    private BroadCastPointBean broadCastPointBean;
    /**
     * Area data from the last response; loadMedia, the audio play and pause calls and the audio
     * event handler all read it, and the event handler does nothing until it is set.
     */
    private Area.Result Area_Result;
    /**
     * Audio list as last handed to setdata_Fm.
     */
    private List<FmAudioItemBean> Fm_items;

    /**
     * 目的地级别：0 国家，1 省份，其他为城市
     */
    public static int level = -1;

    /**
     * Header view inflated in initHead and given to DestinationIndexAdapter2 as the comment list's
     * header; its height also sets the scroll point at which the floating comment button appears.
     */
    View headVIew;
    BarrageView barrageViewnew;
    ImageView imgIcon;
    TextView tvCityName;
    TextView tvQh;
    LinearLayout layoutAudio;
    ConstraintLayout clcityname;
    ImageView ivheaderpic2;
    JzvdStdVolumeAfterFullscreen videoplayer;
    TextView tvAudioDesc;
    TextView introText;
    View viewGredientWhite;

    LinearLayout llIntroMore;
    LinearLayout llMore;
    LinearLayout layoutPic;
    LinearLayout layoutVideo;
    TextView tvPicCount;
    TextView tvVideoCount;
    TextView tvTime;
    View topViewLoading;
    ConstraintLayout layoutMain;

    /**
     * 语言
     */
    TextView tvGwx;

    /**
     * 天气
     */
    TextView tvWeather;
    /**
     * 封面
     */
    ImageView imgBarBg;
    ConstraintLayout cltpgwx;

    TextView tvTitleCulture;
    TextView tvTtj;
    RecyclerView rvWhjn;
    LinearLayout lltListen;
    TextView tvFqht;
    TextView tvXMore;
    RecyclerView rvListen;

    ImageView ivAudio;

    /**
     * String form of the sub-menu id (museums) or ttype (exhibitions) from the last sub-menu
     * click; "0" means show the cached list instead of making a request.
     */
    private String type;
    /**
     * Barrage items rebuilt from scratch on each setdata_Topic call.
     */
    List<Barrage_Lu> Barragelist;
    private DestinationIndexAdapter2 mAdapter;
    public DExhibitionTitleAdapter dExhibitionTitleAdapter;
    private RecyclerView rv_title, rv_type, rv_type2;
    private RecyclerView rv_list;
    private DExhibitonListAdapter dExhibitonListAdapter;
    private DExhibitonTypeAdapter dExhibitonTypeAdapter,dExhibitonTypeAdapter2;
    private LinearLayout ll_checkall;
    View rl_nothing;
    private ImageView iv_map;
    private MuseumManager manager;
    /**
     * While true, initData resets the header and shows the skeleton, and the impression callback
     * also refreshes the tab menu and the scenic, museum and exhibition data. It is set back to
     * true by setDestination_city_id and cleared after a response whose count is 1.
     */
    private boolean loadDialog = true;
    /**
     * Live destination id used by clicks, comment paging and the barrage; copied from
     * from_destination_city_id in setTitle_name.
     */
    public String destination_city_id = "";
    /**
     * Id seen by the previous impression response; starting as "" means the first response with a
     * real id refreshes the map and tabs.
     */
    private String destination_city_id_old = "";
    private String title_name;
    /**
     * When true, clicks on the intro leave its length as it is.
     */
    boolean intro_always_show_all = false;
    /**
     * Tracks whether the intro is expanded, so each click flips between the full text and three
     * lines.
     */
    boolean showAllInfo = false;
    TextView tvName;
    View gwxLoadingView;
    View mapLoadingView;
    View scenicloadingView;


    private TextView tvModularname;
    TextView tvAllComment;

    private String picurl;
    /**
     * Comment page number, reset to 1 when the destination is set or an account event arrives, and
     * raised by one for each load-more.
     */
    private int page = 1;
    private DialogUtil mDialogUtil;
    public ImpressionManager mImpressionManager;
    private List<FmAudioItemBean> items=new ArrayList<>();
    /**
     * Culture items being shown; SpaceItemDecoration2 reads it at layout time to find the last
     * item, and it is null after a reset.
     */
    private List hot_list=new ArrayList();
    private WhjnScrollAdapter mWhjnScrollAdapter;
    /**
     * Audio items being shown; SpaceItemDecoration3 reads it to find the last item.
     */
    private List new_course_list=new ArrayList();
    private ListenScrollAdapter mListenScrollAdapter;
    private List<CityEntity> cityEntities=new ArrayList<>();
    private List<ActivateScenicBean> activateScenicBeen;
    private ScenicMapBean scenicMapBean;
    private Culture_package getCulture_package=new Culture_package();
    /**
     * Kept true here, so initViews always attaches the map click handler.
     */
    private boolean isNeedMap = true;
    private List<TitleSelect> titleSelectList=new ArrayList<>();
    private String cityname="";
    private String countryName="";
    private String currentAreaName;
    private TransformScenicbean transformScenicbean=new TransformScenicbean();
    /**
     * Country id sent with the scenic list request in loadData; it stays 0 in this class.
     */
    private int countryId=0;
    private ScenicListManager scenicListManager;
    private SingleCountryBean country=new SingleCountryBean();
    private Broccoli mBroccoli;
    /**
     * Selected tab of the lower list: 0 scenic spots, 1 museums, 2 exhibitions. The "check all"
     * click uses it to pick which page to open.
     */
    private int select_type=0;
    private ExhibitionManager mExhibitionManager;
    /**
     * Museum and exhibition data are cached from the impression response and shown only when their
     * tab or the "0" sub-menu entry is picked; scenic data is shown at once by
     * setDestinationScenic.
     */
    private DestinationScenicBean destinationMuseumBean;
    private DestinationScenicBean destinationScenicBean;
    private DestinationScenicBean destinationExhibitionBean;

    /**
     * Inflates the header and binds every header view, including tvCheckAll, which is declared
     * further down. It also sets up the culture row and the audio grid and then calls initViews,
     * so everything that touches header views must run after this.
     */
    private void initHead() {
        headVIew = inflater.inflate(R.layout.fragment_navigate_new_head, null);
        FrameLayout fltListen = (FrameLayout) headVIew.findViewById(R.id.flt_listen);
        imgIcon = (ImageView) headVIew.findViewById(R.id.img_icon);
        tvCityName = (TextView) headVIew.findViewById(R.id.tv_city_name);
        tvQh = (TextView) headVIew.findViewById(R.id.tvQh);
        layoutAudio = (LinearLayout) headVIew.findViewById(R.id.layout_audio);
        clcityname = (ConstraintLayout) headVIew.findViewById(R.id.clcityname);
        introText = (TextView) headVIew.findViewById(R.id.intro_text);
        llIntroMore = (LinearLayout) headVIew.findViewById(R.id.ll_intro_more);
        llMore = (LinearLayout) headVIew.findViewById(R.id.ll_more);
        layoutPic = (LinearLayout) headVIew.findViewById(R.id.layoutPic);
        layoutVideo = (LinearLayout) headVIew.findViewById(R.id.layoutVideo);
        tvAudioDesc = (TextView) headVIew.findViewById(R.id.tv_audio_desc);
        tvName = (TextView) headVIew.findViewById(R.id.tvName);
        tvAllComment = (TextView) headVIew.findViewById(R.id.tvAllComment);
        videoplayer = (JzvdStdVolumeAfterFullscreen) headVIew.findViewById(R.id.videoplayer);
        tvCheckAll = (TextView) headVIew.findViewById(R.id.tv_check_all);
        tvTime = (TextView) headVIew.findViewById(R.id.tv_time);
        layoutMain = (ConstraintLayout) headVIew.findViewById(R.id.layout_main);
        viewGredientWhite = headVIew.findViewById(R.id.view_gredient_white);
        ivAudio = (ImageView) headVIew.findViewById(R.id.iv_audio);
        ivheaderpic2 = (ImageView) headVIew.findViewById(R.id.ivheaderpic2);
        tvWeather = (TextView) headVIew.findViewById(R.id.tv_weather);
        tvPicCount = (TextView) headVIew.findViewById(R.id.tv_pic_count);
        topViewLoading = headVIew.findViewById(R.id.topViewLoading);
        tvVideoCount = (TextView) headVIew.findViewById(R.id.tv_video_count);
        tvModularname = (TextView) headVIew.findViewById(R.id.tv_modularname);
        tvTtj = (TextView) headVIew.findViewById(R.id.tv_ttj);
        rvWhjn = (RecyclerView) headVIew.findViewById(R.id.rv_whjn);
        lltListen = (LinearLayout) headVIew.findViewById(R.id.llt_listen);
        tvFqht = (TextView) headVIew.findViewById(R.id.tv_fqht);
        tvXMore = (TextView) headVIew.findViewById(R.id.tvXMore);
        rvListen = (RecyclerView) headVIew.findViewById(R.id.rv_listen);
        rv_title = (RecyclerView) headVIew.findViewById(R.id.rv_title);
        rv_type = (RecyclerView) headVIew.findViewById(R.id.rv_type);
        rv_type2 = (RecyclerView) headVIew.findViewById(R.id.rv_type2);
        rv_list = (RecyclerView) headVIew.findViewById(R.id.rv_list);
        ll_checkall = (LinearLayout) headVIew.findViewById(R.id.ll_checkall);
        rl_nothing = headVIew.findViewById(R.id.rl_nothing);
        iv_map = (ImageView) headVIew.findViewById(R.id.iv_map);
        gwxLoadingView = headVIew.findViewById(R.id.gwxLoadingView);
        mapLoadingView = headVIew.findViewById(R.id.mapLoadingView);
        scenicloadingView = headVIew.findViewById(R.id.scenicloadingView);
        barrageViewnew = (BarrageView) headVIew.findViewById(R.id.barrageViewnew);
        cltpgwx = (ConstraintLayout) headVIew.findViewById(R.id.cltpgwx);
        imgBarBg = (ImageView) headVIew.findViewById(R.id.imgBarBg);
        tvGwx = (TextView) headVIew.findViewById(R.id.tv_gwx);
        tvTitleCulture = (TextView) headVIew.findViewById(R.id.tvTitleCulture);
        rvWhjn.setNestedScrollingEnabled(false);
        // Until setTitle_name runs, the comment page and barrage use the stored location city
        // name.
        title_name = SharedPreference.getLocationCityName();
        lltListen.setOnClickListener(this);
        tvFqht.setOnClickListener(this);
        tvXMore.setOnClickListener(this);
        rvWhjn.setFocusable(false);
        rvWhjn.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The list passed here is the current hot_list, but the decoration reads the field again
        // each time it lays out, so later replacements are taken into account.
        rvWhjn.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(getActivity(), 12), hot_list));
        rvWhjn.setSelected(true);
        // The adapter starts with the empty items field; setdata_Culture_package later supplies
        // the real culture items through setItems.
        mWhjnScrollAdapter = new WhjnScrollAdapter(mActivity, items);
        mWhjnScrollAdapter.setOnItemClickListener((view, position) -> {
        });
        rvWhjn.setAdapter(mWhjnScrollAdapter);
        // A snap helper makes horizontal flings on the audio grid settle with an item aligned
        // instead of stopping part way.
        new LinearSnapHelper().attachToRecyclerView(rvListen);
        // Three rows laid out horizontally, so items fill column by column and the grid scrolls
        // sideways.
        rvListen.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.HORIZONTAL, false));
        rvListen.addItemDecoration(new SpaceItemDecoration3(DisplayUtil.dip2px(getActivity(), 12), new_course_list));
        rvListen.setSelected(true);
        mListenScrollAdapter = new ListenScrollAdapter(getActivity());
        rvListen.setAdapter(mListenScrollAdapter);
        initViews();
    }

    /**
     * The order of setup matters: initListener creates mImpressionManager, and setrecyclerview
     * both installs the comment callback on it and gives headVIew to the adapter, so initHead,
     * then initListener, then setrecyclerview must run in that sequence.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Any exception while installing the ExoPlayer media interface is swallowed, and the
        // player keeps whatever interface it had.
        try {
            Jzvd.setMediaInterface(new JZExoPlayer());
        } catch (Exception e) {
        }
        initHead();
        initListener();
        setrecyclerview();

        if (BaseApplication.APP_VEST == 7) {
            binding.toolbar.setBackgroundResource(R.color.color_709080);
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // 显示的配置
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.mipmap.head_fail);
        builder.showImageForEmptyUri(R.mipmap.head_fail);
        builder.imageScaleType(ImageScaleType.NONE);
        Displayer d = new Displayer(0);
        builder.displayer(d);
        builder.build();

        imgIcon.setOnClickListener(this);
        tvCityName.setOnClickListener(this);
        tvQh.setOnClickListener(this);
        layoutAudio.setOnClickListener(this);
        clcityname.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        introText.setOnClickListener(this);
        llIntroMore.setOnClickListener(this);
        llMore.setOnClickListener(this);
        layoutPic.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);

        // The refresh spinner is offset so it appears below the header. Pulling runs initData
        // again, which after the first full load only refetches the impression, without the
        // skeleton.
        binding.swipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        binding.swipeRefreshLayout.setProgressViewEndTarget(true,180);
        // 设置下拉进度的主题颜色
        binding.swipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200);//下拉触发刷新的距离
        binding.swipeRefreshLayout.setOnRefreshListener(() -> initData());

        // The floating comment button opens the owner comment page through ARouter, passing the
        // destination id, title, icon URL and source "Destination". Navigation goes through
        // LoginNavigationCallbackImpl.
        binding.imgXpl.setOnClickListener(v -> {
            Postcard postcard = ARouter.getInstance().build("/Comment/path/OwnerCommentActivity");
            postcard.withString("id", destination_city_id);
            postcard.withString("name", title_name);
            postcard.withString("picurl", picurl);
            postcard.withString("where", "Destination");
            postcard.withString("scenicid", "");
            postcard.navigation(getActivity(), new LoginNavigationCallbackImpl());
        });
        // mScrollY sums every dy since the last reset in setDestination_city_id, so it estimates
        // the absolute offset. The comment button appears once the header has scrolled past
        // MyApplication.height from its bottom, and the toolbar appears after 192 − 40 = 152 dp,
        // which is 456 px at a density of 3.
        binding.rclView.addOnScrollListener(new RecyclerView.OnScrollListener() {//滑动展示头
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                if (mScrollY>=headVIew.getHeight()-MyApplication.height){
                    binding.imgXpl.setVisibility(View.VISIBLE);
                }else {
                    binding.imgXpl.setVisibility(View.GONE);
                }
                if (mScrollY >= MyUtils.dp2px(getContext(), 192) - MyUtils.dp2px(getContext(), 40)) {
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbar.setVisibility(View.GONE);
                }

                // 检查状况
                if (!binding.rclView.canScrollVertically(1)) {
                    // 不能再继续滑动了
                    binding.lltLoadMore.setVisibility(View.VISIBLE);
                    // The loadmore flag lets only one page request go out per bottom contact; the
                    // comment callback clears it again only when a full page of 20 arrived, so a
                    // short page ends paging.
                    if (!loadmore) {
                        loadmore = true;
                        page++;
                        mImpressionManager.destination_index(destination_city_id, page);
                    }
                } else {
                    binding.lltLoadMore.setVisibility(View.GONE);
                }



                // At the very top the toolbar is hidden regardless of mScrollY, which can drift
                // from the true offset.
                if(!binding.rclView.canScrollVertically(-1)) {
                    // 不能再继续滑动了
                    binding.toolbar.setVisibility(View.GONE);
                }
            }
        });
        mDialogUtil = new DialogUtil(getActivity(), "正在提交...");

// 设置骨架屏
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(PlaceholderHelper.getParameter(rvWhjn),
                PlaceholderHelper.getPla(tvTitleCulture, 0.4f, 1.0f, 500L),
                PlaceholderHelper.getPla(tvGwx, 0.4f, 1.0f, 500L),
                PlaceholderHelper.getPla(tvTtj, 0.4f, 1.0f, 500L),
                PlaceholderHelper.getPla(tvModularname, 0.4f, 1.0f, 500L),
                PlaceholderHelper.getParameter(introText),
                PlaceholderHelper.getPla(tvAudioDesc, 0.4f, 1.0f, 400L)
        );
    }

    /**
     * Builds the exhibition, scenic list and museum managers with their callbacks, installs the
     * map and "check all" handlers, starts the scenic list request, and then creates the layouts
     * and adapters of the tabbed list. Called once from initHead.
     */
    public void initViews() {
        mExhibitionManager = new ExhibitionManager(getActivity());

        if (isNeedMap) {
            // The extra key depends on level: 0 sends countryId, 1 sends province_id and anything
            // else sends city_id, each carrying destination_city_id as a string, e.g. level 1 with
            // id 12 gives province_id="12". An empty currentAreaName falls back to the country
            // name first.
            iv_map.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), DiscriptionMapActivity.class);
                if (currentAreaName == null || currentAreaName.equals("")){
                    currentAreaName=countryName;
                }
                if (level==0) {
                    intent.putExtra("countryId", "" + destination_city_id);
                }else if (level==1) {
                    intent.putExtra("province_id", "" + destination_city_id);
                }else {
                    intent.putExtra("city_id", "" + destination_city_id);
                }
                intent.putExtra("NAME", cityname);
                intent.putExtra("SL", scenicMapBean);
                getActivity().startActivity(intent);
            });
        }

        scenicListManager=new ScenicListManager(getActivity());

        // Handles the scenic list reply: dismisses the loading dialog, converts the scenics to
        // keep the first one's country name, and picks the city list, all cities when province_id
        // is empty and the province's cities otherwise. The first city's name becomes
        // currentAreaName, and an empty or null list is only logged. The POI data is kept for the
        // map page.
        scenicListManager.setIGetScenicListData((countryBean, mscenicList) -> {
            LoadingDialog.DDismiss();
            if (mscenicList==null){
                return;
            }
            if (mscenicList != null) {
                activateScenicBeen = transformScenicbean.ScenicToActivateList(mscenicList.getResult().getScenics());
                if (activateScenicBeen != null && activateScenicBeen.size() > 0) {
                    countryName = activateScenicBeen.get(0).getCountryName();
                }
            }
            if (mscenicList != null) {
                if (province_id == null || province_id.equals("")) {
                    cityEntities = mscenicList.getResult().getAll_citys();
                } else {
                    cityEntities = mscenicList.getResult().getProvince_city();

                }
                try {
                    currentAreaName = cityEntities.get(0).getName();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                scenicMapBean = mscenicList.getResult().getScenic_pois();
            }
        });

        // The target depends on select_type. Scenic spots need a numeric id, since
        // Integer.parseInt throws on anything else, and open the strategy page as country (level
        // 0), province (level 1) or city (level 2). A city without a known province falls back to
        // the stored location province, and other levels do nothing.
        ll_checkall.setOnClickListener(view -> {
            if (select_type==0){
                if (TextUtils.isEmpty(destination_city_id)) return;
                int id = Integer.parseInt(destination_city_id);
                if (level==0){
                    ScenicStategyActiviy.open(getActivity(), id, 0, "", "");
                } else if (level==1){
                    ScenicStategyActiviy.open(getActivity(), 0, 0, "", "", "" + id);
                } else if (level==2){
                    if (province_id ==null || province_id.equals("")){
                        province_id = SharedPreference.getLocationProvinceId();
                    }
                    ScenicStategyActiviy.open(getActivity(), 0, id, cityname, "", province_id);
                }
            } else if (select_type==1){
                if (TextUtils.isEmpty(destination_city_id)) return;
                Intent intent = new Intent(getActivity(), MuseumListActivity.class);
                intent.putExtra("city_id", destination_city_id);
                // Level is turned into the list type: 0 gives 3, 1 gives 5 and any other level 7,
                // so a city at level 2 sends typeId 7.
                int levelNew = 7;
                if (level==0){
                    levelNew = 3;
                }
                if (level==1){
                    levelNew = 5;
                }
                intent.putExtra("typeId", levelNew);
                startActivity(intent);
                // After the museum list opens, the global location city id is switched to this
                // destination and a CitySelectEvent, marked as from a city and from locating, is
                // posted so subscribers move to the same city.
                MyApplication.locationCityId = Integer.parseInt(destination_city_id);
                CityInfoBean.CityBean cityBean = new CityInfoBean.CityBean();
                cityBean.setName(cityname);
                cityBean.setId(destination_city_id);
                cityBean.setCity(true);
                CitySelectEvent event = new CitySelectEvent();
                event.setCityBean(cityBean);
                event.setFromCity(true);
                event.setFromLocate(true);
                EventBus.getDefault().post(event);
            } else if (select_type==2){
                // Same level mapping as the museum branch, sent as tType; unlike the other two
                // branches there is no empty-id check here.
                Intent intent = new Intent(getActivity(), ExhibitionActivity.class);
                intent.putExtra("city_id", destination_city_id);
                int levelNews = 7;
                if (level==0){
                    levelNews = 3;
                }
                if (level==1){
                    levelNews = 5;
                }
                intent.putExtra("tType", levelNews);
                startActivity(intent);
            }

        });
        manager = new MuseumManager(getActivity(),0);
        // Results of a filtered museum request replace the tabbed list from its start; an empty or
        // null list hides it and shows the empty view instead.
        manager.setiMuseumList(new MuseumManager.IMuseumList() {
            @Override
            public void onSuccess(MuseumListResponse response) {
                List<ScenicBean> mlist=new ArrayList<>();
                mlist = response.getResult().getMuseum_list_by_distance().getResult().getItems();
                rv_list.scrollToPosition(0);
                dExhibitonListAdapter.setList(mlist);
                if (mlist!=null && mlist.size()>0){
                    rv_list.setVisibility(View.VISIBLE);
                    rl_nothing.setVisibility(View.GONE);
                }else{
                    rv_list.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each exhibition item is copied field by field into a ScenicBean so the shared list
        // adapter can show it, with the string id parsed as an int. The list then replaces the tab
        // contents, with the empty view for zero items.
        mExhibitionManager.setExhibitionMsg(new ExhibitionManager.IExhibition() {
            @Override
            public void onSuccess(ExhibitionMsgResponse response) {
                List<ScenicBean> eList = new ArrayList<>();
                for (int x=0;x<response.getResult().getZhanlan_list_type().getResult().getItems().size();x++) {
                    ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean itemsBean = response.getResult().getZhanlan_list_type().getResult().getItems().get(x);
                    ScenicBean scenicBean = new ScenicBean();
                    scenicBean.setId(Integer.parseInt(itemsBean.getId()));
                    scenicBean.setStart_time(itemsBean.getStart_time());
                    scenicBean.setEnd_time(itemsBean.getEnd_time());
                    scenicBean.setName(itemsBean.getName());
                    scenicBean.setWriter(itemsBean.getWriter());
                    scenicBean.setTag(itemsBean.getTag());
                    scenicBean.setIntro_pic_id(itemsBean.getMain_pic());
                    scenicBean.setExhibition_address(itemsBean.getExhibition_address());
                    scenicBean.setTime_desc(itemsBean.getTime_desc());
                    eList.add(scenicBean);
                }
                rv_list.scrollToPosition(0);
                dExhibitonListAdapter.setList(eList);
                if (eList.size()>0){
                    rv_list.setVisibility(View.VISIBLE);
                    rl_nothing.setVisibility(View.GONE);
                }else{
                    rv_list.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);
                }
            }
        });
        // The scenic list is requested here because the map click needs scenicMapBean and the city
        // names from its reply.
        loadData();

        // Three rows laid out horizontally, so the lower list scrolls sideways in columns of
        // three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_list.setLayoutManager(layoutManager);
        rv_list.addItemDecoration(new com.jalvino.thailandtong.view.widget.item.SpaceItemDecoration2(DisplayUtil.dip2px(getActivity(), 12)));
        dExhibitonListAdapter = new DExhibitonListAdapter(getActivity(), "0");
        rv_list.setAdapter(dExhibitonListAdapter);
        rv_title.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Title spacing is a raw 15 px, while the two type rows convert 5 dp to pixels.
        rv_title.addItemDecoration(new SpacesItemDecoration(15));
        dExhibitionTitleAdapter = new DExhibitionTitleAdapter();
        rv_title.setAdapter(dExhibitionTitleAdapter);
        rv_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_type.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getActivity(), 5)));
        dExhibitonTypeAdapter = new DExhibitonTypeAdapter();
        rv_type.setAdapter(dExhibitonTypeAdapter);
        rv_type2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_type2.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(getActivity(), 5)));
        dExhibitonTypeAdapter2 = new DExhibitonTypeAdapter();
        rv_type2.setAdapter(dExhibitonTypeAdapter2);
    }

    /**
     * Requests page 1 of the scenic list for countryId and the current province_id; the reply goes
     * to the callback set in initViews.
     */
    private void loadData() {
        country.setId(countryId);
        scenicListManager.setPage(1);
        scenicListManager.getScenicListData(country, countryId, "", null, province_id, false,0);
    }

    /**
     * Rebuilds the tab titles from up to three menus in fixed order, scenic spots, museums and
     * exhibitions, skipping any that are missing. At least one must be present, because the first
     * title is marked selected unconditionally. select_type goes back to 0 and the sub-menu rows
     * are hidden.
     */
    public void setdata_NavMeum(NavMeum.Result.DataBean dataBean){
        if (titleSelectList != null) {
            titleSelectList.clear();
        }
        dExhibitonListAdapter.setIszZL(false);
        rv_type.setVisibility(View.GONE);
        rv_type2.setVisibility(View.GONE);
        if (titleSelectList.size()==0) {
            if (dataBean.getScenic()!=null) {
                TitleSelect titleSelect = new TitleSelect();
                titleSelect.setTitle(dataBean.getScenic().getMenu());
                titleSelectList.add(titleSelect);
            }
            if (dataBean.getMuseum()!=null) {
                TitleSelect titleSelect = new TitleSelect();
                titleSelect.setTitle(dataBean.getMuseum().getMenu());
                titleSelectList.add(titleSelect);
            }
            if (dataBean.getZhanlan()!=null) {
                TitleSelect titleSelect = new TitleSelect();
                titleSelect.setTitle(dataBean.getZhanlan().getMenu());
                titleSelectList.add(titleSelect);
            }
            select_type=0;
            titleSelectList.get(0).setSelect(true);
            dExhibitionTitleAdapter.setList(titleSelectList);
            dExhibitionTitleAdapter.notifyDataSetChanged();
            dExhibitonListAdapter.setSelect_type(select_type);
            if (titleSelectList.get(0).equals("景区")){
                if (dataBean.getScenic().getSub_menu().size()==0) {
                    rv_type.setVisibility(View.GONE);
                    rv_type2.setVisibility(View.GONE);
                }
            }else if (titleSelectList.get(0).equals("博物馆")){
                if (dataBean.getMuseum().getSub_menu().size()==0) {
                    rv_type.setVisibility(View.GONE);
                }
            }else if (titleSelectList.get(0).equals("展览")){
                if (dataBean.getZhanlan().getSub_menu().size()==0) {
                    rv_type.setVisibility(View.GONE);
                }
            }

        }

        // Each call replaces the click handlers, so they always read the latest dataBean. A title
        // is matched by its exact text, "景区", "博物馆" or "展览", and a title matching none of them
        // changes nothing but the scroll position. Picking "博物馆" sets select_type 1, shows its
        // sub-menu row when that has entries, and shows the cached museum list.
        dExhibitionTitleAdapter.setOnclickItem(new DExhibitionTitleAdapter.OnClickItem() {
            @Override
            public void itemOnclick(String title) {
                Log.e("title",title);
                rv_list.scrollToPosition(0);
                dExhibitonListAdapter.setIszZL(false);
                if (title.equals("景区")) {
                    select_type = 0;
                    if (dataBean.getScenic().getSub_menu().size()==0) {
                        rv_type.setVisibility(View.GONE);
                        rv_type2.setVisibility(View.GONE);
                    }
                    List<ScenicBean> mlist=new ArrayList<>();
                    // The scenic branch reads the bean stored by setDestinationScenic, so it
                    // depends on that call having received a non-null bean.
                    mlist = destinationScenicBean.getResult().getItems();
                    dExhibitonListAdapter.setList(mlist);
                    if (mlist!=null && mlist.size()>0){
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    }else{
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }
                } else if (title.equals("博物馆")) {
                    select_type = 1;
                    if (dataBean.getMuseum().getSub_menu().size()==0) {
                        rv_type.setVisibility(View.GONE);
                    }else {
                        rv_type.setVisibility(View.VISIBLE);
                        rv_type2.setVisibility(View.GONE);
                    }
                    // Clears all museum sub-menu selections, then marks the first entry, if any.
                    dExhibitonTypeAdapter.setAllFalse(dataBean.getMuseum().getSub_menu());
                    if (dataBean.getMuseum().getSub_menu().size() > 0) dataBean.getMuseum().getSub_menu().get(0).setSelect(true);
                    dExhibitonTypeAdapter.setList(dataBean.getMuseum().getSub_menu());
                    List<ScenicBean> mlist=new ArrayList<>();
                    mlist = destinationMuseumBean.getResult().getItems();
                    dExhibitonListAdapter.setList(mlist);
                    if (mlist!=null && mlist.size()>0){
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    }else{
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }
                } else if (title.equals("展览")) {
                    select_type = 2;
                    dExhibitonListAdapter.setIszZL(true);
                    if (dataBean.getZhanlan().getSub_menu().size()==0) {
                        rv_type.setVisibility(View.GONE);
                    }else {
                        rv_type.setVisibility(View.GONE);
                        rv_type2.setVisibility(View.VISIBLE);
                    }
                    // The exhibition sub-menu is cleared through the museum type adapter but
                    // displayed by the second adapter. The first entry, if any, is then selected.
                    dExhibitonTypeAdapter.setAllFalse(dataBean.getZhanlan().getSub_menu());
                    if (dataBean.getZhanlan().getSub_menu().size() > 0) dataBean.getZhanlan().getSub_menu().get(0).setSelect(true);
                    dExhibitonTypeAdapter2.setList(dataBean.getZhanlan().getSub_menu());
                    List<ScenicBean> eList=new ArrayList<>();
                    eList = destinationExhibitionBean.getResult().getItems();

                    dExhibitonListAdapter.setList(eList);
                    if (eList!=null && eList.size()>0 ){
                        rv_list.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    }else{
                        rv_list.setVisibility(View.GONE);
                        rl_nothing.setVisibility(View.VISIBLE);
                    }
                }
                // The list adapter learns the new tab after its list was replaced, matching the
                // order used in the initial setup above.
                dExhibitonListAdapter.setSelect_type(select_type);
            }
        });

        // Makes the museum sub-menu single-select by clearing every flag and setting the clicked
        // one. Id "0" shows the cached museum list with no request; any other id asks for page 1
        // with 60 items of that type, using the same level mapping, e.g. level 1 sends "5".
        dExhibitonTypeAdapter.setOnClickItem(position -> {
            for (int t=0;t<dataBean.getMuseum().getSub_menu().size();t++){
                dataBean.getMuseum().getSub_menu().get(t).setSelect(false);
            }
            dataBean.getMuseum().getSub_menu().get(position).setSelect(true);
            type = dataBean.getMuseum().getSub_menu().get(position).getId()+"";
            dExhibitonTypeAdapter.notifyDataSetChanged();

            if (type.equals("0")){
                List<ScenicBean> mlist=new ArrayList<>();
                mlist = destinationMuseumBean.getResult().getItems();
                rv_list.scrollToPosition(0);
                dExhibitonListAdapter.setList(mlist);
                if (mlist!=null && mlist.size()>0){
                    rv_list.setVisibility(View.VISIBLE);
                    rl_nothing.setVisibility(View.GONE);
                }else{
                    rv_list.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);
                }
            }else {
                Log.e("lu","level11==="+level);
                int levelNew = 7;

                if (level==0){
                    levelNew = 3;
                }else  if (level==1){
                    levelNew = 5;
                }
                manager.setPage_size(60);
                manager.setPage_fromme(1);
                manager.getNewMuseumList(destination_city_id, levelNew+"", type);
            }
        });
        // Works like the museum sub-menu but keys on ttype and asks the exhibition manager, with
        // the list adapter kept in exhibition mode.
        dExhibitonTypeAdapter2.setOnClickItem(position -> {
            for (int t=0;t<dataBean.getZhanlan().getSub_menu().size();t++)
            {
                dataBean.getZhanlan().getSub_menu().get(t).setSelect(false);
            }
            dataBean.getZhanlan().getSub_menu().get(position).setSelect(true);
            type = dataBean.getZhanlan().getSub_menu().get(position).getTtype()+"";
            dExhibitonTypeAdapter2.notifyDataSetChanged();
            dExhibitonListAdapter.setIszZL(true);
            if (type.equals("0")){
                List<ScenicBean> eList = new ArrayList<>();
                eList = destinationExhibitionBean.getResult().getItems();
                rv_list.scrollToPosition(0);
                dExhibitonListAdapter.setList(eList);
                if (eList!=null &&eList.size()>0){
                    rv_list.setVisibility(View.VISIBLE);
                    rl_nothing.setVisibility(View.GONE);
                }else{
                    rv_list.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);
                }
            }else {
                int levelNew = 7;

                if (level==0){
                    levelNew = 3;
                }else  if (level==1){
                    levelNew = 5;
                }
                mExhibitionManager.setPage_size(60);
                mExhibitionManager.setPage_fromme(1);
                mExhibitionManager.getExbitionMsg(destination_city_id, levelNew + "", type, 1);
            }

        });

    }

    /**
     * Puts the scenic tab back in front: select_type becomes 0 and the bean is cached even when
     * null, but the list is refilled only for a non-null bean.
     */
    public void setDestinationScenic(DestinationScenicBean dataBean){
        select_type =0;
        destinationScenicBean = dataBean;

        if (dataBean!=null){
            List<ScenicBean> mlist=new ArrayList<>();
            mlist = dataBean.getResult().getItems();
            rv_list.scrollToPosition(0);
            dExhibitonListAdapter.setList(mlist);
            if (mlist!=null && mlist.size()>0){
                rv_list.setVisibility(View.VISIBLE);
                rl_nothing.setVisibility(View.GONE);
            }else{
                rv_list.setVisibility(View.GONE);
                rl_nothing.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 数据集合
     */
    public List<DestinationIndexItemBean> pl_list = new ArrayList<>();

    /**
     * Header "check all" label for the intro; showAllIntro and showLimitIntro swap its right
     * arrow.
     */
    TextView tvCheckAll;

    /**
     * Running scroll offset of the comment list in pixels.
     */
    private int mScrollY;
    /**
     * Id of the comment being answered, set when the reply popup opens and cleared after a
     * successful reply.
     */
    String reply_comment_id;
    /**
     * True blocks further page requests until a full page arrives.
     */
    boolean loadmore;
    /**
     * Reply popup, kept so the reply callback can dismiss it on success.
     */
    EditTextPopupWindow editTextPopupWindow;

    /**
     * 设置音频列表
     *
     * @param items
     */
    public void setdata_Fm(List<FmAudioItemBean> items) {
        // Shows the listen section whenever this is called, even for an empty list, and points
        // new_course_list at the same list so SpaceItemDecoration3 can find the last item.
        Fm_items=items;
        lltListen.setVisibility(View.VISIBLE);
        cltpgwx.setVisibility(View.VISIBLE);
        new_course_list=items;
        mListenScrollAdapter.setData(items);
    }

    /**
     * 设置目的地地图
     *
     * @param dataBean
     */
    public void setDestinationMap(MapBean dataBean) {
        // The map image is drawn with all four corner radii set to 5; a null bean leaves the old
        // image in place.
        if (dataBean != null) {
            MainImageLoader mImageLoader = new MainImageLoader(getActivity(),this.getClass().getName());
            mImageLoader.setCustomradiusImage(getActivity(), dataBean.getResult().getData().getMap_pic(), iv_map,
                    5, 5, 5, 5);
        }
    }


    /**
     * Installs the comment page callback and sets up the two-column staggered comment list. On
     * page 1 a null list shows "暂无评论", empties the list and stops paging; otherwise the page
     * replaces the list. Later pages are appended, and a null page counts as empty.
     */
    private void setrecyclerview() {
        mImpressionManager.setManagerInterfacedestination_index(bean -> {
            if (bean.getResult().getDestination_index().getResult() != null) {
                try {
                    String all_comment_count = bean.getResult().getDestination_index().getResult().getAll_comment_count();
                    if (!TextUtils.isEmpty(all_comment_count)) {
                        tvAllComment.setText("全部评论(" + all_comment_count + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<DestinationIndexItemBean> items = bean.getResult().getDestination_index().getResult().getItems() ;

                if (page == 1) {
                    if (items == null) {
                        binding.lltLoadMore.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.loadingStateText.setText("暂无评论");
                        pl_list.clear();
                        mAdapter.notifyDataSetChanged();
                        loadmore = true;
                        return;
                    }

                    pl_list.clear();
                    pl_list.addAll(items);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // curr is the first index of the appended page. The header takes adapter
                    // position 0, so with 20 comments loaded a new page is announced from 21.
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    int curr = pl_list.size();
                    pl_list.addAll(items);
                    mAdapter.notifyItemRangeInserted(curr + 1, items.size());

                }
                // Exactly 20 items means more may follow, so paging stays open; anything shorter
                // ends it with the bottom text. For example, page 2 with 7 items sets loadmore and
                // shows "我也是有底线的".
                if (items.size()==20){
                    loadmore = false;
                    binding.lltLoadMore.setVisibility(View.GONE);
                    binding.loadingStateText.setText("正在加载…");
                }else{
                    loadmore = true;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.loadingStateText.setText("我也是有底线的");
                }

            }else {
                // A response without a comment result only hides the footer; loadmore is left
                // unchanged.
                binding.lltLoadMore.setVisibility(View.GONE);
            }

        });
        // The adapter gets headVIew to draw as its header item, which is why inserted ranges are
        // shifted by one above.
        mAdapter = new DestinationIndexAdapter2(getContext(), pl_list, headVIew,Navigate_NewFragment2.this);

        binding.rclView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(),5,this));
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
        );
        // 防止刷新一直复位到第0个位置
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rclView.setLayoutManager(layoutManager);
        binding.rclView.setAdapter(mAdapter);
        // With the item animator removed, inserts and full refreshes are drawn at once, without
        // change animations.
        binding.rclView.setItemAnimator(null);

        // Span assignments are invalidated on every scroll, because with GAP_HANDLING_NONE the
        // staggered layout would otherwise keep gaps left by items of changed height.
        binding.rclView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Navigate_NewFragment2() {

    }

    /**
     * Province of the live destination, copied from from_province_id in setTitle_name.
     */
    String province_id;
    /**
     * Pending destination values, recorded by setDestination_city_id and filled from stored
     * location in onHiddenChanged; initData requests the impression for from_destination_city_id.
     * from_level is -1 until one of those sets it.
     */
    public String from_destination_city_id;
    public String from_province_id;
    public int from_level = -1;

    /**
     * Updates every label that contains the destination name and posts a type 5 TabClickEvent with
     * the "听" title. It then copies the from_ values into the live level, province and id. Because
     * loadArea calls this before setDestination_city_id, the live fields take the from_ values as
     * they stood when the impression was requested.
     */
    public void setTitle_name(String title_name) {
        this.title_name = title_name;
        cityname = title_name;

        tvTtj.setText("听Ta讲"+title_name);
        binding.tvTitle.setText("听" + title_name);
        tvModularname.setText(cityname + "旅图");
        TabClickEvent tabClickEvent = new TabClickEvent();
        tabClickEvent.setType(5);
        tabClickEvent.setTitle_name("听" + title_name);
        EventBus.getDefault().post(tabClickEvent);
        level=from_level;
        province_id=from_province_id;
        destination_city_id=from_destination_city_id;
        tvName.setText("印象" + title_name);
    }

    /**
     * Any exception from setting the toolbar title is only printed.
     */
    public void setTitle_name_Top(String title_name) {
        try {
            binding.tvTitle.setText("听" + title_name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null id is ignored. Otherwise page 1 of comments is requested at once, the pending level
     * and province are recorded, loadDialog is set again, and the intro collapses. A new id also
     * scrolls 500000 px upward, enough to reach the top, and resets mScrollY, because scrollBy
     * does not feed the running offset.
     */
    public void setDestination_city_id(String destination_city_id, int level, String province_id) {
        if (destination_city_id == null) return;
        this.page = 1;
        mImpressionManager.destination_index(destination_city_id, page);
        this.from_level = level;
        from_province_id = province_id;
        loadDialog = true;
        showLimitIntro();
        if (!destination_city_id.equals(from_destination_city_id)) {
            binding.rclView.scrollBy(0, -500000);
            mScrollY=0;
        }
        from_destination_city_id = destination_city_id;
    }

    /**
     * Static, so the value is shared across instances; it starts as "..." and holds the second
     * language text of the last area.
     */
    public static String getLanguage2 = "...";
    /**
     * Cover URL of the last area, passed to the topic list page by the "more" click.
     */
    public static String getTopic_url;

    /**
     * 设置区域简介
     *
     * @param
     */
    public void setdata_tArea(Area.Result result) {
        if (result.getData()==null)return;
        getLanguage2 = result.getData().getLanguage2();
        getTopic_url = result.getData().getTopic_url();
        GlideWrapper.loadImageGSMH(mActivity, getTopic_url, imgBarBg);
        getLanguage2 = result.getData().getLanguage2();
        tvGwx.setText(""+result.getData().getLanguage());
        if(title_name==null) {
            title_name = SharedPreference.getLocationCityName();
        }
    }

    /**
     * 设置区域简介
     *
     * @param
     */

    private void loadArea(Area.Result result) {
        if (isDetached()) return;
        if (result == null || result.getData() == null || StringUtils.isEmpty(result.getData().getName())) return;
        setTitle_name(result.getData().getName());
        if (result.getData().getCity_id() != null) {

            setDestination_city_id(result.getData().getCity_id(), level, province_id);
        }
        result.getData().setIntro(HtmlRegexpUtil.filterHtml(result.getData().getIntro()));
        broadCastPointBean = new BroadCastPointBean();
        broadCastPointBean.setAudio_id(result.getData().getAudio_url());
        broadCastPointBean.setName("简介");
        broadCastPointBean.setIntro(result.getData().getIntro());
        broadCastPointBean.setIcon_url(result.getData().getIcon());
        Area_Result = result;
        tvAudioDesc.setText(result.getData().getAudio_desc());
        getAudio_url = result.getData().getAudio_url();
        if (getAudio_url != null && !getAudio_url.equals("")) {
            layoutAudio.setVisibility(View.VISIBLE);
            tvTime.setText(result.getData().getAudio_time());
        } else {
            layoutAudio.setVisibility(View.GONE);
        }
        introText.setText(result.getData().getIntro());
        tvCityName.setText(result.getData().getName());
        GlideWrapper.loadImageYX(getContext(), result.getData().getIcon(), imgIcon);
        GlideWrapper.loadImageGIF(getContext(), result.getData().getPic_url(), ivheaderpic2);

        picurl = result.getData().getIcon();
        loadMedia();
    }


    /**
     * 设置天气
     */
    private void loadWeather(Weather.Result result) {
        tvWeather.setText(result.getData().getToday().getStatus() + "   " + result.getData().getToday().getTemperature() + "℃");
    }

    /**
     * 设置目的地近期话题
     *
     * @param items
     */
    public void setdata_Topic(List<Topic.Result.Items> items) {
        Barragelist = new ArrayList<>();
        int i = 0;
        int sta = 1;
        for (Topic.Result.Items v : items) {
            i++;
            if (v .getReply_num()==0){
                sta = 4;
            }else if (i <= 2) {
                sta = 1;
            } else if (i >= 3 && i <= 10) {
                sta = 2;
            } else {
                sta = 3;
            }
            Barrage_Lu item = new Barrage_Lu();
            item.setContent(v.getContent());
            item.setReply_num(v.getReply_num());
            item.setId(v.getId());
            item.setSta(sta);
            Barragelist.add(item);
        }

        if (items.size() != 0) {
            if (destination_city_id==null){
                destination_city_id = SharedPreference.getLocationCityId();
            }
            // The barrage is cleared before it gets new data, so topics from a previous
            // destination do not remain.
            barrageViewnew.removeAllViews();
            barrageViewnew.setTitle_name(title_name);
            barrageViewnew.setCity_id(destination_city_id);
            barrageViewnew.setActivity(getActivity());
            barrageViewnew.setTopic_list(items);
            barrageViewnew.setData(Barragelist);
            barrageViewnew.start();
        }
    }

    /**
     * 文化语
     *
     * @param getCulture_package
     */
    public void setdata_Culture_package(Culture_package getCulture_package) {
        try {

            //移除骨架屏
            mBroccoli.clearAllPlaceholders();
            gwxLoadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(getCulture_package==null || getCulture_package.getResult() == null) {
            hot_list=null;
            mWhjnScrollAdapter.setItems(null);
            return;
        }
        hot_list=getCulture_package.getResult().getItems();
        mWhjnScrollAdapter.setItems(getCulture_package.getResult().getItems());

    }

    /**
     * A video is started only when the area has a video URL that oldgetVod_url does not already
     * contain, so refreshing the same destination does not restart it. With no video but a cover
     * URL the picture is shown instead, and with neither the visibilities stay as they were.
     */
    private void loadMedia() {
        if (Area_Result.getData().getVod_url() != null && Area_Result.getData().getVod_url().length()>0) {
            if (!oldgetVod_url.contains(Area_Result.getData().getVod_url())){
                videoplayer.setVisibility(View.VISIBLE);
                ivheaderpic2.setVisibility(View.GONE);
                setUpVideo(Area_Result.getData().getVod_url(), Area_Result.getData().getTopic_url());
            }

        }else {
            if (Area_Result.getData().getTopic_url() != null && Area_Result.getData().getTopic_url().length()>0) {
                videoplayer.setVisibility(View.GONE);
                ivheaderpic2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        isPlaying = true;
        ivAudio.setImageResource(R.drawable.audio_anim_drawable);
        AnimationDrawable drawable = (AnimationDrawable) ivAudio.getDrawable();
        drawable.start();
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        isPlaying = false;
        Drawable drawable = ivAudio.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (drawable != null) {
                animationDrawable.stop();
            }
        }
        ivAudio.setImageResource(R.mipmap.audio_gif3);
        ivAudio.postInvalidate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.reset();
            immersionBar.statusBarDarkFont(true);
            immersionBar.transparentStatusBar();
            immersionBar.fullScreen(false);
            immersionBar.navigationBarColor(R.color.color_gray_93);
            immersionBar.init();
            if (from_level==-1){
                from_level = SharedPreference. getLocationlevel();
            }
            if (from_province_id == null || from_province_id.equals("") ) {
                if (SharedPreference. getis_destination()==1){
                    from_province_id = SharedPreference.getLocationProvinceId();
                    if (from_destination_city_id==null || from_destination_city_id.equals("")){
                        if (from_level==2){
                            from_destination_city_id = SharedPreference.getLocationCityId();
                        }else   if (from_level==1){
                            from_destination_city_id = SharedPreference.getLocationProvinceId();
                        }else   if (from_level==0){
                            from_destination_city_id = SharedPreference.getLocationCountryId();
                        }
                    }
                }
            }

            if (loadDialog) {
                initData();
            }
        }
    }

    /**
     * Whether the area clip is playing as far as this page knows; the two animation methods set it
     * and the audio row click reads it.
     */
    private boolean isPlaying;

    /**
     * While loadDialog is set the header is blanked and the skeleton shown first, and any
     * exception there is only printed. The request sends the stored location city id, or "" when
     * absent, with the pending destination id and the same flag.
     */
    protected void initData() {
        try {
            if (loadDialog) {
                resetView();
                mBroccoli.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 获取印象数据
        mImpressionManager.getImpression(loadDialog, SharedPreference.getLocationCityId() == null ? "" :  SharedPreference.getLocationCityId(), from_destination_city_id, mBroccoli);
    }

    /**
     * Blanks the header texts, hides the icon and audio row, empties the culture and audio lists
     * and shows all three loading overlays. refreshView hides the map and scenic overlays, and
     * setdata_Culture_package hides the culture one.
     */
    private void resetView() {
        topViewLoading.setVisibility(View.VISIBLE);
        tvPicCount.setText("");
        tvCityName.setText("");
        tvWeather.setText("");
        imgIcon.setVisibility(View.INVISIBLE);
        layoutAudio.setVisibility(View.GONE);
        hot_list=null;
        mWhjnScrollAdapter.setItems(null);
        mListenScrollAdapter.setData(null);
        gwxLoadingView.setVisibility(View.VISIBLE);
        mapLoadingView.setVisibility(View.VISIBLE);
        scenicloadingView.setVisibility(View.VISIBLE);

    }

    /**
     * Called first in the impression callback, so the skeleton and overlays are gone before the
     * data is filled in.
     */
    public void refreshView(){
        try {
            mBroccoli.clearAllPlaceholders();
            topViewLoading.setVisibility(View.GONE);
            imgIcon.setVisibility(View.VISIBLE);

            mapLoadingView.setVisibility(View.GONE);
            scenicloadingView.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Handles each impression response in order: clear the loading state, stop the refresh
     * spinner, then area, weather, media counts, culture (even when null, which clears it), topics
     * and audio list. The reply callback is installed again on every response.
     */
    private void initListener() {
        mImpressionManager = new ImpressionManager(getActivity());
        mImpressionManager.setManagerInterface((response, count) ->
        {
            refreshView();
            binding.swipeRefreshLayout.setRefreshing(false);
            // 加载区域数据
            if (response.getResult().getArea() != null) {
                loadArea(response.getResult().getArea().getResult());
                setdata_tArea(response.getResult().getArea().getResult());
            }
            // 加载天气数据
            if (response.getResult().getWeather() != null) {
                loadWeather(response.getResult().getWeather().getResult());
            }
            // 加载媒体数据
            if (response.getResult().getMedia() != null) {
                Media_Result=response.getResult().getMedia().getResult();
                try {
                    tvPicCount.setText(response.getResult().getMedia().getResult().getData().getPics_num());
                    tvVideoCount.setText(response.getResult().getMedia().getResult().getData().getVods_num());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // 加载文化语
            setdata_Culture_package(response.getResult().getCulture_package());
            if (response.getResult().getTopic() != null) {
                setdata_Topic(response.getResult().getTopic().getResult().getItems());
            }
            // 加载Fm
            if (response.getResult().getFm() != null) {
                setdata_Fm(response.getResult().getFm().getResult().getItems());
            }

            // The map, tabs and scenic, museum and exhibition data refresh only when the id
            // differs from the last response's, or either is null; ids "10" then "10" skip this
            // block, while "" then "10" runs it. The tab data also needs loadDialog.
            if (destination_city_id_old==null || destination_city_id==null || !destination_city_id_old.equals(destination_city_id)) {
                destination_city_id_old = destination_city_id;
                if (response.getResult().getMap() != null) {
                    setDestinationMap(response.getResult().getMap());
                }
                if (loadDialog && response.getResult().getNav_menu() != null) {

                    setdata_NavMeum(response.getResult().getNav_menu().getResult().getData());
                }
                if (loadDialog && response.getResult().getScenic() != null) {
                    setDestinationScenic(response.getResult().getScenic());
                }
                if (loadDialog && response.getResult().getMuseum() != null) {
                    destinationMuseumBean = response.getResult().getMuseum();
                }
                if (loadDialog && response.getResult().getZhanlan_list() != null) {
                    destinationExhibitionBean = response.getResult().getZhanlan_list();
                }
            }
            response.getResult().getComment_img();
            response.getResult().getComment();

            // loadDialog is cleared only when count is 1, so other counts keep the next initData
            // showing the skeleton.
            if (loadDialog && count == 1) {
                loadDialog = false;
            }

            mImpressionManager.setiCommentReply(new ImpressionManager.ICommentReply() {
                @Override
                public void onSuccess(BaseResponseBean reponse) {
                    try {
                        mDialogUtil.dismiss();
                        // Error code "1" is treated as success: the popup and keyboard close and
                        // the reply id is cleared; any other code shows the server message.
                        if (reponse.getErrorCode().equals("1")) {
                            editTextPopupWindow.dismiss();
                            KeyBoardUtil.hideSystemKeyBoard(getActivity());
                            reply_comment_id="";
                            ToastUtil.showLongToast(getActivity(), "回复成功");

                        } else {
                            ToastUtil.showLongToast(getActivity(), reponse.getErrorMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layout_audio:
                // The audio row works only after an area with an audio URL has loaded, and toggles
                // on isPlaying rather than on the player's real state.
                if (getAudio_url!=null) {
                    if (!isPlaying) {
                        startAnimation();
                        playAudio();
                    } else {
                        stopAnimation();
                        pauseAudio();
                    }
                }
                break;
            case R.id.tv_title:
            case R.id.img_icon:
            case R.id.tvQh:
            case R.id.tv_city_name:
            case R.id.clcityname:
                // Each of these views posts a type 3 TabClickEvent with the live id, title,
                // province and level, so subscribers receive the current destination.
                TabClickEvent tabClickEvent = new TabClickEvent();
                tabClickEvent.setType(3);
                tabClickEvent.setDestination_city_id(destination_city_id);
                tabClickEvent.setTitle_name(title_name);
                tabClickEvent.setProvince_id(province_id);
                tabClickEvent.setLevel(level);
                EventBus.getDefault().post(tabClickEvent);
                break;
            case R.id.layoutPic:
                // Both media clicks need the media data, its photo list and the area to be loaded;
                // the video click passes an extra false to the same page.
                if (Media_Result==null || Media_Result.getData().getPics()==null || Area_Result==null){
                    break;
                }
                PictureGridActivity.open(getActivity(), Area_Result.getData().getCity_id()+"",Media_Result.getData().getPics()==null?null:(Serializable) Media_Result.getData().getPics(),Media_Result.getData().getVods()==null?null:(Serializable) Media_Result.getData().getVods(), ImagesManager.IMG_FROM_DESTINATION);
                break;
            case R.id.layoutVideo:
                if (Media_Result==null || Media_Result.getData().getPics()==null || Area_Result==null){
                    break;
                }
                PictureGridActivity.open(getActivity(), Area_Result.getData().getCity_id()+"",Media_Result.getData().getPics()==null?null:(Serializable) Media_Result.getData().getPics(),Media_Result.getData().getVods()==null?null:(Serializable) Media_Result.getData().getVods(), ImagesManager.IMG_FROM_DESTINATION, false);
                break;
            // Opens all comments through ARouter as page type 1 with the live id, title and icon
            // URL.
            case R.id.ll_more:
                Postcard postcard = ARouter.getInstance().build("/Comment/path/AllMyCommentActivity");
                postcard.withInt("pagetype", 1);
                postcard.withString("cityid", destination_city_id);
                postcard.withString("cityanme", title_name);
                postcard.withString("picurl", picurl);
                postcard.navigation(getActivity(), new LoginNavigationCallbackImpl());
                break;
            case R.id.llt_listen:
                // The extra key follows level as in the map click: 0 gives country_id, 1
                // province_id and any other level city_id.
                Intent intent = new Intent(getActivity(), CityListenActivity.class);
                if (level==0) {
                    intent.putExtra("country_id", "" + destination_city_id);
                }else if (level==1) {
                    intent.putExtra("province_id", "" + destination_city_id);
                }else {
                    intent.putExtra("city_id", "" + destination_city_id);
                }
                intent.putExtra("title", "");
                getActivity().startActivity(intent);
                break;
            case R.id.tv_fqht:
                // Starting a topic needs a logged-in user; otherwise a toast is shown and the
                // login page is requested through an ActivityEvent.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(getActivity(), StringUtils.getString(R.string.please_login_first));
                    ActivityEvent event = new ActivityEvent("open", "LoginActivity");
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(event);
                    return;
                }
                DialogInitiateTopic.DShow(mActivity,destination_city_id);
                break;
            case R.id.intro_text:
            case R.id.ll_intro_more:
                // The intro and its "more" row share one toggle between full and three-line views.
                if (intro_always_show_all)
                    return;
                if (!showAllInfo) {
                    showAllInfo = true;
                    showAllIntro();
                } else {
                    showAllInfo = false;
                    showLimitIntro();
                }

                break;
            case R.id.tvXMore:
                Topic_ListActivity.open(getActivity(),destination_city_id,getTopic_url,title_name);
                break;
        }

    }

    /**
     * Ignored until an area has loaded. Pause and end stop the animation and show the full
     * duration again. For destination audio the row shows the remaining time: "03:20" is 200000
     * ms, and at position 50000 the label shows 150000 ms through DateUtil.getHHMMSS. Other audio
     * types restore the duration and stop the animation.
     */
    public void onEventMainThread(AudioEvent event) {
        int audioState = event.getCode();
        int audioType = event.getExplainAudioBean().getType();
        if(Area_Result==null)return;
        if (audioState == AudioEvent.PLAY_PAUSE || audioState == AudioEvent.PLAY_END) {
            stopAnimation();
            tvTime.setText(Area_Result.getData().getAudio_time());
        }
        if (audioType == AudioPlayManager.TYPE_COURSE_FREE_LISTEN){ //只处理目的地
            cn.jzvd.Jzvd.goOnPlayOnResume();
            int progress = AudioService.getmMediaPlayer().getCurrentPosition();
            int timei=timetopositon(Area_Result.getData().getAudio_time())-progress;
            if (timei>0) {
                tvTime.setText(DateUtil.getHHMMSS(timei));
            }
        }else {
            tvTime.setText(Area_Result.getData().getAudio_time());
            stopAnimation();
        }
    }

    /**
     * Accepts only "mm:ss" and returns milliseconds, e.g. "03:20" gives (3 × 60 + 20) × 1000 =
     * 200000. Any other number of parts, such as "1:02:03", gives 0, and a non-numeric part throws
     * NumberFormatException.
     */
    private int timetopositon(String audio_time) {
        String[] split;
        split = audio_time.split(":");
        int slen = split.length;
        int irlt = 0;
        if (slen == 2) {
            irlt = (Integer.parseInt(split[0])) * 60 + (Integer.parseInt(split[1]));
        }
        irlt*=1000;
        return irlt;
    }

    // 播放
    public void playAudio() {
        com.jalvino.thailandtong.presenter.audio.AudioPlayManager.play(getActivity(), "play", 5,
                5, 5, -100,
                Integer.parseInt(Area_Result.getData().getCity_id()==null?"0":Area_Result.getData().getCity_id()),
                "", "", "", "",
                Area_Result.getData().getAudio_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
    }

    // 暂停
    public void pauseAudio() {
        com.jalvino.thailandtong.presenter.audio.AudioPlayManager.play(getActivity(), "stop", 5, 5,
                5, -100,

                Integer.parseInt(Area_Result.getData().getCity_id()==null?"0":Area_Result.getData().getCity_id()),
                "", "", "", "",
                Area_Result.getData().getAudio_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
    }

    /**
     * URL of the last video started, compared by loadMedia to avoid restarting it.
     */
    private String oldgetVod_url="";
    /**
     * Whether service audio is playing is read before the video starts, because startVideo can
     * change that state. The video is loaded through the app's proxy URL with the cover as its
     * thumbnail, stretched to fit.
     */
    private void setUpVideo(String getVod_url, String topic_url) {
        boolean isPlaying = false;
        if (AudioService.mMediaPlayer != null) {
            isPlaying = AudioService.mMediaPlayer.isPlaying();
        }
        JzvdStdVolumeAfterFullscreen.curActivity = getActivity();
        oldgetVod_url=getVod_url;
        videoplayer.setUp(MyApplication.getProxy(getActivity()).getProxyUrl(getVod_url), "",0);
        videoplayer.startWindowTiny();
        Glide.with(this).load(topic_url).into(videoplayer.thumbImageView);
        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        Jzvd.SAVE_PROGRESS = true;
        cn.jzvd.Jzvd.setVideoImageDisplayType(1);
        videoplayer.startWindowTiny();
        videoplayer.startVideo();
        // 视频开始时切换正在播放的音频
        if (isPlaying) {
            com.jalvino.thailandtong.presenter.audio.AudioPlayManager.playAudio(getActivity(), AudioService.mMediaPlayer.getExplainAudioBean(), "toggle", true);
        }
    }

    /**
     * Full view: up arrow, up to 100 lines and no fade over the text.
     */
    private void showAllIntro() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_up_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCheckAll.setCompoundDrawables(null, null, drawable, null);
        showAllIntroView();
    }

    private void showAllIntroView() {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams leagendParams = new LinearLayout.LayoutParams(width, com.bratetra.basecomponet.common.utils.view.DisplayUtil.dip2px(getActivity(), -2));
        introText.setMaxLines(100);
        viewGredientWhite.setVisibility(View.GONE);
    }

    /**
     * Short view: down arrow, three lines and the white fade shown over the cut-off text.
     */
    private void showLimitIntro() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCheckAll.setCompoundDrawables(null, null, drawable, null);
        showLimitView();
    }

    private void showLimitView() {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        introText.setMaxLines(3);
        viewGredientWhite.setVisibility(View.VISIBLE);
    }

    /**
     * A wallet success event reloads the page. A comment update copies the upvote count and click
     * state onto the comment whose comment_id equals the event object's id, stopping at the first
     * match.
     */
    public void onEvent(MessageEvent messageEvent) {
        // 刷新数据
        switch (messageEvent.getEventId()) {
            case EventIds.App.WALLET_HT_SUCCESS:
                initData();
                break;

            case EventIds.App.PLREF_UPD:
                DestinationIndexItemBean object = (DestinationIndexItemBean) messageEvent.getObject();
                for (int i=0;i<pl_list.size();i++) {
                    if (object.getId().equals(pl_list.get(i).getComment_id())) {
                        pl_list.get(i).setUpvote_cnt(object.getUpvote_cnt());
                        pl_list.get(i).setClick(object.getClick());
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Only replies from "DestinationHome" are handled; without login the login page is requested
     * instead. A send goes through only when the fast-click check passes and the manager exists.
     * On dismiss, focus moves to the main layout and the keyboard is closed 100 ms later, after
     * the focus change.
     */
    public void onEventMainThread(ReplyEvent e) {
        if (e.getWhere() != null&&e.getWhere().equals("DestinationHome") ) {
            if (!SmuserManager.isLogin()) {
                EventBus.getDefault().post(new ActivityEvent("open", "LoginActivity"));
                return;
            }
            //创建弹窗
            editTextPopupWindow = new EditTextPopupWindow(getActivity(), layoutMain, new EditTextPopupWindow.IListener() {
                @Override
                public void onClick(String content) {
                    if(!ErrorCorrectionActivity.isFastClick() && mImpressionManager!=null) {
                        mDialogUtil.show();
                        mImpressionManager.replyComment(reply_comment_id,content);
                    }
                }

                @Override
                public void onDismiss() {
                    layoutMain.requestFocus();
                    layoutMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyBoardUtil.closeKeyboardForcely(getActivity());
                        }
                    }, 100);
                }
            }, "回复" + e.getNickname() + ":");

            // The reply target is stored before the popup shows, so the send handler uses this
            // comment's id.
            reply_comment_id = e.getReply_comment_id();
            editTextPopupWindow.show();

        }
    }

    public String getDestination_city_id() {
        return destination_city_id;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_navigate_new_list;
    }

    /**
     * Gives every item the same left and right inset of space, so neighbouring items sit 2 × space
     * apart, 30 px in the title row.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = BGABannerUtil.dp2px(getActivity(), 15);
                outRect.right = space;
            }
            outRect.right = outRect.left = space;

        }
    }

    /**
     * Every culture item gets a left and bottom inset and the last one also a right inset, so the
     * row ends with a margin. The last position is read from hot_list at layout time; with 12 dp
     * and 4 items, only position 3 gets the right inset.
     */
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

        private int space;
        List list;

        public SpaceItemDecoration2(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            outRect.left = space;
            if (hot_list != null) {
                if (parent.getChildPosition(view) == hot_list.size() - 1) {
                    outRect.right = space;
                }
            }
        }
    }

    /**
     * Same insets for the audio grid, with the last item found through new_course_list.
     */
    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {

        private int space;
        List list;

        public SpaceItemDecoration3(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            outRect.left = space;
            if (new_course_list != null) {
                if (parent.getChildPosition(view) == new_course_list.size() - 1) {
                    outRect.right = space;
                }
            }
        }

    }

    /**
     * The barrage is paused in onPause and started again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        barrageViewnew.start();
        StringUtils.isEmpty(oldgetVod_url);
    }

    /**
     * The video image display type is set to 1 while the fragment is started and back to 0 in
     * onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        cn.jzvd.Jzvd.setVideoImageDisplayType(1);
    }

    /**
     * Unregisters from EventBus, matching the register in initView, and releases the barrage.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        barrageViewnew.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        barrageViewnew.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        cn.jzvd.Jzvd.setVideoImageDisplayType(0);

    }

    /**
     * Any account info event reloads page 1 of comments for the live destination.
     */
    public void onEventMainThread(AccountInfoBean bean) {
        page = 1;
        mImpressionManager.destination_index(destination_city_id, page);
    }

}
