/*
 * Screen that verifies the account's current phone before it can be changed. The phone comes from
 * the AccountInfoBean passed in under the "info" extra, never from user input. An SMS code is
 * requested through MsgManager using that phone, the typed picture code and its key. Confirm
 * checks that the code has 6 characters and posts it with the phone; on error code "1" it opens
 * BindNewPhoneActivity and finishes. The picture code is first loaded through ImageLoader, but a
 * tap reloads it on a worker thread that hands the bitmap to bitmapHandler.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.CheckCodeRequest;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.presenter.user.MsgManager;
import com.zennovex.peng.presenter.user.PicVerifycodeManager;
import com.zennovex.peng.presenter.view.KeyboardViewManager;
import com.zennovex.peng.view.activity.base.BaseActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 原手机号验证
 */

public class ChangeBindPhoneActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mBackIv;
    private EditText et_pic_verifycode;

    private EditText mAuthCodeEt;
    private TextView mAuthCodeTv,btn_confirm;
    private MsgManager msgManager;
    private PicVerifycodeManager picVerifycodeManager;
    private Activity activity;
    private AccountInfoBean mInfo;//用户信息
    private ImageView iv_pic_verifycode;
    /**
     * Seconds left in the resend countdown drawn by handler; 0 means the button shows the resend
     * text.
     */
    private int authCodeTime = 0;	//验证码发送时长统计

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case AUTH_CODE:
                    // Each AUTH_CODE message either ends the countdown or subtracts one and
                    // schedules the next tick in 1 s; starting from 3, it shows "2秒", "1秒", "0秒",
                    // then "重新发送".
                    if (authCodeTime == 0) {
                        mAuthCodeTv.setText("重新发送");
                        mAuthCodeTv.setBackgroundResource(R.mipmap.get_auth_code);
                    } else {
                        authCodeTime--;
                        mAuthCodeTv.setText(authCodeTime + "秒");
                        handler.sendEmptyMessageDelayed(AUTH_CODE, 1000);
                    }
                    break;
            }
        };
    };

    private static final int AUTH_CODE = 101;
    public static final int SIGNIN_CODE = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so they do not touch views after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry an AccountInfoBean under "info"; both the SMS request and
        // the code check read its telephone.
        mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");
        setContentView(R.layout.activity_change_bind_phone);
        activity=this;
        picVerifycodeManager = new PicVerifycodeManager(activity);
        initView();
        // Must follow initView, which is where mAuthCodeTv is assigned.
        msgManager=new MsgManager(activity,mAuthCodeTv);
    }

    /**
     * Created with no Looper argument while the activity is built on the main thread, so the
     * bitmap is set on the UI thread.
     */
    private Handler bitmapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bitmap bmp = (Bitmap) msg.obj;
                    // A null bitmap from a failed download clears the image.
                    iv_pic_verifycode.setImageBitmap(bmp);
            }
        }
    };
    /**
     * The download runs on a new thread because network access is not allowed on the main thread;
     * the result goes back through bitmapHandler.
     */
    private void downloadImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = getURLimage(url);
                Message msg = new Message();
                msg.what = 0;// 图片下载完成后发送0
                msg.obj = bmp;
                bitmapHandler.sendMessage(msg);
            }
        }).start();
    }
    /**
     * Opens the URL, decodes the response stream into a Bitmap and returns it; any exception is
     * printed and null is returned.
     */
    public Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            URL myurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myurl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }
    private void initView() {
        View activityRootView = findViewById(R.id.activityRoot);
        KeyboardViewManager keyboardViewManager = new KeyboardViewManager();
        keyboardViewManager.doShowHide(activityRootView);
        et_pic_verifycode=(EditText)findViewById(R.id.et_pic_verifycode);
        mAuthCodeEt = (EditText) findViewById(R.id.et_auth_code);
        mAuthCodeTv = (TextView) findViewById(R.id.tv_get_auth_code);
        btn_confirm = (TextView) findViewById(R.id.btn_confirm);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        iv_pic_verifycode=(ImageView)findViewById(R.id.iv_pic_verifycode);
        iv_pic_verifycode.setOnClickListener(this);
        //设置验证码图片
        ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOptionManager.getRectangleImageOptions());
        mBackIv.setOnClickListener(this);
        mAuthCodeTv.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("更换绑定手机号");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_auth_code:

                String verifyCode =et_pic_verifycode.getText().toString().trim();//验证码
                // Uses the stored phone, not a typed one, with SIGNIN_CODE as the type and the key
                // for the current picture code.
                msgManager.getMsgCode(mInfo.getTelephone(), SIGNIN_CODE,picVerifycodeManager.getVerify_code_key(),verifyCode);

                break;
            case R.id.btn_confirm:
                checkAuthCode();
                break;
            case R.id.iv_exit:
                finish();
            break;
            case R.id.iv_pic_verifycode:
                // The refresh goes through downloadImage rather than ImageLoader, which the first
                // load uses.
                String url = picVerifycodeManager.getPicverifycodeUrl();
                downloadImage(url);
                break;
        }
    }

    private void checkAuthCode() {
        String url = APIURL.URL_CHECK_AUTH_CODE();
        String phoneNumber = mInfo.getTelephone().toString().trim(); //获取手机号
        String authCode = mAuthCodeEt.getText().toString().trim(); //获取验证码
        // This is the only local check: the trimmed code must have exactly 6 characters, so
        // "12345" shows a toast and sends nothing.
        if (authCode.length() != 6) {
            ToastUtil.showLongToast(activity, "验证码错误");
            return;
        }
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(url) {
        };
        // No onStart or onEnd is overridden, so no wait dialog is shown for this request.
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                super.onSuccess(baseResponseBean, response);
                XLog.i("ycc","aabadd=="+"ss=="+response);
                // Error code "1" moves on to the new-phone screen and closes this one; any other
                // code shows the server's message.
                if (baseResponseBean.getErrorCode().equals("1")){
                    startActivity(activity, BindNewPhoneActivity.class);
                    finish();
                }else {
                    ToastUtil.showLongToast(activity, baseResponseBean.getErrorMsg());
                }

            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                XLog.i("ycc","aabadd=="+"ff=="+response);
            }
        });
        // Arguments go in the order code, phone; unlike the bind request, this body carries no
        // access token.
        CheckCodeRequest.Param param = new CheckCodeRequest.Param(authCode, phoneNumber);
        request.setHttpBody(new JsonBody(new CheckCodeRequest(param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void startActivity(Context ctx, Class cls){
        Intent intent=new Intent(ctx, cls);
        startActivity(intent);
    }
}
