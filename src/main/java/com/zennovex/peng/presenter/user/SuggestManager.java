/*
 * Sends user feedback to the suggestion endpoint as a JSON POST. On success it notifies the caller
 * through SubListerer and shows a thank-you toast. ppost builds the body from the access token and
 * a Param of source, spot and tips. For an error report it also attaches the selected spot ids,
 * the error list and the detail text.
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
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.model.bean.request.SuggestRequest;

import java.util.List;

public class SuggestManager {
    private Activity activity;
    /**
     * onSub is called without a null check on success, so setSubListener must run before a
     * response arrives.
     */
    private SubListerer subListerer;

    public interface SubListerer {
        void onSub();
    }
    public void setSubListener(SubListerer subListener) {
        this.subListerer = subListener;
    }

    public void SuggestManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * source must be non-null, since equals is called on it. selectedSpotIds, errors and detail
     * are read only when source is the error-report value.
     */
    public void ppost(String source, String spot, String tips, String selectedSpotIds, List<String> errors, String detail) {
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_SUGGEST()) {};
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                        super.onSuccess(baseResponseBean, response);
                        subListerer.onSub();
                        XLog.i("applog", "gbbbccc==111==" + response.toString());
                        // The toast uses the activity field, so that field must already be set
                        // when a success arrives.
                        ToastUtil.showLongToast(activity, "感谢反馈!");
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                        super.onFailure(e, response);
                        // A failure only writes a log line. There is no toast and no listener
                        // call, so the caller is not told.
                        XLog.i("applog", "gbbbccc==222==" + response.toString());
                    }

                    @Override
                    public void onEnd(Response<BaseResponseBean> response) {
                        super.onEnd(response);
                    }
                });
        String access_token = EncryptionManager.getAccessToken();
        SuggestRequest.Param param = new SuggestRequest.Param(source, spot, tips);
        // Only the "报错" source adds app_advise. Any other source sends just source, spot and tips.
        if (source.equals("报错")) {
            // Splits a comma list into ids; for example "12,40" gives ["12","40"]. A null
            // selectedSpotIds would throw here.
            String[] ids = selectedSpotIds.split(",");
            SuggestRequest.Param.Appadvise appadvise = new SuggestRequest.Param.Appadvise();
            appadvise.setSpots(ids);
            appadvise.setErrors(errors);
            appadvise.setDetail(detail);
            param.setApp_advise(appadvise);
        }
        // The access token travels inside the JSON body, not on the URL as in WalletManager.
        request.setHttpBody(new JsonBody(new SuggestRequest(access_token, param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }
}
