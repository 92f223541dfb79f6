/*
 * Screen that binds a phone number and a password to the signed-in account. The user types a phone
 * number and the picture code, which, together with the key held by picVerifycodeManager, goes to
 * MsgManager to request an SMS code. Confirm checks the fields locally and posts them as JSON
 * along with the access token read once in onCreate. On error code "1" it stores the phone in
 * SharedPreference, sets the static CountOrderActivity.BindPhone flag and closes the screen.
 * onCreate must finish before any click, since it creates the managers that the click handlers
 * use.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.CheckUtil;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.request.BindPhoneRequestBean;
import com.zennovex.peng.model.bean.response.BindPhoneResponseBean;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.presenter.user.MsgManager;
import com.zennovex.peng.presenter.user.PicVerifycodeManager;
import com.zennovex.peng.presenter.view.KeyboardViewManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.activity.user.shoppingcart.CountOrderActivity;

/**
 *   账号绑定手机号页面
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    public static final int SIGNIN_CODE = 1;
    public static final int MSG_CODE_3 = 3;
    /**
     * Sent as the type argument of MsgManager.getMsgCode when the user asks for an SMS code on
     * this screen.
     */
    public static final int SMS_TYPE = 1;

    /**
     * Tracks agreement to the user agreement; it is flipped on each checkbox click rather than
     * read from the box, so it only stays in step with the box if both start with the same value.
     */
    public boolean isAgree;
    private Activity activity;
    private DialogUtil mDialogUtil;
    private MsgManager msgManager;
    private ImageView mBackIv;
    private EditText mPhoneEt,et_pic_verifycode;
    private EditText mPasswordEt;
    private EditText mAuthCodeEt;
    private TextView mAuthCodeTv;
    private ImageView iv_pic_verifycode;
    private CheckBox mCheckBox;
    private TextView tv_confirm,mHaveIdTv;
    private TextView tv_phone_unuse;
    private ImageView mShowPWIv;
    private TextView mAgreementTv;
    private PicVerifycodeManager picVerifycodeManager;//图片验证码
    private String accessToken;
    private static final int AUTH_CODE = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        activity=this;
        picVerifycodeManager = new PicVerifycodeManager(activity);
        // Read once here and sent in the body of every bind request made from this screen.
        accessToken = EncryptionManager.getAccessToken();
        mDialogUtil = new DialogUtil(activity, "请稍等");
        initView();
        // MsgManager receives mAuthCodeTv, which is only assigned inside initView, so this must
        // stay after initView or it would get null.
        msgManager=new MsgManager(activity,mAuthCodeTv);
    }

    private void initView() {
        View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        keyboardViewManager.doShowHide(activityRootView);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("绑定手机号");
        et_pic_verifycode = (EditText) findViewById(R.id.et_pic_verifycode);
        mPhoneEt = (EditText) findViewById(R.id.et_phone_number);
        mAuthCodeEt = (EditText) findViewById(R.id.et_auth_code);
        mAuthCodeTv = (TextView) findViewById(R.id.tv_get_auth_code);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        mShowPWIv = (ImageView) findViewById(R.id.iv_show_pw);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        tv_confirm=(TextView)findViewById(R.id.tv_confirm);
        mHaveIdTv=(TextView)findViewById(R.id.tv_have_id);
        tv_phone_unuse=(TextView)findViewById(R.id.tv_phone_unuse);
        tv_phone_unuse.setOnClickListener(this);
        mBackIv=(ImageView)findViewById(R.id.iv_exit);
        mAgreementTv = (TextView) findViewById(R.id.tv_agree_sanmao);
        iv_pic_verifycode=(ImageView)findViewById(R.id.iv_pic_verifycode);
        // Tapping the captcha image reloads it through the same ImageLoader call used just below.
        iv_pic_verifycode.setOnClickListener(this);

        //设置验证码图片
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOptionManager.getRectangleImageOptions());
        mBackIv.setOnClickListener(this);
        mAuthCodeTv.setOnClickListener(this);
        mShowPWIv.setOnClickListener(this);
        mCheckBox.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        mHaveIdTv.setOnClickListener(this);
        mAgreementTv.setOnClickListener(this);

        // Both start as agreed; because the checkbox click only inverts isAgree, setting one
        // without the other would leave them out of step.
        isAgree=true;
        mCheckBox.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pw:
                // A hidden password field (text class plus password variation) switches to the
                // visible-password type and the show icon; any other input type, including the
                // visible one just set, goes back to hidden on the next tap.
                if (mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mShowPWIv.setImageResource(R.mipmap.icon_showpw);
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mShowPWIv.setImageResource(R.mipmap.icon_notshowpw);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.checkbox:
                isAgree=!isAgree;
                break;
            case R.id.tv_confirm:
                // Checks run in order and the first failure shows a toast and stops: agreement,
                // phone format, SMS code not empty, password not empty, length 6 to 18 inclusive,
                // no spaces. Because of trim, only inner spaces reach the space check; for
                // example, "abc12" (5 chars) is rejected and an 18-char password passes.
                if (isAgree){
                    String phone = mPhoneEt.getText().toString().trim();
                    String authCode = mAuthCodeEt.getText().toString().trim();
                    String password = mPasswordEt.getText().toString().trim();
                    // If CheckUtil rejects the phone, nothing more happens in this branch and no
                    // request is sent.
                    if (CheckUtil.isPhoneNumber(this, phone)) {
                        if (authCode == null || authCode.length() == 0) {
                            ToastUtil.showLongToast(activity,R.string.security_code_can_not_be_null);
                            return;
                        }

                        if (password.length() == 0) {
                            ToastUtil.showLongToast(activity,R.string.pwd_can_not_be_success);
                            return;
                        }

                        if (password.length() < 6 || password.length() > 18) {
                            ToastUtil.showLongToast(activity,R.string.pwd_must_be_six_to_eighty);
                            return;
                        }

                        if (password.contains(" ")) {
                            ToastUtil.showLongToast(activity,R.string.pwd_can_not_contain_space);
                            return;
                        }

                        //数据处理完成后再绑定手机号
                        String url = APIURL.URL_BIND_PHONE();
                        // The empty braces make an anonymous subclass, so BindPhoneResponseBean
                        // stays visible at runtime as the generic superclass type argument.
                        JsonAbsRequest<BindPhoneResponseBean> request = new JsonAbsRequest<BindPhoneResponseBean>(url) {
                        };
                        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BindPhoneResponseBean>() {
                            @Override
                            public void onStart(AbstractRequest<BindPhoneResponseBean> request) {
                                // The wait dialog opens when the request starts and is closed in
                                // onEnd, so it closes after both success and failure.
                                mDialogUtil.show();
                            }

                            @Override
                            public void onSuccess(BindPhoneResponseBean authCodeResponseBean, Response<BindPhoneResponseBean> response) {
                                if (authCodeResponseBean != null) {
                                    // Only error code "1" counts as success; any other code shows
                                    // the server's message and leaves the form open for another
                                    // try.
                                    if (authCodeResponseBean.getErrorCode().equals("1")) {
                                        CountOrderActivity.BindPhone=true;
                                        ToastUtil.showLongToast(activity, R.string.bindphone_success);
                                        // Stores the phone captured when confirm was tapped, not
                                        // what the field holds when the response arrives.
                                        SharedPreference.setUserInfoTelephone(phone);
                                        activity.finish();
                                    } else {
                                        ToastUtil.showLongToast(activity, authCodeResponseBean.getErrorMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<BindPhoneResponseBean> response) {
                                // Failure is only logged; the dialog is still dismissed by onEnd.
                                XLog.i("ycc", "RSSB=eee="+response);
                            }

                            @Override
                            public void onEnd(Response<BindPhoneResponseBean> response) {
                                mDialogUtil.dismiss();
                            }
                        });
                        // Arguments go in the order SMS code, password, phone; the body then wraps
                        // the access token with this param.
                        BindPhoneRequestBean.Param param = new BindPhoneRequestBean.Param(authCode,password,phone);
                        request.setHttpBody(new JsonBody(new BindPhoneRequestBean(accessToken,param)));
                        LiteHttpUtils.getInstance().executeAsync(request);

                    }
                }else {
                    // Without agreement nothing is checked and no request is sent.
                    ToastUtil.showLongToast(activity,R.string.can_not_continue_unless_agree_deal);
                }
                break;

            case R.id.iv_pic_verifycode:
                //刷新验证码图片
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOptionManager.getRectangleImageOptions());
                break;
            case R.id.tv_get_auth_code:
                    // The SMS request takes the phone as typed, with no local format check, plus
                    // the picture code and the key that picVerifycodeManager holds for the current
                    // image.
                    String phone = mPhoneEt.getText().toString().trim();
                    String verifyCode =et_pic_verifycode.getText().toString().trim();//验证码
                    msgManager.getMsgCode(phone, SMS_TYPE,picVerifycodeManager.getVerify_code_key(),verifyCode);
                break;
            case R.id.iv_exit:
            // Both the back icon and the "phone unusable" link simply close this screen.
            case R.id.tv_phone_unuse:
                finish();
                break;
            case R.id.tv_have_id:
                // Opens the login screen and closes this one, so back does not return here.
                startActivity(activity, LoginActivity.class);
                finish();
                break;
            case R.id.tv_agree_sanmao:
                WebActivity.open(activity, "", APIURL.URL_AGREE(), 0);
                break;

        }
    }
    /**
     * Starts cls with a plain Intent that carries no extras.
     */
    public void startActivity(Context ctx, Class cls){
        Intent intent=new Intent(ctx, cls);
        startActivity(intent);
    }
}
