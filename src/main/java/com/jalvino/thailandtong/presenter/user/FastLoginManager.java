/*
 * Requests a fast-login token by POSTing the access token as a JSON body and returns the parsed
 * LoginResponseBean through a GetLoginToken callback. It also checks separately whether the device
 * reports a SIM card. The request is created, given its listener and body, and only then queued
 * asynchronously on the shared LiteHttpUtils instance. hasSimCard reads the SIM state from the
 * system TelephonyManager on each call.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalvino.thailandtong.model.bean.request.FastLoginRequest;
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
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

/**
 * Exchanges an access token for a fast-login token; a failure is shown on the Activity.
 */
public class FastLoginManager {
    private Activity activity;
    private GetLoginToken getLoginToken;

    public void setGetLoginToken(GetLoginToken getLoginToken) {
        this.getLoginToken = getLoginToken;
    }

    public FastLoginManager(Activity activity) {
        this.activity = activity;
    }

    public void getLoginToken(String accessToken) {
        String url = APIURL.URL_FASTLOGIN_TOKEN();
        AbstractRequest<LoginResponseBean> abstractRequest = new JsonAbsRequest<LoginResponseBean>(
                url) {
        };
        // The request is created with only a URL, so the method is set to POST here and the JSON
        // body is attached below before it is queued.
        abstractRequest.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<LoginResponseBean>() {
            @Override
            public void onSuccess(LoginResponseBean loginResponseBean, Response<LoginResponseBean> response) {
                super.onSuccess(loginResponseBean, response);
                // getLoginToken must be set first; a failure reaches it as null.
                getLoginToken.onSuccess(loginResponseBean);
            }

            @Override
            public void onFailure(HttpException e, Response<LoginResponseBean> response) {
                super.onFailure(e, response);
                ToastUtil.showLongToast(activity, R.string.submit_failed);
                getLoginToken.onSuccess(null);
            }

            @Override
            public void onEnd(Response<LoginResponseBean> response) {
                super.onEnd(response);
            }
        });
        FastLoginRequest fastLoginRequest = new FastLoginRequest();
        fastLoginRequest.setAccessToken(accessToken);
        // JsonBody serialises the FastLoginRequest carrying the access token set above.
        JsonBody body = new JsonBody(fastLoginRequest);
        abstractRequest.setHttpBody(body);
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }



    /**
     * 判断是否有SIM卡， 所有运营商，电信，移动，联通
     * @param context
     * @return
     */
    public boolean    hasSimCard(Context context) {
        // The Context must be able to return the telephony service.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        // Only an absent card or an unknown state count as no SIM; every other state, such as a
        // locked or ready card, leaves result true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:     /** 无卡 */
                result = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:    /** 未知状态*/
                result =  false;
                break;
        }
        return result;
    }

    public interface GetLoginToken {
        void onSuccess(LoginResponseBean loginResponseBean);
    }
}
