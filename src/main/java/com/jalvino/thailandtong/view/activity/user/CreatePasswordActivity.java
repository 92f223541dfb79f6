/*
 * Lets a signed-in user change their password. Tapping the toolbar's right-hand text runs
 * createNewPassword. It reads the three input fields and stops with a toast at the first local
 * check that fails. Otherwise it posts a JSON body holding the stored access token, the account
 * from the "info" extra, and the new and old passwords. A progress dialog stays up during the
 * request. A reply with error code "1" saves the returned user info and closes the screen; any
 * other reply or a network failure only shows a toast.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.request.CreatePasswordRequest;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

/**
 * 修改密码
 */
public class CreatePasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the input fields on each submit, so these always hold the latest attempt rather
     * than anything typed earlier.
     */
    private String oldPassword;
    private String newPassword1;
    private String newPassword2;

    private Activity activity;
    private String mUrl;
    private TextView mTitle;
    private ImageView mBackIv;
    private TextView mRightTv;

    private DialogUtil mDialog;
    private EditText mNowEt;
    private EditText mNewEt1;
    private EditText mNewEt2;
    /**
     * Read once in initView, so a token that changes while this screen is open is not picked up.
     */
    private String accessToken;
    /**
     * Serializable extra under the key "info"; its account field is sent with the request, so
     * callers must supply it.
     */
    private AccountInfoBean mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_create_password);
        mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {
        View root = findViewById(R.id.activityRoot);
        KeyboardViewManager mKeyboardManager = new KeyboardViewManager();
        mKeyboardManager.doShowHide(root);

        // The endpoint is resolved once when the view is built and reused for every submit.
        mUrl = APIURL.URL_CHANGE_PASSWORD();
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.create_password);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setOnClickListener(this);

        // One dialog instance is reused: it is shown before each request and dismissed in both the
        // success and failure callbacks.
        mDialog = new DialogUtil(activity, "正在重置密码...");
        mNowEt = (EditText) findViewById(R.id.et_now_password);
        mNewEt1 = (EditText) findViewById(R.id.et_new_password1);
        mNewEt2 = (EditText) findViewById(R.id.et_new_password2);
        accessToken = EncryptionManager.getAccessToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_right:
                createNewPassword();
                break;
        }
    }

    /**
     * The checks run in a fixed order and the first failure wins: mismatch, empty new password,
     * empty old password, space, length under six, then same as the old password. For example,
     * "abc12" typed twice with an old password of "xyz999" passes the first four checks and stops
     * on length 5 < 6. "abc 123" stops one step earlier, on the space.
     */
    private void createNewPassword() {
        oldPassword = mNowEt.getText().toString();
        newPassword1 = mNewEt1.getText().toString();
        newPassword2 = mNewEt2.getText().toString();
        if (!newPassword1.equals(newPassword2)) {
            ToastUtil.showLongToast(activity, R.string.pwd_must_be_equals);
            return;
        }
        if (newPassword1.equals("") || newPassword1 == null) {
            ToastUtil.showLongToast(activity, R.string.pwd_can_not_be_null);
            return;
        }
        if (oldPassword.equals("") || oldPassword == null) {
            ToastUtil.showLongToast(activity, R.string.please_enter_original_pwd);
            return;
        }
        if (newPassword1.contains(" ")) {
            ToastUtil.showLongToast(activity, R.string.pwd_can_not_contain_space);
            return;
        }
        if (newPassword1.length() < 6) {
            ToastUtil.showLongToast(activity, R.string.pwd_must_longer_than_six);
            return;
        }
        // Only newPassword1 is compared, since newPassword2 is already known to equal it.
        if (oldPassword.equals(newPassword1)) {
            ToastUtil.showLongToast(activity, R.string.pwd_must_dif_with_last);
            return;
        }
        mDialog.show();
        // The empty braces create an anonymous subclass, which keeps LoginResponseBean as the
        // superclass's generic type argument at runtime.
        AbstractRequest<LoginResponseBean> loginAbstractRequest = new JsonAbsRequest<LoginResponseBean>(mUrl) {
        };
        loginAbstractRequest.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<LoginResponseBean>() {
                    @Override
                    public void onSuccess(LoginResponseBean httpResult, Response<LoginResponseBean> response) {
                        super.onSuccess(httpResult, response);
                        mDialog.dismiss();
                        // Error code "1" is the only reply treated as success. Any other code
                        // shows the server's message and leaves the screen open for another try.
                        if (httpResult.getErrorCode().equals("1")) {
                            ToastUtil.showLongToast(activity, R.string.pwd_change_success);
                            // The reply's result replaces the stored user info before the screen
                            // closes.
                            SharedPreference.setUserInfo(httpResult.result);
                            finish();
                        } else {
                            ToastUtil.showLongToast(activity, httpResult.getErrorMsg());
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                        super.onFailure(e, response);
                        ToastUtil.showLongToast(activity, R.string.reset_pwd_failed);
                        mDialog.dismiss();
                    }
                });
        // Constructor arguments go in the order account, new password, old password.
        CreatePasswordRequest.Param reqParam = new CreatePasswordRequest.Param(
                mInfo.account, newPassword1, oldPassword);

        loginAbstractRequest.setHttpBody(new JsonBody(new CreatePasswordRequest(accessToken, reqParam)));
        // Sends asynchronously and returns at once; only the listener above clears the dialog.
        LiteHttpUtils.getInstance().executeAsync(loginAbstractRequest);
    }

}
