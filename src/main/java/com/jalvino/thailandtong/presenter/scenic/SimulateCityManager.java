/*
 * Fetches the list of simulated cities from the server once per getData call and passes the parsed
 * CitySimpleResponse to an IListener. The listener must be set first. When offline the method
 * shows a toast and returns without calling the listener, and a failed request also reaches no
 * listener, so the caller gets no callback in either case.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.response.CitySimpleResponse;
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

public class SimulateCityManager {

    private Activity activity;

    public SimulateCityManager(Activity activity){
        this.activity = activity;
    }

    public void getData(){

        //判断网络是否连接
        if(!NetUtils.isConnected()){
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }

        //创建请求
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // No parameters are set on the request bean, so the URL alone selects the data.
        String url = APIURL.URL_SIMULATE_CITYS();
        AbstractRequest<CitySimpleResponse> req = new JsonAbsRequest<CitySimpleResponse>(url, baseRequestBean) {};
        req.setHttpListener(new HttpListener<CitySimpleResponse>() {

            @Override
            public void onSuccess(CitySimpleResponse s, Response<CitySimpleResponse> response) {// 成功时处理
                super.onSuccess(s, response);
                // The response goes to the listener without checking any error code inside it.
                listener.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException error, Response<CitySimpleResponse> response) {// 失败时处理
                super.onFailure(error, response);
            }

            @Override
            public void onEnd(Response<CitySimpleResponse> httpResponse) {
                super.onEnd(httpResponse);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req);
    }

    IListener listener;

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Called only on success. The caller gets no signal for offline or failed requests.
     */
    public interface IListener{
        public void onSuccess(CitySimpleResponse response);
    }
}
