/*
 * Pages through digg lists for a given obj_type_id, 20 entries per page, from one of two endpoints
 * chosen by type 0 or 1. page_fromme holds the next page number and advances by one after each
 * successful response. A page of -1 makes the next call report null to the callback without any
 * request. The loading flag, read through isLoading, marks a request in flight. setPage_fromme
 * lets callers restart or end paging.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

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
import com.bratetra.fmmodule.model.FmCommentListResponse;

public class DiggManager {

    private IFmAudioDiggList iFmAudioDiggList;
    private Activity activity;
    /**
     * Next page to request, starting at 1; -1 marks the end and is set only from outside through
     * setPage_fromme.
     */
    private int page_fromme = 1;
    private boolean loading = false;
    public DiggManager(Activity activity) {
        this.activity = activity;
    }

    public void getDiggList(int obj_type_id, int type) {
        // -1 means no object type, so nothing is requested and no callback fires.
        if (obj_type_id == -1) {
            return;
        }
        if (page_fromme == -1) {
            // A null response tells the callback there are no more pages.
            iFmAudioDiggList.onSuccess(null);
            return;
        }

        // loading is set before the network check; an offline return, a successful response or a
        // failure clears it again.
        loading = true;
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity,com.zennovex.peng.R.string.network_unusable);
            loading = false;
            return;
        }

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String url = null;
        if (type == 0) {
            // Example: obj_type_id 3 on page 2 appends ?obj_type_id=3&page=2&page_size=20 to the
            // endpoint.
            url = APIURL.URL_I_DIGG_LIST() + "?obj_type_id=" + obj_type_id + "&page=" + page_fromme + "&page_size=20";
        } else if (type == 1) {
            url = APIURL.URL_DIGG_ME_LIST() + "?obj_type_id=" + obj_type_id + "&page=" + page_fromme + "&page_size=20";
        }
        // Any type other than 0 or 1 leaves url null and returns without a request or callback.
        if (url == null){
            return;
        }
        AbstractRequest<FmCommentListResponse> abstractRequest = new JsonAbsRequest<FmCommentListResponse>(url, baseRequestBean) {
        };
        abstractRequest.setHttpListener(new HttpListener<FmCommentListResponse>() {
            @Override
            public void onSuccess(FmCommentListResponse fmCommentListResponse, Response<FmCommentListResponse> response) {
                super.onSuccess(fmCommentListResponse, response);
                    loading = false;
                    // The page advances only on success, so after a failure the next call asks for
                    // the same page again.
                    page_fromme ++;
                    iFmAudioDiggList.onSuccess(fmCommentListResponse);

            }

            @Override
            public void onFailure(HttpException e, Response<FmCommentListResponse> response) {
                super.onFailure(e, response);
                // Failures clear loading but neither call the callback nor change the page.
                loading = false;
            }

            @Override
            public void onEnd(Response<FmCommentListResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    public void setiFmAudioDiggList(IFmAudioDiggList iFmAudioDiggList) {
        this.iFmAudioDiggList = iFmAudioDiggList;
    }

    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    public boolean isLoading() {
        return loading;
    }

    public interface IFmAudioDiggList {
        void onSuccess(FmCommentListResponse fmCommentListResponse);
    }
}
