/*
 * Signs a user in with a phone number and a verification code. verifycodeLogin posts both as JSON
 * to the login URL and passes the parsed LoginResponseBean to the interface set through
 * setVerifycodeLoginInterface. A failed request shows a toast on the stored activity and reaches
 * no callback.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.VerifycodeLoginRequest;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

public class LoginManager {
    private Activity activity;

    public LoginManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called without a null check on success, so it must be set before verifycodeLogin runs.
     */
    private VerifycodeLoginInterface verifycodeLoginInterface;

    public void setVerifycodeLoginInterface(VerifycodeLoginInterface verifycodeLoginInterface) {
        this.verifycodeLoginInterface = verifycodeLoginInterface;
    }

    public void verifycodeLogin(String phone, String verifycode) {
        // The literal "2" is appended directly to the base login URL, with no separator.
        String url = APIURL.URL_LOGIN() + "2";
        AbstractRequest request = new JsonAbsRequest<LoginResponseBean>(url) {
        };
        request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<LoginResponseBean>() {
            @Override
            public void onSuccess(LoginResponseBean data, Response<LoginResponseBean> response) {
                super.onSuccess(data, response);
                // Both success and failure log the full response under the "ycc" tag.
                XLog.i("ycc", "rechargeADD:" + response);
                // Any reply that parses arrives here, so the callback must read the bean's
                // contents to tell whether the login was accepted.
                verifycodeLoginInterface.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                super.onFailure(e, response);
                XLog.i("ycc", "rechargeADDffff:" + response);
                ToastUtil.showLongToast(activity, R.string.submit_failed);

            }

        });
        // The phone and code are wrapped in a Param, and that Param becomes the content of the
        // JSON body.
        VerifycodeLoginRequest.Param param = new VerifycodeLoginRequest.Param(phone, verifycode);
        VerifycodeLoginRequest submit = new VerifycodeLoginRequest(param);
        request.setHttpBody(new JsonBody(submit));
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    public interface VerifycodeLoginInterface {
        void onSuccess(LoginResponseBean response);
    }
}
