/*
 * Phone login using an SMS code that is requested together with a picture code. The user types the
 * code shown in the image, requests an SMS code through MsgManager, then logs in with phone number
 * and SMS code through LoginManager. On a successful login the user info is stored, returned to
 * the caller with result code 108 and posted on EventBus before the screen closes. Tapping the
 * picture reloads it.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.presenter.user.LoginManager;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.PicVerifycodeManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

//验证码登录
public class VerifycodeLoginActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private ImageView mBackIv;
    private EditText mPhoneEt;
    private EditText et_auth_code;
    private TextView tv_get_auth_code2;
    private TextView tv_login;
    private LoginManager loginManager;
    private MsgManager msgManager;
    private ImageView iv_pic_verifycode;
    private EditText et_pic_verifycode;
    private PicVerifycodeManager picVerifycodeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Created before initView, which reads the picture code URL from it.
        picVerifycodeManager = new PicVerifycodeManager(this);
        setContentView(R.layout.activity_verifycode_login);
        loginManager = new LoginManager(activity);
        loginManager.setVerifycodeLoginInterface(new LoginManager.VerifycodeLoginInterface() {
            @Override
            public void onSuccess(LoginResponseBean responseBean) {
                // Error code "1" is success; anything else shows the server message and keeps the
                // screen open.
                if (responseBean.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, R.string.login_success);
                    SharedPreference.setUserInfo(responseBean.result);
                    SharedPreference.saveType(0);
                    XLog.i("返回数据", responseBean.result.toString());
                    Intent intent = new Intent();
                    intent.putExtra("info", responseBean.result);
                    // The caller receives the logged-in info under "info" with result code 108.
                    // The two posts that follow send the user info bean and an OrderEvent(false).
                    setResult(108, intent);
                    //发送消息（用于刷新数据）
                    EventBus.getDefault().post(responseBean.result);
                    EventBus.getDefault().post(new OrderEvent(false));
                    finish();
                } else {
                    ToastUtil.showLongToast(activity, responseBean.getErrorMsg());
                }
            }
        });
        initView();
        // Must come after initView: MsgManager is given tv_get_auth_code2, which initView assigns,
        // so creating it earlier would pass null.
        msgManager = new MsgManager(activity, tv_get_auth_code2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets MsgManager release its resources before the field is cleared.
        msgManager.onDestroy();
        msgManager = null;
    }

    private void initView() {
        View parent = findViewById(R.id.activityRoot);
        KeyboardViewManager keyBoardViewManager = new KeyboardViewManager();
        // Attaches KeyboardViewManager's show/hide handling to the root view.
        keyBoardViewManager.doShowHide(parent);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);

        mPhoneEt = (EditText) findViewById(R.id.et_phone_number);

        et_auth_code = (EditText) findViewById(R.id.et_auth_code);

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);

        tv_get_auth_code2 = (TextView) findViewById(R.id.tv_get_auth_code2);
        tv_get_auth_code2.setOnClickListener(this);

        et_pic_verifycode = (EditText) findViewById(R.id.et_pic_verifycode);
        iv_pic_verifycode = (ImageView) findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);
        // Loads the picture code image from picVerifycodeManager's URL; the same call runs again
        // each time the image is tapped.
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_get_auth_code2:
                XLog.i("验证码", "AASDF=aaa=000");
                String phone = mPhoneEt.getText().toString().trim();
                String verify_code_user = et_pic_verifycode.getText().toString().trim();
                XLog.i("验证码", "AASDF=aaa=111");
                // Sends the trimmed phone number, the fixed value 1, the key held by
                // picVerifycodeManager and the typed picture code. The values are passed as they
                // are, even when empty.
                msgManager.getMsgCode(phone, 1, picVerifycodeManager.getVerify_code_key(), verify_code_user);
                break;
            case R.id.tv_login:
                //验证码登录
                String phone1 = mPhoneEt.getText().toString().trim();
                String authCode = et_auth_code.getText().toString().trim();
                // Login sends only the phone number and SMS code; the picture code is not sent
                // here. The outcome arrives in the interface set in onCreate.
                loginManager.verifycodeLogin(phone1, authCode);
                break;
            case R.id.iv_pic_verifycode:
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
                break;
        }
    }
}
