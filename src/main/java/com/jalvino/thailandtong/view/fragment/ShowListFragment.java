/*
 * Shows the user's collected shows as a list fetched page by page through MyCollectManager.
 * onCreate registers the list callback. That callback adds each page to beans, detects the last
 * page and switches between the list and the empty view. Unless isSetCourseList is set,
 * onCreateView starts a fetch from page 1; when it is set, it only shows what beans already holds.
 * onLoadMore asks for another fetch while the manager is idle and its page is not the -1 end
 * marker.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.model.bean.response.CollectShowListResponse;
import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.jalvino.thailandtong.presenter.user.MyCollectManager;
import com.jalvino.thailandtong.view.adapter.ShowCollectListAdapter;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ShowListFragment extends BaseFragment implements XListView.IXListViewListener{
    List<ShowBean> beans = new ArrayList<>();
    ShowCollectListAdapter adapter;
    MyCollectManager myCollectManager;
    private XListView pListView;
    private LinearLayout ll_nothing;
    /**
     * When true, nothing is fetched and the list shows beans as already filled.
     */
    boolean isSetCourseList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myCollectManager = new MyCollectManager(getActivity());
        myCollectManager.setiCollectShowList(new MyCollectManager.ICollectShowList() {
            @Override
            public void onSuccess(CollectShowListResponse collectShowListResponse) {
                Boolean flag = false;
                // A finished pull-refresh drops the old items, so the new first page replaces
                // them.
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                    if(beans!=null)
                    beans.clear();
                }
                pListView.noMoreData(false, true);
                int total = 0;
                try {
                    // If the result or pagination is missing, total stays 0, so any page of 1 or
                    // more counts as past the end.
                    total = collectShowListResponse.getResult().getPagination().getTotal_pages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // no response or past the last page: stop further loading
                if (collectShowListResponse == null || myCollectManager.getPage_fromme() >= total + 1) {
                    // Example: total 1 with page 2 takes the first branch, and total 3 with page 4
                    // takes the second. flag is false here, so both calls pass true first. Setting
                    // the page to -1 afterwards blocks onLoadMore.
                    if (myCollectManager.getPage_fromme() - 1 == 1) {
                        pListView.noMoreData(!flag, false);
                    } else {
                        pListView.noMoreData(!flag, true);
                    }
                    myCollectManager.setPage_fromme(-1);
                }
                if(collectShowListResponse!=null){
                    List<ShowBean> showbean= null;
                    try {
                        showbean = collectShowListResponse.getResult().getData();
                        if(showbean!=null&&showbean.size()>0){
                            // New items are added at the end. An empty or missing page adds
                            // nothing and leaves the adapter untouched.
                            beans.addAll(showbean);
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // This runs after every response, so the empty view appears whenever beans holds
                // no shows.
                if(beans!=null&&beans.size()>0){
                    ll_nothing.setVisibility(View.GONE);
                    pListView.setVisibility(View.VISIBLE);
                }else{
                    ll_nothing.setVisibility(View.VISIBLE);
                    pListView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_list, null);
        ll_nothing = (LinearLayout) view.findViewById(R.id.rl_nothing);
        pListView = (XListView) view.findViewById(R.id.xlistview);
        View mFooterView = pListView.getmFooterView();
        if(isSetCourseList){
            pListView.setPullRefreshEnable(false);
        }else{
            pListView.setPullRefreshEnable(false);
        }

        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnableNew(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        // The adapter is given beans itself. This class only clears beans and adds to it, and
        // never assigns it a new list.
        adapter = new ShowCollectListAdapter(getActivity(),beans);
        pListView.setAdapter(adapter);
        if(!isSetCourseList) {
            myCollectManager.setPage_fromme(1);
            beans.clear();
            myCollectManager.getShowCollectList();
        }else{
            pListView.noMoreData(false,false);
            if(beans!=null&&beans.size()>0){
                ll_nothing.setVisibility(View.GONE);
                pListView.setVisibility(View.VISIBLE);
            }else{
                ll_nothing.setVisibility(View.VISIBLE);
                pListView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onRefresh() {
        if(!isSetCourseList) {
            myCollectManager.setPage_fromme(1);
            beans.clear();
            // Resets to page 1 and clears the list before fetching, the same as the first load in
            // onCreateView.
            pListView.noMoreData(false, false);
            myCollectManager.getShowCollectList();
        }
    }

    @Override
    public void onLoadMore() {
        if(!isSetCourseList) {
            // Skips while a fetch is running, so the same page is not requested twice, and stops
            // once the callback has set the page to -1.
            if (!myCollectManager.isLoading() && myCollectManager.getPage_fromme() != -1) {
                myCollectManager.getShowCollectList();
            }
        }
    }

    @Override
    public void onNoMore() {

    }

    @Override
    public void notifyAdapter() {

    }
}
