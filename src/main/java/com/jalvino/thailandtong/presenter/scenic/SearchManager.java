/*
 * Sends keyword searches to the server and hands each parsed SearchResultResponse to a Listener,
 * which must be set before searching. Both methods stop with a toast when offline, and a failed
 * request reaches no listener. search and searchCode differ in URL: searchCode adds "2" to the
 * base path and passes a limit of "fm" or "museum" as a query parameter, while search never puts
 * limit into the URL.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.net.Uri;

import com.jalvino.thailandtong.model.bean.response.SearchResultResponse;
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

public class SearchManager {

    private Activity activity;

    public SearchManager(Activity activity){
        this.activity = activity;
    }

    /**
     * The keyword is URL-encoded before it is appended to the URL.
     */
    public void search(String keyWorld, String limit){

        //判断网络是否连接
        if(!NetUtils.isConnected()){
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }

        //创建请求
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The keyword goes in the query string. The request bean itself carries no fields set in
        // this method.
        String url = APIURL.URL_SEARCH();
        //拼接关键词
        url = url+"?keyword="+Uri.encode(keyWorld);
        if(limit != null && !limit.equals("fm")){
            limit.equals("museum");
        }
        AbstractRequest<SearchResultResponse> req = new JsonAbsRequest<SearchResultResponse>(url, baseRequestBean) {};
        req.setHttpListener(new HttpListener<SearchResultResponse>() {

            @Override
            public void onSuccess(SearchResultResponse s, Response<SearchResultResponse> response) {// 成功时处理
                super.onSuccess(s, response);
                listener.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException error, Response<SearchResultResponse> response) {// 失败时处理
                super.onFailure(error, response);
            }

            @Override
            public void onEnd(Response<SearchResultResponse> httpResponse) {
                super.onEnd(httpResponse);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req);
    }

    //新版接口
    public void searchCode(String keyWorld, String limit){

        //判断网络是否连接
        if(!NetUtils.isConnected()){
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }

        //创建请求
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        String url = APIURL.URL_SEARCH();
        //拼接关键词
        url = url+"2"+"?keyword="+Uri.encode(keyWorld);
        // Only the exact values "fm" and "museum" add a limit parameter. Null or any other value
        // leaves it out.
        if(limit != null && limit.equals("fm")){
            url = url + "&limit="+"fm";
        }else if(limit != null && limit.equals("museum")){
            url = url + "&limit="+"museum";
        }

        AbstractRequest<SearchResultResponse> req = new JsonAbsRequest<SearchResultResponse>(url, baseRequestBean) {};
        req.setHttpListener(new HttpListener<SearchResultResponse>() {

            @Override
            public void onSuccess(SearchResultResponse s, Response<SearchResultResponse> response) {// 成功时处理
                super.onSuccess(s, response);
                // Called only for a parsed response. With no listener set, this line throws a
                // NullPointerException.
                listener.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException error, Response<SearchResultResponse> response) {// 失败时处理
                super.onFailure(error, response);
            }

            @Override
            public void onEnd(Response<SearchResultResponse> httpResponse) {
                super.onEnd(httpResponse);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req);
    }


    /**
     * Shared by both search methods, so a result from either one reaches the same callback.
     */
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        public void onSuccess(SearchResultResponse response);
    }
}
