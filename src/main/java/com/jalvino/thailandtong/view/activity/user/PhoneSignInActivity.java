/*
 * The picture code image is loaded from PicVerifycodeManager's URL and reloaded when tapped.
 * Requesting the SMS code passes the phone, type 1, the picture-code key and the typed picture
 * code to MsgManager, which also drives the tv_get_auth_code2 button. Registering checks the
 * phone, the SMS code and the password length on the device, then posts to URL_SIGNUP. On success
 * the user info is stored, result 108 is set with it, and EventBus carries the new user and an
 * OrderEvent(false).
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.jalvino.thailandtong.component.utils.base.CheckUtil;
import com.jalvino.thailandtong.model.bean.request.SignUpRequestBean;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.PicVerifycodeManager;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

/**
 * Sign-up with the phone number (member/register): the SMS code sent after the picture code, a
 * password and the invitation code an invitation brings under "share_code". Laid out like
 * VerifycodeLoginActivity; the new account is signed in as a code login is.
 */
public class PhoneSignInActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private EditText mPhoneEt;
    private EditText et_pic_verifycode;
    private EditText et_auth_code;
    private EditText mPasswordEt;
    private EditText et_invite_code;
    private ImageView iv_pic_verifycode;
    private TextView tv_get_auth_code2;
    /**
     * Built in onCreate with the SMS button; onDestroy passes its teardown on to it.
     */
    private MsgManager msgManager;
    private PicVerifycodeManager picVerifycodeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Created before the first picture is requested, because the picture URL and its key both
        // come from it.
        picVerifycodeManager = new PicVerifycodeManager(this);
        setContentView(R.layout.activity_phone_sign_in);
        findViewById(R.id.iv_exit).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        mPhoneEt = (EditText) findViewById(R.id.et_phone_number);
        et_pic_verifycode = (EditText) findViewById(R.id.et_pic_verifycode);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        et_invite_code = (EditText) findViewById(R.id.et_invite_code);
        // Prefills the invitation code from the "share_code" extra; with no extra the value is
        // null and the field stays empty.
        et_invite_code.setText(getIntent().getStringExtra("share_code"));
        tv_get_auth_code2 = (TextView) findViewById(R.id.tv_get_auth_code2);
        tv_get_auth_code2.setOnClickListener(this);
        iv_pic_verifycode = (ImageView) findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);
        // Loads the first picture code; its key is read from picVerifycodeManager later, when the
        // SMS code is requested.
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
        msgManager = new MsgManager(activity, tv_get_auth_code2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets MsgManager clean up the button it drives.
        msgManager.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_pic_verifycode:
                // Tapping the image loads a new picture code.
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
                break;
            case R.id.tv_get_auth_code2:
                // The phone number and picture code are passed trimmed but not checked; this
                // screen does no validation before the call.
                msgManager.getMsgCode(mPhoneEt.getText().toString().trim(), 1, picVerifycodeManager.getVerify_code_key(), et_pic_verifycode.getText().toString().trim());
                break;
            case R.id.tv_register:
                String phone = mPhoneEt.getText().toString().trim();
                String authCode = et_auth_code.getText().toString().trim();
                String password = mPasswordEt.getText().toString().trim();
                // A false result stops here, and this method shows no toast of its own.
                if (!CheckUtil.isPhoneNumber(this, phone)) {
                    return;
                }
                if (authCode.length() == 0) {
                    ToastUtil.showLongToast(activity, R.string.security_code_can_not_be_null);
                    return;
                }
                // The trimmed password must be 6 to 18 characters long, so 5 or 19 characters are
                // refused; the SMS code is only checked for being non-empty.
                if (password.length() < 6 || password.length() > 18) {
                    ToastUtil.showLongToast(activity, R.string.pwd_must_be_six_to_eighty);
                    return;
                }
                // The invitation code may be empty and is sent as typed.
                register(phone, authCode, password, et_invite_code.getText().toString().trim());
                break;
        }
    }

    /**
     * Posts the SMS code, phone, password and invitation code as a JSON body, and parses the reply
     * as a LoginResponseBean carrying the signed-in user.
     */
    private void register(String phone, String authCode, String password, String invitationCode) {
        JsonAbsRequest<LoginResponseBean> request = new JsonAbsRequest<LoginResponseBean>(APIURL.URL_SIGNUP()) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<LoginResponseBean>() {
            @Override
            public void onSuccess(LoginResponseBean bean, Response<LoginResponseBean> response) {
                // Only errorCode "1" counts as success; any other code shows the server's message
                // and leaves the form as it is.
                if ("1".equals(bean.getErrorCode())) {
                    ToastUtil.showLongToast(activity, "注册成功");
                    SharedPreference.setUserInfo(bean.result);
                    // Stores login type 0 and saves the phone through
                    // LoginActivity.saveLastLoginPhone, the same way a sign-in does.
                    SharedPreference.saveType(0);
                    LoginActivity.saveLastLoginPhone(activity, phone);
                    Intent intent = new Intent();
                    intent.putExtra("info", bean.result);
                    // The caller receives result code 108, with the user under "info", in
                    // onActivityResult.
                    setResult(108, intent);
                    // Registered subscribers receive the new user first, then the
                    // OrderEvent(false).
                    EventBus.getDefault().post(bean.result);
                    EventBus.getDefault().post(new OrderEvent(false));
                    finish();
                } else {
                    ToastUtil.showLongToast(activity, bean.getErrorMsg());
                }
            }
        });
        request.setHttpBody(new JsonBody(new SignUpRequestBean(new SignUpRequestBean.Param(authCode, phone, password, invitationCode))));
        // executeAsync returns at once, and the outcome arrives in onSuccess above.
        LiteHttpUtils.getInstance().executeAsync(request);
    }
}
