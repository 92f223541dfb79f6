/*
 * Fetches a list from the URL that APIURL.URL_TIP_LIST() returns, for a country, city and keyword,
 * and hands the parsed ActivityListResponse to the IStrategyList callback. The caller builds the
 * manager with an Activity and must register the callback through setIStrategyList before calling
 * getStrategyList. The callback receives the parsed result on success, or null when the device is
 * offline or the HTTP request fails. The request runs asynchronously through the shared
 * LiteHttpUtils instance, so the network result arrives after getStrategyList has returned, while
 * the offline case is reported before it returns.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.ActivityListRequest;
import com.zennovex.peng.model.bean.response.ActivityListResponse;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.model.bean.response.SingleCountryBean;
import com.zennovex.peng.presenter.base.AcacheManager;

/**
 * 业务逻辑层：获取攻略列表
 */
public class StrategyListManager {

    /**
     * Receives the list result; it is called on success and also with null when there is no
     * network or the request fails, so implementations must handle a null response.
     */
    private IStrategyList iStrategyList;

    public void setIGetStrategyListData(ScenicListManager.IGetScenicListData iGetScenicListData) {
        this.iGetScenicListData = iGetScenicListData;
    }

    private ScenicListManager.IGetScenicListData iGetScenicListData;
    private ScenicListManager.IScenicSearchAuth iScenicSearchAuth;

    private AcacheManager acacheManager;

    private Activity activity;

    public StrategyListManager(Activity mActivity) {
        this.activity = mActivity;
        acacheManager = new AcacheManager(mActivity);
    }

    public void setIStrategyList(IStrategyList iStrategyList) {
        this.iStrategyList = iStrategyList;
    }


    /**
     * Builds an ActivityListRequest from country_id, city_id and keyword plus the fixed values 1
     * and 50, which no caller can change.
     */
    public void getStrategyList(int type, int country_id,int city_id,String keyword) {
        // The offline check comes first so no request is queued; the toast and the null callback
        // both run on the calling thread before the method returns.
        if (!NetUtils.isConnected(activity)) {
            ToastUtil.showLongToast(activity,R.string.network_unusable);
            iStrategyList.onSuccess(null);
            return;
        }

        final String url = APIURL.URL_TIP_LIST();
         ActivityListRequest strategyListRequest = new ActivityListRequest(country_id,city_id,keyword,1,50);
        // The empty braces create an anonymous subclass whose generic superclass records
        // ActivityListResponse, the type the JSON reply is parsed into.
        JsonAbsRequest<ActivityListResponse> getStrategyListReq = new JsonAbsRequest<ActivityListResponse>(
                url,
                strategyListRequest) {};

        getStrategyListReq.setHttpListener(new HttpListener<ActivityListResponse>() {
            @Override
            public void onSuccess(ActivityListResponse strategyListBean, Response<ActivityListResponse> response) {
                super.onSuccess(strategyListBean, response);
                iStrategyList.onSuccess(strategyListBean);
                }
            @Override
            public void onFailure(HttpException e, Response<ActivityListResponse> response) {
                super.onFailure(e, response);
                // An HTTP failure is reported through the same onSuccess method with null, so
                // callers see it exactly as they see the offline case.
                iStrategyList.onSuccess(null);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(getStrategyListReq);


    }
    /**
     * Implemented by the caller and passed to setIStrategyList; its single method serves both the
     * result and the null cases.
     */
    public interface IStrategyList {
        void onSuccess(ActivityListResponse strategyListBean);
    }
    public interface IGetStrategyListData{
        void onSuccess(SingleCountryBean getSingleCountryBeans, SenicListBean mapNoMonthCityBean);
    }


}
