/*
 * Pages through image lists for a scenic spot, a show or a destination, twenty per page, and
 * delivers each page to IImageListener. page_fromme is the next page to request and goes up by one
 * on each success. Setting it to -1 marks the list as finished, after which getData answers null
 * without sending a request. Offline calls also answer null, so the listener must accept a null
 * response.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.ImageListResponse;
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

public class ImagesManager {
    /**
     * These are the values for getData's from argument, which chooses the endpoint and the id
     * parameter name.
     */
    public static int IMG_FROM_SCENIC = 0x00;
    public static int IMG_FROM_SHOW = 0x02;
    public static int IMG_FROM_DESTINATION = 0x01;
    IImageListener listener;
    private int page_fromme = 1;
    private Activity activity;
    private boolean loading;

    public ImagesManager(Activity activity) {
        this.activity = activity;
    }

    public void getData(String id, final int from) {
        // -1 is the finished marker set through setPage_fromme. In that case the listener is
        // called synchronously with null.
        if (page_fromme == -1) {
            listener.onSuccess(null);
            return;
        }
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
            listener.onSuccess(null);
            return;
        }
        String url = "";
        if (from == IMG_FROM_SCENIC) {
            url = APIURL.URL_IMG_SCENIC();
            url = url + "?id=" + id;
        } else if (from == IMG_FROM_DESTINATION) {
            url = APIURL.URL_IMG_DESTINATION();
            url = url + "?city_id=" + id;
        } else if (from == IMG_FROM_SHOW) {
            url = APIURL.URL_IMG_SHOW();
            url = url + "?" + "id=" + id;
        }
        // Each branch above ends its URL with a query started by "?", so the page fields are
        // appended with "&". With IMG_FROM_DESTINATION, id "5" and page 3 the URL is
        // URL_IMG_DESTINATION() + "?city_id=5&page=3&page_size=20".
        url = url + "&page=" + page_fromme + "&page_size=20";
        BaseRequestBean requestBean = new BaseRequestBean();
        AbstractRequest<ImageListResponse> request = new JsonAbsRequest<ImageListResponse>(url, requestBean) {

        };
        request.setHttpListener(new HttpListener<ImageListResponse>() {
            @Override
            public void onSuccess(ImageListResponse data, Response<ImageListResponse> r) {
                super.onSuccess(data, r);
                page_fromme += 1;
                loading = false;
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<ImageListResponse> r) {
                // A failed request gives no callback and leaves page_fromme unchanged, so the next
                // getData asks for the same page.
                super.onFailure(e, r);

            }

        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    public void setListener(IImageListener listener) {
        this.listener = listener;
    }

    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    public interface IImageListener {
        void onSuccess(ImageListResponse response);
    }
}
