/*
 * Sends add, cancel and check requests for a user's favorites and passes the results to
 * caller-supplied listeners. Each call reads the access token from EncryptionManager and builds a
 * JsonAbsRequest for an APIURL endpoint. It attaches an HttpListener that forwards success or
 * failure to the matching BaseListener, then runs the request asynchronously through
 * LiteHttpUtils. The add and cancel calls post JSON bodies, while check appends its parameters to
 * the URL. The callbacks call the listeners without null checks, so the add, cancel and check
 * listeners must be set before the matching method runs.
 */
package com.bratetra.basecomponet.collect;

import android.app.Activity;
import android.text.TextUtils;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.request.CheckFavorRequest;
import com.bratetra.basecomponet.common.bean.response.CheckFavorResponse;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

import de.greenrobot.event.EventBus;

/**
 * 收藏管理器
 *
 */
public class CollectManager {
    /** 景点 */
    public static final int SCENIC = 1;
    /** 游记 */
    public static final int STATEGY = 5;
    /**
     * Used only as the context for toasts.
     */
    private Activity activity;
    /**
     * This listener receives the outcome of addCollect, cancelListener receives the outcome of
     * cancelCollect, and checkListener receives the outcome of checkCollect.
     */
    private BaseListener addListener;
    private BaseListener cancelListener;
    private BaseListener checkListener;

    public BaseListener getAddListener() {
        return addListener;
    }

    public void setAddListener(BaseListener addListener) {
        this.addListener = addListener;
    }

    public BaseListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(BaseListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCheckListener(BaseListener checkListener) {
        this.checkListener = checkListener;
    }

    public CollectManager(Activity activity) {
        this.activity = activity;
    }


    /**
     * 添加收藏
     *
     * @param id
     * @param type 收藏类型
     */
    public void addCollect(int id, int type) {
        // An empty token means no login. In that case the method posts an event asking for
        // LoginActivity, shows a toast, and returns without sending a request.
        String access_token = EncryptionManager.getAccessToken();
        if (access_token.equals("")){
            ActivityEvent event = new ActivityEvent("open","LoginActivity");
            EventBus.getDefault().post(event);
            ToastUtil.showLongToast(activity, R.string.collect_must_be_login);
            return;
        }
        // The empty anonymous body creates a subclass, so the BaseResponseBean type argument is
        // kept in the class signature and can be read at runtime.
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_ADD_COLLECT()) {
        };
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean, Response<BaseResponseBean> response) {
                        super.onSuccess(responseBean, response);
                        XLog.i("ycc","cooaosdfaa=="+response);
                        // Success is passed on without looking at the response content, so a
                        // server-side rejection inside BaseResponseBean still arrives as
                        // onSuccess.
                        addListener.onSuccess(responseBean);
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                        super.onFailure(e, response);
                        // The listener gets response.toString() rather than the exception, so
                        // callers only see text.
                        addListener.onError(response.toString());
                    }
                });


        // The body must be set before executeAsync. The listener and body can be set in either
        // order.
        CollectRequest.Param param = new CollectRequest.Param(id, type);
        request.setHttpBody(new JsonBody(new CollectRequest(access_token, param)));

        // Returns at once; the listener runs later, when the response arrives.
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * 取消收藏
     *
     * @param id
     * @param type 收藏类型
     */
    public void cancelCollect(int id, int type) {
        // Unlike addCollect, a missing token here only shows a toast and posts no login event.
        String access_token = EncryptionManager.getAccessToken();
        if (access_token.equals("")){
            ToastUtil.showLongToast(activity, R.string.collect_must_be_login);
            return;
        }
        AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(
                APIURL.URL_CANCEL_COLLECT()) {
        };
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {
                            @Override
                            public void onSuccess(BaseResponseBean responseBean, Response<BaseResponseBean> response) {
                                super.onSuccess(responseBean, response);
                                XLog.i("取消收藏返回的数据", responseBean.toString());

                                cancelListener.onSuccess(responseBean);
                            }

                            @Override
                            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                                super.onFailure(e, response);
                                cancelListener.onError(response.toString());
                            }
                        }

                );

        // CancelCollectRequest.Param is used here, while addCollect builds its body from
        // CollectRequest.Param.
        CancelCollectRequest.Param param = new CancelCollectRequest.Param(id, type);
        request.setHttpBody(new JsonBody(new CancelCollectRequest(access_token, param)));

        LiteHttpUtils.getInstance().executeAsync(request);

    }

    /**
     * With no token, this returns silently and checkListener is never called, so the caller keeps
     * whatever state it had.
     */
    public void checkCollect(final int collectId, final int type) {
        String accessToken = EncryptionManager.getAccessToken();

        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        //调用检查收藏接口
        CheckFavorRequest request = new CheckFavorRequest();
        request.setId(collectId);
        request.setType(type);
        request.setAccess_token(accessToken);

        // No method or body is set here. The id, type and token go into the URL through
        // CheckFavorRequest.toParams().
        AbstractRequest<CheckFavorResponse> httpRequest = new JsonAbsRequest<CheckFavorResponse>(
                APIURL.CHECK_FAVOR() + request.toParams()) {
        };

        httpRequest.setHttpListener(new HttpListener<CheckFavorResponse>() {

            @Override
            public void onSuccess(CheckFavorResponse checkFavorResponse, Response<CheckFavorResponse> response) {
                super.onSuccess(checkFavorResponse, response);
                // The parsed response may be null; the listener must handle that case.
                checkListener.onSuccess(checkFavorResponse);
            }


            @Override
            public void onFailure(HttpException e, Response<CheckFavorResponse> response) {
                super.onFailure(e, response);
                checkListener.onError(response.toString());
            }
        });

        LiteHttpUtils.getInstance().executeAsync(httpRequest);
    }

}
