/*
 * Fetches a list of tips for a country, city and keyword and delivers it through IStrategyList,
 * which must be set before the call. Unlike the other managers here, it always calls back: offline
 * and failed requests both pass null, so a listener can stop a loading state in every case, but it
 * must handle a null response.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.ActivityListRequest;
import com.jalvino.thailandtong.model.bean.response.ActivityListResponse;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

public class StrategyListManager {

    private Activity activity;
    private IStrategyList iStrategyList;

    public StrategyListManager(Activity activity){
        this.activity = activity;
    }

    public void setIStrategyList(IStrategyList iStrategyList) {
        this.iStrategyList = iStrategyList;
    }

    /**
     * Passes the country, city and keyword to ActivityListRequest together with the fixed values 1
     * and 50.
     */
    public void getStrategyList(int areaId, int countryId, int cityId, String keyword){

        if(!NetUtils.isConnected()){
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            // The listener is called with null here before returning, so offline is reported the
            // same way as a failure.
            iStrategyList.onSuccess(null);
            return;
        }

        String url = APIURL.URL_TIP_LIST();

        ActivityListRequest data = new ActivityListRequest(countryId ,cityId, keyword, 1, 50);

        AbstractRequest<ActivityListResponse> req = new JsonAbsRequest<ActivityListResponse>(url, data) {};
        req.setHttpListener(new HttpListener<ActivityListResponse>() {

            @Override
            public void onSuccess(ActivityListResponse s, Response<ActivityListResponse> response) {// 成功时处理
                super.onSuccess(s, response);
                iStrategyList.onSuccess(s);
            }

            @Override
            public void onFailure(HttpException error, Response<ActivityListResponse> response) {// 失败时处理
                super.onFailure(error, response);
                // Passes null so the listener can tell failure apart from a parsed response.
                iStrategyList.onSuccess(null);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req);
    }


    public interface IStrategyList{
        public void onSuccess(ActivityListResponse response);
    }
}
