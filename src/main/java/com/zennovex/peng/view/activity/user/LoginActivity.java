/*
 * Drives the login screen, which signs a user in with phone number and password or through a
 * social account. Both paths POST a JSON body to the login URL with a numeric suffix and treat an
 * errorCode of "1" as success. On success the user info is saved to SharedPreference and the same
 * four EventBus events are posted in the same order. The activity is registered on EventBus from
 * onCreate to onDestroy so that a posted AccountInfoBean closes it. Social sign-in goes out
 * through OtherLoginManager, returns through onActivityResult to the Umeng SDK, and lands in
 * listener.onComplete, which calls otherLogin.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.CheckUtil;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.device.KeyBoardUtil;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.eventbean.UserEvent;
import com.zennovex.peng.model.bean.request.LoginRequestBean;
import com.zennovex.peng.model.bean.request.OtherRequestBean;
import com.zennovex.peng.model.bean.response.LoginResponseBean;
import com.zennovex.peng.presenter.user.OtherLoginManager;
import com.zennovex.peng.presenter.view.KeyboardViewManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.widget.customdialog.NicknameSexDialog;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private TextView mPhoneSignInTv;
    private EditText mPhoneNumberEt;
    private EditText mPasswordEt;
    private ImageView mShowPWIv;
    private TextView mForgetPWTv;
    private TextView mLoginTv;
    private ImageView mWeixinIv;
    private ImageView mQQIv;
    private ImageView mSinaIv;
    public DialogUtil mDialogUtil;
    private TextView tv_smyprotocol;
    /**
     * Holds this activity so the anonymous listeners and callbacks can use it as their Context and
     * call finish on it.
     */
    private Activity activity;

    /**
     * Result code that login hands to setResult on a successful password login; a screen that
     * opened this one for a result sees 108 in its onActivityResult.
     */
    public static final int LOGIN_SUCCESS = 108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;
        // Created before initView because both HTTP listeners show and dismiss this dialog; it is
        // reused for every request made from this screen.
        mDialogUtil = new DialogUtil(activity, "正在登录...");
        initView();
        // Registered last, once the views exist, so onEventMainThread can run as soon as a
        // matching event is posted.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        // Gives the root view to KeyboardViewManager, which handles how the layout reacts to the
        // soft keyboard.
        keyboardViewManager.doShowHide(activityRootView);

        mBackIv = (ImageView) this.findViewById(R.id.iv_exit);
        mPhoneSignInTv = (TextView) this.findViewById(R.id.tv_phone_sign_in);
        mPhoneNumberEt = (EditText) this.findViewById(R.id.et_phone_number);
        mPasswordEt = (EditText) this.findViewById(R.id.et_password);
        mShowPWIv = (ImageView) this.findViewById(R.id.iv_show_pw);
        mForgetPWTv = (TextView) this.findViewById(R.id.tv_forget_pw);
        mLoginTv = (TextView) this.findViewById(R.id.tv_login);
        mWeixinIv = (ImageView) this.findViewById(R.id.iv_login_weixin);
        mQQIv = (ImageView) this.findViewById(R.id.iv_login_qq);
        mSinaIv = (ImageView) this.findViewById(R.id.iv_login_sina);
        tv_smyprotocol = (TextView) this.findViewById(R.id.tv_smyprotocol);
        // The agreement link opens WebActivity with a fixed title and the URL from
        // APIURL.URL_AGREE, and keeps this screen open.
        tv_smyprotocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.open(activity, "景点讲解用户协议",  APIURL.URL_AGREE(), 0);
            }
        });
        mPhoneSignInTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mShowPWIv.setOnClickListener(this);
        mForgetPWTv.setOnClickListener(this);
        mLoginTv.setOnClickListener(this);

        mWeixinIv.setOnClickListener(this);
        mQQIv.setOnClickListener(this);
        mSinaIv.setOnClickListener(this);

        tv_verifycode_login = (TextView) this.findViewById(R.id.tv_verifycode_login);
        tv_verifycode_login.setOnClickListener(this);

        // One shared auth listener serves all three social icons; only onComplete continues the
        // login, while error and cancel just show a toast.
        listener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // type starts at 1, so a platform outside the three checks below is sent as type 1
                // with an empty uid.
                int type = 1;
                String uid = "";
                if (share_media == SHARE_MEDIA.SINA) {
                    type = 1;
                    uid = map.get("uid");
                }

                if (share_media == SHARE_MEDIA.WEIXIN) {
                    type = 2;
                    // WeChat is keyed by its unionid entry, while Sina and QQ use the uid entry of
                    // the returned map.
                    uid = map.get("unionid");
                }

                if (share_media == SHARE_MEDIA.QQ) {
                    type = 3;
                    uid = map.get("uid");
                }
                XLog.i("ycc", "gwoaluiii==" + new Gson().toJson(map.keySet()));
                // Avatar URL and screen name come from the SDK map; the same type is passed on so
                // a successful login can store it with saveType.
                OtherRequestBean.Param param = new OtherRequestBean.Param(uid, map.get("profile_image_url").toString(), map.get("screen_name").toString(), type);
                otherLogin(param, type);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showLongToast(activity, R.string.login_error);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showLongToast(activity, R.string.login_cancel);
            }
        };
    }

    /**
     * Declared here but assigned in initView, so they are set only after onCreate has run
     * initView.
     */
    private TextView tv_verifycode_login;
    private UMAuthListener listener;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                KeyBoardUtil.hideSystemKeyBoard(activity);
                finish();
                break;
            case R.id.iv_show_pw:
                // The check needs an exact match with text plus password variation; any other
                // input type falls into the else branch and the field is masked again, with the
                // icon changed to match.
                if (mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mShowPWIv.setImageResource(R.mipmap.icon_showpw);
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mShowPWIv.setImageResource(R.mipmap.icon_notshowpw);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_verifycode_login:
                startActivity(activity,VerifycodeLoginActivity.class);
                break;
            case R.id.tv_forget_pw:
                startActivity(activity, FindPasswordActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_phone_sign_in:
                startActivity(activity, PhoneSignInActivity.class);
                finish();
                break;

            case R.id.iv_login_weixin:
                // Each icon gives OtherLoginManager a fixed number and the shared listener; the
                // platform's answer comes back through onActivityResult and listener.onComplete.
                OtherLoginManager.otherLogin(this, 1, listener);
                break;
            case R.id.iv_login_qq:
                OtherLoginManager.otherLogin(this, 2, listener);
                break;
            case R.id.iv_login_sina:
                OtherLoginManager.otherLogin(this, 3, listener);
                break;
        }
    }

    private void otherLogin(OtherRequestBean.Param param, final int type) {
        XLog.i("ycc", "dsfddddlll==="+param.nick+"##"+param.account+"##"+param.img);
        // The social login posts to the same base URL as the password login, with "3" appended in
        // place of 1.
        String url = APIURL.URL_LOGIN() + "3";
        JsonAbsRequest<LoginResponseBean> request = new JsonAbsRequest<LoginResponseBean>(url) {
        };
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<LoginResponseBean>() {
                    @Override
                    public void onStart(AbstractRequest<LoginResponseBean> loginRequestBeanAbstractRequest) {
                        mDialogUtil.show();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                        super.onFailure(e, response);
                        XLog.i("ycc", "dsfddddlll===111");
                        ToastUtil.showLongToast(activity, R.string.login_failed);

                    }

                    @Override
                    public void onSuccess(LoginResponseBean loginResponseBean, Response<LoginResponseBean> response) {
                        // A missing errorCode counts as failure, and the server's errorMsg is
                        // shown; nothing is saved and the screen stays open.
                        if (loginResponseBean.getErrorCode() == null || !loginResponseBean.getErrorCode().equals("1")) {
                            ToastUtil.showLongToast(activity, loginResponseBean.getErrorMsg());
                            return;
                        }
                        ToastUtil.showLongToast(activity, R.string.login_success);
                        XLog.i("ycc", "DSFLOKb==" + response);
                        // The user info and the platform type from onComplete are saved first, so
                        // any subscriber to the events below can read them at once.
                        SharedPreference.setUserInfo(loginResponseBean.result);
                        SharedPreference.saveType(type);

                        // Posts the result bean, an OrderEvent(false), a UserEvent with login set
                        // to true and an UpdateEvent of type "feedback", in the same order as the
                        // password login.
                        EventBus.getDefault().post(loginResponseBean.result);
                        EventBus.getDefault().post(new OrderEvent(false));
                        UserEvent mUserEvent = new UserEvent();
                        mUserEvent.setLogin(true);
                        EventBus.getDefault().post(mUserEvent);
                        UpdateEvent vEvent = new UpdateEvent();
                        vEvent.setType("feedback");
                        EventBus.getDefault().post(vEvent);
                        XLog.i("ycc", "dsfddddlll==="+loginResponseBean.getResult().getTelephone());
                        // Any telephone that is not exactly 11 characters, an empty one included,
                        // sends the user to BindPhoneActivity and closes this screen.
                        if(loginResponseBean.getResult().getTelephone().length() != 11){
                            XLog.i("ycc", "dsfddddlll===999");
                            startActivity(activity, BindPhoneActivity.class);
                            finish();
                        }else{
                            // A first-time user gets the nickname and sex dialog, and the screen
                            // closes only when that dialog calls confirmSuccess; otherwise it
                            // closes at once.
                            if(loginResponseBean.getResult().getIs_first_login()){
                                NicknameSexDialog dialog = new NicknameSexDialog(activity);
                                dialog.setDialogInterface(new NicknameSexDialog.DialogInterface() {
                                    @Override
                                    public void confirmSuccess() {
                                        activity.finish();
                                    }
                                });
                                dialog.show();
                            }else{
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onEnd(Response<LoginResponseBean> response) {
                        // Runs after success or failure, so the progress dialog is always
                        // dismissed.
                        mDialogUtil.dismiss();
                    }
                });
        request.setHttpBody(new JsonBody(new OtherRequestBean(param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data can be null when the launched screen returns no Intent, so it is logged only when
        // it exists.
        if (data != null) {
            XLog.i("第三方登录返回数据", data.toString());
        }

        // Hands every activity result to UMShareAPI so the Umeng SDK can process the social
        // sign-in screen it started and call back into listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * http请求登录接口
     */
    private void login() {
        // The loading dialog is shown before the input is checked, so each early return below must
        // dismiss it itself.
        LoadingDialog.DShow(activity);

        String phone = mPhoneNumberEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        // An invalid phone number stops here without a request; CheckUtil receives this activity
        // as its Context.
        if (!CheckUtil.isPhoneNumber(this, phone)) {
            LoadingDialog.DDismiss();
            return;
        }
        // The input is trimmed, so a password made only of spaces also counts as empty and gets
        // the toast.
        if (password.length() == 0) {
            LoadingDialog.DDismiss();
            ToastUtil.showLongToast(activity, R.string.pwd_can_not_be_success);
            return;
        }
        // Adding the int 1 to the URL string appends the character "1", the suffix that separates
        // this request from the social one.
        String url = APIURL.URL_LOGIN() + 1;
        JsonAbsRequest<LoginResponseBean> request = new JsonAbsRequest<LoginResponseBean>(url) {
        };
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<LoginResponseBean>() {
                    @Override
                    public void onStart(AbstractRequest<LoginResponseBean> loginRequestBeanAbstractRequest) {
                        super.onStart(loginRequestBeanAbstractRequest);
                        mDialogUtil.show();
                    }

                    @Override
                    public void onSuccess(LoginResponseBean loginResponseBean, Response<LoginResponseBean> response) {
                        super.onSuccess(loginResponseBean, response);
                        LoadingDialog.DDismiss();
                        XLog.i("信息errorcode==", loginResponseBean.getErrorCode());
                        XLog.i("信息errormsg==", loginResponseBean.getErrorMsg());
                        // Only an errorCode of exactly "1" counts as success; null or any other
                        // value shows errorMsg and leaves the screen open.
                        if(loginResponseBean.getErrorCode() != null && loginResponseBean.getErrorCode().equals ("1")){
                            String info = new Gson().toJson(loginResponseBean);
                            // The whole response, serialized again with Gson, is written as
                            // loginok_info.json under a json folder in the app's "scenics"
                            // external files directory.
                            String offlineDir = activity.getExternalFilesDir("scenics").getAbsolutePath();
                            FileUtil.writeFile(offlineDir+"/json/", "loginok_info.json", info);
                            ToastUtil.showLongToast(activity, R.string.login_success);
                            SharedPreference.setUserInfo(loginResponseBean.result);
                            SharedPreference.saveType(0);
                            /**登录成功更新订单数量.*/
                            XLog.i("返回数据", loginResponseBean.result.toString());
                            Intent intent = new Intent();
                            intent.putExtra("info",loginResponseBean.result);
                            // The result bean goes back in the "info" extra together with
                            // LOGIN_SUCCESS, before finish, so the caller gets it.
                            setResult(LOGIN_SUCCESS, intent);

                            // The same four events as the social login, posted in the same order,
                            // let other screens refresh login state, order count and feedback.
                            EventBus.getDefault().post(loginResponseBean.result);
                            EventBus.getDefault().post(new OrderEvent(false));
                            UserEvent mUserEvent = new UserEvent();
                            mUserEvent.setLogin(true);
                            EventBus.getDefault().post(mUserEvent);
                            UpdateEvent vEvent = new UpdateEvent();
                            vEvent.setType("feedback");
                            EventBus.getDefault().post(vEvent);

                            finish();
                        }else{
                            ToastUtil.showLongToast(activity, loginResponseBean.getErrorMsg());
                        }


                    }

                    @Override
                    public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                        super.onFailure(e, response);
                        LoadingDialog.DDismiss();
                        // The response's text form is handed to BaseHttpManager, which reports the
                        // error to the user.
                        BaseHttpManager.dealErrorResponse(activity, response.toString());
                    }

                    @Override
                    public void onEnd(Response<LoginResponseBean> response) {
                        super.onEnd(response);
                        // Dismisses both the LoadingDialog shown in login and the DialogUtil shown
                        // in onStart; onEnd runs on success and failure alike.
                        LoadingDialog.DDismiss();
                        mDialogUtil.dismiss();
                    }
                });
        // The trimmed phone and password are wrapped in LoginRequestBean and sent as the JSON body
        // of the request.
        LoginRequestBean.Params params = new LoginRequestBean.Params(phone, password);
        request.setHttpBody(new JsonBody(new LoginRequestBean(params)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Overload that builds an explicit Intent for cls and starts it from this activity; callers
     * decide on their own whether to finish.
     */
    public void startActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        this.startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for any AccountInfoBean posted while this screen is
     * registered, and the screen finishes.
     */
    public void onEventMainThread(AccountInfoBean event) {
        XLog.i("检测到EventBus", event.toString());
        finish();
    }
}
