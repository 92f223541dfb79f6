/*
 * Requests a verification code for a phone number and runs the resend countdown on a TextView
 * supplied by the caller. getMsgCode checks the phone, the image code and whether a countdown is
 * still running, then posts the request. A reply with errorCode "1" starts a 60-second countdown,
 * which the Handler advances once per second by re-posting itself. authCodeTime is shared by the
 * request callback, the Handler and the guard in getMsgCode. onDestroy drops any pending ticks.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.CheckUtil;
import com.jalvino.thailandtong.model.bean.request.AuthCodeRequestBean;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;

// 验证码
public class MsgManager {

    Listener listener;
    private Activity activity;
    /**
     * Seconds left before another code may be requested; 0 means no countdown is running.
     */
    private int authCodeTime = 0;
    private TextView mAuthCodeTv;

    public MsgManager(Activity activity, TextView mAuthCodeTv) {
        this.activity = activity;
        this.mAuthCodeTv = mAuthCodeTv;
    }

    /**
     * Removes every pending tick, which stops the countdown. authCodeTime keeps its last value, so
     * afterwards getMsgCode still refuses while it is above 0.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * code must not be null, since it is compared with equals; type, key and code are sent to the
     * server unchanged.
     */
    public void getMsgCode(String phone, int type, String key, String code) {
        if (!CheckUtil.isPhoneNumber(activity, phone)) {
            ToastUtil.showLongToast(activity, "电话格式有误");
            return;
        } else if (code.equals("")) {
            ToastUtil.showLongToast(activity, R.string.input_image_verifycode);
            return;
        } else if (authCodeTime > 0) {
            ToastUtil.showLongToast(activity, R.string.please_send_later);
            return;
        }
        if (listener != null) {
            // onShowDialog runs only after every check has passed, so a refused request never
            // opens a dialog.
            listener.onShowDialog();
        }
        AbstractRequest request = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_GET_AUTHCODE()) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
                // The progress dialog is hidden here on success and in onFailure on failure.
                if (listener != null) {
                    listener.onHideDialog();
                }
                if (data.getErrorCode().equals("1")) {

                    ToastUtil.showLongToast(activity, R.string.security_code_send);
                    // Example: the label shows 60 now, and each tick lowers it by one down to 0.
                    // One more tick after that shows the resend label, about 61 seconds in all.
                    authCodeTime = 60;
                    mAuthCodeTv.setText(authCodeTime + "秒后重发");
                    mAuthCodeTv.setTextColor(activity.getResources().getColor(R.color.text_color_95));
                    // The first tick comes one second later; from then on the handler schedules
                    // each next tick itself.
                    handler.sendEmptyMessageDelayed(999, 1000);

                } else {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                }

            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                if (listener != null) {
                    listener.onHideDialog();
                }
                ToastUtil.showLongToast(activity, "获取验证码失败，请检查网络");
            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);
            }
        });

        AuthCodeRequestBean.Param param = new AuthCodeRequestBean.Param(type, phone, key, code);
        AuthCodeRequestBean submit = new AuthCodeRequestBean(param);
        request.setHttpBody(new JsonBody(submit));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates MsgManager; that thread must have one, such as the main thread. Every message counts
     * as a tick, because its what value is not checked.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // At 0 the countdown ends and no further tick is scheduled; getMsgCode has been
            // allowed again since the count first reached 0.
            if (authCodeTime == 0) {
                mAuthCodeTv.setText("重新发送");
                mAuthCodeTv.setTextColor(activity.getResources().getColor(R.color.text_color_95));
            } else {
                authCodeTime = authCodeTime - 1;
                mAuthCodeTv.setText(authCodeTime + "秒后重发");
                handler.sendEmptyMessageDelayed(999, 1000);
            }
        }
    };

    public interface Listener {
        void onShowDialog();
        void onHideDialog();

    }

}
