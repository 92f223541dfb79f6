/*
 * Fetches a user's orders and the cities of an order from the server, passes results to the
 * registered listeners, and routes to a screen by order type. When offline, getOrderCity reads
 * from the AcacheManager cache; online, it stores each successful reply under the same
 * page/order/type/city key, so offline reads return what was last fetched. One OrderCityRequest is
 * reused across calls and keeps its page state between them, so paging depends on call order.
 * Listeners must be set before results arrive, because the callbacks call them without a null
 * check.
 */
package com.zennovex.peng.presenter.user.order;

import android.app.Activity;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.model.bean.request.MyOrderRequest;
import com.zennovex.peng.model.bean.request.OrderCityRequest;
import com.zennovex.peng.model.bean.response.OrderCityBean;
import com.zennovex.peng.model.bean.response.OrderListBean;
import com.zennovex.peng.presenter.base.AcacheManager;
import com.zennovex.peng.view.activity.scenic.ScenicStategyActiviy;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.view.activity.user.order.OrderCityActivity;

public class OrderManager {

    private AcacheManager acacheManager;
    /**
     * Shared by every getOrderCity call so its page state persists. Page 1 resets it, and any
     * other page value calls setPagePlus on the stored state instead of using the argument.
     */
    private OrderCityRequest orderCityRequest;

    private Activity activity;

    private Listener listener;
    private OrderCityListener orderCityListener;

    public OrderManager(Activity activity) {
        this.activity = activity;
        acacheManager = new AcacheManager(activity);
        orderCityRequest = new OrderCityRequest();
    }

    public interface Listener{
        void onSuccess(OrderListBean orderListBean);
    }

    public interface OrderCityListener{
        void onSuccess(OrderCityBean orderCityBean);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOrderCityListener(OrderCityListener orderCityListener) {
        this.orderCityListener = orderCityListener;
    }

    /**
     * Numeric and word codes both work: "3" or "package" opens the city list for orderId, "2" or
     * "country" opens the strategy screen for countryId, and anything else opens scenic detail for
     * scenicId. A null orderType throws on equals.
     */
    public static void openByOrderType(Activity activity, String orderType, String orderId, int countryId, int scenicId){
        if (orderType.equals("3") || orderType.equals("package")){
            OrderCityActivity.open(activity, orderId);
        } else if (orderType.equals("2") || orderType.equals("country")){
            ScenicStategyActiviy.open(activity, countryId, 0, "", "");
        } else {
            // An existing detail screen is finished before the new one opens, so it does not stay
            // beneath it.
            if (activity instanceof ScenicDetailActivity) {
                activity.finish();
            }
            ScenicDetailActivity.open(activity, scenicId, 0, false);
        }
    }

    /**
     * Requests orders of the given type with the stored access token and the fixed arguments 1 and
     * 300. Results go only to listener, and failures get just the base listener handling.
     */
    public void getOrder(String orderType){

        XLog.i("ycc", "Gajowoglaladddddd");

        String mUrl2 = APIURL.URL_MYORDER();
        MyOrderRequest bean2 = new MyOrderRequest(EncryptionManager.getAccessToken(), orderType, 1, 300);
        JsonAbsRequest<OrderListBean> request2 = new JsonAbsRequest<OrderListBean>(mUrl2, bean2){};
        request2.setHttpListener(new HttpListener<OrderListBean>() {

            @Override
            public void onSuccess(OrderListBean orderListBean, Response<OrderListBean> response) {
                listener.onSuccess(orderListBean);
            }

            @Override
            public void onFailure(HttpException e, Response<OrderListBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request2);
    }

    public void getOrderCity(final int page, final String orderId, final String type, final String cityId){
        if (!NetUtils.isConnected(activity)) {
            // Offline results come from the cache and are delivered synchronously, before this
            // method returns.
            OrderCityBean orderCityBean = acacheManager.getOrderCity(page, orderId, type, cityId);
            orderCityListener.onSuccess(orderCityBean);
        } else {
            String mUrl2 = APIURL.URL_ORDER_CITY();

            orderCityRequest.setOrder_id(orderId);
            orderCityRequest.setType(type);
            orderCityRequest.setCity_id(cityId);
            // Example: successive calls with page 1, 2 and 3 do setPage(1) and then setPagePlus
            // twice. The page argument itself only tells a first page from later ones and keys the
            // cache.
            if (page == 1){
                orderCityRequest.setPage(1);
            } else {
                orderCityRequest.setPagePlus();
            }

            JsonAbsRequest<OrderCityBean> request = new JsonAbsRequest<OrderCityBean>(mUrl2, orderCityRequest){};
            request.setHttpListener(new HttpListener<OrderCityBean>() {

                @Override
                public void onSuccess(OrderCityBean orderCityBean, Response<OrderCityBean> response) {
                    // The cache key uses the caller's page argument, not the request's internal
                    // page state, and is the same key the offline branch reads.
                    acacheManager.setOrderCity(page, orderId, type, cityId, orderCityBean);
                    orderCityListener.onSuccess(orderCityBean);
                }

                @Override
                public void onFailure(HttpException e, Response<OrderCityBean> response) {
                    super.onFailure(e, response);
                }
            });

            XLog.i("ycc", "gaooabgookyoe==111=="+ new Gson().toJson(orderCityRequest));
            LiteHttpUtils.getInstance().executeAsync(request);
        }

    }

}
