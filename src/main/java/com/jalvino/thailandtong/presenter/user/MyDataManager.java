/*
 * Loads the user's "my data" response and checks whether its scenic orders include a given scenic
 * id. The response is read first from an ACache entry keyed by the URL_MY_DATA address and fetched
 * from the server only when that entry is missing. Network results with error code "1" are written
 * to that cache and announced on EventBus, so later checks can run from cache without a request.
 * Purchase checks report through HasPayListener. getMydata works separately: it uses a
 * SharedPreference copy plus an async request, reports through IMyData, and needs that listener
 * set before it is called.
 */
package com.jalvino.thailandtong.presenter.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.MyDataResponse;
import com.jalvino.thailandtong.model.bean.response.SimpleScenicOrderBean;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.model.DownloadBase64ImageCallback;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 获取我的数据管理类
 */
public class MyDataManager {

    /**
     * Set once in the constructor. It is also the ACache key, so loadLocalCache, loadFromNet and
     * clearMyDataCache all work on the same entry.
     */
    private String url;
    /**
     * Re-obtained with ACache.get() before each use rather than kept from construction.
     */
    private ACache aCache;

    IMyData iMyData;

    /**
     * Receives each purchase answer from dealResponse when immediate delivery is on; may be null.
     */
    HasPayListener hasPayListener;
    /**
     * Used for the analytics event and for the SharedPreference reads and writes in getMydata.
     */
    private Activity activity;

    public void setHasPayListener(HasPayListener hasPayListener) {
        this.hasPayListener = hasPayListener;
    }

    public interface HasPayListener {
        void onSuccess(Boolean hasPay);
    }

    public MyDataManager(Activity activity) {
        this.activity = activity;

        url = APIURL.URL_MY_DATA();
    }

