/*
 * Requests a page of exhibitions filtered by zone, country, city or province and passes the
 * response to IExhibition. getExbitionMsg uses the type code to choose which id field of an
 * ExhibitionRequest carries id, sets the paging fields and sends the request asynchronously. It
 * shows a loading dialog unless the caller opts out. loading is true from just before sending
 * until success or failure. page_fromme goes up by one after each success for callers that track
 * paging, but the page actually sent comes from the page argument.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.ExhibitionRequest;
import com.jalvino.thailandtong.model.bean.response.ExhibitionMsgResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;

public class ExhibitionManager {
    private Activity activity;
    IExhibition iExhibition;

    private int page_fromme = 1;
    /**
     * Page size for later requests, 20 unless changed with setPage_size; type "7" overrides it
     * with 60.
     */
    private int page_size = 20;

    public ExhibitionManager(Activity activity) {
        this.activity = activity;
    }

    private boolean loading = false;

    public void getExbitionMsg(String id, String type, final String ttype, final int page, final boolean... drop_down) {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
        }
        String url = APIURL.URL_EXHIBITON_MSG();
        ExhibitionRequest request = new ExhibitionRequest();
        request.setTtype(ttype);
        request.setPage(page);
        request.setPage_size(page_size);
        // A type other than "0", "3", "4", "5" or "7" sets no id field, so only ttype and the
        // paging fields are sent. Type "7" ignores the page argument.
        if (type.equals("0")) {
            //按园区
            request.setZone_id(id);
        } else if (type.equals("3")) {
            //按国家
            request.setCountry_id(id);
        } else if (type.equals("4")) {
            //按城市
            request.setCity_id(id);
        } else if (type.equals("5")) {
            //按省市
            request.setProvince_id(id);
        } else if (type.equals("7")) {
            //按城市，第一页取60条
            request.setPage(1);
            request.setCity_id(id);
            request.setPage_size(60);
        }
        AbstractRequest<ExhibitionMsgResponse> request1 = new JsonAbsRequest<ExhibitionMsgResponse>(url, request) {
        };
        request1.setHttpListener(new HttpListener<ExhibitionMsgResponse>() {
            @Override
            public void onSuccess(ExhibitionMsgResponse data, Response<ExhibitionMsgResponse> r) {
                super.onSuccess(data, r);
                page_fromme += 1;
                loading = false;
                // iExhibition must be set before the response arrives. The dialog is dismissed
                // after the callback returns.
                iExhibition.onSuccess(data);
                LoadingDialog.DDismiss();
            }

            @Override
            public void onStart(AbstractRequest<ExhibitionMsgResponse> request) {
                super.onStart(request);
                // The dialog is shown when drop_down is omitted or its first value is true.
                // Passing false suppresses it, and only the first value is read.
                if (drop_down == null || drop_down.length == 0 || drop_down[0])
                    LoadingDialog.DShow(activity);

            }

            @Override
            public void onFailure(HttpException e, Response<ExhibitionMsgResponse> r) {
                super.onFailure(e, r);
                loading = false;
                LoadingDialog.DDismiss();

            }


        });
        // This is set before sending, so isLoading is already true when executeAsync returns.
        loading = true;
        LiteHttpUtils.getInstance().executeAsync(request1);

    }

    public void setExhibitionMsg(IExhibition iExhibition) {
        this.iExhibition = iExhibition;
    }

    public interface IExhibition {
        void onSuccess(ExhibitionMsgResponse responseBean);
    }

    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public boolean isLoading() {
        return loading;
    }

}
