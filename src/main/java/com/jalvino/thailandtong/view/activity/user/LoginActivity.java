/*
 * Runs the sign-in screen. It offers four ways in: carrier one-tap login through
 * PhoneNumberAuthHelper, phone plus password, an SMS code guarded by a picture captcha, and
 * WeChat, QQ or Weibo authorization through UMShareAPI. onCreate builds the views, checks network
 * and SIM state to decide whether init() should start the one-tap SDK, and wires up the managers
 * whose callbacks bring each server reply back here. Third-party accounts that must first bind a
 * phone go to BindPhoneActivity. Every other successful login stores the user through
 * SharedPreference, sets result 108 with an "info" extra, posts EventBus events and records the
 * method used for the "last login" badge. It then ends in LoginSuccess, either directly or after a
 * first-login profile dialog; LoginSuccess may route to the ARouter path from the intent before
 * finishing.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.base.CheckUtil;
import com.jalvino.thailandtong.component.utils.device.KeyBoardUtil;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.eventbean.UserEvent;
import com.jalvino.thailandtong.model.bean.request.LoginRequestBean;
import com.jalvino.thailandtong.model.bean.request.OtherRequestBean;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.model.bean.response.RegisterResponseBean;
import com.jalvino.thailandtong.presenter.user.FastLoginManager;
import com.jalvino.thailandtong.presenter.user.LoginManager;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.OtherLoginManager;
import com.jalvino.thailandtong.presenter.user.PicVerifycodeManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.widget.customdialog.NicknameSexDialog;
import com.jalvino.thailandtong.view.widget.layout.LastLoginItem;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.eventbean.ClearMyDataEvent;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

/**
 * All clickable views in both login blocks register this instance, so onClick below is the single
 * dispatch point, switching on view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same object as this, kept so that anonymous listeners and the managers can be handed the
     * Activity without qualifying LoginActivity.this.
     */
    private Activity activity;
    //一键登录
    Button btnFastLogin;

    /**
     * Spinner tied to the password request: the request's onStart shows it and onEnd dismisses it,
     * next to the shared LoadingDialog.
     */
    public DialogUtil mDialogUtil;
    /**
     * This class only ever dismisses it, in the pre-login failure path of init().
     */
    public DialogUtil mDialogUtil2;

    private TextView mPhoneSignInTv;
    private EditText mPhoneNumberEt;
    private EditText mPasswordEt;
    private ImageView mShowPWIv;
    private TextView mForgetPWTv;
    private TextView mLoginTv;
    private ImageView mWeixinIv;
    private ImageView mQQIv;
    private ImageView mSinaIv;
    private ImageView mBackIv;
    /**
     * Assigned inline inside init(). The same listener is passed to getInstance and again through
     * setAuthListener.
     */
    private TokenResultListener mTokenListener;
    /**
     * Holds the one-tap token from the last reply whose code was 600000; it is passed straight to
     * fastLoginManager.getLoginToken.
     */
    private String token;
    public PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Filled by checkAuthEnvEnable only when phone-state permission is held or later granted.
     * Until then it stays null, which is why its later use is null-guarded.
     */
    private InitResult mAutCheckResult;
    /**
     * Next permission request code. It is post-incremented per request, so each pending callback
     * in mPerMissionCallbackCache gets its own key.
     */
    private int mCurrentPermissionRequestCode = 0;
    /**
     * Lazily created, reused spinner for one-tap loading and for "logging in" messages; see
     * showLoadingDialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Separate spinner for SMS code sending. Keeping it apart means its message and visibility
     * never clash with mProgressDialog.
     */
    private ProgressDialog mProgressDialog_VeriCode;
    /**
     * Container of the manual login forms. setLoginViewVisible reveals it whenever one-tap is
     * unavailable, fails, or the user asks for another method.
     */
    LinearLayout layout_main;

    //第三方登录
    TextView tv_other_login;
    /**
     * ARouter route taken from the starting intent's "path" extra. LoginSuccess navigates to it
     * and BindPhoneActivity receives it. When it is null or empty, the screen just finishes.
     */
    public String path;
    //自定义弹窗
    private Dialog mSelectDialog;
    TextView tv_register;
    private TextView tv_smyprotocol;
    /**
     * Default title used in the agreement link text and in the one-tap privacy label. initView
     * replaces it by BaseApplication.APP_VEST before either of those is built.
     */
    private String APPTITLE = "三毛游";//APPtitle
    TextView btn_fastlogin_sm;
    /**
     * Weibo login entry; initView hides it when Commons.SINA_ID is empty.
     */
    LinearLayout llt_wbdl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        need_bar_white = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // FLAG_SECURE stops the window content from appearing in screenshots, screen recordings or
        // on non-secure displays while phone numbers and passwords are on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        activity = this;
        // Read once here. It is used after a successful login and is forwarded to the bind-phone
        // screen.
        path = getIntent().getStringExtra("path");
        mDialogUtil = new DialogUtil(activity, "正在登录...");
        mDialogUtil2 = new DialogUtil(activity, "加载一键登录...");
        // initView must run before initLisener: it creates fastLoginManager, which initLisener
        // immediately dereferences.
        initView();
        initLisener();
    }

    private void initView() {
        // The title must be chosen before settv_smyprotocol and init() read APPTITLE further down.
        // With vest 5 or 6 the default is replaced; any other vest keeps it.
        if (BaseApplication.APP_VEST == 5) {
            APPTITLE = "博物馆";
        } else if (BaseApplication.APP_VEST == 6) {
            APPTITLE = "大都会";
        }
        // Created first because hasSimCard below and initLisener both use it.
        fastLoginManager = new FastLoginManager(this);

        // Hands the activity root to KeyboardViewManager to handle keyboard show and hide;
        // initSMView attaches another one to the same root.
        View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        keyboardViewManager.doShowHide(activityRootView);

        tv_other_login = (TextView) findViewById(R.id.tv_other_login);
        tv_other_login.setOnClickListener(this);

        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mPhoneSignInTv = (TextView) findViewById(R.id.tv_phone_sign_in);
        mPhoneNumberEt = (EditText) findViewById(R.id.et_phone_number);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        mShowPWIv = (ImageView) findViewById(R.id.iv_show_pw);
        mForgetPWTv = (TextView) findViewById(R.id.tv_forget_pw);
        mLoginTv = (TextView) findViewById(R.id.tv_login);
        mWeixinIv = (ImageView) findViewById(R.id.iv_login_weixin);
        mQQIv = (ImageView) findViewById(R.id.iv_login_qq);
        mSinaIv = (ImageView) findViewById(R.id.iv_login_sina);
        llt_wbdl = (LinearLayout) findViewById(R.id.llt_wbdl);
        // Hides the Weibo block when no Weibo app id is configured, so the user cannot start a
        // Weibo authorization with an empty id.
        if (StringUtils.isEmpty(Commons.SINA_ID)) {
            llt_wbdl.setVisibility(View.GONE);
        }
        // Vest 6 hides the lltwvdl block entirely.
        if (BaseApplication.APP_VEST == 6) {
            findViewById(R.id.lltwvdl).setVisibility(View.GONE);
        }
        tv_smyprotocol = (TextView) findViewById(R.id.tv_smyprotocol);
        settv_smyprotocol();
        btnFastLogin = (Button) findViewById(R.id.btn_fastlogin);
        btn_fastlogin_sm = (TextView) findViewById(R.id.btn_fastlogin_sm);
        mPhoneSignInTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mShowPWIv.setOnClickListener(this);
        mForgetPWTv.setOnClickListener(this);
        mLoginTv.setOnClickListener(this);
        mWeixinIv.setOnClickListener(this);
        mQQIv.setOnClickListener(this);
        mSinaIv.setOnClickListener(this);
        btnFastLogin.setOnClickListener(this);
        btn_fastlogin_sm.setOnClickListener(this);


        tv_verifycode_login = (TextView) findViewById(R.id.tv_verifycode_login);
        tv_verifycode_login.setOnClickListener(this);
        // Three outcomes. Online with a SIM: show the spinner, start the SDK in init() and show
        // both one-tap buttons. Online without a SIM: hide the one-tap buttons and reveal the
        // forms. Offline: only reveal the forms.
        if (isConnected(activity)) {
            if (fastLoginManager.hasSimCard(this)) {
                showLoadingDialog("加载一键登录");
                init();
                btnFastLogin.setVisibility(View.VISIBLE);
                btn_fastlogin_sm.setVisibility(View.VISIBLE);
            } else {
                btnFastLogin.setVisibility(View.GONE);
                btn_fastlogin_sm.setVisibility(View.GONE);
                setLoginViewVisible();
            }
        } else {
            setLoginViewVisible();
        }
        // Runs after the branch above, so for vests 4, 5 and 14 init() may already have started
        // the SDK and its pre-login. Only the buttons are hidden.
        if (BaseApplication.APP_VEST == 4 || BaseApplication.APP_VEST == 5 || BaseApplication.APP_VEST == 14) {
            btnFastLogin.setVisibility(View.GONE);
            btn_fastlogin_sm.setVisibility(View.GONE);
        }
        // One listener serves all three platforms. onComplete turns the platform's map into the
        // server request; the other callbacks only report or retry.
        listener = new com.umeng.socialize.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                XLog.e("OnComplete=====", "OnComplete");
                String unionID = "";
                int type = 1;
                if (platform == SHARE_MEDIA.SINA) {
                    type = 1;
                    unionID = data.get("uid");
                }
                if (platform == SHARE_MEDIA.WEIXIN) {
                    type = 2;
                    unionID = data.get("unionid");
                }
                if (platform == SHARE_MEDIA.QQ) {
                    type = 3;
                    unionID = data.get("uid");
                }
                XLog.i("ycc", "gwoaluiii==" + new Gson().toJson(data));
                String icon = "";
                // When the map has no "profile_image_url" entry, get returns null and toString
                // throws. The catch keeps icon as "" so the login can still go ahead.
                try {
                    icon = data.get("profile_image_url").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String nick = "";
                // Same fallback for the nickname: a missing "screen_name" leaves nick as "".
                try {
                    //微博：screen_name
                    //微信：screen_name
                    //QQ：screen_name
                    nick = data.get("screen_name").toString();

                } catch (Exception e) {
                    e.printStackTrace();

                }
                //提交服务器
                OtherRequestBean.Param param = new OtherRequestBean.Param(unionID, icon, nick, type);
                // Hands the collected id, avatar and nickname to the server login; type decides
                // which last-login badge is saved.
                otherLogin(param, type);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                XLog.e("loginerror", t.getMessage());
                // Only a WeChat tap sets clickweixin to 1. The first error after it resets the
                // flag and repeats the WeChat request, code 1 as in onClick, once; a second error
                // falls through to the toast.
                if (clickweixin == 1) {
                    clickweixin = 0;
                    OtherLoginManager.otherLogin(activity, 1, listener);
                } else {
                    ToastUtil.showLongToast(activity, R.string.login_error);

                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showLongToast(activity, R.string.login_cancel);
            }
        };

        // Shared by the phone and password fields of the account block. It enables and colours the
        // account login button only when both fields hold text.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the non-short-circuit & operator, so both lengths are read; the result is
                // the same as with &&.
                if (mPhoneNumberEt.getText().length() > 0 & mPasswordEt.getText().length() > 0) {
                    mLoginTv.setEnabled(true);
                    mLoginTv.setBackgroundColor(getResources().getColor(R.color.text_wheel_checked));
                } else {
                    mLoginTv.setEnabled(false);
                    mLoginTv.setBackgroundResource(R.drawable.shape_login);
                }
            }
        };
        // Attached to both fields, so editing either one re-evaluates the button state.
        mPhoneNumberEt.addTextChangedListener(textWatcher);
        mPasswordEt.addTextChangedListener(textWatcher);

        ll_login_tab_sm = findViewById(R.id.ll_login_tab_sm);
        ll_login_tab_account = findViewById(R.id.ll_login_tab_account);

        ll_login_tab_sm.setOnClickListener(this);
        ll_login_tab_account.setOnClickListener(this);

        tv_tab_sm = findViewById(R.id.tv_tab_sm);
        // The SMS tab starts bold, matching onTabSmClick, so the screen opens on the SMS block
        // styling.
        tv_tab_sm.getPaint().setFakeBoldText(true);
        tv_tab_account = findViewById(R.id.tv_tab_account);

        view_underline_sm = findViewById(R.id.view_underline_sm);
        view_underline_account = findViewById(R.id.view_underline_account);

        view_last_login_sm = findViewById(R.id.view_last_login_sm);
        view_last_login_account = findViewById(R.id.view_last_login_account);
        view_last_login_weixin = findViewById(R.id.view_last_login_weixin);
        view_last_login_qq = findViewById(R.id.view_last_login_qq);
        view_last_login_weibo = findViewById(R.id.view_last_login_weibo);

        ll_login_block_sm = findViewById(R.id.ll_login_block_sm);
        ll_login_block_account = findViewById(R.id.ll_login_block_account);

        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);

        // Order matters here. initSMView creates mPhoneEtSM and the SMS watcher, and
        // initLastLoginPhone then writes into that field.
        initSMView();
        initLastLoginView();
        initLastLoginPhone();
    }

    //显示登录界面
    private void setLoginViewVisible() {
        // Showing the forms also hides the "other login" link, because that link exists only to
        // reveal them.
        layout_main.setVisibility(View.VISIBLE);
        tv_other_login.setVisibility(View.GONE);
    }

    //验证码登录
    //获取图片验证码管理器
    private PicVerifycodeManager picVerifycodeManager;

    /**
     * Performs the SMS-code login; its reply comes back through the VerifycodeLoginInterface set
     * in initSMView.
     */
    private LoginManager loginManager;
    LinearLayout ll_login_tab_sm, ll_login_tab_account;
    //获取验证码
    private EditText mPhoneEtSM;

    /**
     * Sends the SMS code request. It is built with tv_get_auth_code2 and reports progress through
     * the Listener set in initSMView.
     */
    private MsgManager msgManager;
    private TextView tv_get_auth_code2;
    private EditText et_pic_verifycode;
    private ImageView iv_pic_verifycode;
    private EditText et_auth_code;
    private TextView tv_verifycode_login;

    TextView tv_tab_sm;
    TextView tv_tab_account;
    View view_underline_sm, view_underline_account;
    LastLoginItem view_last_login_sm, view_last_login_account, view_last_login_weixin, view_last_login_qq, view_last_login_weibo;
    LinearLayout ll_login_block_sm, ll_login_block_account;

    private FastLoginManager fastLoginManager;

    /**
     * Builds the SMS-code block: the managers, the result callbacks, the captcha image, and a
     * watcher that gates the SMS login button.
     */
    private void initSMView() {
        View activityRootView = findViewById(R.id.activityRoot);

        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        keyboardViewManager.doShowHide(activityRootView);

        picVerifycodeManager = new PicVerifycodeManager(activity);

        loginManager = new LoginManager(activity);
        // Success needs the error code string "1". The user is stored with saveType(0) and result
        // 108 is set. The bean and an OrderEvent are posted and the SMS badge type is saved before
        // LoginSuccess. Any other code only shows the server message and keeps the screen open.
        loginManager.setVerifycodeLoginInterface(new LoginManager.VerifycodeLoginInterface() {
            @Override
            public void onSuccess(LoginResponseBean bean) {
                // Closes the LoadingDialog opened by the tv_login_sm click before the reply is
                // inspected.
                LoadingDialog.DDismiss();
                if (bean.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, R.string.login_success);
                    SharedPreference.setUserInfo(bean.result);
                    SharedPreference.saveType(0);
                    XLog.i("返回数据", bean.result.toString());
                    Intent intent = new Intent();
                    intent.putExtra("info", bean.result);
                    setResult(108, intent);

                    EventBus.getDefault().post(bean.result);
                    EventBus.getDefault().post(new OrderEvent(Boolean.FALSE));

                    saveLastLoginType(LOGIN_TYPE_SM);
                    // Saving the phone is wrapped so that a missing telephone in the reply cannot
                    // stop the screen from reaching LoginSuccess.
                    try {
                        saveLastLoginPhone(activity, bean.result.getTelephone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LoginSuccess();
                } else {
                    ToastUtil.showLongToast(activity, bean.getErrorMsg());
                }
            }
        });
        //短信发送
        tv_get_auth_code2 = (TextView) findViewById(R.id.tv_get_auth_code2);
        tv_get_auth_code2.setOnClickListener(this);
        msgManager = new MsgManager(activity, tv_get_auth_code2);
        // Maps MsgManager's show and hide requests onto the dedicated code-sending spinner.
        msgManager.setListener(new MsgManager.Listener() {
            @Override
            public void onShowDialog() {
                showCodeSendingDialog("正在发送验证码");
            }

            @Override
            public void onHideDialog() {
                hideCodeSendingDialog();
            }
        });

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mPhoneEtSM = (EditText) findViewById(R.id.et_phone_number_sm);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);

        tv_login_sm = (TextView) findViewById(R.id.tv_login_sm);
        tv_login_sm.setOnClickListener(this);
        // Vest 7 recolours both login buttons. The watchers set their own colour or drawable on
        // the next edit, so this only holds until the user types.
        if (BaseApplication.APP_VEST == 7) {
            tv_login_sm.setBackgroundColor(getResources().getColor(R.color.color_709080));
            mLoginTv.setBackgroundColor(getResources().getColor(R.color.color_709080));
        }
        et_pic_verifycode = (EditText) findViewById(R.id.et_pic_verifycode);
        iv_pic_verifycode = (ImageView) findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);

        //显示图片验证码
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
        //手机号、验证码、图片验证码都不能为空
        textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean edit1 = mPhoneEtSM.getText().length() > 0;
                boolean edit2 = et_pic_verifycode.getText().length() > 0;
                boolean edit3 = et_auth_code .getText().length() > 0;
                if (edit1 & edit2 & edit3) {
                    tv_login_sm.setEnabled(true);
                    tv_login_sm.setBackgroundColor(getResources().getColor(R.color.text_wheel_checked));
                } else {
                    tv_login_sm.setEnabled(false);
                    tv_login_sm.setBackgroundResource(R.drawable.shape_login);
                }
            }
        };
        // The watcher is added to all three fields, so a change in any of them re-checks all
        // three.
        mPhoneEtSM.addTextChangedListener(textWatcher2);
        et_pic_verifycode.addTextChangedListener(textWatcher2);
        et_auth_code.addTextChangedListener(textWatcher2);
    }

    /**
     * Used by every login path that completes on this screen. The intent's extras, including
     * "path" itself, are forwarded to the routed destination, and the screen always closes
     * afterwards.
     */
    private void LoginSuccess() {
        //跳转回来的代码
        if (!StringUtils.isEmpty(path)) {
            // Only a non-empty path triggers routing; otherwise control returns to whatever
            // started this screen, which receives result 108.
            Postcard postcard = ARouter.getInstance().build(path);
            postcard.with(getIntent().getExtras());
            postcard.navigation();
        }
        finish();
    }

    /**
     * Builds the agreement line by appending spans to tv_smyprotocol. Without isYYB it is the
     * lead-in text plus the clickable title agreement. With isYYB a connector and a clickable
     * privacy-policy link follow. Because it appends, a second call would duplicate the text.
     */
    private void settv_smyprotocol() {
        SpannableString spannableString1 = new SpannableString("登录/注册代表您已阅读并同意");
        SpannableString spannableString2 = new SpannableString(APPTITLE + "用户协议");
        SpannableString spannableString3 = null;
        SpannableString spannableString4 = null;
        if (BaseApplication.isYYB) {
            spannableString3 = new SpannableString("和");
            spannableString4 = new SpannableString("隐私政策");
        }
        // Opens the user agreement in WebActivity. updateDrawState recolours the link and removes
        // the default underline.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.open(activity, APPTITLE
                        + "用户协议", APIURL.URL_AGREE(), 0);
            }

            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(getResources().getColor(R.color.text_wheel_checked));
                tp.setUnderlineText(false);

            }
        };
        // The span covers the whole second string, and EXCLUSIVE_EXCLUSIVE keeps it from spreading
        // to text appended next to it.
        spannableString2.setSpan(clickableSpan2, 0, spannableString2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (BaseApplication.isYYB) {
            // Created only under isYYB, the same condition that creates spannableString4, so the
            // setSpan call never sees null.
            ClickableSpan clickableSpan4 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.open(activity, "隐私协议", APIURL.URL_YSXY(), 0);
                }

                @Override
                public void updateDrawState(TextPaint tp) {
                    super.updateDrawState(tp);
                    tp.setColor(getResources().getColor(R.color.text_wheel_checked));
                    tp.setUnderlineText(false);

                }
            };
            spannableString4.setSpan(clickableSpan4, 0, spannableString4.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_smyprotocol.append(spannableString1);
        tv_smyprotocol.append(spannableString2);
        if (BaseApplication.isYYB) {
            tv_smyprotocol.append(spannableString3);
            tv_smyprotocol.append(spannableString4);
        }
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the links render but do nothing.
        tv_smyprotocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Registers the handler for the server's answer to a one-tap token, which is started from
     * init()'s onTokenSuccess through fastLoginManager.getLoginToken.
     */
    private void initLisener() {
        fastLoginManager.setGetLoginToken(new FastLoginManager.GetLoginToken() {
            @Override
            public void onSuccess(final LoginResponseBean mLoginResponseBean) {
                // A null reply only hides the spinner, leaving the user on the screen to pick
                // another method.
                if (mLoginResponseBean == null) {
                    hideLoadingDialog();
                    return;
                }
                // A missing or non-"1" code shows the server message and closes the screen
                // entirely, unlike the other paths, which stay open on failure.
                if (mLoginResponseBean.getErrorCode() == null || !mLoginResponseBean.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, mLoginResponseBean.getErrorMsg());
                    finish();
                } else {
                    EventBus.getDefault().post(new RegisterResponseBean());
                    ToastUtil.showLongToast(activity, "登录成功");
                    String json = new Gson().toJson(mLoginResponseBean);
                    // Writes the full reply as JSON to loginok_info.json under the app's files
                    // directory before updating preferences and notifying listeners.
                    FileUtil.writeFile(activity.getFilesDir().getAbsolutePath() + "/scenics/json/", "loginok_info.json", json);
                    SharedPreference.setUserInfo(mLoginResponseBean.result);
                    SharedPreference.saveType(0);
                    XLog.i("返回数据", mLoginResponseBean.result.toString());
                    Intent intent = new Intent();
                    intent.putExtra("info", mLoginResponseBean.result);
                    setResult(108, intent);
                    EventBus.getDefault().post(mLoginResponseBean.result);
                    EventBus.getDefault().post(new OrderEvent(Boolean.FALSE));
                    UserEvent mEvent = new UserEvent();
                    mEvent.setLogin(Boolean.TRUE);
                    EventBus.getDefault().post(mEvent);
                    UpdateEvent event = new UpdateEvent();
                    event.setType("feedback");
                    EventBus.getDefault().post(event);
                    ClearMyDataEvent clearevent = new ClearMyDataEvent();
                    EventBus.getDefault().post(clearevent);

                    // Registers the user's uid as the JPush alias for pushes; the result callback
                    // ignores the outcome.
                    JPushInterface.setAlias(getApplicationContext(), mLoginResponseBean.result.getUid(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }

                    });
                    LoginEvent loginevent = new LoginEvent();
                    EventBus.getDefault().post(loginevent);

                    JumpEvent jumpevent = new JumpEvent();
                    EventBus.getDefault().post(jumpevent);
                    // Stores 0, which initLastLoginView treats as "no badge", so a one-tap login
                    // leaves no last-login marker on the next visit.
                    saveLastLoginType(0);
                    LoginSuccess();
                    // Still runs after LoginSuccess, because finish() only schedules the close and
                    // does not stop this method.
                    LoadingDialog.DDismiss();

                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //一键登录接口
            case R.id.btn_fastlogin:
                // mAlicomAuthHelper is only created in init(), which runs only with network and a
                // SIM card. The value 9000 is the same timeout used elsewhere for getLoginToken.
                mAlicomAuthHelper.getLoginToken(9000);
                break;
            case R.id.btn_fastlogin_sm:
                mAlicomAuthHelper.getLoginToken(9000);
                break;
            case R.id.tv_phone_sign_in:
                // Registration replaces this screen instead of stacking on it.
                startActivity(this, PhoneSignInActivity.class);
                finish();
                break;
            case R.id.iv_exit:
                // Hides the soft keyboard before closing so it does not linger over the previous
                // screen.
                KeyBoardUtil.hideSystemKeyBoard(activity);
                finish();
                break;
            case R.id.tv_forget_pw:
                startActivity(this, FindPasswordActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.iv_show_pw:
                // Masked input (text class plus password variation) switches to visible-password
                // type with the open-eye icon; any other type switches back to masked with the
                // closed-eye icon.
                if (mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mShowPWIv.setImageResource(R.mipmap.icon_showpw);
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mShowPWIv.setImageResource(R.mipmap.icon_notshowpw);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_get_auth_code2:
                //获取验证码 短信验证码
                XLog.i("验证码", "AASDF=aaa=000");
                String phone1 = mPhoneEtSM.getText().toString().trim();
                String picCode = et_pic_verifycode.getText().toString().trim();
                XLog.i("验证码", "AASDF=aaa=111");
                // Passes the phone, request type 1, the key of the captcha currently shown and the
                // typed captcha; MsgManager drives the code-sending dialog through its listener.
                msgManager.getMsgCode(phone1, 1, picVerifycodeManager.getVerify_code_key(), picCode);
                break;

            case R.id.tv_login_sm:
                //登录
                String phone_sm = mPhoneEtSM.getText().toString().trim();
                String authCode = et_auth_code.getText().toString().trim();
                // The LoadingDialog opened here is closed by VerifycodeLoginInterface.onSuccess in
                // initSMView.
                LoadingDialog.DShow(activity);
                loginManager.verifycodeLogin(phone_sm, authCode);
                break;

            case R.id.iv_pic_verifycode:
                //刷新图片验证码
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
                break;
            case R.id.tv_verifycode_login:
                //直接跳转
                startActivity(activity, VerifycodeLoginActivity.class);
                break;
            case R.id.ll_login_tab_sm:
                // Tab switching only changes styling and which block is visible; typed values in
                // the hidden block are kept.
                onTabSmClick();
                break;
            case R.id.ll_login_tab_account:
                onTabAccountClick();
                break;
            case R.id.tv_other_login:
                setLoginViewVisible();
                break;
            case R.id.tv_register:
                startActivity(activity, PhoneSignInActivity.class);
                finish();
                break;
            case R.id.iv_login_weixin:
                XLog.e("iv_login_weixin", "iv_login_weixin");
                clickweixin = 1;
                // Sets clickweixin so that onError in listener can retry WeChat once.
                // OtherLoginManager uses 1 for WeChat, 3 for Weibo and 2 for QQ, a numbering
                // different from the server type chosen in onComplete.
                OtherLoginManager.otherLogin(this, 1, listener);//微信登录
                break;
            case R.id.iv_login_sina:
            case R.id.ll_dialog_weibologin:
                OtherLoginManager.otherLogin(this, 3, listener);//新浪微博登录
                break;
            case R.id.iv_login_qq:
            case R.id.ll_dialog_qqlogin:
                OtherLoginManager.otherLogin(this, 2, listener);//QQ登录
                break;
            case R.id.tv_other:
            case R.id.iv_exit_dialog:
                if (mSelectDialog.isShowing()) {
                    mSelectDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Active tab: 20sp bold text, visible underline and its block shown. Inactive tab: 15sp plain
     * text, invisible underline that still keeps its space, and its block gone.
     */
    private void onTabSmClick() {
        tv_tab_sm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view_underline_sm.setVisibility(View.VISIBLE);
        tv_tab_sm.getPaint().setFakeBoldText(true);
        ll_login_block_sm.setVisibility(View.VISIBLE);
        tv_tab_account.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view_underline_account.setVisibility(View.INVISIBLE);
        tv_tab_account.getPaint().setFakeBoldText(false);
        ll_login_block_account.setVisibility(View.GONE);
    }

    private void onTabAccountClick() {
        tv_tab_sm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view_underline_sm.setVisibility(View.INVISIBLE);
        tv_tab_sm.getPaint().setFakeBoldText(false);
        ll_login_block_sm.setVisibility(View.GONE);
        tv_tab_account.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view_underline_account.setVisibility(View.VISIBLE);
        tv_tab_account.getPaint().setFakeBoldText(true);
        ll_login_block_account.setVisibility(View.VISIBLE);
    }

    /**
     * Built in initView and reused for every third-party request and for the WeChat retry.
     */
    private UMAuthListener listener;//友盟第三方登录接口
    /**
     * 1 means a WeChat retry is still allowed; onError resets it to 0 before retrying.
     */
    int clickweixin = 0;

    /**
     * Posts the third-party account to the login URL with suffix "3". type is the server account
     * type from onComplete: 1 Weibo, 2 WeChat, 3 QQ.
     */
    private void otherLogin(OtherRequestBean.Param param, final int type) {
        XLog.i("ycc", "dsfddddlll===" + param.nick + "##" + param.account + "##" + param.img);
        String url = APIURL.URL_LOGIN() + "3";
        AbstractRequest<LoginResponseBean> httpRequest = new JsonAbsRequest<LoginResponseBean>(url) {
        };
        httpRequest.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<LoginResponseBean>() {

            @Override
            public void onStart(AbstractRequest<LoginResponseBean> request) {
                // The LoadingDialog spans the whole request: it opens in onStart and closes in
                // onEnd.
                LoadingDialog.DShow(activity);
            }

            @Override
            public void onEnd(com.litesuits.http.response.Response<LoginResponseBean> response) {
                LoadingDialog.DDismiss();
            }

            @Override
            public void onSuccess(LoginResponseBean mLoginResponseBean, com.litesuits.http.response.Response<LoginResponseBean> response) {
                // A null body just returns; onEnd has already closed or will close the spinner.
                if (mLoginResponseBean == null) {
                    return;
                }
                if (mLoginResponseBean.getErrorCode() == null || !mLoginResponseBean.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, mLoginResponseBean.getErrorMsg());
                } else {
                    String needbindphone = mLoginResponseBean.getResult().getIs_need_bind_phone();
                    // "1" means the account still needs a phone. The unsaved result, type and path
                    // go to BindPhoneActivity and this screen closes without storing the user.
                    if (needbindphone != null && needbindphone.equals("1")) {
                        //跳转到绑定手机号码的页面
                        BindPhoneActivity.open(activity, mLoginResponseBean.result, type, path);
                        finish();
                    } else {
                        EventBus.getDefault().post(new RegisterResponseBean());
                        ToastUtil.showLongToast(activity, R.string.login_success);
                        // Maps server type to badge type. Example: WeChat arrives as 2 and is
                        // saved as LOGIN_TYPE_WECHAT, 3; Weibo 1 becomes 5 and QQ 3 becomes 4.
                        if (type == 1) {
                            saveLastLoginType(LOGIN_TYPE_WEIBO);
                        } else if (type == 2) {
                            saveLastLoginType(LOGIN_TYPE_WECHAT);
                        } else if (type == 3) {
                            saveLastLoginType(LOGIN_TYPE_QQ);
                        }
                        LoginEvent loginevent = new LoginEvent();
                        EventBus.getDefault().post(loginevent);

                        XLog.i("ycc", "DSFLOKb==" + response);
                        SharedPreference.setUserInfo(mLoginResponseBean.result);
                        // Unlike the other paths, which save 0, this stores the server type 1 to
                        // 3.
                        SharedPreference.saveType(type);
                        // Setting the result is wrapped so an exception while preparing the Intent
                        // does not stop the rest of the success path.
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("info", mLoginResponseBean.result);
                            setResult(108, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        EventBus.getDefault().post(mLoginResponseBean.result);
                        EventBus.getDefault().post(new OrderEvent(Boolean.FALSE));
                        //登录发广播，改变“我的”界面
                        UserEvent userevent = new UserEvent();
                        userevent.setLogin(Boolean.TRUE);
                        EventBus.getDefault().post(userevent);

                        //整体更新
                        UpdateEvent updateevent = new UpdateEvent();
                        updateevent.setType("feedback");
                        EventBus.getDefault().post(updateevent);

                        ClearMyDataEvent clearevent = new ClearMyDataEvent();
                        EventBus.getDefault().post(clearevent);

                        JumpEvent jumpevent = new JumpEvent();
                        EventBus.getDefault().post(jumpevent);

                        JPushInterface.setAlias(getApplicationContext(), mLoginResponseBean.result.getUid(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }

                        });

                        XLog.i("ycc", "dsfddddlll===" + mLoginResponseBean.getResult().getTelephone());
                        // On a first login LoginSuccess waits for
                        // NicknameSexDialog.confirmSuccess, so the screen stays open while the
                        // dialog is up; later logins finish at once.
                        if (mLoginResponseBean.getResult().getIs_first_login()) {
                            NicknameSexDialog mDialog = new NicknameSexDialog(activity);
                            mDialog.setDialogInterface(new NicknameSexDialog.DialogInterface() {
                                @Override
                                public void confirmSuccess() {
                                    LoginSuccess();
                                }
                            });
                            mDialog.show();
                        } else {
                            LoginSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<LoginResponseBean> response) {
                // Transport failures only show a generic toast; the spinner is closed by onEnd.
                super.onFailure(e, response);
                XLog.i("ycc", "dsfddddlll===111");
                ToastUtil.showLongToast(activity, R.string.login_failed);
            }
        });
        // The body wraps the third-party Param. It is attached after the listener and before the
        // asynchronous execution.
        httpRequest.setHttpBody(new JsonBody(new OtherRequestBean(param)));
        LiteHttpUtils.getInstance()
                .executeAsync(httpRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            XLog.i("第三方登录返回数据", data.toString());
        }
        // Forwards every result to UMShareAPI, the step through which the third-party
        // authorization started from OtherLoginManager gets back to listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Account login. It validates the input, encrypts the credentials, and sends them
     * asynchronously to the login URL with suffix "1".
     */
    private void login() {
        // Shown before validation, so each early return below must dismiss it, as it does.
        LoadingDialog.DShow(activity);
        String phone = mPhoneNumberEt.getText().toString().trim();
        String pw = mPasswordEt.getText().toString().trim();
        // An invalid number returns without a toast of its own; any message comes from CheckUtil.
        if (!CheckUtil.isPhoneNumber(this, phone)) {
            LoadingDialog.DDismiss();
            return;
        }
        // The password is trimmed first, so an input of "   " becomes "" and is rejected here.
        if (pw.length() == 0) {
            LoadingDialog.DDismiss();
            ToastUtil.showLongToast(activity, R.string.pwd_can_not_be_success);
            return;
        }


        String url = APIURL.URL_LOGIN() + "1";
        AbstractRequest<LoginResponseBean> httpRequest = new JsonAbsRequest<LoginResponseBean>(url) {
        };
        httpRequest.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<LoginResponseBean>() {


            @Override
            public void onStart(AbstractRequest<LoginResponseBean> request) {
                super.onStart(request);
                // Shows the "logging in" DialogUtil on top of the LoadingDialog; onEnd closes
                // both.
                mDialogUtil.show();
            }

            @Override
            public void onSuccess(LoginResponseBean mLoginResponseBean,
                                  com.litesuits.http.response.Response<LoginResponseBean> response) {
                super.onSuccess(mLoginResponseBean, response);
                LoadingDialog.DDismiss();
                XLog.i("信息errorcode==", mLoginResponseBean.getErrorCode());
                XLog.i("信息errormsg==", mLoginResponseBean.getErrorMsg());
                // Only the string "1" counts as success; a null or other code shows the server
                // message and keeps the form.
                if (mLoginResponseBean.getErrorCode() == null || !mLoginResponseBean.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, mLoginResponseBean.getErrorMsg());
                } else {

                    String json = new Gson().toJson(mLoginResponseBean);
                    // Same JSON snapshot as the one-tap path, written to
                    // files/scenics/json/loginok_info.json.
                    FileUtil.writeFile(activity.getFilesDir().getAbsolutePath()
                            + "/scenics/json/", "loginok_info.json", json);

                    ToastUtil.showLongToast(activity, R.string.login_success);
                    EventBus.getDefault().post(new RegisterResponseBean());
                    SharedPreference.setUserInfo(mLoginResponseBean.result);
                    SharedPreference.saveType(0);
                    XLog.i("返回数据", mLoginResponseBean.result.toString());
                    Intent intent = new Intent();
                    intent.putExtra("info", mLoginResponseBean.result);
                    setResult(108, intent);
                    EventBus.getDefault().post(mLoginResponseBean.result);
                    EventBus.getDefault().post(new OrderEvent(Boolean.FALSE));
                    UserEvent mEvent = new UserEvent();
                    mEvent.setLogin(Boolean.TRUE);
                    EventBus.getDefault().post(mEvent);

                    UpdateEvent event = new UpdateEvent();
                    event.setType("feedback");
                    EventBus.getDefault().post(event);

                    ClearMyDataEvent clearevent = new ClearMyDataEvent();
                    EventBus.getDefault().post(clearevent);

                    JPushInterface.setAlias(getApplicationContext(), mLoginResponseBean.result.getUid(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }

                    });
                    LoginEvent loginevent = new LoginEvent();
                    EventBus.getDefault().post(loginevent);

                    JumpEvent jumpevent = new JumpEvent();
                    EventBus.getDefault().post(jumpevent);
                    // Saves the account badge; unlike one-tap, the phone number is also stored for
                    // prefilling next time.
                    saveLastLoginType(LOGIN_TYPE_ACCOUNT);
                    try {
                        saveLastLoginPhone(activity, mLoginResponseBean.result.getTelephone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LoginSuccess();
                }

            }

            @Override
            public void onEnd(com.litesuits.http.response.Response<LoginResponseBean> response) {
                // Runs after success or failure and closes both spinners.
                super.onEnd(response);
                LoadingDialog.DDismiss();
                mDialogUtil.dismiss();
            }

            @Override
            public void onFailure(HttpException e, com.litesuits.http.response.Response<LoginResponseBean> response) {
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
                // Error details go to BaseHttpManager.dealErrorResponse as the response's string
                // form.
                BaseHttpManager.dealErrorResponse(activity, response.toString());
            }
        });

        // p holds the plaintext phone and password, and DESUtil encrypts p.toString(). The
        // ciphertext then replaces pw, so m carries the plaintext phone and the encrypted
        // credential string. If encryption throws, the request built above is never executed.
        LoginRequestBean.Params p = new LoginRequestBean.Params(phone, pw);
        DESUtil util = new DESUtil();
        try {
            String encryptdata = util.encrypt(p.toString());
            pw = encryptdata;
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.DDismiss();
            ToastUtil.showLongToast(activity, R.string.login_failed);
            return;
        }
        LoginRequestBean.Params m = new LoginRequestBean.Params(phone, pw);

        httpRequest.setHttpBody(new JsonBody(
                new LoginRequestBean(m)));
        // Execution is asynchronous; everything after a reply happens in the listener callbacks
        // above.
        LiteHttpUtils.getInstance()
                .executeAsync(httpRequest);
    }

    //启动页面
    public void startActivity(Context context, Class<?> clazz) {
        // The passed context only names the Intent's package; the launch always goes through this
        // activity's startActivity(Intent).
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }


    /**
     * Called on the main thread under EventBus's onEventMainThread naming convention when an
     * AccountInfoBean is posted while this activity is registered. It closes the screen.
     */
    public void onEventMainThread(AccountInfoBean event) {
        XLog.i("检测到EventBus", event.toString());
        finish();
    }

    /**
     * 初始化SDK，1.获取认证初始化配置类InitResult，2.请求预取号
     */
    public void init() {
        // The token listener handles the final one-tap result. Each callback switches to the UI
        // thread because it touches views and dialogs.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(LoginActivity.this, mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(() -> {
                    final TokenRet ret = JSON.parseObject(s, TokenRet.class);
                    // Only code 600000 proceeds. The token is stored, the SDK page is closed, and
                    // the token goes to fastLoginManager, whose callback from initLisener
                    // completes the login. Other codes are only logged.
                    if (ret != null && ret.getCode().equals("600000")) {
                        token = ret.getToken();
                        Log.e("onconfirmLogin", ret.getCode());
                        mAlicomAuthHelper.quitLoginPage();
                        fastLoginManager.getLoginToken(token);
                        try {
                            // Wrapped because showing a dialog can throw when the activity window
                            // is no longer valid.
                            showLoadingDialog("正在登陆");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("4预取号成功", ret != null ? String.valueOf(ret.getCode()) : "");
                });

            }

            @Override
            public void onTokenFailed(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("预取号失败", ret);
                        // Replies containing 600004 or 600008 also hide both one-tap buttons.
                        // Every failure hides the spinner and falls back to the manual forms.
                        if (ret != null && ret.contains("600004")) {
                            btnFastLogin.setVisibility(View.GONE);
                            btn_fastlogin_sm.setVisibility(View.GONE);
                        }
                        if (ret != null && ret.contains("600008")) {
                            btnFastLogin.setVisibility(View.GONE);
                            btn_fastlogin_sm.setVisibility(View.GONE);
                        }
                        hideLoadingDialog();
                        setLoginViewVisible();
                    }
                });
            }
        });
        // SDK credentials must be set before the environment checks below.
        mAlicomAuthHelper.setAuthSDKInfo(Commons.AuthSDKInfo);

        mAlicomAuthHelper.setAuthListener(mTokenListener);
        // If the environment check fails, the forms are shown and the spinner is hidden, but setup
        // below still continues, including the pre-login request.
        boolean verifyEnable = mAlicomAuthHelper.checkEnvAvailable();
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        //检测环境失败 不能支持一键登录
        if (!verifyEnable) {
            setLoginViewVisible();
            hideLoadingDialog();
        }
        //打开相关日志
        mAlicomAuthHelper.setLoggerEnable(true);
        mAlicomAuthHelper.setDebugMode(true);
        // Without READ_PHONE_STATE, both phone-state and storage permissions are requested and
        // checkAuthEnvEnable runs only in the granted callback. That callback may come later,
        // after this method has returned.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onPermissionGranted(boolean isFromSetting) {
                    //多SIM卡选中检测
                    mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
                }

                @Override
                public void onPermissionDenied(boolean isFromSetting) {
                    Toast.makeText(getApplicationContext(), "请允许相关权限", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
        }

        if (mAutCheckResult != null) {
            mAutCheckResult.isCan4GAuth();
        }
        // Clears any custom XML or view registrations left on the shared helper before the UI
        // config below is applied.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // On API 26 exactly the auth page uses BEHIND, taking the orientation of the activity
        // beneath it; every other level uses sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // The SDK page shows the same agreement title and URLs as settv_smyprotocol, plus the
        // privacy URL. The privacy state starts as true with the checkbox hidden.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavColor(getResources().getColor(R.color.colorPrimary))// 设置导航栏颜色
                .setNavText("一键登录")
                .setNavTextColor(getResources().getColor(R.color.white))
                .setAppPrivacyOne(APPTITLE + "用户协议", APIURL.URL_AGREE())//修改协议一文字和url
                .setAppPrivacyTwo("隐私协议", APIURL.URL_YSXY())//修改协议二文字和url
                .setAppPrivacyColor(getResources().getColor(R.color.fast_login_tips), getResources().getColor(R.color.colorPrimary))
                .setLogoImgPath("okl_logo")
                .setLogoWidth(75)
                .setLogoHeight(75)
                .setPrivacyState(true)
                .setLogBtnBackgroundPath("okl_btn_bg")
                .setCheckboxHidden(true)
                .setScreenOrientation(screenOrientation)
                .create());
        // Outcome of the pre-fetch. Success brings up the SDK login page right away; failure falls
        // back to the forms.
        PreLoginResultListener preLoginResultListener = new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The inner runOnUiThread is already on the UI thread, so it runs
                        // immediately; getLoginToken then opens the SDK page, whose result goes to
                        // mTokenListener.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Log.e("prelogin_Success", vendor + "222222222");
                                mAlicomAuthHelper.getLoginToken(LoginActivity.this, 9000);
                            }
                        });
                    }
                });

            }

            @Override
            public void onTokenFailed(String vendor, final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("prelogin_fail", ret + "222222222");
                        // Only 600004 hides the one-tap buttons here. Any failure reveals the
                        // forms and closes both spinners.
                        if (ret != null && ret.contains("600004")) {
                            btnFastLogin.setVisibility(View.GONE);
                            btn_fastlogin_sm.setVisibility(View.GONE);
                        }
                        setLoginViewVisible();
                        mDialogUtil2.dismiss();
                        hideLoadingDialog();
                    }
                });
            }

        };
        // Starts the pre-fetch with the same 9000 value; its result decides whether the SDK page
        // opens on its own.
        mAlicomAuthHelper.accelerateLoginPage(9000, preLoginResultListener);
    }

    /**
     * Creates one spinner lazily and reuses it, replacing the message on each call. It is
     * cancelable, so back dismisses it.
     */
    public void showLoadingDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Null-safe and idempotent, so the many failure paths can call it without checking whether a
     * spinner was ever shown.
     */
    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Same lazy create-and-reuse pattern as showLoadingDialog, but on the SMS dialog.
     */
    public void showCodeSendingDialog(String message) {
        if (mProgressDialog_VeriCode == null) {
            mProgressDialog_VeriCode = new ProgressDialog(this);
            mProgressDialog_VeriCode.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog_VeriCode.setMessage(message);
        mProgressDialog_VeriCode.setCancelable(true);
        mProgressDialog_VeriCode.show();
    }

    public void hideCodeSendingDialog() {
        if (mProgressDialog_VeriCode != null && mProgressDialog_VeriCode.isShowing()) {
            mProgressDialog_VeriCode.dismiss();
        }
    }


    /**
     * Result of requestPermission. Every shown call passes false for isFromSetting.
     */
    public interface PermissionCallback {
        void onPermissionGranted(boolean isFromSetting);

        void onPermissionDenied(boolean isFromSetting);
    }

    /**
     * Callbacks waiting for onRequestPermissionsResult, keyed by request code; created on first
     * use.
     */
    private SparseArray<PermissionCallback> mPerMissionCallbackCache;

    /**
     * The local flag, despite its name, becomes true when at least one permission is missing.
     * Example: phone-state held and storage missing gives true, so on API 23+ a request is made.
     * All held gives false and onPermissionGranted fires at once. Below API 23 with something
     * missing, onPermissionDenied fires.
     */
    protected void requestPermission(String[] permissions, PermissionCallback permissionCallback) {
        boolean isPermissionGranted = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = isPermissionGranted | true;
            } else {
                isPermissionGranted = isPermissionGranted | false;
            }
        }
        // With a null callback and nothing missing, this branch is skipped, so on API 23+ the
        // request below still runs and caches a null callback.
        if (!isPermissionGranted && permissionCallback != null) {
            permissionCallback.onPermissionGranted(false);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPerMissionCallbackCache == null) {
                mPerMissionCallbackCache = new SparseArray<>();
            }
            mPerMissionCallbackCache.put(mCurrentPermissionRequestCode, permissionCallback);

            // Post-increment: this request uses the current code and the next request gets a new
            // one.
            LoginActivity.this.requestPermissions(permissions, mCurrentPermissionRequestCode++);

        } else {
            if (permissionCallback != null) {
                permissionCallback.onPermissionDenied(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPerMissionCallbackCache == null) {
            return;
        }
        // Unknown codes, or requests that did not go through requestPermission, are ignored.
        PermissionCallback callback = mPerMissionCallbackCache.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before being invoked, so each callback fires at most once.
        mPerMissionCallbackCache.remove(requestCode);
        // An empty result array, which the platform gives when the request is interrupted, counts
        // as denied; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onPermissionGranted(false);
        } else {
            callback.onPermissionDenied(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * True only with a non-null active network that reports isConnected and the CONNECTED state; a
     * missing ConnectivityManager counts as offline.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {

                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the badge for the method stored by saveLastLoginType. 0, written by one-tap or used
     * when nothing is stored, shows none. Example: 3 reveals the WeChat badge; a value outside 1
     * to 5 shows nothing.
     */
    private void initLastLoginView() {
        int login_type = SharedPreference.getLastLoginType(activity);
        XLog.e("lastlogin_type-", login_type + "");
        if (login_type == 0) {
            //默认
            return;
        }
        if (login_type == LOGIN_TYPE_SM) {
            view_last_login_sm.setVisibility(View.VISIBLE);
        } else if (login_type == LOGIN_TYPE_ACCOUNT) {
            view_last_login_account.setVisibility(View.VISIBLE);
        } else if (login_type == LOGIN_TYPE_WECHAT) {
            view_last_login_weixin.setVisibility(View.VISIBLE);
        } else if (login_type == LOGIN_TYPE_QQ) {
            view_last_login_qq.setVisibility(View.VISIBLE);
        } else if (login_type == LOGIN_TYPE_WEIBO) {
            view_last_login_weibo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Badge codes stored in preferences. 0 is reserved for "no badge", and these values are not
     * the server account types used in otherLogin.
     */
    public int LOGIN_TYPE_SM = 1;
    public int LOGIN_TYPE_ACCOUNT = 2;
    public int LOGIN_TYPE_WECHAT = 3;
    public int LOGIN_TYPE_QQ = 4;
    public int LOGIN_TYPE_WEIBO = 5;
    private TextView tv_login_sm;


    /**
     * Failure to persist is swallowed, so a preferences error never blocks the login flow.
     */
    private void saveLastLoginType(int type) {
        try {

            SharedPreference.saveLastLoginType(activity, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存手机号
    public static void saveLastLoginPhone(Activity mActivity, String mPhone) {
        try {
            SharedPreference.saveLastLoginPhone(mActivity, mPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills both phone fields with the stored number. This fires the watchers, but the login
     * buttons stay disabled because the password and code fields are still empty.
     */
    private void initLastLoginPhone() {
        String mPhone = SharedPreference.getLastLoginPhone(activity);
        if (mPhone != null && !mPhone.equals("")) {
            mPhoneEtSM.setText(mPhone);
            mPhoneNumberEt.setText(mPhone);
        }
    }

    /**
     * Kept as fields, created in initView and initSMView, and attached to the account fields and
     * SMS fields respectively.
     */
    public TextWatcher textWatcher;
    public TextWatcher textWatcher2;
}
