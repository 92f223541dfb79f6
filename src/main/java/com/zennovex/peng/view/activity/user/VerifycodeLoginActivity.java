/*
 * Lets the user log in with a phone number and an SMS code, where requesting the SMS needs a
 * picture code first. onCreate builds the picture-code manager, then the login manager with its
 * result callback, then the views, and only then the SMS manager, because that manager is handed
 * the "get code" button. The picture-code button reloads the image from the manager's URL. The
 * "get code" button sends the phone number, SMS_TYPE, the picture key and the typed picture code.
 * The login button sends the phone number and SMS code, and a successful reply stores the user,
 * informs other screens and closes this one.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.response.LoginResponseBean;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.presenter.user.LoginManager;
import com.zennovex.peng.presenter.user.MsgManager;
import com.zennovex.peng.presenter.user.PicVerifycodeManager;
import com.zennovex.peng.presenter.view.KeyboardViewManager;
import com.zennovex.peng.view.activity.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 功能描述：验证码登陆
 */
public class VerifycodeLoginActivity extends BaseActivity implements View.OnClickListener{
    private Activity activity;
    private static final int AUTH_CODE = 101;//获得短信验证码
    /** 注册页面 */
    public static final int SIGNIN_CODE = 1;
    /** 消息类型：1.注册 */
    public static final int SMS_TYPE = 1;
    /**
     * Result code passed to setResult on a successful login, together with an "info" extra holding
     * the login result, so the starting activity can tell a login from a plain back press.
     */
    public static final int LOGIN_SUCCESS=108;
    private EditText mPhoneEt;
    private EditText et_auth_code;
    private EditText et_pic_verifycode;
    private ImageView iv_pic_verifycode;
    private TextView tv_get_auth_code2;
    private TextView tv_login;
    private ImageView mBackIv;
    private LoginManager loginManager;
    private MsgManager msgManager;
    private PicVerifycodeManager picVerifycodeManager;

    public DialogUtil mDialogUtil;
    private int authCodeTime=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        // Created before initView, because initView reads its picture-code URL to load the first
        // image.
        picVerifycodeManager=new PicVerifycodeManager(activity);
        setContentView(R.layout.activity_verifycode_login);
        loginManager=new LoginManager(activity);
        loginManager.setVerifycodeLoginInterface(new LoginManager.VerifycodeLoginInterface() {
            @Override
            public void onSuccess(LoginResponseBean loginResponseBean) {
                // Only errorCode "1" counts as success; any other code shows the server's error
                // message and leaves the user on this screen to retry.
                if (loginResponseBean.getErrorCode().equals("1")){
                    //登录成功
                    ToastUtil.showLongToast(activity,R.string.login_success);
                    // Stores the returned user and sets the saved type to 0 before any subscriber
                    // is told, so screens reacting to the events below can already read them.
                    SharedPreference.setUserInfo(loginResponseBean.result);
                    SharedPreference.saveType(0);
                    XLog.i("返回数据",loginResponseBean.result.toString());
                    Intent intent=new Intent();
                    intent.putExtra("info",loginResponseBean.result);
                    setResult(LOGIN_SUCCESS,intent);
                    // The first post delivers the logged-in user to EventBus subscribers. The
                    // OrderEvent(false) makes an open OrderActivity select its unpaid tab and
                    // reload it.
                    EventBus.getDefault().post(loginResponseBean.result);
                    EventBus.getDefault().post(new OrderEvent(false));
                    finish();
                }else {
                    ToastUtil.showLongToast(activity,loginResponseBean.getErrorMsg());
                }
            }
        });
        initView();
        // Must follow initView, since tv_get_auth_code2 is still null before the views are looked
        // up.
        msgManager=new MsgManager(activity,tv_get_auth_code2);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always creates msgManager, so it is non-null here; it is released so it no
        // longer holds the button view.
        msgManager.onDestroy();
        msgManager=null;
    }
    private void initView(){
        View v = findViewById(R.id.activityRoot);
        KeyboardViewManager KeyboardViewManager = new KeyboardViewManager();
        KeyboardViewManager.doShowHide(v);
        mBackIv = ((ImageView)findViewById(R.id.iv_exit));
        mBackIv.setOnClickListener(this);
        mPhoneEt = (EditText)findViewById(R.id.et_phone_number);
        et_auth_code=(EditText)findViewById(R.id.et_auth_code);
        tv_login=(TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);

        tv_get_auth_code2=(TextView) findViewById(R.id.tv_get_auth_code2);
        tv_get_auth_code2.setOnClickListener(this);

        et_pic_verifycode=(EditText) findViewById(R.id.et_pic_verifycode);
        iv_pic_verifycode=(ImageView)findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);

        // Shows the first picture code; the same call runs again whenever the image is tapped.
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(),iv_pic_verifycode, DisplayImageOptionManager.getRectangleImageOptions());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_pic_verifycode:
                ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(),iv_pic_verifycode, DisplayImageOptionManager.getRectangleImageOptions());
                break;
            case R.id.tv_login:
                String phoneNum=mPhoneEt.getText().toString().trim();
                String authCode=et_auth_code.getText().toString().trim();
                // There is no local check: trimmed, possibly empty, values go straight to the
                // login manager, which reports through the callback set in onCreate.
                loginManager.verifycodeLogin(phoneNum,authCode);
                break;
            case R.id.tv_get_auth_code2:
                XLog.i("验证码","AASDF=aaa=000");
                String phone=mPhoneEt.getText().toString().trim();
                String img_code=et_pic_verifycode.getText().toString().trim();
                XLog.i("验证码","AASDF=aaa=111");
                // The key from picVerifycodeManager is sent with the typed picture code so the two
                // can be matched, and SMS_TYPE is 1.
                msgManager.getMsgCode(phone,SMS_TYPE,picVerifycodeManager.getVerify_code_key(),img_code);

                break;
        }

    }
}
