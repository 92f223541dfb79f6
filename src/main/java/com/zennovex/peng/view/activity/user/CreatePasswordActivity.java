/*
 * Changes the signed-in user's password. initView wires the three password fields and the title
 * bar, and a tap on the right-hand text runs createNewPassword. That method reads the old password
 * and two copies of the new one, checks them in a fixed order and stops at the first failed rule
 * with a toast. When every check passes it shows a loading dialog and posts the account, the new
 * password and the old password, together with the access token, as JSON. On a success code the
 * returned user record is saved to SharedPreference before the screen closes.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.request.CreatePasswordRequest;
import com.zennovex.peng.model.bean.response.LoginResponseBean;
import com.zennovex.peng.presenter.view.KeyboardViewManager;
import com.zennovex.peng.view.activity.base.BaseActivity;

public class CreatePasswordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Comes from the "info" extra of the launching intent; its account field is sent with the
     * request, so the intent must carry this object.
     */
    private AccountInfoBean mInfo;
    private String mUrl;
    private EditText mNowEt;
    private EditText mNewEt1;
    private EditText mNewEt2;
    private TextView mTitle;
    private ImageView mBackIv;
    private TextView mRightTv;
    private DialogUtil mDialog;
    private Activity activity;
    private String accessToken;
    /**
     * Filled from the fields on each save tap, so they hold the values of the latest attempt.
     */
    private String oldPassword;
    private String newPassword1;
    private String newPassword2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_create_password);
        mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {
        final View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager manager = new KeyboardViewManager();
        manager.doShowHide(activityRootView);

        //initview
        mUrl = APIURL.URL_CHANGE_PASSWORD();
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.create_password);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setOnClickListener(this);
        mDialog = new DialogUtil(activity, "正在重置密码...");
        mNowEt = (EditText) findViewById(R.id.et_now_password);
        mNewEt1 = (EditText) findViewById(R.id.et_new_password1);
        mNewEt2 = (EditText) findViewById(R.id.et_new_password2);
        accessToken = EncryptionManager.getAccessToken();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_exit:
                finish();
                break;
            case  R.id.tv_right:
                createNewPassword();
                break;
        }
    }

    private void createNewPassword() {

        //获取原密码和新密码
        oldPassword = mNowEt.getText().toString();
        newPassword1 = mNewEt1.getText().toString();
        // Passwords are not trimmed, so a trailing space stays part of the value and is caught by
        // the space rule below.
        newPassword2 = mNewEt2.getText().toString();
        //判断两次输入是否一致
        if (!newPassword1.equals(newPassword2)){
            // The match check runs first, so two differing entries are reported as a mismatch even
            // if one of them is also empty or too short.
            ToastUtil.showLongToast(activity,R.string.pwd_must_be_equals);
            return;
        }

        //正式获取密码
        String property1 = newPassword1;

        // Both new entries are equal by this point, so checking only the first copy covers both.
        if (property1.equals("")||property1==null){
            ToastUtil.showLongToast(activity,R.string.pwd_can_not_be_null);
            return;
        }
        if (oldPassword.equals("")||oldPassword==null){
            ToastUtil.showLongToast(activity,R.string.please_enter_original_pwd);
            return;
        }
        //判断有无空格
        if (!property1.contains(" ")){

        }
        else {
            // A space anywhere is rejected; "abc 1234" fails here before the length rule is
            // reached.
            ToastUtil.showLongToast(activity,R.string.pwd_can_not_contain_space);
            return;
        }

        //判断密码长度
        if (property1.length() > 5 ) {

        }
        else {
            // Length must exceed 5: "abcdef" with six characters passes, while "abcde" lands here.
            ToastUtil.showLongToast(activity,R.string.pwd_must_longer_than_six);
            return;
        }

        //新密码不能与原密码相同
        if (!oldPassword.equals(newPassword1)){

        }
        else {
            // Reached when the new password equals the old one exactly; the comparison is
            // case-sensitive, so "Secret1" and "secret1" count as different.
            ToastUtil.showLongToast(activity,R.string.pwd_must_dif_with_last);
            return;
        }

        //执行修改
        mDialog.show();
        // The response is parsed as LoginResponseBean because a successful change returns a user
        // record in its result field.
        JsonAbsRequest<LoginResponseBean> baseRequest = new JsonAbsRequest<LoginResponseBean>(mUrl) {

        };
        baseRequest.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<LoginResponseBean>() {
                    @Override
                    public void onSuccess(LoginResponseBean loginResponseBean, Response<LoginResponseBean> response) {
                        super.onSuccess(loginResponseBean, response);
                        // This listener has no onEnd step, so the dialog is dismissed separately
                        // in both onSuccess and onFailure.
                        mDialog.dismiss();
                        if (loginResponseBean.getErrorCode().equals("1")){
                            ToastUtil.showLongToast(activity,R.string.pwd_change_success);
                            // Storing the returned record replaces the saved user info before
                            // finish, so later screens read the data from this response.
                            SharedPreference.setUserInfo(loginResponseBean.result);
                            finish();
                        }
                        else {
                            ToastUtil.showLongToast(activity,loginResponseBean.getErrorMsg());

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                        super.onFailure(e, response);
                        ToastUtil.showLongToast(activity,R.string.reset_pwd_failed);
                        mDialog.dismiss();
                    }
                });


        // Parameter order is account, new password, old password; mInfo must be non-null here or
        // this line throws.
        CreatePasswordRequest.Param params = new CreatePasswordRequest.Param(mInfo.account,newPassword1,oldPassword);
        CreatePasswordRequest request = new CreatePasswordRequest(accessToken,params);
        baseRequest.setHttpBody(new JsonBody(request));
        // The call returns at once, and the listener above runs when the server answers.
        LiteHttpUtils.getInstance().executeAsync(baseRequest);
    }
}
