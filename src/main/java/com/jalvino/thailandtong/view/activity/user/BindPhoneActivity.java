/*
 * Binds a phone number to an account passed in through the starting intent. The form collects the
 * phone, a picture code, an SMS code and a password, then posts them to the bind endpoint. To
 * request the SMS code, the key of the picture currently shown goes to MsgManager together with
 * the typed picture code. MsgManager shows and hides a progress dialog through a listener. On
 * success the user info and type are stored, several EventBus events and a JPush alias are sent,
 * and the screen navigates to an optional ARouter path before finishing. Error code 4005 opens
 * PhoneBindedDialog, which offers to log in with the entered number or to dial out.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvino.thailandtong.component.utils.base.CheckUtil;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.eventbean.UserEvent;
import com.jalvino.thailandtong.model.bean.request.BindPhoneRequestBean;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.PicVerifycodeManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.widget.customdialog.PhoneBindedDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ClearMyDataEvent;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;

    private EditText  et_pic_verifycode;
    private EditText mPhoneEt;
    private EditText mAuthCodeEt;
    private TextView mAuthCodeTv;
    private EditText mPasswordEt;
    private ImageView mShowPWIv;
    private CheckBox mCheckBox;
    private TextView tv_confirm;
    private TextView mHaveIdTv;
    private TextView tv_phone_unuse;
    private ImageView mBackIv;
    private TextView mAgreementTv;
    private ImageView iv_pic_verifycode;

    private MsgManager msgManager;
    private DialogUtil mDialogUtil;
    /**
     * Tracks agreement to the terms separately from the checkbox; onClick flips it on each
     * checkbox tap instead of reading isChecked, so both must start in the same state.
     */
    public boolean isAgree;
    boolean isBindPhoneSuccess;
    AccountInfoBean accountInfoBean;
    /**
     * Holds the last phone submitted for binding, starting empty. showBindedDialog reads it for
     * the login shortcut and the saved last-login phone.
     */
    String mPhone = "";
    private PicVerifycodeManager picVerifycodeManager;

    private String accessToken;
    /**
     * Account type from the intent, -1 when the extra is absent; it is stored with
     * SharedPreference.saveType only after a successful bind.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already set while the base class runs its
        // own onCreate.
        need_bar_white = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // FLAG_SECURE keeps this window, which shows a password field, out of screenshots and
        // non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        activity = this;
        picVerifycodeManager = new PicVerifycodeManager(this);
        // The access token is read once at creation and later sent inside the bind request body.
        accessToken = EncryptionManager.getAccessToken();
        mDialogUtil = new DialogUtil(activity, "请稍等");
        Intent intent = getIntent();
        if (intent != null) {
            // May be null; LoginSuccess only routes onward when this is non-empty.
            path = getIntent().getStringExtra("path");
            // open() puts the account under "accountInfoBean", the Me tab and the profile under "info".
            accountInfoBean = (AccountInfoBean) (intent.hasExtra("info") ? intent.getSerializableExtra("info") : intent.getSerializableExtra("accountInfoBean"));
            type = intent.getIntExtra("type", -1);

        }
        // initView must run first because MsgManager is built with mAuthCodeTv, which is null
        // until findViewById fills it.
        initView();
        msgManager = new MsgManager(activity, mAuthCodeTv);
        msgManager.setListener(new MsgManager.Listener() {

            @Override
            public void onHideDialog() {
                hideCodeSendingDialog();

            }

            @Override
            public void onShowDialog() {
                showCodeSendingDialog("正在发送验证码");
            }
        });
    }

    private void initView() {
        View contentView = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        keyboardViewManager.doShowHide(contentView);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("绑定手机");
        tv_title.setTextColor(getResources().getColor(R.color.text_color_4f));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        et_pic_verifycode = (EditText) findViewById(R.id.et_pic_verifycode);
        mPhoneEt = (EditText) findViewById(R.id.et_phone_number);
        mAuthCodeEt = (EditText) findViewById(R.id.et_auth_code);
        mAuthCodeTv = (TextView) findViewById(R.id.tv_get_auth_code);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        mShowPWIv = (ImageView) findViewById(R.id.iv_show_pw);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        mHaveIdTv = (TextView) findViewById(R.id.tv_have_id);
        tv_phone_unuse = (TextView) findViewById(R.id.tv_phone_unuse);
        tv_phone_unuse.setOnClickListener(this);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mAgreementTv = (TextView) findViewById(R.id.tv_agree_sanmao);
        iv_pic_verifycode = (ImageView) findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);
        // Loads the picture code image; the key that picVerifycodeManager holds for it is what the
        // SMS request sends, so the picture and key must come from the same manager.
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
        mBackIv.setOnClickListener(this);
        mAuthCodeTv.setOnClickListener(this);
        mShowPWIv.setOnClickListener(this);
        mCheckBox.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        mHaveIdTv.setOnClickListener(this);
        mAgreementTv.setOnClickListener(this);
        // Agreement is on by default, matching the checked checkbox.
        isAgree = true;
        mCheckBox.setChecked(true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Both the back arrow and the phone-unavailable link just close the screen without
            // setting a result.
            case R.id.iv_exit:
            case R.id.tv_phone_unuse:
                finish();
                break;
            case R.id.tv_get_auth_code:
                String number = mPhoneEt.getText().toString().trim();
                String picVerifycode = et_pic_verifycode.getText().toString().trim();
                // Sends the trimmed phone and picture code along with the current picture key;
                // tapping the picture to reload it changes which code is expected.
                msgManager.getMsgCode(number, 1, picVerifycodeManager.getVerify_code_key(), picVerifycode);
                break;
            case R.id.iv_show_pw:
                // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 0x80) and 144 is
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone (0x90, no class bit). Any other
                // input type, such as one set in the layout, falls to the else branch and becomes
                // masked on the first tap.
                if (mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mShowPWIv.setImageResource(R.mipmap.icon_showpw);
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mShowPWIv.setImageResource(R.mipmap.icon_notshowpw);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                break;
            case R.id.checkbox:
                isAgree = !isAgree;
                break;
            case R.id.tv_confirm:
                // Checks run in order and stop at the first failure: agreement, phone format,
                // non-empty SMS code, non-empty password, length, then spaces.
                // CheckUtil.isPhoneNumber receives the activity, and this branch returns on
                // failure without a toast of its own.
                if (!isAgree) {
                    ToastUtil.showLongToast(activity, R.string.can_not_continue_unless_agree_deal);
                    return;
                }
                String phone = mPhoneEt.getText().toString().trim();
                String authCode = mAuthCodeEt.getText().toString().trim();
                // Trimming drops leading and trailing spaces, so only inner spaces reach the later
                // space check. For example, " abc123 " becomes "abc123" (length 6) and passes,
                // while "abc 123" is rejected.
                String password = mPasswordEt.getText().toString().trim();
                if (!CheckUtil.isPhoneNumber(this, phone)) {
                    return;
                }
                if (authCode == null || authCode.length() == 0) {
                    ToastUtil.showLongToast(activity, R.string.security_code_can_not_be_null);
                    return;
                }
                if (password.length() == 0) {
                    ToastUtil.showLongToast(activity, R.string.pwd_can_not_be_success);
                    return;
                }
                // Accepts lengths 6 through 18 inclusive; 5 characters are rejected and 18 are
                // accepted.
                if (!(password.length() >= 6 && password.length() <= 18)) {
                    ToastUtil.showLongToast(activity, R.string.pwd_must_be_six_to_eighty);
                    return;

                }
                if (password.contains(" ")) {
                    ToastUtil.showLongToast(activity, R.string.pwd_can_not_contain_space);
                    return;

                }
                String url = APIURL.URL_BIND_PHONE_NEW();
                // The empty anonymous subclass records LoginResponseBean as a type argument in its
                // class metadata, where reflection can read it when the response is parsed.
                JsonAbsRequest<LoginResponseBean> request = new JsonAbsRequest<LoginResponseBean>(url) {
                };
                request.setMethod(HttpMethods.Post)
                        .setHttpListener(new HttpListener<LoginResponseBean>() {

                            @Override
                            public void onStart(AbstractRequest<LoginResponseBean> request) {
                                // Shows the wait dialog; onEnd dismisses it after both success and
                                // failure.
                                mDialogUtil.show();
                            }

                            @Override
                            public void onSuccess(LoginResponseBean data, Response<LoginResponseBean> response) {
                                if (data != null) {
                                    // Error code "1" means success. Every other code except 4005
                                    // shows the server's error message as a toast.
                                    if (data.getErrorCode().equals("1")) {
                                        isBindPhoneSuccess = true;
                                        // Sets a static flag on CountOrderActivity, which stays
                                        // set for the process and is not tied to this instance.
                                        CountOrderActivity.BindPhone=true;
                                        ToastUtil.showLongToast(activity, R.string.bindphone_success);
                                        SharedPreference.setUserInfo(data.result);
                                        SharedPreference.saveType(type);
                                        LoginEvent loginEvent = new LoginEvent();
                                        EventBus.getDefault().post(loginEvent);
                                        JumpEvent jumpEvent = new JumpEvent();
                                        EventBus.getDefault().post(jumpEvent);
                                        XLog.i("ycc", "DSFLOKb==" + response);
                                        try {
                                            Intent intent = new Intent();
                                            // The profile is returned under "info", the same key
                                            // onCreate reads. A result only reaches a caller that
                                            // used startActivityForResult; open() uses plain
                                            // startActivity.
                                            intent.putExtra("info", data.result);
                                            setResult(108, intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Posts the profile object itself as an event, so
                                        // subscribers registered for its type receive the new user
                                        // info.
                                        EventBus.getDefault().post(data.result);
                                        EventBus.getDefault().post(new OrderEvent(false));
                                        UserEvent userEvent = new UserEvent();
                                        userEvent.setLogin(true);
                                        EventBus.getDefault().post(userEvent);
                                        UpdateEvent updateEvent = new UpdateEvent();
                                        updateEvent.setType("feedback");
                                        EventBus.getDefault().post(updateEvent);
                                        ClearMyDataEvent clearMyDataEvent = new ClearMyDataEvent();
                                        EventBus.getDefault().post(clearMyDataEvent);
                                        // Sets the push alias to the new user id; the callback
                                        // ignores the outcome.
                                        JPushInterface.setAlias(getApplicationContext(), data.result.getUid(), new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int i, String s, Set<String> set) {

                                            }
                                        });
                                        // Called last so the activity finishes only after all the
                                        // events and the alias call above have been issued.
                                        LoginSuccess();
                                    } else if (data.getErrorCode().equals("4005")) {
                                        showBindedDialog();
                                    } else {
                                        ToastUtil.showLongToast(activity, data.getErrorMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                                // Only logs the failure; the user sees no message, and the wait
                                // dialog still closes in onEnd.
                                XLog.i("ycc", "RSSB=eee=" + response);
                            }

                            @Override
                            public void onEnd(Response<LoginResponseBean> response) {
                                mDialogUtil.dismiss();
                            }

                        });
                // Stored before the request runs, so a 4005 reply can show and save this number.
                mPhone = phone;
                if (accountInfoBean != null) {
                    // The account fields in the body come from the bean passed in through the
                    // intent, and the trimmed phone fills two parameters.
                    request.setHttpBody(new JsonBody(new BindPhoneRequestBean(accessToken, new BindPhoneRequestBean.Param(authCode, password, phone, phone, accountInfoBean.uid, accountInfoBean.thirdOpenid, accountInfoBean.thirdImg, accountInfoBean.platType, accountInfoBean.thirdType, accountInfoBean.nickName, accountInfoBean.gender))));
                    LiteHttpUtils.getInstance().executeAsync(request);
                }
                break;
            case R.id.tv_have_id:
                // Opens login and removes this screen from the back stack.
                startActivity(activity, LoginActivity.class);
                finish();
                break;
            case R.id.tv_agree_sanmao:
                WebActivity.open(activity, "", APIURL.URL_AGREE(),0);
                break;
            case R.id.iv_pic_verifycode:
                // Tapping the picture loads a fresh code image from the manager's URL.
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
                break;


        }
    }

    /**
     * Navigates to the ARouter path when one was given, forwarding all of this activity's own
     * intent extras (account, type and path included), then finishes in either case.
     */
    private void LoginSuccess() {
        if (!StringUtils.isEmpty(path)) {
            Postcard postcard = ARouter.getInstance()
                    .build(path);
            postcard.with(getIntent().getExtras());
            postcard.navigation();
        }
        finish();
    }

    /**
     * A convenience overload that starts the given class with a plain explicit intent and no
     * extras.
     */
    public void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    PhoneBindedDialog phoneBindedDialog;

    /**
     * Builds a new dialog on each 4005 reply. toLogin saves mPhone as the last login phone, opens
     * LoginActivity and finishes; toKefu dials a fixed number. The login label is set after
     * show(), as "直接登录" followed by the entered phone.
     */
    private void showBindedDialog() {
        phoneBindedDialog = new PhoneBindedDialog(activity);
        phoneBindedDialog.setDialogInterface(new PhoneBindedDialog.DialogInterface() {
            @Override
            public void toLogin() {
                LoginActivity.saveLastLoginPhone(activity, mPhone);
                BaseActivity.open(activity, LoginActivity.class);
                finish();
            }

            @Override
            public void toKefu() {
                call("4000123456");
            }
        });
        phoneBindedDialog.show();
        phoneBindedDialog.setTv_Login("直接登录" + mPhone);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Any
     * exception, such as no app handling the intent, is caught and only printed.
     */
    private void call(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen without requesting a result and passes the account under
     * "accountInfoBean". path may be null, in which case no routing happens after success.
     */
    public static void open(Activity activity, AccountInfoBean accountInfoBean, int type, String path) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("accountInfoBean", accountInfoBean);
        intent.putExtra("type", type);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /**
     * Created lazily on first use and reused for every later SMS code request.
     */
    private ProgressDialog mProgressDialog_VeriCode;

    /**
     * Updates the message on each call and allows the back key to dismiss the dialog.
     */
    public void showCodeSendingDialog(String msg) {
        if (mProgressDialog_VeriCode == null) {
            mProgressDialog_VeriCode = new ProgressDialog(this);
            mProgressDialog_VeriCode.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog_VeriCode.setMessage(msg);
        mProgressDialog_VeriCode.setCancelable(true);
        mProgressDialog_VeriCode.show();
    }


    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void hideCodeSendingDialog() {
        if (mProgressDialog_VeriCode != null && mProgressDialog_VeriCode.isShowing()) {
            mProgressDialog_VeriCode.dismiss();
        }
    }

    /**
     * Read from the "path" extra in onCreate and used by LoginSuccess as the ARouter destination.
     */
    public String path;
}
