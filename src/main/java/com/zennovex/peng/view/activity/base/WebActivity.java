/*
 * Hosts one web page inside the app, chosen by an open type that the launching intent carries.
 * onCreate reads the extras and builds the URL: type 1 builds a map URL from stored coordinates
 * and a scenic bean, type 3 swaps in a close icon and uses slide animations, and any other type
 * keeps the given URL plus share data. jumpSmy then either routes app links to native activities
 * or loads the URL in the WebView. While a page is shown, the WebViewClient intercepts every
 * navigation: custom schemes become native actions, sharing or clipboard copies, and http(s) links
 * stay in the view only for the app's own hosts. The back key and the back icon walk the WebView
 * history before closing.
 */
package com.zennovex.peng.view.activity.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.ShareApp;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.presenter.view.KeyboardViewManager;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.view.activity.user.PersonDataActivity;
import com.zennovex.peng.view.activity.user.PhoneSignInActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    /**
     * Open type that builds a map page for a scenic spot and starts a one-shot AMap location
     * request.
     */
    public static final int TYPE_GOOGLE = 1;
    public static final String OPENTYPE = "OPENTYPE";
    /**
     * Open type that shows a close icon and slides in from the bottom; finish() plays the reverse
     * slide.
     */
    public static int OPENTYPE_CLOSE = 3;
    private DisplayMetrics metrics;
    private WebView mWebView;
    private LinearLayout mCommentLl;
    private ProgressBar mProgressBar;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private ImageView mShareIv;
    private TextView mReloadTv;
    private Activity activity;
    /**
     * Address the WebView loads; the reload button loads it again, and other steps put it in share
     * data.
     */
    private String mUrl;
    private String mTitle;
    private String mShort_note;
    private String mImgUrl;
    private ShareApp mShareApp;
    /**
     * Read once in onCreate from the OPENTYPE extra, defaulting to 0, and checked again by the
     * error callback, onClick and finish().
     */
    private int openType;
    private int SHOW_TYPE;
    private String id;

    //高德地图
    private AMapLocationClient locationClient;
    private ScenicDetailBean scenicDetailBean;
    private AMapLocationClientOption onceLocationOption;

    /**
     * @param activity
     * @param title    标题
     * @param url
     */
    public static void open(Activity activity, String title, String url, int openType) {
        // Concatenating with "" means the url extra is never null; a null url arrives as the text
        // "null".
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "" + url);
        intent.putExtra("title", title);
        intent.putExtra(OPENTYPE, openType);//0是该中间页的类型一，1是谷歌地图
        activity.startActivity(intent);

        // The entry animation is chosen here by the caller, because finish() plays the matching
        // exit only for this same type.
        if (openType == OPENTYPE_CLOSE) {
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // initView must run first, because the code below changes views it looks up and jumpSmy
        // loads into the WebView it sets up.
        initView();

        // Set before jumpSmy, which passes this reference to the native detail activities it
        // opens.
        activity = this;

        openType = getIntent().getIntExtra(OPENTYPE, 0);

        // Only the value 1 shows the comment bar; the map type hides it again below.
        int showComment = getIntent().getIntExtra("showComment", 0);
        //出现评论的图标
        if (showComment == 1) {
            findViewById(R.id.ll_comment).setVisibility(View.VISIBLE);
        }

        XLog.i("ycc", "aaaiiwweaoao=222=" + openType);

        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        // open() never puts a scenicDetailBean extra, so this type needs an intent built elsewhere
        // that carries it.
        if (openType == TYPE_GOOGLE) {
            scenicDetailBean = (ScenicDetailBean) getIntent().getExtras().getSerializable("scenicDetailBean");
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //定位参数
            onceLocationOption = new AMapLocationClientOption();
            //单次定位
            onceLocationOption.setOnceLocation(true);
            //高精度定位
            onceLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(onceLocationOption);
            locationClient.setLocationListener(this);
            // The location request uses single-shot, high-accuracy mode; results arrive in
            // onLocationChanged.
            locationClient.startLocation();

            findViewById(R.id.ll_comment).setVisibility(View.GONE);
            findViewById(R.id.iv_share).setVisibility(View.INVISIBLE);
            // Built from the coordinates already saved in SharedPreference, not from the fix
            // requested above. For example, lat 31.2 and lng 121.4 with name X give GOOLE_MAP_URL
            // followed by "31.2,121.4/X".
            mUrl = APIURL.GOOLE_MAP_URL + SharedPreference.getLocationLat() + "," + SharedPreference.getLocationLng()
                    + "/" + scenicDetailBean.getName();
            // Any in_china value other than "1" switches the place name to the English one.
            if (!scenicDetailBean.getIn_china().equals("1")) {
                mUrl = APIURL.GOOLE_MAP_URL + SharedPreference.getLocationLat() + ","
                        + SharedPreference.getLocationLng() + "/" + scenicDetailBean.getEn_name();
            }
            XLog.i("ycc", "aaaiioao==" + mUrl);

        } else if (openType == OPENTYPE_CLOSE) {
            mBackIv.setImageResource(R.mipmap.bind_phone_close);
            mShareIv.setVisibility(View.INVISIBLE);
        } else {
            mImgUrl = getIntent().getStringExtra("image_url");//封面图
            mShort_note = getIntent().getStringExtra("short_note");//简介
            id = getIntent().getStringExtra("id");//id
            XLog.e("Web显示的Url", mUrl);
        }

        XLog.i("ycc", "gaowlgaowww==" + mTitle);
        if (mTitle != null && !mTitle.equals("")) {
            XLog.i("ycc", "gaowlgaowww==222==" + mTitle);
            mTitleTv.setText(mTitle);
        }

        // Runs after the open-type branches, so this result decides the final visibility of the
        // share icon: it is visible when either a title or a short note is present.
        if (mTitle == null && mShort_note == null) {
            mShareIv.setVisibility(View.INVISIBLE);
        } else {
            mShareIv.setVisibility(View.VISIBLE);
        }

        // Uri.parse is handed the built mUrl, so jumpSmy decides from its host and first path
        // segment.
        Uri uri = Uri.parse(mUrl);
        jumpSmy(uri);


    }

    /**
     * Routes by host and first path segment, using numeric id and album_id query values that these
     * branches pass to Integer.parseInt. When a native screen is opened, nothing loads into the
     * WebView.
     */
    private void jumpSmy(Uri uri) {
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            String album_id = uri.getQueryParameter("album_id");
            String url = uri.getQueryParameter("url");
            XLog.i("aoglddkdk==", "ahhy999kdk==" + uri.getHost() + "###" + uri.getPathSegments() + "###" + id);

            // For example, a URL with host fm, path /album and ?id=12 opens the album detail
            // screen for 12.
            if ("fm".equals(uri.getHost()) && uri.getPathSegments().get(0).equals("album")) {
                //专辑详情
                AlbumDetailActivity.open(activity, Integer.parseInt(id));
            } else if ("fm".equals(uri.getHost()) && uri.getPathSegments().get(0).equals("audio")) {
                //音频详情
                AudioDetailActivity.open(activity, Integer.parseInt(id), Integer.parseInt(album_id),
                        AudioDetailActivity.ACTION_START);
            } else if ("scenic".equals(uri.getHost()) && uri.getPathSegments().get(0).equals("map")) {
                //经点详情
                ScenicDetailActivity.open(activity, Integer.parseInt(id), 0, false);
            } else if ("h5".equals(uri.getHost()) && uri.getPathSegments().get(0).equals("go")) {
                // Appends the literal query "?access_token=1" to the whole URL before loading.
                mWebView.loadUrl(mUrl + "?access_token=" + 1);
            } else {
                // Any host or path not matched above is loaded as a normal web page.
                mWebView.loadUrl(mUrl);
            }


        }
    }

    /**
     * Looks up the title bar views and wires their clicks to onClick, then creates the WebView and
     * configures it.
     */
    private void initView() {
        View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        // Attaches the keyboard show and hide handling to the root layout.
        keyboardViewManager.doShowHide(activityRootView);

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_web);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mShareIv = (ImageView) findViewById(R.id.iv_share);
        mCommentLl = (LinearLayout) findViewById(R.id.ll_comment);
        mReloadTv = (TextView) findViewById(R.id.tv_reload);

        //出现评论的图标
        mCommentLl.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mReloadTv.setOnClickListener(this);


        SHOW_TYPE = 302;

        mWebView = (WebView) findViewById(R.id.webView);
        initWebview();
    }

    /**
     * Where a setting is called twice, the later call is the one that stays in effect, so the app
     * cache ends up enabled.
     */
    private void initWebview() {
        WebSettings settings = mWebView.getSettings();

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(false);

        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);//支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        settings.setJavaScriptEnabled(true);//告诉WebView启用JavaScript执行。默认的是false。
        settings.setSupportZoom(true);//设置是否支持变焦
        settings.setBuiltInZoomControls(true);//设置启用内置的缩放控件
        settings.setUseWideViewPort(true);//页面适合屏幕大小
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Exposes the bridge object to page scripts as window.raiders.
        mWebView.addJavascriptInterface(new DemoJavaScriptInterface(), "raiders");
        mWebView.setWebChromeClient(new WebChromeClient() {

            // The window progress runs from 0 to 10000 while the bar runs from 0 to 100. A page at
            // 45 percent sets 4500 and 45. The bar is hidden at 100 and is shown again only by the
            // reload button.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 设置进度条的新进度，范围在0-10000之间
                WebActivity.this.setProgress(newProgress * 100);
                // 设置滚动条Progressbar的当前进度
                mProgressBar.setProgress(newProgress);
                // 如果进度为100，说明进度条已经完成了
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Handles certificate errors, load errors and every link the page tries to follow.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling stops a page whose certificate check failed from loading.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // For every other type the progress bar is hidden when a load fails; the map type
                // leaves it as it is.
                if (openType != TYPE_GOOGLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            // Every branch returns true, so the WebView never navigates by itself; http and https
            // links to the app's own hosts are reloaded by hand, those to other sites go to the
            // browser, and any other scheme is dropped.
            @Override
            //拦截自定义协议的url，交给原生处理
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //微信移动h5支付
                if (url.startsWith("weixin://wap/pay?")) {
                    // The pay link is passed to whatever app handles its scheme; if none is
                    // installed, the exception is logged and nothing else happens.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                //复制微信号并打开微信
                else if (url.startsWith("sanmaoyou://")) {
                    // Copies a fixed text to the clipboard and shows a toast first. Message 11
                    // then waits 1500 ms before it launches the other app, so the toast can be
                    // read.
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("example-service");
                    ToastUtil.showLongToast(activity, R.string.hadcopy_wechatid);
                    Message message = new Message();
                    message.what = 11;
                    handler.sendMessageDelayed(message, 1500);
                } else if (url.startsWith("tel:")) {
                    // A tel: link is not dialed; message 22 copies the number to the clipboard.
                    Message message = new Message();
                    message.what = 22;
                    message.obj = url;
                    handler.sendMessage(message);
                } else {
                    XLog.i("url=======", url);

                    // A user with an empty or null uid is sent to phone sign-in; otherwise the
                    // profile screen opens with the stored account info. Either way this page
                    // closes.
                    if (url.equals("sanmaoyouphonesignin://www.sanmaoyou.com")) {
                        Intent goToPhoneLogin;
                        AccountInfoBean userinfo = SharedPreference.getUserInfo();
                        if (userinfo.getUid() == null || userinfo.getUid().equals("")) {
                            goToPhoneLogin = new Intent(activity, PhoneSignInActivity.class);
                        } else {
                            goToPhoneLogin = new Intent(activity, PersonDataActivity.class);
                            goToPhoneLogin.putExtra("info", userinfo);
                        }
                        startActivity(goToPhoneLogin);
                        finish();
                    }
                    //通知原生分享
                    else if (url.contains("authshare://type=")) {
                        if (url.contains("share_url=")) {
                            String[] webs = url.split("&&&");
                            mShareApp = new ShareApp();
                            for (String string : webs) {
                                try {
                                    // If decoding throws, the exception is logged and the piece is
                                    // still matched in its raw form.
                                    string = URLDecoder.decode(string, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                if (string.contains("share_url=")) {
                                    int index = string.indexOf("=");
                                    mShareApp.setShare_url(string.substring(index + 1));
                                } else if (string.contains("after_open_url=")) {
                                    int index = string.indexOf("=");
                                    mShareApp.setAfter_open_url(string.substring(index + 1));
                                } else if (string.contains("share_title=")) {
                                    int index = string.indexOf("=");
                                    mShareApp.setShare_title(string.substring(index + 1));
                                } else if (string.contains("share_content=")) {
                                    // Cuts at the last "=", whereas the other keys cut at the
                                    // first. Content "a=b" keeps only "b", while a share_url with
                                    // "=" in its query keeps the whole value.
                                    int index = string.lastIndexOf("=");
                                    mShareApp.setShare_content(string.substring(index + 1));
                                } else if (string.contains("logo=")) {
                                    int index = string.indexOf("=");
                                    mShareApp.setLogo(string.substring(index + 1));
                                } else if (string.contains("type=")) {
                                    int index = string.indexOf("=");
                                    mShareApp.setType(string.substring(index + 1));
                                }
                            }
                            ShareUtil.shareUrl(activity, "", mShareApp.getType(), mShareApp.getShare_title(), mShareApp.getShare_url(), mShareApp.getShare_content(), mShareApp.getLogo());
                        } else {
                            // Without share_url only the final character is read as the type.
                            // "type=0" opens the share dialog for this page, "type=3" shares
                            // directly as type 3, and "type=12" reads as 2.
                            String type = url.substring(url.length() - 1);
                            int shareType = Integer.parseInt(type);
                            if (shareType == 0) {
                                ShareDialog shareDialog = new ShareDialog(activity, 301, mTitle, "", mImgUrl, mShort_note);
                                shareDialog.show();
                            } else {
                                ShareUtil.shareUrl(activity, "", shareType, mTitle, mUrl, mShort_note, mImgUrl);
                            }
                        }
                    }
                    //景点跳转    scenicinfo://scenic_id=318&intro_pic_id=341?type=4
                    else if (url.contains("scenicinfo://scenic_id=")) {
                        // The values are taken from the URL, but this branch only returns true, so
                        // the WebView does not navigate to this scheme.
                        int firstIndex = url.indexOf("=");
                        int lastIndex = url.indexOf("&intro_pic_id");
                        String scenic_id = url.substring(firstIndex + 1, lastIndex);
                        String indexType = url.substring(url.lastIndexOf("=") + 1);
                        return true;
                    }
                    //跳转第三方APP   openapp://package=去哪儿······
                    else if (url.contains("openapp://package=")) {
                        int index = url.lastIndexOf("openapp://package=");
                        String packageName = url.substring(index + "openapp://package=".length());

                        goToMarket(packageName);
                        return true;
                    } else if (url.contains("http://") || url.contains("https://")) {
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
                    }
                }
                return true;
            }
        });
    }


    /**
     * Whether a link's host is one of the app's own: a host that APIURL's addresses name (read on
     * each call, as host may be reassigned at run time) or a subdomain of one.
     */
    private boolean isOwnHost(String linkHost) {
        if (linkHost == null) {
            return false;
        }
        // For example, if one entry has host api.example.com, then api.example.com and
        // m.api.example.com match in any letter case. xapi.example.com does not match, because the
        // suffix must start with a dot.
        for (String own : new String[]{APIURL.host, APIURL.test_host, APIURL.API_IMAGE_HOST, APIURL.URL_ACTIVE_HELP, APIURL.URL_VIDEO}) {
            // Entries that parse without a host give null and are skipped by the check below.
            String ownHost = Uri.parse(own).getHost();
            if (ownHost != null && (linkHost.equalsIgnoreCase(ownHost) || linkHost.toLowerCase().endsWith("." + ownHost.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    private void goToMarket(String packageName) {
        // The market scheme opens the store listing; without a store app a toast is shown instead
        // of crashing.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLongToast(activity, "Couldn't launch the market !");
        }
    }

    /**
     * Created with no Looper argument while the activity is built, so messages are handled on the
     * main thread. Message 11 launches the other app and message 22 copies a phone number.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    //打开微信
                    Intent intent = new Intent();
                    // Explicitly targets the launcher activity of the com.tencent.mm package; if
                    // it is not installed, the exception is logged.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    try {
                        startActivityForResult(intent, 0);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 22:
                    //复制电话号码
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Strips the four characters of "tel:", so "tel:12345" copies "12345".
                    cm.setText(msg.obj.toString().substring(4));
                    ToastUtil.showLongToast(activity, "复制电话成功");
                    break;
                default:
                    break;
            }
        }
    };

    // JS Android 交互
    final class DemoJavaScriptInterface {

        DemoJavaScriptInterface() {
        }

        /**
         * Only methods with this annotation can be called from page script. Those calls arrive off
         * the UI thread, so view work must be posted through runOnUiThread.
         */
        @JavascriptInterface
        public void setTitle(String titleText) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the slide that open() used for this type.
        if (openType == OPENTYPE_CLOSE) {
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                if (openType == TYPE_GOOGLE) {
                    finish();
                }
                // Steps back through the page history, and closes the page only when there is no
                // history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                int shareId = 0;
                if (id != null) {
                    shareId = Integer.parseInt(id);
                }
                XLog.i("ycc", "");
                ShareDialog shareDialog = new ShareDialog(activity, 301, mTitle, "", mUrl, mShort_note);
                shareDialog.show();
                break;
            case R.id.tv_reload:
                // Reloads only when a URL exists and the network is connected; otherwise it toasts
                // and hides both the page and the progress bar.
                if (mUrl != null && NetUtils.isConnected(activity)) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(mUrl);
                } else {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                    mWebView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back first walks the WebView history, and only at the first page does it fall through to
        // the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    //Google地图
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means the fix succeeded; any other code shows the location-failed
        // toast.
        if (aMapLocation.getErrorCode() == 0) {
            //当前位置lat，lng
            aMapLocation.getLatitude();
            aMapLocation.getLongitude();
        } else {
            //定位失败
            ToastUtil.showLongToast(activity, R.string.location_failed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only for the map type, so the null check covers every other open type.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
