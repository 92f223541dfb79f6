/*
 * Fetches one page of a guider's home data and passes it to IGuiderHome, which must be set with
 * setiGuiderHome first. Offline calls show a toast and return, and failed requests produce no
 * callback.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.GuiderHomeResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;

public class GuiderInfoManager {
    private Activity activity;
    private IGuiderHome iGuiderHome;

    public GuiderInfoManager(Activity activity) {
        this.activity = activity;
    }

    public void getGuiderInfo(String guiderUid, int page, int size) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
            return;
        }
        BaseRequestBean baseResponseBean = new BaseRequestBean();
        // All parameters go in the query string. guiderUid "u1", page 2 and size 10 give
        // URL_GUIDER_HOME() + "?guider_uid=u1&page=2&page_size=10". The empty BaseRequestBean is
        // still passed to the request.
        String url = APIURL.URL_GUIDER_HOME() + "?guider_uid=" + guiderUid + "&page=" + page + "&page_size=" + size;

        AbstractRequest<GuiderHomeResponse> request = new JsonAbsRequest<GuiderHomeResponse>(url, baseResponseBean) {

        };
        request.setHttpListener(new HttpListener<GuiderHomeResponse>() {
            @Override
            public void onSuccess(GuiderHomeResponse data, Response<GuiderHomeResponse> r) {
                super.onSuccess(data, r);
                // Only success reaches the caller; the other overrides add nothing to the base
                // listener.
                iGuiderHome.onSuccess(data);
            }

            @Override
            public void onStart(AbstractRequest<GuiderHomeResponse> request) {
                super.onStart(request);

            }

            @Override
            public void onFailure(HttpException e, Response<GuiderHomeResponse> r) {
                super.onFailure(e, r);

            }


            @Override
            public void onEnd(Response<GuiderHomeResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    public void setiGuiderHome(IGuiderHome iGuiderHome) {
        this.iGuiderHome = iGuiderHome;
    }

    public interface IGuiderHome {
        void onSuccess(GuiderHomeResponse resp);
    }
}
