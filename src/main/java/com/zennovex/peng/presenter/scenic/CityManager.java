/*
 * Fetches a CityInfoBean for a city name and delivers it to iGetData, checking AcacheManager first
 * and calling the city-info API only on a cache miss. A cache hit is reported at once. The network
 * result arrives later through the async listener and is cached under the same name. setiGetData
 * must be called before getCityInfo, because both paths call it.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.presenter.Interface.IGetData;
import com.zennovex.peng.presenter.base.AcacheManager;

public class CityManager {

    private IGetData iGetData;
    private Activity activity;

    public CityManager(Activity activity){
        this.activity=activity;
    }
    public IGetData getiGetData() {
        return iGetData;
    }

    public void setiGetData(IGetData iGetData) {
        this.iGetData = iGetData;
    }
    public void getCityInfo(final String name){
        final  AcacheManager acacheManager=new AcacheManager(activity);
        // The offline toast does not end the call, so a cached city can still be served without a
        // network.
        if(!NetUtils.isConnected(activity)) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
        }
        if(acacheManager.getScenicListCity(name)!=null){
            CityInfoBean cityInfoBean=acacheManager.getScenicListCity(name);
            iGetData.onSuccess(cityInfoBean);

        }else{
            String url= APIURL.URL_GET_CITY_INFO();
            // An empty name sends the bare URL with no name parameter, and a success is still
            // cached under the empty name.
            if(name.length()>0)
                url=url+"?name="+name;

            // The empty anonymous subclass keeps the CityInfoBean type argument in its generic
            // superclass, where it can be read at runtime.
            JsonAbsRequest<CityInfoBean> request = new JsonAbsRequest<CityInfoBean>(url)
            {
            };
            request.setHttpListener(new HttpListener<CityInfoBean>()
            {
                @Override
                public void onSuccess(CityInfoBean cityInfoBean, Response<CityInfoBean> response){
                    super.onSuccess(cityInfoBean, response);
                    iGetData.onSuccess(cityInfoBean);
                    // Only a successful response is cached. A failure goes to onFailed and does
                    // not write the cache.
                    acacheManager.setScenicList(name, cityInfoBean);
                }
                @Override
                public void onFailure(HttpException e, Response<CityInfoBean> response)
                {
                    super.onFailure(e, response);
                    iGetData.onFailed(e);
                }

                @Override
                public void onEnd(Response<CityInfoBean> response)
                {
                    super.onEnd(response);
                }
            });
            // Runs asynchronously, so getCityInfo returns before iGetData hears anything on this
            // path.
            LiteHttpUtils.getInstance().executeAsync(request);
        }
    }


}
