/*
 * Runs a camera screen that switches among plant photo recognition (index 0, from 1), AR exhibit
 * scanning (index 1, from 3) and museum picture or code recognition (index 2, from 2, with
 * index_tab_ocr picking picture 0 or code 1). At start, museum lists for each mode are requested
 * through AiManager on a background thread, and the callbacks fill the list fields that one shared
 * adapter shows. A museum picked from a list arrives as an EventBus MuseamItemClickEvent. In AR
 * mode, ScenicZipDao decides whether the museum's trackable set is on disk and loads it. didDetect
 * then resolves the exhibit offline through MuseumManager or online through AiManager and shows a
 * result dialog. Background callbacks and delayed camera switches reach the views only through
 * mHandler message codes, and the static bean_exhibit_selected lets a new instance reload the last
 * AR museum.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.config.event.AutoDownExhibitEvent;
import com.jalvino.thailandtong.config.event.DeleteExhibitEvent;
import com.jalvino.thailandtong.config.event.MuseamItemClickEvent;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.InsideScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.view.activity.museum.MuseumDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.MuseumListAdapter;
import com.jalvino.thailandtong.view.widget.view.RecycleViewDivider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.aimodule.AiModuleContext;
import com.bratetra.aimodule.CameraManager;
import com.bratetra.aimodule.ReportErrorActivity;
import com.bratetra.aimodule.TakePhotoActivity;
import com.bratetra.aimodule.album.AlbumHelper;
import com.bratetra.aimodule.presenter.AiManager;
import com.bratetra.aimodule.widget.SquareCameraContainer;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
import com.bratetra.basecomponet.common.bean.response.MuseumListResponse;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.bean.response.RecognizeTextResponse;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.HelpClickEvent;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.dialog.AiResultDialog;
import com.bratetra.basecomponet.common.view.dialog.AiResultOutDialog;
import com.bratetra.basecomponet.common.view.dialog.BaseTipDialog;
import com.bratetra.basecomponet.download.DownloadCompleteEvent;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.download.core.SmdownloadService;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import eu.cyrerix.cyrerix.ARActivity;
import eu.cyrerix.cyrerix.ARFragment;
import eu.cyrerix.cyrerix.ARImageTrackable;
import eu.cyrerix.cyrerix.ARImageTrackableListener;
import eu.cyrerix.cyrerix.ARImageTracker;
import eu.cyrerix.cyrerix.ARTrackableSet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SquareCameraContainer.Listener delivers postTakePhoto after a shot, and ARImageTrackableListener
 * delivers didDetect for trackables that addText registered this activity on.
 */
public class AiActivity extends ARActivity implements SquareCameraContainer.Listener, ARImageTrackableListener {
    /**
     * Static, so it outlives this instance: selectExhibit(bean) stores every AR museum choice
     * here, and setLastExhibit replays it once in the next instance's onCreate.
     */
    static MuseumBean bean_exhibit_selected;
    //展览相关
    ARImageTracker tracker;
    /**
     * Museum ids whose trackable set setupTrackables has loaded, with key equal to value. The
     * DownloadCompleteEvent handler checks membership so that a finished download does not reload
     * a set that is already loaded.
     */
    public Map<String, String> arMap = new HashMap<>();
    /**
     * Filled with id to id once a finished cyrerix download is found; only membership matters.
     */
    public Map<Integer, Integer> cyrerixMap = new HashMap<>();
    TextWatcher textWatcher1;
    EditText et_exhibit_search_ocr_code;
    LinearLayout layout_museum_search_ocr_code;
    ImageView iv_exhibit;
    LinearLayout layout_ai_download;
    View view_bg_ai;
    TextView tv_flash;
    TextView desc;
    ImageView iv_close_hint_capture;
    ImageView iv_close_hint_code;
    EditText et_code;
    TextView tv_exhibit_name;
    TextView tab_capture;
    TextView tab_input;
    TextView tab_scan;
    LinearLayout layout_exhibit_select;
    LinearLayout layout_exhibit_select_main;
    FrameLayout layout_exit;
    TextView tv_exhibit_not_available;
    private RelativeLayout rl_bottom_ai;
    View view_bg_list;
    FrameLayout layout_hint_capture;
    FrameLayout layout_hint_input_code;
    View view_bg_code;
    LinearLayout layout_goto_help;
    /**
     * Copied from the current museum whenever the selection changes, then passed to
     * TakePhotoActivity, RecognizeActivity3 and AiResultOutDialog.
     */
    String is_museum_online;
    /**
     * Value 0 is also used: selectPlant sets it for plant recognition, and refreshBottomTab lays
     * out each of the three values differently.
     */
    int index = 1;//当前选中是扫一扫1还是拍照识别tab2
    /**
     * 1 is plant, 2 is picture or code recognition, 3 is AR scan. Each mode switch sets it
     * together with index and pushes it into mCameraContainer and its camera view.
     */
    int from = 3;//传入拍照页面识别的from参数
    int index_tab_ocr = 0;//0是图片识别，1是编号搜索
    int index_tab_exhibit = 0;//0是支持kudan识别
    LinearLayoutManager linearLayoutManager;
    /**
     * Full lists fetched with an empty search term, one per request type ("ocr-code", "ocr-img",
     * "ar"). The _search lists hold the results of a typed query, and only one list at a time is
     * handed to museumListAdapter_ocr_code.
     */
    List<MuseumBean> museumBeans_ocr_code = new ArrayList<>();
    //将图像识别图片分类
    List<MuseumBean> museumBeans_ocr_image = new ArrayList<>();
    //将展览分类
    List<MuseumBean> museumBeans_exhibit = new ArrayList<>();
    //将编号识别分类
    List<MuseumBean> museumBeans_ocr_code_search = new ArrayList<>();
    //将图像识别图片分类
    List<MuseumBean> museumBeans_ocr_image_search = new ArrayList<>();
    //将展览分类
    List<MuseumBean> museumBeans_exhibit_search = new ArrayList<>();
    /**
     * One adapter serves every museum list; setBeans swaps the list and the current index, and the
     * RecyclerView is usually re-given the adapter to redraw.
     */
    MuseumListAdapter museumListAdapter_ocr_code;
    /**
     * searchCode and the correction screen read only et_code_1; the other three boxes are only
     * cleared, on focus and after a search.
     */
    EditText et_code_1, et_code_2, et_code_3, et_code_4;
    RecyclerView listview_museam_ocr_code;
    LinearLayout layout_museam_ocr_code;
    LinearLayout ll_advice, et_code_layout_new;
    TextView tv_confirm_code;//带选择的code确认按钮
    ImageView iv_confirm;//简单code确认按钮
    ImageView cover_img;
    /**
     * Name of the last detected trackable. extraPoint reads the part before its first dot as a
     * broadcast point id, so "12.jpg" gives id 12.
     */
    String cur_detect_name;
    /**
     * Code last submitted by searchCode. extraPointByCode matches it, and the online fallback in
     * loadOffLineData sends it again.
     */
    String cur_code;
    TextView tv_goto_scenic;
    /**
     * Null until a museum is chosen from a list, taken from the passed bean, or auto-selected
     * after a download. When its parent id is set, the parent id is used for offline files and
     * lookups.
     */
    MuseumBean cur_museam;//当前选中精确景点
    /**
     * Museum last picked in the AR list; onAITabClick makes it current again on return from the
     * picture or code tab.
     */
    MuseumBean last_ai_bean;
    ImageView iv_confirm_ocr_code;
    LinearLayout bottom_tab;
    TextView exhibit_list_title;
    TextView tv_download_app;
    private ImageView mBackIv;
    private TextView mTitle;
    private SquareCameraContainer mCameraContainer;
    private CameraManager mCameraManager;
    private AlbumHelper helper;
    private boolean flashOpen = false;
    private ImageView iv_flash;
    private ImageView iv_seletePhoto;
    /**
     * -1 means no museum chosen yet, and then refreshBottomTab shows the museum list instead of
     * the selected-museum bar.
     */
    int cur_select_museam = -1;//1展览模式，2文物模式
    /**
     * Lets setLastExhibit act at most once per instance.
     */
    boolean firstIn = true;
    private TextView title_plant_reco;
    private TextView title_exhibit_reco;
    private TextView title_text_reco;
    private TextView title_code_reco;
    private ImageView iv_takephoto;
    FragmentManager fm;
    /**
     * Tracks whether this class has paused the AR view; resumeARCamera acts only when it is false,
     * so a pause is not resumed twice.
     */
    boolean isARCameraOpen = true;
    /**
     * Start time taken before shutDownARCamera, used only to log how long that call took.
     */
    long lastTime;
    /**
     * Id of the museum whose trackable set was loaded last. Comparing it with cur_museam decides
     * whether AR can resume directly or the list must be shown.
     */
    String cur_loaded_id = null;
    private Activity activity;
    private DialogUtil mDialogUtil;
    /**
     * Progress dialog shown while the camera is being switched; handler messages 1 and 9000
     * dismiss it. Tab handlers return early while it shows, so taps during a switch start no
     * second switch.
     */
    private DialogUtil mDialogUtil_camera;
    private RecognizeTextResponse recognizeResponse_text;
    AiResultDialog result_dialog;
    AiResultOutDialog out_result_dialog;
    private String scenic_id;
    private String scenic_name;
    private AiManager aiManager;
    private GestureDetector mGestureDetector;

    /**
     * onResume clears it, so only a LoginEvent delivered before this screen resumes goes on to the
     * correction screen.
     */
    private int jump_type = 0;//1是为了纠错跳转

