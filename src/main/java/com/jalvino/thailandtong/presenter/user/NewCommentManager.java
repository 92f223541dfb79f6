/*
 * Loads paged comment lists and deletes comments through the server, reporting both to one
 * IScenicCommentList listener. getCommentList picks one of three endpoints by list type and
 * appends the object type, the page counter and a page size of 20 as query parameters. On success
 * it advances the counter and clears the loading flag. A counter value of -1 marks that no further
 * page exists. Because only setPage_fromme can set that value, callers set it and reset it, and
 * while it holds getCommentList reports null without sending a request.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.CommentListBean;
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
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;

/**
 * 新评论管理类
 */
public class NewCommentManager {

    private Activity activity;

    /**
     * Next page to request, starting at 1; -1 means there are no more pages.
     */
    private int page_fromme = 1;

    private IScenicCommentList iScenicCommentList;


    private boolean loading = false;


    public NewCommentManager(Activity activity) {
        this.activity = activity;
    }


    /**
     * Sends obj_type_id and id as query parameters with an empty body. onSuccessDelete fires only
     * when the error code is "1", but the server's message is shown as a toast either way.
     */
    public void deleteComment(int obj_type_id, final String id) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String url = APIURL.URL_DELETE_COMMENTS() + "?obj_type_id=" + obj_type_id + "&id=" + id;

        AbstractRequest<BaseResponseBean> abstractRequest = new JsonAbsRequest<BaseResponseBean>(url, baseRequestBean) {
        };


        abstractRequest.setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                super.onSuccess(baseResponseBean, response);

                if (baseResponseBean.getErrorCode().equals("1")) {
                    if (iScenicCommentList != null) {
                        iScenicCommentList.onSuccessDelete(id);
                    }

                }

                ToastUtil.showLongToast(activity, baseResponseBean.getErrorMsg());

            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<BaseResponseBean> response) {
                super.onEnd(response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    public void getCommentList(final int obj_type_id, int listType /*0 我的评论 1 收到的评论 -1 某个对象下的评论*/, String obj_id) {
        // The listener receives null here, no request is sent and the loading flag is left as it
        // was.
        if (page_fromme == -1) { // 如果是 -1 表示没有下页了
            iScenicCommentList.onSuccess(null);
            return;
        }

        // The flag is set before the connectivity check and cleared again when offline or when a
        // request fails.
        loading = true;

        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            loading = false;
            return;
        }

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String url = null;

        // listType 0 lists the user's own comments, 1 the comments received and -1 the comments
        // under obj_id; obj_id is sent only for -1.
        if (listType == 0) {
            url = APIURL.URL_COMMENT_FROM_ME() + "?obj_type_id=" + obj_type_id + "&page=" + page_fromme + "&page_size=20";


        } else if (listType == 1) {
            url = APIURL.URL_COMMENT_TO_ME() + "?obj_type_id=" + obj_type_id + "&page=" + page_fromme + "&page_size=20";


        } else if (listType == -1) {//获取某个对象下的评论
            url = APIURL.URL_AUDIO_COMMENT_LIST() + "?obj_type_id=" + obj_type_id + "&obj_id=" + obj_id + "&page=" + page_fromme + "&page_size=20";

        }
        // Any other listType sends no request and calls no listener.
        if (url == null) {
            return;
        }

        AbstractRequest<CommentListBean> abstractRequest = new JsonAbsRequest<CommentListBean>(url, baseRequestBean) {
        };


        abstractRequest.setHttpListener(new HttpListener<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean commentListBean, Response<CommentListBean> response) {
                super.onSuccess(commentListBean, response);

                loading = false;

                // For example, once page 2 arrives the next call asks for page 3.
                page_fromme++;

                iScenicCommentList.onSuccess(commentListBean);

            }

            @Override
            public void onFailure(HttpException e, Response<CommentListBean> response) {
                super.onFailure(e, response);
                loading = false;
            }

            @Override
            public void onEnd(Response<CommentListBean> response) {
                super.onEnd(response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    public void setiScenicCommentList(IScenicCommentList iScenicCommentList) {
        this.iScenicCommentList = iScenicCommentList;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * onSuccess receives one page, or null once paging has ended; onSuccessDelete receives the id
     * passed to deleteComment.
     */
    public interface IScenicCommentList {
        void onSuccess(CommentListBean scenicCommentListBean);

        void onSuccessDelete(String id);
    }
}
