/*
 * Runs the guide screen for one scenic area: it reads the parent scenic id, optional building and
 * spot ids from the launching intent, fetches scenic details through ScenicDetailManager, and
 * builds either an AMap-based or a picture-based INavigatePicture over the shared content wrapper.
 * The first fetch is scheduled from onResume through the main-thread handler, and
 * scenicdataLoadFinish then fills the toolbar, POI filters, floor wheel, audio bar, pay and
 * download prompts, and finally binds LocationService. Location fixes, audio state, downloads,
 * unzip progress, login, orders and speed changes arrive as callbacks or EventBus
 * onEventMainThread methods and update the same fields: scenicDetailBean, parentScenicDetailBean,
 * buildingId and iNavigatePicture. Teardown in onDestroy unregisters the location callback,
 * unbinds the service, destroys the map and drops pending handler messages.
 */
package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.jalvino.thailandtong.component.service.LocationService;
import com.jalvino.thailandtong.component.utils.base.StatisticsUtils;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.component.utils.data.SharedPreferencesUtil;
import com.jalvino.thailandtong.component.utils.device.GPSUtil;
import com.jalvino.thailandtong.component.utils.view.BlurUtil;
import com.jalvino.thailandtong.config.event.CheckScoreDialogEvent;
import com.jalvino.thailandtong.config.event.ReportWrongEvent;
import com.jalvino.thailandtong.config.event.RetryEvent;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.FloorBean;
import com.jalvino.thailandtong.model.bean.response.MarkersBean;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.Interface.view.INavigatePicture;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicDetailManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.presenter.view.Builder.NavigatePictureBuilder;
import com.jalvino.thailandtong.presenter.view.MapNavigetePicture;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStoryActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.widget.customdialog.AutoAudioEvent;
import com.jalvino.thailandtong.view.widget.customdialog.BaseTipsDialog;
import com.jalvino.thailandtong.view.widget.customdialog.DownloadProgressDialog;
import com.jalvino.thailandtong.view.widget.customdialog.GPSTipsDialog;
import com.jalvino.thailandtong.view.widget.customdialog.HintDownloadDialog;
import com.jalvino.thailandtong.view.widget.customdialog.RoutePopWindow;
import com.jalvino.thailandtong.view.widget.customdialog.VoiceManagerDialog;
import com.jalvino.thailandtong.view.widget.downloadanimation.DownloadAnimation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.aimodule.AiMainActivity;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.audioPlayer.RoundProgressBar;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.eventbean.SpeedEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.AudioSpeedUtil;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.SpeedPopupWindow;
import com.bratetra.basecomponet.common.view.widget.WheelView;
import com.bratetra.basecomponet.download.CustomAlertDialog;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.bean.UnzipBean;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ScenicDetailActivity extends BaseActivity implements View.OnClickListener, LocationService.Callback, CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so it lives for the whole process and is shared by every instance;
     * checkShowHintDownDialog adds parentId here, so the download hint dialog appears at most once
     * per scenic per process.
     */
    public static List<Integer> showedScenicList = new ArrayList<>();
    /**
     * Static flag reset to 0 on create and resume; the correction button sets it to 1 before
     * sending the user to login, and the LoginEvent handler uses it to open the correction screen
     * once login succeeds.
     */
    public static int jump_type = 0;
    /**
     * Replaced on every successful data load with a map-based or picture-based implementation and
     * set to null in onDestroy, so click handlers check it for null before use.
     */
    public INavigatePicture iNavigatePicture;
    /**
     * One dialog reused for every auto-guide prompt; its click listener is swapped for each spot
     * event, so only the latest spot's confirm and cancel actions apply.
     */
    private CustomAlertDialog audioDialog;
    /**
     * Spot ids as strings, added whenever the user answers a prompt or a spot is played
     * automatically, so each spot is announced at most once while this activity lives.
     */
    private List<String> autoGuidePlayedSpot = new ArrayList<>();
    /**
     * Seeded in onCreate with the spot id of whatever the shared player is already playing, so
     * arriving at that spot does not prompt again; updated each time the prompt is shown.
     */
    private String preTipSpotId = "";
    private GPSUtil gpsUtil;
    private DownloadAnimation downloadAnimation;
    protected Activity activity;
    protected AccountInfoBean mInfo;
    /**
     * Comes from the intent's "show_pay_dialog" extra and is cleared as soon as a pay dialog is
     * opened, so the prompt is shown only once per launch.
     */
    protected boolean showPayDialog;
    protected VoiceManagerDialog voiceDialog;
    protected RoutePopWindow routePopWindow;
    protected ShareDialog shareDialog;
    protected HintDownloadDialog hintDownloadDialog;
    /**
     * Taken from the scenic's country during data load; the download manager, hint dialog, voice
     * dialog and spot list all receive it, and it stays 0 until then.
     */
    protected int countryId;
    /**
     * True from a tap on the location button until the first fix arrives or the 15-second timeout
     * fires; onLocationChange passes it on to the navigate picture.
     */
    protected boolean clickLocation = false;
    ImageView backIv;
    protected LocationService locationService;
    protected MapView mapView;
    protected String scenicPrice;
    protected boolean unlock;
    /**
     * Parent scenic id from the "parentId" extra; every fetch, download, speed key, history record
     * and pay call is keyed by it.
     */
    private int parentId = 0;
    /**
     * Building (sub-scenic) id from the "scenicId" extra; data load may replace 0 with the first
     * floor's id, and choosing another floor on the wheel overwrites it.
     */
    public int buildingId;
    private int pSpotId = 0;
    private int spotId = 0;
    public int broadcastId = 0;
    /**
     * True while LocationService is connected, unlike serviceBound, which is set as soon as
     * bindService is called; onDestroy unbinds based on serviceBound so a binding that has not yet
     * connected is still released.
     */
    protected boolean serviceLinked = false;
    private boolean serviceBound = false;
    /**
     * Stops the POI filter rows from being appended to toolsBtns a second time when data reloads,
     * for example after a floor change.
     */
    protected Boolean isAddView = false;
    /**
     * Built in initParam from the app's external files dir and parentId; imageDownload saves the
     * online map picture into it.
     */
    protected String map_pic_dir = "";
    /**
     * Last path segment of the map picture URL without its query string, parsed in fillUI and used
     * by loadTile and imageDownload.
     */
    protected String map_pic_name = "";
    /**
     * True only when the loaded scenic uses map_type 1; it suppresses the first-visit tips dialog
     * and gates onCheckedChanged.
     */
    private boolean mapAutoGuide = false;
    /**
     * Index of the selected floor in floors and floorBeen; the wheel compares against it to ignore
     * a re-selection of the same floor.
     */
    private int currentFloor = 0;
    /**
     * When true, data load immediately refetches the chosen building and later shows the floor
     * wheel; nothing in this class sets it to true.
     */
    protected boolean isFloor = false;
    /**
     * Set when the scenic has an entry spot; it lets an empty buildingId default to the first
     * floor and suppresses the download hint dialog.
     */
    private boolean is_enter_floor = false;
    /**
     * Set for map_type 1 or auto-nav scenics; the location button only starts locating when it is
     * true.
     */
    private boolean is_auto_guide = false;
    /**
     * Detail currently shown, which may be a building; the navigate picture's onDataUpdate
     * listener can replace it.
     */
    private ScenicDetailBean scenicDetailBean;
    /**
     * Detail from the first successful load only; share, AI, story, VR, history and the purchase
     * bar read from it even after a building has been loaded.
     */
    private ScenicDetailBean parentScenicDetailBean;
    private List<FloorBean> floorBeen;
    private ScenicDetailManager scenicDetailManager;
    /**
     * Flipped on every tap of the more-tools button.
     */
    boolean icon_more_up = true;
    /**
     * Icon views for the POI rows, in the same order as the scenic's pois list;
     * refreshLeftPOIState relies on that index match.
     */
    ArrayList<ImageView> iv_pois = new ArrayList<>();
    /**
     * Index of the current speed text in list_speed_text; initSpeed sets it with indexOf, so it
     * becomes -1 when the saved speed has no matching text.
     */
    int current_index = 1;
    PayManager payManager;
    SpeedPopupWindow popupWindow;
    Float cur_speed = 1.0f;
    /**
     * Speed labels loaded in initViews; each must start with a number followed by "X", because
     * onPopUpClick parses the part before the first "X".
     */
    String[] list_speed_text;

    /**
     * Created as an activity field, so it runs on the main thread; it carries the delayed actions
     * below, and onDestroy removes every pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Posted by imageDownload once the map picture is saved, so the new file is applied on
            // the main thread.
            if (msg.what == 66) {
                loadTile();
            } else if (msg.what == 77) {
                // Location timeout posted 15 seconds after startLocation; if the button is still
                // hidden, no fix arrived, so the spinner is replaced by the button again and the
                // GPS tips dialog is shown.
                if (location.getVisibility() != View.VISIBLE) {
                    clickLocation = false;
                    pb.setVisibility(View.GONE);
                    location.setVisibility(View.VISIBLE);
                    new GPSTipsDialog(activity).show();
                }
            } else if (msg.what == 222) {
                retry_layout.setVisibility(View.GONE);
                LoadingDialog.DShow(activity);
                scenicDetailManager.getScenicDetail(parentId, buildingId);
            } else if (msg.what == 99) {
                scenicDetailManager.getScenicDetail(parentId, 0);
            }
        }
    };
    boolean showweixinCalled = false;
    private boolean myclose = false;
    private ArrayList<String> floors = new ArrayList<>();

    // 定位服务绑定
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder iBinder) {
            locationService = ((LocationService.LocationBinder) iBinder)
                    .getLocationClient();
            locationService.addCallback(ScenicDetailActivity.this);
            locationService.setInMap(true);
            locationService.setScenicDetailBean(scenicDetailBean);
            serviceLinked = true;
            startLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clears the linked flag first; the service reference is dropped after being taken out
            // of map mode.
            serviceLinked = false;
            locationService.setInMap(false);
            locationService = null;
        }
    };
    protected View spot;
    private LinearLayout ll_up_down;
    public AudioPlayButton audioPlayButton;
    public TextView audioTitle;
    protected ImageView explain;
    protected View playNavigate;
    protected ImageView location;
    protected RelativeLayout mainContentWrapper;
    protected ImageView flag, iv_vr;
    protected View maskView;
    protected View pb;
    protected View allSpots;
    protected View reset;
    protected View playTools;
    protected View picloadingView;

    private RelativeLayout rl_empty_block;
    private float downloadProcess;
    private TextView tvDownloadProgress;
    private RoundProgressBar progressBar;
    private LinearLayout llwrap_round_process;
    private ImageView mUpIv;
    private ImageView mDownIv;
    private TextView tvPostwrong;
    private ImageView downloadAnimationIV1;
    private ImageView downloadAnimationIV2;
    private ImageView downloadAnimationIV3;
    private ImageView downloadAnimationNot;

    private SmdownloadManager smdownloadManager;
    private GifView mGifView;

    protected DownloadProgressDialog mDownLoadProgressDialog;
    private WheelView wheelView;
    FrameLayout layout_speed;
    private LinearLayout layout_poi;
    protected LinearLayout toolsBtns;
    ImageView iv_poi_all;
    ImageView iv_story;
    protected ImageView iv_ai;
    ImageView iv_tool_more;
    TextView tv_list_guide;
    ImageView iv_poi_spot;
    protected TextView scenicTitle;
    TextView tv_speed;
    private LinearLayout retry_layout;
    protected  ImageView scenicList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        need_bar_green = false;
        jump_type = 0;
        super.onCreate(savedInstanceState);
        // A static player means audio is already playing; remembering its spot keeps the
        // auto-guide prompt from firing for that same spot.
        if (AudioService.mMediaPlayer != null) {
            preTipSpotId = "" + AudioService.mMediaPlayer.getSpot_id();
        }
        XLog.i("ycc", "goqogooaointen==oncreate");
        scenicDetailBean = null;
        activity = this;
        smdownloadManager = new SmdownloadManager(activity);
        initScenicDetailManager();
        initParam();
        setContentView(R.layout.activity_scenic_detail);
        initViews();
        audioDialog = new CustomAlertDialog(activity);
        audioDialog.setCanceledOnTouchOutside(false);
        initDownloadProgress();
        XLog.i("ycc", "goqllkkkk==222==" + parentId + "###" + buildingId);
        // The AMap view is created in code with no saved state and inserted at child index 0, so
        // it sits under every other child of the wrapper; it stays hidden unless the scenic uses
        // map_type 1.
        mapView = new MapView(activity);
        mapView.onCreate(null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainContentWrapper.addView(mapView, 0, params);
        mapView.setVisibility(View.GONE);
        setListeners();
        gpsUtil = new GPSUtil();
        // The GPS listener added here is removed in onDestroy.
        gpsUtil.addGPSListener();
        // true also pushes the saved speed for this scenic to the audio player, not only to the
        // label.
        initSpeed(true);
        initVRBtn();
    }

    private void initDownloadProgress() {
        // The dialog's toggle button asks the download manager to pause or resume this parent
        // scenic's offline package.
        mDownLoadProgressDialog = new DownloadProgressDialog(activity);
        mDownLoadProgressDialog.setDownloadInterface(new DownloadProgressDialog.DownloadInterface() {
            @Override
            public void toggleDownload() {
                smdownloadManager.getZipData("toggle", countryId, parentId);
            }
        });
    }

    @Override
    protected void onResume() {
        // AMap's MapView needs the host's lifecycle forwarded, hence the resume, pause and
        // save-state calls in these three methods.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        jump_type = 0;
        pageAlive = true;

        XLog.e("lu", "goqogooaointen==onresumee");
        // Once the parent detail is loaded, a later resume (for example back from login) only
        // checks for a pending pay prompt; before that, it shows loading and schedules the first
        // fetch.
        if (parentScenicDetailBean != null) {
            XLog.i("ycc", "goqogooaointen==onresumee==222==" + showPayDialog + "###" + scenicPrice);
            // scenicPrice is a price string from the server; the pay dialog opens only for a price
            // above zero, and showPayDialog is cleared first so it cannot reopen on the next
            // resume.
            if (showPayDialog && Float.parseFloat(scenicPrice) > 0f) {
                showweixinCalled = true;
                showPayDialog = false;
                payManager = new PayManager(activity);
                payManager.showWeixinPay(parentId, scenicPrice, null);
                XLog.e("showweixin", "onresume");
            }
        } else {
            LoadingDialog.DShow(activity);
            Message message = Message.obtain();
            message.what = 99;
            handler.sendMessageDelayed(message, 600);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Reads every launch extra, each defaulting to 0 or false when absent. Example: parentId 12
     * gives map_pic_dir "<external files>/scenics/scenic/online_map_pic/12/".
     */
    private void initParam() {
        mInfo = SharedPreference.getUserInfo();
        if (mInfo != null && !TextUtils.isEmpty(mInfo.getUid())) {
            Integer.parseInt(mInfo.getUid());
        }
        showPayDialog = getIntent().getBooleanExtra("show_pay_dialog", false);
        parentId = getIntent().getIntExtra("parentId", 0);
        buildingId = getIntent().getIntExtra("scenicId", 0);
        pSpotId = getIntent().getIntExtra("pSpotId", 0);
        spotId = getIntent().getIntExtra("spotId", 0);
        broadcastId = getIntent().getIntExtra("broadcastId", 0);
        XLog.i("ycc", "gaosoagaasceni==" + parentId + "#" + buildingId + "#" + spotId + "#" + broadcastId);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.mipmap.bg_loading_rectangle)
                .imageScaleType(ImageScaleType.NONE)
                .showImageOnFail(R.mipmap.bg_load_failed_rectangle)
                .showImageForEmptyUri(R.mipmap.bg_load_failed_rectangle)
                .cacheOnDisk(true).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565);// 设置图片的解码类型
        builder.build();
        SharedPreference.getUserPreferenceVoice(parentId);
        map_pic_dir = getExternalFilesDir("scenics") + "/scenic/online_map_pic/"
                + parentId + "/";
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountInfoBean info) {
        if (info != null) {
            if (WebActivity.isActivity) {
                finish();
                return;
            }
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RetryEvent retryEvent) {
        // Shows the retry bar only when nothing has loaded yet, so a failure after a successful
        // load keeps the current map.
        if (scenicDetailBean == null) {
            retry_layout.setVisibility(View.VISIBLE);
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(UnzipBean bean) {
        if (LoadingDialog.pd.isShowing()) {
            if (!myclose) {
                myclose = true;
                LoadingDialog.DDismiss();
            }
        }
        if (bean.getScenicId() == parentId) {
            LoadingDialog.setContentText(getResources().getString(R.string.dodata) + "(" + bean.getCurrent() + "/" + bean.getTotal() + ")...\n请不要退出");
            if (bean.getCurrent() < bean.getTotal()) {
                LoadingDialog.DShow(activity);
            }
            if (bean.getCurrent() == bean.getTotal()) {
                LoadingDialog.DDismiss();
            }
        }
    }

    protected void initScenicDetailManager() {
        // Every fetch result, from the first load, a retry or a floor change, goes through
        // scenicdataLoadFinish.
        scenicDetailManager = new ScenicDetailManager(this);
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean bean) {
                scenicdataLoadFinish(bean);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        scenicDetailBean = null;
        scenicTitle.setText("");
        showPayDialog = getIntent().getBooleanExtra("show_pay_dialog", false);
        parentId = getIntent().getIntExtra("parentId", 0);
        buildingId = getIntent().getIntExtra("scenicId", 0);
        pSpotId = getIntent().getIntExtra("pSpotId", 0);
        spotId = getIntent().getIntExtra("spotId", 0);
        broadcastId = getIntent().getIntExtra("broadcastId", 0);
        LoadingDialog.DShow(activity);
        Message message = Message.obtain();
        message.what = 99;
        handler.sendMessageDelayed(message, 0);
        XLog.i("ycc", "goqogooaointen==newintent" + buildingId);
    }

    /**
     * Central handler for every fetch result; it decides whether to jump to a floor screen, which
     * navigate picture to build, which prompts to show, and it binds the location service after
     * success.
     */
    private void scenicdataLoadFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
        // pageAlive goes false in onDestroy, so a response that arrives after the screen is gone
        // is dropped.
        if (!pageAlive) {
            return;
        }
        // A missing level anywhere down to the spots list counts as failure: the retry bar shows
        // and the method returns before dismissing loading or binding the service.
        if (scenicDetailResponseBean == null || scenicDetailResponseBean.getResult() == null || scenicDetailResponseBean.getResult().getScenic() == null || scenicDetailResponseBean.getResult().getScenic().getMarkers() == null || scenicDetailResponseBean.getResult().getScenic().getMarkers().getSpots() == null) {
            ToastUtil.showLongToast(activity, R.string.load_data_error);
            retry_layout.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_empty_block.setVisibility(View.GONE);
            playTools.setVisibility(View.VISIBLE);
            scenicList.setVisibility(View.VISIBLE);
            location.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_up_down).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tool_more).setVisibility(View.VISIBLE);
            scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();
            // The parent detail is captured only from the first successful load, and that is also
            // when the visit is written to history; history errors are ignored so they cannot stop
            // the screen from loading.
            if (parentScenicDetailBean == null) {
                parentScenicDetailBean = scenicDetailBean;
                try {
                    recordHistory();
                } catch (Exception e) {
                }
            }
            scenicPrice = scenicDetailBean.getPrice();
            unlock = scenicDetailBean.getUnlock();
            List<Route> routes = scenicDetailResponseBean.getResult().getScenic().getRoutes();
            // The multi-route button appears only when the scenic has at least one route.
            if (routes == null || routes.size() == 0) {
                explain.setVisibility(View.GONE);
            } else {
                explain.setVisibility(View.VISIBLE);
            }
            if (scenicDetailBean.getCountry() != null) {
                countryId = scenicDetailBean.getCountry().getId();
                initHintDialog();
            }
            if (scenicDetailBean.getEnter_spot_id() > 0) {
                is_enter_floor = true;
            }
            ScenicSpotsBean scenicSpotsBean = null;
            boolean enter = false;
            int index = 0;
            // Scans spots for the first one whose inside_scenic list contains buildingId. Example:
            // floors with ids 31 and 32 and buildingId 32 give currentFloor 1, floors
            // ["name31","name32"], and the loop stops; with buildingId 0 and an entry spot,
            // buildingId first becomes 31.
            for (ScenicSpotsBean spotBean : scenicDetailBean.getMarkers().getSpots()) {
                if (spotBean.getInside_scenic() != null && spotBean.getInside_scenic().size() > 0) {
                    if (buildingId == 0 && is_enter_floor) {
                        FloorBean floorBean = spotBean.getInside_scenic().get(0);
                        buildingId = floorBean.getScenic_id();
                    }
                    floorBeen = spotBean.getInside_scenic();
                    floors.clear();
                    for (FloorBean floor : spotBean.getInside_scenic()) {
                        if (floor.getScenic_id() == buildingId) {
                            currentFloor = index;
                            scenicSpotsBean = spotBean;
                            enter = true;
                        }
                        floors.add(floor.getName());
                        index++;
                    }
                    if (enter) {
                        break;
                    }
                }
            }
            // Stays true unless a building is requested and the parent's spot with id pSpotId is
            // locked; aiAudioPlay uses it to choose between spot audio and the intro.
            boolean autoPlay = true;
            if (scenicSpotsBean != null) {
                XLog.i("ycc", "gjoaollalalhp==111");
                // In floor mode the building itself is fetched, and this result is not used
                // further.
                if (isFloor) {
                    XLog.i("ycc", "gjoaollalalhp==222");
                    scenicDetailManager.getScenicDetail(parentId, buildingId);
                    return;
                }
                // finish() only schedules closing; the rest of this method still runs, including
                // the floor screen launch below.
                if (is_enter_floor) {
                    XLog.i("ycc", "gjoaollalalhp==333");
                    finish();
                }
                if (buildingId > 0) {
                    autoPlay = true;
                    for (ScenicSpotsBean spotBean : parentScenicDetailBean.getMarkers().getSpots()) {
                        if (spotBean.getId() == pSpotId) {
                            if (spotBean.isLocked()) {
                                autoPlay = false;
                            }
                        }
                    }
                }
                // Hands the building, spot and broadcast ids over to FloorDetailActivity together
                // with the pay flag.
                if (autoPlay) {
                    FloorDetailActivity.open(activity, parentId, buildingId, pSpotId, spotId, broadcastId, showPayDialog);
                }
            }
            // map_type 1 uses the AMap view: any earlier map-based picture is destroyed before
            // being replaced, and the map view is made visible.
            if (scenicDetailBean.getMap_type() == 1) {
                is_auto_guide = true;
                XLog.i("ycc", "gagaaassssiefo==333");
                mapAutoGuide = true;

                if (iNavigatePicture instanceof MapNavigetePicture) {
                    ((MapNavigetePicture) iNavigatePicture).onDestroy();
                }
                iNavigatePicture = NavigatePictureBuilder.getObj2(activity, parentId, buildingId, mapView, scenicDetailBean, unlock, scenicPrice);
                mapView.setVisibility(View.VISIBLE);
                Message message = Message.obtain();
                message.what = 88;
                handler.sendMessageDelayed(message, 20 * 1000);
            } else {
                XLog.i("ycc", "gagaaassssiefo==444");
                // outside floor mode the map is built from the parent scenic
                int scenicId = buildingId;
                // Example: buildingId 32 with isFloor false builds the picture with scenic id 0,
                // while the floor list and parent detail still come from this load.
                if (!isFloor && buildingId > 0) {
                    scenicId = 0;
                }
                iNavigatePicture = NavigatePictureBuilder.getObj3(activity, parentId, scenicId, mainContentWrapper, floorBeen, unlock, scenicPrice, parentScenicDetailBean);
                // Lets the picture push a refreshed detail back, so later clicks use its data.
                iNavigatePicture.setListener(new INavigatePicture.listener() {
                    @Override
                    public void onDataUpdate(ScenicDetailBean scenicDetailBean) {
                        ScenicDetailActivity.this.scenicDetailBean = scenicDetailBean;
                    }
                });
                location.setImageResource(R.mipmap.icon_location_plane);
                if (scenicDetailBean.getIs_auto_nav() != 1) {
                    location.setImageResource(R.mipmap.icon_location_plane);
                }
                // Auto-nav scenics enable the location button even without the AMap view.
                if (scenicDetailBean.getIs_auto_nav() == 1) {
                    is_auto_guide = true;
                    Message message = Message.obtain();
                    message.what = 88;
                    handler.sendMessageDelayed(message, 13 * 1000);
                }
            }
            XLog.i("ycc", "gagaaassssiefo==555");
            // Must follow the branch above because both branches assign iNavigatePicture; fillUI
            // and initPlayTool then read the newly stored detail.
            iNavigatePicture.show();
            fillUI();
            initPlayTool(AudioEvent.PLAY_PAUSE);
            // A stored value of "-1" means this scenic has not had its first-visit tips yet; it is
            // set to "1" so the dialog shows once.
            if (!mapAutoGuide && SharedPreferencesUtil.getScenicShareFirstIn("" + parentId).equals("-1")) {
                new BaseTipsDialog(activity).show();
                SharedPreferencesUtil.setScenicShareFirstIn("" + parentId, "1");
            }
            if (isFloor) {
                // The wheel appears only when there are at least two floors to choose from.
                if (floors.size() > 1) {
                    findViewById(R.id.wv_wrapper).setVisibility(View.VISIBLE);
                    wheelView.setData(floors);
                    wheelView.setDefault(currentFloor);
                }
            }

            checkShowHintDownDialog();
            if (showPayDialog) {
                // Skipped while PayManager.tmpScenicId is non-zero, because dealLoginEvent handles
                // a pay request that was pending across login.
                if (!unlock && Float.parseFloat(scenicPrice) > 0f && PayManager.tmpScenicId == 0) {
                    showPayDialog = false;
                    payManager = new PayManager(activity);
                    payManager.showWeixinPay(parentId, scenicPrice, null);
                    XLog.e("showweixin", "loadfinish");
                }
            }
            aiAudioPlay(autoPlay);
        }
        // Reached only after a successful load, since the failure branch returns early.
        LoadingDialog.DDismiss();
        binderService();
        checkShowPurchaseBar();
        dealLoginEvent();
    }

    private void dealLoginEvent() {
        // Pay prompt carried across a login: when tmpScenicId names this scenic and the cached
        // data shows it unpaid, the pay dialog opens. The id is reset only when it matches, and
        // showweixinCalled keeps a second prompt from opening in the same activity.
        try {
            if (showweixinCalled) {
                return;
            }
            if (PayManager.tmpScenicId != 0) {
                if (PayManager.tmpScenicId == parentId) {
                    MyDataManager myDataManager = new MyDataManager(activity);
                    boolean payed = myDataManager.hasPayScenic_cacheData(parentId + "", false);
                    if (!payed) {
                        showweixinCalled = true;
                        showPayDialog = false;
                        payManager = new PayManager(activity);
                        payManager.showWeixinPay(parentId, scenicPrice, null);
                        XLog.e("showweixin", "dealLoginEvent");
                    }
                    PayManager.tmpScenicId = 0;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void aiAudioPlay(boolean autoPlay) {
        // Only runs when launched for a specific spot. A requested building whose parent spot is
        // locked plays the parent intro instead of spot audio.
        if (spotId > 0) {
            if (buildingId > 0 && !autoPlay) {
                ExplainAudioBean audioBean = AudioPlayManager.getIntroAudio(parentScenicDetailBean);
                XLog.i("ycc", "gaoskskskpp==BBB==JJ==" + audioBean.getName() + "#" + audioBean.getParentId() + "#" + audioBean.getAudioUrl());
                audioBean.setParentId(parentId);
                audioBean.setBuildingId(buildingId);
                AudioPlayManager.playAudio(activity, audioBean, "play");
            } else {
                // Finds the requested spot and broadcast point; an unlocked spot plays that
                // point's audio and opens the spot list when the spot is inside type 2 or has
                // several points, while a locked spot falls back to the parent intro.
                for (ScenicSpotsBean spotBean : scenicDetailBean.getMarkers().getSpots()) {
                    if (spotBean.getId() == spotId) {
                        XLog.i("ycc", "gaoskskskpp==" + spotBean.getInside_type() + "#" + spotId + "#" + spotBean.getName() + "#" + spotBean.isLocked());
                        for (BroadCastPointBean broadCastPointBean : spotBean.getBroadcast_points()) {
                            if (broadCastPointBean.getId() == broadcastId) {
                                if (broadCastPointBean.getAudios() != null && broadCastPointBean.getAudios().size() > 0) {
                                    XLog.i("ycc", "gaoskskskpp==" + broadcastId + "#" + broadCastPointBean.getName() + "#" + broadCastPointBean.getAudios().get(0).getAudio_url());
                                    if (!spotBean.isLocked()) {
                                        AudioPlayManager.play(activity, "play", scenicDetailBean.getCountry().getId(), parentId, buildingId, scenicDetailBean.getName(), broadCastPointBean);
                                        if (spotBean.getInside_type() == 2 || spotBean.getBroadcast_points().size() > 1) {
                                            ScenicSpotsActivity.open(activity, parentId, buildingId, spotId, spotBean.getName(), countryId);
                                        }
                                    } else {
                                        ExplainAudioBean audioBean = AudioPlayManager.getIntroAudio(parentScenicDetailBean);
                                        XLog.i("ycc", "gaoskskskpp==BBB==" + audioBean.getName() + "#" + audioBean.getParentId() + "#" + audioBean.getAudioUrl());
                                        audioBean.setParentId(parentId);
                                        audioBean.setBuildingId(buildingId);
                                        AudioPlayManager.playAudio(activity, audioBean, "play");
                                    }
                                }

                            }

                        }
                    }
                }
            }

        }
    }

    private void fillUI() {
        // Story and VR buttons depend on the parent detail; the title, image and POIs come from
        // the current one.
        if (parentScenicDetailBean.getIs_fm_story() == 1) {
            iv_story.setVisibility(View.VISIBLE);
        }
        if (parentScenicDetailBean.getQj_url() != null && !parentScenicDetailBean.getQj_url().equals("")) {
            iv_vr.setVisibility(View.VISIBLE);
        } else {
            iv_vr.setVisibility(View.GONE);
        }
        String scenicName = scenicDetailBean.getName();
        // Example: a 12-character name keeps its first 10 characters plus "..".
        if (scenicName.length() > 10) {
            scenicName = scenicName.substring(0, 10) + "..";
        }
        scenicTitle.setText(scenicName);
        if (scenicDetailBean.getIntro_pic_id() != null && !scenicDetailBean.getIntro_pic_id().equals("")) {
            ImageLoader.getInstance().loadImage(scenicDetailBean.getIntro_pic_id(), DisplayImageOption.getSquareImageOptions(), new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String uri, View view) {

                }

                @Override
                public void onLoadingFailed(String uri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                    if (loadedImage == null) {
                        return;
                    }
                    // Exceptions from the blur call are printed and skipped so image handling
                    // cannot break the screen.
                    try {
                        BlurUtil.fastblur(activity, loadedImage, 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
        if (scenicDetailBean.getMarkers().getPois().size() < 1) {
            flag.setVisibility(View.GONE);
        } else {
            flag.setVisibility(View.VISIBLE);
            // Each POI row is tagged with its type and appended after the existing buttons; a tap
            // filters map spots to that type and highlights its icon, and iv_pois keeps the icons
            // in pois order.
            if (!isAddView) {
                if (iv_pois != null) {
                    iv_pois.clear();
                }
                LayoutInflater inflater = LayoutInflater.from(this);
                for (MarkersBean.ScenicPoint scenicPoint : scenicDetailBean
                        .getMarkers().getPois()) {
                    LinearLayout layout = (LinearLayout) inflater.inflate(
                            R.layout.layout_poi_type_item, null);
                    TextView tv_marker_type_text = (TextView) layout
                            .findViewById(R.id.tv_marker_type_text);
                    ImageView iv_marker_type_icon = (ImageView) layout
                            .findViewById(R.id.iv_marker_type_icon);
                    int num = getImgPoiOn(scenicPoint.getType());
                    iv_marker_type_icon.setImageResource(num);
                    tv_marker_type_text.setText(scenicPoint.getName());
                    layout.setTag(scenicPoint.getType());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iNavigatePicture != null) {
                                iNavigatePicture.cutSpots((int) v.getTag());
                            }
                            refreshLeftPOIState((int) v.getTag());
                        }
                    });
                    toolsBtns.addView(layout, toolsBtns.getChildCount());
                    iv_pois.add(iv_marker_type_icon);
                    isAddView = true;
                }
            }

        }

        // Tags -2 (all) and -1 (spots) match the special cases in refreshLeftPOIState and the icon
        // lookups.
        allSpots.setTag(-2);
        allSpots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iNavigatePicture != null) {
                    iNavigatePicture.cutSpots((int) allSpots.getTag());
                    refreshLeftPOIState((int) allSpots.getTag());
                }
            }
        });
        spot.setTag(-1);
        spot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iNavigatePicture != null) {
                    iNavigatePicture.cutSpots((int) spot.getTag());
                    refreshLeftPOIState((int) spot.getTag());
                }
            }
        });
        // A placeholder path is stored when no map picture is given, so the parsing below still
        // yields a name.
        if (scenicDetailBean.getMap_pic() == null) {
            scenicDetailBean.setMap_pic("/nulll");
        }
        int index_name = scenicDetailBean.getMap_pic().lastIndexOf("/") + 1;
        int index_param = scenicDetailBean.getMap_pic().lastIndexOf("?");
        map_pic_name = scenicDetailBean.getMap_pic().substring(index_name);
        if (index_param > index_name) {
            map_pic_name = scenicDetailBean.getMap_pic().substring(index_name,
                    index_param);
        }
        XLog.i("ycc", "mappppp==" + map_pic_name);
        // 先尝试更新tiles
        XLog.i("ycc", "PPPXXX==111");
        // A local copy wins; the picture is downloaded only when none exists and the device is
        // online.
        boolean isLoad = loadTile();
        XLog.i("ycc", "PPPXXX==222");
        if (!isLoad && NetUtils.isConnected()) {
            XLog.i("ycc", "PPPXXX==333");
            imageDownload(scenicDetailBean.getMap_pic());
        }
    }

    /**
     * Empty hooks here; loadTile calls them with the found map file or for an offline package
     * without one.
     */
    protected void addBigOverlay(String path) {
    }

    protected void addSmallOverlay() {
    }

    /**
     * Checks three places in order: the downloaded online picture, the map file inside the offline
     * package (for parentId 12, ".../scenic/12/scenic/12/map/<name>"), then the package folder
     * alone, which uses the small overlay. Returns false when none exists.
     */
    protected boolean loadTile() {
        String path = map_pic_dir + map_pic_name;
        String dir = getExternalFilesDir("scenics") + "/scenic/" + parentId + "/";
        String path2 = dir + "scenic/" + parentId + "/" + "map/"
                + map_pic_name;
        File file = new File(path);
        File file2 = new File(dir);
        File file3 = new File(path2);
        if (file.exists()) {
            XLog.i("ycc", "PPATH==111EEE==11" + path);
            addBigOverlay(path);
            return true;
        } else if (file3.exists()) {
            XLog.i("ycc", "PPATH==222EEE==" + path2);
            addBigOverlay(path2);
            return true;
        }
        if (file2.exists()) {
            addSmallOverlay();
            return true;
        }
        return false;
    }

    private void imageDownload(final String img) {
        // Runs on a worker thread; it touches no views and only posts message 66 to the main
        // handler once the file exists. Any download error is swallowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                XLog.i("ycc", "aimgurlaaa###" + img + "###" + map_pic_dir + "###"
                        + map_pic_name);
                try {
                    XLog.i("ycc", "aimgurlbbb###" + img + "###" + map_pic_dir + "###"
                            + map_pic_name);
                    FileUtil.download(img, map_pic_dir, map_pic_name);
                    XLog.i("ycc", "aimgurlccc###" + img + "###" + map_pic_dir + "###"
                            + map_pic_name);
                    File file = new File(map_pic_dir + map_pic_name);
                    if (file.exists()) {
                        Message message = Message.obtain();
                        message.what = 66;
                        handler.sendMessageDelayed(message, 100);
                    }
                } catch (Exception e) {
                }
            }

        }).start();

    }
    private void initHintDialog(){
        // Both choices start the same three-image animation; only the type differs, and
        // afterAnimation then shows either the not-downloaded icon or the downloading gif.
        hintDownloadDialog = new HintDownloadDialog(activity, countryId, parentId);
        hintDownloadDialog.setDialogInterface(new HintDownloadDialog.DialogInterface() {

            @Override
            public void confirm() {
                downloadAnimationIV1.setVisibility(View.VISIBLE);
                downloadAnimationIV2.setVisibility(View.VISIBLE);
                downloadAnimation.startAnimation();
                downloadAnimation.setDownloadType(DownloadAnimation.DOWNLOAD_NOW);
            }

            @Override
            public void cancel() {
                downloadAnimationIV1.setVisibility(View.VISIBLE);
                downloadAnimationIV2.setVisibility(View.VISIBLE);
                downloadAnimation.startAnimation();
                downloadAnimation.setDownloadType(DownloadAnimation.NOT_DOWNLOAD);
            }
        });
    }
    protected void checkShowHintDownDialog (){
        // Skipped when the offline package is already present; only unlocked scenics that are not
        // entering a floor qualify.
        if (FileUtil.checkFile(parentId)) {
            return;
        }
        if (unlock&&!is_enter_floor) {
            Boolean notFind = true;
            for (Integer id : showedScenicList) {
                if (id == parentId) {
                    notFind = false;
                    break;
                }
            }
            // The first visit in this process shows the dialog; later visits go straight to the
            // progress ring with the not-downloaded icon.
            if (notFind) {
                showedScenicList.add(parentId);
                hintDownloadDialog.show();
                return;
            } else {
                llwrap_round_process.setVisibility(View.VISIBLE);
                downloadAnimationNot.setVisibility(View.VISIBLE);
            }
        }
    }
    private void checkShowPurchaseBar(){
        // Shows the unlock bar only for a locked scenic without offline data; the stub inflates
        // the bar in place, and errors are printed.
        try {
            if (FileUtil.checkFile(parentId)) {
                return;
            }
            if (!unlock) {
                ((ViewStub) findViewById(R.id.stub_view)).inflate();
                TextView tv_bar_desc = (TextView) findViewById(R.id.tv_bar_desc);
                String bspots_cnt = parentScenicDetailBean == null ? "" : parentScenicDetailBean.getBpots_cnt();
                // Text shows the parent's count from getBpots_cnt; a missing parent passes "" and
                // the text is still set.
                if (bspots_cnt != null) {
                    tv_bar_desc.setText("解锁后可以永久收听全部" + bspots_cnt
                            + "个讲解点");
                }
                findViewById(R.id.tv_unlock).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The pay flow here also receives the parent detail, unlike the other pay
                        // prompts.
                        payManager = new PayManager(activity);
                        payManager.showWeixinPay(parentId, scenicPrice, parentScenicDetailBean);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Binds every view field and attaches the click handlers routed through onClick;
     * list_speed_text is loaded here, so initSpeed must run afterwards.
     */
    private void initViews() {
        tv_list_guide = (TextView) findViewById(R.id.tv_list_guide);
        tv_list_guide.setOnClickListener(this);
        retry_layout = (LinearLayout) findViewById(R.id.retry_layout);
        retry_layout.setOnClickListener(this);
        ll_up_down = (LinearLayout) findViewById(R.id.ll_up_down);
        rl_empty_block = (RelativeLayout) findViewById(R.id.rl_empty_block);
        findViewById(R.id.iv_actionbar_more).setOnClickListener(this);
        findViewById(R.id.tv_report_wrong).setOnClickListener(this);
        iv_poi_all = (ImageView) findViewById(R.id.iv_poi_all);
        iv_poi_spot = (ImageView) findViewById(R.id.iv_poi_spot);
        iv_tool_more = (ImageView) findViewById(R.id.iv_tool_more);
        iv_tool_more.setOnClickListener(this);
        scenicList = (ImageView) findViewById(R.id.iv_actionbar_list);
        iv_ai = (ImageView) findViewById(R.id.iv_ai);
        iv_ai.setOnClickListener(this);
        iv_story = (ImageView) findViewById(R.id.iv_story);
        iv_story.setOnClickListener(this);
        TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
        scenicTitle = (TextView) findViewById(R.id.tv_scenic_title);
        mainContentWrapper = (RelativeLayout) findViewById(R.id.rl_main_content_wrapper);
        wheelView = (WheelView) findViewById(R.id.wheelView);
        playNavigate = findViewById(R.id.ll_play_navigate);
        flag = (ImageView) findViewById(R.id.iv_flag);
        iv_vr = (ImageView) findViewById(R.id.iv_vr);
        explain = (ImageView) findViewById(R.id.iv_explain);
        maskView = findViewById(R.id.mask_black);
        location = (ImageView) findViewById(R.id.iv_location);
        audioPlayButton = (AudioPlayButton) findViewById(R.id.iv_play_green);
        audioTitle = (TextView) findViewById(R.id.tv_audio_title);
        pb = findViewById(R.id.pb_location);
        allSpots = findViewById(R.id.ll_all_spots);
        reset = findViewById(R.id.iv_reset);
        toolsBtns = (LinearLayout) findViewById(R.id.ll_tools_btns);
        playTools = findViewById(R.id.ll_play_tools);
        spot = findViewById(R.id.ll_scenic_spot);
        picloadingView = findViewById(R.id.ll_loading_default);
        mUpIv = (ImageView) findViewById(R.id.iv_up);
        mDownIv = (ImageView) findViewById(R.id.iv_down);
        tvPostwrong = (TextView) findViewById(R.id.tv_post_wrong);
        mUpIv.setOnClickListener(this);
        mDownIv.setOnClickListener(this);
        tvPostwrong.setOnClickListener(this);

        downloadAnimationIV1 = (ImageView) findViewById(R.id.downloadAnimationIV1);
        downloadAnimationIV2 = (ImageView) findViewById(R.id.downloadAnimationIV2);
        downloadAnimationIV3 = (ImageView) findViewById(R.id.downloadAnimationIV3);
        downloadAnimationNot = (ImageView) findViewById(R.id.downloadAnimationNot);
        mGifView = (GifView) findViewById(R.id.gif_dling);
        mGifView.setMovieResource(R.mipmap.loading);
        mGifView.setVisibility(View.GONE);
        tvDownloadProgress = (TextView) findViewById(R.id.tv_download_progress);
        progressBar = (RoundProgressBar) findViewById(R.id.round_progress_bar2);
        llwrap_round_process = (LinearLayout) findViewById(R.id.llwrap_round_process);
        // If the not-downloaded icon is showing, a tap starts the download and swaps in the gif;
        // otherwise it opens the progress dialog at the last reported percentage.
        llwrap_round_process.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (downloadAnimationNot.getVisibility() == View.VISIBLE) {
                    smdownloadManager.getZipData("download", countryId, parentId);
                    downloadAnimationNot.setVisibility(View.GONE);
                    mGifView.setVisibility(View.VISIBLE);
                } else {
                    mDownLoadProgressDialog.show();
                    mDownLoadProgressDialog.setProgress(downloadProcess);
                }
            }
        });
        downloadAnimation = new DownloadAnimation(downloadAnimationIV1, downloadAnimationIV2, downloadAnimationIV3);
        downloadAnimation.setInterfaceFunc(new DownloadAnimation.InterfaceFunc() {
            @Override
            public void afterAnimation(String type) {
                if (type.equals(DownloadAnimation.NOT_DOWNLOAD)) {
                    downloadAnimationNot.setVisibility(View.VISIBLE);
                } else {
                    mGifView.setVisibility(View.VISIBLE);
                }
                llwrap_round_process.setVisibility(View.VISIBLE);
            }
        });
        layout_poi = (LinearLayout) findViewById(R.id.layout_poi);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        layout_speed = (FrameLayout) findViewById(R.id.layout_speed);
        layout_speed.setOnClickListener(this);
        list_speed_text = getResources().getStringArray(
                R.array.popup_speed_texts);

    }

    private void setListeners() {
        backIv = (ImageView) findViewById(R.id.iv_actionbar_back);
        backIv.setOnClickListener(this);
        // APP_VEST 7 and 8 show the back arrow only when activity_status is "1"; dispatchKeyEvent
        // checks the same values.
        if (BaseApplication.APP_VEST == 7 || BaseApplication.APP_VEST == 8) {
            if (BaseApplication.activity_status.equals("1")) {
                backIv.setVisibility(View.VISIBLE);
            } else {
                backIv.setVisibility(View.GONE);
            }
        }
        scenicList.setOnClickListener(this);
        playNavigate.setOnClickListener(this);
        explain.setOnClickListener(this);
        flag.setOnClickListener(this);
        iv_vr.setOnClickListener(this);
        location.setOnClickListener(this);
        audioPlayButton.setOnClickListener(this);
        allSpots.setOnClickListener(this);
        reset.setOnClickListener(this);
        playTools.setOnClickListener(this);

        wheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int i, String s) {
                // A new floor updates currentFloor and buildingId and posts message 222 to reload;
                // picking the current floor just snaps the wheel back.
                if (currentFloor != i) {
                    currentFloor = i;
                    buildingId = floorBeen.get(i).getScenic_id();
                    Message message = Message.obtain();
                    message.what = 222;
                    XLog.i("ycc","gowlelsog=="+buildingId);
                    handler.sendMessageDelayed(message, 0);
                } else {
                    wheelView.setDefault(currentFloor);
                }
            }

            @Override
            public void selecting(int i, String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_list_guide:
                SpotDetailActivity.open(activity, "" + parentId, false);
                break;
            // Reloads with the current buildingId, so a failed floor change is retried on that
            // same floor.
            case R.id.retry_layout:
                Message message = Message.obtain();
                message.what = 222;
                handler.sendMessageDelayed(message, 0);
                break;
            case R.id.layout_speed:
                popup(v);
                break;
            case R.id.iv_actionbar_list:
                if (scenicDetailBean == null) {
                    ToastUtil.showLongToast(activity, "请稍后再试");
                    return;
                }
                startScenicSpotsList();
                break;

            case R.id.iv_story:
                Intent intent = new Intent(activity, ScenicStoryActivity.class);
                intent.putExtra("id", parentId);
                activity.startActivity(intent);
                break;
            case R.id.iv_actionbar_back:
                back();
                break;
            // Reset and flag swap between the flag button and the POI panel.
            case R.id.iv_reset:// 复位
                layout_poi.setVisibility(View.GONE);
                flag.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_explain:// 多路线
                // The route window is built once with the routes present at the first tap.
                // Position -1 removes the route and shows all spots again; any other position
                // draws that route.
                if (routePopWindow == null) {
                    routePopWindow = new RoutePopWindow(this,
                            scenicDetailBean.getRoutes());
                    routePopWindow
                            .setOnItemClickListener(new RoutePopWindow.OnRouteItemClickListener() {
                                @Override
                                public void setOnItemClick(View v, int position) {
                                    if (position == -1) {
                                        iNavigatePicture.removeRoute();
                                        iNavigatePicture.dealVisibleSpots(null);
                                    } else {
                                        Route route = scenicDetailBean
                                                .getRoutes().get(position);
                                        iNavigatePicture.addRoute(route);
                                    }
                                }
                            });
                    routePopWindow
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    maskView.setVisibility(View.GONE);
                                }
                            });
                }
                maskView.setVisibility(View.VISIBLE);
                routePopWindow.showAtLocation((View) findViewById(R.id.root),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_vr:// VR
                // Recording the click before initVRBtn removes the red-dot icon.
                SharedPreference.setVRClicked_ScenicDetail(activity, true);
                initVRBtn();
                if (scenicDetailBean != null) {
                    if (scenicDetailBean.getQj_url() != null) {
                        WebActivity.open(activity, scenicDetailBean.getName() + getResources().getString(R.string.str_yrall_all), scenicDetailBean.getQj_url(), 0);
                    }
                }
                break;
            case R.id.iv_actionbar_more://收藏分享
                StatisticsUtils.statistics(activity,"iv_actionbar_more");
                StatisticsUtils.statistics(activity,"scenicDetail", "更多，显示收藏分享");
                // Created lazily from the parent detail and kept for later taps; without a parent
                // detail the tap does nothing.
                if (shareDialog == null) {
                    if (parentScenicDetailBean == null) {
                        return;
                    }
                    shareDialog = new ShareDialog(this, ShareDialog.ALL, parentScenicDetailBean.getName(),
                            parentScenicDetailBean.getIntro_pic_id(), APIURL.URL_SCENIC_SHARE() + parentScenicDetailBean.getId(), parentScenicDetailBean.getShort_intro());
                }
                shareDialog.setScenicId(parentId);
                shareDialog.setCollectType(CollectRequest.TYPE_SCENIC);
                shareDialog.show();
                break;
            case R.id.iv_tool_more:// 更多
                if (scenicDetailBean == null) {
                    return;
                }
                if (icon_more_up) {
                    icon_more_up = false;
                } else {
                    icon_more_up = true;
                }
                XLog.e("icon_more_up", icon_more_up + "");
                iv_tool_more.setImageResource(R.mipmap.icon_more_down);
                // Audios of the first spot's first broadcast point; if any level is missing, the
                // exception is printed and the empty list stays.
                List<AudioBean> audios = new ArrayList<>();
                try {
                    audios = scenicDetailBean.getMarkers().getSpots()
                            .get(0).getBroadcast_points().get(0).getAudios();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Created once with the ids and detail present at the first tap, then reused.
                if (voiceDialog == null) {
                    voiceDialog = new VoiceManagerDialog(this, countryId, parentId, buildingId, scenicDetailBean, audios);
                    voiceDialog.setiDownload(new VoiceManagerDialog.IDownload() {
                        @Override
                        public void onDownload() {
                            downloadAnimationNot.setVisibility(View.GONE);
                        }
                    });
                    voiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            iv_tool_more.setImageResource(R.mipmap.icon_more_up);
                            iv_tool_more.setImageResource(R.mipmap.icon_more_up);
                        }
                    });
                }
                voiceDialog.show();
                // The hint screen opens once; the saved flag stops it from opening again.
                if (!SPUtil.getAppInformationMain(activity)) {
                    startActivity(new Intent(activity, HintActivity.class));
                    SPUtil.saveAppInformationMain(activity, true);
                }
                break;
            case R.id.iv_ai:// 智能游记
                SharedPreference.setScenicDetailAIMark(parentId);
                iv_ai.setImageResource(R.mipmap.map_icon_ai);
                if (parentScenicDetailBean == null) {
                    return;
                }
                AiMainActivity.open(activity, parentId, parentScenicDetailBean.getName());
                break;
            case R.id.iv_location:// 定位
                // Only scenics flagged for auto guide may locate; the spinner replaces the button
                // until a fix or the timeout.
                if (!is_auto_guide) {
                    ToastUtil.showLongToast(activity, R.string.cannot_play_auto);
                    return;
                }
                clickLocation = true;
                pb.setVisibility(View.VISIBLE);
                location.setVisibility(View.GONE);
                onLocationClick();
                break;
            case R.id.iv_play_green:// 底部播放
                ExplainAudioBean curAudio = AudioPlayManager.getPreAudio(parentId, buildingId, parentScenicDetailBean, scenicDetailBean);
                // The button shows loading before the audio lookup.
                audioPlayButton.update(AudioEvent.PLAY_LOADING, "", 0, 0);
                if (curAudio == null) {
                    return;
                }
                curAudio.setParentId(parentId);
                curAudio.setBuildingId(buildingId);
                // Without continuous play the current audio is toggled. With it, the same URL
                // already loaded in the player is resumed, otherwise the scenic list starts with
                // the current audio at index 0.
                if (!SPUtil.getContinuouslyPlay(activity, parentId)) {
                    AudioPlayManager.playAudio(this, curAudio, "toggle");
                } else {
                    boolean isContinue = false;
                    if (AudioService.mMediaPlayer != null) {
                        if (AudioService.mMediaPlayer.getUrl() != null) {
                            if (AudioService.mMediaPlayer.getUrl().equals(curAudio.getAudioUrl())) {
                                isContinue = true;
                            }
                        }
                    }
                    if (isContinue) {
                        AudioPlayManager.playAudio(this, curAudio, "toggle", true);
                    } else {
                        ArrayList<ExplainAudioBean> explainAudioBeans = AudioPlayManager.getScenicAudioList(scenicDetailBean, parentId, buildingId);
                        explainAudioBeans.add(0, curAudio);
                        AudioPlayManager.playScenicAudioList(activity, explainAudioBeans);
                    }
                }
                break;
            case R.id.ll_play_navigate://开启游览导航
                PlayNavigateActivity.open(activity, parentId, 0, false);
                break;
            case R.id.ll_play_tools:
                SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROMDETAIL, parentId, buildingId);
                break;
            case R.id.iv_up:
                if (scenicDetailBean == null) {
                    ToastUtil.showLongToast(activity, "请稍后再试");
                    return;
                }
                iNavigatePicture.bigger();
                break;
            case R.id.iv_down:
                if (scenicDetailBean == null) {
                    ToastUtil.showLongToast(activity, "请稍后再试");
                    return;
                }
                if (iNavigatePicture != null) {
                    try {
                        iNavigatePicture.smaller();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.tv_post_wrong://纠错
                if (scenicDetailBean == null) {
                    return;
                }
                // Without login, jump_type 1 makes the LoginEvent handler open the correction
                // screen after login.
                if (!SmuserManager.isLogin()) {
                    jump_type = 1;
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent3 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent3);
                    return;
                }
                ErrorCorrectionActivity.open(activity, scenicDetailBean.getId() + "", scenicDetailBean.getName(), "1", "");
                break;
            case R.id.iv_flag:
                flag.setVisibility(View.GONE);
                layout_poi.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_report_wrong://我要纠错
                startReportWrong();
                break;
        }
    }

    private void popup(View view) {
        // A new popup is built on each tap, with current_index marking the selected speed.
        final List<String> textlist = Arrays.asList(list_speed_text);
        popupWindow = new SpeedPopupWindow(this, view, view, textlist,
                new SpeedPopupWindow.IListener() {

                    @Override
                    public void onClick(int index) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        onPopUpClick(index);
                    }
                }, current_index);
        popupWindow.show(SpeedPopupWindow.SCENIC_DETAIL);
    }

    /**
     * Example: choosing "1.5X" parses 1.5 from the text before "X", applies it to the player and
     * saves it under this parentId; choosing the current index does nothing.
     */
    private void onPopUpClick(int index) {
        if (current_index == index) {
            return;
        }
        current_index = index;
        String speed = list_speed_text[index];
        tv_speed.setText(speed);
        Float cur_speed = Float.parseFloat(speed.substring(0, speed.indexOf("X")));
        this.cur_speed = cur_speed;
        AudioPlayManager.setSpeed(activity, cur_speed, parentId + "");
        AudioSpeedUtil.saveSpeed(parentId + "", cur_speed);
    }

    /**
     * Example: a saved 1.0 becomes "1.0X", whose position in the label array sets current_index.
     * saveSpeed false skips pushing it to the player again, which the SpeedEvent handler relies
     * on.
     */
    private void initSpeed(boolean saveSpeed) {
        Float cur_speed = AudioSpeedUtil.getSpeed(parentId + "");
        String speed = cur_speed + "X";
        current_index = Arrays.asList(list_speed_text).indexOf(speed);
        tv_speed.setText(speed);
        this.cur_speed = cur_speed;
        if (saveSpeed) {
            AudioPlayManager.setSpeed(activity, cur_speed, parentId + "");
        }
    }

    /**
     * Lets other screens open the report flow here by posting the event.
     */
    public void onEventMainThread(ReportWrongEvent event) {
        startReportWrong();

    }

    private void startReportWrong() {
        if (scenicDetailBean == null) {
            ToastUtil.showLongToast(activity, "请稍后再试");
            return;
        }
        // Broadcast points of every spot are flattened, then copied into new beans with only id,
        // name and lock flag before being put in the intent; request code 333.
        List<ScenicSpotsBean> spotsBeans = scenicDetailBean.getMarkers()
                .getSpots();
        if (spotsBeans != null && spotsBeans.size() > 0) {
            List<BroadCastPointBean> broadCastPoints = new ArrayList<>();
            List<BroadCastPointBean> broadCastPointsTemp;
            for (ScenicSpotsBean bean : spotsBeans) {
                broadCastPoints.addAll(bean.getBroadcast_points());
            }

            broadCastPointsTemp = new ArrayList<>();
            for (int i = 0; i < broadCastPoints.size(); i++) {
                BroadCastPointBean b = broadCastPoints.get(i);
                BroadCastPointBean bb = new BroadCastPointBean();
                bb.setId(b.getId());
                bb.setName(b.getName());
                bb.setIsLock(b.isLock());
                broadCastPointsTemp.add(bb);
            }
            Intent intente = new Intent(activity, ReportWrongActivity.class);
            intente.putExtra("titleName", scenicDetailBean.getName());
            intente.putExtra("broadCastPoints", (ArrayList<BroadCastPointBean>) broadCastPointsTemp);
            XLog.i("ycc", "spotplll==aaaa3");
            startActivityForResult(intente, 333);
        } else {
            ToastUtil.showLongToast(activity, getResources().getString(R.string.scenic_detail_no_spot));
        }
    }

    /**
     * Title rule: when the audio's broadcast id equals the parent or building id it is the intro,
     * shown as the scenic name plus a suffix. A null audio throws inside the try, and the
     * exception is only printed.
     */
    public void initPlayTool(int state) {
        try {
            ExplainAudioBean curAudio = AudioPlayManager.getPreAudio(parentId, buildingId, parentScenicDetailBean, scenicDetailBean);
            XLog.i("ycc", "gophjla==" + parentId + "###" + buildingId + "###" + new Gson().toJson(curAudio));
            if (audioPlayButton != null) {
                audioPlayButton.initPlaying(AudioPlayButton.TYPE_DETAIL_BTN, curAudio.getIconUrl());
                audioPlayButton.update(state, curAudio.getIconUrl(), curAudio.getPosition(), curAudio.getDuration());
                String audioName = curAudio.getName();
                if (curAudio.getBroadcastId() == parentId || curAudio.getBroadcastId() == buildingId) {
                    audioName = scenicDetailBean.getName() + "简介";
                }
                audioTitle.setText(audioName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same title rule as initPlayTool, but with the bean from the event.
     */
    public void updatePlayTool(int state, ExplainAudioBean audioBean) {
        XLog.i("ycc", "gowlalwop==" + state + "###" + isFloor);
        if (audioPlayButton != null) {
            audioPlayButton.update(state, audioBean.getIconUrl(), audioBean.getPosition(), audioBean.getDuration());
            String audioName = audioBean.getName();
            if (audioBean.getBroadcastId() == parentId || audioBean.getBroadcastId() == buildingId) {
                audioName = scenicDetailBean.getName() + "简介";
            }
            audioTitle.setText(audioName);
        }
    }

    @SuppressWarnings("unchecked")
    private void startScenicSpotsList() {
        if (scenicDetailBean == null) {
            ToastUtil.showLongToast(activity, "请稍后再试");
            return;
        }
        List<ScenicSpotsBean> spotsBeans = scenicDetailBean.getMarkers()
                .getSpots();
        if (spotsBeans != null && spotsBeans.size() > 0) {
            // Spot id 0 opens the list without a preselected spot.
            ScenicSpotsActivity.open(this, parentId, buildingId, 0, scenicDetailBean.getName(), countryId);
        } else {
            ToastUtil.showLongToast(activity, getResources().getString(R.string.scenic_detail_no_spot));
        }
    }

    /**
     * Sets serviceBound right after bindService so onDestroy unbinds even if onServiceConnected
     * never ran.
     */
    private void binderService() {
        XLog.i("ycc", "bdinadfadsf==111");
        Intent intent = new Intent(this, LocationService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
        // 绑定定位服务
    }

    @Override
    protected void onDestroy() {
        // The connection is released whenever binderService has bound it, even if the service has
        // not connected yet.
        super.onDestroy();
        // Clearing pageAlive first makes late fetch results return early; the callback is removed
        // and locating stopped before the unbind.
        pageAlive = false;
        if (locationService != null) {
            locationService.setInMap(false);
            locationService.removeCallback(this);
            locationService.stopLocation();
            locationService = null;
        }
        if (serviceBound) {
            serviceBound = false;
            unbindService(connection);
        }
        if (mapView != null) {
            // Map markers are cleared before the view is destroyed, and the map-based picture gets
            // its own destroy.
            mapView.getMap().clear(true);
            mapView.onDestroy();
            mapView = null;
        }
        if (iNavigatePicture != null) {
            if (iNavigatePicture instanceof MapNavigetePicture) {
                ((MapNavigetePicture) iNavigatePicture).onDestroy();
            }
            iNavigatePicture = null;
        }
        gpsUtil.removeGPSListener();
        gpsUtil = null;
        audioPlayButton = null;
        progressBar = null;
        mainContentWrapper = null;
        shareDialog = null;
        XLog.i("ycc", "goqogooaointen==scenicDetailManager=null==111");
        scenicDetailManager.setListenerNull();
        scenicDetailManager = null;
        XLog.i("ycc", "goqogooaointen==scenicDetailManager=null==222");

        mInfo = null;
        System.gc();
        // Drops pending 66, 77, 99 and 222 messages so none runs against views that have just been
        // released.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4112 is the return from location settings; locating starts whether or not GPS was
        // enabled.
        if (requestCode == 4112) {
            startLocation();
        } else if (resultCode == SpotPlayActivity.OPENTYPE_FROMDETAIL) {

        } else if (requestCode == 300) {
            // 300 saves the returned thumbnail bitmap as a JPEG under "/sdcard/Image/", named with
            // the "yyyyMMdd_hhmmss" pattern; it is skipped when external storage is not mounted.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String filename = "";
                DateFormat df = new DateFormat();
                filename = df.format("yyyyMMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)) + ".jpg";
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                FileOutputStream out = null;
                File file = new File("/sdcard/Image/");
                file.mkdirs();// 创建文件夹
                String fileName = "/sdcard/Image/" + filename;
                try {
                    out = new FileOutputStream(fileName);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static void open(Activity activity, int parentId, int scenicId,
                            boolean showDialog) {
        // Refuses to open when there is no network and no offline package for the parent, showing
        // a toast instead.
        if (!NetUtils.isConnected() && !FileUtil.checkFile(parentId)) {
            ToastUtil.showLongToast(activity, R.string.not_network_and_offlinedata);
            return;
        }
        XLog.i("ycc", "gaogojunmma===333==" + scenicId);
        Intent intent = new Intent(activity, ScenicDetailActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("scenicId", scenicId);
        intent.putExtra("show_pay_dialog", showDialog);
        activity.startActivity(intent);
    }

    public static void open(Activity activity, int parentId, int scenicId,
                            int pSpotId, int spotId, int broadcastId, boolean showDialog) {
        // Overload that also carries the parent spot, spot and broadcast ids that aiAudioPlay and
        // the floor launch use.
        if (!NetUtils.isConnected() && !FileUtil.checkFile(parentId)) {
            ToastUtil.showLongToast(activity, R.string.not_network_and_offlinedata);
            return;
        }
        XLog.i("ycc", "gaososkpask==111==" + parentId + "###" + scenicId + "###" + pSpotId + "###" + spotId + "###" + broadcastId + "###" + showDialog);
        Intent intent = new Intent(activity, ScenicDetailActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("scenicId", scenicId);
        intent.putExtra("pSpotId", pSpotId);
        intent.putExtra("spotId", spotId);
        intent.putExtra("broadcastId", broadcastId);
        intent.putExtra("show_pay_dialog", showDialog);
        activity.startActivity(intent);
    }

    @Override
    public void onLocationChange(BDLocation location) {
        if (iNavigatePicture != null) {
            // Passes clickLocation so the picture can react to a user-requested fix; the first fix
            // after a tap then restores the button.
            iNavigatePicture.locationChange(location, clickLocation);
        }
        if (clickLocation && pb.getVisibility() == View.VISIBLE) {
            clickLocation = false;
            pb.setVisibility(View.GONE);
            this.location.setVisibility(View.VISIBLE);
        }
        System.gc();
    }

    public void startLocation() {
        // Does nothing until the service is connected; each call arms a fresh 15-second timeout
        // message.
        if (locationService != null) {
            locationService.startLocation();
            Message msg = Message.obtain();
            msg.what = 77;
            handler.sendMessageDelayed(msg, 15000);
        }
    }

    @Override
    public void finish() {
        // stopLocation only resets the spinner and button; the service itself is released in
        // onDestroy.
        if (locationService != null) {
            stopLocation();
        }
        super.finish();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AutoAudioEvent event) {
        if (event.isOpenAuto()) {
            startLocation();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OrderEvent event) {
        // A paid order closes this screen.
        if (event.getPay()) {
            finish();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final ScenicSpotsBean spotsBean) {
        // Returns only when the service is not linked and no parent detail exists yet.
        if (!serviceLinked && parentScenicDetailBean == null) {
            return;
        }
        if (audioDialog.isShowing()) {
            return;
        }
        final String spotId = spotsBean.getId() + "";
        // If the spot was handled before or a player exists, the user is prompted instead of
        // playing at once. Confirm opens the spot list for inside type 2 or multi-point spots and
        // plays the first point; either answer marks the spot.
        if (autoGuidePlayedSpot.contains(spotId) || AudioService.mMediaPlayer != null) {
            audioDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
                @Override
                public void clickConfirm() {
                    autoGuidePlayedSpot.add(spotId);
                    if (spotsBean.getInside_type() == 2 || spotsBean.getBroadcast_points().size() > 1) {
                        ScenicSpotsActivity.open(activity, parentId, buildingId, spotsBean.getId(), spotsBean.getName(), countryId);
                    }
                    if (scenicDetailBean != null) {
                        AudioPlayManager.play(activity, "play", scenicDetailBean.getCountry().getId(), parentId, buildingId, scenicDetailBean.getName(), spotsBean.getBroadcast_points().get(0));
                    }
                }

                @Override
                public void clickCancel() {
                    autoGuidePlayedSpot.add(spotId);
                }
            });
            XLog.i("ycc","goaolalg=="+new Gson().toJson(spotsBean));
            XLog.e("spotId_ori:preTipSpotId_ori", spotId + ":" + preTipSpotId + ":" + autoGuidePlayedSpot.size());
            // No prompt for the spot last prompted or one already handled; the vibration runs only
            // when the dialog is not showing.
            if (preTipSpotId.equals(spotId) || autoGuidePlayedSpot.contains(spotId)) {
                return;
            }
            if (!audioDialog.isShowing()) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(600);
            }
            XLog.e("spotId:preTipSpotId", spotId + ":" + preTipSpotId);
            preTipSpotId = spotId;
            audioDialog.show();
        } else {
            XLog.e("spotId_play:preTipSpotId_play", spotId + ":" + preTipSpotId);
            if (scenicDetailBean == null) {
                return;
            }
            // With no player yet, the spot's first broadcast point plays at once and the spot is
            // marked.
            autoGuidePlayedSpot.add(spotId);
            if (spotsBean.getInside_type() == 2 || spotsBean.getBroadcast_points().size() > 1) {
                ScenicSpotsActivity.open(activity, parentId, buildingId, spotsBean.getId(), spotsBean.getName(), countryId);
            }
            AudioPlayManager.play(activity, "play", scenicDetailBean.getCountry().getId(), parentId, buildingId, scenicDetailBean.getName(), spotsBean.getBroadcast_points().get(0));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AudioEvent audioEvent) {
        int pid = audioEvent.getExplainAudioBean().getParentId();
        int bid = audioEvent.getExplainAudioBean().getBuildingId();
        audioEvent.getExplainAudioBean().getSpotId();
        XLog.i("ycc", "goalipssg==" + pid + "###" + bid + "###" + parentId + "###" + buildingId + "###" + audioEvent.getExplainAudioBean().getName());
        // Updates only for audio from the scenic and building on screen, after data has loaded.
        if (scenicDetailBean != null && pid == parentId && bid == buildingId) {
            updatePlayTool(audioEvent.getCode(), audioEvent.getExplainAudioBean());
        }
    }


    @SuppressWarnings("unused")
    @Override
    public void onEventMainThread(DownloadEvent downloadEvent) {
        // Events of file type "cyrerix" belong to another download and are ignored.
        if (downloadEvent.getFileType().equals("cyrerix")){
            return;
        }
        int state = downloadEvent.getStatus();
        int scenicId = downloadEvent.getId();
        float process = downloadEvent.getProgress();
        // Status 7 ends handling with a toast of the name and error code.
        if (downloadEvent.getStatus() == 7) {
            ToastUtil.showLongToast(activity,downloadEvent.getScenicName()+"-下载异常-"+downloadEvent.getErrorCode());
            return;
        }
        XLog.i("ycc","gaosldkdkd==111=="+new Gson().toJson(downloadEvent));
        // Progress is applied only to this parent or building. At 100 the ring is hidden and the
        // processing dialog shown, and the ring text is always updated.
        if (scenicId == parentId || scenicId == buildingId) {
            if (process > 0) {
                downloadProcess = process;
                XLog.i("ycc","gaosldkdkd==222==");
                mGifView.setVisibility(View.GONE);
                if (mDownLoadProgressDialog != null && mDownLoadProgressDialog.isShowing()) {
                    XLog.i("ycc","gaosldkdkd==333==");
                    if (state == 2) {
                        XLog.i("ycc","gaosldkdkd==444==");
                        mDownLoadProgressDialog.setProgress(process);
                        XLog.i("ycc","gaosldkdkd==555==");
                    }
                    if (state == 5) {
                        mDownLoadProgressDialog.downloadComplete();
                    }
                    XLog.i("ycc","gaosldkdkd==666==");
                }
                XLog.i("ycc","gaosldkdkd==777==");
                if (process == 100) {
                    llwrap_round_process.setVisibility(View.GONE);
                    LoadingDialog.setContentText(getResources().getString(R.string.dodata) + "...\n请不要退出");
                    LoadingDialog.DShow(activity);
                }
                setRoundProgress(process);
            }
        }
        // Status 5 restarts the screen with the same intent, for any scenic id, so the new offline
        // data is read.
        if (state == 5) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }
    public void setRoundProgress(float progress){
        XLog.i("ycc","asdfadafd=="+progress);
        tvDownloadProgress.setVisibility(View.VISIBLE);
        // Example: 45.678 gives Math.round(456.78) / 10 = "45.7%", while the ring gets the
        // truncated int 45.
        tvDownloadProgress.setText(Math.round(progress * 10.0f) / 10.0f + "%");
        progressBar.setVisibility(View.VISIBLE);
        downloadAnimationNot.setVisibility(View.GONE);
        progressBar.setProgress((int) progress);
    }

    private void stopLocation() {
        pb.setVisibility(View.GONE);
        if (location != null) {
            location.setVisibility(View.VISIBLE);
        }
    }

    protected void onLocationClick() {
        // With GPS off, confirm opens location settings with request 4112 and cancel locates
        // anyway; otherwise locating starts now.
        LocationManager alm = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            customAlertDialog.setAlertContentText(R.string.open_gps);
            customAlertDialog.setConfirmText("确认");
            customAlertDialog.setCancelText("取消");
            customAlertDialog.setAlertDialogClickListener(new CustomAlertDialog.AlertDialogClickListener() {
                        @Override
                        public void clickConfirm() {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 4112);
                        }

                        @Override
                        public void clickCancel() {
                            startLocation();
                        }
                    }
            );
            customAlertDialog.show();
            return;
        } else {
            startLocation();
        }
    }

    @SuppressWarnings("unchecked")
    public void recordHistory() {
        // Copies the parent's summary fields into a history bean; the country id is filled from
        // getCity_id.
        ActivateScenicBean scenic = new ActivateScenicBean();
        scenic.setCity_id(parentScenicDetailBean.getCity_id());
        scenic.setAddress(parentScenicDetailBean.getAddress());
        scenic.setAreas(parentScenicDetailBean.getAreas());
        scenic.setAudios(parentScenicDetailBean.getAudios());
        scenic.setCate(parentScenicDetailBean.getCate());
        scenic.setCountryId(parentScenicDetailBean.getCity_id());
        scenic.setIs_museum_online(parentScenicDetailBean.getIs_museum_online());
        scenic.setName(parentScenicDetailBean.getName());
        scenic.setEn_name(parentScenicDetailBean.getEn_name());
        scenic.setPrice(parentScenicDetailBean.getPrice());
        scenic.setIs_museum(parentScenicDetailBean.getIs_museum());
        scenic.setMap_type(parentScenicDetailBean.getMap_type());
        scenic.setIs_ai_available(parentScenicDetailBean.getIs_ai_available());
        scenic.setSpots_count(parentScenicDetailBean.getSpots_count());
        scenic.setIs_auto_nav(parentScenicDetailBean.getIs_auto_nav());
        scenic.setId(parentScenicDetailBean.getId());
        scenic.setIntro_pic_id(parentScenicDetailBean.getIntro_pic_id());
        List<ActivateScenicBean> activateScenicBeans = new ArrayList<>();
        List<ActivateScenicBean> tmpRecentClickScenicBeans = (List<ActivateScenicBean>) SharedPreference
                .getObject(activity, "recent_click_scenic");
        if (tmpRecentClickScenicBeans != null) {
            activateScenicBeans = tmpRecentClickScenicBeans;
        }
        // At most one earlier entry with the same id is removed, then the new one goes first.
        // Example: 20 entries without this id lose the last and stay at 20; with this id they drop
        // to 19 and return to 20.
        for (int i = 0; i < activateScenicBeans.size(); i++) {
            if (activateScenicBeans.get(i).getId() == scenic.getId()) {
                activateScenicBeans.remove(i);
                break;
            }
        }
        if (activateScenicBeans.size() == 20) {
            activateScenicBeans.remove(activateScenicBeans
                    .get(activateScenicBeans.size() - 1));
            activateScenicBeans.add(0, scenic);
        } else {
            activateScenicBeans.add(0, scenic);
        }
        SharedPreference.saveObject(activity, activateScenicBeans, "recent_click_scenic");
    }

    private void refreshLeftPOIState(int type) {
        try {
            // -2 lights every icon, -1 lights only spots, and a type lights only its matching POI
            // rows. iv_pois is indexed in pois order, and any mismatch exception is swallowed.
            if (type == -2) {
                iv_poi_all.setImageResource(getImgPoiOn(-2));
                iv_poi_spot.setImageResource(getImgPoiOn(-1));
            } else if (type == -1) {
                iv_poi_all.setImageResource(getImgPoiOff(-2));
                iv_poi_spot.setImageResource(getImgPoiOn(-1));
            } else {
                iv_poi_all.setImageResource(getImgPoiOff(-2));
                iv_poi_spot.setImageResource(getImgPoiOff(-1));
            }
            List<MarkersBean.ScenicPoint> pois = scenicDetailBean.getMarkers()
                    .getPois();
            for (int i = 0; i < pois.size(); i++) {
                MarkersBean.ScenicPoint point = pois.get(i);
                if (type == -2) {
                    iv_pois.get(i).setImageResource(getImgPoiOn(point.getType()));
                } else if (point.getType() != type) {
                    iv_pois.get(i).setImageResource(
                            getImgPoiOff(point.getType()));
                } else {
                    iv_pois.get(i).setImageResource(getImgPoiOn(point.getType()));
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        XLog.i("ycc", "gowollllaudoao==");
        XLog.i("ycc", "goqlgallg==222");
        // Without the AMap guide it only shows a toast; when checked outside the scenic area it
        // shows a different toast.
        if (!mapAutoGuide) {
            ToastUtil.showLongToast(activity, R.string.please_click_play_manually);
            return;
        }
        if (isChecked) {
            if (iNavigatePicture != null
                    && !iNavigatePicture.isInScenice()) {
                ToastUtil.showLongToast(activity, R.string.auto_navigate_unuasable);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoginEvent event) {
        if (jump_type == 1) {
            jump_type = 0;
            // Only acts after a login started by the correction button, and resets the flag first
            // so it runs once.
            ErrorCorrectionActivity.open(activity, scenicDetailBean.getId() + "", scenicDetailBean.getName(), "1", "");
        }
    }

    private void back() {
        try {
            // The score-check event is posted before finishing; exceptions there are printed and
            // do not block closing.
            CheckScoreDialogEvent checkScoreDialogEvent = new CheckScoreDialogEvent();
            EventBus.getDefault().post(checkScoreDialogEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    public void onEventMainThread(SpeedEvent event) {
        if (event.getId().equals("" + parentId)) {
            // Only events for this parentId with a speed different from cur_speed re-read the
            // saved speed, without pushing it back to the player.
            if (event.getSpeed() != cur_speed.floatValue()) {
                initSpeed(false);
            }
        }
    }

    public void exit() {
        // Finishes every activity in BaseApplication.activityList, then ends the process.
        for (Activity activity : BaseApplication.activityList) {
            activity.finish();
        }
        System.exit(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For APP_VEST 7 or 8 with activity_status not "1", back passes through only when
        // AppUtil.canExit allows it; otherwise the whole app exits.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if ((BaseApplication.APP_VEST == 7 || BaseApplication.APP_VEST == 8)) {
                if (!BaseApplication.activity_status.equals("1")) {
                    if (AppUtil.canExit(this)) {
                        return super.dispatchKeyEvent(event);
                    } else {
                        exit();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void initVRBtn() {
        // The red-dot icon shows until the VR button has been tapped once.
        if (SharedPreference.isVRClicked_ScenicDetail(activity)) {
            iv_vr.setImageResource(R.mipmap.icon_vr_square);
        } else {
            iv_vr.setImageResource(R.mipmap.icon_vr_square_reddot);
        }
    }

    // 设置poi off图标
    private int getImgPoiOff(int type) {
        int resource;
        // Icon for a deselected POI type: 1 to 13 have their own icons, -2 and -1 are the all and
        // spot filters, and 14 or any unknown type uses the common icon.
        switch (type) {
            case 1:
                resource = R.mipmap.icon_poi_1_ticket_off;
                break;
            case 2:
                resource = R.mipmap.icon_poi_2_toilet_off;
                break;
            case 3:
                resource = R.mipmap.icon_poi_3_tourist_center_off;
                break;
            case 4:
                resource = R.mipmap.icon_poi_4_shopping_off;
                break;
            case 5:
                resource = R.mipmap.icon_poi_5_restaurant_off;
                break;
            case 6:
                resource = R.mipmap.icon_poi_6_parking_off;
                break;
            case 7:
                resource = R.mipmap.icon_poi_7_medical_off;
                break;
            case 8:
                resource = R.mipmap.icon_poi_8_police_off;
                break;
            case 9:
                resource = R.mipmap.icon_poi_9_exit_off;
                break;
            case 10:
                resource = R.mipmap.icon_poi_10_hotel_off;
                break;
            case 11:
                resource = R.mipmap.icon_poi_11_bus_off;
                break;
            case 12:
                resource = R.mipmap.icon_poi_12_elevator_off;
                break;
            case 13:
                resource = R.mipmap.icon_poi_13_stairs_off;
                break;
            case -2:
                resource = R.mipmap.icon_poi_minus2_all_off;
                break;
            case -1:
                resource = R.mipmap.icon_poi_minus1_spot_off;
                break;
            default:
                resource = R.mipmap.icon_poi_14_common_off;
                break;
        }
        return resource;
    }

    // 设置poi on图标
    private int getImgPoiOn(int type) {
        int resource;
        switch (type) {
            case 1:
                resource = R.mipmap.icon_poi_1_ticket_on;
                break;
            case 2:
                resource = R.mipmap.icon_poi_2_toilet_on;
                break;
            case 3:
                resource = R.mipmap.icon_poi_3_tourist_center_on;
                break;
            case 4:
                resource = R.mipmap.icon_poi_4_shopping_on;
                break;
            case 5:
                resource = R.mipmap.icon_poi_5_restaurant_on;
                break;
            case 6:
                resource = R.mipmap.icon_poi_6_parking_on;
                break;
            case 7:
                resource = R.mipmap.icon_poi_7_medical_on;
                break;
            case 8:
                resource = R.mipmap.icon_poi_8_police_on;
                break;
            case 9:
                resource = R.mipmap.icon_poi_9_exit_on;
                break;
            case 10:
                resource = R.mipmap.icon_poi_10_hotel_on;
                break;
            case 11:
                resource = R.mipmap.icon_poi_11_bus_on;
                break;
            case 12:
                resource = R.mipmap.icon_poi_12_elevator_on;
                break;
            case 13:
                resource = R.mipmap.icon_poi_13_stairs_on;
                break;
            case 14:
                resource = R.mipmap.icon_poi_14_common_on;
                break;
            case -2:
                resource = R.mipmap.icon_poi_minus2_all_on;
                break;
            case -1:
                resource = R.mipmap.icon_poi_minus1_spot_on;
                break;
            default:
                // Unknown types fall back to the common off icon, so they never appear
                // highlighted.
                resource = R.mipmap.icon_poi_14_common_off;
                break;
        }
        return resource;
    }
}
