/*
 * Fetches city information and a museum list for an activity and passes the results to callbacks
 * that must be set beforehand. getCityInfo first asks an AcacheManager for a CityInfoBean cached
 * under the given name, and on a hit answers through IGetData without sending any request. On a
 * miss it sends an asynchronous request and caches the result under the same name.
 * getFirstEnterInfo sends a NewMuseumListRequest and forwards the MuseumListResponse to
 * IMuseumIndex.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.NewMuseumListRequest;
import com.jalvino.thailandtong.model.bean.response.MuseumListResponse;
import com.jalvino.thailandtong.presenter.Interface.IGetData;
import com.jalvino.thailandtong.presenter.base.AcacheManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;

public class CityManager {
    private Activity activity;
    private IGetData iGetData;
    /**
     * Receives getFirstEnterInfo results; it is null until setMuseumIndex is called.
     */
    IMuseumIndex iMuseumIndex;

    public CityManager(Activity activity) {
        this.activity = activity;
    }

    public void setiGetData(IGetData iGetData) {
        this.iGetData = iGetData;
    }

    public void getCityInfo(String name) {
        final AcacheManager acacheManager = new AcacheManager(activity);
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
        }
        // A cache hit ends the call here: the result goes to iGetData on the calling thread and
        // nothing is sent.
        if (acacheManager.getScenicListCity(name) != null) {
            CityInfoBean cityInfoBean = acacheManager.getScenicListCity(name);
            iGetData.onSuccess(cityInfoBean);
            return;
        }
        String url = APIURL.URL_GET_CITY_INFO();
        // An empty name sends the bare URL with no query, and a null name throws here. For name
        // "abc" the URL becomes URL_GET_CITY_INFO() + "?name=abc", with the name appended as
        // given.
        if (name.length() > 0) {
            url = url + "?name=" + name;
        }

        AbstractRequest<CityInfoBean> request = new JsonAbsRequest<CityInfoBean>(url) {

        };
        request.setHttpListener(new HttpListener<CityInfoBean>() {
            @Override
            public void onSuccess(CityInfoBean data, Response<CityInfoBean> r) {
                super.onSuccess(data, r);
                // The callback runs before the bean is cached, so a later call with the same name
                // is answered from the cache.
                iGetData.onSuccess(data);
                acacheManager.setScenicList(name, data);
            }

            @Override
            public void onFailure(HttpException e, Response<CityInfoBean> r) {
                super.onFailure(e, r);
                // Failures reach the caller as the HttpException, and nothing is cached.
                iGetData.onFailed(e);
            }


            @Override
            public void onEnd(Response<CityInfoBean> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    public void getFirstEnterInfo() {
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, com.zennovex.peng.R.string.network_unusable);
        }
        String url = APIURL.URL_MUSEUM_TYPE();
        NewMuseumListRequest newMuseumListRequest = new NewMuseumListRequest();
        AbstractRequest<MuseumListResponse> request = new JsonAbsRequest<MuseumListResponse>(url, newMuseumListRequest) {

        };
        request.setHttpListener(new HttpListener<MuseumListResponse>() {
            @Override
            public void onSuccess(MuseumListResponse data, Response<MuseumListResponse> r) {
                super.onSuccess(data, r);
                // Failures are not forwarded to iMuseumIndex, so the caller gets no callback when
                // this request fails.
                iMuseumIndex.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<MuseumListResponse> r) {
                super.onFailure(e, r);

            }


            @Override
            public void onEnd(Response<MuseumListResponse> response) {
                super.onEnd(response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }

    public void setMuseumIndex(IMuseumIndex iMuseumIndex) {
        this.iMuseumIndex = iMuseumIndex;
    }

    public interface IMuseumIndex {
        void onSuccess(MuseumListResponse bean);
    }
}
