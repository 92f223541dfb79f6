/*
 * Shows the visit guide for one scenic spot, or for a museum when the "isMuseum" extra is set.
 * onCreate reads the ids from the launching intent, binds the views, shows skeleton placeholders
 * and asks ScenicDetailManager for the detail. The manager's callback runs scenicdataLoadFinish,
 * which stores scenicDetailBean and then fills the text fields, header image, map marker, contact
 * rows and audio button. The scroll listener swaps header bitmaps, read from a per-scenic folder,
 * by scroll depth. Click handlers that copy or read scenic data first check that scenicDetailBean
 * has loaded, except the audio button, which reads it directly. The MapView gets its lifecycle
 * calls forwarded here.
 */
package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.PlaceholderHelperApp;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicInfoBean;
import com.jalvino.thailandtong.presenter.audio.AudioUtil;
import com.jalvino.thailandtong.presenter.scenic.MapDetailManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicDetailManager;
import com.jalvino.thailandtong.view.activity.base.MapGuideActivity;
import com.jalvino.thailandtong.view.activity.scenic.AskWayActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.RLScrollView;
import com.zennovex.peng.R;

/**
 * 自由行旅游
 */
public class PlayNavigateActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {


    private TextView title;
    private TextView recommendPlayTime;
    private TextView ticketInfo;
    private TextView busnessTime;
    private TextView trafficInfo;
    private TextView location;
    private ImageView requestTrafficCard;
    private ImageView roadCardPic;
    /**
     * Live map preview; it needs onCreate, onResume, onPause and onDestroy forwarded from this
     * activity or it will not render or release its resources.
     */
    private MapView roadCardMapPic;
    /**
     * Static image in the same slot as the map; it is hidden once detail data arrives and the map
     * is shown.
     */
    private ImageView roadCardMapPicture;
    private RLScrollView play_scrollview;
    private TextView tv_title;
    private ImageView iv_header_pic2;

    private AudioPlayButton audioPlayButton;
    private TextView tips;
    private ImageView backIv, userGuide;
    //头像图片上次模糊图片的级别（为防止重复浪费）
    private int headpicblur = 0;
    /**
     * Exclusive upper bound on blur levels: only levels 1 to 12 load a blur_N.jpg file from the
     * scroll listener, while level 0 is handled separately.
     */
    private int blurLevel = 13;
    //出现标题的位置（最上面图片的高度）
    private int scrollImgTopHeight = 127;
    private TextView tv_route_name;

    /**
     * Stored copy of this, used as the Context inside anonymous listeners where "this" would be
     * the listener.
     */
    private Activity activity;
    //模糊图片保存路径
    private String blurPicDir;
    //景点背景图片
    private String scenicImg;

    private LinearLayout layout_route;
    private LinearLayout ll_phone;
    private LinearLayout ll_website;
    private TextView tv_website;
    private TextView tv_phone_number;

    /**
     * 位置信息
     */
    private AMap aMap;
    /**
     * Created only after detail data arrives, because it is built from the loaded
     * ScenicDetailBean.
     */
    private MapDetailManager mapDetailManager;
    private ScenicDetailManager scenicDetailManager;
    /**
     * Null until the detail callback succeeds; click handlers that copy or read scenic data check
     * it before use.
     */
    private ScenicDetailBean scenicDetailBean;
    private ImageView back, more;
    private TextView actionTitle;
    /**
     * Both ids default to 0 when the launching intent lacks them; they are passed to the detail
     * request in this order.
     */
    private int parentId = 0;
    private int buildingId = 0;
    private AudioBean audioBean;
    /**
     * Skeleton placeholder controller; shown in initBro and cleared only when a non-null result
     * arrives.
     */
    private Broccoli mBroccoli;
    LinearLayout lltbro;
    /**
     * Set before init runs, since init picks the route heading text from it.
     */
    boolean isFromMuseum = false;

