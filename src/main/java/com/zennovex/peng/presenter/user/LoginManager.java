/*
 * Logs in with a phone number and verification code. It POSTs a JSON body to the login URL with
 * "2" appended and passes the parsed response to VerifycodeLoginInterface. On HTTP failure it
 * shows only a toast. The callback must be set before verifycodeLogin is called.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.VerifycodeLoginRequest;
import com.zennovex.peng.model.bean.response.LoginResponseBean;

/**
 * 登录
 */
public class LoginManager {
    private Activity activity;
    private static final int AUTH_CODE = 101;
    private String TAG = "LoginManager:";
    private VerifycodeLoginInterface verifycodeLoginInterface;

    public LoginManager(Activity activity) {
        this.activity = activity;
    }

    public void setVerifycodeLoginInterface(VerifycodeLoginInterface verifycodeLoginInterface) {
        this.verifycodeLoginInterface = verifycodeLoginInterface;
    }

    public void verifycodeLogin(String phone, String verifyCode) {
        // The literal "2" is appended to the base login URL.
        String url = APIURL.URL_LOGIN() + "2";
        JsonAbsRequest<LoginResponseBean> request = new JsonAbsRequest<LoginResponseBean>(url) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<LoginResponseBean>() {
            @Override
            public void onSuccess(LoginResponseBean loginResponseBean, Response<LoginResponseBean> response) {
                super.onSuccess(loginResponseBean, response);
                XLog.i("ycc", "rechargeADD:" + response);
                // Called for every parsed response, so any error codes inside the bean must be
                // checked by the receiver.
                verifycodeLoginInterface.onSuccess(loginResponseBean);
            }

            @Override
            public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                super.onFailure(e, response);
                XLog.i("ycc", "rechargeADDffff:" + response);
                // On failure the interface is not called, so the caller only sees the toast.
                ToastUtil.showLongToast(activity, R.string.submit_failed);
            }
        });
        // The phone and code are wrapped in a Param nested inside the request body.
        VerifycodeLoginRequest.Param param = new  VerifycodeLoginRequest.Param(phone, verifyCode);
        request.setHttpBody(new JsonBody(new VerifycodeLoginRequest(param)));
        // Runs asynchronously; the result arrives in the listener above.
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public interface VerifycodeLoginInterface {
        void onSuccess(LoginResponseBean loginResponseBean);
    }

}
