/*
 * First step of password recovery: the user enters a phone number, an image captcha and an SMS
 * code. Tapping the captcha image reloads it from PicVerifycodeManager's URL. The get-code button
 * hands the phone, the captcha text and the manager's verify code key to MsgManager, which drives
 * the get-code TextView it was given. The next button posts the phone and SMS code to the
 * check-code endpoint. On errorCode "1", the private startActivity checks the inputs again and
 * opens FindPasswordStep2Activity with them as extras.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.CheckUtil;
import com.jalvino.thailandtong.model.bean.request.CheckCodeRequest;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.PicVerifycodeManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;

/**
 * 描述：找回密码界面
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBackIv;
    /**
     * Held so the anonymous HTTP listener can pass this activity as a Context for toasts and
     * navigation.
     */
    private Activity activity;
    private EditText mPhoneEt;
    private EditText mAuthCodeEt;
    private TextView mAuthCodeTv;
    private TextView mNextTv;
    private EditText et_pic_verifycode;
    private ImageView iv_pic_verifycode;
    private MsgManager msgManager;
    private PicVerifycodeManager picVerifycodeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        need_bar_white = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//防止截图

        activity = this;
        // Created before initView because initView already loads the captcha image from this
        // manager's URL.
        picVerifycodeManager = new PicVerifycodeManager(this);
        initView();

        // Built after initView, since it needs the get-code TextView that initView looks up.
        msgManager = new MsgManager(activity, mAuthCodeTv);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always assigns msgManager, so it is non-null here; its own onDestroy runs
        // before the reference is dropped.
        msgManager.onDestroy();
        msgManager = null;
    }

    private void initView() {
        View activityRoot = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager
                = new KeyboardViewManager();
        keyboardViewManager.doShowHide(activityRoot);

        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("找回密码");
        mTitle.setTextColor(getResources().getColor(R.color.text_color_4f));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mPhoneEt = (EditText) findViewById(R.id.et_phone_number);
        mAuthCodeEt = (EditText) findViewById(R.id.et_auth_code);
        mAuthCodeTv = (TextView) findViewById(R.id.tv_get_auth_code);
        mNextTv = (TextView) findViewById(R.id.tv_next);

        mBackIv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mAuthCodeTv.setOnClickListener(this);

        et_pic_verifycode = (EditText) findViewById(R.id.et_pic_verifycode);
        iv_pic_verifycode = (ImageView) findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);

        // Initial captcha load; the same call repeats whenever the image is tapped.
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_get_auth_code:
                //得到验证码
                String mobile = mPhoneEt.getText().toString().trim();
                String pic_verifycode = et_pic_verifycode.getText().toString().trim();

                // The type value 2 passed here is also sent with CheckCodeRequest below and with
                // ChangePWRequestBean in step two.
                msgManager.getMsgCode(mobile, 2, picVerifycodeManager.getVerify_code_key(), pic_verifycode);
                break;
            case R.id.iv_pic_verifycode:
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
                break;
            case R.id.tv_next:
                String url = APIURL.URL_CHECK_AUTH_CODE();
                final String phone = mPhoneEt.getText().toString().trim();
                final String authCode = mAuthCodeEt.getText().toString().trim();
                // The empty anonymous subclass keeps BaseResponseBean as the generic argument of
                // its superclass, where reflection can read it for parsing the JSON reply.
                AbstractRequest<BaseResponseBean> request1 = new JsonAbsRequest<BaseResponseBean>(url) {
                };
                request1.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean bean, Response<BaseResponseBean> res) {
                        super.onSuccess(bean, res);
                        // Only errorCode "1" advances. Any other code shows the server's error
                        // message. A network failure only reaches the base listener's onFailure,
                        // and no message is shown from here.
                        if (bean.getErrorCode().equals("1")) {
                            // This is the private startActivity(Context, Class) overload below,
                            // not the Android method.
                            startActivity(activity, FindPasswordStep2Activity.class);
                        } else {
                            ToastUtil.showLongToast(activity, bean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> res) {
                        super.onFailure(e, res);
                    }
                });
                // Phone and code are the values read when the button was tapped, so edits made
                // while the request is in flight do not change what was sent.
                CheckCodeRequest.Param param1 = new CheckCodeRequest.Param(authCode, phone, 2);
                CheckCodeRequest checkCodeBean1 = new CheckCodeRequest(param1);
                request1.setHttpBody(new JsonBody(checkCodeBean1));
                LiteHttpUtils.getInstance().executeAsync(request1);
                break;
        }
    }

    /**
     * Runs only after the server accepted the code. It rereads both fields and checks the phone
     * through CheckUtil. It also shows a toast if the code is empty. If both checks pass, it
     * passes phone and authCode as extras and finishes, so Back does not return to step one. If a
     * check fails, it returns without navigating.
     */
    private void startActivity(Context context, Class targetClass) {
        String phone = mPhoneEt.getText().toString().trim();
        String authCode = mAuthCodeEt.getText().toString().trim();
        if (!CheckUtil.isPhoneNumber(FindPasswordActivity.this, phone)) {
            return;
        }
        if (authCode.equals("") || authCode.length() == 0) {
            ToastUtil.showLongToast(activity, R.string.security_code_can_not_be_null);
            return;
        }
        Intent intent = new Intent(context, targetClass);
        // These extra keys must match the ones FindPasswordStep2Activity reads in its onCreate.
        intent.putExtra("phone", phone);
        intent.putExtra("authCode", authCode);
        startActivity(intent);
        finish();
    }
}
