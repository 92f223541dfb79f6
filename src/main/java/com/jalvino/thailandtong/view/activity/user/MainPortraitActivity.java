/*
 * Demonstrates one-tap phone-number login through PhoneNumberAuthHelper with three entry buttons:
 * a pre-verification token request, a full-page login and a dialog-style login. init() creates the
 * helper around one shared TokenResultListener, checks the network environment and starts number
 * prefetching. Each login button first rebuilds the auth page UI (configLoginTokenPort or
 * configLoginTokenPortDialog) and then calls getLoginToken. Results from every path come back on
 * SDK callbacks, are moved to the UI thread and written into mRetTV. The shared progress dialog
 * opens before each request and closes in both token callbacks.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvino.thailandtong.component.utils.view.AppUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.bratetra.basecomponet.common.config.Commons;
import com.zennovex.peng.R;

public class MainPortraitActivity extends Activity {
    private Button mVaildBtn; // 前置验证按钮
    private Button mLoginBtn; // 一键登录按钮
    private Button mLoginDlgBtn; // dialog一键登录按钮
    private TextView mRetTV; // 结果显示框

    private String token;
    /**
     * Never reassigned here, so onResume always returns the activity to sensor-driven portrait.
     */
    private int mOldScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; // 页面恢复时使用的屏幕方向
    /**
     * Created once in init() and used by every button handler and both config methods, so init()
     * must run before any click can reach them.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper; // 登录管理控件
    private TokenResultListener mTokenListener; // 获取Token结果回调接口
    /**
     * Only used to show a warning; the buttons stay enabled and can still call the SDK when this
     * is false.
     */
    private boolean checkRet; // 当前环境是否可用
    private TextView switchTV;
    /**
     * Screen size in dp, written only by updateScreenSize and read right after it by
     * configLoginTokenPortDialog to size the dialog; it stays 0 until the first write.
     */
    private int mScreenWidthDp;
    private int mScreenHeightDp;
    /**
     * Created lazily on first use and reused afterwards, so only one loading dialog ever exists.
     */
    private ProgressDialog mProgressDialog; // loading框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_portrait);
        mVaildBtn = findViewById(R.id.vaild_button);
        mRetTV = findViewById(R.id.operator_name_tv);
        mLoginBtn = findViewById(R.id.login_button);
        mLoginDlgBtn = findViewById(R.id.login_dlg_button);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the orientation whenever something changed the requested orientation while this
        // activity was not in front.
        if (mOldScreenOrientation != getRequestedOrientation()) {
            setRequestedOrientation(mOldScreenOrientation);
        }
    }

    /**
     * 动态设置屏幕大小，用于dialog场景
     */
    private void updateScreenSize(int settingOrientation) {
        // Both sizes are converted from pixels to dp because the dialog width and offsets passed
        // to AuthUIConfig are set as dp numbers.
        int pHeight = AppUtils.px2dp(getApplicationContext(), AppUtils.getPhoneHeightPixels(this));
        int pWidth = AppUtils.px2dp(getApplicationContext(), AppUtils.getPhoneWidthPixels(this));
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND (the value chosen on API 26) is resolved to this activity's own requested
        // orientation, which is sensor portrait after onResume.
        if (settingOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            //noinspection ResourceType
            settingOrientation = getRequestedOrientation();
        }
        // 竖屏方向统一按竖屏尺寸处理
        if (settingOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || settingOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || settingOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            // Any portrait setting is treated like ROTATION_180 so the branch below stores the
            // sizes even when the display reports ROTATION_0.
            rotation = Surface.ROTATION_180;
        }

        // For any other setting the sizes are stored only if the display really is at 180 degrees;
        // otherwise the fields keep their earlier values.
        if (rotation == Surface.ROTATION_180) {
            mScreenWidthDp = pWidth;
            mScreenHeightDp = pHeight;
        }
    }

    /**
     * 1. 初始SDK
     * 2. 检测当前网络环境是否可用
     * 3. 加设授权监听回调
     */
    private void init() {
        // The listener is stored in mTokenListener so the same instance can be registered again
        // through setAuthListener below.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener =
                new TokenResultListener() {
                    @Override
                    public void onTokenSuccess(final String ret) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("xxxxxx", "onTokenSuccess:" + ret);
                                hideLoadingDialog();
                                // If fastjson cannot parse the result, tokenRet stays null, so the
                                // page is not closed and no token is saved, but the raw text is
                                // still shown.
                                TokenRet tokenRet = null;
                                try {
                                    tokenRet = JSON.parseObject(ret, TokenRet.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Any code except the one compared here counts as success: the
                                // token is kept and the auth page is closed.
                                if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                                    // 获取成功，保存token
                                    token = tokenRet.getToken();

                                    // 关闭授权页
                                    mAlicomAuthHelper.quitLoginPage();
                                }
                                // Runs for every outcome, so the raw JSON is displayed even when
                                // parsing failed or the code was excluded.
                                mRetTV.setText("成功:\n" + ret);
                            }
                        });
                    }

                    @Override
                    public void onTokenFailed(final String ret) {
                        Log.e("xxxxxx", "onTokenFailed:" + ret);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both the activity's spinner and the auth page's own loading
                                // indicator are cleared, since a failure can arrive while either
                                // is showing.
                                hideLoadingDialog();
                                // 结束授权页的loading
                                mAlicomAuthHelper.hideLoginLoading();
                                mRetTV.setText("失败:\n" + ret);
                            }
                        });
                    }
                });
        // The SDK info from Commons is set before the environment check and before any token call
        // below.
        mAlicomAuthHelper.setAuthSDKInfo(Commons.AuthSDKInfo);
        // 检测当前网络环境是否可用
        checkRet = mAlicomAuthHelper.checkEnvAvailable();
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        if (!checkRet) {
            mRetTV.setText("当前网络不支持，请检测蜂窝网络后重试");
        }
        mAlicomAuthHelper.setLoggerEnable(true);

        // 前置验证入口
        mVaildBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is cancelable, so the user can dismiss it before the 5000 timeout
                // passed to getVerifyToken elapses.
                showLoadingDialog("正在获取认证token");
                // 调用 SDK Token服务接口
                mAlicomAuthHelper.getVerifyToken(5000);

            }
        });

        // 一键登录Page模式入口
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1、配置页面UI
                configLoginTokenPort();
                // 2、调用SDK接口获取登录Token
                showLoadingDialog("正在请求登录Token");
                // Passing this activity lets the SDK open its auth page on top of it, using the UI
                // config set just before.
                mAlicomAuthHelper.getLoginToken(MainPortraitActivity.this, 5000);
            }
        });

        // 一键登录Dialog模式入口
        mLoginDlgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1、配置页面UI
                configLoginTokenPortDialog();
                // 2、调用SDK接口获取登录Token
                showLoadingDialog("正在请求登录Token");
                mAlicomAuthHelper.getLoginToken(MainPortraitActivity.this, 5000);
            }
        });

        // UI点击框回调
        mAlicomAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, JSONObject jsonObj) {
                // Only logs the click; jsonObj may be null and is then logged as an empty string.
                Log.e("authSDK", "OnUIControlClick:code=" + code + ", jsonObj=" + (jsonObj == null ? "" : jsonObj.toJSONString()));
            }
        });

        // 预取号
        mAlicomAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Whichever finishes later, this prefetch result or a token result,
                        // overwrites the other's text in mRetTV.
                        mRetTV.setText(vendor + "预取号成功！");
                    }
                });
            }

            @Override
            public void onTokenFailed(final String vendor, final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRetTV.setText(vendor + "预取号失败:\n" + ret);
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showLoadingDialog(String msg) {
        // The dialog is built once; later calls only replace its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        // Cancelable means back can close it, and the token callback's dismiss then does nothing
        // harmful.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Safe to call before any request because nothing happens while the dialog was never
        // created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 动态生成view，用于自定义控件点击场景
     */
    private void initDynamicView() {
        // A new TextView is built on every call because the register-view config is removed and
        // added again for each login attempt.
        switchTV = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(this, 50));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Horizontally centred, 50 dp high and placed 450 dp from the top of the body root.
        layoutParams.setMargins(0, AppUtils.dp2px(this, 450), 0, 0);
        switchTV.setText("-----  自定义view  -----");
        switchTV.setTextColor(0xff999999);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchTV.setLayoutParams(layoutParams);
    }

    /**
     * 配置登录页，并拉起登录页
     */
    private void configLoginTokenPort() {
        initDynamicView();
        // Both custom configs are removed first so nothing from an earlier dialog-mode setup stays
        // on the full-page login.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        // The text view is registered into the page body under the key "switch_acc_tv"; tapping it
        // closes the login page.
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAlicomAuthHelper.quitLoginPage();
                    }
                }).build());

        // 8.0系统使用BEHIND，其它系统使用竖屏sensor
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // The privacy checkbox is hidden and starts unchecked, and the status bar is transparent
        // with dark icons drawn over full-screen layout.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《自定义隐私协议》", "https://www.baidu.com")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                // 透明沉浸式
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLightColor(true)
                // 授权页进入和退出动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // logo图片
                .setLogoImgPath("mytel_app_launcher")
                .setScreenOrientation(orientation)
                .create()
        );
    }

    /**
     * 配置dialog模式
     * 通过复用授权页，去掉不必要的控件，
     * 再通过{@link AuthUIConfig.Builder#setDialogWidth(int)} 等接口将授权页大小控制弹框大小
     */
    private void configLoginTokenPortDialog() {
        initDynamicView();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();

        // updateScreenSize receives the same orientation later passed to setScreenOrientation, so
        // the measured size matches the dialog's orientation.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        updateScreenSize(orientation); // 适配全面屏
        // Example: a 360 x 760 dp screen gives a 288 x 494 dp dialog, a 258 dp login button, a
        // slogan at 147, the number at 197, the button at 247 and the switch at 297.
        int dialogWidth = (int) (mScreenWidthDp * 0.80f);
        int dialogHeight = (int) (mScreenHeightDp * 0.65f);

        // The title bar comes from a custom XML layout whose close button quits the login page.
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    // 标题栏布局操作
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 关闭授权页面
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        });
                    }
                }).build());
        // Every vertical offset comes from dialogHeight / 2, so the slogan, number, button and
        // switch stay in the same order at any screen size.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 隐藏导航栏
                .setNavHidden(true)
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.BLUE)
                // 授权页进入和退出动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                // 协议
                .setAppPrivacyOne("《自定义隐私协议》", "https://www.baidu.com")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // logo图片
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnWidth(dialogWidth - 30)
                // 登录按钮左右边距15dp
                .setLogBtnMarginLeftAndRight(15)
                // 隐藏导航栏返回键
                .setNavReturnHidden(true)
                // 设置logo的Y轴偏移量
                .setLogoOffsetY(48)
                // 设置logo的宽
                .setLogoWidth(42)
                // 设置logo的高
                .setLogoHeight(42)
                .setLogBtnOffsetY(dialogHeight / 2)
                .setSloganText("为了您的账号安全，请先绑定手机号")
                .setSloganOffsetY(dialogHeight / 2 - 100)
                .setSloganTextSize(11)
                .setNumFieldOffsetY(dialogHeight / 2 - 50)
                .setSwitchOffsetY(dialogHeight / 2 + 50)
                .setSwitchAccTextSize(11)
                // 弹窗的背景图片
                .setPageBackgroundPath("dialog_page_background")
                .setNumberSize(17)
                .setLogBtnHeight(28)
                .setLogBtnTextSize(16)
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                // 弹窗不贴屏幕底部
                .setDialogBottom(false)
                .setScreenOrientation(orientation)
                .create());
    }
}
