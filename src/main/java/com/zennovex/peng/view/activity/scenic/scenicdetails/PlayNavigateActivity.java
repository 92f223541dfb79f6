/*
 * Shows a scenic spot's play and navigation page. onCreate reads parentId and buildingId from the
 * launching intent and asks ScenicDetailManager for the spot's detail. The callback goes through
 * setParam into scenicdataLoadFinish, which fills the text views, header image and audio button
 * state, and shows either a live AMap or a static map picture. scenicDetailBean is the shared
 * state set by setParam; click handlers and the map listener read it, so they act on real data
 * only after a load has succeeded. While the page scrolls, the header swaps in pre-blurred images
 * from blurPicDir, which is set only once loading finishes.
 */
package com.zennovex.peng.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.data.SPUtil;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.response.AudioBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicDetailResponseBean;
import com.zennovex.peng.model.bean.response.ScenicInfoBean;
import com.zennovex.peng.presenter.audio.AudioUtil;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.presenter.scenic.MapDetailManager;
import com.zennovex.peng.presenter.scenic.ScenicDetailManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.activity.scenic.AskWayActivity;
import com.zennovex.peng.view.widget.view.AudioPlayButton;
import com.zennovex.peng.view.widget.view.RLScrollView;

public class PlayNavigateActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    private MapDetailManager mapDetailManager;
    private ImageView backIv;
    private ImageView back, more, requestTrafficCard, roadCardPic, iv_header_pic2;
    private ImageView roadCardMapPicture,userGuide;
    private AMap aMap;
    private DisplayImageOptions options;
    private TextView actionTitle, title, recommendPlayTime, ticketInfo, busnessTime, trafficInfo;
    private TextView tv_title, location,tips;
    private MapView roadCardMapPic;
    private RLScrollView play_scrollview;
    private AudioBean audioBean;
    private Activity activity;
    private String blurPicDir;
    /**
     * Current blur step shown in the header, derived from the scroll offset; it starts at 0, the
     * unblurred image.
     */
    private int headpicblur = 0;
    /**
     * Exclusive upper bound for blur steps: only blur_1.jpg to blur_12.jpg are loaded when the
     * step changes.
     */
    private int blurLevel = 13;
    /**
     * Scroll offset in dp past which the compact header picture roadCardPic is shown.
     */
    private int scrollImgTopHeight = 127;
    /**
     * Both ids come from the launching intent and default to 0; buildingId is also compared with
     * the scenic id of the audio already playing.
     */
    private int parentId = 0;
    private int buildingId = 0;
    private AudioPlayButton audioPlayButton;
    private ScenicDetailBean scenicDetailBean;
    private String scenicImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.rectangle_loading)
                .showImageOnFail(R.mipmap.square_loading_failed)
                .build();
        setContentView(R.layout.activity_play_navigate);
        // init must follow setContentView because it looks up views in the inflated layout; the
        // MapView then receives the saved state through its own onCreate before it is used.
        init();
        roadCardMapPic.onCreate(savedInstanceState);
        back.setOnClickListener(this);
        more.setOnClickListener(this);
        roadCardPic.setOnClickListener(this);
        roadCardMapPic.setOnClickListener(this);
        requestTrafficCard.setOnClickListener(this);
        backIv.setOnClickListener(this);
        userGuide.setOnClickListener(this);
        // Missing extras fall back to 0; both ids are passed straight to the detail request.
        parentId = getIntent().getIntExtra("parentId", 0);
        buildingId = getIntent().getIntExtra("buildingId", 0);
        initScenicDetailManager();
        scenicDetailManager.getScenicDetail(parentId, buildingId);
    }
    private ScenicDetailManager scenicDetailManager;
    protected void initScenicDetailManager(){
        scenicDetailManager = new ScenicDetailManager(this);
        // The listener is the only way loaded data reaches the page, so every field filled from
        // the detail depends on this callback having fired.
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
                // Only a response with a result goes on; for anything else setParam dismisses the
                // dialog and shows the error toast.
                if( scenicDetailResponseBean!=null && scenicDetailResponseBean.getResult()!=null) {
                    scenicdataLoadFinish(scenicDetailResponseBean);
                } else {
                    setParam(scenicDetailResponseBean);
                }
            }
        });
    }
    private void setParam(ScenicDetailResponseBean scenicDetailResponseBean) {
        LoadingDialog.DDismiss();
        // pageAlive is not declared here and comes from the base class; when it is false the
        // response is dropped, scenicDetailBean stays null and scenicdataLoadFinish returns early,
        // while the dialog is still dismissed either way.
        if( pageAlive ) {
            // A result without a scenic object also counts as failure, so one error toast covers a
            // null response, a null result and a null scenic alike.
            if (scenicDetailResponseBean == null || scenicDetailResponseBean.getResult() == null || scenicDetailResponseBean.getResult().getScenic() == null) {
                ToastUtil.showLongToast(activity, R.string.load_data_error);
            } else {
                scenicPrice = scenicDetailResponseBean.getResult().getScenic().getPrice();
                scenicDetailBean = scenicDetailResponseBean.getResult().getScenic();
            }
        }
    }
    private void scenicdataLoadFinish(ScenicDetailResponseBean scenicDetailResponseBean) {
        setParam(scenicDetailResponseBean);
        // setParam leaves the bean null when the page is gone or the response lacks a scenic; in
        // that case nothing on the page is filled in.
        if (scenicDetailBean == null) {
            return;
        }
        // Per-spot folder under the app's external files area; the scroll listener reads
        // blur_N.jpg files from this same path, which is also handed to MapDetailManager. Example:
        // id 42 gives .../scenics/scenic/play_blurpic/42/.
        blurPicDir = activity.getExternalFilesDir("scenics") + "/scenic/play_blurpic/" + scenicDetailBean.getId() + "/";
        scenicImg = scenicDetailBean.getIntro_pic_id();
        mapDetailManager = new MapDetailManager(activity,scenicDetailBean);
        mapDetailManager.PlayNavigateTopPicture(blurPicDir);
        // getInfo is used below without a null check, so the detail is expected to carry an info
        // object.
        ScenicInfoBean scenicInfo = scenicDetailBean.getInfo();
        actionTitle.setText(scenicDetailBean.getName());
        title.setText(scenicDetailBean.getName() + getResources().getString(R.string.play_navigate));
        recommendPlayTime.setText(scenicInfo.getRecommend_play_time());
        ticketInfo.setText(scenicDetailBean.getPrice());
        busnessTime.setText(scenicInfo.getBusiness_time());
        trafficInfo.setText(scenicInfo.getTraffic_line());
        tv_title.setText(scenicDetailBean.getName());
        // The three address variants are stacked on separate lines with CRLF separators.
        location.setText(scenicDetailBean.getAddress() + "\r\n" + scenicDetailBean.getEn_address() + "\r\n" + scenicDetailBean.getTh_address());
        tips.setText(scenicInfo.getTips());
        //观察是否有引导操作
        if(SPUtil.getAppInformationPlayNavGuide(this)){
            userGuide.setVisibility(View.GONE);
        }else{
            userGuide.setVisibility(View.VISIBLE);
            SPUtil.saveAppInformationPlayNav(this,true);
        }
        audioBean = AudioUtil.getAudioBean(scenicDetailBean.getAudios(), scenicDetailBean.getId());
        // When the audio service is already playing audio whose scenic id equals buildingId,
        // initPlaying(2, scenicImg) is called so the button reflects the playback already in
        // progress.
        if (AudioService.mMediaPlayer != null && audioBean != null) {
            if (AudioService.mMediaPlayer.getScenic_id() == buildingId && AudioService.mMediaPlayer.isPlaying()) {
                audioPlayButton.initPlaying(2, scenicImg);
            }
        }
        if (scenicImg != null&&scenicImg.startsWith("file://")) {
            String tempdir = scenicImg.replace("file://", "");
            iv_header_pic2.setImageBitmap(BitmapFactory.decodeFile(tempdir));
        } else {
            ImageLoader.getInstance().displayImage(scenicImg, iv_header_pic2, DisplayImageOptionManager.getSquareImageOptions());
        }
        // Map type 1 shows the live AMap centred on the spot's coordinates; any other value falls
        // back to the static location picture.
        if(scenicDetailBean.getMap_type() == 1){
            roadCardMapPic.setVisibility(View.VISIBLE);
            roadCardMapPicture.setVisibility(View.GONE);
            // 地图对象初始化
            aMap = roadCardMapPic.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);// 设置不显示地图上放大缩小的按钮
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng())));
            //定制MarkerOption
            MarkerOptions markerOptions = new MarkerOptions()
                    .zIndex(1)
                    .title(scenicDetailBean.getName())
                    .position(new LatLng(scenicDetailBean.getLat(), scenicDetailBean.getLng()))
                    .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.layout_marker, null)));
            //设置锚点
            markerOptions.anchor(0.5f, 1.0f);
            // The anchor (0.5, 1.0) set above puts the bottom centre of the inflated marker view
            // on the coordinate, so the tip of the pin marks the spot.
            aMap.addMarker(markerOptions);
            // Tapping the live map opens WebActivity with open type 1 and the whole detail bean,
            // whereas tapping the static picture in onClick passes only the English name.
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Intent googleIntent = new Intent(PlayNavigateActivity.this, WebActivity.class);
                    googleIntent.putExtra("OPENTYPE", 1);
                    googleIntent.putExtra("scenicDetailBean", scenicDetailBean);
                    startActivity(googleIntent);
                }
            });
        }else{
            roadCardMapPic.setVisibility(View.GONE);
            roadCardMapPicture.setVisibility(View.VISIBLE);
        }
    }

    //打开此界面
    public static void open(Activity activity, int parentId, int buildingId) {
        // Static entry point: the two extras written here are the ones onCreate reads back.
        Intent intent = new Intent(activity, PlayNavigateActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("buildingId", buildingId);
        activity.startActivity(intent);
    }
    private void init() {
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
        tv_title= (TextView) findViewById(R.id.tv_title);
        iv_header_pic2=(ImageView) findViewById(R.id.iv_header_pic2);
        roadCardMapPic = (MapView) findViewById(R.id.iv_location_pic);
        roadCardMapPicture=(ImageView)findViewById(R.id.iv_location_picture);
        play_scrollview = (RLScrollView) findViewById(R.id.play_scrollview);
        play_scrollview.setOnScrollListener(new RLScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Below 200dp of scroll, the blur step is the offset divided by 15dp. Example at
                // density 2: 15dp is 30px, so y = 95 gives step 3 and loads blur_3.jpg, and y =
                // 399 gives step 13, which equals blurLevel and loads nothing.
                if (y < DisplayUtil.dip2px(activity, 200)) {//滚动最大高度
                    int newheadpicblur = y / (DisplayUtil.dip2px(activity, 15));
                    // A file is decoded only when the step changes, and only for steps 1 to 12;
                    // BitmapFactory.decodeFile returns null for a missing file, which clears both
                    // images.
                    if (newheadpicblur != headpicblur) {
                        headpicblur = newheadpicblur;
                        XLog.i("ycc", "headddd==mhhbb==" + headpicblur);
                        if (headpicblur > 0 && headpicblur < blurLevel) {
                            String dir_name = blurPicDir + "blur_" + headpicblur + ".jpg";
                            Bitmap bm = BitmapFactory.decodeFile(dir_name);
                            roadCardPic.setImageBitmap(bm);
                            iv_header_pic2.setImageBitmap(bm);
                        }
                    }
                    // Step 0 is checked outside the change test, so blur_0.jpg is decoded again on
                    // every scroll event within the first 15dp.
                    if (headpicblur == 0) {
                        XLog.i("ycc", "headddd==mhhbb==AAA");
                        String dir_name = blurPicDir + "blur_0.jpg";
                        Bitmap bm = BitmapFactory.decodeFile(dir_name);
                        roadCardPic.setImageBitmap(bm);
                        iv_header_pic2.setImageBitmap(bm);
                    }
                }
                // Independently of the blur, the compact header shows once the offset passes
                // scrollImgTopHeight (127dp) and hides again at or above that point.
                if (y > DisplayUtil.dip2px(activity, scrollImgTopHeight)) {
                    roadCardPic.setVisibility(View.VISIBLE);
                } else {
                    roadCardPic.setVisibility(View.GONE);
                }
            }
        });
        audioPlayButton = (AudioPlayButton) findViewById(R.id.player);
        tips=(TextView)findViewById(R.id.tv_tips);
        backIv = (ImageView) findViewById(R.id.iv_exit);
        userGuide=(ImageView)findViewById(R.id.nav_user_guide);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The exit icon and the action-bar back arrow both close the page.
            case R.id.iv_exit:
            case R.id.iv_actionbar_back:
                finish();
                break;
            case R.id.iv_request_traffic_info:
                // AskWayActivity receives the detail bean as loaded so far, which is null if the
                // detail has not arrived.
                Intent askIntent = new Intent(this, AskWayActivity.class);
                askIntent.putExtra("scenicBean", scenicDetailBean);
                startActivity(askIntent);
                break;
            case R.id.iv_location_pic:
            case R.id.iv_location_picture:
                XLog.i("ycc", "Gagaoaooa677");
                Intent googleIntent = new Intent(this, WebActivity.class);
                googleIntent.putExtra("OPENTYPE", 1);
                // The intent is built before this check, but nothing is started until the detail
                // has loaded; only the English name is passed on.
                if (scenicDetailBean == null) {
                    break;
                }
                googleIntent.putExtra("enName", scenicDetailBean.getEn_name());
                startActivity(googleIntent);
                break;
            case R.id.player:
                Intent audioService = new Intent(this, AudioService.class);
                audioService.putExtra("audio_url", audioBean.getAudio_url());
                audioService.putExtra("image_url", scenicImg);
                audioService.putExtra("scenic_id", scenicDetailBean.getId());
                audioService.putExtra("type", 1);
                startService(audioService);
                break;
            case R.id.nav_user_guide:
                // Tapping the overlay only hides it; the shown-once flag was already saved when
                // the detail loaded.
                userGuide.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView has the host's resume and pause forwarded to it so its rendering
        // follows the activity's lifecycle.
        roadCardMapPic.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        roadCardMapPic.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is torn down before the activity's own onDestroy runs.
        roadCardMapPic.onDestroy();
        super.onDestroy();
    }

}
