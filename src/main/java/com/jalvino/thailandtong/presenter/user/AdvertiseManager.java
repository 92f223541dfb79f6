/*
 * Fetches advertisement details asynchronously and passes the parsed AdResponse to a registered
 * IAdDetail callback. getAdvertiseDetail builds a JSON request from an empty BaseRequestBean,
 * attaches a listener and queues it on the shared LiteHttpUtils instance. The listener forwards a
 * result only when a callback is set and ignores failures. It closes the loading dialog in onEnd.
 */
package com.jalvino.thailandtong.presenter.user;

import com.jalvino.thailandtong.model.bean.response.AdResponse;
import com.jalvino.thailandtong.view.widget.customdialog.LoadingDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;

public class AdvertiseManager {

    /**
     * Read only when a response arrives, so it may be set after getAdvertiseDetail is called as
     * long as that happens before success.
     */
    IAdDetail iAdDetail;

    public void getAdvertiseDetail(){
        String url = APIURL.URL_ADVERTISEMENT();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The empty braces create an anonymous subclass, which keeps the AdResponse type argument
        // available at runtime for parsing the JSON.
        AbstractRequest<AdResponse> request = new JsonAbsRequest<AdResponse>(url,baseRequestBean) {
        };
        request.setHttpListener(new HttpListener<AdResponse>() {
            @Override
            public void onStart(AbstractRequest<AdResponse> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(AdResponse data, Response<AdResponse> response) {
                super.onSuccess(data, response);
                if (iAdDetail != null){
                    iAdDetail.onSuccess(data);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<AdResponse> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<AdResponse> response) {
                super.onEnd(response);
                // Dismissed in onEnd rather than onSuccess so the dialog closes whether the
                // request succeeded or failed; the call is static and needs no reference to the
                // dialog.
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setiAdDetail(IAdDetail iAdDetail) {
        this.iAdDetail = iAdDetail;
    }

    public interface IAdDetail{
        void onSuccess(AdResponse data);
    }
}
