/*
 * Screen where the signed-in user binds a new phone number by entering the phone, a picture
 * captcha, an SMS code and a password. PicVerifycodeManager supplies the captcha image URL and
 * key. MsgManager sends the SMS code request with that key and the typed captcha. Confirm checks
 * the fields locally, then posts them as JSON with the cached access token. On success the phone
 * is saved to the stored user info, and the screen either closes or first shows the nickname/sex
 * dialog.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.base.CheckUtil;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.request.BindPhoneRequestBean;
import com.jalvino.thailandtong.model.bean.response.BindPhoneResponseBean;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.PicVerifycodeManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.jalvino.thailandtong.view.widget.customdialog.NicknameSexDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

/**
 * 作用：绑定新手机
 */

public class BindNewPhoneActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Keeps a reference to this Activity so the anonymous listeners below can use it as a context
     * and finish it.
     */
    private Activity activity;
    private ImageView mBackIv;
    private EditText mPhoneEt;
    private EditText mAuthCodeEt;
    private TextView mAuthCodeTv;
    private EditText mPasswordEt;
    private ImageView mShowPWIv;
    private TextView tv_confirm;
    /**
     * Created in onCreate and released and cleared in onDestroy.
     */
    private MsgManager msgManager;
    //缓存token
    private String accessToken;
    private DialogUtil mDialogUtil;
    private EditText et_pic_verifycode;
    private ImageView iv_pic_verifycode;
    private PicVerifycodeManager picVerifycodeManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        activity = this;
        picVerifycodeManager= new PicVerifycodeManager(BindNewPhoneActivity.this);
        // Read once when the screen is created; callBindPhone sends this value, not a fresh read.
        accessToken = EncryptionManager.getAccessToken();
        mDialogUtil = new DialogUtil(activity, "请稍等");
        initView();
        // Must come after initView, because mAuthCodeTv is still null before it.
        msgManager = new MsgManager(activity, mAuthCodeTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgManager.onDestroy();
        msgManager = null;
    }

    private void initView(){
        View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager kbd = new KeyboardViewManager();
        kbd.doShowHide(activityRootView);
        et_pic_verifycode = ((EditText) findViewById(R.id.et_pic_verifycode));
        mPhoneEt = ((EditText)findViewById(R.id.et_phone_number));
        mAuthCodeEt = ((EditText)findViewById(R.id.et_auth_code));
        mAuthCodeTv = ((TextView) findViewById(R.id.tv_get_auth_code));
        mPasswordEt = ((EditText)findViewById(R.id.et_password));
        mShowPWIv = ((ImageView) findViewById(R.id.iv_show_pw));
        mBackIv = ((ImageView) findViewById(R.id.iv_exit));
        tv_confirm = ((TextView) findViewById(R.id.tv_confirm));
        iv_pic_verifycode = (ImageView) findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);
        // Loads the first captcha image; tapping the image repeats the same call to load it again.
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));

        mBackIv.setOnClickListener(this);
        mAuthCodeTv.setOnClickListener(this);
        mShowPWIv.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_pic_verifycode:
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
                break;
            case R.id.iv_exit://退出
                finish();
                break;
            case R.id.iv_show_pw://显示（隐藏）密码
                // Compares the whole input type for an exact match, so any other value, including
                // a visible state, lands in the else branch and hides the password again.
                if (mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mShowPWIv.setImageResource(R.mipmap.icon_showpw);
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mShowPWIv.setImageResource(R.mipmap.icon_notshowpw);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_confirm://确定
                // All three values are trimmed, so leading and trailing spaces never reach the
                // checks; for example, "  ab cdef " becomes "ab cdef", which has length 7 and is
                // then rejected only by the space check.
                String phone = mPhoneEt.getText().toString().trim();
                String authcode = mAuthCodeEt.getText().toString().trim();
                String pwd = mPasswordEt.getText().toString().trim();
                // If the phone fails the check, the method returns here without sending anything.
                if (!CheckUtil.isPhoneNumber(this, phone)) {
                    return;
                }

                if (authcode == null || authcode.length() == 0) {
                    ToastUtil.showLongToast(activity, R.string.security_code_can_not_be_null);
                    return;
                }
                if (pwd.length() == 0) {
                    ToastUtil.showLongToast(activity, R.string.pwd_can_not_be_success);
                    return;
                }

                // Accepted lengths are 6 to 18 inclusive: 5 characters is rejected and 18 is
                // accepted.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    ToastUtil.showLongToast(activity, R.string.pwd_must_be_six_to_eighty);
                    return;
                }
                // Catches only inner spaces, since the outer ones were trimmed above.
                if (pwd.contains(" ")) {
                    ToastUtil.showLongToast(activity, R.string.pwd_can_not_contain_space);
                    return;
                }
                // Argument order (code, password, phone) matches the callBindPhone signature.
                callBindPhone(authcode, pwd, phone);
                break;
            case R.id.tv_get_auth_code:
                String telephone =  mPhoneEt.getText().toString().trim();
                String pic_verify_code = et_pic_verifycode.getText().toString().trim();
                // The phone is not checked locally before this request; MsgManager receives the
                // raw trimmed text together with the key of the captcha image currently held by
                // picVerifycodeManager.
                msgManager.getMsgCode(telephone, 1, picVerifycodeManager.getVerify_code_key(), pic_verify_code);
                break;
        }
    }
    /**
     * //绑定手机
     */
    private void callBindPhone(String code,String password,final String phone){
        String url = APIURL.URL_BIND_PHONE();
        JsonAbsRequest<BindPhoneResponseBean> request = new JsonAbsRequest<BindPhoneResponseBean>(url) {
        };
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BindPhoneResponseBean>() {
                    @Override
                    public void onStart(AbstractRequest<BindPhoneResponseBean> request) {
                        // The wait dialog opens when the request starts and is closed in onEnd.
                        mDialogUtil.show();
                    }

                    @Override
                    public void onSuccess(BindPhoneResponseBean data, Response<BindPhoneResponseBean> response) {
                        XLog.i("ycc", "RSSB=="+new  Gson().toJson(data));
                        XLog.i("ycc", "RSSB=="+response);
                        // Success needs all three: non-null data, errorCode equal to "1", and a
                        // returned telephone exactly 11 characters long. For example,
                        // "13800000000" passes, while a 10-character value falls to the else-if
                        // branch and shows errorMsg.
                        if (data != null && data.getErrorCode().equals("1")&&data.getResult().getTelephone().length()==11) {
                            ToastUtil.showLongToast(activity, R.string.bindphone_success);
                            // Saves the phone the user typed, not the telephone value from the
                            // response.
                            SharedPreference.getUserInfo().setTelephone(phone);
                            // On a first login the screen stays open until the dialog reports
                            // confirmSuccess; otherwise it shows the server message and closes at
                            // once.
                            if(data.getResult().getIs_first_login()){
                                NicknameSexDialog nicknameDialog = new NicknameSexDialog(activity);
                                nicknameDialog.setDialogInterface(new NicknameSexDialog.DialogInterface() {
                                    @Override
                                    public void confirmSuccess() {
                                        activity.finish();
                                    }
                                });
                                nicknameDialog.show();
                            }else {
                                ToastUtil.showLongToast(activity, data.getErrorMsg());
                                activity.finish();
                            }
                        } else if (data != null) {
                            ToastUtil.showLongToast(activity, data.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BindPhoneResponseBean> response) {
                        // Failures are only logged; the user sees the wait dialog close with no
                        // toast.
                        XLog.i("ycc", "RSSB=eee="+response);
                    }

                    @Override
                    public void onEnd(Response<BindPhoneResponseBean> response) {
                        mDialogUtil.dismiss();
                    }
                });
        // The body wraps the cached token and a Param built from code, password and phone.
        BindPhoneRequestBean.Param param = new BindPhoneRequestBean.Param(code,password,phone);
        request.setHttpBody(new JsonBody(new BindPhoneRequestBean(accessToken, param)));
        // Returns at once; the results arrive through the listener set above.
        LiteHttpUtils.getInstance().executeAsync(request);
    }

}
