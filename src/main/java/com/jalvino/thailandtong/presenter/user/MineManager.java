/*
 * Fetches the personal page data and the member product list, each through its own asynchronous
 * LiteHttpUtils request. Both results go to a single Listener through separate methods. The
 * listener may be left unset, because both success handlers check it for null. Failures go only to
 * the library's default handling, so the listener hears nothing then.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.MemberProductBean;
import com.jalvino.thailandtong.model.bean.response.MineDataBean;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;

/**
 * 处理个人页面数据和会员商品相关
 *
 */
public class MineManager {

    Listener listener;

    /**
     * The activity argument is not stored; the manager keeps no reference to it.
     */
    public MineManager(Activity mActivity) {

    }

    public void getMyPageData() {

        // The token goes into the query string exactly as returned, under the name access_token.
        String accessToken = EncryptionManager.getAccessToken();
        String url = APIURL.URL_MINE_PAGE() + "?access_token=" + accessToken;
        AbstractRequest<MineDataBean> request = new JsonAbsRequest<MineDataBean>(url) {
        };
        request.setHttpListener(new HttpListener<MineDataBean>() {
            @Override
            public void onStart(AbstractRequest<MineDataBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(MineDataBean minePageDataBean, Response<MineDataBean> response) {
                // A reply that arrives while no listener is set is dropped, so setListener must
                // run before the reply comes back.
                if (listener != null) {
                    listener.onSuccess(minePageDataBean);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<MineDataBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    public void getMemberProduct() {

        // The query fixes is_combination to 0 on every call.
        String url = APIURL.URL_member_product() + "?is_combination=0";
        AbstractRequest<MemberProductBean> request = new JsonAbsRequest<MemberProductBean>(url) {
        };
        request.setHttpListener(new HttpListener<MemberProductBean>() {
            @Override
            public void onStart(AbstractRequest<MemberProductBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(MemberProductBean data, Response<MemberProductBean> response) {
                if (listener != null) {
                    listener.onSuccessMemberProduct(data);
                }

            }

            @Override
            public void onFailure(HttpException e, Response<MemberProductBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    /**
     * One listener serves both requests, and each result has its own method, so the two calls can
     * run side by side and their replies stay apart.
     */
    public interface Listener {
        void onSuccess(MineDataBean minePageDataBean);

        void onSuccessMemberProduct(MemberProductBean memberProductBean);

    }

    /**
     * The field is read only when each reply arrives, so replacing the listener also affects
     * replies still pending.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
