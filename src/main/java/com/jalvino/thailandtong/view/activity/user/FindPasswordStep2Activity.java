/*
 * Second step of password recovery. It receives the phone number and SMS code as intent extras
 * from FindPasswordActivity, validates the two new-password fields locally, and posts phone, code
 * and new password to the find-password endpoint. A progress dialog covers the request from
 * onStart to onEnd. On errorCode "1" it shows a success toast, finishes and stores a new
 * AccountInfoBean as the user info; other codes show the server's message.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.request.ChangePWRequestBean;
import com.jalvino.thailandtong.model.bean.response.AuthCodeResponseBean;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

/**
 * 描述：找回密码第二步界面
 */
public class FindPasswordStep2Activity extends BaseActivity implements View.OnClickListener {

    private ImageView mBackIv;
    private EditText mNewPassword1;
    private EditText mNewpassword2;
    private TextView mChangeTv;
    private Activity activity;
    /**
     * Read from the intent in onCreate under the key "phone" and sent as-is in the request; it is
     * null if the extra is absent.
     */
    private String mPhone;
    private String mAuthCode;
    private DialogUtil mDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        activity = this;
        // One dialog instance serves every submit; it is shown in onStart and dismissed in onEnd.
        mDialogUtil = new DialogUtil(this, "请稍候...");
        initView();
        // Reading the extras after initView is fine here, because mPhone and mAuthCode are only
        // read when the change button is tapped.
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mAuthCode = intent.getStringExtra("authCode");
    }

    private void initView() {
        View activityRoot = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager
                = new KeyboardViewManager();
        keyboardViewManager.doShowHide(activityRoot);

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mChangeTv = (TextView) findViewById(R.id.tv_change_now);
        mNewPassword1 = (EditText) findViewById(R.id.et_new_password1);
        mNewpassword2 = (EditText) findViewById(R.id.et_new_password2);

        mBackIv.setOnClickListener(this);
        mChangeTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_change_now:

                // Both fields are trimmed, so leading and trailing spaces are dropped before any
                // check, and the space check below only catches inner spaces.
                String password1 = mNewPassword1.getText().toString().trim();
                String password2 = mNewpassword2.getText().toString().trim();
                // Checks run in order (match, then length, then spaces), and the first failure
                // shows its toast and stops. Example: "abc" in both fields passes the match but
                // fails the length check.
                if (!password1.equals(password2)) {
                    ToastUtil.showLongToast(activity, R.string.pwd_must_be_equals);
                    return;
                }
                // The allowed length is 6 to 18 characters inclusive: 5 or 19 characters are
                // rejected, while 6 and 18 pass.
                if(password1.equals("")||password1.length()<6||password1.length()>18) {
                    ToastUtil.showLongToast(activity, R.string.pwd_format_error);
                    return;
                }
                if(password1.contains(" ")){
                    ToastUtil.showLongToast(activity, R.string.pwd_can_not_contain_space);
                    return;
                }
                String url = APIURL.URL_FIND_PASSWORD();
                AbstractRequest<AuthCodeResponseBean> request = new JsonAbsRequest<AuthCodeResponseBean>(url) {
                };
                request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<AuthCodeResponseBean>() {
                    @Override
                    public void onStart(AbstractRequest<AuthCodeResponseBean> request) {
                        mDialogUtil.show();
                    }

                    @Override
                    public void onSuccess(AuthCodeResponseBean bean, Response<AuthCodeResponseBean> res) {
                        XLog.i("修改密码", "aaasdfqq=="+res);
                        if (bean.getErrorCode().equals("1")) {
                            ToastUtil.showLongToast(activity, R.string.pwd_change_success);
                            finish();
                            // Stores a freshly constructed AccountInfoBean as the user info after
                            // the password change succeeds.
                            SharedPreference.setUserInfo(new AccountInfoBean());
                        } else {
                            ToastUtil.showLongToast(activity, bean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<AuthCodeResponseBean> res) {
                        super.onFailure(e, res);
                    }

                    @Override
                    public void onEnd(Response<AuthCodeResponseBean> res) {
                        mDialogUtil.dismiss();
                    }
                });
                // The trailing 2 is the same type value that step one sends with its code and
                // check requests.
                ChangePWRequestBean.Param param = new ChangePWRequestBean.Param(mPhone, mAuthCode, password1,2);
                ChangePWRequestBean requestBean = new ChangePWRequestBean(param);
                request.setHttpBody(new JsonBody(requestBean));
                LiteHttpUtils.getInstance().executeAsync(request);
                break;
        }
    }

}
