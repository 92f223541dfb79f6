/*
 * Shows a paged list of collected scenic entries for the "type" taken from the fragment arguments.
 * onCreate reads the arguments and builds a MyCollectManager with its result callback.
 * onCreateView builds the list, resets paging to page 1 and requests the first page. Further pages
 * are requested when the list scrolls to its end, and each response is appended to the "beans"
 * list, which also backs the adapter. A page counter of -1 in the manager marks that no pages
 * remain.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.model.bean.CollectScenicBean;
import com.jalvino.thailandtong.model.bean.response.CollectScenicListResponse;
import com.jalvino.thailandtong.presenter.user.MyCollectManager;
import com.jalvino.thailandtong.view.adapter.ScenicCollectAdapter;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.view.widget.xrecyclerview.XRecyclerView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectScenicListFragment extends BaseFragment {

    XRecyclerView rv_list;
    ScenicCollectAdapter adapter;
    MyCollectManager myCollectManager;
    /**
     * Held by the fragment and given to the adapter when the view is built. Responses append to it
     * and then notify the adapter, so it keeps every page loaded since the last reset.
     */
    List<CollectScenicBean> beans = new ArrayList<>();
    private LinearLayout ll_nothing;

    /**
     * List kind read from the "type" argument. It stays 0 when no arguments are set and is passed
     * unchanged to every list request.
     */
    int type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        // The manager and its callback must exist before onCreateView, which resets its page and
        // sends the first request.
        initListener();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scenic_collect, null);
        ll_nothing = (LinearLayout)view.findViewById(R.id.rl_nothing);
        initRecyclerView(view);
        // Each time the view is rebuilt, paging starts again at page 1. The "beans" list is
        // cleared first so earlier pages are not shown twice.
        beans.clear();
        myCollectManager.setPage_fromme(1);
        myCollectManager.getScenicMuseumCollectList(type);
        return view;
    }



    private void initRecyclerView(View view) {
        rv_list = (XRecyclerView) view.findViewById(R.id.rv_course_comment);
        adapter = new ScenicCollectAdapter(getActivity(), beans);
        rv_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);
        // Pull-to-refresh is off, which is why onRefresh below is empty; only loading more at the
        // bottom is used.
        rv_list.setPullRefreshEnabled(false);
        rv_list.setLoadingMoreEnabled(true);
        rv_list.setLoadingMoreProgressStyle(25);
        rv_list.getDefaultFootView().setNoMoreHint("没有更多数据");
        rv_list.getDefaultFootView().setPadding(0, 30, 0, 0);
        rv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Skips the request while one is in flight, so a fast scroll does not fetch the
                // same page twice. It also skips once the page counter is -1 because the last page
                // was reached.
                if (!myCollectManager.isLoading() && myCollectManager.getPage_fromme() != -1)
                    myCollectManager.getScenicMuseumCollectList(type);
            }
        });
    }


    private void initListener() {
        myCollectManager = new MyCollectManager(getActivity());
        myCollectManager.setiCollectScenicList(new MyCollectManager.ICollectScenicList() {
            @Override
            public void onSuccess(CollectScenicListResponse response) {
                // The refresh event is posted on every successful response, before any of its data
                // is checked.
                EventBus.getDefault().post(new MessageEvent(EventIds.App.GJPrefresh));
                // Stays 0 if the response, its result or its pagination is missing, because the
                // exception from the chained getters is caught and printed.
                int total_pages = 0;
                try {
                    total_pages=response.getResult().getPagination().getTotal_pages();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {

                    }
                }
                try {
                    if(total_pages > 1){
                        rv_list.setNoMore(false);
                    }else{
                        rv_list.setNoMore(true);
                    }
                    // Paging continues only while the manager's page counter is at most
                    // total_pages. For example, with 3 pages a counter of 4 fails 4 < 4, so the
                    // footer shows no more and the counter becomes -1. A total of 0 stops paging
                    // at any counter of 1 or above.
                    if (response != null && myCollectManager.getPage_fromme() < total_pages + 1) {

                    } else {
                        rv_list.setNoMore(true);
                        myCollectManager.setPage_fromme(-1);
                    }

                    try {
                        if(response!=null){
                            List<CollectScenicBean> collectNoteBeans = null;
                            try {
                                collectNoteBeans = response.getResult().getData();
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {

                                }
                            }
                            // An empty or missing data list adds nothing and does not refresh the
                            // adapter.
                            if(collectNoteBeans != null && collectNoteBeans.size() > 0){
                                beans.addAll(collectNoteBeans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With nothing collected, the empty view is shown and the footer's children
                    // are removed so no "no more data" hint appears under it.
                    if (beans != null && beans.size() > 0) {
                        ll_nothing.setVisibility(View.GONE);
                        rv_list.setVisibility(View.VISIBLE);
                    }else {
                        ll_nothing.setVisibility(View.VISIBLE);
                        rv_list.getDefaultFootView().removeAllViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
