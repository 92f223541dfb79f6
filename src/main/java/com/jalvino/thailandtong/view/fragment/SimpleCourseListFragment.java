/*
 * Shows a pull-to-refresh, page-by-page list of course orders, with an empty-state layout when
 * there are none. initView wires the list view, creates the CourseManager, registers its success
 * callback and requests the first page. Refresh resets the manager's page counter before asking
 * again. Load-more asks for the next page unless a load is running or the counter holds -1. Each
 * reply is appended to beans, which are cleared first if a pull refresh was running, and then
 * either the list or the empty view is shown.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.model.bean.response.CourseOrderBean;
import com.jalvino.thailandtong.model.bean.response.CourseOrderResponse;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.adapter.SimpleCourseAdapter;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleCourseListFragment extends BaseFragment   implements XListView.IXListViewListener {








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

        View view = inflater.inflate(R.layout.fragment_simple_course_list, null);

        initView(view);

        return view;
    }

    private LinearLayout nl_nothing;
    private XListView pListView;
    SimpleCourseAdapter adapter;
    /**
     * Rows handed to the adapter; the callback adds to this list and then calls
     * notifyDataSetChanged.
     */
    ArrayList<CourseOrderBean> beans = new ArrayList<>();
    CourseManager manager;
    private void initView(final View mView) {
        nl_nothing = (LinearLayout) mView.findViewById(R.id.rl_nothing);

        pListView = (XListView) mView.findViewById(R.id.xlistview);
        pListView.getmFooterView();
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnableNew(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        beans.clear();
        adapter = new SimpleCourseAdapter(getActivity(), beans);
        pListView.setAdapter(adapter);



        manager  = new CourseManager(getActivity());
        manager.setiCourseOrder(new CourseManager.ICourseOrder() {
            @Override
            public void onSuccess(CourseOrderResponse response) {
                LoadingDialog.DDismiss();
                // clearData reset the counter to 1 before a pull refresh, so the old rows are
                // dropped here and this reply replaces them, while a load-more reply is appended.
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                    if (beans != null) {
                        beans.clear();
                    }
                }
                pListView.noMoreData(false, true);
                try {
                    // Example: total_pages 3 and a counter of 4 gives 4 >= 4, so the list is
                    // marked exhausted. A null response takes this branch too, and the || keeps
                    // getResult from being called on it. Any exception in this chain skips every
                    // step below, including the visibility switch.
                    if (response == null || manager.getPage_fromme() >= response.getResult().getPagination().getTotal_pages() + 1) {
                        // Only a counter of 2, meaning a single page was read, passes false as the
                        // second flag; any other value passes true.
                        if (manager.getPage_fromme() - 1 == 1) {
                            pListView.noMoreData(true, false);
                        } else {
                            pListView.noMoreData(true, true);
                        }
                        // -1 is the value onLoadMore checks to refuse further requests until
                        // clearData sets the counter back to 1.
                        manager.setPage_fromme(-1);
                    }

                    if (response != null) {
                        try {
                            List<CourseOrderBean> responses = response.getResult().getItems();

                            // If reading the items throws, beans stay as they were and control
                            // still reaches the visibility switch.
                            beans.addAll(responses);

                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }

                    if (beans != null && beans.size() > 0) {
                        pListView.setVisibility(View.VISIBLE);
                        nl_nothing.setVisibility(View.GONE);
                    }else{
                        pListView.setVisibility(View.GONE);
                        nl_nothing.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        manager.getCourseOrderList("1");
    }

    private void clearData() {
        manager.setPage_fromme(1);
        pListView.noMoreData(false, false);
    }

    @Override
    public void onRefresh() {
        clearData();
        manager.getCourseOrderList("1");
    }

    @Override
    public void onLoadMore() {
        if(manager.isLoading() || manager.getPage_fromme() == -1){
            return;
        }
        manager.getCourseOrderList("1");
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }
}
