/*
 * Loads the user's order list page by page and the orders for a city, and routes an order to the
 * matching detail screen. getOrder posts the access token, status and current page to the order
 * endpoint asynchronously. On success it advances the page counter, clears the loading flag and
 * passes the result to the Listener. getOrderCity reuses one request object whose page it resets
 * or advances, and caches each successful response. When there is no network, getOrderCity answers
 * from that cache instead. Callers must set the matching listener before either fetch, because
 * results are passed to it without a null check.
 */
package com.jalvino.thailandtong.presenter.user.order;

import android.app.Activity;

import com.jalvino.thailandtong.model.bean.request.MyOrderRequest;
import com.jalvino.thailandtong.model.bean.request.OrderCityRequest;
import com.jalvino.thailandtong.model.bean.response.OrderCityBean;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.presenter.base.AcacheManager;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderCityActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;

public class OrderManager {

    /**
     * Next page to request. It starts at 1, goes up after each successful getOrder, and can be
     * reset through setPage_fromme, for example before reloading from the top.
     */
    private int page_fromme = 1;
    private int page_size = 20;
    /**
     * True from the start of getOrder until its response or failure arrives; callers read it
     * through isLoading.
     */
    private boolean loading = false;
    private Activity activity;
    private Listener listener;
    private AcacheManager acacheManager;
    private OrderCityListener orderCityListener;
    /**
     * Kept across calls so its page counter persists between getOrderCity requests.
     */
    private OrderCityRequest orderCityRequest;

    public OrderManager(Activity activity) {
        this.activity = activity;
        acacheManager = new AcacheManager(activity);
        orderCityRequest = new OrderCityRequest();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOrderCityListener(OrderCityListener listener) {
        this.orderCityListener = listener;
    }


    /**
     * 根据不同类型跳土到详情
     */
    public static void openByOrderType(Activity activity, String orderType, String placeType, int typeId, int id, String order_id, String spot_type, int scenic_type, String name) {
        // The order type may arrive as a numeric code or a word; "3" or "package" opens the city
        // order list for placeType and name.
        if (orderType.equals("3") || orderType.equals("package")) {
            OrderCityActivity.open(activity, placeType, name);
        }  else if (orderType.equals("2") || orderType.equals("country")) {
            // Country orders open the strategy screen for typeId, with the remaining arguments
            // fixed at 0 and empty strings.
            ScenicStategyActiviy.open(activity, typeId, 0, "" ,"");
        }  else {
            // If the current screen is a detail screen, it is finished so the new detail screen
            // replaces it rather than stacking on top.
            if (activity instanceof ScenicDetailActivity) activity.finish();
            if (activity instanceof SpotDetailActivity) activity.finish();
            if (activity instanceof MuseumDetailActivity) activity.finish();
            // A spot_type of "1" chooses scenic detail for scenic_type 1 or 2, and spot detail
            // otherwise. Failing that, order_id "1" opens museum detail, and anything else falls
            // back to scenic detail. For example, spot_type null with order_id "1" opens the
            // museum screen.
            if (spot_type != null && spot_type.equals("1")) {
                if (scenic_type == 1 || scenic_type == 2) {
                    ScenicDetailActivity.open(activity, id, 0, false);
                } else {
                    SpotDetailActivity.open(activity, id + "", false);
                }
            } else  if (order_id != null && order_id.equals("1")) {
                MuseumDetailActivity.open(activity, id + "", false);
            } else {
                ScenicDetailActivity.open(activity, id, 0, false);
            }
        }

    }


    public void getOrder(String status) {
        XLog.i("ycc","Gajowoglaladddddd");
        // Set before the request is queued so isLoading reports true while the request is in
        // flight.
        loading = true;
        String url = APIURL.URL_MYORDER();
        MyOrderRequest request = new MyOrderRequest(EncryptionManager.getAccessToken(), status, page_fromme, page_size);
        AbstractRequest<OrderListBean> abstractRequest = new JsonAbsRequest<OrderListBean>(url, request) {
        };
        abstractRequest.setHttpListener(new HttpListener<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data, Response<OrderListBean> response) {
                // The page advances only on success, so after a failure the next call asks for the
                // same page again.
                page_fromme++;
                loading = false;
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<OrderListBean> response) {
                // On failure only the loading flag is cleared; any further handling is left to the
                // base HttpListener.
                loading = false;
                super.onFailure(e, response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }


    /**
     * 获取当前城市下的订单列表
     */
    public void getOrderCity(final int p, final String orderId, final String status, final String cityId) {
        OrderCityBean data = null;
        // When offline, the cache entry keyed by the same four arguments is returned and no
        // request is sent.
        if (!NetUtils.isConnected()) {
            data = acacheManager.getOrderCity(p, orderId, status, cityId);
            orderCityListener.onSuccess(data);
            return;
        }
        String url = APIURL.URL_ORDER_CITY();
        orderCityRequest.setOrder_id(orderId);
        orderCityRequest.setType(status);
        orderCityRequest.setCity_id(cityId);
        // p only separates the first page from later ones. p == 1 resets the page to 1, and any
        // other value adds one to the stored page. So p = 3 right after page 1 requests page 2,
        // not page 3.
        if (p == 1) {
            orderCityRequest.setPage(1);
        } else {
            orderCityRequest.setPagePlus();
        }

        AbstractRequest<OrderCityBean> abstractRequest = new JsonAbsRequest<OrderCityBean>(url, orderCityRequest) {
        };
        abstractRequest.setHttpListener(new HttpListener<OrderCityBean>() {
            @Override
            public void onSuccess(OrderCityBean data, Response<OrderCityBean> response) {
                // Each successful response is stored under this call's arguments, which is what
                // the offline branch reads back.
                acacheManager.setOrderCity(p, orderId, status, cityId, data);
                orderCityListener.onSuccess(data);
            }

            @Override
            public void onFailure(HttpException e, Response<OrderCityBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(abstractRequest);
    }

    public interface Listener {
        void onSuccess(OrderListBean orderBean);
    }

    public interface OrderCityListener {
        void onSuccess(OrderCityBean orderBean);
    }

    public int getPage_fromme() {
        return page_fromme;
    }

    public void setPage_fromme(int page_fromme) {
        this.page_fromme = page_fromme;
    }

    public boolean isLoading() {
        return loading;
    }
}
