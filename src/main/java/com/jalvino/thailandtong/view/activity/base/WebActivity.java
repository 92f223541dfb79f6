/*
 * Hosts one in-app web page and wires it to the native app in both directions. The launch extras
 * give a title, a URL and an open type; the open type picks the header buttons, the comment bar
 * and, for type 1, a map-route URL built from stored coordinates. Before any page loads, jumpSmy
 * can instead send fm and scenic deep links to native screens. Page links pass through
 * shouldOverrideUrlLoading, which loads the app's own hosts, hands custom schemes to native code
 * and sends other sites to an outside app. Pages call native code through the smyBridge object;
 * each call stores a JSON callback name in a field, and a later EventBus event or dialog result
 * answers the page by loading "javascript:" + callback + "('" + json + "')".
 */
package com.jalvino.thailandtong.view.activity.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.ShareApp;
import com.jalvino.thailandtong.model.bean.eventbean.RechargeEvent;
import com.jalvino.thailandtong.model.bean.pushToScenicBean;
import com.jalvino.thailandtong.model.bean.response.AccessTokenBean;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.GetTokenCallBackBean;
import com.jalvino.thailandtong.model.bean.response.ImageDownloadCallBackBean;
import com.jalvino.thailandtong.model.bean.response.LoginCallBackBean;
import com.jalvino.thailandtong.model.bean.response.PayCallBackBean;
import com.jalvino.thailandtong.model.bean.response.RegisterResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.SimpleBean;
import com.jalvino.thailandtong.model.bean.response.SimpleOutNumBean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.PersonDataActivity;
import com.jalvino.thailandtong.view.activity.user.PhoneSignInActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.jalvino.thailandtong.view.widget.customdialog.CallMapPopWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.bean.response.CommentResponse;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.AppUtils;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.download.ImageBase64Utils;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.model.DownloadBase64Image;
import com.bratetra.basecomponet.user.model.DownloadBase64ImageCallback;
import com.bratetra.basecomponet.user.model.OnBackPressCallback;
import com.bratetra.basecomponet.user.model.ShareBean;
import com.bratetra.basecomponet.user.model.registerBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WebActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    /**
     * Set true by the bridge's payment, balance and charge calls and cleared in onDestroy, so
     * other classes can tell that a payment began from a web page.
     */
    public static boolean isPayFromWeb=false;
    public static int OPENTYPE_CART=1;
    public static int OPENTYPE_STRATEGY=6;
    public static int OPENTYPE_PLANT=7;
    /**
     * Open type whose screen slides up from the bottom on open and back down in finish(); onCreate
     * also swaps the back icon for a close icon and hides sharing.
     */
    public static int OPENTYPE_CLOSE=3;//关闭时，从下往上滑出
    public static int OPENTYPE_BOWEN=8;
    /**
     * Instance default passed to PayManager.setOpentype by the bridge's payment call. It is
     * separate from openType, which onCreate reads from the launch intent.
     */
    public int opentype=OPENTYPE_CART;
    private Activity activity;
    private LinearLayout mCommentLl;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTitleTv,tv_share;
    private ImageView mBackIv,iv_cha;
    private ImageView mShareIv;

    private TextView mReloadTv, tv_send;
    private String mUrl;
    private String id;
    private String mImgUrl;
    private String mShort_note;
    private String mTitle;
    /**
     * Read from the "OPENTYPE" extra, 0 when absent. onCreate, onReceivedError, clickiv_exit and
     * finish() all branch on it.
     */
    private int openType;
    private DisplayMetrics metrics;
    /**
     * True from onCreate until onDestroy; being static, it reflects the last instance created or
     * destroyed, not a count of open ones.
     */
    public static boolean isActivity = false;

    /**
     * The page's pending file-chooser callback. It is completed exactly once, with URIs or null,
     * in onActivityResult or when a new chooser replaces it, then cleared.
     */
    private ValueCallback<Uri[]> mUploadMessage;

    private CallMapPopWindow callMapPopWindow;

    private ShareApp mShareApp;
    private DialogUtil mDialogUtil;
    LinearLayout comment_layout;
    EditText et_comment;
    private FmManager fmManager;
    private int obj_type;
    /**
     * Selects which stored callback answers an OrderEvent: 1 after payment, 2 after balance, -1
     * until either runs. It is written on the bridge thread before the UI-thread work is posted.
     */
    int cur_pay_type =-1;
    /**
     * The callback beans below hold the JavaScript function names the page gave to each bridge
     * call. Each is null until its bridge call runs, and a newer call of the same kind replaces
     * the older one.
     */
    PayCallBackBean payCallBackBean;
    CartBean payCallBackBeanBalance;
    PayCallBackBean payCallBackBeanCharge;
    RegisterResponseBean mRegisterResponseBean;
    DownloadBase64ImageCallback mDownloadBase64ImageCallback;
    ImageDownloadCallBackBean imageDownloadCallBackBean;
    LoginCallBackBean loginCallBackBean;
    GetTokenCallBackBean getTokenCallBackBean;
    OnBackPressCallback onBackPressCallback;
    /**
     * Optional "share_info" extra; when null, the tv_share button does nothing.
     */
    ShareInfoAll shareInfoAll;
    FrameLayout layout_share_plant;
    private ScenicDetailBean scenicDetailBean;
    private AMapLocationClientOption onceLocationOption = null;
    private AMapLocationClient locationClient = null;
    private PayManager payManager;
    /**
     * Handles the delayed and routed actions posted from shouldOverrideUrlLoading. what 11
     * launches the app in package com.tencent.mm; what 22 dials a number taken from a tel: link.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    //打开微信
                    Intent intent = new Intent();
                    // Targets that package's launcher activity explicitly. If it isn't installed,
                    // ActivityNotFoundException is caught and nothing else happens.
                    ComponentName componentName = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    try {
                        startActivityForResult(intent, 0);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 22:
                    // msg.obj holds the whole link; substring(4) drops the "tel:" prefix, so
                    // "tel:123 " dials "123".
                    String phoneNum=msg.obj.toString().substring(4).trim();
                    callPhone(phoneNum);
                    break;
            }
        }
    };
    /**
     * Opens the dialer prefilled with the number rather than placing the call, so no call
     * permission is used.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * Starts this screen with the given URL, title and open type. url must not be null, since
     * contains() is called on it.
     */
    public static void open(Activity activity, String title, String url, int opentype) {
        // A URL containing "share_menu=0" overrides the caller's type with 10, which onCreate
        // treats as a title-only header with the share icon hidden.
        if(url.contains("share_menu=0")){
            opentype=10;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "" + url);
        intent.putExtra("title", title);
        intent.putExtra("OPENTYPE", opentype);
        activity.startActivity(intent);
        // Pairs with the reverse animation in finish() so the OPENTYPE_CLOSE screen slides in and
        // out vertically.
        if(opentype==OPENTYPE_CLOSE)
            activity.overridePendingTransition(R.anim.slide_in_from_bottom,
                    R.anim.slide_out_to_top);
    }

    /**
     * Sets up views and the WebView, reads the launch extras, shapes the header for the open type
     * and finally routes or loads the URL through jumpSmy. initView must run before the open-type
     * branches because they change views it looks up.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        onBackPressCallback = new OnBackPressCallback();
        isActivity = true;
        activity = this;
        payManager = new PayManager(this);
        payManager.setFromWeb(true);
        shareInfoAll=(ShareInfoAll)getIntent().getSerializableExtra("share_info");
        initView();
        // Read after initView, so the comment bar is shown only for the strategy type (6) and
        // hidden for all others.
        openType = getIntent().getIntExtra("OPENTYPE", 0);
        if(openType==OPENTYPE_STRATEGY)
            comment_layout.setVisibility(View.VISIBLE);
        else
            comment_layout.setVisibility(View.GONE);
        XLog.i("web", "aaaiiwweaoao=222=" + openType);
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        // Type 1 is map navigation: it expects a "scenicDetailBean" extra, starts a single
        // high-accuracy location fix and replaces mUrl with a route URL.
        if (openType == 1) {
            scenicDetailBean = (ScenicDetailBean) getIntent().getExtras().getSerializable("scenicDetailBean");
            // 初始化定位
            locationClient = new AMapLocationClient(this);
            // 初始化定位参数
            onceLocationOption = new AMapLocationClientOption();
            // 设置只定位一次
            onceLocationOption.setOnceLocation(true);
            // 设置高精度定位模式
            onceLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(onceLocationOption);
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 启动定位
            locationClient.startLocation();
            findViewById(R.id.iv_share).setVisibility(View.INVISIBLE);
            if (scenicDetailBean != null) {
                // The route runs from the stored lat/lng to the spot's lat/lng, e.g. base +
                // "13.7,100.5/18.8,98.9". When in_china is not "1", the destination becomes the
                // spot's English name instead of coordinates.
                mUrl = APIURL.GOOLE_MAP_URL + SharedPreference.getLocationLat() + "," + SharedPreference.getLocationLng()
                        + "/" + scenicDetailBean.getLat() + "," + scenicDetailBean.getLng();
                if (!scenicDetailBean.getIn_china().equals("1")) {
                    mUrl = APIURL.GOOLE_MAP_URL + SharedPreference.getLocationLat() + "," + SharedPreference.getLocationLng()
                            + "/" + scenicDetailBean.getEn_name();
                }
                mTitleTv.setText("地图导航");
                findViewById(R.id.tv_other_map).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_other_map).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initPopupMapListView();
                    }
                });
            }
            XLog.i("web", "aaaiioao==" + mUrl);

        } else if(openType==OPENTYPE_CLOSE) {
            mBackIv.setImageResource(R.mipmap.bind_phone_close);
            mShareIv.setVisibility(View.INVISIBLE);
        } else {
            mImgUrl = getIntent().getStringExtra("image_url");
            mShort_note = getIntent().getStringExtra("short_note");
            id = getIntent().getStringExtra("id");
            XLog.e("Web显示的Url", mUrl);
        }
        XLog.i("web","gaowlgaowww=="+mTitle);
        // Only a non-empty extra title is shown here; onReceivedTitle and onPageFinished later
        // overwrite it with the page's own title.
        if (mTitle != null && !mTitle.equals("")) {
            XLog.i("web","gaowlgaowww==222=="+mTitle);
            mTitleTv.setText(mTitle);
        }

        // The visibility rules below run in order, and later ones win. Type 7 always hides
        // iv_share and shows the plant share layout. Type 0 hides iv_share, and type -1 forces it
        // visible even after the earlier checks.
        if (mTitle == null && mShort_note == null) {
            mShareIv.setVisibility(View.INVISIBLE);
        }else if (openType==10){
            mShareIv.setVisibility(View.INVISIBLE);
            mTitleTv.setText(mTitle);
            mTitleTv.setVisibility(View.VISIBLE);
        }else{
            mShareIv.setVisibility(View.VISIBLE);
        }
        if (openType==OPENTYPE_BOWEN) {
            mTitleTv.setVisibility(View.VISIBLE);
            mShareIv.setVisibility(View.INVISIBLE);
        }
        if (openType==OPENTYPE_PLANT) {
            layout_share_plant.setVisibility(View.VISIBLE);
            mTitleTv.setGravity(Gravity.CENTER);
            findViewById(R.id.iv_share).setVisibility(View.INVISIBLE);
        } else {
            layout_share_plant.setVisibility(View.GONE);
        }
        if (openType == 0) {
            findViewById(R.id.iv_share).setVisibility(View.INVISIBLE);
        } else if(openType==-1) {
            findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        }
        // Loading is deferred to jumpSmy, which may finish this activity for native deep links
        // instead of loading anything.
        jumpSmy(Uri.parse(mUrl));
        // Under this app-variant and status combination, both the back and close buttons are
        // hidden, so the key handlers are the only way back.
        if (BaseApplication.APP_VEST == 21 && BaseApplication.activity_status.equals("0")){
            mBackIv.setVisibility(View.GONE);
            iv_cha.setVisibility(View.GONE);
        }
    }

    /**
     * Routes by host and first path segment. fm/album opens an album, fm/audio opens an audio
     * track with album_id, and scenic/map opens a scenic page; each closes this screen. The id
     * parameters must be integers or parseInt throws. h5/go loads the URL with "?access_token=1"
     * appended, and any other URL, including ordinary web pages, loads as given.
     */
    private void jumpSmy(Uri data) {
        if (data != null) {
            String id = data.getQueryParameter("id");
            String album_id = data.getQueryParameter("album_id");
            data.getQueryParameter("url");
            XLog.i("aoglddkdk==","ahhy999kdk=="+data.getHost()+"###"+ data.getPathSegments()+"###"+id);
            // The && short-circuits, so getPathSegments().get(0) is only read once the host has
            // matched.
            if ("fm".equals(data.getHost())&& data.getPathSegments().get(0).equals("album")){
                AlbumDetailActivity.open(activity,Integer.parseInt(id));
                finish();
            }else if ("fm".equals(data.getHost())&& data.getPathSegments().get(0).equals("audio")){
                AudioDetailActivity.open(activity,Integer.parseInt(id), Integer.parseInt(album_id), AudioDetailActivity.ACTION_START
                        , AudioDetailActivity.PLAY_LIST_ONLINE);
                finish();
            }else if ("scenic".equals(data.getHost())&& data.getPathSegments().get(0).equals("map")){
                ScenicDetailActivity.open(activity, Integer.parseInt(id),0,false);
                finish();
            }else if ("h5".equals(data.getHost())&& data.getPathSegments().get(0).equals("go")){
                mWebView.loadUrl(mUrl+"?access_token=1");
            }else{
                mWebView.loadUrl(mUrl);
            }
        }
    }

    /**
     * Looks up the views, attaches click handlers, configures the WebView and builds the comment
     * manager. Must run before onCreate touches any of these fields.
     */
    private void initView() {
        View view = findViewById(R.id.activityRoot);
        new KeyboardViewManager().doShowHide( view );
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mProgressBar = (ProgressBar) this.findViewById(R.id.pb_web);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        iv_cha = (ImageView) findViewById(R.id.iv_cha);
        mShareIv = (ImageView) findViewById(R.id.iv_share);
        mCommentLl = (LinearLayout) findViewById(R.id.ll_comment);
        mReloadTv = (TextView) findViewById(R.id.tv_reload);
        tv_send = (TextView) findViewById(R.id.tv_send);
        layout_share_plant = (FrameLayout) findViewById(R.id.layout_share_plant);
        mCommentLl.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        iv_cha.setOnClickListener(this);
        mReloadTv.setOnClickListener(this);
        tv_send.setOnClickListener(this);

        mWebView = (WebView) this.findViewById(R.id.webView);
        comment_layout = (LinearLayout) findViewById(R.id.comment_layout);
        et_comment = (EditText) findViewById(R.id.et_comment);
        // With focus turned off, tapping the box does not type here; the click listener below
        // opens the comment screen through EventBus instead.
        et_comment.setFocusable(false);//不需要获取焦点
        et_comment.setFocusableInTouchMode(false);//不需要获取焦点
        et_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityEvent event = new ActivityEvent("open", "AudioCommentActivity");
                // The comment target is the last path segment of mUrl, cut before the last "?"
                // when the URL carries access_token. Example: ".../strategy/abc?access_token=1"
                // gives "abc", and ".../strategy/abc" gives "abc" too.
                event.setParam1(mUrl != null ? mUrl.contains("access_token") ? mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.lastIndexOf("?")) : mUrl.substring(mUrl.lastIndexOf("/") + 1) : "");
                event.setParam2("strategy");
                EventBus.getDefault().post(event);
            }
        });

        // Only recolours the send button: the coin colour while text is present, grey when the box
        // is empty.
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    tv_send.setTextColor(getResources()
                            .getColor(R.color.color_coin));
                } else {
                    tv_send.setTextColor(getResources()
                            .getColor(R.color.text_color_95));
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

        initWebview();
        mDialogUtil = new DialogUtil(activity);
        fmManager = new FmManager(this);
        // Answers the addComment request. The loading dialog is dismissed first, and on errorCode
        // "1" the box is cleared and the keyboard hidden, while op_status picks between the
        // success toast and the server message.
        fmManager.setiFmAudioComment(new FmManager.IFmAudioComment() {
            @Override
            public void onSuccess(CommentResponse response) {
                mDialogUtil.dismiss();
                if (response.getErrorCode().equals("1")) {
                    et_comment.setText("");
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    et_comment.setHint(activity.getResources().getString(R.string.txt_hint_comment));
                    if (response.getResult().getOp_status().equals("1")) {
                        ToastUtil.showLongToast(activity, R.string.comment_success);
                    } else {
                        ToastUtil.showLongToast(activity, response.getResult().getOp_msg());
                    }
                } else {
                    ToastUtil.showLongToast(activity, response.getErrorMsg());
                }
            }
        });
        tv_share=(TextView)findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
    }

    /**
     * Configures the WebView, registers the smyBridge JavaScript interface, and installs the
     * chrome client (progress, title, file chooser) and the navigation client.
     */
    private void initWebview() {
        WebSettings webSettings = mWebView.getSettings();
        // Several settings are set twice below; the later call wins, so app cache ends up enabled
        // and the layout algorithm is SINGLE_COLUMN.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadWithOverviewMode(true);//设置内容自适应屏幕大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // =========== 开启 JavaScript 支持==============
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//设置内容自适应屏幕大小
        webSettings.setAppCacheEnabled(true);
        // 开启 dom storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);//允许 file scheme 的 URL 中的 JavaScript 访问其他 file 内容
        webSettings.setAllowUniversalAccessFromFileURLs(true); //设置是否允许 JavaScript 访问来自任何来源的内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Remote debugging of web contents is turned on only in debug builds on API 19 and up.
        if (AppUtils.isAppDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Page scripts reach the DemoJavaScriptInterface methods as smyBridge.<method>(...).
        mWebView.addJavascriptInterface(new DemoJavaScriptInterface(), "smyBridge");

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The activity's window progress uses a 0–10000 scale, so 50% becomes 5000, while
                // the ProgressBar takes the raw 0–100 value.
                WebActivity.this.setProgress(newProgress * 100);
                mProgressBar.setProgress(newProgress);
                // Once hidden at 100, the bar comes back only through the reload button.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    mTitleTv.setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Called when a page's file input is tapped. It offers a gallery picker for multiple
            // images, plus a camera capture when a camera app and a temp file are both available.
            // Returning true means the callback must be answered later in onActivityResult.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // An earlier unanswered chooser is completed with null first, so the page isn't
                // left waiting on it.
                if (mUploadMessage != null)
                    mUploadMessage.onReceiveValue(null);
                mUploadMessage = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                    }

                    // The camera writes into the temp file, whose "file:" path onActivityResult
                    // later checks for a non-zero size. If the file couldn't be created, the
                    // camera option is dropped.
                    if (photoFile != null) {
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The gallery intent is the main choice and the camera intent an extra entry, so
                // the system shows both in one chooser.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), INPUT_FILE_REQUEST_CODE);

                return true;
            }

        });
        // Updates the header title when a page finishes, rejects pages with certificate errors,
        // and intercepts every link the page navigates to.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mTitle = view.getTitle();
                mTitleTv.setText(view.getTitle());

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler stops the load, so a page with a certificate error does
                // not display.
                handler.cancel();

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // For types other than map navigation, the progress bar is hidden on a load error.
                if (openType != 1) {
                    mProgressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith(".apk")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {/*微信h5支付：拉起微信*/
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("sanmaoyou://")) {
                    ClipboardManager cm = (ClipboardManager) activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("demo-service");
                    ToastUtil.showLongToast(activity, R.string.hadcopy_wechatid);
                    //延迟打开微信
                    Message msg = new Message();
                    msg.what = 11;
                    handler.sendMessageDelayed(msg, 1500);
                    return true;
                }else if (url.startsWith("tel:")) {
                    Message message=new Message();
                    message.what=22;
                    message.obj=url;
                    handler.sendMessage(message);
                    return true;
                } else if (url.contains("weixin://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Second dispatch chain for the remaining links. Every branch ends in return true,
                // so the WebView never follows a link on its own; own-host pages are reloaded
                // explicitly with view.loadUrl.
                XLog.i("url=======", url);
                //跳转手机号登录页
                if (url.equals("sanmaoyouphonesignin://www.app.example")) {
                    //判断是否登陆
                    AccountInfoBean accountInfoBean = SharedPreference.getUserInfo();
                    Intent intent;
                    // With no stored uid the phone sign-in screen opens; otherwise the profile
                    // screen opens with the account info. This screen closes either way.
                    if (accountInfoBean.getUid() == null || accountInfoBean.getUid().equals("")) {
                        intent = new Intent(activity, PhoneSignInActivity.class);
                    } else {
                        intent = new Intent(activity, PersonDataActivity.class);
                        intent.putExtra("info", accountInfoBean);
                    }
                    startActivity(intent);
                    finish();
                } else if (url.contains("authshare://type=")) {
                    //分享信息为外链
                    if (url.contains("share_url=")) {
                        String[] strings = url.split("&&&");
                        mShareApp = new ShareApp();
                        for (int i = 0; i < strings.length; i++) {
                            try {
                                strings[i] = URLDecoder.decode(strings[i], "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (strings[i].contains("share_url=")) {
                                int index = strings[i].indexOf("=");
                                mShareApp.setShare_url(strings[i].substring(index + 1));
                            } else if (strings[i].contains("after_open_url=")) {
                                int index = strings[i].indexOf("=");
                                mShareApp.setAfter_open_url(strings[i].substring(index + 1));
                            } else if (strings[i].contains("share_title=")) {
                                int index = strings[i].indexOf("=");
                                mShareApp.setShare_title(strings[i].substring(index + 1));
                            } else if (strings[i].contains("share_content=")) {
                                // share_content alone cuts at the last "=", so a segment such as
                                // "share_content=a=b" yields "b".
                                int index = strings[i].lastIndexOf("=");
                                mShareApp.setShare_content(strings[i].substring(index + 1));
                            } else if (strings[i].contains("logo=")) {
                                int index = strings[i].indexOf("=");
                                mShareApp.setLogo(strings[i].substring(index + 1));
                            } else if (strings[i].contains("type=")) {
                                int index = strings[i].indexOf("=");
                                mShareApp.setType(strings[i].substring(index + 1));
                            }
                        }
                        //share_url: 分享url， share_title: 分享标题， after_open_url: app打开的url， share_content: 分享内容， logo: 分享logo图标
                        ShareUtil.shareUrl(activity, "", mShareApp.getType(), mShareApp.getShare_title(), mShareApp.getShare_url(), mShareApp.getShare_content(), mShareApp.getLogo());
                    } else {
                        // Without share_url, the share type is the URL's last character:
                        // "...type=0" opens the share dialog, and any other digit shares
                        // mTitle/mUrl straight to that platform. A non-digit last character throws
                        // NumberFormatException.
                        int shareType = Integer.parseInt(url.substring(url.length() - 1));
                        if (shareType == 0) {
                            new ShareDialog(activity, ShareDialog.JUST_SHARE, mTitle, "", mImgUrl, mShort_note).show();
                        } else {
                            ShareUtil.shareUrl(activity, "", shareType, mTitle, mUrl, mShort_note, mImgUrl);
                        }
                    }
                } else if (url.contains("scenicinfo://scenic_id=")) {
                    String scenic_id = url.substring(url.indexOf("=") + 1, url.indexOf("&intro_pic_id"));
                    String intro_pic_id = url.substring(url.lastIndexOf("=") + 1);
                } else if (url.contains("openapp://package=")) {
                    String appName = url.substring(url.lastIndexOf("openapp://package=") + "openapp://package=".length());
                    goToMarket(appName);
                } else if(url.contains("smy://")||url.contains("smyglobal")) {
                    ActivityEvent event = new ActivityEvent("open","WebActivity");
                    event.setParam1("");
                    event.setParam2(url);
                    EventBus.getDefault().post(event);
                } else if(url.contains("http://")||url.contains("https://")){
                    // Pages on the app's own hosts stay in this WebView, where smyBridge is
                    // reachable.
                    if (isOwnHost(Uri.parse(url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        // Another site's page opens in the browser, out of reach of smyBridge.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Links with any other scheme are swallowed without action.
                    return true;
                }
                return true;
            }
        });
    }

    /**
     * The "file:" path of the last camera temp file; onActivityResult strips the prefix to measure
     * the file.
     */
    private String mCameraPhotoPath = null;
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Byte length of the camera file measured in onActivityResult; zero means no photo was taken,
     * so the picked gallery URIs are used instead.
     */
    private long size = 0;

    /**
     * Creates a unique temp file named "JPEG_<yyyyMMdd_HHmmss>_<random>.jpg" in the public
     * Pictures directory. It throws IOException when the directory can't be written.
     */
    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
    }

    /**
     * Whether a link's host is one of the app's own: a host that APIURL's addresses name (read on
     * each call, as host may be reassigned at run time) or a subdomain of one.
     */
    private boolean isOwnHost(String linkHost) {
        // A null host, as in a link with no authority, never counts as own.
        if (linkHost == null) {
            return false;
        }
        // The own hosts are read from APIURL on each call, so a changed host value takes effect
        // without restarting.
        for (String own : new String[]{APIURL.host, APIURL.test_host, APIURL.API_IMAGE_HOST, APIURL.URL_ACTIVE_HELP, APIURL.URL_VIDEO}) {
            String ownHost = Uri.parse(own).getHost();
            // Matches exactly (ignoring case) or as a subdomain. For own host h, the link host h
            // or sub.h matches, but xh does not, because the required "." must come before h.
            if (ownHost != null && (linkHost.equalsIgnoreCase(ownHost) || linkHost.toLowerCase().endsWith("." + ownHost.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the store listing for the given package id; when no app handles market: links, a toast
     * is shown instead.
     */
    private void goToMarket(String appName) {
        Uri uri = Uri.parse("market://details?id=" + appName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLongToast(activity, "Couldn't launch the market !");
        }
    }

    /**
     * The reverse slide animation is applied only to OPENTYPE_CLOSE, matching the one chosen in
     * open().
     */
    @Override
    public void finish() {
        super.finish();
        if(openType==OPENTYPE_CLOSE)
            overridePendingTransition(R.anim.slide_in_from_top,
                    R.anim.slide_out_to_bottom);
    }
    /**
     * Back behaviour shared by the back icon and the back key. With no callback stored from the
     * page's onBackPress, it steps back in the WebView history or closes the screen. With a
     * callback stored, history is still walked first; at the first page the page's
     * onBackPressCallback() is run, and a "false" result clears the callback and calls this method
     * again, which then closes the screen.
     */
    private void clickiv_exit(){
        if(!StringUtils.isEmpty(onBackPressCallback.getCallback())){
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressCallback.setSuccess(true);
                Gson gson = new Gson();
                String data = gson.toJson(onBackPressCallback);
                String url = "javascript:" + onBackPressCallback.getCallback() + "('" + data + "')";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // evaluateJavascript exists only from API 19, so on older devices the stored
                    // callback stops the screen from closing at the first page.
                    mWebView.evaluateJavascript("javascript:" + "onBackPressCallback()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if(value.equals("false")){
                                onBackPressCallback.setCallback(null);
                                clickiv_exit();
                            }
                        }
                    });
                }
            }

        }else{
            // For the map-navigation type, finish() is requested at once; the history check below
            // still runs after it.
            if (openType==1)
                finish();
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }  else{
                finish();
            }

        }

    }
    /**
     * Click dispatch for the header, reload, send and plant-share buttons registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                clickiv_exit();
                break;
            case R.id.iv_share:
                if (id != null)
                    Integer.parseInt(id);
                XLog.i("web", "");
                //分享H5
                new ShareDialog(activity, ShareDialog.JUST_SHARE, mTitle, "", mUrl, mShort_note).show();
                break;
            case R.id.tv_reload:
                // Reload needs both a URL and a network connection; otherwise the WebView and
                // progress bar are hidden and a toast is shown.
                if (mUrl != null && NetUtils.isConnected()){
                    mProgressBar.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(mUrl);
                } else {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                    mWebView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_send:
                //评论攻略
                addComment();
                break;
            case R.id.iv_cha:
                finish();
                break;
            case R.id.tv_share:
                // Plant-share opens the share dialog with the info passed in at launch and sets a
                // global flag for the share code to read; it is ignored when no share info was
                // given.
                if(shareInfoAll!=null) {
                    ShareDialog dialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                    dialog.setShareInfoAll(shareInfoAll);
                    Constants.fromPlantRecognize=true;
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Routes the back key through clickiv_exit and consumes it, so page history and the page's
     * back callback are honoured.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickiv_exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * The AMap callback for the single fix started in onCreate. Error code 0 means success; any
     * other code shows a "location failed" toast.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
            if (location.getErrorCode() == 0) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
            } else {
                ToastUtil.showLongToast(activity, R.string.location_failed);
            }

    }

    //保存到系统相册
    public void refreshSystemAlbum(String path) {
        // Broadcasts a media-scanner request for the file so it appears in the system gallery.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        scannerIntent.setData(contentUri);
        sendBroadcast(scannerIntent);
    }

    /**
     * Downloads on a new thread to keep network I/O off the UI thread. Every image goes to the
     * same name, "qrcode.jpg", in the download folder, so a new download overwrites the last;
     * failures are ignored.
     */
    private void imageDownload(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String folderPath= FileUtil.getDownPicFoler();
                    FileUtil.download(url, folderPath, "qrcode.jpg");
                    refreshSystemAlbum(folderPath + "qrcode.jpg");
                } catch (Exception e) {
                    //ignore
                }
            }
        }).start();

    }


    /**
     * Tears down the location client if one was started, clears the static flags and destroys the
     * WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivity = false;
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        isPayFromWeb=false;
        mWebView.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Posts a comment for the current page. Without a login it sends an "open LoginActivity" event
     * instead, and empty text only shows a toast.
     */
    private void addComment() {
        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;
        }
        String content = et_comment.getText().toString().trim();
        if (content.equals("")) {
            ToastUtil.showLongToast(activity, R.string.please_enter_comment_content);
            return;
        }
        mDialogUtil.show();
        // The slug is the last path segment of mUrl, cut before the last "?" if there is one:
        // ".../s/abc?x=1" and ".../s/abc" both give "abc". An empty string is used when mUrl is
        // null.
        String slug = mUrl != null ? (mUrl.contains("?") ? mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.lastIndexOf("?")) : mUrl.substring(mUrl.lastIndexOf("/") + 1)) : "";

        // The reply arrives in the IFmAudioComment callback set up in initView, which dismisses
        // the dialog shown above.
        fmManager.addComment(slug, content, null, 3);
    }

    /**
     * Answers the page's file chooser. Other request codes, and cancelled or unmatched chooser
     * results, complete any pending callback with null so the page's input resets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The camera file's size decides the source: a non-zero size means a photo was taken and
        // its URI is returned. If the size can't be read, it keeps its previous value.
        if (requestCode == INPUT_FILE_REQUEST_CODE && mUploadMessage != null && resultCode == Activity.RESULT_OK) {
            try {
                String urlPath = (mCameraPhotoPath.replace("file:", ""));
                File imgFile = new File(urlPath);
                size = imgFile.length();
            } catch (Exception e) {
            }
            if (null != intent || null != mCameraPhotoPath) {
                ClipData clipData = null;
                try {
                    clipData = intent.getClipData();
                } catch (Exception e) {
                    //ignore
                }
                Integer cout;
                if (clipData == null && intent != null && intent.getDataString() != null) {
                    cout = intent.getDataString().length();
                } else if (clipData != null) {
                    cout = clipData.getItemCount();
                } else {
                    cout = 1;
                }
                Uri[] dataUris = new Uri[cout];
                if (resultCode == Activity.RESULT_OK) {
                    // Chooses in order: the camera photo when one was written, else the single
                    // picked URI when there is no ClipData, else every ClipData item from a
                    // multi-select.
                    if (size != 0) {
                        if (mCameraPhotoPath != null) {
                            dataUris = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else if (intent.getClipData() == null) {
                        dataUris = new Uri[]{Uri.parse(intent.getDataString())};
                    } else {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            dataUris[i] = item.getUri();
                        }
                    }
                }
                // The callback is cleared after answering, so a later chooser starts fresh.
                try {
                    mUploadMessage.onReceiveValue(dataUris);
                    mUploadMessage = null;
                } catch (Exception e) {
                    //ignore
                }
            }
            return;
        }
        // Other request codes go to the superclass, so other started activities still get their
        // results.
        super.onActivityResult(requestCode, resultCode, intent);
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }
    /**
     * Delivered on the main thread by greenrobot EventBus. After a paid order, the trade number is
     * sent as JSON to the page callback saved by payment (type 1) or balance (type 2). Example:
     * callback "cb" with data {"k":"v"} loads javascript:cb('{"k":"v"}').
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            SimpleOutNumBean simpleOutNumBean = new SimpleOutNumBean();
            simpleOutNumBean.setOut_trade_no(event.getOut_trade_no());
            Gson gson = new Gson();
            String data = gson.toJson(simpleOutNumBean);
            String funcUrl=null;
            if(cur_pay_type==1){
                funcUrl = "javascript:" + payCallBackBean.getCallback() + "('" + data + "')";
            }else if(cur_pay_type==2){
                funcUrl = "javascript:" + payCallBackBeanBalance.getCallback() + "('" + data + "')";
            }
            Log.e("bridge", "funcUrl====" + funcUrl);
            if (funcUrl != null) {
                mWebView.loadUrl(funcUrl);
            }

        }
    }

    /**
     * After a recharge, the trade number goes to the callback saved by the bridge's charge call.
     */
    public void onEventMainThread(RechargeEvent event) {
        if (event.getIsRecharge()) {
            SimpleOutNumBean simpleOutNumBean = new SimpleOutNumBean();
            simpleOutNumBean.setOut_trade_no(event.getOut_trade_no());
            Gson gson = new Gson();
            String data = gson.toJson(simpleOutNumBean);
            String funcUrl = "javascript:" + payCallBackBeanCharge.getCallback() + "('" + data + "')";
            mWebView.loadUrl(funcUrl);
        }
    }

    /**
     * Returns the registration result to the callback the bridge's register call stored.
     */
    public void onEventMainThread(RegisterResponseBean event) {
        Gson gson = new Gson();
        String data = gson.toJson(event);
        String funcUrl = "javascript:" + mRegisterResponseBean.getCallback() + "('" + data + "')";
        mWebView.loadUrl(funcUrl);
    }

    /**
     * Returns the result to whichever of downloadBase64Image or refreshMyData last set
     * mDownloadBase64ImageCallback, since both write that field.
     */
    public void onEventMainThread(DownloadBase64ImageCallback event) {
        Gson gson = new Gson();
        String data = gson.toJson(event);
        String funcUrl = "javascript:" + mDownloadBase64ImageCallback.getCallback() + "('" + data + "')";
        mWebView.loadUrl(funcUrl);
    }

    /**
     * Answers a pending bridge login with uid, login token and access token. It does nothing until
     * the bridge's login has stored a callback.
     */
    public void onEventMainThread(AccountInfoBean event) {
        if (event != null) {
            SimpleBean simpleBean = new SimpleBean();
            simpleBean.setUid(event.getUid());
            simpleBean.setLogin_token(event.login_token);
            simpleBean.setAccess_token(EncryptionManager.getAccessToken());
            Gson gson = new Gson();
            String data = gson.toJson(simpleBean);
            if (loginCallBackBean != null) {
                String funcUrl = "javascript:" + loginCallBackBean.getCallback() + "('" + data + "')";
                mWebView.loadUrl(funcUrl);
            }

        }
    }

    /**
     * Methods exposed to pages as smyBridge. They run on a WebView background thread, so each one
     * moves its work onto the UI thread. Most parse a JSON argument with Gson, store a callback
     * name, and answer the page immediately or later from an event handler.
     */
    @SuppressLint("JavascriptInterface")
    final class DemoJavaScriptInterface {

        DemoJavaScriptInterface() {
        }

        /**
         * This is not called on the UI thread; work is posted to the UI thread.
         */
        @JavascriptInterface
        public void setTitle(final String title) {
            WebActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    mTitleTv.setText(title);
                }
            });
        }

        /**
         * Starts the image download and shows the "saved" toast at once, before the background
         * download has finished.
         */
        @JavascriptInterface
        public void downloadImage(String callbackString) {
            Log.e("downloadImage", callbackString);
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    imageDownloadCallBackBean = gson.fromJson(callbackString, ImageDownloadCallBackBean.class);
                    imageDownload(imageDownloadCallBackBean.getUrl());
                    ToastUtil.showLongToast(activity, "图片已保存到smy/picture/文件夹");
                }
            });
        }

        /**
         * With a login, the page's callback gets uid and tokens immediately. Without one, the
         * login screen opens, and the AccountInfoBean event answers the stored callback later.
         */
        @JavascriptInterface
        public void login(String callbackString) {
            Log.e("bridge", "login===" + callbackString);
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    loginCallBackBean = gson.fromJson(callbackString, LoginCallBackBean.class);
                    if (!SmuserManager.isLogin()) {
                        BaseActivity.open(activity, LoginActivity.class);
                    } else {
                        AccountInfoBean accountInfoBean = SharedPreference.getUserInfo();
                        accountInfoBean.setAccess_token(EncryptionManager.getAccessToken());
                        SimpleBean simpleBean = new SimpleBean();
                        simpleBean.setUid(accountInfoBean.getUid());
                        simpleBean.setLogin_token(accountInfoBean.login_token);
                        simpleBean.setAccess_token(EncryptionManager.getAccessToken());
                        Gson gson1 = new Gson();
                        String data = gson1.toJson(simpleBean);
                        String funcUrl = "javascript:" + loginCallBackBean.getCallback() + "('" + data + "')";
                        mWebView.loadUrl(funcUrl);
                    }
                }
            });
        }



        /**
         * Starts a payment. pay_type "1" selects the chat-app payment and "3" the wallet; other
         * values leave the static PAYTYPE as it was. type "4" pays for a course; any other type
         * must parse as an integer for the general pay call.
         */
        @JavascriptInterface
        public void payment(String callbackString) {
            Log.e("payment", callbackString);
            // Set before the UI-thread post, so an OrderEvent arriving afterwards uses the payment
            // callback.
            cur_pay_type=1;
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isPayFromWeb=true;
                    Gson gson = new Gson();
                    payCallBackBean = gson.fromJson(callbackString, PayCallBackBean.class);
                    payManager.setOpentype(opentype);
                    obj_type = 1;
                    if (payCallBackBean.getPay_type().equals("1")) {
                        PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
                    } else if (payCallBackBean.getPay_type().equals("3")) {
                        PayManager.PAYTYPE = PayManager.PAYTYPE_WALLET;
                    }
                    if (payCallBackBean.getType() != null && payCallBackBean.getType().equals("4")) {
                        payManager.payCourse("-1", "", payCallBackBean.getPid(), payCallBackBean.getPrice_type(), "",payCallBackBean.getBiz_from(),"");
                    } else {
                        payManager.pay(payCallBackBean.getPrice(), payCallBackBean.getPid(), "", "", "", Integer.parseInt(payCallBackBean.getType()), payCallBackBean.getPid(),payCallBackBean.getBiz_from(),payCallBackBean.getTag_id());
                    }
                }
            });

        }

        /**
         * Opens order confirmation with the page's single cart item once the user is logged in;
         * the result returns through OrderEvent with cur_pay_type 2.
         */
        @JavascriptInterface
        public void balance(String callbackString) {
            Log.e("balance", callbackString);
            // Set even when the user is not logged in and the method returns early.
            cur_pay_type=2;
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!SmuserManager.isLogin()) {
                        BaseActivity.open(activity, LoginActivity.class);
                        return;
                    }
                    isPayFromWeb=true;
                    Gson gson = new Gson();
                    payCallBackBeanBalance = gson.fromJson(callbackString, CartBean.class);
                    ArrayList<CartBean> cartBeanArrayList = new ArrayList<>();
                    cartBeanArrayList.add(payCallBackBeanBalance);
                    Intent intent = new Intent(activity, CountOrderActivity.class);
                    intent.putExtra("data", cartBeanArrayList);
                    activity.startActivity(intent);
                }
            });

        }

        /**
         * Recharges through PayManager in recharge mode; the outcome comes back as a RechargeEvent
         * answered with payCallBackBeanCharge's callback.
         */
        @JavascriptInterface
        public void charge(String callbackString) {
            Log.e("charge", callbackString);
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isPayFromWeb=true;
                    Gson gson = new Gson();
                    payCallBackBeanCharge = gson.fromJson(callbackString, PayCallBackBean.class);
                    payManager.setOpentype(PayOrderActivity.OPENTYPE_RECHARGE);
                    payManager.pay(1,payCallBackBeanCharge.getPrice(), payCallBackBeanCharge.getBiz_from(),payCallBackBeanCharge.getTag_id());

                }
            });
        }

        /**
         * Opens a custom share dialog for the page's share data and tells the page's callback
         * success right away, without waiting for the user to share.
         */
        @JavascriptInterface
        public void share(String callbackString) {
            Log.e("bridge", "callbackString===" + callbackString);
            WebActivity.this.runOnUiThread(() -> {
                Gson gson = new Gson();
                ShareBean shareBean = gson.fromJson(callbackString, ShareBean.class);
                ImageView imageView = new ImageView(activity);
                ImageLoader.getInstance().displayImage(shareBean.getIcon(), imageView, DisplayImageOption.getSquareImageOptions());
                ShareUtil.mShareBean = shareBean;
                String mUrl = null;
                // Both branches come to the same result: the bean's URL when it is non-empty,
                // otherwise null. A custom URL flag of 0 with an empty URL also gives null.
                if (shareBean.getIs_custom_url() == 1||StringUtils.isEmpty(shareBean.getUrl())) {
                    mUrl = !StringUtils.isEmpty(shareBean.getUrl()) ? shareBean.getUrl() : null;
                } else {
                    mUrl = shareBean.getUrl();
                }
                new ShareDialog(activity, ShareDialog.ZDY_SHARE, shareBean.getTitle(), "", mUrl, shareBean.getDesc(), shareBean).show();
                DownloadBase64ImageCallback downloadBase64ImageCallback = new DownloadBase64ImageCallback();
                downloadBase64ImageCallback.setSuccess(true);
                Gson gson1 = new Gson();
                String data = gson1.toJson(downloadBase64ImageCallback);
                String funcUrl = "javascript:" + shareBean.getCallback() + "('" + data + "')";
                mWebView.loadUrl(funcUrl);
            });
        }

        /**
         * Opens the native scenic intro screen for the scenic_id in the JSON argument.
         */
        @JavascriptInterface
        public void pushToScenic(String callbackString) {
            Log.e("bridge", "callbackString===" + callbackString);
            WebActivity.this.runOnUiThread(() -> {
                Gson gson = new Gson();
                pushToScenicBean mpushToScenicBean = gson.fromJson(callbackString, pushToScenicBean.class);
                ScenicIntroActivity.open(activity, mpushToScenicBean.getScenic_id());
            });
        }

        /**
         * Replies right away with the access token, or with an empty token when no user is logged
         * in.
         */
        @JavascriptInterface
        public void getAccessToken(String callbackString) {
            Log.e("bridge", "getAccessToken=====" + callbackString);
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AccessTokenBean accessTokenBean = new AccessTokenBean();
                    Gson gson = new Gson();
                    getTokenCallBackBean = gson.fromJson(callbackString, GetTokenCallBackBean.class);
                    if (!SmuserManager.isLogin()) {
                        accessTokenBean.setAccess_token("");
                    } else {
                        accessTokenBean.setAccess_token(EncryptionManager.getAccessToken());
                    }
                    Gson gson1 = new Gson();
                    String data = gson1.toJson(accessTokenBean);
                    String funcUrl = "javascript:" + getTokenCallBackBean.getCallback() + "('" + data + "')";
                    mWebView.loadUrl(funcUrl);
                }
            });
        }

        /**
         * Saves the decoded image through ImageBase64Utils; the DownloadBase64ImageCallback event
         * later answers the stored callback.
         */
        @JavascriptInterface
        public void downloadBase64Image(String callbackString) {
            Log.e("bridge", "callbackString===" + callbackString);
            WebActivity.this.runOnUiThread(() -> {
                Gson gson = new Gson();
                mDownloadBase64ImageCallback = gson.fromJson(callbackString, DownloadBase64ImageCallback.class);
                DownloadBase64Image downloadBase64Image = gson.fromJson(callbackString, DownloadBase64Image.class);
                try {
                    ImageBase64Utils.stringToBitmap(activity, downloadBase64Image.getBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * Opens phone sign-in carrying the page's invite code as "share_code"; the
         * RegisterResponseBean event answers the page afterwards.
         */
        @JavascriptInterface
        public void register(String callbackString) {
            Log.e("bridge", "callbackString===" + callbackString);
            WebActivity.this.runOnUiThread(() -> {
                Gson gson = new Gson();
                mRegisterResponseBean = gson.fromJson(callbackString, RegisterResponseBean.class);
                registerBean mregisterBean = gson.fromJson(callbackString, registerBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("share_code", mregisterBean.getInvite_code());
                Intent intent = new Intent(activity, PhoneSignInActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            });
        }

        /**
         * Clears the cached profile data and reloads it from the network. Its callback shares the
         * field used by downloadBase64Image, so the next DownloadBase64ImageCallback event answers
         * this page call.
         */
        @JavascriptInterface
        public void refreshMyData(String callbackString) {
            Log.e("bridge", "callbackString===" + callbackString);
            WebActivity.this.runOnUiThread(() -> {
                MyDataManager myDataManager = new MyDataManager(activity);
                myDataManager.clearMyDataCache();
                myDataManager.loadNetAsync();
                Gson gson = new Gson();
                mDownloadBase64ImageCallback = gson.fromJson(callbackString, DownloadBase64ImageCallback.class);
            });
        }

        /**
         * 网页可以调用app的关闭webview页面的方法
         */
        @JavascriptInterface
        public void onClosePress() {
            Log.e("bridge", "onClosePress====");
            WebActivity.this.runOnUiThread(() -> {
                activity.finish();
            });
        }

        /**
         * 保存网页传来的返回回调
         * @param callbackString
         * 返回时先调用网页的 onBackPressCallback，结果为 false 时再关闭webview页面
         */
        @JavascriptInterface
        public void onBackPress(String callbackString) {
            // The stored bean makes clickiv_exit ask the page before closing; a non-empty callback
            // switches the back handling into page-controlled mode.
            Log.e("bridge", "onBackPress====" + callbackString);
            WebActivity.this.runOnUiThread(() -> {
                Gson gson = new Gson();
                onBackPressCallback = gson.fromJson(callbackString, OnBackPressCallback.class);
            });
        }
    }


    /**
     * Shows a bottom popup of external map apps for the current spot. The popup is created once
     * and reused, and its click listener is replaced on each call.
     */
    private void initPopupMapListView() {
        if (callMapPopWindow == null) {
            callMapPopWindow = new CallMapPopWindow(this);
            callMapPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        callMapPopWindow.setOnCallMapClickListener(new CallMapPopWindow.OnCallMapClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // Choices do nothing when the screen was opened without a scenic spot.
                if (scenicDetailBean == null) return;
                // Position 0 uses the amapuri route scheme, 1 the baidumap direction scheme and 2
                // Google Maps turn-by-turn navigation. Each first checks that its package is
                // installed, otherwise a toast says so.
                switch (position) {
                    case 0:
                        if (isInstallByread("com.autonavi.minimap")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=guideapp&sname=我的位置&dlat=" + scenicDetailBean.getLat() + "&dlon=" + scenicDetailBean.getLng() + "&dname=" + scenicDetailBean.getName() + "&dev=0&style=2"));
                            startActivity(intent);
                        } else {
                            ToastUtil.showLongToast(WebActivity.this,"您还未安装高德地图");
                        }
                        break;
                    case 1:
                        if (isInstallByread("com.baidu.BaiduMap")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置&destination=name:" + scenicDetailBean.getName() + "|latlng:" + scenicDetailBean.getLat() + "," + scenicDetailBean.getLng()));
                            startActivity(intent);
                        } else {
                            ToastUtil.showLongToast(WebActivity.this,"您还未安装百度地图");
                        }
                        break;
                    case 2:
                        if (isInstallByread("com.google.android.apps.maps")) {
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + scenicDetailBean.getLat() + "," + scenicDetailBean.getLng());
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } else {
                            ToastUtil.showLongToast(WebActivity.this,"您还未安装谷歌地图");
                        }
                        break;
                }
            }
        });
        // Anchored to the root view's bottom edge.
        callMapPopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * An app counts as installed when the package manager has info for its package name.
     */
    private boolean isInstallByread(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Finishes every activity in BaseApplication's list, then ends the process.
     */
    public void exit() {
        // 关闭所有activity
        for (Activity activity : BaseApplication.activityList) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * For this app-variant and status combination, the back key asks AppUtil.canExit first. When
     * allowed, the key goes on to onKeyDown and clickiv_exit; otherwise the whole app exits.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.APP_VEST == 21 && !BaseApplication.activity_status.equals("1")) {
                if (AppUtil.canExit(this)) {
                    return super.dispatchKeyEvent(event);
                } else {
                    exit();
                    return true;
                }
            }else{
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
