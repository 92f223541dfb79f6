/*
 * Offers one-tap phone-number login: onCreate wires the views, then init builds the auth helper,
 * checks permissions and styles its auth page. Pressing the fast-login button shows a spinner and
 * asks the helper for a login token. The token listener hands that token to FastLoginManager,
 * whose GetLoginToken callback saves the user, sets the activity result, posts login events over
 * EventBus and finishes. The other controls close the screen or switch to LoginActivity. A small
 * runtime-permission helper keeps pending callbacks in a SparseArray keyed by request code until
 * onRequestPermissionsResult resolves them.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.eventbean.UserEvent;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.presenter.user.FastLoginManager;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.bratetra.basecomponet.common.eventbean.ClearMyDataEvent;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class FastLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as this, kept so anonymous callbacks can pass the activity as a Context.
     */
    private Activity activity;
    private FastLoginManager fastLoginManager;
    /**
     * Last token received from the auth helper; set just before it is sent to FastLoginManager.
     */
    private String token;

    /*------------阿里云sdk变量 开始------------*/
    private int mCurrentPermissionRequestCode = 0;
    /**
     * Created in init(); the login button and both token callbacks use it, so init must run before
     * any of them.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;
    /**
     * Filled by checkAuthEnvEnable, either directly or later from the permission callback; stays
     * null until then.
     */
    private InitResult mAutCheckResult;

    ImageView ivExit;
    TextView tvOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        activity = this;
        // initView must come first: init attaches a listener to bTfastlogin, which is only looked
        // up in initView, and the token listener calls fastLoginManager, which initView creates.
        initView();
        init();
    }
    Button bTfastlogin;
    TextView tv_agreement;
    private void initView() {
        bTfastlogin= (Button) findViewById(R.id.bt_fastlogin);
        final TextView tvOwnerNumber = (TextView) findViewById(R.id.tv_ownernumber);
        tvOther = (TextView) findViewById(R.id.tv_other);
        ivExit = (ImageView) findViewById(R.id.iv_exit);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);

        tvOther.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        fastLoginManager = new FastLoginManager(this);
        // Runs when the server answers the auth token; nothing happens if the bean or its result
        // is null, and the spinner is already hidden by then.
        fastLoginManager.setGetLoginToken(new FastLoginManager.GetLoginToken() {
            @Override
            public void onSuccess(LoginResponseBean loginResponseBean) {
                if (loginResponseBean != null && loginResponseBean.getResult() != null) {
                    // Only error code "1" takes the success path; any other code, including null,
                    // shows the server's error message instead.
                    if (loginResponseBean.getErrorCode() != null && loginResponseBean.getErrorCode().equals("1")) {
                        String logininfo = new Gson().toJson(loginResponseBean);
                        // Keeps a JSON copy of the whole response under the app's private files
                        // directory, at <filesDir>/scenics/json/loginok_info.json.
                        FileUtil.writeFile(activity.getFilesDir()
                                        .getAbsolutePath() + "/scenics/json/",
                                "loginok_info.json", logininfo);
                        ToastUtil.showLongToast(activity, R.string.login_success);
                        //保存登录方式
                        SharedPreference.setUserInfo(loginResponseBean.result);
                        SharedPreference.saveType(0);
                        XLog.i("返回数据",loginResponseBean.result.toString());
                        // A caller that started this screen for a result receives result code 108
                        // with the user info under the "info" extra.
                        Intent intent = new Intent();
                        intent.putExtra("info",loginResponseBean.result);
                        //设置result
                        setResult(108,intent);
                        // Subscribers get the user object itself first, then order, user,
                        // feedback-update, clear-data, login and jump events, all posted before
                        // finish().
                        EventBus.getDefault().post(loginResponseBean.result);
                        EventBus.getDefault().post(new OrderEvent(false));

                        UserEvent userEvent=new UserEvent();
                        userEvent.setLogin(true);
                        EventBus.getDefault().post(userEvent);


                        UpdateEvent updateEvent=new UpdateEvent();
                        updateEvent.setType("feedback");
                        EventBus.getDefault().post(updateEvent);


                        ClearMyDataEvent clearMyDataEvent = new ClearMyDataEvent();
                        EventBus.getDefault().post(clearMyDataEvent);


                        // Binds the JPush alias to the user's uid; the callback ignores the
                        // outcome.
                        JPushInterface.setAlias(getApplicationContext(), loginResponseBean.result.getUid(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });

                        LoginEvent event = new LoginEvent();
                        EventBus.getDefault().post(event);

                        JumpEvent jumpEvent = new JumpEvent();
                        EventBus.getDefault().post(jumpEvent);
                        // Closes this screen only after the result is set and every event is
                        // posted.
                        finish();
                    } else {
                        ToastUtil.showLongToast(activity, loginResponseBean.getErrorMsg());
                    }
                }
            }
        });

        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        // The agreement line is built from six pieces; the three document names get a
        // ClickableSpan each, while the joining words stay plain.
        SpannableString tips=new SpannableString("登录/注册代表您已阅读并同意");
        SpannableString tipsa=new SpannableString("悠途用户协议");
        SpannableString tipsab=new SpannableString("和");
        SpannableString tipsb=new SpannableString("隐私政策");
        SpannableString tipsc=new SpannableString("以及");
        SpannableString tipsd=new SpannableString("中国电信认证服务条款");
        tipsa.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the highlight color without an underline; the same styling
                // repeats for the other two links.
                ds.setColor(getResources().getColor(R.color.text_wheel_checked));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        },0,tipsa.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_wheel_checked));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        },0,tipsb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tipsd.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_wheel_checked));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        },0,tipsd.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending keeps each piece's spans, so the links survive being joined into one TextView.
        tv_agreement.append(tips);
        tv_agreement.append(tipsa);
        tv_agreement.append(tipsab);
        tv_agreement.append(tipsb);
        tv_agreement.append(tipsc);
        tv_agreement.append(tipsd);
        //支持多个超链接文本跳转，但文字排版会有一定的影响，可酌情使用
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void init() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // Moves the work onto the UI thread so the dialog and views are touched only
                // there.
                FastLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        final TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                        // Any parsed code other than "6000" is treated as a usable token: it is
                        // stored, sent to FastLoginManager for the server login, and the SDK's
                        // auth page is closed.
                        if (null != tokenRet && !tokenRet.getCode().equals("6000")) {
                            token = tokenRet.getToken();
                            fastLoginManager.getLoginToken(token);
                            mAlicomAuthHelper.quitAuthActivity();
                        }
                        Log.e("3预取号成功", null == tokenRet ? "" : String.valueOf(tokenRet.getCode()));
                    }
                });
            }
            @Override
            public void onTokenFailed(final String ret) {
                FastLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        Log.e("2预取号成功", ret);
                        // Any token failure is reported as an undetectable SIM card and closes the
                        // auth page.
                        Toast.makeText(activity, "SIM卡无法检测", Toast.LENGTH_LONG).show();
                        mAlicomAuthHelper.quitAuthActivity();
                    }
                });
            }
        };
        // getInstance ties this listener to the helper, so every later getLoginToken result
        // arrives in mTokenListener.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setDebugMode(true);
        // Only READ_PHONE_STATE is checked here, but when it is missing, both it and storage
        // access are requested together.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onPermissionGranted(boolean always) {
                            // Runs later from onRequestPermissionsResult, so on this path the
                            // environment check happens after init has returned.
                            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
                        }

                        @Override
                        public void onPermissionDenied(boolean always) {
                            Toast.makeText(FastLoginActivity.this, "请允许相关权限", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            // Permission already held: the environment check runs synchronously.
            mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
        }

        bTfastlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner stays up until either token callback hides it.
                FastLoginActivity.this.showLoadingDialog("正在请求登录Token");
                mAlicomAuthHelper.getLoginToken(5000);
            }
        });
        // Non-null here only when the permission was already held, because the request path sets
        // the field later.
        if (null != mAutCheckResult) {
            mAutCheckResult.isCan4GAuth();
        }
        // Styles the SDK's own auth page: a coloured navigation bar titled for one-tap login, a
        // single app privacy link, a 75 by 75 logo, the privacy agreement preset and its checkbox
        // hidden.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavColor(getResources().getColor(R.color.colorPrimary))
                .setNavText("一键登录")
                .setNavTextColor(getResources().getColor(R.color.white))
                .setAppPrivacyOne("悠途用户协议","https://www.aliyun.com/product/dypns")
                .setAppPrivacyColor(getResources().getColor(R.color.fast_login_tips), getResources().getColor(R.color.colorPrimary))
                .setLogoImgPath("okl_logo")
                .setLogoWidth(75)
                .setLogoHeight(75)
                .setPrivacyState(true)
                .setLogBtnBackgroundPath("okl_btn_bg")
                .setCheckboxHidden(true)
                .create());
        // 加速授权页的弹起
        mAlicomAuthHelper.preLogin(5, new PreLoginResultListener() {
            // Pre-login outcomes are only logged; nothing else in this class depends on them.
            @Override
            public void onTokenSuccess(final String token) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("1预取号成功", token+"222222222");
                    }
                });
            }
            @Override
            public void onTokenFailed(String ret, String code) {
                Log.e("预取号失败", ret+"222222222");
            }
        });
    }


    //点击事件
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            // Finishes this screen before opening LoginActivity, so backing out of the regular
            // login does not return here.
            case R.id.tv_other:
                finish();
                BaseActivity.open(activity, LoginActivity.class);
                break;
        }
    }



    private ProgressDialog mProgressDialog;

    /**
     * 显示一个不带进度条的菊花提示框
     * @param s
     */
    public void showLoadingDialog(String s) {
        // The dialog is built once and reused; later calls only change the message and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(s);
        // Cancelable, so the user can dismiss the spinner while a token request is still pending;
        // the callbacks still run and call hide afterwards.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * 隐藏菊花提示框
     */
    public void hideLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so both token
        // callbacks may call it freely.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }


    /**
     * 请求运行时权限的方法
     *
     * @param permissions 权限名列表
     * @param callback    授权回调
     */
    protected void requestPermission(String[] permissions, PermissionCallback callback) {
        // Counts as granted only if every listed permission is held; one missing permission sends
        // the whole list to the system.
        boolean isHasPermission = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                isHasPermission = false;
            }
        }
        if (isHasPermission && null != callback) {
            // Already granted: the callback runs synchronously with always false.
            callback.onPermissionGranted(false);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mPerMissionCallbackCache == null) {
                    mPerMissionCallbackCache = new SparseArray<>();
                }
                // Each request takes the current code and the counter moves on, so codes 0, 1, 2
                // and so on do not collide while callbacks wait in the cache.
                mPerMissionCallbackCache.put(mCurrentPermissionRequestCode, callback);
                requestPermissions(permissions, mCurrentPermissionRequestCode++);
            } else if(null != callback){
                // Below Android 6.0 runtime requests are unavailable, so a missing permission is
                // reported as denied at once.
                callback.onPermissionDenied(false);
            }
        }
    }

    /**
     * Pending callbacks keyed by request code; created lazily on the first runtime request.
     */
    private SparseArray<PermissionCallback> mPerMissionCallbackCache;

    /**
     * Callbacks for requestPermission; every call in this class passes false for always.
     */
    public interface PermissionCallback {
        void onPermissionGranted(boolean always);

        void onPermissionDenied(boolean always);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPerMissionCallbackCache == null) {
            return;
        }
        // Results for codes not issued through requestPermission find no callback and are ignored.
        PermissionCallback callback = mPerMissionCallbackCache.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before invoking, so each callback fires at most once.
        mPerMissionCallbackCache.remove(requestCode);
        // An empty grantResults array, as when the request is interrupted, counts as denied;
        // otherwise every entry must be granted, so {GRANTED, DENIED} leads to onPermissionDenied.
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
}
