/*
 * Loads paged scenic lists from the server, plus a destination map list and the scenic categories.
 * Each request is sent asynchronously through LiteHttpUtils, and its result goes to a listener
 * interface that the caller must set before making the call. While offline, the scenic list comes
 * from AcacheManager instead, under a key built from country id, city id and keyword. The page
 * field is shared state: a request uses the current page and raises it after each accepted
 * response, so callers reset it with setPage to start a list over.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.DestinationListRequestBean;
import com.jalvino.thailandtong.model.bean.request.SenicListRequestBean;
import com.jalvino.thailandtong.model.bean.response.DiscriptionScenicMapBean;
import com.jalvino.thailandtong.model.bean.response.ScenicCoordinateBean;
import com.jalvino.thailandtong.model.bean.response.ScenicsCateBean;
import com.jalvino.thailandtong.model.bean.response.SenicListBean;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.presenter.base.AcacheManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

import java.util.List;

public class ScenicListManager {

    private Activity activity;

    /**
     * Rows requested per page. A keyword search uses this field, not the pageSize argument.
     */
    private int page_size = 20;
    /**
     * Next page to request. It starts at 1 and goes up by one after each response whose error code
     * is "1".
     */
    private int page = 1;
    private IGetScenicListData iGetScenicListData;
    private AcacheManager acacheManager;
    private IDestinationList iDestinationList;
    private ManagerInterfacescenics_cate mManagerInterfacescenics_cate;

    public int getPage_size() {
        return page_size;
    }

    public int getPage() {
        return page;
    }

    /**
     * Lets the caller restart paging, for example setPage(1) when a filter changes, because the
     * counter is never reset here.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public ScenicListManager(Activity activity){
        this.activity = activity;
        acacheManager = new AcacheManager(activity);
    }

    public void setIGetScenicListData(IGetScenicListData iGetScenicListData){
        this.iGetScenicListData = iGetScenicListData;
    }

    /**
     * Chooses between two request shapes. A non-empty keyword gives a search request that always
     * asks for page 1 whatever the counter holds. Any other keyword gives a filtered browse
     * request using the country, city, category and current page.
     */
    private SenicListRequestBean getRequestBean(int countryId, int cityId, String keyword, int pageSize, int cateId) {

        if (keyword != null && !keyword.equals("")) {

            SenicListRequestBean requestBean = new SenicListRequestBean(1, page_size, keyword);
            requestBean.setCate(1);
            requestBean.setAccess_token(EncryptionManager.getAccessToken());
            return requestBean;
        } else {

            // Browse branch: keyword is null or "" here and is copied unchanged. Banner, request
            // type and source are fixed values.
            SenicListRequestBean senicListRequestBean = new SenicListRequestBean();
            senicListRequestBean.setCountry_id(countryId);
            senicListRequestBean.setCity_id(cityId);
            senicListRequestBean.setRequest_type(3);
            senicListRequestBean.setPage(page);
            senicListRequestBean.setPage_size(pageSize);
            senicListRequestBean.setKeyword(keyword);
            senicListRequestBean.setBanner(0);
            senicListRequestBean.setAccess_token(EncryptionManager.getAccessToken());
            senicListRequestBean.setCate(1);
            senicListRequestBean.setFrom("scenic");
            senicListRequestBean.setCate_id(cateId);
            return senicListRequestBean;
        }
    }

    /**
     * Entry point for the list screen. It normalises the category and country, builds the cache
     * key, then either answers from cache when offline or goes to the network.
     */
    public void getScenicListData(SingleCountryBean country, int cityId, String keyword, String sort
            , String province_id, boolean showLoading, int cateId) {

        // A category of -1 is sent as 0, so the browse request gets a cate_id of 0.
        if(cateId == -1){
            cateId = 0;
        }

        // A null country is swapped for a new SingleCountryBean so that getId() can still build
        // the key and the request.
        SingleCountryBean tempCountry = country;
        if(tempCountry == null){
            tempCountry = new SingleCountryBean();
        }
        // String concatenation turns a null keyword into "null". For example, country 5, city 12
        // and keyword "temple" give "5_12_temple", while a null keyword gives "5_12_null".
        String key = tempCountry.getId() + "_" + cityId + "_" + keyword;

        // Offline path: shows a toast and passes the cached pair straight to the listener. The
        // page is not advanced.
        if(!NetUtils.isConnected()){
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            SingleCountryBean cachedCountry = acacheManager.getScenicListTempcountry(key);
            SenicListBean cachedList = acacheManager.getScenicListSceniclist(key);
            iGetScenicListData.onSuccess(cachedCountry, cachedList);
        }else {
            getScenicListDataFromNet(key, tempCountry, cityId, keyword, sort, province_id, showLoading, cateId);
        }
    }

    /**
     * Builds the request, adds the optional sort and province, and sends it. Only a response with
     * error code "1" is cached and handed to the listener.
     */
    private void getScenicListDataFromNet(final String key, final SingleCountryBean tempCountry, int cityId, String keyword, String sort, String province_id, final boolean showLoading, int cateId) {

        XLog.i("ycc", "fadfadf==asdfad55==111");

        String url;
        url = APIURL.URL_SCENIC_LIST();

        //请求参数对象
        SenicListRequestBean senicListRequestBean = getRequestBean(tempCountry.getId(), cityId, keyword, page_size, cateId);

        // Sort and province are added only when they are non-empty, so null and "" both leave
        // those fields unset.
        if(sort != null && !sort.equals("")){
            senicListRequestBean.setLimit(sort);
        }
        if(province_id != null && !province_id.equals("")){
            senicListRequestBean.setProvince_id(province_id);
        }

        //封装 请求对象&返回数据对象
        AbstractRequest<SenicListBean> req = new JsonAbsRequest<SenicListBean>(url,
                senicListRequestBean) {
        };
        //设置 CallBack
        req.setHttpListener(new HttpListener<SenicListBean>() {

            @Override
            public void onStart(AbstractRequest<SenicListBean> request) {
                super.onStart(request);
                if(showLoading){
                    LoadingDialog.DShow(activity);
                }
            }

            @Override
            public void onEnd(Response<SenicListBean> response) {
                super.onEnd(response);
                if(showLoading){
                    LoadingDialog.DDismiss();
                }
            }

            @Override
            public void onSuccess(SenicListBean data, Response<SenicListBean> response) { // 成功时处理
                // The error code is checked before super.onSuccess. Any code other than "1" goes
                // to BaseHttpManager.dealError, and the listener, cache and page counter are left
                // alone.
                if(!data.getErrorCode().equals("1")){
                    BaseHttpManager.dealError(activity, data);
                    return;
                }
                super.onSuccess(data, response);

                // The page advances before the listener runs, so a listener that reads getPage()
                // sees the next page to fetch.
                page++;
                // Stores the country with the list under the same key the offline path reads, so
                // the last good page shown is the one served offline.
                acacheManager.setScenicList(key, tempCountry, data);
                iGetScenicListData.onSuccess(tempCountry, data);
            }

            // Network failures reach no listener. When showLoading is set, only onEnd closes the
            // dialog.
            @Override
            public void onFailure(HttpException e, Response<SenicListBean> response) { // 失败时处理
                super.onFailure(e, response);
            }

            @Override
            public void onCancel(SenicListBean data, Response<SenicListBean> response) {//用户取消时
                super.onCancel(data, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req);
    }

    //得到地图展览列表
    public void getDestinationList(String city_id, String type, String province_id, String country_id) {

        // Sends only the most specific id that is neither null nor "0". For example, city "0",
        // province "7" and country "3" set only province 7.
        DestinationListRequestBean bean = new DestinationListRequestBean();
        if(city_id != null && !city_id.equals("0")){
            bean.setCity_id(city_id);
        }else if(province_id != null && !province_id.equals("0")){
            bean.setProvince_id(province_id);
        }else if(country_id != null && !country_id.equals("0")){
            bean.setCountry_id(country_id);
        }
        bean.setType(type);

        String url = APIURL.URL_DEXHIBITION_LIST();
        AbstractRequest<DiscriptionScenicMapBean> req = new JsonAbsRequest<DiscriptionScenicMapBean>(url,
                bean) {
        };
        req.setHttpListener(new HttpListener<DiscriptionScenicMapBean>() {
            @Override
            public void onSuccess(DiscriptionScenicMapBean data, Response<DiscriptionScenicMapBean> response) { // 成功时处理
                super.onSuccess(data, response);
                // Unwraps three nested levels of the response before passing the coordinate list
                // on. The dialog opened in onStart is closed here and in onFailure.
                iDestinationList.onSuccess(data.getResult().getDestination_scenic().getResult());
                LoadingDialog.DDismiss();
            }

            @Override
            public void onStart(AbstractRequest<DiscriptionScenicMapBean> request) {
                super.onStart(request);
                LoadingDialog.DShow(activity);
            }

            @Override
            public void onFailure(HttpException e, Response<DiscriptionScenicMapBean> response) { // 失败时处理
                super.onFailure(e, response);
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req);
    }
    public void setIDestinationList(IDestinationList iDestinationList) {
        this.iDestinationList = iDestinationList;
    }
    public void setManagerInterfacescenics_cate(ManagerInterfacescenics_cate mManagerInterfacescenics_cate) {
        this.mManagerInterfacescenics_cate = mManagerInterfacescenics_cate;
    }
    /**
     * Requests the scenic categories with a BaseRequestBean on which this method sets no fields.
     * The result goes to the category listener, and failures are only passed to the base listener.
     */
    public void scenics_cate(){
        BaseRequestBean mBaseRequestBean = new BaseRequestBean();
        String url = APIURL.URL_scenics_cate();
        // The empty braces create an anonymous subclass, so ScenicsCateBean stays in the
        // superclass type signature where reflection can read it at runtime.
        AbstractRequest<ScenicsCateBean> req = new JsonAbsRequest<ScenicsCateBean>(url,mBaseRequestBean) {};
        req.setHttpListener(new HttpListener<ScenicsCateBean>() {
            @Override
            public void onStart(AbstractRequest<ScenicsCateBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(ScenicsCateBean data, Response<ScenicsCateBean> response) { // 成功时处理
                super.onSuccess(data, response);
                mManagerInterfacescenics_cate.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<ScenicsCateBean> response) { // 失败时处理
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(req);
    }
    /**
     * Receives the coordinate list from getDestinationList. It must be set before that call.
     */
    public interface IDestinationList{
        public void onSuccess(List<ScenicCoordinateBean> list);
    }

    /**
     * Receives both the country used for the request and the list, whether they came from the
     * network or from the cache.
     */
    public interface IGetScenicListData{
        public void onSuccess(SingleCountryBean tempCountry, SenicListBean data);
    }
    public interface ManagerInterfacescenics_cate{
        public void onSuccess(ScenicsCateBean data);
    }
}