    /**
     * Launch entry point. Gated on MyApplication.isSupportCyrerix; on devices without it only a
     * toast is shown and the activity never starts. pid is sent as a string extra because the
     * screen keeps ids as strings throughout.
     */
    public static void open(Activity aContext, int pid, String name, int aCode) {
        if (MyApplication.isSupportCyrerix) {
            Intent intent = new Intent(aContext, AiActivity.class);
            intent.putExtra("scenic_id", pid + "");
            intent.putExtra("scenic_name", name);
            intent.putExtra("where", aCode);
            aContext.startActivity(intent);
        } else {
            Toast.makeText(aContext, "该机型不支持Ai识别功能", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fling counts as a page swipe only when vertical travel is at most 100 px, horizontal
        // speed is at least 150 and horizontal travel exceeds 300 px. For example, raw x 800 to
        // 400 with 20 px vertical drift and speed -900 gives 400 > 300, so nextPage runs.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(e1.getRawY() - e2.getRawY()) > 100)//防止非个灵敏区域滑动
                {
                    return true;
                }
                if (Math.abs(velocityX) < 150) {
                    return true;
                }
                XLog.e("e1RAWX============= ", "" + e1.getRawX());
                XLog.e("e2RAWX============= ", "" + e2.getRawX());
                //当手指从右到左滑动时候，e1.getRawX() 永远大于 e2.getRawX()值，反之则小于
                if (e1.getRawX() - e2.getRawX() > 300) { //向左滑
                    nextPage();
                    return true;
                } else if (e2.getRawX() - e1.getRawX() > 300)//向右滑
                {
                    prePage();
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        // Global flag cleared again in onDestroy, marking that this screen is alive.
        Constants.isInAIActiivty = true;
        fm = getFragmentManager();
        // Registration enables the onEventMainThread handlers below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        activity = this;
        scenic_id = this.getIntent().getStringExtra("scenic_id");
        scenic_name = this.getIntent().getStringExtra("scenic_name");
        // Museum passed in the "bean" extra; open does not set it, so it is null on that path.
        // When present, the screen is limited to this museum: only it is listed, and the "ar" list
        // request is skipped.
        from_exhibit_bean = (MuseumBean) this.getIntent().getSerializableExtra("bean");
        setContentView(R.layout.activity_ai);
        // initDeleteDialog needs activity set above. initView must run before initListener and
        // initData because both bind to its views, and mCameraManager must exist before initData
        // binds the flash and photo views to it.
        initDeleteDialog();
        initView();
        initListener();
        XLog.i("ycc", "gereredd==111");
        mCameraManager = CameraManager.getInstance(this);
        XLog.i("ycc", "gereredd==222");
        helper = AlbumHelper.getHelper();
        XLog.i("ycc", "gereredd==333");
        helper.init(getApplicationContext());
        XLog.i("ycc", "gereredd==444");
        initData();
        XLog.i("ycc", "gereredd==555");
        // Puts index and from into AR mode before either branch below, so refreshBottomTab and the
        // support checks lay out the AR screen.
        selectExhibitTab();//默认进入选中展览模式
        if (from_exhibit_bean != null) {
            setExhibitUI();
        } else {
            // When no previous AR museum is replayed, cur_select_museam is still -1, so
            // refreshBottomTab opens the museum list.
            boolean isLoaded = setLastExhibit();
            if (!isLoaded) {//还没加载成功
                refreshBottomTab();
            }
        }
        // A passed museum without cyrerix support cannot use AR scan, so after 800 ms the screen
        // jumps to code search if that is available, else to picture recognition. The delay lets
        // the AR camera setup finish before shutDownARCamera runs in those tab handlers.
        if (from_exhibit_bean != null && from_exhibit_bean.getIs_cyrerix_available().equals("0")) {
            setCurItemText();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (from_exhibit_bean.getIs_ocr_code_available().equals("1")) {//直接弹出编号搜索模式
                        onCodeTabClick();
                    } else if (from_exhibit_bean.getIs_ocr_available().equals("1")) {
                        onPicTabClick();
                    }
                    // Hidden last, so the list stays closed after whichever tab switch ran above.
                    layout_museam_ocr_code.setVisibility(View.GONE);
                }
            }, 800L);
        }
        initGuide();
    }

    /**
     * Adopts the passed museum as the current one with cur_select_museam 2, the value the picture
     * and code list clicks use, so later refreshes show the selected-museum bar instead of the
     * list.
     */
    private void setCurItemText() {
        this.cur_museam = from_exhibit_bean;
        cur_select_museam = 2;
        layout_museam_ocr_code.setVisibility(View.GONE);
        view_bg_list.setVisibility(View.GONE);
        layout_exhibit_select.setVisibility(View.VISIBLE);
        scenic_id = cur_museam.getId();
        scenic_name = cur_museam.getName();
        if (cur_museam != null) {
            is_museum_online = cur_museam.getIs_museum_online();
        }
        refreshExhibitSelectLayout(cur_museam);
    }

    /**
     * Left swipe: AR scan goes to the code tab, and the code tab goes to the picture tab. The
     * picture tab and plant mode ignore it.
     */
    private void nextPage() {
        if (index == 1) {
            onCodeTabClick();
        } else if (index == 2) {
            if (index_tab_ocr == 1) {
                onPicTabClick();
            }
        }
    }

    /**
     * Right swipe: the picture tab goes to the code tab, and the code tab goes back to AR. AR and
     * plant mode ignore it.
     */
    private void prePage() {
        if (index == 2) {
            if (index_tab_ocr == 1) {
                onAITabClick();
            } else {
                onCodeTabClick();
            }
        }
    }

    /**
     * The guide screen starts with from 6, and the flag is saved right after, so it appears on the
     * first visit only.
     */
    private void initGuide() {
        boolean isShowed = SharedPreference.isAIHintShowed(activity);
        if (!isShowed) {
            Intent intent = new Intent(activity, FmHintActivity.class);
            intent.putExtra("from", 6);
            startActivity(intent);
            SharedPreference.saveAIHint(activity, true);
        }
    }

    MuseumBean from_exhibit_bean;

