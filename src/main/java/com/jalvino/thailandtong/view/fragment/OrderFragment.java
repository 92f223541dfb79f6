/*
 * Shows a paged list of the user's orders in a pull-to-refresh XListView and fetches pages from
 * the order API with the access token and the order type set through setOrderType. onCreateView
 * fills the list with three marker rows and starts the first load. Each successful response
 * appends its orders to the shared scenics bean, which the adapter renders, and advances
 * page_fromme. onRefresh resets the page to 1, and the next success clears the rows before adding
 * page one. onLoadMore only fetches while no request is running and more pages remain.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.model.bean.request.MyOrderRequest;
import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.view.adapter.OrderBaseAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private XListView pListView;
    protected OrderBaseAdapter adapter = null;
    private Activity activity;
    /**
     * Backing data for the adapter. Rows are always added to or cleared from this same bean, so
     * the adapter keeps seeing them.
     */
    private OrderListBean scenics = new OrderListBean();
    /**
     * Set from the start of loadData until onSuccess or onFailure runs. onLoadMore skips while it
     * is set, so scrolling cannot start a second page request while one is in flight.
     */
    private boolean isLoading = false;
    LinearLayout nl_nothing;


    /**
     * Next page to request, starting at 1. onSuccess increments it and sets it to -1 once the last
     * page is in, which stops onLoadMore.
     */
    private int page_fromme = 1;
    private boolean isRefresh;
    private int page_size = 20;

    private String orderType;

    /**
     * Must be called before the fragment's view is created, because onCreateView reads it for the
     * adapter and loadData sends it with every request.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        registerEventBus();
        XLog.i("dev_a", "gaaojoaoodgoqvvv==111");
    }

    @Override
    public void onResume() {
        XLog.i("dev_a", "gaaojoaoodgoqvvv==222");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus stops delivering OrderEvent to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        adapter = null;
        // The dismiss is wrapped so that a failure there still lets super.onDestroy run.
        try {
            LoadingDialog.DDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void onEventMainThread(OrderEvent orderEvent) {
        reLoadData();
    }

    /**
     * Checks first because greenrobot EventBus throws when the same subscriber is registered
     * twice.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.i("dev_a", "gaaojoaoodgoqvvv==333");
        View rootView = inflater.inflate(R.layout.fragment_order, null);
        nl_nothing = (LinearLayout) rootView.findViewById(R.id.rl_nothing);
        pListView = (XListView) rootView.findViewById(R.id.list_view);
        pListView.setPullRefreshEnable(true);//允许下拉刷新
        pListView.setAutoLoadEnableNew(true);
        pListView.setPullLoadEnable(true);//允许上拉加载更多
        pListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        pListView.setXListViewListener(this);

        pListView.setDividerHeight(0);
        pListView.setHeaderDividersEnabled(false);
        pListView.setFooterDividersEnabled(false);
        pListView.setOnItemClickListener(this);


        adapter = new OrderBaseAdapter(getActivity(), scenics);
        // Only order type "1" turns on the adapter's go-to-download option.
        if("1".equals(orderType)){
            adapter.setShowGotoDownload(true);
        }
        pListView.setAdapter(adapter);
        // The marker rows are added before the first request, so the list shows rows until the
        // response replaces them.
        addTestData();

        loadData();
        return rootView;
    }

    /**
     * Adds three OrderBean rows whose id is -2. onSuccess checks the first row for that id and
     * clears them all. Any failure, such as a missing result object, is only logged.
     */
    private void addTestData() {
        try {
            List<OrderBean> tests = new ArrayList<OrderBean>();
            for (int i = 0; i < 3; i++) {
                OrderBean orders = new OrderBean();
                orders.setId(-2);//代表测试的
                tests.add(orders);
            }
            scenics.getResult().getOrder().addAll(tests);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        XLog.i("dev_a", "gaowofffffla==refresh111");
        // Shows the loading dialog, which onSuccess or onFailure dismisses. Page 1 and
        // noMoreData(false, false) reset paging, so load-more works again after the list had
        // reached its end.
        LoadingDialog.DShow(getActivity());
        page_fromme = 1;
        pListView.noMoreData(false, false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // page_fromme is -1 after the last page, so nothing is fetched past it.
        if (!isLoading && page_fromme != -1)
            loadData();
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    public void loadData() {
        isLoading = true;
        String token = EncryptionManager.getAccessToken();
        XLog.i("dev_a", "order-token===" + token);

        String url = APIURL.URL_MYORDER();
        // The request carries the current page_fromme, so the page fetched is whatever onRefresh
        // or the previous success left there.
        MyOrderRequest request = new MyOrderRequest(token,orderType,page_fromme, page_size);
        // The empty braces make an anonymous subclass, which records OrderListBean as the generic
        // type argument in the class so it can be read at runtime.
        AbstractRequest<OrderListBean> orderJsonAbsRequest = new JsonAbsRequest<OrderListBean>(url, request) {
        };

        orderJsonAbsRequest.setHttpListener(new HttpListener<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean dataBean, Response<OrderListBean> response) {
                super.onSuccess(dataBean, response);
                // The counter advances as soon as a response arrives, before its error code is
                // checked.
                page_fromme++;
                isLoading = false;
                try {
                    // Removes the marker rows on the first response. When the list is already
                    // empty, get(0) throws and the catch skips this step.
                    if(scenics.getResult().getOrder().get(0).getId() == -2){
                        scenics.getResult().getOrder().clear();
                        pListView.setAdapter(adapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                LoadingDialog.DDismiss();
                // Any error code other than "1" is handed to BaseHttpManager, and no rows are
                // added.
                if (!dataBean.getErrorCode().equals("1")) {
                    BaseHttpManager.dealError(activity, dataBean);
                    return;
                }

                try {
                    // A pull-to-refresh response replaces the list: rows are cleared here, before
                    // this page is appended below.
                    if (pListView.ismPullRefreshing()) {
                        pListView.stopRefresh();
                        scenics.getResult().getOrder().clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pListView.noMoreData(false, true);

                // After the increment, page_fromme is one past the page just loaded. With 3 total
                // pages, the third response makes it 4, and 4 >= 3 + 1 ends paging. With 1 total
                // page, the first response makes it 2, and page_fromme - 1 == 1 takes the
                // noMoreData(true, false) branch.
                if ((dataBean == null || page_fromme >= dataBean.getResult().getPagination().getTotal_pages() + 1)) {
                    if (page_fromme - 1 == 1) {
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    XLog.i("dev_a", "Gjoaoglwaaa==111");
                    // -1 blocks onLoadMore until onRefresh sets the page back to 1.
                    page_fromme = -1;

                }
                if (dataBean != null) {
                    try {
                        List<OrderBean> orders = dataBean.getResult().getOrder();
                        scenics.getResult().getOrder().addAll(orders);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Shows the empty-state layout instead of the list when no rows remain.
                    if(scenics.getResult().getOrder().size() > 0){
                        pListView.setVisibility(View.VISIBLE);
                        nl_nothing.setVisibility(View.GONE);
                    } else {
                        pListView.setVisibility(View.GONE);
                        nl_nothing.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<OrderListBean> response) {
                super.onFailure(e, response);
                // onFailure dismisses the loading dialog and stops the pull-refresh state.
                LoadingDialog.DDismiss();
                try {
                    if (pListView.ismPullRefreshing()) {
                        pListView.stopRefresh();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                BaseHttpManager.dealErrorResponse(activity,response.toString());

                // Clearing isLoading lets a later load-more retry the same page, since page_fromme
                // was not advanced on failure.
                isRefresh = false;
                isLoading = false;
            }
        });
        // Returns at once; the result comes back through the listener above.
        LiteHttpUtils.getInstance().executeAsync(orderJsonAbsRequest);
    }

    public void reLoadData() {

    }
}
