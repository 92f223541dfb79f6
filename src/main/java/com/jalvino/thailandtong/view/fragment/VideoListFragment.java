/*
 * Shows the user's collected videos as a paged list that loads more on scroll and opens
 * VideoDetailActivity on a tap when the network is up. onCreate creates the MyCollectManager and
 * installs its success callback. initView, run from onCreateView, wires the list and, while
 * isSetCourseList is false, resets the page counter to 1 and requests the first page. The callback
 * uses views assigned in initView, so a reply has to arrive after onCreateView. Load-more requests
 * the next page until the counter is -1, and onRefresh restarts from page 1 after clearing the
 * rows.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalvino.thailandtong.model.bean.response.CollectVideoListResponse;
import com.jalvino.thailandtong.presenter.user.MyCollectManager;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.fmmodule.view.activity.VideoDetailActivity;
import com.bratetra.fmmodule.view.adapter.VideoListAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements XListView.IXListViewListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView runs, because initView already calls into the manager.
        myCollectManager  = new MyCollectManager(getActivity());
        myCollectManager.setiCollectVideoList(new MyCollectManager.ICollectVideoList() {
            @Override
            public void onSuccess(CollectVideoListResponse response) {

                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                    if (beans != null) {
                        beans.clear();
                    }
                }
                pListView.noMoreData(false, true);
                // Stays 0 when the response or its pagination cannot be read; then any counter of
                // 1 or more satisfies the check below and paging ends.
                int total_pages = 0;
                try {
                    total_pages = response.getResult().getPagination().getTotal_pages();
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (response == null || myCollectManager.getPage_fromme() >= total_pages + 1) {
                    // Example: total_pages 1 and a counter of 2 gives 2 >= 2, and 2 - 1 == 1, so
                    // noMoreData gets false as its second flag; other counters get true.
                    if (myCollectManager.getPage_fromme() - 1 == 1) {
                        pListView.noMoreData(true, false);
                    } else {
                        pListView.noMoreData(true, true);
                    }
                    // -1 makes onLoadMore return early until onRefresh or initView resets the
                    // counter to 1.
                    myCollectManager.setPage_fromme(-1);
                }

                if (response != null) {
                    try {
                        List<FmAudioItemBean> responses = response.getResult().getData();
                        // A null or empty page adds nothing and skips notifyDataSetChanged.
                        if (responses != null && responses.size() > 0){
                            beans.addAll(responses);
                            adapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (beans != null && beans.size() > 0) {
                    ll_nothing.setVisibility(View.GONE);
                    pListView.setVisibility(View.VISIBLE);
                } else {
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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_list, null);

        initView(view);


        return view;
    }

    private LinearLayout ll_nothing;
    private XListView pListView;
    VideoListAdapter adapter;
    List<FmAudioItemBean> beans = new ArrayList<>();
    /**
     * Starts false. When true, initView skips the request and only shows the list or the empty
     * view for whatever beans hold, and onRefresh and onLoadMore do nothing.
     */
    boolean isSetCourseList = false;
    private void initView(final View mView) {

        ll_nothing = (LinearLayout) mView.findViewById(R.id.rl_nothing);

        pListView = (XListView) mView.findViewById(R.id.xlistview);
        pListView.getmFooterView();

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
        adapter = new VideoListAdapter(getActivity(), beans);
        pListView.setAdapter(adapter);

        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Without a network the tap only shows a toast and opens nothing.
                if (!NetUtils.isConnected()){
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_unusable),Toast.LENGTH_SHORT).show();
                    return;
                }
                // position 0 is the list header
                int index = position-1;
                // An index outside beans throws inside the try and is only logged.
                try {
                    VideoDetailActivity.open(getActivity(), beans.get(index).getId());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        if(!isSetCourseList){
            myCollectManager.setPage_fromme(1);
            beans.clear();
            myCollectManager.getVideoCollectList();
        }else{
            pListView.noMoreData(false, false);
            if (beans != null && beans.size() > 0) {
                ll_nothing.setVisibility(View.GONE);
                pListView.setVisibility(View.VISIBLE);
            } else {
                ll_nothing.setVisibility(View.VISIBLE);
                pListView.setVisibility(View.GONE);
            }
        }




    }

    MyCollectManager myCollectManager;
    @Override
    public void onRefresh() {
        if(!isSetCourseList){
            myCollectManager.setPage_fromme(1);
            // Rows are cleared before the request, so the callback only appends the new first
            // page.
            beans.clear(); pListView.noMoreData(false, false);
            myCollectManager.getVideoCollectList();
        }
    }

    @Override
    public void onLoadMore() {
        // isLoading stops a second request while one is in flight, and -1 marks that the last page
        // was read.
        if(isSetCourseList || myCollectManager.isLoading() || myCollectManager.getPage_fromme() == -1){
            return;
        }
        myCollectManager.getVideoCollectList();
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }

}