    /**
     * Puts only the passed museum in the exhibit list. If it supports cyrerix, a background thread
     * checks whether its AR package is already downloaded; the result reaches the UI through
     * mHandler.
     */
    public void setExhibitUI() {
        //进入后默认展览模式
        //选择好展览
        museumBeans_exhibit.clear();
        museumBeans_exhibit.add(from_exhibit_bean);
        museumListAdapter_ocr_code.setBeans(museumBeans_exhibit, index);
        listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
        if (from_exhibit_bean != null && from_exhibit_bean.getIs_cyrerix_available().equals("1")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    queryExhibit();
                }
            }).start();
        }
    }

    //判断是否下载完成
    public void queryExhibit() {
        // Looks up the "cyrerix" download record for the passed museum. Progress 100 posts 9012,
        // which auto-selects the museum; anything else, including no record, posts 9011, which
        // starts a download. The post goes through mHandler, so view work happens on the main
        // thread, 800 ms later. A non-numeric id makes parseInt throw here.
        ScenicZipDao.getInstance().queryByFileId("cyrerix", Integer.parseInt(from_exhibit_bean.getId()), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(ScenicZipInfo info) {
                int what = 0;
                if (info != null && info.getProgress() == 100) {
                    what = 9012;
                } else {
                    what = 9011;
                }

                Message message = Message.obtain();
                message.what = what;
                mHandler.sendMessageDelayed(message, 800);
            }
        });
    }

    /**
     * Returning to the picture or code tab hides the square camera view and shows the camera
     * dialog. shutDownARCamera then posts message 1, which restores the view for the picture tab
     * and dismisses the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        jump_type = 0;
        if (index == 2) {
            mCameraContainer.getmCameraView().setVisibility(View.GONE);
            mDialogUtil_camera.show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shutDownARCamera();
                }
            }, 300);
        }
        // The code tab reopens the keyboard, here on et_code_2.
        if (index_tab_ocr == 1) {
            KeyBoardUtil.openKeybord(et_code_2, activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes only from gallery(). The picked image's URI is passed as a string
        // to TakePhotoActivity together with the current from value and the museum fields.
        if (resultCode == RESULT_OK && requestCode == 0) {
            TakePhotoActivity.open(activity, scenic_id, scenic_name, data.getData().toString(), this.from, is_museum_online);
        }
    }

    /**
     * Opens a picker for any image type; the result returns to onActivityResult with request code
     * 0.
     */
    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 0);
    }

    void initView() {
        mDialogUtil = new DialogUtil(activity);
        mDialogUtil_camera = new DialogUtil(activity, "相机初始化中...");
        tv_download_app = (TextView) findViewById(R.id.tv_download_app);
        // Any exception while opening the download link, such as no app to view it, is dropped
        // silently.
        tv_download_app.setOnClickListener(view -> {
            try {
                Uri uri = Uri.parse(APIURL.URL_DOWNLOAD_AI());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {

            }
        });
        view_bg_ai = findViewById(R.id.view_bg_ai);
        layout_ai_download = (LinearLayout) findViewById(R.id.layout_ai_download);
        view_bg_list = findViewById(R.id.view_bg_list);
        view_bg_code = findViewById(R.id.view_bg_code);
        tv_flash = (TextView) findViewById(R.id.tv_flash);
        ll_hint_ar = (LinearLayout) findViewById(R.id.ll_hint_ar);
        layout_goto_help = (LinearLayout) findViewById(R.id.layout_goto_help);
        layout_goto_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.open(activity, "帮助页面", APIURL.URL_AR_HELP(), 0);
            }
        });
        layout_hint_capture = (FrameLayout) findViewById(R.id.layout_hint_capture);
        layout_hint_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_hint_capture.setVisibility(View.GONE);
            }
        });
        layout_hint_input_code = (FrameLayout) findViewById(R.id.layout_hint_input_code);
        layout_hint_input_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_hint_input_code.setVisibility(View.GONE);
            }
        });
        iv_close_hint_capture = (ImageView) findViewById(R.id.iv_close_hint_capture);
        iv_close_hint_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_hint_capture.setVisibility(View.GONE);
            }
        });
        iv_close_hint_code = (ImageView) findViewById(R.id.iv_close_hint_code);
        iv_close_hint_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_hint_input_code.setVisibility(View.GONE);
            }
        });
        cover_img = (ImageView) findViewById(R.id.cover_img);
        tv_confirm_code = (TextView) findViewById(R.id.tv_confirm_code);
        ll_advice = (LinearLayout) findViewById(R.id.ll_advice);
        tv_confirm_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCode();
            }
        });
        et_code_layout_new = (LinearLayout) findViewById(R.id.et_code_layout_new);
        et_code_layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.e("onclick_code", "code");
            }
        });
        et_code_1 = (EditText) findViewById(R.id.et_code_1);
        et_code_2 = (EditText) findViewById(R.id.et_code_2);
        et_code_3 = (EditText) findViewById(R.id.et_code_3);
        et_code_4 = (EditText) findViewById(R.id.et_code_4);
        // initEditTextListener must run first: it creates textWatcher1, which addEditTextListener
        // attaches to et_code_1.
        initEditTextListener();
        addEditTextListener();
        layout_exit = (FrameLayout) findViewById(R.id.layout_exit);
        layout_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.hideSystemKeyBoard(activity);
                finish();
            }
        });
        layout_museam_ocr_code = (LinearLayout) findViewById(R.id.layout_museam_ocr_code);
        bottom_tab = (LinearLayout) findViewById(R.id.bottom_tab);
        rl_bottom_ai = (RelativeLayout) findViewById(R.id.rl_bottom_ai);
        iv_takephoto = (ImageView) findViewById(R.id.iv_takephoto);
        iv_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakePhotoClicked();
            }
        });
        iv_flash = (ImageView) findViewById(R.id.iv_flash);
        iv_seletePhoto = (ImageView) findViewById(R.id.iv_seletePhoto);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.hideSystemKeyBoard(activity);
                finish();
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("花草识别");
        mCameraContainer = (SquareCameraContainer) findViewById(R.id.cameraContainer);
        // Every mode switch repeats these two calls, because the container and its camera view
        // each keep their own from value.
        mCameraContainer.setFrom(from);
        mCameraContainer.getmCameraView().setFrom(from);
        mCameraContainer.switchFlashMode(CameraManager.FlashLigthStatus.LIGTH_OFF);
        ImageView iv_photo = (ImageView) findViewById(R.id.iv_back);
        title_plant_reco = (TextView) findViewById(R.id.title_plant_reco);
        title_exhibit_reco = (TextView) findViewById(R.id.title_exhibit_reco);
        title_text_reco = (TextView) findViewById(R.id.title_text_reco);
        title_code_reco = (TextView) findViewById(R.id.title_code_reco);
        //title事件
        title_plant_reco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.hideSystemKeyBoard(activity);
                if (mDialogUtil_camera != null && mDialogUtil_camera.isShowing()) {
                    return;
                }
                if (isARCameraOpen) {
                    mDialogUtil_camera.show();
                }
                selectPlant();
            }
        });
        title_exhibit_reco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAITabClick();
            }
        });
        title_text_reco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the tab switch, so a switch blocked by the
                // camera dialog still counts as a click.
                umengAIPicTabClick();
                onPicTabClick();
            }
        });
        title_code_reco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umengAICodeTabClick();
                onCodeTabClick();
            }
        });
        desc = (TextView) findViewById(R.id.exhi_desc);
        desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        //线上多图识别
        tab_capture = (TextView) findViewById(R.id.tab_capture);
        tab_input = (TextView) findViewById(R.id.tab_input);
        tab_scan = (TextView) findViewById(R.id.tab_scan);
        tab_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCapture();
            }
        });
        // Switches to code entry inside the recognition mode without touching either camera.
        tab_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到编号输入
                index_tab_ocr = 1;
                refreshBottomTab();
                checkHintShowed();
            }
        });
        tab_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sub-tab 0 is the only AR scan mode; it reopens the AR fragment and relays out
                // the bottom area.
                if (mDialogUtil_camera != null && mDialogUtil_camera.isShowing()) {
                    return;
                }
                index_tab_exhibit = 0;
                showARCamera();
                refreshBottomTab();
            }
        });
        et_code = (EditText) findViewById(R.id.et_code);
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm icon shows only while the box has text.
                if (!TextUtils.isEmpty(s)) {
                    iv_confirm.setVisibility(View.VISIBLE);
                } else {
                    iv_confirm.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME_NULL and search actions count, and only with a key event attached.
                // The search runs on key up and the key down is consumed, so one Enter press
                // searches once. A soft-keyboard action that arrives with a null event returns
                // false and does not search.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchCode();
                    }
                    return true;
                }
                return false;
            }
        });
        FrameLayout et_code_layout = (FrameLayout) findViewById(R.id.et_code_layout);
        iv_confirm = (ImageView) findViewById(R.id.iv_confirm);
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCode();
            }
        });
        listview_museam_ocr_code = (RecyclerView) findViewById(R.id.listview_museam_ocr_code);
        listview_museam_ocr_code.setHasFixedSize(true);
        listview_museam_ocr_code.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(activity, 6), getResources().getColor(R.color.transparent)));
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listview_museam_ocr_code.setLayoutManager(linearLayoutManager);
        // Adapter built once and swapped between lists through setBeans.
        museumListAdapter_ocr_code = new MuseumListAdapter(this, 2);
        listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
        tv_goto_scenic = (TextView) findViewById(R.id.tv_goto_scenic);
        tv_goto_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.hideSystemKeyBoard(activity);
                // Opens the parent when the museum is a child. An online flag of "1" opens
                // MuseumDetailActivity with the string id; otherwise ScenicDetailActivity gets the
                // id parsed as an int, which throws if it is not numeric.
                if (cur_museam != null) {
                    String id_load = cur_museam.getId();
                    if (cur_museam.getParentId() != null) {
                        id_load = cur_museam.getParentId();
                    }
                    if (cur_museam.getIs_museum_online() != null && cur_museam.getIs_museum_online().equals("1")) {
                        MuseumDetailActivity.open(activity, id_load, false);
                    } else {
                        ScenicDetailActivity.open(activity, Integer.parseInt(id_load), 0, false);
                    }
                }
            }
        });
        layout_exhibit_select = (LinearLayout) findViewById(R.id.layout_exhibit_select);
        layout_exhibit_select_main = (LinearLayout) findViewById(R.id.layout_exhibit_select_main);
        iv_exhibit = (ImageView) findViewById(R.id.iv_exhibit);
        tv_exhibit_name = (TextView) findViewById(R.id.tv_exhibit_name);
        // Toggles the museum list. When the list is hidden it opens the list for the current mode:
        // from 2 on the code tab hides the keyboard and code boxes, from 2 on the picture tab
        // hides the capture UI and bottom bar, and from 3 pauses the AR view and the scan line.
        // Plant mode opens nothing. When the list is visible it relays out the tab, resumes AR
        // only if the loaded trackable set belongs to the current museum, and hides the list.
        layout_exhibit_select_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_museam_ocr_code.getVisibility()==View.GONE){
                    tv_exhibit_not_available.setVisibility(View.GONE);
                    XLog.e("fromC======",from+"");
                    if (from == 2) {
                        if (index_tab_ocr == 1) {
                            KeyBoardUtil.hideSystemKeyBoard(activity);
                            layout_museam_ocr_code.setVisibility(View.VISIBLE);
                            view_bg_list.setVisibility(View.VISIBLE);
                            et_code_layout_new.setVisibility(View.GONE);
                            et_exhibit_search_ocr_code.setText("");
                            museumListAdapter_ocr_code.setBeans(museumBeans_ocr_code, index);
                            listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                        } else if (index_tab_ocr == 0) {
                            layout_museam_ocr_code.setVisibility(View.VISIBLE);
                            view_bg_list.setVisibility(View.VISIBLE);
                            et_exhibit_search_ocr_code.setText("");
                            museumListAdapter_ocr_code.setBeans(museumBeans_ocr_image, index);
                            listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                            mCameraContainer.setShow_capture_ui(false);
                            mCameraContainer.setIndex_tab_ocr(index_tab_ocr);
                            mCameraContainer.updateView();
                            rl_bottom_ai.setVisibility(View.GONE);
                        }
                    } else if (from == 3) {
                        pauseARCamera();
                        layout_museam_ocr_code.setVisibility(View.VISIBLE);
                        view_bg_list.setVisibility(View.VISIBLE);
                        et_exhibit_search_ocr_code.setText("");
                        museumListAdapter_ocr_code.setBeans(museumBeans_exhibit, index);
                        listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                        mCameraContainer.setShow_scan_line(false);
                        mCameraContainer.updateView();
                    }
                }else {
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    refreshBottomTab();
                    if (from==3){
                       if (cur_loaded_id!=null&&cur_museam!=null&&cur_loaded_id.equals(cur_museam.getId())){
                           resumeARCamera();
                       }
                    }
                    layout_museam_ocr_code.setVisibility(View.GONE);
                    view_bg_list.setVisibility(View.GONE);
                }
                XLog.e("fromCA======",from+"");
            }
        });
        layout_museum_search_ocr_code = (LinearLayout) findViewById(R.id.layout_museum_search_ocr_code);
        // Searched inside the search layout because R.id.iv_confirm is also fetched activity-wide
        // for the code confirm icon; a scoped lookup gets the copy in this layout.
        et_exhibit_search_ocr_code = (EditText) layout_museum_search_ocr_code.findViewById(R.id.et_exhibit_search);
        iv_confirm_ocr_code = (ImageView) layout_museum_search_ocr_code.findViewById(R.id.iv_confirm);
        iv_confirm_ocr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMuseam();
            }
        });
        et_exhibit_search_ocr_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchMuseam();
                    }
                    return true;
                }
                return false;
            }
        });
        exhibit_list_title = (TextView) findViewById(R.id.exhibit_list_title);
        exhibit_list_title.setText(getResources().getString(R.string.title_recommend_museum_ar));
        tv_exhibit_not_available = (TextView) findViewById(R.id.tv_exhibit_not_available);
        title_exhibit_reco.setSelected(true);
        tv_goadvice = (TextView) findViewById(R.id.tv_goadvice);
        // Correction needs a logged-in user. Without login, jump_type 1 is set and LoginActivity
        // is opened; the LoginEvent handler then finishes the jump with the same "3" type argument
        // and the typed code.
        tv_goadvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SmuserManager.isLogin()) {
                    jump_type = 1;
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                ll_advice.setVisibility(View.GONE);
                ErrorCorrectionActivity.open(activity, cur_museam.getId(), cur_museam.getName(), "3", "", et_code_1.getText().toString().trim());
                et_code_1.setText("");
            }
        });
    }
    TextView tv_goadvice;
    LinearLayout ll_hint_ar;
    /**
     * Delivered on the main thread by EventBus because of the onEventMainThread name. It acts only
     * when the correction button started the login.
     */
    public void onEventMainThread(LoginEvent event) {
        if (jump_type == 1) {
            jump_type = 0;
            ll_advice.setVisibility(View.GONE);
            ErrorCorrectionActivity.open(activity, cur_museam.getId(), cur_museam.getName(), "3", "", et_code_1.getText().toString().trim());
            et_code_1.setText("");
        }
    }

    /**
     * With the camera dialog showing, this returns after index is set to 1 but before the layout
     * is refreshed. In sub-tab 0 it reopens the AR fragment before relaying out the exhibit mode.
     */
    private void onAITabClick() {
        //选择了tab之后自动选中
        if (last_ai_bean != null) {
            cur_museam = last_ai_bean;
        }
        index = 1;
        view_bg_code.setVisibility(View.GONE);
        KeyBoardUtil.hideSystemKeyBoard(activity);
        if (index_tab_exhibit == 0) {//选择扫描之后回到扫描页面
            if (mDialogUtil_camera != null && mDialogUtil_camera.isShowing()) {
                return;
            }
            showARCamera();
        }
        selectExhibit();
        refreshExhibitSelectLayout(cur_museam);
    }

    /**
     * When nothing is chosen yet, the passed museum becomes current. index_tab_ocr is set to 0
     * after shutDownARCamera returns but before its message 1 runs 300 ms later, so that message
     * shows the square camera view and dismisses the dialog shown here.
     */
    private void onPicTabClick() {
        if (cur_museam == null && from_exhibit_bean != null) {
            cur_museam = from_exhibit_bean;
            cur_select_museam = 2;
            refreshExhibitSelectLayout(from_exhibit_bean);
            scenic_id = cur_museam.getId();
            scenic_name = cur_museam.getName();
            if (cur_museam != null) {
                is_museum_online = cur_museam.getIs_museum_online();
            }
        }
        hideARHint();
        view_bg_code.setVisibility(View.GONE);
        KeyBoardUtil.hideSystemKeyBoard(activity);
        if (mDialogUtil_camera != null && mDialogUtil_camera.isShowing()) {
            return;
        }
        mDialogUtil_camera.show();
        lastTime = System.currentTimeMillis();
        shutDownARCamera();
        XLog.e("shutDownARCamera", "TASK:" + (System.currentTimeMillis() - lastTime));
        index = 2;
        index_tab_ocr = 0;
        title_text_reco.setSelected(true);
        title_exhibit_reco.setSelected(false);
        title_code_reco.setSelected(false);
        from = 2;
        mCameraContainer.setFrom(2);
        mCameraContainer.getmCameraView().setFrom(from);
        refreshBottomTab();
        checkHintShowed();

        // For a child museum, the parent's online and code flags are copied onto the bean itself.
        // Picture and code support checks then use the parent's values, so a child whose parent
        // has code flag "0" shows as not available on the code tab.
        if (cur_museam != null && cur_museam.getParentId() != null) {
            cur_museam.setIs_museum_online(cur_museam.getIs_museum_online_parent());
            cur_museam.setIs_ocr_code_available(cur_museam.getIs_ocr_code_available_parent());
            refreshExhibitSelectLayout(cur_museam);
        }
    }

    /**
     * Like onPicTabClick, but index_tab_ocr is 1 before message 1 runs, so the square camera view
     * stays hidden for typing. view_bg_code is shown even when the dialog check returns early.
     */
    private void onCodeTabClick() {
        //选择了tab之后自动选中
        if (cur_museam == null && from_exhibit_bean != null) {
            cur_museam = from_exhibit_bean;
            cur_select_museam = 2;
            refreshExhibitSelectLayout(from_exhibit_bean);
            scenic_id = cur_museam.getId();
            scenic_name = cur_museam.getName();
            if (cur_museam != null) {
                is_museum_online = cur_museam.getIs_museum_online();
            }
        }
        hideARHint();
        view_bg_code.setVisibility(View.VISIBLE);
        if (mDialogUtil_camera != null && mDialogUtil_camera.isShowing()) {
            return;
        }
        lastTime = System.currentTimeMillis();
        index = 2;
        index_tab_ocr = 1;
        shutDownARCamera();
        XLog.e("shutDownARCamera", "TASK:" + (System.currentTimeMillis() - lastTime));
        title_code_reco.setSelected(true);
        title_exhibit_reco.setSelected(false);
        title_text_reco.setSelected(false);
        from = 2;
        mCameraContainer.setFrom(2);
        mCameraContainer.getmCameraView().setFrom(from);
        refreshBottomTab();
        checkHintShowed();
        if (cur_museam != null && cur_museam.getParentId() != null) {
            cur_museam.setIs_museum_online(cur_museam.getIs_museum_online_parent());
            cur_museam.setIs_ocr_code_available(cur_museam.getIs_ocr_code_available_parent());
            refreshExhibitSelectLayout(cur_museam);
        }
    }

    /**
     * Shows the code hint only in the recognition mode.
     */
    public void showCodeHint(View view) {
        if (index == 2) {
            layout_hint_input_code.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replays the static last AR museum once per instance; it returns true when it did, so
     * onCreate skips its own layout refresh.
     */
    private boolean setLastExhibit() {
        if (bean_exhibit_selected != null && firstIn) {
            XLog.e("setLastEx", "setLastex");
            firstIn = false;
            selectExhibit(bean_exhibit_selected);
            return true;
        } else {
            return false;
        }
    }

    private void initEditTextListener() {
        textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Focusing any of the four boxes clears it, and only et_code_1 starts a search on Enter.
     */
    private void addEditTextListener() {
        et_code_1.addTextChangedListener(textWatcher1);
        et_code_1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_code_1.setText("");
                }
            }
        });
        et_code_1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchCode();
                    }
                    return true;
                }
                return false;
            }
        });
        et_code_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_code_2.setText("");
                }
            }
        });
        et_code_3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_code_3.setText("");
                }
            }
        });
        et_code_4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_code_4.setText("");
                }
            }
        });
    }

    /**
     * Plant mode: the AR fragment is paused, from becomes 1 for the square camera and the museum
     * list is closed.
     */
    private void selectPlant() {
        shutDownARCamera();
        index = 0;
        index_tab_ocr = 0;
        title_plant_reco.setSelected(true);
        title_exhibit_reco.setSelected(false);
        title_text_reco.setSelected(false);
        from = 1;
        mCameraContainer.setFrom(1);
        mCameraContainer.getmCameraView().setFrom(from);
        layout_museam_ocr_code.setVisibility(View.GONE);
        view_bg_list.setVisibility(View.GONE);
        refreshBottomTab();
    }

    /**
     * In the recognition mode it only selects the picture sub-tab. In AR mode it shuts the AR
     * camera unless a switch is in progress, in which case it returns without a refresh.
     */
    private void clickCapture() {
        if (index == 2) {
            //切换到图像识别
            index_tab_ocr = 0;
        } else if (index == 1) {
            //正在展览那索引是1，进入
            if (mDialogUtil_camera != null && mDialogUtil_camera.isShowing()) {
                return;
            }
            index_tab_exhibit = 0;
            shutDownARCamera();
        }
        refreshBottomTab();
    }

    /**
     * Pauses the whole fragment tagged "ar_fragment" directly when it exists. The nested post plus
     * a zero-delay send makes message 1 arrive about 300 ms later, which sets the square camera
     * view by sub-tab and dismisses the camera dialog; that message is posted even when no
     * fragment is found.
     */
    private void shutDownARCamera() {
        ARFragment f = (ARFragment) fm.findFragmentByTag("ar_fragment");
        if (f != null) {
            f.onPause();
            isARCameraOpen = false;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                mHandler.sendMessageDelayed(message, 0);
            }
        }, 300);
    }

    /**
     * Pauses only the fragment's AR view, not the fragment, and hides the scan line;
     * isARCameraOpen turns false so that resumeARCamera can undo it.
     */
    private void pauseARCamera() {
        ARFragment f = (ARFragment) fm.findFragmentByTag("ar_fragment");
        if (f != null) {
            f.getARView().onPause();
            isARCameraOpen = false;
            hideScanLine();
        }
    }

    private void hideScanLine() {
        if (mCameraContainer != null) {
            mCameraContainer.setShow_scan_line(false);
            mCameraContainer.updateView();
        }
    }

    /**
     * Turning the scan line on also closes the museum list so the camera is uncovered.
     */
    private void showScanLine() {
        if (mCameraContainer != null) {
            mCameraContainer.setShow_scan_line(true);
            mCameraContainer.updateView();
        }
        layout_museam_ocr_code.setVisibility(View.GONE);
        view_bg_list.setVisibility(View.GONE);
    }

    /**
     * Resumes only when this class paused it, and shows the scan line only when the current museum
     * supports cyrerix ("1").
     */
    private void resumeARCamera() {
        ARFragment f = (ARFragment) fm.findFragmentByTag("ar_fragment");
        if (f != null) {
            if (!isARCameraOpen) {
                f.getARView().onResume();
                isARCameraOpen = true;
                if (cur_museam != null && cur_museam.getIs_cyrerix_available().equals("1")) {
                    showScanLine();//当前博物馆支持AI识别
                }
            }
        }
    }

    /**
     * Hides the square camera view, resumes the AR fragment after 500 ms, and posts 9000 another
     * 500 ms later to dismiss the camera dialog, about one second in all.
     */
    private void showARCamera() {
        mCameraContainer.getmCameraView().setVisibility(View.GONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ARFragment f = (ARFragment) getFragmentManager().findFragmentByTag("ar_fragment");
                if (f != null) {
                    f.onResume();
                    isARCameraOpen = true;
                }
                Message message = Message.obtain();
                message.what = 9000;
                mHandler.sendMessageDelayed(message, 500);
            }
        }, 500);
    }

    /**
     * The request type follows the mode: from 2 sends "ocr-code" on the code tab or "ocr-img" on
     * the picture tab, and from 3 in sub-tab 0 sends "ar". Plant mode sends nothing and the
     * progress dialog stays up. Results come back through one of the IGetMuseumList callbacks,
     * which dismiss it.
     */
    private void searchMuseam() {
        String name_to_search = et_exhibit_search_ocr_code.getText().toString().trim();
        if (name_to_search.equals("")) {
            ToastUtil.showLongToast(activity, R.string.empty_input);
            return;
        }
        if (aiManager != null) {
            KeyBoardUtil.hideSystemKeyBoard(activity);
            mDialogUtil.show();
            if (from == 2) {
                if (index_tab_ocr == 1) {
                    aiManager.getMuseumList(name_to_search, "ocr-code");
                } else if (index_tab_ocr == 0) {
                    aiManager.getMuseumList(name_to_search, "ocr-img");
                }
            } else if (from == 3) {
                if (index_tab_exhibit == 0) {
                    aiManager.getMuseumList(name_to_search, "ar");
                }
            }
        }
    }

    /**
     * Offline first: if FileUtil.checkFile finds a package for the museum, or for its parent,
     * loadOffLineData answers locally. Otherwise a connection is required before
     * recognizeTextByCode, whose answer arrives in the iRecognizeText_code callback. Exceptions
     * from parsing or offline loading are swallowed, which leads to the online path.
     */
    private void searchCode() {
        String id_load = cur_museam.getId();
        String code = et_code_1.getText().toString().trim();
        if (code.equals("")) {
            ToastUtil.showLongToast(activity, R.string.empty_input);
            return;
        }
        if (cur_museam != null) {
            et_code_2.setText("");
            et_code_3.setText("");
            et_code_4.setText("");
            KeyBoardUtil.hideSystemKeyBoard(activity);
            cur_code = code;
            try {
                if (cur_museam.getParentId() != null) {
                    id_load = cur_museam.getParentId();
                }
                if (FileUtil.checkFile(Integer.parseInt(id_load))) {
                    loadOffLineData();
                    return;
                }
            } catch (Exception exception) {
            }
            if (!NetUtils.isConnected()) {
                ToastUtil.showLongToast(activity, R.string.network_unusable);
                return;
            }
            mDialogUtil.show();
            aiManager.recognizeTextByCode(code, id_load);
        }
    }

    /**
     * The no-argument form only switches the tab and layout; the MuseumBean overload also loads
     * the museum's trackables.
     */
    private void selectExhibit() {
        selectExhibitTab();
        refreshBottomTab();
    }

    /**
     * Changes selection state and the camera's from value only; camera start and stop are left to
     * the callers.
     */
    private void selectExhibitTab() {
        index = 1;
        //修改选中状态
        title_exhibit_reco.setSelected(true);
        title_code_reco.setSelected(false);
        title_text_reco.setSelected(false);
        from = 3;
        mCameraContainer.setFrom(3);
        mCameraContainer.getmCameraView().setFrom(from);
    }


    /**
     * 切换底部tab
     */
    private void refreshBottomTab() {
        XLog.e("refreshBottomTab", "refreshBottomTab====");
        // The download prompt layers are hidden at the start of every refresh and shown again only
        // by the isM branch.
        layout_ai_download.setVisibility(View.GONE);
        view_bg_ai.setVisibility(View.GONE);
        // In each mode the list shows while cur_select_museam is -1; otherwise the selected-museum
        // bar shows and checkExhibitSupported decides what else is visible.
        if (index == 2) {
            //多图识别
            exhibit_list_title.setText(getResources().getString(R.string.title_recommend_museum));
            layout_goto_help.setVisibility(View.GONE);
            tab_scan.setVisibility(View.GONE);
            tab_input.setVisibility(View.VISIBLE);
            if (index_tab_ocr == 0) {
                tab_capture.setSelected(true);
                tab_input.setSelected(false);
                et_code_layout_new.setVisibility(View.GONE);
                if (cur_select_museam == -1) {
                    layout_museam_ocr_code.setVisibility(View.VISIBLE);
                    view_bg_list.setVisibility(View.VISIBLE);
                    et_exhibit_search_ocr_code.setText("");
                    museumListAdapter_ocr_code.setBeans(museumBeans_ocr_image, index);
                    listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                    rl_bottom_ai.setVisibility(View.GONE);
                    mCameraContainer.setShow_capture_ui(false);
                    layout_exhibit_select.setVisibility(View.GONE);
                } else {
                    layout_museam_ocr_code.setVisibility(View.GONE);
                    view_bg_list.setVisibility(View.GONE);
                    rl_bottom_ai.setVisibility(View.VISIBLE);
                    layout_exhibit_select.setVisibility(View.VISIBLE);
                    if (cur_museam != null) {
                        checkExhibitSupported();
                    }
                }
                mCameraContainer.setIndex_tab_ocr(index_tab_ocr);
                mCameraContainer.updateView();
            } else if (index_tab_ocr == 1) {
                tab_capture.setSelected(false);
                tab_input.setSelected(true);
                rl_bottom_ai.setVisibility(View.GONE);
                mCameraContainer.setIndex_tab_ocr(index_tab_ocr);
                mCameraContainer.updateView();
                if (cur_select_museam == -1) {
                    layout_museam_ocr_code.setVisibility(View.VISIBLE);
                    view_bg_list.setVisibility(View.VISIBLE);
                    et_code_layout_new.setVisibility(View.GONE);
                    et_exhibit_search_ocr_code.setText("");
                    museumListAdapter_ocr_code.setBeans(museumBeans_ocr_code, index);
                    listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                    layout_exhibit_select.setVisibility(View.GONE);
                } else {
                    layout_museam_ocr_code.setVisibility(View.GONE);
                    view_bg_list.setVisibility(View.GONE);
                    et_code_layout_new.setVisibility(View.VISIBLE);
                    et_code_1.setText("");
                    et_code_2.setText("");
                    et_code_3.setText("");
                    et_code_4.setText("");
                    layout_exhibit_select.setVisibility(View.VISIBLE);
                    if (cur_museam != null) {
                        checkExhibitSupported();
                    }
                }
            }
        } else if (index == 1) {
            //展览扫描
            //底部tab栏显示
            exhibit_list_title.setText(getResources().getString(R.string.title_recommend_museum_ar));
            layout_goto_help.setVisibility(View.VISIBLE);
            et_code_layout_new.setVisibility(View.GONE);
            bottom_tab.setVisibility(View.GONE);
            tab_input.setVisibility(View.GONE);
            rl_bottom_ai.setVisibility(View.GONE);
            mCameraContainer.setIndex_tab_exhibit(index_tab_exhibit);
            // When BaseApplication.isM is set, AR mode shows only the download prompt and returns
            // early, so this branch calls updateView itself.
            if (BaseApplication.isM) {
                layout_goto_help.setVisibility(View.GONE);
                layout_exhibit_select.setVisibility(View.GONE);
                layout_museam_ocr_code.setVisibility(View.GONE);
                mCameraContainer.setShow_scan_line(false);
                mCameraContainer.updateView();
                layout_ai_download.setVisibility(View.VISIBLE);
                view_bg_ai.setVisibility(View.VISIBLE);
                return;
            } else {
                if (cur_select_museam == -1) {
                    mCameraContainer.setShow_scan_line(false);
                    layout_museam_ocr_code.setVisibility(View.VISIBLE);
                    view_bg_list.setVisibility(View.VISIBLE);
                    et_exhibit_search_ocr_code.setText("");
                    museumListAdapter_ocr_code.setBeans(museumBeans_exhibit, index);
                    listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                    layout_exhibit_select.setVisibility(View.GONE);
                } else {
                    museumListAdapter_ocr_code.setBeans(museumBeans_exhibit, index);
                    listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                    layout_exhibit_select.setVisibility(View.VISIBLE);
                    if (cur_museam != null) {
                        checkExhibitSupported();
                    }
                }
            }
            mCameraContainer.updateView();
        } else if (index == 0) {
            //花草识别
            bottom_tab.setVisibility(View.GONE);
            layout_goto_help.setVisibility(View.GONE);
            layout_exhibit_select.setVisibility(View.GONE);
            rl_bottom_ai.setVisibility(View.VISIBLE);
            et_code_layout_new.setVisibility(View.GONE);
        }
    }

    /**
     * 检测当前博物馆是否支持
     */
    private void checkExhibitSupported() {
        if (!isSupportExhibit()) {
            layout_museam_ocr_code.setVisibility(View.GONE);
            view_bg_list.setVisibility(View.GONE);
            tv_exhibit_not_available.setVisibility(View.VISIBLE);
            et_code_layout_new.setVisibility(View.GONE);
            if (from == 2) {
                if (index_tab_ocr != 1) {
                    mCameraContainer.setShow_capture_ui(false);
                    rl_bottom_ai.setVisibility(View.GONE);
                }
            } else if (from == 3) {
                if (index_tab_exhibit == 0) {
                    mCameraContainer.setShow_scan_line(false);
                }
            }
        } else {
            tv_exhibit_not_available.setVisibility(View.GONE);
            if (from == 2) {
                if (index_tab_ocr == 1) {
                    KeyBoardUtil.openKeybord(et_code_1, activity);
                } else {
                    mCameraContainer.setShow_capture_ui(true);
                    rl_bottom_ai.setVisibility(View.VISIBLE);
                }
            } else if (from == 3) {
                if (cur_loaded_id != null && cur_loaded_id.equals(cur_museam.getId())) {
                    layout_museam_ocr_code.setVisibility(View.GONE);
                    view_bg_list.setVisibility(View.GONE);
                } else {
                    layout_museam_ocr_code.setVisibility(View.VISIBLE);
                    view_bg_list.setVisibility(View.VISIBLE);
                    hideScanLine();
                }
            }
        }
    }

    /**
     * Loads the current museum's AR trackables if its package is fully downloaded. An incomplete
     * download posts 9001 to show the list. Otherwise the file named by the last path part of the
     * cyrerix data URL is loaded from AR_FOLDER/id, e.g. ".../abc/set.kar" loads AR_FOLDER + id +
     * "/set.kar". 9002 is posted before loading and turns the scan line on. If that file does not
     * exist, nothing is posted.
     */
    private void setupTrackables() {
        XLog.e("setupTrackables", "setupTrackables");
        if (cur_museam != null) {
            ScenicZipDao.getInstance().queryByFileId("cyrerix", Integer.parseInt(cur_museam.getId()), new ScenicZipDao.IGetScenicZipInfo() {
                @Override
                public void onSuccess(ScenicZipInfo info) {
                    if (info == null || info.getProgress() != 100) {
                        Message message = Message.obtain();
                        message.what = 9001;
                        mHandler.sendMessageDelayed(message, 0);
                    } else {
                        // Marks the museum as having a finished download, keyed and valued by its
                        // id.
                        if (!cyrerixMap.containsKey(Integer.parseInt(cur_museam.getId()))) {
                            cyrerixMap.put(Integer.parseInt(cur_museam.getId()), Integer.parseInt(cur_museam.getId()));
                        }
                        String zip_path = cur_museam.getCyrerix_data_url();
                        if (zip_path != null && !zip_path.equals("")) {
                            String file_name = zip_path.substring(zip_path.lastIndexOf("/") + 1);
                            File file = new File(FileUtil.AR_FOLDER + cur_museam.getId() + "/" + file_name);
                            if (file.exists()) {
                                Message message = Message.obtain();
                                message.what = 9002;
                                mHandler.sendMessageDelayed(message, 0);
                                // Loading runs inside the DAO callback after 9002 is queued, so
                                // the scan line and hints are scheduled even before the set
                                // finishes loading.
                                tracker = ARImageTracker.getInstance();
                                tracker.initialise();
                                String path_to_tarckset = file.getAbsolutePath();//直接请求本地
                                ARTrackableSet trackableSet = new ARTrackableSet();
                                trackableSet.loadFromPath(path_to_tarckset);
                                tracker.addTrackableSet(trackableSet);
                                // Must follow loading: addText tags the worlds of the loaded
                                // trackables, and didDetect handles only those tagged "text".
                                addText(trackableSet);
                                cur_loaded_id = cur_museam.getId();
                                arMap.put(cur_museam.getId(), cur_museam.getId());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Tags each trackable's world "text" and registers this activity, so didDetect fires for these
     * images and ignores others.
     */
    private void addText(ARTrackableSet trackableSet) {
        List<ARImageTrackable> list = trackableSet.getTrackables();
        for (ARImageTrackable imageTrackable : list) {
            imageTrackable.getWorld().setName("text");
            imageTrackable.addListener(this);
        }
    }

    /**
     * Support flags are strings. Code search is blocked only by an explicit "0", picture
     * recognition is always allowed, and AR is blocked by cyrerix "0". Plant mode returns false. A
     * null flag throws.
     */
    private boolean isSupportExhibit() {
        boolean result = false;
        if (from == 2) {
            //判断编号是否支持
            if (index_tab_ocr == 1) {
                result = !cur_museam.getIs_ocr_code_available().equals("0");
            } else {
                result = true;
            }
        } else if (from == 3) {
            if (index_tab_exhibit == 0) {
                result = !cur_museam.getIs_cyrerix_available().equals("0");
            }
        }
        return result;
    }

    /**
     * Binds the flash and gallery views to the camera manager and registers this activity for
     * postTakePhoto. The gallery icon opens the system picker.
     */
    void initData() {
        XLog.i("ycc", "gerrtasaa==111");
        mCameraManager.bindOptionMenuView(iv_flash, iv_seletePhoto);
        XLog.i("ycc", "gerrtasaa==222");
        mCameraContainer.bindActivity(this);
        mCameraContainer.setListener(this);
        XLog.i("ycc", "gerrtasaa==333");
        XLog.i("ycc", "gerrtasaa==444");
        XLog.i("ycc", "gerrtasaa==555");
        iv_seletePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        XLog.i("ycc", "gerrtasaa==666");
        iv_seletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery();
            }
        });
    }

    void initListener() {
        iv_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips flashOpen and then sets the icon, label and camera flash to match, so the
                // three stay in step.
                if (flashOpen) {
                    flashOpen = false;
                    iv_flash.setImageResource(R.mipmap.icon_guanbishanguang_bai);
                    tv_flash.setText("已关闭");
                    mCameraContainer.switchFlashMode(CameraManager.FlashLigthStatus.LIGTH_OFF);
                } else {
                    flashOpen = true;
                    iv_flash.setImageResource(R.mipmap.icon_shanguang_bai);
                    tv_flash.setText("已打开");
                    mCameraContainer.switchFlashMode(CameraManager.FlashLigthStatus.LIGHT_ON);
                }
            }
        });
        aiManager = new AiManager(activity);
        aiManager.setiRecognizeText_code(new AiManager.IRecognizeTextByCode() {
            @Override
            public void onSuccess(RecognizeTextResponse response) {
                // A null answer dismisses the progress dialog here; otherwise showResultDialog
                // dismisses it.
                if (response == null) {
                    mDialogUtil.dismiss();
                    ToastUtil.showLongToast(activity, "网络不稳定");
                    return;
                }
                showResultDialog(response);
            }
        });
        aiManager.setiRecognize_exhibit(new AiManager.IRecognizeTextByCode() {
            @Override
            public void onSuccess(RecognizeTextResponse response) {
                showResultDialog(response);
            }
        });
        // Code list results: an empty term fills the full list without redrawing, and a typed term
        // redraws only if the code tab is still open. Any exception while reading the response is
        // swallowed and leaves the lists unchanged.
        aiManager.setiGetMuseumList(new AiManager.IGetMuseumList() {
            @Override
            public void onSuccess(MuseumListResponse response, String name_to_search) {
                mDialogUtil.dismiss();
                if (response == null) return;
                try {
                    if (name_to_search == null || name_to_search.equals("")) {
                        museumBeans_ocr_code.clear();
                        museumBeans_ocr_code.addAll(response.getResult().getItems());
                    } else {
                        museumBeans_ocr_code_search.clear();
                        museumBeans_ocr_code_search.addAll(response.getResult().getItems());
                        if (from == 2 && index_tab_ocr == 1) {
                            museumListAdapter_ocr_code.setBeans(museumBeans_ocr_code_search, index);
                            listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // AR list results: the full list is shown right away when no museum is current and AR
        // sub-tab 0 is open, and search results are shown only while that sub-tab is still active.
        aiManager.setiGetMuseumList_exhibit(new AiManager.IGetMuseumList() {
            @Override
            public void onSuccess(MuseumListResponse response, String name_to_search) {
                mDialogUtil.dismiss();
                if (response == null) return;
                try {
                    if (name_to_search == null || name_to_search.equals("")) {
                        museumBeans_exhibit.clear();
                        museumBeans_exhibit.addAll(response.getResult().getItems());
                        if (cur_museam == null && from == 3 && index_tab_exhibit == 0) {
                            layout_museam_ocr_code.setVisibility(View.VISIBLE);
                            view_bg_list.setVisibility(View.VISIBLE);
                            museumListAdapter_ocr_code.setBeans(museumBeans_exhibit, index);
                            museumListAdapter_ocr_code.notifyDataSetChanged();
                        }
                    } else {
                        museumBeans_exhibit_search.clear();
                        museumBeans_exhibit_search.addAll(response.getResult().getItems());
                        if (from == 3 && index_tab_exhibit == 0) {
                            museumListAdapter_ocr_code.setBeans(museumBeans_exhibit_search, index);
                            listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // Picture list results, handled like the code list, but the adapter is told its data
        // changed instead of being reattached.
        aiManager.setiGetMuseumList_ocr_image(new AiManager.IGetMuseumList() {
            @Override
            public void onSuccess(MuseumListResponse response, String name_to_search) {
                mDialogUtil.dismiss();
                if (response == null) return;
                try {
                    if (name_to_search == null || name_to_search.equals("")) {
                        museumBeans_ocr_image.clear();
                        museumBeans_ocr_image.addAll(response.getResult().getItems());
                    } else {
                        museumBeans_ocr_image_search.clear();
                        museumBeans_ocr_image_search.addAll(response.getResult().getItems());
                        if (from == 2 && index_tab_ocr == 0) {
                            museumListAdapter_ocr_code.setBeans(museumBeans_ocr_image_search, index);
                            museumListAdapter_ocr_code.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        //一次性请求编号、图像和展览列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no passed museum all three lists are requested. A passed museum whose
                // cyrerix flag is not "0" still gets the code and picture lists but not "ar". A
                // passed museum with flag "0" gets no list at all.
                if (from_exhibit_bean == null || !from_exhibit_bean.getIs_cyrerix_available().equals("0")) {
                    aiManager.getMuseumList("", "ocr-code");
                    aiManager.getMuseumList("", "ocr-img");
                }
                if (from_exhibit_bean == null) {
                    aiManager.getMuseumList("", "ar");
                }
            }
        }).start();
    }

    /**
     * Cancels a pending show_hint_layout, then hides the AR hint; a hide_hint_layout already
     * queued still runs.
     */
    private void hideARHint() {
        try {
            mHandler.removeCallbacks(show_hint_layout);
        } catch (Exception e) {

        }
        ll_hint_ar.setVisibility(View.GONE);
    }

    /**
     * Three outcomes: a non-empty scenic list opens AiResultDialog with the first entry and pauses
     * AR. Error code "552" opens AiResultOutDialog for the museum, or its parent. Anything else
     * shows the advice row so the user can send a correction. A dialog already showing makes it
     * return, so dialogs never stack.
     */
    public void showResultDialog(RecognizeTextResponse response) {
        hideARHint();
        if (index == 1) {
            mCameraContainer.getHint_capture_ocr().setVisibility(View.VISIBLE);
        }
        mDialogUtil.dismiss();
        recognizeResponse_text = response;
        if (recognizeResponse_text != null && recognizeResponse_text.getResult() != null && recognizeResponse_text.getResult().getScenic_list() != null && recognizeResponse_text.getResult().getScenic_list().size() != 0) {
            if (result_dialog != null && result_dialog.isShowing()) {
                return;
            }
            result_dialog = new AiResultDialog(this, 1);
            result_dialog.setListener(new AiResultDialog.OnUserOperateListener() {

                @Override
                public void onReportClick() {
                    ReportErrorActivity.open(activity, scenic_id, scenic_name, "");
                }

                @Override
                public void onAIShareClick() {

                }

                @Override
                public void onCloseClick() {
                    // Closing resumes AR scanning in AR mode, or puts focus and the keyboard back
                    // on et_code_1 on the code tab.
                    if (index == 1) {
                        resumeARCamera();
                    } else if (index == 2) {
                        if (index_tab_ocr == 1) {
                            et_code_1.requestFocus();
                            KeyBoardUtil.openKeybord(et_code_1, activity);
                        }
                    }
                }
            });
            try {
                result_dialog.show();
                result_dialog.updateView(recognizeResponse_text.getResult().getScenic_list().get(0));
                pauseARCamera();
                result_dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
                ll_advice.setVisibility(View.GONE);
            } catch (Exception e) {
            }

        } else {
            if (recognizeResponse_text != null && "552".equals(recognizeResponse_text.getErrorCode())) {
                if (out_result_dialog != null && out_result_dialog.isShowing()) {
                    return;
                }
                pauseARCamera();
                String id_load = cur_museam.getId();
                if (cur_museam.getParentId() != null) {
                    id_load = cur_museam.getParentId();
                }
                out_result_dialog = new AiResultOutDialog(this, 1, id_load, is_museum_online);
                out_result_dialog.setListener(new AiResultOutDialog.OnUserOperateListener() {
                    @Override
                    public void onCloseClick() {
                        if (index == 1) {
                            resumeARCamera();
                        }
                    }
                });
                try {
                    out_result_dialog.show();
                    out_result_dialog.setResponse(recognizeResponse_text);
                } catch (Exception e) {
                }

            } else {
                ll_advice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same flow as the first branch of showResultDialog, but fed a result built locally from the
     * offline package.
     */
    private void showResultDialogLocal(RecognizeResultBean bean) {
        hideARHint();
        if (index == 1) {
            mCameraContainer.getHint_capture_ocr().setVisibility(View.VISIBLE);
        }
        mDialogUtil.dismiss();
        if (result_dialog != null && result_dialog.isShowing()) {
            return;
        }
        result_dialog = new AiResultDialog(this, 1);
        result_dialog.setListener(new AiResultDialog.OnUserOperateListener() {

            @Override
            public void onReportClick() {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, "");
            }

            @Override
            public void onAIShareClick() {

            }

            @Override
            public void onCloseClick() {
                if (index == 1) {
                    resumeARCamera();
                } else if (index == 2) {
                    if (index_tab_ocr == 1) {
                        et_code_1.requestFocus();
                        KeyBoardUtil.openKeybord(et_code_1, activity);
                    }
                }
            }
        });
        result_dialog.show();
        result_dialog.updateView(bean);
        pauseARCamera();
        result_dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCameraContainer != null) {
            mCameraContainer.onStop();
        }
    }

    /**
     * 检查是否支持离线包识别
     */
    private void loadOffLineData() throws Exception {
        String id_load = cur_museam.getId();
        if (cur_museam.getParentId() != null) {
            id_load = cur_museam.getParentId();
        }
        // Loads the package's scenic data asynchronously. extraData finds the point for the
        // current mode. A hit builds a local result with the first audio, the parent's id and name
        // when present, and online flag "1". A miss falls back online: code recognition in from 2,
        // otherwise exhibit detail by cur_detect_name, which also changes scenic_id to the parent
        // id when there is one.
        if (FileUtil.checkFile(Integer.parseInt(id_load))) {
            MuseumManager manager = new MuseumManager(this, Integer.parseInt(id_load));
            manager.setiMuseumDetail(new MuseumManager.IMuseumDetail() {
                @Override
                public void onSuccess(ScenicDetailBean bean) {
                    if (bean != null) {
                        BroadCastPointBean point = extraData(bean);
                        if (point != null) {
                            RecognizeResultBean result = new RecognizeResultBean();
                            result.setName(point.getName());
                            result.setScenic_name(cur_museam.getName());
                            result.setScenic_id(cur_museam.getId());
                            if (cur_museam.getParentId() != null) {
                                result.setScenic_id(cur_museam.getParentId());
                                result.setScenic_name(cur_museam.getParentName());
                            }
                            result.setIntro(point.getIntro());
                            if (point.getAudios() != null && !point.getAudios().isEmpty()) {
                                result.setAudio_url(point.getAudios().get(0).getAudio_url());
                            }
                            result.setPics((ArrayList) point.getPics());
                            result.setPreview_url(point.getIcon_url());
                            // The point id as a string serves as the result's biz code.
                            result.setBiz_code(point.getId() + "");
                            result.setIs_museum_online("1");
                            showResultDialogLocal(result);
                        } else if (from == 2) {
                            aiManager.recognizeTextByCode(cur_code, cur_museam.getParentId() != null ? cur_museam.getParentId() : cur_museam.getId());
                        } else {
                            //走线上
                            if (cur_museam.getParentId() != null) {
                                scenic_id = cur_museam.getParentId();
                            }
                            aiManager.getExhibitDetail(cur_detect_name, scenic_id);
                        }
                    }
                }
            });
            manager.loadScenicDataAsync(Integer.parseInt(id_load));
        }
    }

    /**
     * AR mode matches by detected image name and code mode by typed code; plant mode returns null,
     * so loadOffLineData goes online.
     */
    private BroadCastPointBean extraData(ScenicDetailBean bean) {
        if (from == 3) {
            //ar展览
            return extraPoint(bean);
        } else if (from == 2) {
            return extraPointByCode(bean);
        } else {
            return null;
        }
    }

    /**
     * An empty or null detected name leaves id at 0. Otherwise the number before the first dot is
     * matched against every point in every inside scenic, and the first match wins.
     */
    private BroadCastPointBean extraPoint(ScenicDetailBean bean) {
        int id = 0;
        if (cur_detect_name != null && !cur_detect_name.equals("")) {
            id = Integer.parseInt(cur_detect_name.substring(0, cur_detect_name.indexOf(".")));
        }
        if (bean != null) {
            List<InsideScenicBean> scenics = bean.getInside_scenics();
            for (int i = 0; i < scenics.size(); i++) {
                List<BroadCastPointBean> points = scenics.get(i).getBroadCastPointBeans_all();
                for (BroadCastPointBean point : points) {
                    if (point.getId() == id) {
                        return point;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Exact string match of the typed code against each point's non-empty code, first match across
     * all inside scenics; an empty cur_code returns null.
     */
    private BroadCastPointBean extraPointByCode(ScenicDetailBean bean) {
        if (cur_code != null && !cur_code.equals("")) {
            if (bean != null) {
                List<InsideScenicBean> scenics = bean.getInside_scenics();
                for (int i = 0; i < scenics.size(); i++) {
                    List<BroadCastPointBean> points = scenics.get(i).getBroadCastPointBeans_all();
                    for (BroadCastPointBean point : points) {
                        if (point.getCode() != null && !point.getCode().equals("")) {
                            if (point.getCode().equals(cur_code)) {
                                return point;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global flag, stops event delivery and releases the camera bound in initData.
        Constants.isInAIActiivty = false;
        EventBus.getDefault().unregister(this);
        mCameraManager.unbinding();
        mCameraManager.releaseActivityCamera();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onExitClicked(View v) {
        onBackPressed();
    }

    public void onTakePhotoClicked() {
        XLog.e("onTakePhotoClicked", "onTakePhotoClicked");
        // The shot result comes back through postTakePhoto.
        mCameraContainer.takePicture();
    }

    @Override
    public void postTakePhoto() {
        // Plant mode goes to RecognizeActivity2. The recognition mode goes to RecognizeActivity3
        // with the current museum, and AR mode goes there with "0" and an empty name.
        if (from == 1) {
            RecognizeActivity2.open(activity, scenic_id, scenic_name, AiModuleContext.getBitMapPath(), null, this.from);
        } else if (from == 2) {
            RecognizeActivity3.open(activity, scenic_id, scenic_name, AiModuleContext.getBitMapPath(), null, this.from, is_museum_online);
        } else if (from == 3) {
            RecognizeActivity3.open(activity, "0", "", AiModuleContext.getBitMapPath(), null, this.from, is_museum_online);
        }
    }

    @Override
    public void setup() {
        XLog.e("setup============", "setup============");
        super.setup();
        // super.setup runs first, then the current museum's trackables load. selectExhibit(bean)
        // also calls this directly to load a newly chosen museum.
        setupTrackables();
    }

    public void onEventMainThread(MuseamItemClickEvent event) {
        // Index 2 comes from the picture or code list: it selects the museum without touching AR.
        // Index 1 comes from the AR list: it is remembered in last_ai_bean and loaded through
        // selectExhibit.
        if (event.getIndex() == 2) {
            cur_museam = event.getBean();
            cur_select_museam = 2;
            layout_museam_ocr_code.setVisibility(View.GONE);
            view_bg_list.setVisibility(View.GONE);
            //展览名字
            layout_exhibit_select.setVisibility(View.VISIBLE);
            refreshExhibitSelectLayout(event.getBean());
            refreshBottomTab();
            scenic_id = cur_museam.getId();
            scenic_name = cur_museam.getName();
            if (cur_museam != null) {
                is_museum_online = cur_museam.getIs_museum_online();
            }
        } else if (event.getIndex() == 1) {//展览
            XLog.e("downloadProcess", "MuseamItemClickEvent");
            event.getBean().getParentName();
            last_ai_bean = event.getBean();
            selectExhibit(event.getBean());
            KeyBoardUtil.hideSystemKeyBoard(activity);
        }
    }

    MuseumBean download_auto_museum;

    public void onEventMainThread(DownloadCompleteEvent event) {
        download_auto_museum = event.getBean();
        // Loads a finished download automatically only in AR sub-tab 0, only when no museum is
        // current or the download is for the current one, and only if its set is not already in
        // arMap.
        if (index == 1 && index_tab_exhibit == 0) {
            //当前是活动的博物馆
            if (cur_museam == null || (cur_museam != null && cur_museam.getId().equals(download_auto_museum.getId()))) {
                //没有已经加载过
                if (!arMap.containsKey(download_auto_museum.getId())) {
                    selectExhibit(download_auto_museum);
                }
            }
        }
    }

    public void onEventMainThread(HelpClickEvent event) {
        if (index == 2) {
            // The capture hint appears only in the recognition mode.
            layout_hint_capture.setVisibility(View.VISIBLE);
        }
    }

    private void selectExhibit(MuseumBean bean) {
        // AR is resumed and cur_museam and cur_select_museam 1 are set before setup(), because
        // setupTrackables reads cur_museam. scenic_id and name switch to the parent when there is
        // one, and the choice is stored statically for the next instance.
        resumeARCamera();
        cur_museam = bean;
        cur_select_museam = 1;
        setup();//重新设置展览
        layout_museam_ocr_code.setVisibility(View.GONE);
        view_bg_list.setVisibility(View.GONE);
        layout_exhibit_select.setVisibility(View.VISIBLE);
        refreshExhibitSelectLayout(bean);
        refreshBottomTab();
        scenic_id = cur_museam.getId();
        scenic_name = cur_museam.getName();
        if (cur_museam.getParentId() != null) {
            scenic_id = cur_museam.getParentId();
            scenic_name = cur_museam.getParentName();
        }
        bean_exhibit_selected = cur_museam;
        if (cur_museam != null) {
            is_museum_online = cur_museam.getIs_museum_online();
        }
    }

    private void refreshExhibitSelectLayout(MuseumBean bean) {
        if (bean != null) {
            String intro_pic_id = bean.getIntro_pic_id();
            tv_exhibit_name.setText(bean.getName());
            // Outside AR mode a child museum shows its parent's name and image; in AR mode it
            // shows its own.
            if (index != 1) {
                if (bean.getParentId() != null) {
                    intro_pic_id = bean.getParentImg();
                    tv_exhibit_name.setText(bean.getParentName());
                }
            }
            ImageLoader.getInstance().displayImage(intro_pic_id, iv_exhibit, DisplayImageOption.getCircleImageOptions());
        }
    }

    @Override
    public void didDetect(ARImageTrackable image) {
        XLog.e("AR==", "didDetect");
        // A detection is dropped while any result or progress dialog is up.
        if (result_dialog != null && result_dialog.isShowing()) {
            //已经有正在显示的其他从code或者scenic，这个可以不执行
            return;
        }
        if (out_result_dialog != null && out_result_dialog.isShowing()) {
            //已经有正在显示的其他从code或者scenic，这个可以不执行
            return;
        }
        if (mDialogUtil != null && mDialogUtil.isShowing()) {
            return;
        }
        if (image.getWorld().getName().equals("text")) {
            String museum_id = "";
            if (cur_museam != null) {
                museum_id = cur_museam.getId();
                if (cur_museam.getParentId() != null) {
                    museum_id = cur_museam.getParentId();
                }
            }
            cur_detect_name = image.getName();
            // Offline package first, keyed by the museum or its parent. With no current museum the
            // id is "", so parseInt throws, the exception is swallowed, and the online request
            // goes out with an empty id.
            try {
                if (FileUtil.checkFile(Integer.parseInt(museum_id))) {
                    loadOffLineData();
                    return;
                }
            } catch (Exception e) {
            }
            try {
                mDialogUtil.show();
            } catch (Exception e) {

            }
            aiManager.getExhibitDetail(image.getName(), museum_id);
        }
    }

    @Override
    public void didLose(ARImageTrackable arg0) {
    }

    @Override
    public void didTrack(ARImageTrackable arg0) {
    }

    @Override
    public void rest() {
    }

    private AlertDialog mDialog;
    MuseumBean delete_bean;

    /**
     * Built once and reused; DeleteExhibitEvent sets delete_bean before showing it. Confirming
     * removes the download record, the AR_FOLDER directory for that id and the downloader entry,
     * then reattaches the full AR list so its rows redraw.
     */
    private void initDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定删除该离线包吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                mDialog.dismiss();
                if (delete_bean != null) {
                    ScenicZipDao.getInstance().delete("cyrerix", Integer.parseInt(delete_bean.getId()), null);
                    File file = new File(FileUtil.AR_FOLDER + delete_bean.getId());
                    if (file.exists()) {
                        FileUtil.delete(file);
                    }
                    SmdownloadService.ar_mDownloaderMap.remove(Integer.parseInt(delete_bean.getId()));
                    museumListAdapter_ocr_code.setBeans(museumBeans_exhibit, index);
                    listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                mDialog.dismiss();
            }
        });
        mDialog = builder.create();
    }

    public void onEventMainThread(DeleteExhibitEvent event) {
        if (mDialog != null) {
            delete_bean = event.getBean();
            mDialog.show();
        }
    }

    /**
     * Created on the main thread when the field is set, so its messages run there; background
     * callbacks post here to touch views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 ends a shutDownARCamera: the square camera view shows except on the
                // code tab, and the camera dialog closes.
                case 1:
                    if (index_tab_ocr == 1) {
                        mCameraContainer.getmCameraView().setVisibility(View.GONE);
                    } else {
                        mCameraContainer.getmCameraView().setVisibility(View.VISIBLE);
                    }
                    if (mDialogUtil_camera != null) {
                        mDialogUtil_camera.dismiss();
                    }
                    break;
                case 9000:
                    if (mDialogUtil_camera != null) {
                        mDialogUtil_camera.dismiss();
                    }
                    break;
                // 9011: the passed museum's package is not ready. Without a connection only a
                // toast appears. When isWifi returns true an AutoDownExhibitEvent for the museum
                // id is posted at once; otherwise a dialog asks first and posts the event only on
                // confirm.
                case 9011:
                    if (!NetUtils.isConnected()) {
                        ToastUtil.showLongToast(activity, R.string.network_unusable);
                        return;
                    }
                    if (isWifi(activity)) {
                        AutoDownExhibitEvent event = new AutoDownExhibitEvent();
                        event.setId(Integer.parseInt(from_exhibit_bean.getId()));
                        EventBus.getDefault().post(event);
                    } else {
                        BaseTipDialog baseTipDialog = new BaseTipDialog(activity, "正在使用手机流量下载，是否继续?", "继续下载", "取消下载");
                        baseTipDialog.setDialogInterface(new BaseTipDialog.DialogInterface() {
                            @Override
                            public void confirm() {
                                baseTipDialog.dismiss();
                                AutoDownExhibitEvent event = new AutoDownExhibitEvent();
                                event.setId(Integer.parseInt(from_exhibit_bean.getId()));
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void cancel() {
                                baseTipDialog.dismiss();
                            }
                        });
                        try {
                            baseTipDialog.show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    XLog.e("9011AutoDownExhibitEvent", "AutoDownExhibitEvent");
                    break;
                case 9012:
                    //自动加载展览
                    if (cur_museam == null) {
                        selectExhibit(from_exhibit_bean);
                    }
                    break;
                // 9001: the chosen museum has no finished package, so the list reappears (unless
                // the museum was picked in the picture or code lists) and the scan line is turned
                // off.
                case 9001:
                    museumListAdapter_ocr_code.setBeans(museumBeans_exhibit, index);
                    listview_museam_ocr_code.setAdapter(museumListAdapter_ocr_code);
                    if (cur_select_museam != 2) {
                        layout_museam_ocr_code.setVisibility(View.VISIBLE);
                    }
                    view_bg_list.setVisibility(View.VISIBLE);
                    mCameraContainer.setShow_scan_line(false);
                    mCameraContainer.updateView();
                    break;
                // 9002: a trackable file exists, so the list closes, the scan line turns on and
                // the hint timer starts.
                case 9002:
                    layout_museam_ocr_code.setVisibility(View.GONE);
                    view_bg_list.setVisibility(View.GONE);
                    mCameraContainer.setShow_scan_line(true);
                    mCameraContainer.updateView();
                    startHintLayout();
                    break;
            }
        }
    };

    public void startHintLayout() {
        // Removing first restarts the 5 second timer instead of queuing a second copy.
        mHandler.removeCallbacks(show_hint_layout);
        mHandler.postDelayed(show_hint_layout, 5000);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture detector before normal dispatch, so swipes work over any
        // child view, and the detector's result never stops the event.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ends the hint cycle: the AR hint hides, and the capture hint returns if AR mode is still
     * shown without the list.
     */
    Runnable hide_hint_layout = new Runnable() {
        @Override
        public void run() {
            ll_hint_ar.setVisibility(View.GONE);
            if (index == 1 && layout_museam_ocr_code.getVisibility() == View.GONE) {
                mCameraContainer.getHint_capture_ocr().setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Five seconds after 9002 this swaps the capture hint for the AR hint (AR mode, list closed)
     * and queues hide_hint_layout five seconds later, so the AR hint shows for about 5 s.
     */
    Runnable show_hint_layout = new Runnable() {
        @Override
        public void run() {
            mCameraContainer.getHint_capture_ocr().setVisibility(View.GONE);
            if (layout_museam_ocr_code.getVisibility() == View.GONE) {
                if (index == 1) {
                    ll_hint_ar.setVisibility(View.VISIBLE);
                }
            }
            mHandler.postDelayed(hide_hint_layout, 5000);
        }
    };

    private void checkHintShowed() {
    }
    /**
     * Analytics failures are only logged and never stop the tab switch.
     */
    private void umengAICodeTabClick() {
        try {
            MobclickAgent.onEvent(this, "ai_AICodeTabClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void umengAIPicTabClick() {
        try {
            MobclickAgent.onEvent(this, "ai_AIPicTabClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private boolean isWifi(Context context) {
        return true;
    }
}
