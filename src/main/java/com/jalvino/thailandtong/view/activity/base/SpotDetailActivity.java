/*
 * Shows the detail page for one guided tour, identified by the string "id" extra. It loads a
 * GuiderBean through ScenicInfoManager and then fills the card, spot grids, download/unlock
 * button, audio bar, speed control and VR and map entries from it. refreshUI runs once data
 * arrives and sets the shared guiderBean and unlock fields that most refresh helpers read, so
 * their call order matters. Clicks go through one onClick switch to favouriting, sharing, VR,
 * playback, download or purchase. The onEventMainThread handlers feed download, unzip, login,
 * payment, audio and speed events back into the page; a login or a finished download restarts the
 * activity with its intent so the page reloads.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.jalvino.thailandtong.config.event.CheckScoreDialogEvent;
import com.jalvino.thailandtong.config.event.LockSpotClickEvent;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CenterPointBean;
import com.jalvino.thailandtong.model.bean.response.GoodInfo;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicInfoManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.SpotItemAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.jalvino.thailandtong.view.widget.customdialog.DownloadMuseumDialog;
import com.jalvino.thailandtong.view.widget.customdialog.DownloadProgressDialog;
import com.jalvino.thailandtong.view.widget.customdialog.HintDownloadDialog;
import com.jalvino.thailandtong.view.widget.customdialog.NearByDialog;
import com.jalvino.thailandtong.view.widget.layout.CardListItem;
import com.jalvino.thailandtong.view.widget.nearbyanimation.NearByAnimation;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.collect.CollectManager;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.eventbean.SpeedEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.AudioSpeedUtil;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.NoScrollRecyclerView;
import com.bratetra.basecomponet.common.view.widget.SpeedPopupWindow;
import com.bratetra.basecomponet.common.view.widget.switchbutton.SwitchButton;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.bean.UnzipBean;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements View.OnClickListener so every view registered with "this" in initView shares the
 * single onClick switch.
 */