    /**
     * 异步检测是否已经付过钱
     */
    public void checkHasPayScenic(String scenic_id) {
        // An exception while starting the task is printed and swallowed, and in that case no
        // purchase answer is delivered.
        try {
            loadScenicDataAsync(scenic_id);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * AsyncTask异步获取我的数据（优先本地缓存），并检测是否已购买该景区
     */
    @SuppressLint("StaticFieldLeak")
    public void loadScenicDataAsync(final String scenic_id) {
        // getMyData may hit the network, so it runs in doInBackground; the listener is called from
        // onPostExecute on the main thread.
        new AsyncTask<Integer, Void, MyDataResponse>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected MyDataResponse doInBackground(Integer... params) {

                MyDataResponse dataResponse = getMyData();

                return dataResponse;
            }

            @Override
            protected void onPostExecute(MyDataResponse dataResponse) {
                // Both branches call dealResponse, and a null response makes it report false.
                if (dataResponse != null) {
                    dealResponse(dataResponse, scenic_id);

                } else {

                    try {
                        // A null response still gives the listener a false answer. An analytics
                        // event then records the current time and, when the account is known, its
                        // uid.
                        dealResponse(dataResponse, scenic_id);
                        AccountInfoBean accountInfoBean = SharedPreference.getUserInfo();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("timestamp", "" + System.currentTimeMillis());

                        if (accountInfoBean != null) {
                            map.put("uid", accountInfoBean.getUid());
                        }
                        MobclickAgent.onEvent(activity, "myDataResponseNull", map);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        }.executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * 异步获取服务器获取的数据，这里没有用到回调进行处理，只是重新网络加载，加入缓存
     */
    public void loadNetAsync() {
        // Forces a network fetch off the main thread. onPostExecute ignores the result, so the
        // only effects are the cache write and the EventBus post inside loadFromNet.
        new AsyncTask<Integer, Void, MyDataResponse>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected MyDataResponse doInBackground(Integer... params) {

                MyDataResponse dataResponse = loadFromNet();

                return dataResponse;
            }

            @Override
            protected void onPostExecute(MyDataResponse dataResponse) {
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());

    }


    /**
     * 回调后处理对象
     *
     * @param dealNow 立即回调
     */
    public boolean dealResponse(MyDataResponse dataResponse, String scenic_id, boolean... dealNow) {


        // The varargs flag defaults to true when it is omitted. Passing false returns the answer
        // without calling the listener, which is how hasPayScenic_cacheData can answer silently.
        boolean isDealNow = true;
        if (dealNow != null && dealNow.length > 0) {
            isDealNow = dealNow[0];
        }

        if (dataResponse != null) {

            try {
                // A null anywhere along this chain throws, and the catch below turns that into a
                // false answer.
                List<SimpleScenicOrderBean> scenicOrderBeans = dataResponse.getResult().getScenic_order().getResult().getItems();
                if (scenicOrderBeans != null && scenicOrderBeans.size() > 0) {

                    for (SimpleScenicOrderBean simpleScenicOrderBean : scenicOrderBeans) {
                        // Scenic ids are compared as strings. The first match ends the scan and
                        // returns true, so the listener hears true at most once.
                        if (simpleScenicOrderBean.getScenic_id() != null && simpleScenicOrderBean.getScenic_id().equals(scenic_id)) {
                            if (hasPayListener != null && isDealNow) {
                                hasPayListener.onSuccess(true);
                            }

                            return true;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Reached for a null response, a missing or empty order list, an exception, or no matching
        // id; every one of these reports false.
        if (hasPayListener != null && isDealNow) {
            hasPayListener.onSuccess(false);
        }

        return false;
    }

    /**
     * 从本地获取我的数据，如果没有，则调用接口获取，同时加入缓存
     */
    public MyDataResponse getMyData() {

        // A failed cache read is treated like an empty cache and falls through to the network.
        MyDataResponse responseBean = null;
        try {
            responseBean = loadLocalCache();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (responseBean != null) {

            return responseBean;

        } else {
            // Returns null when the user is not logged in or when the request itself returns null.
            return loadFromNet();
        }


    }

    /**
     * 获取本地缓存数据
     *
     * @return 本地缓存的我的数据
     */
    public MyDataResponse loadLocalCache() {
        aCache = ACache.get();
        // Whatever object is stored under url is cast to MyDataResponse; an absent key gives null.
        MyDataResponse responseBean = (MyDataResponse) aCache.getAsObject(url);
        return responseBean;
    }

    /**
     * 调用网络接口请求我的数据
     *
     * @return 服务器接口返回的我的数据
     */
    public MyDataResponse loadFromNet() {

        // With no login, no request is sent and null comes back, the same result callers see from
        // an empty cache.
        if (!SmuserManager.isLogin()) {
            return null;
        }

        MyDataResponse responseBean;
        BaseRequestBean requestBean = new BaseRequestBean();

        AbstractRequest request = new JsonAbsRequest<MyDataResponse>(url, requestBean) {
        };


        // This is a synchronous call, so the method has to run off the main thread, as the
        // AsyncTasks above arrange.
        responseBean = (MyDataResponse) LiteHttpUtils.getInstance().get(request);
        // Only responses whose error code is exactly "1" are cached; any other response is still
        // returned to the caller, just not stored.
        if (responseBean != null && responseBean.getErrorCode() != null && responseBean
                .getErrorCode().equals("1")) {
            //如果成功从网上获取到有效的数据，则将数据加入本地缓存，保存三年
            try {
                aCache = ACache.get();
                // The lifetime is in seconds: 365 × 3 × 24 × 60 × 60 = 94,608,000, which fits
                // comfortably in an int.
                aCache.put(url, responseBean, 365 * 3 * 24 * 60 * 60);

                DownloadBase64ImageCallback downloadBase64ImageCallback = new
                        DownloadBase64ImageCallback();
                downloadBase64ImageCallback.setSuccess(true);
                // Posted after the cache write with success set, so subscribers to
                // DownloadBase64ImageCallback learn that a fetch was cached.
                EventBus.getDefault().post(downloadBase64ImageCallback);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return responseBean;
    }


    /**
     * 清除我的数据本地缓存
     */
    public void clearMyDataCache() {

        aCache = ACache.get();

        // Removes the entry that loadLocalCache reads, so the next getMyData call goes to the
        // network.
        aCache.remove(url);
    }


    /**
     * 根据本地缓存的数据判断是否已购买该景区
     */
    public boolean hasPayScenic_cacheData(String scenic_id, boolean... dealNow) {

        // Reads the cache only and never the network. A missing cache returns false without
        // calling the listener, whereas a cached response goes through dealResponse and honours
        // dealNow.
        try {
            MyDataResponse dataResponse = loadLocalCache();
            if (dataResponse != null) {
                return dealResponse(dataResponse, scenic_id, dealNow);
            } else {

                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Delivers the stored SharedPreference copy first, if one exists, then requests fresh data.
     * iMyData can therefore be called twice: once with the stored copy and once with the server's.
     */
    public void getMydata() {
        if (SharedPreference.getObject(activity, SharedPreference
                .MyDataManagerDownloadListBean) != null) {
            MyDataResponse dataResponse = (MyDataResponse) SharedPreference.getObject(activity,
                    SharedPreference.MyDataManagerDownloadListBean);
            iMyData.onSuccess(dataResponse);
        }
        final BaseRequestBean baseRequestBean = new BaseRequestBean();
        AbstractRequest<MyDataResponse> abstractRequest = new JsonAbsRequest<MyDataResponse>(url,
                baseRequestBean) {
        };

        abstractRequest.setHttpListener(new HttpListener<MyDataResponse>() {
            @Override
            public void onSuccess(MyDataResponse myDataResponse, Response<MyDataResponse> response) {
                super.onSuccess(myDataResponse, response);
                // Saving before the callback keeps the stored copy current for the first delivery
                // of the next call.
                SharedPreference.saveObject(activity, myDataResponse, SharedPreference
                        .MyDataManagerDownloadListBean);
                iMyData.onSuccess(myDataResponse);
            }

            @Override
            public void onFailure(HttpException e, Response<MyDataResponse> response) {
                // On failure, only the stored copy, if there was one, has reached iMyData.
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<MyDataResponse> response) {
                super.onEnd(response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    public void setIMydata(IMyData iMyData) {
        this.iMyData = iMyData;
    }

    public interface IMyData {
        void onSuccess(MyDataResponse myDataResponse);
    }


}
