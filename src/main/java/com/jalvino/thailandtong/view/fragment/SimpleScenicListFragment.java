/*
 * Lists the user's scenic orders with pull-to-refresh and page-by-page loading, plus a button that
 * opens DownloadActivity and an empty-state layout. initView wires the views, creates the
 * OrderManager, installs its success callback and requests the first page. onRefresh resets the
 * page counter to 1 and asks again. onLoadMore asks for the next page unless the manager is
 * loading or the counter is -1. Each reply is appended to beans, after clearing them when a pull
 * refresh was running, and then the list or the empty view is shown.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.adapter.SimpleScenicAdapter;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleScenicListFragment extends BaseFragment  implements XListView.IXListViewListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_simple_scenic, null);

        initView(view);

        return view;
    }
    private LinearLayout nl_nothing;
    private XListView pListView;
    SimpleScenicAdapter adapter;
    /**
     * Rows handed to the adapter; the callback adds to this list and then calls
     * notifyDataSetChanged.
     */
    ArrayList<OrderBean> beans = new ArrayList<>();
    TextView tv_down_scenic;
    private OrderManager orderManager;
    private void initView(final View mView) {

        tv_down_scenic = (TextView) mView.findViewById(R.id.tv_down_scenic);
        tv_down_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadActivity.open(getActivity(),0);
            }
        });

        nl_nothing = (LinearLayout) mView.findViewById(R.id.rl_nothing);

        pListView = (XListView) mView.findViewById(R.id.xlistview);
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnableNew(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        beans.clear();
        adapter = new SimpleScenicAdapter(getActivity(), beans);
        pListView.setAdapter(adapter);



        orderManager  = new OrderManager(getActivity());
        orderManager.setListener(new OrderManager.Listener() {
            @Override
            public void onSuccess(OrderListBean response) {
                // onRefresh reset the counter to 1 before a pull refresh, so the old rows are
                // cleared and this reply replaces them; a load-more reply is appended instead.
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                    if (beans != null) {
                        beans.clear();
                    }
                }

                // The paging check, the item append and the visibility switch each sit in their
                // own try, so a failure reading pagination still lets the items and the visibility
                // update go through.
                try {
                    pListView.noMoreData(false, true);
                    // Example: total_pages 2 and a counter of 3 gives 3 >= 3, so paging ends. A
                    // null response also ends it, without getResult being called.
                    if (response == null || orderManager.getPage_fromme() >= response.getResult().getPagination().getTotal_pages() + 1) {
                        // Only a counter of 2, meaning one page was read, passes false as the
                        // second flag.
                        if (orderManager.getPage_fromme() - 1 == 1) {
                            pListView.noMoreData(true, false);
                        } else {
                            pListView.noMoreData(true, true);
                        }
                        XLog.i("ycc", "Gjoaoglwaaa==111");
                        // -1 makes onLoadMore return early until onRefresh resets the counter to
                        // 1.
                        orderManager.setPage_fromme(-1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (response != null) {
                    try {
                        List<OrderBean> responses = response.getResult().getOrder();

                        beans.addAll(responses);

                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    if (beans != null && beans.size() > 0) {
                        pListView.setVisibility(View.VISIBLE);
                        nl_nothing.setVisibility(View.GONE);
                    }else{
                        pListView.setVisibility(View.GONE);
                        nl_nothing.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        orderManager.getOrder("1");
    }



    @Override
    public void onRefresh() {
        orderManager.setPage_fromme(1);
        pListView.noMoreData(false, false);
        orderManager.getOrder("1");
    }

    @Override
    public void onLoadMore() {

        if(orderManager.isLoading() || orderManager.getPage_fromme() == -1){
            return;
        }
        orderManager.getOrder("1");
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }
}
