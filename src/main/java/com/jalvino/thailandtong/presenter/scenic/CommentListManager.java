/*
 * Loads pages of comments for a show, a destination or another item, and sends likes on single
 * comments, reporting results through ICommentList and IPraise. page_fromme holds the next page to
 * request and goes up by one after each successful response, so repeated getCommentList calls walk
 * forward through the pages. Callers reset it with setPage_fromme. isLoading lets a caller avoid
 * starting a second load while one is in flight. Offline calls show a toast and send nothing.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.view.View;

import com.jalvino.thailandtong.model.bean.response.CommentResponse;
import com.jalvino.thailandtong.model.bean.response.NewCommentListResponse;
import com.jalvino.thailandtong.view.widget.customdialog.LoadingDialog;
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

public class CommentListManager {
    private Activity activity;
    ICommentList iCommentList;

    /**
     * Next page to fetch, starting at 1. It only advances on success, so after a failed load the
     * same page is requested again.
     */
    private int page_fromme = 1;

    public CommentListManager(Activity activity) {
        this.activity = activity;
    }

    private boolean loading = false;

    /**
     * id is sent as city_id for "Destination" and as id otherwise. A null type throws. The loading
     * flag is set here and cleared when the request succeeds or fails.
     */
    public void getCommentList(String id, String title, String type) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
            return;
        }
        BaseRequestBean baseResponseBean = new BaseRequestBean();
        String url = "";

        // The id/page query built here is prefixed below with the show or generic comment URL,
        // while the destination branch builds its own query. For type "show", id "12" and page 1
        // the URL is URL_COMMENT_EXHIBITION() + "?id=12&page=1".
        url = "?id=" + id + "&page=" + page_fromme;
        loading = true;
        if (type.equals("show"))
            url = APIURL.URL_COMMENT_EXHIBITION() + url;
        else if (type.equals("Destination")) {
            url = APIURL.URL_DestinationComment_index() + "?city_id=" + id + "&page=" + page_fromme;
        } else
            url = APIURL.URL_COMMENT_MORE() + url;
        AbstractRequest<NewCommentListResponse> request = new JsonAbsRequest<NewCommentListResponse>(url, baseResponseBean) {

        };
        request.setHttpListener(new HttpListener<NewCommentListResponse>() {
            @Override
            public void onSuccess(NewCommentListResponse data, Response<NewCommentListResponse> r) {
                super.onSuccess(data, r);
                loading = false;
                // The page advances on any successful response, but ICommentList is called only
                // when errorCode is "1". For other codes the page is skipped without a callback.
                page_fromme += 1;
                if (data.getErrorCode().equals("1"))
                    iCommentList.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<NewCommentListResponse> r) {
                super.onFailure(e, r);
                loading = false;
                // The loading dialog is dismissed only on failure here; this class never shows it.
                LoadingDialog.DDismiss();
            }


            @Override
            public void onEnd(Response<NewCommentListResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    public void setiCommentList(ICommentList iCommentList) {
        this.iCommentList = iCommentList;
    }

    IPraise iPraise;

    /**
     * url is the comment id and is sent as comment_id. view, isBright and position are not sent;
     * they are handed back unchanged to IPraise so the caller can update the right row.
     */
    public void dopraise(String url, final View view, final boolean isBright, final int position) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
            return;
        }
        BaseRequestBean baseResponseBean = new BaseRequestBean();
        String appendParam = "?comment_id=" + url;
        String finalLike = APIURL.URL_PRAISE() + appendParam;

        AbstractRequest<CommentResponse> request = new JsonAbsRequest<CommentResponse>(finalLike, baseResponseBean) {

        };
        request.setHttpListener(new HttpListener<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse data, Response<CommentResponse> r) {
                super.onSuccess(data, r);
                iPraise.onSuccess(data, view, isBright, position);
            }

            @Override
            public void onFailure(HttpException e, Response<CommentResponse> r) {
                // IPraise is not called on failure.
                super.onFailure(e, r);

            }


            @Override
            public void onEnd(Response<CommentResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    public interface IPraise {
        void onSuccess(CommentResponse responseBean, final View view, final boolean isBright, int position);
    }

    public void setiPraise(IPraise iPraise) {
        this.iPraise = iPraise;
    }


    public interface ICommentList {
        void onSuccess(NewCommentListResponse responseBean);
    }

    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    /**
     * An offline getCommentList returns before setting the flag, so it stays false.
     */
    public boolean isLoading() {
        return loading;
    }

}
