/*
 * Video page: a paged XListView of FmAudioItemBean items loaded through VideoManager and shown by
 * AdapterVideoList over the shared beans list. The manager keeps the page counter
 * (getPage_fromme); refresh sets it to 1, and -1 means there are no more pages. Each onSuccess
 * drops the old items if a pull-to-refresh is in progress, updates the footer, then appends the
 * new items. Tapping an item opens VideoDetailActivity, and this fragment does not use EventBus.
 */
package com.bratetra.fmmodule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioListResponse;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.presenter.VideoManager;
import com.bratetra.fmmodule.view.activity.VideoDetailActivity;
import com.bratetra.fmmodule.view.adapter.AdapterVideoList;

import java.util.ArrayList;
import java.util.List;

public class FmVideoFragment extends BaseFragment implements XListView.IXListViewListener {

    AdapterVideoList adapterVideoList;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    ArrayList<FmAudioItemBean> beans = new ArrayList<>();
    private XListView pListView;


    VideoManager manager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fm_video, container, false);
        pListView = (XListView) view.findViewById(R.id.xlistview);
        pListView.getmFooterView();
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnableNew(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        adapterVideoList = new AdapterVideoList(getActivity(), beans);
        pListView.setAdapter(adapterVideoList);
        pListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With no network the tap only shows a toast and opens nothing.
                if (!NetUtils.isConnected()) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_unusable), Toast.LENGTH_SHORT).show();
                    return;
                }
                // position 0 is the list header
                if (position - 1 >= 0 && beans.size() > position - 1) {
                    FmAudioItemBean bean = beans.get(position - 1);
                    VideoDetailActivity.open(getActivity(), bean.getId());
                }
            }
        });
        manager = new VideoManager(getActivity());
        manager.setiVideoList(new VideoManager.IVideoList() {
            @Override
            public void onSuccess(FmAudioListResponse response) {
                Boolean mHasData = true;
                // A load started by a pull-to-refresh first drops the old items, so the list
                // starts over from the first page instead of adding to the stale one.
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                    if(beans!=null){
                        beans.clear();
                        adapterVideoList.notifyDataSetChanged();
                    }

                }
                // Resets the footer before the end-of-data check below, which may set it again.
                pListView.noMoreData(false,true);

                // The null test comes first, so a null response never reaches getResult(). For
                // example, with total_pages 3 and a counter of 4, 4 >= 4 ends paging. With
                // total_pages 1 and a counter of 2, counter - 1 == 1 picks noMoreData(true,
                // false).
                if (response == null || manager.getPage_fromme() >= response.getResult().getPagination().getTotal_pages() + 1) {
                    if (manager.getPage_fromme() - 1 == 1) {
                        pListView.noMoreData(mHasData, false);

                    } else {
                        pListView.noMoreData(mHasData, true);

                    }
                    XLog.i("ycc", "Gjoaoglwaaa==111");
                    // -1 blocks onLoadMore from fetching again until clearData sets the counter
                    // back to 1.
                    manager.setPage_fromme(-1);
                }

                if (response != null) {
                    try {
                        // Any exception while reading the items is dropped, so the list stays as
                        // it was.
                        List<FmAudioItemBean> datas = response.getResult().getItems();
                        beans.addAll(datas);
                        adapterVideoList.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Requests the first page as soon as the view is built.
        manager.getVideoList();
        return view;
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onRefresh() {
        // Only the counter and footer are reset here; beans is cleared in onSuccess when the
        // refreshed page arrives, so the old items stay visible until then.
        clearData();
        manager.getVideoList();
    }

    private void clearData() {
        manager.setPage_fromme(1);
        pListView.noMoreData(false,false);

    }

    @Override
    public void onLoadMore() {
        // Skips the fetch while one is in progress or after paging has ended (counter -1), so
        // repeated load-more triggers do not request the same page twice.
        if (!manager.isLoading() && manager.getPage_fromme() != -1) {
            manager.getVideoList();
        }
    }

    @Override
    public void onNoMore() {

    }
}
