/*
 * Loads the message list one page at a time. Each successful getMessageList call advances
 * page_fromme, and isLoading lets the caller avoid starting a second request while one is running.
 * Setting the page to -1 through setPage_fromme marks the end; after that, getMessageList answers
 * null at once without any request.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.MessageListResponse;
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
import com.zennovex.peng.R;

public class MessageManager {

    private Activity activity;
    private IMessageList iMessageList;
    /**
     * Next page to fetch, starting at 1; -1 is the stop marker checked in getMessageList.
     */
    private int page_fromme = 1;
    private boolean loading = false;

    public MessageManager(Activity mActivity) {
        this.activity = mActivity;
    }

    public void getMessageList() {
        // This returns before loading is touched, so isLoading keeps its previous value and the
        // callback receives null instead of data.
        if (page_fromme == -1) {
            iMessageList.onSuccess(null);
            return;
        }
        // loading is set before the network check; it goes back to false when there is no
        // connection, on success and on failure.
        loading = true;
        if (!NetUtils.isConnected()) {
            loading = false;
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        BaseRequestBean bean = new BaseRequestBean();
        // Example: on page 1 the URL ends with "?type=2&page=1&page_size=20"; after a success the
        // next call asks for page 2.
        String url = APIURL.URL_MESSAGE_LIST() + "?type=2&page=" + page_fromme
                + "&page_size=" + 20;
        if (url == null) {
            return;
        }
        AbstractRequest<MessageListResponse> request = new JsonAbsRequest<MessageListResponse>(url, bean) {
        };
        request.setHttpListener(new HttpListener<MessageListResponse>() {
            @Override
            public void onSuccess(MessageListResponse data,
                                  Response<MessageListResponse> response) {
                super.onSuccess(data, response);
                loading = false;
                // The page advances only on success, so a page whose request failed is asked for
                // again on the next call.
                page_fromme = page_fromme + 1;
                // The counter is already advanced when the callback runs, so getPage_fromme called
                // from there returns the following page.
                iMessageList.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e,
                                  Response<MessageListResponse> response) {
                super.onFailure(e, response);
                // No callback is made on failure; the caller sees it only as isLoading turning
                // false.
                loading = false;
            }

            @Override
            public void onEnd(Response<MessageListResponse> response) {
                super.onEnd(response);

            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    /**
     * Must be set before getMessageList, which calls it without a null check.
     */
    public void setiMessageList(IMessageList iMessageList) {
        this.iMessageList = iMessageList;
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

    public interface IMessageList {
        void onSuccess(MessageListResponse bean);
    }
}
