/*
 * Fetches paged scenic-area lists and search hints through LiteHttp, with an offline fallback for
 * the list. getScenicListData builds a cache key from country id, city id and keyword. When
 * offline it hands back whatever AcacheManager holds for that key; when online it posts a
 * SenicListRequestBean. If the response's errorCode is "1", it advances the page counter, caches
 * the result under the same key and passes it to IGetScenicListData. Both listeners must be set
 * before any request, because the callbacks call them directly.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.SearchHintsRequestBean;
import com.zennovex.peng.model.bean.request.SenicListRequestBean;
import com.zennovex.peng.model.bean.response.SearchHintResponse;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.model.bean.response.SingleCountryBean;
import com.zennovex.peng.presenter.base.AcacheManager;

public class ScenicListManager {

    /**
     * Starts at 1, is sent with every filtered request and goes up by one after each successful
     * list response; setPage lets callers reset it.
     */
    private int page = 1;
    public static String ACACHESCENICLIST = "acachesceniclist_";
    public static final int BANNER_MODE_NONE = 0;
    public static final int SORT_MODE_DEFAULT = 3;
    private Activity activity;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public interface IGetScenicListData {
        public void onSuccess(SingleCountryBean country,SenicListBean senicList);
    }
    private IGetScenicListData iGetScenicListData;
    public void setIGetScenicListData(IGetScenicListData iGetScenicListData){
       this.iGetScenicListData=iGetScenicListData;
    }
    private IScenicSearchAuth iScenicSearchAuth;
    public void setIScenicSearchAuth(IScenicSearchAuth iScenicSearchAuth){
        this.iScenicSearchAuth=iScenicSearchAuth;
    }

    public interface IScenicSearchAuth {
        public void onSuccess(SearchHintResponse response);

        public void onFail();
    }

    private AcacheManager acacheManager;
    public ScenicListManager(Activity activity){
        this.activity=activity;
        acacheManager = new AcacheManager(activity);
    }

    /**
     * A non-empty keyword switches to a fixed first page of 20 results, ignoring country, city,
     * the page counter and page_size; an empty or null keyword uses all the filters and the
     * current page.
     */
    private SenicListRequestBean getRequestBean(int country_id,int city_id,String keyword,int page_size) {
        SenicListRequestBean requestBean;
        if (keyword != null && !keyword.equals("")) {
            requestBean = new SenicListRequestBean(1, 20, keyword);
            requestBean.setCate(1);
            requestBean.setAccess_token(EncryptionManager.getAccessToken());
        } else {
            requestBean = new SenicListRequestBean();
            requestBean.setCountry_id(country_id);
            requestBean.setCity_id(city_id);
            requestBean.setRequest_type(SORT_MODE_DEFAULT);
            requestBean.setPage(page);
            requestBean.setPage_size(page_size);
            requestBean.setKeyword(keyword);
            requestBean.setBanner(BANNER_MODE_NONE);
            requestBean.setAccess_token(EncryptionManager.getAccessToken());
            requestBean.setCate(1);
        }
        return requestBean;
    }
    public void getScenicListData(SingleCountryBean country, int city_id, final String keyword) {
        final SingleCountryBean tempCountry;
        // A missing country is replaced by an empty bean so that getId() can still be read for the
        // key and the request.
        if (country == null) {
            tempCountry = new SingleCountryBean();
        } else {
            tempCountry = country;
        }
        // String concatenation turns a null keyword into "null", so country 3, city 12 and no
        // keyword give the key "3_12_null".
        final String key = tempCountry.getId()+"_"+city_id+"_"+keyword;
        if (!NetUtils.isConnected(activity)) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            // Offline, the cached country and list for this key are passed on as stored, which may
            // be null if nothing was ever cached for it.
            SingleCountryBean singleCountryBean = acacheManager.getScenicListTempcountry(key);
            SenicListBean senicListBean = acacheManager.getScenicListSceniclist(key);
            iGetScenicListData.onSuccess(singleCountryBean,senicListBean);

        } else {
            getScenicListDataFromNet(key,tempCountry,city_id,keyword);
        }
    }
    private void getScenicListDataFromNet(final String key, final SingleCountryBean tempCountry, int city_id, String keyword) {
        XLog.i("ycc","fadfadf=="+"asdfad55==111");
        // Online requests always ask for pages of 20.
        SenicListRequestBean requestBean = getRequestBean(tempCountry.getId(),city_id,keyword,20);
        String url = APIURL.URL_SCENIC_LIST();
        JsonAbsRequest<SenicListBean> scenicListRequest = new JsonAbsRequest<SenicListBean>(url, requestBean) {
        };
        scenicListRequest.setHttpListener(new HttpListener<SenicListBean>() {
            @Override
            public void onStart(AbstractRequest<SenicListBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(SenicListBean senicList, Response<SenicListBean> response) {
                // Any errorCode other than "1" goes to the shared error handler; the page does not
                // advance and the list listener is not called.
                if (!senicList.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, senicList);
                } else {
                    super.onSuccess(senicList, response);
                    // The page advances before caching, so the next call asks for the following
                    // page, while the cache key still carries no page number.
                    page ++;
                    acacheManager.setScenicList(key, tempCountry, senicList);
                    iGetScenicListData.onSuccess(tempCountry,senicList);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SenicListBean> response) {
                // On a network failure only the base handling runs, and IGetScenicListData is not
                // called.
                super.onFailure(e, response);
            }

            @Override
            public void onCancel(SenicListBean senicList, Response<SenicListBean> response) {
                super.onCancel(senicList, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(scenicListRequest);
    }

    /**
     * Sends the keyword to the search-hint endpoint and reports the response or the failure to
     * IScenicSearchAuth, which must already be set.
     */
    public void getScenicSearchAuth(String keyword) {
        SearchHintsRequestBean requestBean = new SearchHintsRequestBean(keyword);
        String url = APIURL.URL_SEARCH_HINT();
        JsonAbsRequest<SearchHintResponse> request = new JsonAbsRequest<SearchHintResponse>(url, requestBean) {};
        request.setHttpListener(new HttpListener<SearchHintResponse>() {

            @Override
            public void onSuccess(SearchHintResponse response, Response<SearchHintResponse> responseResponse) {
                super.onSuccess(response, responseResponse);
               iScenicSearchAuth.onSuccess(response);
            }

            @Override
            public void onFailure(HttpException e, Response<SearchHintResponse> response) {
                super.onFailure(e, response);
               iScenicSearchAuth.onFail();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
}