    /**
     * Order matters here: the layout is set before init looks up views, isFromMuseum is read
     * before init uses it, and the MapView gets onCreate only after init has found it. The detail
     * request is sent last, once listeners and ids are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On API 21 and up the content is laid out under a transparent status bar, so the header
        // image reaches the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.mipmap.rectangle_loading);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.build();
        setContentView(R.layout.activity_play_navigate);
        isFromMuseum = getIntent().getBooleanExtra("isMuseum", false);
        init();
        initBro();

        roadCardMapPic.onCreate(savedInstanceState);
        back.setOnClickListener(this);
        more.setOnClickListener(this);
        roadCardPic.setOnClickListener(this);
        roadCardMapPic.setOnClickListener(this);
        requestTrafficCard.setOnClickListener(this);
        backIv.setOnClickListener(this);
        userGuide.setOnClickListener(this);
        parentId = getIntent().getIntExtra("parentId", 0);
        buildingId = getIntent().getIntExtra("buildingId", 0);
        initScenicDetailManager();
        scenicDetailManager.getScenicDetail(parentId, buildingId);
    }

    /**
     * Makes the placeholder container visible and registers six placeholder views with Broccoli;
     * they stay shown until the detail callback removes them.
     */
    private void initBro() {
        lltbro = (LinearLayout) findViewById(R.id.lltbro);
        View v1 = findViewById(R.id.view1);
        View v2 = findViewById(R.id.view2);
        View v3 = findViewById(R.id.view3);
        View v4 = findViewById(R.id.view4);
        View v5 = findViewById(R.id.view5);
        View v6 = findViewById(R.id.view6);

        lltbro.setVisibility(View.VISIBLE);
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(PlaceholderHelperApp.getParameter(v1),
                PlaceholderHelperApp.getParameter(v2),
                PlaceholderHelperApp.getParameter(v3),
                PlaceholderHelperApp.getParameter(v4),
                PlaceholderHelperApp.getParameter(v5),
                PlaceholderHelperApp.getParameter(v6));
        mBroccoli.show();

    }