public class SpotDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so anonymous listeners and dialogs can use this activity as their context.
     */
    private Activity activity;
    /**
     * The tour id as a string; nearly every path runs Integer.parseInt on it, so it must hold a
     * decimal integer.
     */
    String id = "";
    /**
     * Mirrors the sb_listen switch and decides whether the spot grid shows only must-listen
     * points.
     */
    private boolean isMustListenOn = false;
    /**
     * Full point list from the guide, kept so the must-listen switch can refilter the grid without
     * a new request.
     */
    List<BroadCastPointBean> broadCastPointBeans = new ArrayList<>();
    SwitchButton sb_listen;
    /**
     * Set when ScenicZipDao already has a zip record for this id, when a DownloadEvent for this id
     * arrives, or when the user confirms a download; it chooses the "downloading" label and
     * suppresses the download hint.
     */
    boolean downloading = false;
    SpotItemAdapter adapter_spots;
    SpotItemAdapter adapter_trials;
    CardListItem item_card;
    NearByDialog nearByDialog;
    DownloadMuseumDialog downloadMuseumDialog;
    PayManager payManager;
    private CollectManager collectManager;
    private boolean isCollected = false;
    private int collectType = CollectRequest.TYPE_SPOT_DETAIL;
    /**
     * Index into list_speed_text of the speed shown in tv_speed; initSpeed sets it through
     * List.indexOf, which gives -1 when the saved text is not in the array.
     */
    int current_index = 1;
    Float cur_speed = 1.0f;
    /**
     * Set to 10 by an activation click or 11 when a purchase needs login;
     * onEventMainThread(AccountInfoBean) passes it on as the "jump_type" extra of the restarted
     * activity.
     */
    int jump_type = 0;
    /**
     * The "jump_type" extra read at creation; dealLoginEvent acts on 10 or 11 and then resets it
     * to 0.
     */
    int jump_type_transfer = 0;
    int scenic_id_activate = 0;
    /**
     * isOfficial and is_museum_online are copied from guiderBean in initBarView and keep their
     * previous values when it is null; is_museum_online equal to "1" selects the museum layout.
     */
    int isOfficial;
    String is_museum_online;
    /**
     * Makes the first UnzipBean event dismiss an open loading dialog only once for this activity
     * instance.
     */
    private boolean myclose = false;


    /**
     * Extras are read before initView because checkDownloadInfo and initSpeed inside it already
     * use id; initListener must run before getSpotDetail because it creates the manager that call
     * uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_spot_detail);
        // Only on API levels 19 and 20 is the translucent status flag cleared; other versions keep
        // the window flags the theme gives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { //4.4 系统上取消半透明状态栏
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        id = getIntent().getStringExtra("id");
        showPayDialog = getIntent().getBooleanExtra("show_pay_dialog", false);
        jump_type_transfer = getIntent().getIntExtra("jump_type", 0);
        scenic_id_activate = getIntent().getIntExtra("scenic_id_activate", 0);

        // initView has to come first: initVRBtn at the end of onCreate and later refresh code use
        // the views it finds.
        initView();
        initListener();

        //添加UI测试数据
        addTestData();

        //加载真实数据
        getSpotDetail();

        initVRBtn();

    }

    /**
     * Renders the card once with a GuiderBean whose id is "-2", before the detail request answers;
     * onResume tests for that id so the pay dialog check waits until the loaded guide replaces it.
     * Exceptions are only printed.
     */
    private void addTestData() {
        try {
            GuiderBean bean = new GuiderBean();
            bean.setId("-2");
            this.guiderBean = bean;

            refreshDetailUI();//刷新热度、上下线等信息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // The manager is built with the parsed id; a null or non-numeric id throws here and stops
        // onCreate.
        manager = new ScenicInfoManager(this, Integer.parseInt(id));
        manager.setiSpot(new ScenicInfoManager.ISpot() {
            @Override
            public void onSuccess(GuiderBean bean) {
                guiderBean = bean;
                LoadingDialog.DDismiss();
                refreshUI();
            }
        });

        //收藏、取消收藏
        collectManager = new CollectManager(activity);
        // Both collect listeners only react to errors with a toast; on success nothing changes
        // because collect() already flipped isCollected and the icon before the request.
        collectManager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean response) {
            }

            @Override
            public void onError(String error) {
                ToastUtil.showLongToast(SpotDetailActivity.this, R.string.collect_failed);

            }

            @Override
            public void onCancel(String cancel) {

            }
        });
        collectManager.setCancelListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean response) {
            }

            @Override
            public void onError(String error) {
                ToastUtil.showLongToast(SpotDetailActivity.this, R.string.cancel_collect_failed);

            }

            @Override
            public void onCancel(String cancel) {

            }
        });
    }

    /**
     * Yellow icon when collected, white otherwise; refreshDetailUI calls it after reading has_fav
     * from the guide.
     */
    private void setCollectView() {
        if (isCollected) {
            iv_fav.setImageResource(R.mipmap.icon_fav_yellow);
        } else {
            iv_fav.setImageResource(R.mipmap.icon_fav_white);
        }
    }

    /**
     * One-shot: the flag is cleared first so later onResume calls do not reopen the dialog.
     * Without login it records jump_type 11 and stores the bean in the static tmpClickBean, so
     * after login the restarted page can show the pay dialog from dealLoginEvent.
     */
    private void checkShowPayDialog() {
        if (showPayDialog) {
            showPayDialog = false;
            ScenicDetailBean tmpBean = generateDetailBean();
            if (!checkLogin()) {
                jump_type = 11;
                if (tmpBean != null) {
                    tmpClickBean = tmpBean;
                }
                return;
            }
            if (tmpBean != null) {
                payManager.showPayDialog(tmpBean);
            }
        }
    }


    ImageView iv_vr;
    TextView tv_map_guide_top;

    /**
     * Shows the icon variant with the guide marker until the VR entry has been clicked once, which
     * onClick records in SharedPreference.
     */
    public void initVRBtn() {
        if (SharedPreference.isVRClicked_GUIDE(activity)) {
            iv_vr.setImageResource(R.mipmap.icon_vr_360);
        } else {
            iv_vr.setImageResource(R.mipmap.icon_vr_360_guide);
        }
    }

    /**
     * IV1 and IV2 are shared by both animations; IV3 belongs only to the nearby animation and IV4
     * only to the download animation.
     */
    private ImageView downloadAnimationIV1, downloadAnimationIV2, downloadAnimationIV3, downloadAnimationIV4;
    private NearByAnimation nearByAnimation;
    private NearByAnimation downloadAnimation;

    /**
     * Starts the detail request; the result comes back through the ISpot listener set in
     * initListener, which calls refreshUI.
     */
    private void getSpotDetail() {
        manager.getScenicDetail(Integer.parseInt(id));
    }

    RelativeLayout layout_mustlisten;

    ImageView iv_share, iv_fav;

    LinearLayout ll_trial_spots, ll_down_buy, ll_pic;

    NoScrollRecyclerView rv_trial;

    LinearLayout ll_ai;


    public AudioPlayButton audioPlayButton;//播放按钮
    public TextView audioTitle;

    LinearLayout ll_play_tools;


    ScenicInfoManager manager;

    /**
     * Binds the views and wires listeners before any data exists; widgets that depend on the guide
     * stay in their layout state until refreshUI.
     */
    private void initView() {

        payManager = new PayManager(activity);
        payManager.setClickListner(new PayManager.ClickListener() {
            @Override
            public void onActivateClick(int level) {
                jump_type = 10;
                scenic_id_activate = level;
            }
        });

        iv_vr = (ImageView) findViewById(R.id.iv_vr);
        downloadAnimationIV1 = (ImageView) findViewById(R.id.downloadAnimationIV1);
        downloadAnimationIV2 = (ImageView) findViewById(R.id.downloadAnimationIV2);
        downloadAnimationIV3 = (ImageView) findViewById(R.id.downloadAnimationIV3);
        downloadAnimationIV4 = (ImageView) findViewById(R.id.downloadAnimationIV4);

        tv_map_guide_top = (TextView) findViewById(R.id.tv_map_guide_top);
        tv_map_guide_top.setOnClickListener(this);

        layout_mustlisten = (RelativeLayout) findViewById(R.id.layout_mustlisten);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        iv_fav = (ImageView) findViewById(R.id.iv_fav);
        iv_fav.setOnClickListener(this);
        ll_trial_spots = (LinearLayout) findViewById(R.id.ll_trial_spots);
        ll_down_buy = (LinearLayout) findViewById(R.id.ll_down_buy);

        iv_down_buy = (ImageView) findViewById(R.id.iv_down_buy);
        tv_down_buy = (TextView) findViewById(R.id.tv_down_buy);
        ll_down_buy.setOnClickListener(this);


        rv_trial = (NoScrollRecyclerView) findViewById(R.id.rv_trial);


        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        ImageView iv_header = (ImageView) findViewById(R.id.iv_header);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        LinearLayout ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        LinearLayout ll_stars = (LinearLayout) findViewById(R.id.ll_stars);

        TextView tv_audio_count = (TextView) findViewById(R.id.tv_audio_count);

        TextView tv_listen_count = (TextView) findViewById(R.id.tv_listen_count);
        TextView tv_duration = (TextView) findViewById(R.id.tv_duration);

        TextView tv_play_time = (TextView) findViewById(R.id.tv_play_time);
        TextView tv_guider_name = (TextView) findViewById(R.id.tv_guider_name);

        TextView tv_guider_tag = (TextView) findViewById(R.id.tv_guider_tag);

        item_card = (CardListItem) findViewById(R.id.item_card);

        tv_all_spot = (TextView) findViewById(R.id.tv_all_spot);
        tv_spot_count = (TextView) findViewById(R.id.tv_spot_count);
        tv_only_listen = (TextView) findViewById(R.id.tv_only_listen);




        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        ll_pic.setOnClickListener(this);
        ll_ai = (LinearLayout) findViewById(R.id.ll_ai);
        sb_listen = (SwitchButton) findViewById(R.id.sb_listen);

        // Rebuilds the grid from broadCastPointBeans on each toggle; for example five points with
        // two marked isMustLis show two items when on and all five when off.
        sb_listen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    isMustListenOn = true;
                } else {
                    isMustListenOn = false;
                }
                if (guiderBean == null) return;
                List<BroadCastPointBean> list = new ArrayList<>();
                if (broadCastPointBeans != null) {
                    for (BroadCastPointBean spot : broadCastPointBeans) {
                        if (isMustListenOn) {
                            if (spot.isMustLis())
                                list.add(spot);
                        } else {
                            list.add(spot);

                        }
                    }
                }

                adapter_spots.setData(list);
                adapter_spots.notifyDataSetChanged();

            }
        });


        audioPlayButton = (AudioPlayButton) findViewById(R.id.iv_play_green);
        audioPlayButton.setOnClickListener(this);
        ll_play_tools = (LinearLayout) findViewById(R.id.ll_play_tools);
        ll_play_tools.setOnClickListener(this);
        audioTitle = (TextView) findViewById(R.id.tv_audio_title);


        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);


        ll_vr = (LinearLayout) findViewById(R.id.ll_vr);
        ll_vr.setOnClickListener(this);


        // Created before initDownloadProgress, whose toggle callback calls getZipData on it.
        smdownloadManager = new SmdownloadManager(activity);

        // checkDownloadInfo sets the downloading flag early; the two animation setups need the
        // image views found above.
        initDownloadProgress();
        checkDownloadInfo();
        initNearByAnim();
        initDownloadAnim();

        tv_speed = (TextView) findViewById(R.id.tv_speed);
        layout_speed = (FrameLayout) findViewById(R.id.layout_speed);
        layout_speed.setOnClickListener(this);
        // The speed texts must be loaded before initSpeed looks up the saved speed in them;
        // passing true also pushes that speed to AudioPlayManager.
        list_speed_text = getResources().getStringArray(R.array.popup_speed_texts);
        initSpeed(true);//初始化速度显示
    }

    TextView tv_all_spot, tv_spot_count, tv_only_listen;

    ImageView iv_down_buy;

    TextView tv_down_buy;
    //VR 全景入口
    LinearLayout ll_vr;


    /**
     * After the nearby animation finishes, the map-guide button swings for 700 ms; failures are
     * only printed.
     */
    private void initNearByAnim() {
        nearByAnimation = new NearByAnimation(downloadAnimationIV1, downloadAnimationIV2, downloadAnimationIV3);
        nearByAnimation.setInterfaceFunc(new NearByAnimation.InterfaceFunc() {
            @Override
            public void afterAnimation(String by) {
                try {
                    YoYo.with(Techniques.Swing)
                            .duration(700)
                            .playOn(findViewById(R.id.tv_map_guide_top));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern for the download animation, ending with a swing of the download/buy icon.
     */
    private void initDownloadAnim() {
        try {
            downloadAnimation = new NearByAnimation(downloadAnimationIV1, downloadAnimationIV2, downloadAnimationIV4);
            downloadAnimation.setInterfaceFunc(new NearByAnimation.InterfaceFunc() {
                @Override
                public void afterAnimation(String by) {
                    try {
                        YoYo.with(Techniques.Swing)
                                .duration(700)
                                .playOn(findViewById(R.id.iv_down_buy));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the intro audio of the guide and draws the play button and title in the given status;
     * any exception, such as a null intro point, is printed and leaves the bar as it was.
     */
    public void initPlayTool(int status) {
        try {
            BroadCastPointBean sptInfo = guiderBean.getIntro_broadcast_point();
            sptInfo.setFromGuider(true);
            ExplainAudioBean info = AudioPlayManager.getPreAudio_Guider(Integer.parseInt(id), 0, sptInfo, guiderBean);

            if (audioPlayButton != null) {
                audioPlayButton.initPlaying(AudioPlayButton.TYPE_DETAIL_BTN, info.getIconUrl());
                audioPlayButton.update(status, info.getIconUrl(), info.getPosition(), info.getDuration());
                String text = info.getName();
                audioTitle.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A stored zip record of type "scenic" for this id is taken as a download already started; a
     * null result leaves the flag false.
     */
    private void checkDownloadInfo() {
        ScenicZipDao.getInstance().queryByFileId("scenic", Integer.parseInt(id), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(ScenicZipInfo bean) {
                if (bean != null)
                    downloading = true;
            }
        });
    }

    /**
     * Three states: a file found by FileUtil.checkFile shows "downloaded"; otherwise an unlocked
     * guide shows download or downloading by the flag; otherwise the unlock icon and text.
     */
    private void refreshBuyUI() {


        if (FileUtil.checkFile(Integer.parseInt(id))) {
            iv_down_buy.setImageResource(R.mipmap.icon_downloaded_green);
            tv_down_buy.setText(getResources().getString(R.string.txt_downloaded));

        } else {
            boolean unlock = guiderBean != null && this.unlock;
            if (unlock) {
                iv_down_buy.setImageResource(R.mipmap.icon_download_new);
                if (downloading) {
                    tv_down_buy.setText(getResources().getString(R.string.txt_downloading));
                } else {
                    tv_down_buy.setText(getResources().getString(R.string.txt_download));
                }
            } else {
                iv_down_buy.setImageResource(R.mipmap.icon_unlock_new);
                tv_down_buy.setText(getResources().getString(R.string.txt_unlock));
            }
        }
    }

    /**
     * Opens FmHintActivity with from=7 only the first time, then saves the shown flag so later
     * visits skip it.
     */
    private void initScenicSpotHint() {
        if (!SharedPreference.isScenicSpotHintShowed(activity)) {
            Intent intent = new Intent(activity, FmHintActivity.class);
            intent.putExtra("from", 7);
            startActivity(intent);
            SharedPreference.saveScenicSpotHint(activity, true);
        }
    }

    /**
     * Museum counterpart of initScenicSpotHint, using from=9 and its own saved flag.
     */
    private void initMuseumSpotHint() {
        if (!SharedPreference.isMuseumSpotHintShowed(activity)) {
            Intent intent = new Intent(activity, FmHintActivity.class);
            intent.putExtra("from", 9);
            startActivity(intent);
            SharedPreference.saveMuseumSpotHint(activity, true);
        }
    }

    private SmdownloadManager smdownloadManager;

    /**
     * The progress dialog's toggle action asks the download manager to toggle the zip for this id.
     */
    private void initDownloadProgress() {
        mDownLoadProgressDialog = new DownloadProgressDialog(activity);
        mDownLoadProgressDialog.setDownloadInterface(new DownloadProgressDialog.DownloadInterface() {
            @Override
            public void toggleDownload() {
                smdownloadManager.getZipData("toggle", 0, Integer.parseInt(id));
            }
        });
    }

    /**
     * Map types 1 or 2 show the map-guide entry and an empty or null qj_url hides VR. Museum mode
     * hides the spot counts and shows the map picture and must-listen switch, with the AI entry
     * only when isOfficial is 1; tour mode does the reverse.
     */
    private void initBarView() {
        if (guiderBean != null) {
            isOfficial = guiderBean.getIs_official();
            is_museum_online = guiderBean.getIs_museum_online();
            if (guiderBean.getMap_type() == 1 || guiderBean.getMap_type() == 2) {
                tv_map_guide_top.setVisibility(View.VISIBLE);
            } else {
                tv_map_guide_top.setVisibility(View.GONE);
            }

            if (guiderBean.getQj_url() == null || guiderBean.getQj_url().equals("")) {
                //隐藏VR按钮
                ll_vr.setVisibility(View.GONE);
            } else {
                //显示VR按钮
                ll_vr.setVisibility(View.VISIBLE);
            }
        }
        if (is_museum_online != null && is_museum_online.equals("1")) {
            //博物馆模式
            tv_all_spot.setVisibility(View.GONE);
            tv_spot_count.setVisibility(View.GONE);
            ll_pic.setVisibility(View.VISIBLE);
            if (isOfficial == 1) {
                ll_ai.setVisibility(View.VISIBLE);
            } else {
                ll_ai.setVisibility(View.GONE);
            }
            tv_only_listen.setVisibility(View.VISIBLE);
            sb_listen.setVisibility(View.VISIBLE);
        } else {
            //景点模式

            tv_all_spot.setVisibility(View.VISIBLE);
            tv_spot_count.setVisibility(View.VISIBLE);
            ll_pic.setVisibility(View.GONE);

            ll_ai.setVisibility(View.GONE);


            tv_only_listen.setVisibility(View.GONE);
            sb_listen.setVisibility(View.GONE);
        }


    }


    /**
     * Shared page state: set by addTestData, replaced by the ISpot callback, cleared by
     * onNewIntent; most refresh helpers return early when it is null.
     */
    GuiderBean guiderBean;
    /**
     * Copied from guiderBean.isUnlock() in refreshUI; the buy button, trial grid, download hint
     * and onDownBuyClick all branch on it.
     */
    protected boolean unlock;

    private ImageView iv_exit;


    GridLayoutManager layoutManager;
    RecyclerView lv_hall_spot;
    String[] list_speed_text;


    FrameLayout layout_speed;
    TextView tv_speed;
    SpeedPopupWindow popupWindowSpeed;
    ShareInfoAll shareInfoAll;


    /**
     * unlock and share info are copied first because later steps read them. initHintDialog must
     * run before checkShowHintDownDialog, which shows that dialog, and before checkNearByDialog,
     * which only shows its dialog while a hint dialog exists and is not showing. dealLoginEvent
     * runs last so a post-login pay or activation dialog opens on a filled page.
     */
    private void refreshUI() {
        item_card.setVisibility(View.VISIBLE);
        layout_mustlisten.setVisibility(View.VISIBLE);
        ll_play_tools.setVisibility(View.VISIBLE);

        if (guiderBean != null) {
            unlock = guiderBean.isUnlock();
            shareInfoAll = guiderBean.getShare_info();

        }

        initBarView();
        refreshDetailUI();
        refreshSpotsUI();
        refreshBuyUI();
        initHintDialog();
        checkShowHintDownDialog();
        refreshAudioUI();
        checkShowPayDialog();

        // Picks the one-time hint by mode, using the value initBarView just copied.
        if (is_museum_online != null && is_museum_online.equals("1")) {
            initMuseumSpotHint();
        } else {
            initScenicSpotHint();
        }

        //非博物馆模式才检查附近弹窗
        if (is_museum_online == null || !is_museum_online.equals("1"))
            if (guiderBean != null && (guiderBean.getMap_type() == 1 || guiderBean.getMap_type() == 2))
                checkNearByDialog();
        dealLoginEvent();

    }

    /**
     * Puts the card in detail mode and hides its trial, list and map buttons; has_fav equal to 1
     * sets the collected state. Exceptions are silently dropped.
     */
    private void refreshDetailUI() {
        try {
            if (guiderBean != null) {
                item_card.setFromSpotDetail(true);
                item_card.setData(guiderBean);
                item_card.getLl_trial().setVisibility(View.GONE);
                item_card.getTv_list_guide().setVisibility(View.GONE);
                item_card.getTv_map_guide().setVisibility(View.GONE);

                if (guiderBean.getHas_fav() == 1) {
                    isCollected = true;
                } else {
                    isCollected = false;
                }
                setCollectView();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds both grids with new adapters on every refresh; exceptions are silently dropped.
     */
    private void refreshSpotsUI() {
        try {
            if (guiderBean != null) {
                //景点列表
                initRecyclerView();
                initTrialRecyclerView();  //试听项
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the bar in the pause state for the intro audio until an AudioEvent updates it.
     */
    private void refreshAudioUI() {
        if (guiderBean != null) {
            initPlayTool(AudioEvent.PLAY_PAUSE);
        }
    }

    /**
     * Without login the user is sent to LoginActivity; the AccountInfoBean event later restarts
     * this page.
     */
    private void onFavBtnClick() {
        if (id == null) return;
        if (!SmuserManager.isLogin()) {        //没有登录的情况下
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            collect();
        }
    }


    /**
     * Updates the flag, icon and success toast before sending the request, so the page shows the
     * new state at once; the listeners from initListener only toast on failure.
     */
    public void collect() {
        XLog.i("favtag0", "Gwoxlxlxs==" + isCollected);
        if (isCollected) {//如果已收藏
            ToastUtil.showLongToast(activity, R.string.cancel_collect_success);
            iv_fav.setImageResource(R.mipmap.icon_fav_white);
            isCollected = false;
            collectManager.cancelCollect(Integer.parseInt(id), collectType);
        } else {
            ToastUtil.showLongToast(activity, R.string.collect_success);
            iv_fav.setImageResource(R.mipmap.icon_fav_yellow);
            isCollected = true;
            collectManager.addCollect(Integer.parseInt(id), collectType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                back();
                break;
            case R.id.iv_fav://收藏
                onFavBtnClick();

                break;

            case R.id.ll_pic://地图图片
                // Opens the map picture only once the guide has loaded.
                if (guiderBean != null)
                    LayoutActivity.open(activity, guiderBean.getMap_pic());


                break;
            case R.id.tv_map_guide_top://点击地图板块
                ScenicDetailActivity.open(activity, Integer.parseInt(id), 0, false);
                break;


            case R.id.iv_share://分享
                // Sharing needs the share info copied in refreshUI, so the click is ignored until
                // then.
                if (shareInfoAll == null || guiderBean == null) return;
                ShareDialog dialog = new ShareDialog(activity, ShareDialog.SHARE_COLLECT_SPOT_DETAIL, "", "", "", "");
                if (!StringUtils.isEmpty(guiderBean.getShare_card_url()))
                    dialog.setShare_card_url(guiderBean.getShare_card_url());
                dialog.setShareInfoAll(shareInfoAll);
                dialog.setScenicId(Integer.parseInt(guiderBean.getId()));
                dialog.setCollectType(CollectRequest.TYPE_SPOT_DETAIL);
                dialog.show();

                break;
            case R.id.ll_vr:
                // The clicked flag is saved and the icon refreshed before the URL check, so the
                // marker disappears even when no VR URL exists.
                SharedPreference.setVRClicked_GUIDE(activity, true);
                initVRBtn();
                if (guiderBean == null || guiderBean.getQj_url() == null) return;
                WebActivity.open(activity, getResources().getString(R.string.str_yrall_all), guiderBean.getQj_url(), 0);
                break;
            case R.id.ll_play_tools://进入播放界面
                SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_GUIDER, Integer.parseInt(id), 0);


                break;
            case R.id.iv_play_green:   //播放收听
                // A null audio means no point is available, and a toast asks to pick one. The
                // parent id is set to the guide id so onEventMainThread(AudioEvent) matches later
                // play events back to this page.
                BroadCastPointBean sptInfo = guiderBean.getIntro_broadcast_point();
                ExplainAudioBean info = AudioPlayManager.getPreAudio_Guider(Integer.parseInt(id), 0, sptInfo, guiderBean);
                if (info == null) {
                    ToastUtil.showLongToast(activity, "请先选讲解点播放");
                    return;
                }
                audioPlayButton.update(AudioEvent.PLAY_LOADING, "", 0, 0);
                info.setParentId(Integer.parseInt(guiderBean.getId()));

                info.setBuildingId(0);
                AudioPlayManager.playAudio(this, info, "toggle");
                break;
            case R.id.ll_down_buy://下载或者解锁
                onDownBuyClick();
                break;

            case R.id.layout_speed:
                popup(v);
                break;
        }
    }

    /**
     * Shows the speed list with current_index marked; a selection closes the popup and goes to
     * onPopUpClick.
     */
    private void popup(View v) {
        List<String> map = Arrays.asList(list_speed_text);  //转换为list
        popupWindowSpeed = new SpeedPopupWindow(SpotDetailActivity.this, v, v, map, new SpeedPopupWindow.IListener() {
            @Override
            public void onClick(int position) {
                if (popupWindowSpeed != null) {
                    popupWindowSpeed.dismiss();
                }
                onPopUpClick(position);
            }
        }, current_index);
        popupWindowSpeed.show(SpeedPopupWindow.SPOT_DETAIL);
    }

    /**
     * Ignores the speed already selected. The number is the text before "X": an entry such as
     * "1.5X" has "X" at index 3, giving substring "1.5" and speed 1.5f, which is applied to
     * playback and saved under this id.
     */
    private void onPopUpClick(int position) {

        if (current_index == position) {
            return;
        }
        current_index = position;
        String content = list_speed_text[position];
        tv_speed.setText(content);
        int end = content.indexOf("X");
        Float speed = Float.parseFloat(content.substring(0, end));
        cur_speed = speed;
        AudioPlayManager.setSpeed(activity, speed, id);
        AudioSpeedUtil.saveSpeed(id + "", speed);

    }

    /**
     * Formats the saved speed as value plus "X", so 1.0f becomes "1.0X", and finds it in the speed
     * texts; setOnce true, used only at creation, also pushes the speed to the player.
     */
    private void initSpeed(boolean setOnce) {
        Float data = AudioSpeedUtil.getSpeed(id + "");
        String text = data + "X";
        List<String> map = Arrays.asList(list_speed_text);  //转换为list
        int index = map.indexOf(text);
        current_index = index;
        tv_speed.setText(text);
        cur_speed = data;
        if (setOnce)
            AudioPlayManager.setSpeed(activity, data, id);
    }


    /**
     * Appends the scenic name in parentheses when present, so a point "Intro" in "Museum" shows
     * "Intro(Museum)".
     */
    public void updatePlayTool(int status, ExplainAudioBean info) {
        if (audioPlayButton != null) {
            audioPlayButton.update(status, info.getIconUrl(), info.getPosition(), info.getDuration());
            String text = info.getName();
            if (info.getScenic_name() != null && !info.getScenic_name().equals(""))
                text = text + "(" + info.getScenic_name() + ")";
            audioTitle.setText(text);
        }

    }


    /**
     * Checks run in order: already downloaded, no network, then no guide, each stopping quietly or
     * with a toast. An unlocked guide resumes or starts the first zip of the first area; a locked
     * one goes through login and then the pay dialog.
     */
    public void onDownBuyClick() {

        if (FileUtil.checkFile(Integer.parseInt(id))) {
            ToastUtil.showLongToast(activity, R.string.downloaded);
            return;
        }
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        if (guiderBean != null)
            if (unlock) { //已解锁
                if (downloading) {
                    // With no progress recorded yet the first zip is requested again, then the
                    // progress dialog opens at the last known progress.
                    if (!(downloadProcess > 0)) { //还没有进度时重新发起下载
                        try {
                            smdownloadManager.downloadZip("download", guiderBean.getZip_info().getArea_zips().get(0).getZips().get(0));
                        } catch (Exception e) {
                        }
                    }
                    mDownLoadProgressDialog.show();
                    mDownLoadProgressDialog.setProgress(downloadProcess);
                } else { //没有下载过
                    try {
                        // Missing zip info throws while reading the first area's first zip, and
                        // the catch reports that the offline package could not be fetched.
                        downloadMuseumDialog
                                = new DownloadMuseumDialog(activity, guiderBean.getZip_info().getArea_zips().get(0).getZips().get(0), dialogListener);

                        downloadMuseumDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "离线包获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else { //还没解锁
                ScenicDetailBean tmpBean = generateDetailBean();
                if (!checkLogin()) {
                    jump_type = 11;
                    if (tmpBean != null) {
                        tmpClickBean = tmpBean;
                    }
                    return;
                }
                if (tmpBean != null) {
                    payManager.setGoods(tmpBean.getGoods());
                    payManager.showPayDialog(tmpBean);
                }
            }
    }

    /**
     * Last positive progress received for this id in onEventMainThread(DownloadEvent); zero means
     * none has arrived.
     */
    private float downloadProcess;

    protected DownloadProgressDialog mDownLoadProgressDialog;


    /**
     * Shared by DownloadMuseumDialog and HintDownloadDialog; confirming marks the download as
     * running and redraws the button at once.
     */
    SmdownloadManager.DialogInterface dialogListener = new SmdownloadManager.DialogInterface() {
        @Override
        public void confirm() {
            ToastUtil.showLongToast(activity, R.string.add_in_download_queue);
            downloading = true;
            refreshBuyUI();
        }

        @Override
        public void cancel() {
        }
    };


    /**
     * The trial grid appears only for a locked guide with at least one trial spot; inside that
     * branch unlock is false, so getSpotData always receives 0.
     */
    private void initTrialRecyclerView() {
        //数据显示试听界面
        ScenicDetailBean bean = new ScenicDetailBean();
        if (guiderBean != null) {
            bean.setId(Integer.parseInt(guiderBean.getId()));
            bean.setName(guiderBean.getName());

        }
        adapter_trials = new SpotItemAdapter(activity, bean);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_trial.setLayoutManager(layoutManager);
        rv_trial.setAdapter(adapter_trials);

        boolean unlock = this.unlock;
        if (unlock) {
            ll_trial_spots.setVisibility(View.GONE);
        } else {
            if (guiderBean.getTrial_spots() == null || guiderBean.getTrial_spots().size() <= 0
                    ) {
                ll_trial_spots.setVisibility(View.GONE);

            } else {
                ll_trial_spots.setVisibility(View.VISIBLE);
                adapter_trials.setData(manager.getSpotData(guiderBean.getTrial_spots(), unlock ? 1 : 0));
            }
        }
    }

    /**
     * Keeps the guide's point list in broadCastPointBeans so the must-listen switch can filter it;
     * the grid has three columns.
     */
    private void initRecyclerView() {
        lv_hall_spot = (RecyclerView) findViewById(R.id.lv_hall_spot);
        ScenicDetailBean bean = new ScenicDetailBean();
        if (guiderBean != null) {
            bean.setId(Integer.parseInt(guiderBean.getId()));
            bean.setName(guiderBean.getName());
        }
        adapter_spots = new SpotItemAdapter(this, bean);
        //RecyclerView事件监听
        layoutManager = new GridLayoutManager(this, 3);
        lv_hall_spot.setLayoutManager(layoutManager);
        lv_hall_spot.setAdapter(adapter_spots);
        lv_hall_spot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }

        });

        broadCastPointBeans = guiderBean.getBroadCastPointBeans();
        adapter_spots.setData(broadCastPointBeans);
    }


    /**
     * Only the id and pay flag are set, so a page opened here reads jump_type and
     * scenic_id_activate as 0.
     */
    public static void open(Activity activity, String id, boolean showPayDialog) {
        Intent intent = new Intent(activity, SpotDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("show_pay_dialog", showPayDialog);
        activity.startActivity(intent);
    }

    protected boolean showPayDialog;

    /**
     * A locked spot click takes the same login-then-pay path as the locked download button.
     */
    public void onEventMainThread(LockSpotClickEvent event) {
        ScenicDetailBean tmpBean = generateDetailBean();
        if (!checkLogin()) {
            jump_type = 11;
            if (tmpBean != null) {
                tmpClickBean = tmpBean;
            }
            return;
        }
        if (tmpBean != null) {
            payManager.setGoods(tmpBean.getGoods());
            payManager.showPayDialog(tmpBean);
        }

    }

    /**
     * Copies what PayManager needs from the guide, with the price only when product info exists;
     * returns null without a guide, which callers check before showing the pay dialog.
     */
    private ScenicDetailBean generateDetailBean() {
        ScenicDetailBean bean = new ScenicDetailBean();
        if (guiderBean != null) {
            bean.setId(Integer.parseInt(guiderBean.getId()));
            bean.setName(guiderBean.getName());
            bean.setBpots_cnt(guiderBean.getBpots_cnt());

            GoodInfo goodInfo = guiderBean.getProduct_info();
            if (goodInfo != null)
                bean.setPrice(goodInfo.getSell_price());
            bean.setIntro_pic_id(guiderBean.getIntro_pic_id());

            bean.setGoods(guiderBean.getGoods());

            return bean;
        }
        return null;
    }


    protected HintDownloadDialog hintDownloadDialog;


    /**
     * Built only when the guide has a first zip; any failure leaves the field as it was.
     * Cancelling starts the download animation that ends by swinging the download icon.
     */
    private void initHintDialog() {
        try {
            if (guiderBean != null) {
                hintDownloadDialog = new HintDownloadDialog(activity, 0, Integer.parseInt(id), guiderBean.getZip_info().getArea_zips().get(0).getZips().get(0),
                        dialogListener,
                        getResources().getString(R.string.hint_download_spot_download));

                hintDownloadDialog.setDialogInterface(new HintDownloadDialog.DialogInterface() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancel() {
                        downloadAnimationIV1.setVisibility(View.VISIBLE);
                        downloadAnimationIV2.setVisibility(View.VISIBLE);
                        downloadAnimation.startAnimation();
                    }
                });

            }
        } catch (Exception e) {
        }

    }

    /**
     * Events of type "cyrerix" return at once. Status 7 toasts the error code for any id. For this
     * id a positive progress is stored, the open dialog shows it on status 2 and completes on
     * status 5, and exactly 100 shows a blocking loading dialog for unpacking. Status 5 for any id
     * restarts the page with its intent.
     */
    @Override
    public void onEventMainThread(DownloadEvent event) {

        // Events whose file type is "cyrerix" belong to another download type and never touch this
        // page.
        if (event.getFileType().equals("cyrerix")) {
            return;
        }
        int status = event.getStatus();
        int scenicId = event.getId();
        float progressRate = event.getProgress();
        XLog.i("mainDown", "gaosldkdkd==111==" + new Gson().toJson(event));
        if (event.getStatus() == 7) {
            ToastUtil.showLongToast(activity, event.getScenicName() + "-下载异常-" + event.getErrorCode());
            return;
        }
        XLog.i("dltag", "gaosldkdkd==111==" + new Gson().toJson(event));
        if (scenicId == Integer.parseInt(id)) {
            downloading = true;
            if (progressRate > 0) {
                downloadProcess = progressRate;
                if (mDownLoadProgressDialog != null && mDownLoadProgressDialog.isShowing()) {
                    XLog.i("dltag", "gaosldkdkd==333==");
                    if (status == 2
                            ) {
                        XLog.i("dltag", "gaosldkdkd==444==");
                        mDownLoadProgressDialog.setProgress(progressRate);
                        XLog.i("dltag", "gaosldkdkd==555==");
                    }
                    if (status == 5)
                        mDownLoadProgressDialog.downloadComplete();

                    XLog.i("dltag", "gaosldkdkd==666==");
                }
                XLog.i("dltag", "gaosldkdkd==777==");
                if (progressRate == 100) {
                    LoadingDialog.setContentText(getResources().getString(R.string.dodata) + "...\n请不要退出");
                    LoadingDialog.DShow(activity);
                }
            }

        }
        if (status == 5
                ) {

            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }


    /**
     * The first unzip event of any id closes an open loading dialog once. For this id the text
     * shows current/total: 3/10 keeps the dialog shown and 10/10 dismisses it.
     */
    public void onEventMainThread(UnzipBean bean) {
        if (LoadingDialog.pd != null && LoadingDialog.pd.isShowing()) {
            if (!myclose) {
                myclose = true;
                LoadingDialog.DDismiss();
            }
        }
        if (bean.getScenicId() == Integer.parseInt(id)) {
            LoadingDialog.setContentText(getResources().getString(R.string.dodata) + "(" + bean.getCurrent() + "/" + bean.getTotal() + ")...\n请不要退出");
            if (bean.getCurrent() < bean.getTotal())
                LoadingDialog.DShow(activity);
            if (bean.getCurrent() == bean.getTotal())
                LoadingDialog.DDismiss();

        }

    }


    /**
     * After login the page restarts with its intent carrying jump_type and scenic_id_activate so
     * dealLoginEvent can continue. For 11 the show_pay_dialog extra is cleared so
     * checkShowPayDialog does not open a second pay dialog; when WebActivity.isActivity is set,
     * the page only finishes.
     */
    public void onEventMainThread(AccountInfoBean bean) {//接收登陆完成消息
        if (bean != null) {
            if (WebActivity.isActivity) {
                finish();
                return;
            }
            Intent intent = getIntent();
            intent.putExtra("jump_type", jump_type);
            intent.putExtra("scenic_id_activate", scenic_id_activate);
            if (jump_type == 11) {
                intent.putExtra("show_pay_dialog", false);
            }
            finish();
            startActivity(intent);
        }
    }

    /**
     * A successful payment closes this page.
     */
    public void onEventMainThread(OrderEvent orderEvent) {//支付完成后关闭页面
        if (orderEvent.getPay())
            finish();
    }


    /**
     * Only events whose parent id equals the guide id update the bar, which matches the parent id
     * set on play in onClick.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        int pid = audioEvent.getExplainAudioBean().getParentId();
        int bid = audioEvent.getExplainAudioBean().getBuildingId();
        int sid = audioEvent.getExplainAudioBean().getSpotId();
        if (guiderBean != null && pid == Integer.parseInt(guiderBean.getId()))
            updatePlayTool(audioEvent.getCode(), audioEvent.getExplainAudioBean());
    }


    //只在进入景点时显示下载对话框
    protected void checkShowHintDownDialog() {
        // The static list shared with ScenicDetailActivity records ids already prompted; when it
        // is null no prompt is shown. Otherwise the prompt appears once per id, only for an
        // unlocked guide that is neither downloaded nor downloading.
        if (ScenicDetailActivity.showedScenicList == null) return;
        if (FileUtil.checkFile(Integer.parseInt(id))) //已下载，不显示下载
            return;
        if (downloading) //正在下载，不显示下载
            return;
        boolean unlock = guiderBean != null && this.unlock;
        if (unlock) {//已解锁
            Boolean nobodyload = true;//尚未提示过该景点
            for (Integer scenicId : ScenicDetailActivity.showedScenicList) {
                if (scenicId == Integer.parseInt(id)) {
                    nobodyload = false;
                    break;
                }
            }
            if (nobodyload) {
                ScenicDetailActivity.showedScenicList.add(Integer.parseInt(id));//记为已提示

                if (hintDownloadDialog != null && !hintDownloadDialog.isShowing()) {
                    hintDownloadDialog.show(); //显示下载
                }
            }
        }
    }

    /**
     * Confirming opens the map page for this id; cancelling starts the nearby animation. The
     * dialog is shown only when isNearBy holds and a hint dialog exists and is not showing.
     */
    private void checkNearByDialog() {
        nearByDialog = new NearByDialog(activity);
        nearByDialog.setDialogInterface(new NearByDialog.DialogInterface() {
            @Override
            public void confirm() {
                ScenicDetailActivity.open(activity, Integer.parseInt(id), 0, false);
            }

            @Override
            public void cancel() {
                downloadAnimationIV1.setVisibility(View.VISIBLE);
                downloadAnimationIV2.setVisibility(View.VISIBLE);
                nearByAnimation.startAnimation();
            }
        });

        if (isNearBy()) {
            if (hintDownloadDialog != null && !hintDownloadDialog.isShowing()) {
                try {
                    nearByDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares the straight-line distance between the saved last location and the guide's centre
     * with its location_radius; for example a distance of 800 against a radius of 1000 gives true.
     * A missing centre or any exception gives false.
     */
    private boolean isNearBy() {
        boolean isnearBy = false;
        try {
            CenterPointBean point = guiderBean.getCenter_point();
            if (point != null) {
                double lat = point.getCenter_lat();
                double lng = point.getCenter_lng();
                double mylat = SharedPreference.getLocationLat();
                double mylng = SharedPreference.getLocationLng();
                LatLng mylatLng = new LatLng(mylat, mylng);
                LatLng sceniclatLng = new LatLng(lat, lng);
                float distance = AMapUtils.calculateLineDistance(mylatLng, sceniclatLng);
                if (distance < guiderBean.getCenter_point().getLocation_radius()) {
                    isnearBy = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isnearBy;
    }


    @Override
    protected void onResume() {
        super.onResume();
        pageAlive = true;
        // Skips the pay check while guiderBean still has id "-2", so it waits for the loaded
        // guide.
        if (guiderBean != null && !"-2".equals(guiderBean.getId()))
            checkShowPayDialog();

    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Posts CheckScoreDialogEvent before finishing, so subscribers get it whether the page closes
     * by button or back key.
     */
    private void back() {
        try {
            CheckScoreDialogEvent checkScoreEvent = new CheckScoreDialogEvent();
            EventBus.getDefault().post(checkScoreEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();

    }

    /**
     * Static so it survives the finish and restart around login; dealLoginEvent reads it for jump
     * type 11.
     */
    public static ScenicDetailBean tmpClickBean;


    public void onEventMainThread(SpeedEvent speedEvent) {
        // Resyncs the label when the speed for this id changes elsewhere; false avoids pushing the
        // speed back to the player.
        if (speedEvent.getId().equals(id + "") && speedEvent.getSpeed() != cur_speed) {
            initSpeed(false);
        }
    }


    /**
     * Type 10 opens the activation code dialog for scenic_id_activate; type 11 opens the pay
     * dialog for the stored bean unless MyDataManager's cache shows it already paid. The type is
     * reset to 0 so later refreshUI calls do not repeat it.
     */
    private void dealLoginEvent() {
        try {
            if (jump_type_transfer == 0) {
                return;
            }
            if (jump_type_transfer == 10) {
                DialogInputActivecode dialog = new DialogInputActivecode(activity);
                dialog.setScenicId(scenic_id_activate);
                dialog.show();
            } else if (jump_type_transfer == 11) {
                if (tmpClickBean != null && !new MyDataManager(activity).hasPayScenic_cacheData(tmpClickBean.getId() + "", false)) {
                    payManager.setGoods(tmpClickBean.getGoods());
                    payManager.showPayDialog(tmpClickBean);
                }
            }
            jump_type_transfer = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Message 99 reloads the guide; onNewIntent posts it with zero delay so the reload runs after
     * onNewIntent returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    getSpotDetail();

                    break;
            }
        }
    };


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so the getIntent calls below and later restarts use the new
        // extras.
        setIntent(intent);//must store the new intent unless getIntent() will return the old one
        super.onNewIntent(intent);
        // Clears the guide and shows a loading dialog that the ISpot callback dismisses when the
        // new id's data arrives.
        guiderBean = null;
        id = getIntent().getStringExtra("id");
        showPayDialog = getIntent().getBooleanExtra("show_pay_dialog", false);
        LoadingDialog.DShow(activity);

        Message message = Message.obtain();
        message.what = 99;
        handler.sendMessageDelayed(message, 0);

    }

    /**
     * Sends the user to LoginActivity with a toast when not logged in; callers return and rely on
     * the login event restart.
     */
    private boolean checkLogin() {
        boolean isLogin = SmuserManager.isLogin();
        if (!isLogin) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            startActivity(new Intent(activity, LoginActivity.class));
        }
        return isLogin;
    }


}
