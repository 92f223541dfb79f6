/*
 * Shows one museum's detail page, using the numeric id from the launching intent: loads its detail
 * data, then fills a zoomable floor map with markers, a horizontal hall strip, and a three-column
 * sectioned grid of explanation points. A trial section is added when the package is neither paid
 * nor downloaded. Every way of choosing a hall (strip, popup, map marker, or scrolling the grid)
 * ends in onTagClick, which keeps cur_id, the strip, the grid position and the marker colours in
 * step. The must-listen switch and the search box each rebuild every hall's visible point list
 * from its full list, and spotCounts mirrors those sizes for the scroll maths. Purchase, offline
 * download and audio state arrive through the bottom button and EventBus onEventMainThread
 * handlers. Actions that need login store a jump type; when account info arrives the page restarts
 * itself with that type, and dealLoginEvent acts on it once data reloads.
 */
package com.jalvino.thailandtong.view.activity.museum;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.CheckScoreDialogEvent;
import com.jalvino.thailandtong.config.event.LockSpotClickEvent;
import com.jalvino.thailandtong.config.event.MarkerClickEvent;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.InsideScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.PlaneNavigateManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.presenter.view.Builder.NavigatePictureBuilder;
import com.jalvino.thailandtong.presenter.view.PlaneNavigetePicture;
import com.jalvino.thailandtong.view.activity.base.AiActivity;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.HallSelectAdapter;
import com.jalvino.thailandtong.view.adapter.section.SectionedSpanSizeLookup;
import com.jalvino.thailandtong.view.adapter.section.SpotEntityAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.jalvino.thailandtong.view.widget.customdialog.DownloadMuseumDialog;
import com.jalvino.thailandtong.view.widget.customdialog.DownloadProgressDialog;
import com.jalvino.thailandtong.view.widget.customdialog.HintDownloadDialog;
import com.jalvino.thailandtong.view.widget.item.SpaceItemDecoration;
import com.jalvino.thailandtong.view.widget.layout.FlowLayout;
import com.jalvino.thailandtong.view.widget.marker.BaseMarker;
import com.jalvino.thailandtong.view.widget.marker.OutDoorSpotMarker;
import com.jalvino.thailandtong.view.widget.subscaleview.SubsamplingScaleImageView;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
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
import com.bratetra.basecomponet.common.view.widget.SpeedPopupWindow;
import com.bratetra.basecomponet.common.view.widget.switchbutton.SwitchButton;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.bean.UnzipBean;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MuseumDetailActivity extends BaseActivity implements View.OnClickListener {
    ImageButton ivBtn_clear, ivBtn_search;
    /**
     * Scenic id as a string from the "id" extra; it is passed to Integer.parseInt throughout, so
     * it must be a decimal integer string or those calls throw.
     */
    String id = "";
    protected String scenicPrice;
    /**
     * Passed unchanged to NavigatePictureBuilder when the map layer is built.
     */
    protected boolean unlock = false;
    boolean isPicFullScreen = false;
    /**
     * When true, getSpotData keeps only points whose isMustLis() is true; the clear and cancel
     * search actions reset it to false.
     */
    private boolean isMustListenOn = false;
    SwitchButton sb_listen;
    TextView tv_choose_hall;
    LinearLayout layout_tags;
    ImageView iv_down, iv_more;
    private ImageView mBackIv;
    ImageView iv_share, iv_vr;
    private PopupWindow popupWindow, popupWindow_more;
    TextView count_spots;
    RelativeLayout mainContentWrapper, layout_mustlisten;
    FrameLayout layout_pic, layout_unfold, layout_speed;
    LinearLayout ll_down_buy, ll_play_tools, ll_ar, ll_vr;
    ImageView iv_down_buy;
    TextView tv_down_buy, tv_unfold;
    View popup_attach_view;
    private Activity activity;
    public PlaneNavigetePicture iNavigatePicture;
    RecyclerView rv_hall;
    HallSelectAdapter adapter;
    private TextView mTitle;
    String[] list_speed_text;
    TextView tv_speed;

    DownloadMuseumDialog downloadMuseumDialog;
    protected HintDownloadDialog hintDownloadDialog;
    /**
     * Set once a download is queued, reported by events, or found in ScenicZipDao; it makes the
     * buy button read "downloading" and suppresses the hint dialog.
     */
    boolean downloading = false;
    protected DownloadProgressDialog mDownLoadProgressDialog;
    int current_index = 1;//1代表1倍速率
    Float cur_speed = 1f;

    /**
     * Pending action to replay after login: 10 means enter an activation code, 11 means show the
     * pay dialog; it is written into the restart intent when account info arrives.
     */
    int jump_type = 0;
    /**
     * Jump type read back from the restart intent; dealLoginEvent acts on it once and then resets
     * it to 0.
     */
    int jump_type_transfer = 0;
    /**
     * Scenic id chosen for activation, carried across the restart together with jump_type 10.
     */
    int scenic_id_activate = 0;
    SpeedPopupWindow popupWindowSpeed;
    LinearLayout ll_found;
    AutoCompleteTextView autoCompleteTextView;

    /**
     * Id of the currently selected hall; 0 stands for the "全部" popup entry and is also the initial
     * value, so that entry starts highlighted.
     */
    int cur_id;
    GridLayoutManager layoutManager;
    /**
     * Signed pixel total of scrolling in the direction that would flip the toolbar state; it is
     * reset whenever the state flips.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    ScenicDetailBean scenicBean;
    MuseumManager manager;
    protected boolean showPayDialog;
    PayManager payManager;
    /**
     * Synthetic hall holding trial points, or null when dealTrialData skipped it; when present it
     * is section 0 of the grid.
     */
    InsideScenicBean trial_spots;
    private ObjectAnimator mAnimator;
    /**
     * Number of visible points per grid section, in grid order, with the trial section first when
     * present; the scroll listener and section offsets rely on this order.
     */
    int[] spotCounts;

    LinearLayout ll_search_inside;
    RecyclerView lv_hall_spot;
    SpotEntityAdapter adapter_spots;

    public TextView audioTitle;
    public AudioPlayButton audioPlayButton;
    /**
     * Static, so it is shared by every instance in the process: ids whose download hint has
     * already been shown, so each museum's hint appears at most once per process.
     */
    public static List<Integer> showedScenicList = new ArrayList<>();
    private SmdownloadManager smdownloadManager;
    /**
     * Last positive progress value reported for this package; while it is 0, tapping the buy
     * button re-requests the zip download.
     */
    private float downloadProcess;
    /**
     * Listener passed to the download confirmation dialogs: on confirm it marks the package as
     * downloading and redraws the buy button so the label changes.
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
     * Static flag set to 1 when error correction was tapped without login; the LoginEvent handler
     * then opens error correction and clears it, and onCreate clears it for each new page.
     */
    public static int jump_type_error = 0;
    /**
     * Ensures the UnzipBean handler dismisses an already-showing loading dialog only once per
     * activity instance.
     */
    private boolean myclose = false;
    /**
     * Message 99 triggers a reload; onNewIntent posts it so the fetch runs on the main looper
     * after the new extras are stored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 99) {
                getMuseumDetail();
            }
        }
    };
    private TextView tv_errorcorrection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jump_type_error = 0;
        XLog.e("museum_detail_oncreate", "museum_detail_oncreate");
        activity = this;
        setContentView(R.layout.activity_museum_detail);
        // This is the id that later code parses as an int.
        id = getIntent().getStringExtra("id");
        //是否需要弹框购买
        showPayDialog = getIntent().getBooleanExtra("show_pay_dialog", false);
        // Read back after a self-restart triggered by account info; see
        // onEventMainThread(AccountInfoBean).
        jump_type_transfer = getIntent().getIntExtra("jump_type", 0);
        scenic_id_activate = getIntent().getIntExtra("scenic_id_activate", 0);
        String rootpath = getExternalFilesDir("scenics") + "/scenic/online_map_pic/" + id + "/";
        // initView must run before any data arrives: it creates the adapters, download manager and
        // speed state that refreshUI and the event handlers use, and it reads the current id.
        initView();
        //初始化MuseumManager
        manager = new MuseumManager(this, Integer.parseInt(id));
        manager.setiMuseumDetail(new MuseumManager.IMuseumDetail() {
            @Override
            public void onSuccess(ScenicDetailBean data) {
                LoadingDialog.DDismiss();
                if (data != null) {
                    try {
                        TransformScenicbean transformScenicbean = new TransformScenicbean();
                        ActivateScenicBean bean = transformScenicbean.ScenicDetailBeanToActivate(data);
                        // Any failure while converting or saving history is swallowed so the page
                        // still renders.
                        recordHistory(bean);
                    } catch (Exception e) {
                    }
                    refreshUI(data);
                }
            }
        });
        // The loading dialog is closed in onSuccess; it is closed before the null check, so a null
        // result still removes it.
        LoadingDialog.DShow(activity);
        getMuseumDetail();
        initVRBtn();
    }

    /**
     * Keeps a most-recent-first list of at most 20 opened scenics in shared preferences. An entry
     * with the same id is removed first, so reopening moves it to the front; only when the list is
     * still full does the last, oldest entry get dropped. For example, a full list of 20 that
     * lacks this id loses index 19, the new bean goes to index 0, and the size stays 20.
     */
    public void recordHistory(ActivateScenicBean bean) {
        Object obj_saved = SharedPreference.getObject(activity, "recent_click_scenic");
        List<ActivateScenicBean> scenics;
        if (obj_saved == null) {
            scenics = new ArrayList<>();
        } else {
            scenics = (List<ActivateScenicBean>) obj_saved;
        }
        // Only the first match is removed, so one existing duplicate is handled per call.
        for (int i = 0; i < scenics.size(); i++) {
            if (scenics.get(i).getId() == bean.getId()) {
                scenics.remove(i);
                break;
            }
        }
        if (scenics.size() == 20) {
            scenics.remove(scenics.get(scenics.size() - 1));
        }
        scenics.add(0, bean);
        try {
            SharedPreference.saveObject(activity, scenics, "recent_click_scenic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the package as downloading when a stored zip record exists for this id.
     */
    private void checkDownloadInfo() {
        ScenicZipDao.getInstance().queryByFileId("scenic",
                Integer.parseInt(id), new ScenicZipDao.IGetScenicZipInfo() {
                    @Override
                    public void onSuccess(ScenicZipInfo bean) {
                        if (bean != null) {
                            downloading = true;
                        }
                    }
                });
    }

    /**
     * Order matters: the grid adapter must exist before refreshNaviBarUI fills it, and the trial
     * hall must exist before dealSpotData sizes spotCounts. Any exception in the chain is printed
     * and leaves the page partly drawn.
     */
    private void refreshUI(ScenicDetailBean data) {
        try {
            scenicBean = data;
            // A new adapter and layout manager are built on every refresh from the new data.
            initRecyclerView(data);
            if (data != null) {
                dealTrialData();
                dealSpotData();

                refreshDetailUI();
                refreshNaviBarUI();
                checkShowPayDialog();

                // Runs after the pay-dialog check so a replayed login action sees loaded data.
                dealLoginEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the trial section only when scenic data is present, the package is not downloaded, it
     * is not paid (has_pay other than 1), and trial spots are non-empty. Otherwise trial_spots
     * keeps its previous value, which is null on first load.
     */
    private void dealTrialData() {
        if (scenicBean == null || FileUtil.checkFile(Integer.parseInt(id))
                || scenicBean.getHas_pay() == 1 || scenicBean.getTrial_spots() == null ||
                scenicBean.getTrial_spots().size() <= 0) {
            return;
        }
        trial_spots = new InsideScenicBean();
        trial_spots.setName("试听讲解点");
        trial_spots.setTrialHall(true);
        trial_spots.setSpots(scenicBean.getTrial_spots());
        // Both the visible and full lists are set to the same list, so later filters start from
        // the complete trial set.
        List<BroadCastPointBean> broadCastPointBeans = manager.getSpotData(trial_spots, scenicBean);
        trial_spots.setBroadCastPointBeans(broadCastPointBeans);
        trial_spots.setBroadCastPointBeans_all(broadCastPointBeans);
    }

    /**
     * Shows the pay dialog at most once per true "show_pay_dialog" extra, because the flag is
     * cleared before anything else. Without login it records jump_type 11 so the action can be
     * replayed after the restart.
     */
    private void checkShowPayDialog() {
        if (showPayDialog) {
            showPayDialog = false;
            if (checkLogin()) {
                payManager.setGoods(scenicBean.getGoods());
                payManager.showPayDialog(scenicBean);
            } else {
                jump_type = 11;
            }
        }
    }

    /**
     * Rebuilds each real hall's visible list under the current must-listen filter and recomputes
     * spotCounts. The trial section's count is copied as is and not refiltered. With a trial hall
     * of 2 and halls of 3 and 5 points, spotCounts becomes [2, 3, 5].
     */
    private void dealSpotData() {
        if (scenicBean != null) {
            List<InsideScenicBean> inside_scenics = scenicBean.getInside_scenics();
            int num_inside_senices = inside_scenics.size();
            int bias = 0;
            if (trial_spots != null) {
                // The extra slot at index 0 keeps section numbering aligned with the grid, where
                // the trial section is shown first.
                spotCounts = new int[num_inside_senices + 1];
                spotCounts[0] = trial_spots.getBroadCastPointBeans().size();
                bias = 1;
            } else {
                spotCounts = new int[num_inside_senices];
            }

            for (int i = 0; i < num_inside_senices; i++) {
                InsideScenicBean bean = inside_scenics.get(i);
                List<BroadCastPointBean> broadCastPoints = getSpotData(bean);
                bean.setBroadCastPointBeans(broadCastPoints);
                // bias shifts each hall's count one slot right when the trial section occupies
                // slot 0.
                spotCounts[i + bias] = bean.getBroadCastPointBeans().size();
            }
        }
    }

    /**
     * 初始化下载进度框
     */
    private void initDownloadProgress() {
        // Built once in initView; the bar's toggle action asks the download manager to toggle this
        // package.
        mDownLoadProgressDialog = new DownloadProgressDialog(activity);
        mDownLoadProgressDialog.setDownloadInterface(new DownloadProgressDialog.DownloadInterface() {
            @Override
            public void toggleDownload() {
                smdownloadManager.getZipData("toggle", 0, Integer.parseInt(id));
            }
        });
    }

    /**
     * Filters the hall's full list, keeping order: with the must-listen switch on, only points
     * marked must-listen; otherwise every point. The hall's own lists are not changed here.
     */
    public List<BroadCastPointBean> getSpotData(InsideScenicBean bean) {
        List<BroadCastPointBean> broadCastPointBeans1 = new ArrayList<>();
        for (BroadCastPointBean bpb : bean.getBroadCastPointBeans_all()) {
            if (isMustListenOn) {
                if (bpb.isMustLis()) {
                    broadCastPointBeans1.add(bpb);
                }
            } else {
                broadCastPointBeans1.add(bpb);
            }
        }
        return broadCastPointBeans1;
    }

    /**
     * The spot-count text comes from the detail data, not from spotCounts, so filtering does not
     * change it.
     */
    private void refreshDetailUI() {
        if (scenicBean != null) {
            mTitle.setText(scenicBean.getName());
            count_spots.setText("共" + scenicBean.getBpots_cnt() + "个导览讲解点");
            refreshPlanePicUI(scenicBean);
            refreshAudioUI();
            refreshBuyUI();
            initHintDialog();
            checkShowHintDownDialog();
        }
    }

    /**
     * Checks in priority order: a local package shows "downloaded"; a paid package shows download
     * or downloading; anything else shows unlock.
     */
    private void refreshBuyUI() {
        if (FileUtil.checkFile(Integer.parseInt(id))) {
            iv_down_buy.setImageResource(R.mipmap.icon_downloaded_green);
            tv_down_buy.setText(getResources().getString(R.string.txt_downloaded));
            return;
        }
        // Assumes scenicBean is loaded, since this branch dereferences it; the dialog listener
        // calls this only after data has arrived.
        if (scenicBean.getHas_pay() == 1) {
            iv_down_buy.setImageResource(R.mipmap.icon_download_green);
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

    /**
     * Builds the floor-map layer inside mainContentWrapper and loads this museum's data into it;
     * refreshPicUI later reads markers from this layer.
     */
    private void refreshPlanePicUI(ScenicDetailBean scenicBean) {
        //该场馆的门票价格
        scenicPrice = scenicBean.getPrice();
        //获取图层
        iNavigatePicture = (PlaneNavigetePicture) NavigatePictureBuilder.getObj3(activity, Integer.parseInt(id), 0, mainContentWrapper,
                null, unlock, scenicPrice, null);
        //加载场馆数据到该图层
        iNavigatePicture.updateView_museum(scenicBean);
    }

    /**
     * 设置demo play布局
     */
    private void refreshAudioUI() {
        if (scenicBean == null) {
            return;
        }
        initPlayTool(AudioEvent.PLAY_PAUSE);
    }

    /**
     * @Description: 初始化播放按钮信息
     */
    public void initPlayTool(int code) {
        try {
            ExplainAudioBean explainAudioBean = AudioPlayManager.getIntroAudio_Museum(scenicBean.getIntro_broadcast_point(), scenicBean);
            if (audioPlayButton != null) {
                //初始化默认图片
                audioPlayButton.initPlaying(AudioPlayButton.TYPE_DETAIL_BTN, explainAudioBean.getIconUrl());
                audioPlayButton.update(code, explainAudioBean.getIconUrl(), explainAudioBean.getPosition(),
                        explainAudioBean.getDuration());
                String name = explainAudioBean.getName();
                audioTitle.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hall strip gets only the real halls, while the grid gets the trial section prepended,
     * matching the layout of spotCounts.
     */
    private void refreshNaviBarUI() {
        if (scenicBean == null) {
            return;
        }
        adapter.setHalls(scenicBean.getInside_scenics());
        adapter.notifyDataSetChanged();
        List<InsideScenicBean> inside_scenics = new ArrayList<>();
        inside_scenics.addAll(scenicBean.getInside_scenics());
        if (trial_spots != null) {
            inside_scenics.add(0, trial_spots);
        }
        adapter_spots.setData(inside_scenics);
        adapter_spots.notifyDataSetChanged();

        // The VR entry is hidden when the panorama URL is null or empty.
        if (scenicBean.getQj_url() == null || scenicBean.getQj_url().equals("")) {
            ll_vr.setVisibility(View.GONE);
        } else {
            ll_vr.setVisibility(View.VISIBLE);
        }
    }

    private void getMuseumDetail() {
        manager.loadScenicDataAsync(Integer.parseInt(id));
    }

    private void initView() {

        // The activation callback records jump_type 10 and the chosen scenic id so they survive
        // the restart that follows login.
        payManager = new PayManager(activity);
        payManager.setClickListner(new PayManager.ClickListener() {
            @Override
            public void onActivateClick(int scenic_id_activate) {
                jump_type = 10;
                MuseumDetailActivity.this.scenic_id_activate = scenic_id_activate;
            }
        });

        DisplayUtil.dip2px(activity, 30);

        iv_vr = (ImageView) findViewById(R.id.iv_vr);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);

        ll_vr = (LinearLayout) findViewById(R.id.ll_vr);
        ll_vr.setOnClickListener(this);
        //popupWindow弹框
        popup_attach_view = findViewById(R.id.popup_attach_view);

        //更多图标
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);

        tv_unfold = (TextView) findViewById(R.id.tv_unfold);

        //抬手 AR功能按钮
        ll_ar = (LinearLayout) findViewById(R.id.ll_ar);
        ll_ar.setOnClickListener(this);

        //左下角下载解锁按钮
        ll_down_buy = (LinearLayout) findViewById(R.id.ll_down_buy);
        iv_down_buy = (ImageView) findViewById(R.id.iv_down_buy);

        tv_down_buy = (TextView) findViewById(R.id.tv_down_buy);
        ll_down_buy.setOnClickListener(this);

        ll_play_tools = (LinearLayout) findViewById(R.id.ll_play_tools);
        ll_play_tools.setOnClickListener(this);

        // Toggling the switch refilters every hall and refreshes the grid; the trial section keeps
        // its full list.
        sb_listen = (SwitchButton) findViewById(R.id.sb_listen);
        //开关事件
        sb_listen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkButton, boolean isChecked) {
                if (isChecked) {
                    isMustListenOn = true;
                } else {
                    isMustListenOn = false;
                }

                dealSpotData();

                //展开列表数据发生改变
                if (adapter_spots != null) {
                    adapter_spots.notifyDataSetChanged();
                }
            }
        });
        //播放按钮
        audioPlayButton = (AudioPlayButton) findViewById(R.id.iv_play_green);
        audioPlayButton.setOnClickListener(this);
        //正在导览
        audioTitle = (TextView) findViewById(R.id.tv_audio_title);
        layout_mustlisten = (RelativeLayout) findViewById(R.id.layout_mustlisten);
        layout_pic = (FrameLayout) findViewById(R.id.layout_pic);
        layout_unfold = (FrameLayout) findViewById(R.id.layout_unfold);
        layout_unfold.setOnClickListener(this);

        //中间整合的组件
        mainContentWrapper = (RelativeLayout) findViewById(R.id.rl_main_content_wrapper);

        count_spots = (TextView) findViewById(R.id.count_spots);
        tv_choose_hall = (TextView) findViewById(R.id.tv_choose_hall);

        layout_tags = (LinearLayout) findViewById(R.id.layout_tags);
        //展开btn 默认状态为可以展开
        iv_down = (ImageView) findViewById(R.id.iv_down);
        // Each tap rebuilds the hall popup from the current data so its highlight reflects cur_id,
        // then swaps the strip for the "choose hall" label until the popup closes.
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow == null || !popupWindow.isShowing()) {
                    tv_choose_hall.setVisibility(View.VISIBLE);
                    rv_hall.setVisibility(View.INVISIBLE);
                }

                try {
                    // initPopupWindow dereferences scenicBean; before data loads it throws, the
                    // exception is ignored, and any earlier popup is shown instead.
                    initPopupWindow();
                } catch (Exception e) {
                }
                showPopupWindow(layout_tags);
                iv_down.setImageResource(R.mipmap.arrow_up_yellow);
            }
        });

        //返回按键
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        //展厅数据呈现列表
        rv_hall = (RecyclerView) findViewById(R.id.rv_hall);
        rv_hall.setFocusable(false);
        rv_hall.setHasFixedSize(true);
        rv_hall.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // 30 dp spacing between hall chips, converted to pixels for the current screen density.
        int peak_bias = DisplayUtil.dip2px(activity, 30);
        rv_hall.addItemDecoration(new SpaceItemDecoration(peak_bias));
        //hall adapter
        adapter = new HallSelectAdapter(activity);
        // Each chip's tag holds its hall id as text, which is parsed back to an int here.
        adapter.setOnItemClickListener(new HallSelectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TextView tv = (TextView) v;
                int id = Integer.parseInt(tv.getTag().toString());
                onTagClick(id, position, true);
            }
        });
        rv_hall.setAdapter(adapter);
        initPopupWindowMore();

        // Created before initDownloadProgress, whose toggle callback uses it.
        smdownloadManager = new SmdownloadManager(activity);
        initDownloadProgress();
        // The stored-download lookup runs before data loads, so refreshBuyUI and the hint check
        // can see downloading.
        checkDownloadInfo();

        ll_found = (LinearLayout) findViewById(R.id.ll_found);
        ll_search_inside = (LinearLayout) findViewById(R.id.ll_search_inside);
        ivBtn_search = (ImageButton) findViewById(R.id.ivBtn_search);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.et_content);
        ivBtn_clear = (ImageButton) findViewById(R.id.ivBtn_clear);
        ivBtn_search.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ivBtn_clear.setOnClickListener(this);
        // This watcher only shows or hides the clear button; a second watcher below runs the
        // search.
        autoCompleteTextView.addTextChangedListener(textWatcher);

        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed: it hides the keyboard, searches and refreshes;
                // other actions return false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchSpotData(autoCompleteTextView.getText().toString());
                    if (adapter_spots != null) {
                        adapter_spots.notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searching on every edit means clearing the text restores full lists, because
                // indexOf("") is 0 and every name matches.
                searchSpotData(s.toString());
                if (adapter_spots != null) {
                    adapter_spots.notifyDataSetChanged();
                }
            }
        });

        tv_errorcorrection = (TextView) findViewById(R.id.tv_errorcorrection);
        tv_errorcorrection.setOnClickListener(this);

        tv_speed = (TextView) findViewById(R.id.tv_speed);
        layout_speed = (FrameLayout) findViewById(R.id.layout_speed);
        layout_speed.setOnClickListener(this);
        // The speed labels must take the form of a number followed by "X", which onPopUpClick and
        // initSpeed rely on.
        list_speed_text = getResources().getStringArray(R.array.popup_speed_texts);
        // True applies the stored speed to playback as well as to the label.
        initSpeed(true);

    }

    /**
     * 搜索框的text监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // The clear button is visible only while the field holds at least one character.
            if (autoCompleteTextView.getEditableText().length() >= 1) {
                ivBtn_clear.setVisibility(View.VISIBLE);
            } else {
                ivBtn_clear.setVisibility(View.GONE);
            }
        }
    };

    private void initRecyclerView(ScenicDetailBean data) {
        lv_hall_spot = (RecyclerView) findViewById(R.id.lv_hall_spot);
        adapter_spots = new SpotEntityAdapter(activity, data);
        // Three columns; span sizes come from SectionedSpanSizeLookup over the same adapter.
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter_spots, layoutManager));
        lv_hall_spot.setLayoutManager(layoutManager);
        lv_hall_spot.setAdapter(adapter_spots);
        lv_hall_spot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Maps the first visible grid position to a section. The count treats every
                // section as one header slot plus its points. With spotCounts [3, 5, 2], section 0
                // covers positions 0 to 3 and section 1 covers 4 to 9; for firstVisible 6 the loop
                // ends with count 10 and i 1.
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int count = 0;
                int i = 0;
                for (i = 0; i < spotCounts.length; i++) {
                    count += spotCounts[i];
                    count++;
                    if (firstVisible < count) {
                        break;
                    }
                }
                // no section contains the first visible item: fall back to the first one
                if (i >= spotCounts.length) {
                    i = 0;
                }
                if (scenicBean != null) {
                    try {
                        // With a trial section present, grid section i is hall i-1, so the index
                        // is shifted down by one before looking up the hall.
                        if (trial_spots != null) {
                            i -= 1;
                        }
                        InsideScenicBean insideScenicBean = scenicBean.getInside_scenics().get(i);
                        // Position i+1 follows the popup numbering where 0 is "全部"; needScroll
                        // false keeps the grid where the user left it instead of snapping to the
                        // section start.
                        onTagClick(insideScenicBean.getId(), i + 1, false);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView rv_detail, int dx, int dy) {
                super.onScrolled(rv_detail, dx, dy);
                // Checks run before this call's dy is added. While visible, scrolls of 4, 4 and 4
                // px reach 12, and the next callback hides the bar; reversing direction then needs
                // more than 10 px the other way.
                if (scrolledDistance > 10 && controlsVisible) {
                    toolbarAnim(1);
                    controlsVisible = false;
                    scrolledDistance = 0;
                } else if (scrolledDistance < -10 && !controlsVisible) {
                    //往下滑动，显示toolbar
                    toolbarAnim(0);
                    controlsVisible = true;
                    scrolledDistance = 0;
                }
                // Only movement that pushes toward a state change accumulates; movement the other
                // way is ignored rather than subtracted.
                if (controlsVisible && dy > 0 || (!controlsVisible && dy < 0)) {
                    scrolledDistance += dy;
                }
            }
        });
    }


    /**
     * @param flag 0为展开，1为收缩
     */
    public void toolbarAnim(int flag) {
        // Each animation starts from the current translationY, so cancelling a running one and
        // starting the next continues from where the bar stopped.
        if (null != mAnimator && mAnimator.isRunning()) {
            mAnimator.cancel();// 在一个动画没有结束之前是不能让第二个执行的。所以需要进行取消之前的动画，再进行此次的动画。
        }
        // Flag 0 slides the must-listen bar back to 0; flag 1 moves it up by its own height, off
        // its slot.
        if (flag == 0) {
            XLog.e("tag", "手指下滑,》》》》》》》显示");
            mAnimator = ObjectAnimator.ofFloat(layout_mustlisten, "translationY", layout_mustlisten.getTranslationY(), 0);
        } else if (flag == 1) {
            XLog.e("tag", "手指上滑，》》》》》》》隐藏");
            mAnimator = ObjectAnimator.ofFloat(layout_mustlisten, "translationY", layout_mustlisten.getTranslationY(), -layout_mustlisten.getHeight());
        }
        mAnimator.start();
    }

    private void showPopupWindow(View view) {
        try {
            MuseumDetailActivity.showAsDropDown(popupWindow, view, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a popup below the anchor with the given offsets. From Android N upward it first sets
     * the popup height to the space between the anchor's visible bottom and the screen bottom.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920 px tall display with the anchor's visible bottom at 400 gives a
            // popup 1520 px tall.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }


    /**
     * Launches this page for a museum id; the id must be numeric text, and showPayDialog asks for
     * the pay dialog once data has loaded.
     */
    public static void open(Activity activity, String id, boolean showPayDialog) {
        Intent intent = new Intent(activity, MuseumDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("show_pay_dialog", showPayDialog);
        activity.startActivity(intent);
    }

    /**
     * @Description: 初始化PopupWindow
     */
    private void initPopupWindowMore() {
        View view = LayoutInflater.from(activity).inflate(R.layout.more_popup2, null);

        TextView tv_serial_play = (TextView) view.findViewById(R.id.tv_serial_play);
        TextView tv_voice = (TextView) view.findViewById(R.id.tv_voice);

        //连播
        tv_serial_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow_more != null) {
                    popupWindow_more.dismiss();
                }
                Toast.makeText(activity, "更多讲解风格录制中，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
        //有声线路
        tv_voice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow_more != null) {
                    popupWindow_more.dismiss();
                }
                Toast.makeText(activity, "更多讲解风格录制中，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Wraps content, and is focusable so outside taps and back dismiss it.
        popupWindow_more = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_more.setTouchable(true);
        popupWindow_more.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * @Description: 初始化PopupWindow
     */
    private void initPopupWindow() {
        // A fresh popup is built on each call, replacing the previous popupWindow reference.
        View view = LayoutInflater.from(activity).inflate(R.layout.select_hall_popup, null);//获取你popupWindow的布局文件

        LinearLayout main_layout = (LinearLayout) view.findViewById(R.id.main_layout);
        setPopupView(scenicBean.getInside_scenics(), main_layout);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The full-screen content view lets taps outside the chips reach the root listener, which
        // dismisses the popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // Closing the popup restores the strip, hides the label and resets the arrow, undoing the
        // iv_down click.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //将收起按钮隐藏，将选择展厅文字呈现
                tv_choose_hall.setVisibility(View.GONE);
                //将选择展厅按钮显示
                rv_hall.setVisibility(View.VISIBLE);

                //上滑view还原初始状态，隐藏按钮还原初始状态
                iv_down.setImageResource(R.mipmap.arrow_down_yellow);
            }
        });
    }

    /**
     * Position 0 is the "全部" entry with id 0, and halls follow from 1, so a chip's position minus
     * one is the hall index used by scrollToPositon.
     */
    private void setPopupView(List<InsideScenicBean> inside_scenics, LinearLayout main_layout) {
        FlowLayout fl = new FlowLayout(activity);
        fl.setVerticalSpacing(DisplayUtil.dip2px(MyApplication.getContext(), 7));

        int position = 0;
        //全部选项的默认处理
        setPopupTV("全部", 0, fl, position);
        position += 1;
        for (InsideScenicBean bean : inside_scenics) {
            setPopupTV(bean.getName(), bean.getId(), fl, position);
            position++;
        }
        main_layout.addView(fl);
    }


    TextView tv_cancel;

    /**
     * Adds one chip; the one whose id equals cur_id is drawn in the primary colour.
     */
    private void setPopupTV(String text, int scenic_id, ViewGroup group, int position) {
        int padding = DisplayUtil.dip2px(activity, 5);
        final TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        if (cur_id == scenic_id) {
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tv.setTextColor(getResources().getColor(R.color.text_color_4f));
        }
        tv.setPadding(padding, padding, padding, padding);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // scenic_id and position are captured per chip, so every chip selects its own hall
                // and then closes the popup.
                onTagClick(scenic_id, position, true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        group.addView(tv);
    }

    /**
     * @Description: 单击后的处理(点击Tag)
     */
    private void onTagClick(int id, int position, boolean needScroll) {
        // Entry point for every hall selection. position uses the scheme where 0 is "全部" and hall
        // k is k+1.
        XLog.e("onTagClick", position + "");
        // Reselecting the current hall does nothing, so repeated scroll callbacks within one
        // section cause no redraw.
        if (cur_id != id) {
            XLog.e("onTagClick", cur_id + "onTagClick" + id);
            cur_id = id;
            adapter.setCur_id(cur_id);
            adapter.notifyDataSetChanged();
            int parentWidth = rv_hall.getWidth() / 2;
            // Scrolls the hall strip to the same position index.
            rv_hall.scrollToPosition(position);
            if (needScroll) {
                // Converts to the hall index: "全部" becomes -1, which scrollToPositon treats as the
                // top of the grid.
                int real = position - 1;
                try {
                    scrollToPositon(real);
                } catch (Exception e) {

                }
            }
            // Runs after cur_id is updated, so the map highlights the new hall.
            refreshPicUI();
        }
    }

    /**
     * Nothing happens until the map layer exists, that is, until data has loaded once.
     */
    private void refreshPicUI() {
        if (iNavigatePicture == null) {
            return;
        }
        PlaneNavigateManager planeNavigateManager = (PlaneNavigateManager) iNavigatePicture.getPlaneNavigateManager();
        List<BaseMarker> markers = planeNavigateManager.subScaleImageView.getMarkers();
        // Every marker is treated as an OutDoorSpotMarker. The marker whose spot id equals cur_id
        // is centred and turned blue, and the rest turn green; with cur_id 0 no marker matches
        // unless a spot has id 0.
        for (int i = 0; i < markers.size(); i++) {
            OutDoorSpotMarker marker = (OutDoorSpotMarker) markers.get(i);
            if (marker.getScenicSpotsBean().getId() == cur_id) {
                play(planeNavigateManager.subScaleImageView, marker);
                // Redraws the map 280 ms later, after the 180 ms centring animation started in
                // play.
                planeNavigateManager.subScaleImageView.delayRefresh(280);
                marker.setIconBlue();
            } else {
                marker.setIconGreen();
            }
        }
    }

    /**
     * 将地图中心移动到选中的标记
     */
    private void play(final SubsamplingScaleImageView view, final OutDoorSpotMarker bean) {
        Random random = new Random();
        // Does nothing before the image has loaded; otherwise the view pans its centre to the
        // marker's x and y over 180 ms.
        if (view.isReady()) {
            view.getMaxScale();
            view.getMinScale();
            SubsamplingScaleImageView.AnimationBuilder builder = view.animateCenter(new PointF(bean.getX(), bean.getY()));
            builder.withDuration(180);
            builder.start();
        }
    }

    /**
     * 滑动listview关联刷新tag
     */
    private void scrollToPositon(int position) {
        // position is a hall index; negative means "全部" and goes to the top. The target is the
        // first grid slot of that hall's section, counting one header slot plus points for every
        // earlier section.
        if (position >= 0) {
            int real = 0;
            // Example: trial section of 2 points and halls of 3 and 5 points; hall 1 starts at
            // (3+1)+(2+1) = 7. Hall 0 starts at 3, right after the trial section.
            if (position > 0) {
                List<InsideScenicBean> insideScenicBeans = scenicBean.getInside_scenics();
                int i = 0;
                for (i = 0; i < position; i++) {
                    real += insideScenicBeans.get(i).getBroadCastPointBeans().size() + 1;
                }
                // The trial section comes before all halls, so its length is added for any hall
                // index.
                if (trial_spots != null) {
                    real += trial_spots.getBroadCastPointBeans().size() + 1;
                }
                layoutManager.scrollToPositionWithOffset(real, 0);
            } else {
                if (trial_spots != null) {
                    real += trial_spots.getBroadCastPointBeans().size() + 1;
                }
                layoutManager.scrollToPositionWithOffset(real, 0);
            }

        } else {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing also switches the must-listen filter off and refilters, so every hall shows
            // its full list again.
            case R.id.ivBtn_clear:
                autoCompleteTextView.setText("");
                isMustListenOn = false;
                dealSpotData();
                if (adapter_spots != null) {
                    adapter_spots.notifyDataSetChanged();
                }
                break;
            // Swaps the search icon row for the search field with opposite slide-and-fade
            // animations.
            case R.id.ivBtn_search:
                ivGoneRight();
                ll_search_inside.setVisibility(View.VISIBLE);
                ivVisibilityLeft();
                break;
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_more:
                showPopupWindowMore(popup_attach_view);
                break;

            // The button shows loading before the null check on audioBean, so a null result
            // returns with the button left in that state.
            case R.id.iv_play_green:
                if (scenicBean == null) {
                    return;
                }
                BroadCastPointBean introBean = scenicBean.getIntro_broadcast_point();
                introBean.setIs_museum_online("1");
                ExplainAudioBean audioBean = AudioPlayManager.getPreAudio_Museum(scenicBean.getId(), 0, introBean, scenicBean);
                audioPlayButton.update(AudioEvent.PLAY_LOADING, "", 0, 0);
                if (audioBean == null) {
                    return;
                }
                audioBean.setParentId(scenicBean.getId());
                audioBean.setBuildingId(0);
                audioBean.setIs_museum_online("1");
                // The bean is tagged with this museum's id as parent and building 0; AudioEvent
                // handling later matches on that parent id to update this page.
                AudioPlayManager.playAudio(this, audioBean, "toggle");
                break;
            case R.id.iv_share:
                if (scenicBean != null) {
                    ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                    shareDialog.setShareInfoAll(scenicBean.getShare_info());
                    shareDialog.show();
                }
                break;
            case R.id.layout_speed:
                popup(v);
                break;
            // Toggles the map between full screen and the 150 dp half height; the flag is flipped
            // after the layout change.
            case R.id.layout_unfold:
                if (isPicFullScreen) {
                    setPicHalfScreen();
                    isPicFullScreen = false;
                } else {
                    setPicFullScreen();
                    isPicFullScreen = true;
                }
                break;
            case R.id.ll_ar:
                try {
                    onARBtnClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Download, progress or purchase, depending on local package, payment and download
            // state; see onDownBuyClick.
            case R.id.ll_down_buy:
                onDownBuyClick();
                break;

            case R.id.ll_play_tools:
                SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_MUSEUM_DETAIL, Integer.parseInt(id),
                        0);
                break;
            // Records the click before refreshing the icon, so the red-dot variant disappears at
            // once even when no panorama URL is set.
            case R.id.ll_vr:
                SharedPreference.setVRClicked_MuseumDetail(activity, true);
                initVRBtn();
                if (scenicBean != null && scenicBean.getQj_url() != null) {
                    WebActivity.open(activity, scenicBean.getName() + getResources().getString(R.string.str_yrall_all),
                            scenicBean.getQj_url(), 0);
                }
                break;
            // Cancelling search restores the icon row, empties the field and resets the
            // must-listen filter, so every hall again shows its full list.
            case R.id.tv_cancel:
                ivGoneLeft();
                ll_search_inside.setVisibility(View.GONE);
                ll_found.setVisibility(View.VISIBLE);
                ivVisibilityRight();
                autoCompleteTextView.setText("");
                isMustListenOn = false;
                dealSpotData();
                if (adapter_spots != null) {
                    adapter_spots.notifyDataSetChanged();
                }
                break;
            case R.id.tv_errorcorrection:
                if (scenicBean == null) {
                    return;
                } else {
                    // Without login, jump_type_error is set so the LoginEvent handler opens error
                    // correction after the user signs in.
                    if (!SmuserManager.isLogin()) {
                        ToastUtil.showLongToast(activity, R.string.please_login_first);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        jump_type_error = 1;
                        return;
                    }
                    ErrorCorrectionActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(),
                            "1", "");
                }
                break;
        }
    }

    /**
     * Builds a new speed popup on every tap, highlighting current_index.
     */
    private void popup(View anchor) {
        List<String> texts = Arrays.asList(list_speed_text);
        popupWindowSpeed = new SpeedPopupWindow(this, anchor, anchor, texts, new SpeedPopupWindow.IListener() {
            @Override
            public void onClick(int position) {
                if (popupWindowSpeed != null) {
                    popupWindowSpeed.dismiss();
                }
                onPopUpClick(position);
            }
        }, current_index);
        popupWindowSpeed.show(SpeedPopupWindow.MUSEUM_DETAIL);
    }

    /**
     * Selecting the speed already in use does nothing.
     */
    private void onPopUpClick(int position) {
        if (current_index == position) {
            return;
        }
        current_index = position;
        String text = list_speed_text[position];
        tv_speed.setText(text);
        // The number before "X" is parsed; a label "1.5X" would give 1.5. It is applied to
        // playback for this id and stored under the same id.
        Float speed = Float.parseFloat(text.substring(0, text.indexOf("X")));
        cur_speed = speed;
        AudioPlayManager.setSpeed(activity, speed, id);
        AudioSpeedUtil.saveSpeed(id + "", speed);
    }

    /**
     * Reads the stored speed for this id and rebuilds its label from Float's text form, so 1.0
     * becomes "1.0X". current_index is found by exact text match and is -1 when no label matches.
     */
    private void initSpeed(boolean needSet) {
        Float speed = AudioSpeedUtil.getSpeed(id + "");
        String text = speed + "X";
        List<String> texts = Arrays.asList(list_speed_text);
        current_index = texts.indexOf(text);
        tv_speed.setText(text);
        cur_speed = speed;
        if (needSet) {
            AudioPlayManager.setSpeed(activity, speed, id);
        }

    }

    private void onARBtnClick() {
        if (scenicBean != null) {
            // Reads three string flags on this bean; it must be non-null for this path.
            MuseumBean bean = scenicBean.getCyrerix_info();

            // When Cyrerix is unavailable, OCR-code scanning is tried before plain OCR, passing
            // "where" 4 or 5. When Cyrerix is available, "where" is 0. If the AI screen is already
            // open, this page closes to return to it instead of opening a second one.
            if (bean.getIs_cyrerix_available().equals("0")) {
                /**ar扫码优先*/
                if (bean.getIs_ocr_code_available().equals("1")) {
                    if (!Constants.isInAIActiivty) {
                        Intent intent = new Intent(activity, AiActivity.class);
                        intent.putExtra("scenic_id", "0");
                        intent.putExtra("scenic_name", "");
                        intent.putExtra("where", 4);
                        intent.putExtra("bean", scenicBean.getCyrerix_info());
                        activity.startActivity(intent);
                    } else {
                        finish();
                    }
                } else if (bean.getIs_ocr_available().equals("1")) {
                    if (!Constants.isInAIActiivty) {
                        Intent intent = new Intent(activity, AiActivity.class);
                        intent.putExtra("scenic_id", "0");
                        intent.putExtra("scenic_name", "");
                        intent.putExtra("where", 5);
                        intent.putExtra("bean", scenicBean.getCyrerix_info());
                        activity.startActivity(intent);
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(activity, R.string.txt_museum_no_ar, Toast.LENGTH_SHORT).show();
                }
            } else {
                /**Kudan优先*/
                if (scenicBean.getCyrerix_info() != null) {
                    if (!Constants.isInAIActiivty) {
                        Intent intent = new Intent(activity, AiActivity.class);
                        intent.putExtra("scenic_id", "0");
                        intent.putExtra("scenic_name", "");
                        intent.putExtra("where", 0);
                        intent.putExtra("bean", scenicBean.getCyrerix_info());
                        activity.startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }


        }
    }

    /**
     * Resets the height to wrap content before each display.
     */
    private void showPopupWindowMore(View anchor) {
        popupWindow_more.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        MuseumDetailActivity.showAsDropDownMore(popupWindow_more, anchor, 0, 0);
    }

    /**
     * Both branches show the popup below the anchor with the given offsets; unlike showAsDropDown,
     * the height is left unchanged.
     */
    public static void showAsDropDownMore(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * @Description: 地图全屏
     */
    private void setPicFullScreen() {
        // Full screen makes the map container match its parent; refreshPicUI then recentres on the
        // selected hall's marker in the new size.
        ViewGroup.LayoutParams param = layout_pic.getLayoutParams();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;

        layout_pic.setLayoutParams(param);
        refreshPicUI();
        tv_unfold.setText("收起");
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_unfold.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * @Description: 地图半屏
     */
    private void setPicHalfScreen() {
        ViewGroup.LayoutParams param = layout_pic.getLayoutParams();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Half screen is 150 dp tall, converted to pixels for the current display.
        param.height = DisplayUtil.dip2px(this, 150);
        layout_pic.setLayoutParams(param);
        refreshPicUI();
        tv_unfold.setText("展开");
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_unfold.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The increment converts the marker's position into the scheme onTagClick expects, which
     * subtracts one before scrolling the grid; needScroll true brings the matching section into
     * view.
     */
    public void onEventMainThread(MarkerClickEvent event) {
        int position = event.getPosition();
        position++;
        onTagClick(event.getScenicSpotsBean().getId(), position, true);
    }

    /**
     * Only audio whose parent id equals this museum's id updates the panel; events for other
     * scenics and those before data loads are ignored.
     */
    public void onEventMainThread(AudioEvent event) {
        ExplainAudioBean audioBean = event.getExplainAudioBean();
        int parentid = audioBean.getParentId();
        int buidingid = audioBean.getBuildingId();
        int spotid = audioBean.getSpotId();

        if (scenicBean != null) {
            if (parentid == scenicBean.getId()) {
                updatePlayTool(event.getCode(), event.getExplainAudioBean());
            }
        }
    }

    /**
     * @Description: 响应音频播放状态 刷新播放状态面板
     */
    public void updatePlayTool(int code, ExplainAudioBean audioBean) {
        //更新音频面板
        if (audioPlayButton != null) {
            // The title gets the scenic name appended in parentheses when it is non-empty; "Hall"
            // with scenic name "Museum" becomes "Hall(Museum)".
            audioPlayButton.update(code, audioBean.getIconUrl(), audioBean.getPosition(), audioBean.getDuration());
            String name = audioBean.getName();
            if (audioBean.getScenic_name() != null && !audioBean.getScenic_name().equals("")) {
                name = name + "(" + audioBean.getScenic_name() + ")";
            }
            audioTitle.setText(name);
        }
    }

    /**
     * Uses the first zip of the first area; if zip info is missing or empty the exception is
     * swallowed and the dialog stays null, which checkShowHintDownDialog tolerates.
     */
    private void initHintDialog() {
        try {
            hintDownloadDialog = new HintDownloadDialog(activity, 0, Integer.parseInt(id),
                    scenicBean.getZip_info().getArea_zips().get(0).getZips().get(0),
                    dialogListener, getResources().getString(R.string.hint_download_museum_download));
            hintDownloadDialog.setDialogInterface(new HintDownloadDialog.DialogInterface() {
                @Override
                public void confirm() {

                }

                @Override
                public void cancel() {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The hint is shown only for a paid package that is neither stored locally nor downloading,
     * and only the first time this museum id is seen in the process.
     */
    protected void checkShowHintDownDialog() {
        if (FileUtil.checkFile(Integer.parseInt(id))) {
            return;
        } else {
            if (downloading) {
                return;
            }
        }
        if (scenicBean.getHas_pay() == 1) {
            Boolean showTips = true;
            // Linear scan of the static list; ids are compared after unboxing.
            for (Integer i : showedScenicList) {
                if (i == Integer.parseInt(id)) {
                    showTips = false;
                    break;
                }
            }
            // The id is recorded before showing, so a missing dialog still counts as shown.
            if (showTips) {
                showedScenicList.add(Integer.parseInt(id));
                if (hintDownloadDialog != null && !hintDownloadDialog.isShowing()) {
                    hintDownloadDialog.show();
                }
            }
        } else {
            return;
        }
    }

    /**
     * Checks in order: already downloaded, then network, then payment. A null scenicBean falls
     * through with no action.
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

        if (scenicBean == null) {

        } else if (scenicBean.getHas_pay() == 1) {
            if (downloading) {
                // A positive progress means the download is running, so only the progress dialog
                // is shown; at 0 the first package zip is requested again, with failures ignored,
                // before showing it.
                if (downloadProcess > 0) {
                } else {
                    try {
                        smdownloadManager.downloadZip("download",
                                scenicBean.getZip_info().getArea_zips().get(0).getZips().get(0));
                    } catch (Exception e) {
                    }
                }
                // The dialog opens with the last stored progress; later DownloadEvents update it
                // while it is showing.
                mDownLoadProgressDialog.show();
                mDownLoadProgressDialog.setProgress(downloadProcess);
            } else {
                // Not yet downloading: a confirmation dialog for the first zip; confirming goes
                // through dialogListener. Missing zip info ends in a failure toast.
                try {
                    downloadMuseumDialog = new DownloadMuseumDialog(activity,
                            scenicBean.getZip_info().getArea_zips().get(0).getZips().get(0), dialogListener);
                    downloadMuseumDialog.show();
                } catch (Exception e) {
                    Toast.makeText(activity, "离线包获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Unpaid: without login, checkLogin opens the login page and jump_type 11 marks that
            // the pay dialog should be replayed.
            if (!checkLogin()) {
                jump_type = 11;
                return;
            }
            payManager.setGoods(scenicBean.getGoods());
            payManager.showPayDialog(scenicBean);
        }
    }


    /**
     * A locked spot tap goes through the same login-or-pay step as the unpaid branch of
     * onDownBuyClick.
     */
    public void onEventMainThread(LockSpotClickEvent event) {
        if (!checkLogin()) {
            jump_type = 11;
            return;
        }
        payManager.setGoods(scenicBean.getGoods());
        payManager.showPayDialog(scenicBean);
    }


    @Override
    public void onEventMainThread(DownloadEvent event) {
        // Download events for the "cyrerix" file type are ignored here; only scenic packages drive
        // this screen.
        if (event.getFileType().equals("cyrerix")) {

        } else {
            int status = event.getStatus();
            // This local id is the package id from the event; this.id is the page's own id.
            int id = event.getId();
            float percent = event.getProgress();
            XLog.i("mainDown", "gaosldkdkd==111==" + new Gson().toJson(event));
            // Status 7 shows a toast with the scenic name and error code and stops; nothing else
            // on the page changes.
            if (event.getStatus() == 7) {
                ToastUtil.showLongToast(activity, event.getScenicName() + "-下载异常-" + event.getErrorCode());
                return;
            }

            XLog.i("ycc", "gaosldkdkd==111==" + new Gson().toJson(event));
            // Only events for this museum update state; any event for it, whatever its progress,
            // marks it as downloading.
            if (id == Integer.parseInt(this.id)) {
                downloading = true;
                if (percent > 0) {
                    // Zero progress is not stored, so an earlier positive value is kept.
                    downloadProcess = percent;
                    if (mDownLoadProgressDialog != null && mDownLoadProgressDialog.isShowing()) {
                        XLog.i("ycc", "gaosldkdkd==333==");
                        // Status 2 moves the bar and status 5 marks it complete; both apply only
                        // while the dialog is visible.
                        if (status == 2) {
                            XLog.i("ycc", "gaosldkdkd==444==");
                            mDownLoadProgressDialog.setProgress(percent);
                            XLog.i("ycc", "gaosldkdkd==555==");
                        }
                        if (status == 5) {
                            mDownLoadProgressDialog.downloadComplete();
                        }
                        XLog.i("ycc", "gaosldkdkd==666==");
                    }
                    XLog.i("ycc", "gaosldkdkd==777==");
                    // At exactly 100 a blocking loading dialog asks the user not to leave while
                    // data is processed; UnzipBean events update it afterwards.
                    if (percent == 100) {
                        LoadingDialog.setContentText(getResources().getString(R.string.dodata) + "...\n请不要退出");
                        LoadingDialog.DShow(activity);
                    }
                }
            }
            // Status 5 restarts the activity with the same intent so the page reloads in its
            // downloaded state. This check is outside the id match, so it runs for any non-cyrerix
            // package that completes.
            if (status == 5) {
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        }
    }

    /**
     * Any loading dialog already showing is closed the first time this handler runs in this
     * instance, whichever scenic the event belongs to.
     */
    public void onEventMainThread(UnzipBean event) {
        if (LoadingDialog.pd != null && LoadingDialog.pd.isShowing()) {
            if (!myclose) {
                myclose = true;
                LoadingDialog.DDismiss();
            }

        }
        // For this museum the text shows current/total. It is shown while current is less than
        // total and closed when they are equal: 3/10 shows, 10/10 closes.
        if (event.getScenicId() == Integer.parseInt(id)) {
            LoadingDialog.setContentText(getResources().getString(R.string.dodata) + "(" + event.getCurrent() + "/" + event.getTotal() + ")" + "...\n请不要退出");
            if (event.getCurrent() < event.getTotal()) {
                LoadingDialog.DShow(activity);
            }
            if (event.getCurrent() == event.getTotal()) {
                LoadingDialog.DDismiss();
            }
        }
    }

    /**
     * Account info means login finished: the page restarts with its own intent plus the pending
     * jump type and activation id, and the new instance reads them in onCreate.
     */
    public void onEventMainThread(AccountInfoBean bean) {
        if (bean != null) {
            Intent intent = getIntent();
            intent.putExtra("jump_type", jump_type);
            intent.putExtra("scenic_id_activate", scenic_id_activate);
            // With jump type 11 the pay dialog is shown by dealLoginEvent, so the extra is cleared
            // to keep checkShowPayDialog from showing it a second time.
            if (jump_type == 11) {
                intent.putExtra("show_pay_dialog", false);
            }
            finish();
            startActivity(intent);
        }
    }


    /**
     * A successful payment closes this page; other order events are ignored.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageAlive = true;
        // Checks the pay dialog again once data exists; the flag is cleared on first use, so this
        // only fires when a pending request remains.
        if (scenicBean != null) {
            checkShowPayDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so the following getIntent reads the new extras.
        setIntent(intent);
        super.onNewIntent(intent);
        // Clearing the bean and title hides the previous museum until the reload completes.
        scenicBean = null;
        mTitle.setText("");
        id = getIntent().getStringExtra("id");
        //是否需要弹框购买
        showPayDialog = getIntent().getBooleanExtra("show_pay_dialog", false);
        LoadingDialog.DShow(activity);
        // Reloads through the handler with message 99 instead of calling getMuseumDetail directly.
        Message message = Message.obtain();
        message.what = 99;
        handler.sendMessageDelayed(message, 0);
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Posts CheckScoreDialogEvent before closing; a failure while posting is printed and the page
     * still finishes.
     */
    private void back() {
        try {
            CheckScoreDialogEvent checkScoreDialogEvent = new CheckScoreDialogEvent();
            EventBus.getDefault().post(checkScoreDialogEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Rebuilds every real hall's visible list from its full list by name match. The must-listen
     * filter is not applied and the trial section is left unchanged. spotCounts is not updated
     * here.
     */
    private void searchSpotData(String text) {
        if (scenicBean != null) {
            List<InsideScenicBean> inside_scenics = scenicBean.getInside_scenics();
            int num_inside_senices = inside_scenics.size();
            for (int i = 0; i < num_inside_senices; i++) {
                InsideScenicBean bean = inside_scenics.get(i);
                List<BroadCastPointBean> broadCastPoints = getSearchSpotData(bean, text);
                bean.setBroadCastPointBeans(broadCastPoints);
            }
        }
    }

    /**
     * Case-sensitive substring match on the point name, keeping order; an empty query keeps every
     * point.
     */
    public List<BroadCastPointBean> getSearchSpotData(InsideScenicBean bean, String s) {
        List<BroadCastPointBean> broadCastPointBeans1 = new ArrayList<>();
        for (BroadCastPointBean bpb : bean.getBroadCastPointBeans_all()) {
            if (bpb.getName().indexOf(s) != -1) {
                broadCastPointBeans1.add(bpb);
            }
        }
        return broadCastPointBeans1;
    }

    /**
     * The four slide helpers run 800 ms animations, moving 130 px horizontally while fading; each
     * pair runs alpha and translation together.
     */
    public void ivGoneRight() {
        ObjectAnimator ra = ObjectAnimator.ofFloat(ll_found, "alpha", 1f, 0f);
        ObjectAnimator a = ObjectAnimator.ofFloat(ll_found, "translationX", 0, 130);
        AnimatorSet as = new AnimatorSet();
        as.play(a).with(ra);
        as.setDuration(800);
        as.start();
    }

    public void ivVisibilityRight() {
        ObjectAnimator ra = ObjectAnimator.ofFloat(ll_found, "alpha", 0f, 1f);
        ObjectAnimator a = ObjectAnimator.ofFloat(ll_found, "translationX", 130, 0);
        AnimatorSet as = new AnimatorSet();
        as.play(a).with(ra);
        as.setDuration(800);
        as.start();
    }

    public void ivGoneLeft() {
        ObjectAnimator ra = ObjectAnimator.ofFloat(ll_search_inside, "alpha", 1f, 0f);
        ObjectAnimator a = ObjectAnimator.ofFloat(ll_search_inside, "translationX", 0, 130);
        AnimatorSet as = new AnimatorSet();
        as.play(a).with(ra);
        as.setDuration(800);
        as.start();
    }

    public void ivVisibilityLeft() {
        ObjectAnimator ra = ObjectAnimator.ofFloat(ll_search_inside, "alpha", 0f, 1f);
        ObjectAnimator a = ObjectAnimator.ofFloat(ll_search_inside, "translationX", 130, 0);
        AnimatorSet as = new AnimatorSet();
        as.play(a).with(ra);
        as.setDuration(800);
        as.start();
    }

    public void onEventMainThread(SpeedEvent event) {
        // Reacts only to speed changes for this id that differ from the current speed, refreshing
        // the label without reapplying the speed to playback.
        if (event.getId().equals(id + "") && event.getSpeed() != cur_speed.floatValue()) {
            initSpeed(false);
        }
    }

    /**
     * Replays the action stored before login, once, after data loads: 10 opens the activation-code
     * dialog for scenic_id_activate; 11 shows the pay dialog unless cached data says the scenic is
     * already paid.
     */
    private void dealLoginEvent() {

        try {
            if (jump_type_transfer != 0) {
                if (jump_type_transfer == 10) {
                    DialogInputActivecode dIA = new DialogInputActivecode(activity);
                    dIA.setScenicId(scenic_id_activate);
                    dIA.show();
                } else if (jump_type_transfer == 11) {
                    if (scenicBean != null) {
                        MyDataManager manager = new MyDataManager(activity);
                        if (!manager.hasPayScenic_cacheData(scenicBean.getId() + "", false)) {
                            payManager.setGoods(scenicBean.getGoods());
                            payManager.showPayDialog(scenicBean);
                        }

                    }
                }
                // Reset inside the branch, so later refreshes of the same instance do not repeat
                // the action.
                jump_type_transfer = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(LoginEvent event) {
        try {
            // Opens error correction after login only when the earlier tap set the flag; a null
            // scenicBean throws and the exception is printed.
            if (jump_type_error == 1) {
                jump_type_error = 0;
                ErrorCorrectionActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(),
                        "1", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon keeps its red-dot variant until the VR entry has been tapped once on this page
     * type.
     */
    public void initVRBtn() {
        if (SharedPreference.isVRClicked_MUSEUM_DETAIL(activity)) {
            iv_vr.setImageResource(R.mipmap.icon_vrkanzhan);
        } else {
            iv_vr.setImageResource(R.mipmap.icon_vrkanzhan_reddot);
        }
    }

    /**
     * Returns the login state; when logged out it also shows a toast and opens the login page.
     */
    private boolean checkLogin() {
        boolean val = SmuserManager.isLogin();
        if (!val) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        }
        return val;
    }
}