    /**
     * Installs the callback that receives the detail response. A null response or a null result
     * leaves the placeholders on screen and no data is shown.
     */
    protected void initScenicDetailManager() {
        scenicDetailManager = new ScenicDetailManager(this);
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {

            @Override
            public void onFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
                if (scenicDetailResponseBean != null && scenicDetailResponseBean.getResult() != null) {
                    scenicdataLoadFinish(scenicDetailResponseBean);
                    lltbro.setVisibility(View.GONE);
                    mBroccoli.removeAllPlaceholders();
                }
            }
        });
    }

    /**
     * 景点基本信息
     */
    private void setParam(ScenicDetailResponseBean scenicDetailResponseBean) {
        // Dismisses the loading dialog first so it closes even if the page is no longer alive.
        // When pageAlive is false, scenicDetailBean keeps its previous value, so the caller may
        // stop at its null check.
        LoadingDialog.DDismiss();
        if (!pageAlive) {
            return;
        }

        if (scenicDetailResponseBean != null && scenicDetailResponseBean.getResult() != null && scenicDetailResponseBean.getResult().getScenic() != null) {


            scenicDetailResponseBean.getResult().getScenic().getPrice();
            scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();


        } else {
            // Reached when the response has a result but no scenic object; scenicDetailBean then
            // stays as it was.
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.load_data_error));
        }

    }

    /**
     * Fills every section from the loaded detail. It stops at once if setParam left
     * scenicDetailBean null, so nothing below runs without data.
     */
    private void scenicdataLoadFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
        setParam(scenicDetailResponseBean);
        if (scenicDetailBean == null) {
            return;
        }
        // Blur images for the header live under the app's external files directory, in a folder
        // named by scenic id, for example scenics/scenic/play_blurpic/42/ for id 42; the scroll
        // listener reads blur_N.jpg files from this path.
        String cacheDir = activity.getExternalFilesDir("scenics") + "";
        blurPicDir = cacheDir + "/scenic/play_blurpic/" + scenicDetailBean.getId() + "/";
        scenicImg = scenicDetailBean.getIntro_pic_id();
        mapDetailManager = new MapDetailManager(activity, scenicDetailBean);

        //生成第一张清晰图片
        mapDetailManager.PlayNavigateTopPicture(blurPicDir);


        ScenicInfoBean baseInfo = scenicDetailBean.getInfo();

        //========================头部标题========================
        actionTitle.setText(scenicDetailBean.getName());
        // The museum flag only changes the heading suffix; the action bar title is always the bare
        // name.
        if (isFromMuseum)
            title.setText(scenicDetailBean.getName() + "参观指引");
        else
            title.setText(scenicDetailBean.getName() + getResources().getString(R.string.play_navigate));
        // baseInfo may be null; the fields that read it then keep their layout text.
        if (baseInfo != null)
            recommendPlayTime.setText(baseInfo.getRecommend_play_time());
        // Any exception while reading the normal price leaves the ticket text as it was in the
        // layout.
        try {
            ticketInfo.setText(scenicDetailBean.getNormal_price());
        } catch (Exception e) {
        }

        if (baseInfo != null) {
            busnessTime.setText(baseInfo.getBusiness_time());
            trafficInfo.setText(baseInfo.getTraffic_line());
        }

        //=========================景点介绍========================
        tv_title.setText(scenicDetailBean.getName());

        //=========================景点位置=======================
        String address = scenicDetailBean.getAddress();
        // English and Thai addresses are appended on their own lines only when non-empty, so a
        // spot with only a Chinese address shows a single line.
        if (scenicDetailBean.getEn_address() != null
                && !scenicDetailBean.getEn_address().equals("")) {
            address = address + "\r\n" + scenicDetailBean.getEn_address();
        }
        if (scenicDetailBean.getTh_address() != null
                && !scenicDetailBean.getTh_address().equals("")) {
            address = address + "\r\n" + scenicDetailBean.getTh_address();
        }
        location.setText(address);
        if (baseInfo != null)
            tips.setText(baseInfo.getTips());
        // The user guide overlay is shown only the first time; the flag is saved at once, so it
        // will not appear on later visits even if it is not dismissed.
        boolean b = SPUtil.getAppInformationPlayNavGuide(PlayNavigateActivity.this);

        if (b) {
            userGuide.setVisibility(View.GONE);
        } else {
            userGuide.setVisibility(View.VISIBLE);
            SPUtil.saveAppInformationPlayNav(PlayNavigateActivity.this, true);
        }

        audioBean = AudioUtil.getAudioBean(scenicDetailBean.getAudios(), scenicDetailBean.getId());
        ExoAudioPlayer mPlayer = AudioService.mMediaPlayer;
        // The button is switched to its playing state only when the shared player is already
        // playing audio for this same building id, so returning to the page keeps the play state
        // in sync.
        if (mPlayer != null && audioBean != null && mPlayer.getScenic_id() == buildingId && mPlayer.isPlaying()) {
            audioPlayButton.initPlaying(AudioPlayButton.TYPE_MAIN_BTN, scenicImg);
        }

        if (scenicImg != null && scenicImg.startsWith("file://")) {
            String path = scenicImg.replace("file://", "");
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_header_pic2.setImageBitmap(bitmap);
        } else {
            ImageLoader.getInstance().displayImage(scenicImg, iv_header_pic2, DisplayImageOption.getSquareImageOptions());
        }

        roadCardMapPic.setVisibility(View.VISIBLE);
        roadCardMapPicture.setVisibility(View.GONE);
        aMap = roadCardMapPic.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);   //设置缩放按钮隐藏
        // changeLatLng moves the map centre to the spot without changing the zoom level.
        aMap.animateCamera(CameraUpdateFactory
                .changeLatLng(new LatLng(scenicDetailBean.getLat(), scenicDetailBean
                        .getLng())));
        // The anchor (0.5, 1) puts the bottom centre of the inflated marker view on the spot's
        // coordinates.
        MarkerOptions option = new MarkerOptions().position(
                new LatLng(scenicDetailBean.getLat(),
                        scenicDetailBean.getLng())).title(scenicDetailBean.getName()).zIndex(1f)
                .icon(BitmapDescriptorFactory.fromView(
                        LayoutInflater.from(PlayNavigateActivity.this).inflate(
                                R.layout.layout_marker, null)))
                .anchor(0.5f, 1);
        aMap.addMarker(option);
        // Tapping anywhere on the preview opens the full map guide with a reduced copy of the
        // detail holding only position, name, picture and the in-China flag.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ScenicDetailBean bean = new ScenicDetailBean();
                bean.setIn_china(scenicDetailBean.getIn_china());
                bean.setLat(scenicDetailBean.getLat());
                bean.setLng(scenicDetailBean.getLng());
                bean.setName(scenicDetailBean.getName());
                bean.setIntro_pic_id(scenicDetailBean.getIntro_pic_id());
                Intent intent = new Intent(getApplicationContext(),
                        MapGuideActivity.class);
                intent.putExtra("OPENTYPE", 1);
                intent.putExtra("scenicDetailBean", bean);
                startActivity(intent);

            }
        });
        // The phone and website rows are shown only for non-empty values; with a null baseInfo
        // both rows keep their layout visibility.
        if (baseInfo != null) {
            if ((baseInfo.getTel() != null) && (!baseInfo.getTel().equals(""))) {
                tv_phone_number.setText(baseInfo.getTel());
                ll_phone.setVisibility(View.VISIBLE);
            } else {
                ll_phone.setVisibility(View.GONE);
            }
            if ((baseInfo.getWebsite() != null) && (!baseInfo.getWebsite().equals(""))) {
                tv_website.setText(baseInfo.getWebsite());
                ll_website.setVisibility(View.VISIBLE);
            } else {
                ll_website.setVisibility(View.GONE);

            }

        }
    }

    /**
     * 打开互动指引界面
     *
     * @param a
     */
    public static void open(Activity a, int scenicId, int buildingId, boolean isMuseum) {
        // The extra keys must match those read in onCreate; scenicId is stored as "parentId".
        Intent intent = new Intent(a, PlayNavigateActivity.class);
        intent.putExtra("parentId", scenicId);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("isMuseum", isMuseum);
        a.startActivity(intent);
    }


    /**
     * Binds all views and attaches the scroll listener; it runs before any data exists, so the
     * listener may fire while blurPicDir is still null.
     */
    private void init() {
        tv_route_name = (TextView) findViewById(R.id.tv_route_name);
        tv_website = (TextView) findViewById(R.id.tv_website);
        ll_website = (LinearLayout) findViewById(R.id.ll_website);
        ll_website.setOnClickListener(this);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(this);
        layout_route = (LinearLayout) findViewById(R.id.layout_route);
        layout_route.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.iv_actionbar_back);
        more = (ImageView) findViewById(R.id.iv_actionbar_more);
        actionTitle = (TextView) findViewById(R.id.tv_actionbar_title);
        title = (TextView) findViewById(R.id.tv_nav_title);
        recommendPlayTime = (TextView) findViewById(R.id.tv_recommend_time);
        ticketInfo = (TextView) findViewById(R.id.tv_ticket_info);
        busnessTime = (TextView) findViewById(R.id.tv_busness_time);
        trafficInfo = (TextView) findViewById(R.id.tv_traffic_info);
        location = (TextView) findViewById(R.id.tv_location);
        requestTrafficCard = (ImageView) findViewById(R.id.iv_request_traffic_info);
        roadCardPic = (ImageView) findViewById(R.id.iv_header);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_header_pic2 = (ImageView) findViewById(R.id.iv_header_pic2);
        roadCardMapPic = (MapView) findViewById(R.id.iv_location_pic);
        roadCardMapPicture = (ImageView) findViewById(R.id.iv_location_picture);
        play_scrollview = (RLScrollView) findViewById(R.id.play_scrollview);
        play_scrollview.setOnScrollListener(new RLScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Blur only changes within the first 200 dp of scroll. The level is the scroll
                // offset divided by 15 dp: at density 2, t = 95 px gives 95 / 30 = 3, so
                // blur_3.jpg is loaded. Past 200 dp the level stays at its last value.
                if (t < DisplayUtil.dip2px(activity, 200)) {
                    int mhhbb = t / DisplayUtil.dip2px(activity, 15);
                    // A new bitmap is decoded only when the level changes, so scrolling within one
                    // 15 dp band does no file reads.
                    if (mhhbb != headpicblur) {
                        headpicblur = mhhbb;
                        XLog.i("ycc", "headddd==mhhbb==" + headpicblur);
                        if (headpicblur > 0 && headpicblur < blurLevel) {
                            Bitmap bitmap = BitmapFactory.decodeFile(blurPicDir + "blur_" + headpicblur + ".jpg");
                            roadCardPic.setImageBitmap(bitmap);
                            iv_header_pic2.setImageBitmap(bitmap);
                        }
                    }
                    // Level 0 loads blur_0.jpg on each scroll event while the offset stays in the
                    // first band.
                    if (headpicblur == 0) {
                        XLog.i("ycc", "headddd==mhhbb==AAA");
                        Bitmap bitmap = BitmapFactory.decodeFile(blurPicDir + "blur_0.jpg");
                        roadCardPic.setImageBitmap(bitmap);
                        iv_header_pic2.setImageBitmap(bitmap);
                    }

                }

                //判断是否显示标题在左上角
                if (t > DisplayUtil.dip2px(activity, scrollImgTopHeight)) {
                    // The small header image appears only once the scroll passes
                    // scrollImgTopHeight dp, which is 127 dp by default.
                    roadCardPic.setVisibility(View.VISIBLE);
                } else {
                    roadCardPic.setVisibility(View.GONE);
                }
            }
        });
        audioPlayButton = (AudioPlayButton) findViewById(R.id.player);
        tips = (TextView) findViewById(R.id.tv_tips);
        backIv = (ImageView) findViewById(R.id.iv_exit);
        userGuide = (ImageView) findViewById(R.id.nav_user_guide);

        tv_route_name = (TextView) findViewById(R.id.tv_route_name);
        if (isFromMuseum)
            tv_route_name.setText("参观路线推荐");
        else
            tv_route_name.setText("游玩路线推荐");
    }

    /**
     * Dispatches all clicks by view id; the back arrow and the exit icon both close the page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_actionbar_back:
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_request_traffic_info:
                // Nothing happens until the detail has loaded.
                if (scenicDetailBean == null)
                    break;
                // Only the fields the directions page needs are copied into a new bean, including
                // the info object itself.
                ScenicDetailBean scenicDetailBean1 = new ScenicDetailBean();
                scenicDetailBean1.setName(scenicDetailBean.getName());
                scenicDetailBean1.setAddress(scenicDetailBean.getAddress());
                scenicDetailBean1.setEn_address(scenicDetailBean.getEn_address());
                scenicDetailBean1.setTh_address(scenicDetailBean.getTh_address());
                scenicDetailBean1.setIn_china(scenicDetailBean.getIn_china());
                scenicDetailBean1.setLat(scenicDetailBean.getLat());
                scenicDetailBean1.setLng(scenicDetailBean.getLng());
                scenicDetailBean1.setEn_name(scenicDetailBean.getEn_name());
                scenicDetailBean1.setTh_name(scenicDetailBean.getTh_name());
                scenicDetailBean1.setInfo(scenicDetailBean.getInfo());
                scenicDetailBean1.setIntro_pic_id(scenicDetailBean.getIntro_pic_id());
                Intent intent = new Intent(this, AskWayActivity.class);
                intent.putExtra("scenicBean", scenicDetailBean1);
                startActivity(intent);
                break;
            case R.id.layout_route:
                // The route row only shows a notice that routes are not available yet.
                Toast.makeText(activity, "路线正在建设，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            // The phone and website checks are repeated at click time since the rows may be tapped
            // before or without valid data.
            case R.id.ll_phone:
                ScenicInfoBean baseInfo;
                if (scenicDetailBean != null) {
                    baseInfo = scenicDetailBean.getInfo();
                    if (baseInfo != null && baseInfo.getTel() != null && !baseInfo.getTel().equals("")) {
                        call(baseInfo.getTel());
                    }
                }
                break;
            case R.id.ll_website:
                ScenicInfoBean baseInfo1;
                if (scenicDetailBean != null) {
                    baseInfo1 = scenicDetailBean.getInfo();
                    if (baseInfo1 != null && baseInfo1.getWebsite() != null && !baseInfo1.getWebsite().equals("")) {
                        openBrowser(baseInfo1.getWebsite());
                    }
                }
                break;
            case R.id.nav_user_guide:
                userGuide.setVisibility(View.GONE);
                break;

            // Starts the audio service with this spot's audio, image and id; type 1 is passed as
            // given.
            case R.id.player:
                Intent startIntent = new Intent(PlayNavigateActivity.this, AudioService.class);
                startIntent.putExtra("audio_url", audioBean.getAudio_url());
                startIntent.putExtra("image_url", scenicImg);
                startIntent.putExtra("scenic_id", scenicDetailBean.getId());
                startIntent.putExtra("type", 1);

                // From API 26 the service must be started as a foreground service when started
                // this way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(startIntent);
                } else {
                    activity.startService(startIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    private void call(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 打开浏览器
     *
     * @param url
     */
    private void openBrowser(String url) {
        // Exceptions while starting the browser, such as no app able to open the address, are
        // caught and only printed.
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    /**
     * Forwards resume to the MapView so the map restarts drawing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        roadCardMapPic.onResume();
    }

    /**
     * Forwards pause to the MapView so it stops drawing while hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        roadCardMapPic.onPause();
    }

    /**
     * The MapView is destroyed before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        roadCardMapPic.onDestroy();
        super.onDestroy();
    }
}
