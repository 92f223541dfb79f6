/*
 * Requests an SMS verification code, then runs a 60-second resend countdown on the given TextView.
 * getMsgCode checks the phone number, the picture code and that no countdown is running, then
 * posts the request asynchronously. A success code of "1" sets authCodeTime and schedules the
 * handler, which ticks once a second until the resend label returns. authCodeTime is the only
 * state the request and the handler share.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.CheckUtil;
import com.zennovex.peng.model.bean.request.AuthCodeRequestBean;

/**
 * 获取消息验证码
 */

public class MsgManager {

    private Activity activity;
    /**
     * Seconds left before another code may be requested. Zero allows a new request; only a
     * successful response sets it, and only the handler lowers it.
     */
    private int authCodeTime = 0;

    private TextView mAuthCodeTv;

    public MsgManager(Activity activity,TextView mAuthCodeTv){
        this.activity = activity;
        this.mAuthCodeTv = mAuthCodeTv;
    }

    public void onDestroy(){
        // Removes every pending tick, so the view stops updating. authCodeTime keeps its current
        // value, so a later getMsgCode is still refused while it is above zero.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取消息验证码
     */
    public void getMsgCode(String phone,int type,String verify_code_key,String verify_code) {
        //判断手机号的合法性
        if (!CheckUtil.isPhoneNumber(activity,phone)) {
            ToastUtil.showLongToast(activity, "电话格式有误");
            return;
        }
        //判断验证码的合法性
        if(verify_code.equals("")){
            ToastUtil.showLongToast(activity,R.string.input_image_verifycode);
            return;
        }
        //判断是否在倒计时
        if (authCodeTime > 0) {
            ToastUtil.showLongToast(activity, R.string.please_send_later);
            return;
        }

        //请求获得验证码
        String url = APIURL.URL_GET_AUTHCODE();
        // The empty braces create an anonymous subclass whose generic superclass records
        // BaseResponseBean.
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(url) {};
        request.setMethod(HttpMethods.Post);
        request.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean authCodeResponseBean, Response<BaseResponseBean> response) {
                // Any other code only shows the server message and leaves authCodeTime at 0, so
                // the user can retry at once.
                if (authCodeResponseBean.getErrorCode().equals("1")) { // 获取验证码成功
                    ToastUtil.showLongToast(activity, R.string.security_code_send);

                    // 开始验证码倒计时
                    authCodeTime = 60;
                    mAuthCodeTv.setText(authCodeTime + "秒");
                    mAuthCodeTv.setBackgroundResource(R.mipmap.get_auth_code_normal);
                    // handleMessage never reads the message code; only the one-second delay
                    // matters.
                    handler.sendEmptyMessageDelayed(999, 1000);
                } else {
                    ToastUtil.showLongToast(activity, authCodeResponseBean.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                // Failure only calls super: no toast is shown and no countdown starts.
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);
            }
        });
        AuthCodeRequestBean.Param param = new AuthCodeRequestBean.Param(type,phone,verify_code_key,verify_code);
        request.setHttpBody(new JsonBody(new AuthCodeRequestBean(param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * 用于验证码倒计时
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: after success the label reads 60秒. Each tick lowers the count and shows it,
            // from 59 down to 0 and rescheduling each time. The tick that finds 0 shows 重新发送 and
            // stops, about 61 seconds after success.
            if (authCodeTime == 0) { // 请重新发送验证码
                mAuthCodeTv.setText("重新发送");
                mAuthCodeTv.setBackgroundResource(R.mipmap.get_auth_code);
            } else { // 验证码等待中
                authCodeTime --;
                mAuthCodeTv.setText(authCodeTime + "秒");
                handler.sendEmptyMessageDelayed(999, 1000);
            }
        }
    };
}
