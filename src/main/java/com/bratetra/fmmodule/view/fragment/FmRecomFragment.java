/*
 * Recommended page: a pull-to-refresh XListView backed by FmMainAdapter, with a loading view that
 * stays up until FmRecommDataOkEvent arrives. A pull calls the adapter's refresh, and the
 * adapter's IRefresh success callback is what closes the refresh header. The fragment is
 * registered on EventBus from onCreate to onDestroy.
 */
package com.bratetra.fmmodule.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmRecommDataOkEvent;
import com.bratetra.fmmodule.view.adapter.FmMainAdapter;
import com.bratetra.fmmodule.view.item.FmMainItem;

import de.greenrobot.event.EventBus;

public class FmRecomFragment extends BaseFragment implements XListView.IXListViewListener {

    private FmMainAdapter fmMainAdapter;

    private XListView pListView;
    LinearLayout layout_loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fm_recom, container, false);
        layout_loading = (LinearLayout) view.findViewById(R.id.layout_loading);
        pListView = (XListView) view.findViewById(R.id.xlistview);
        pListView.setPullRefreshEnable(true);
        // Load-more is turned off, so the only way to reload is a pull-to-refresh, handled by
        // onRefresh.
        pListView.setPullLoadEnable(false);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setDividerHeight(0);
        pListView.setXListViewListener(this);
        fmMainAdapter = new FmMainAdapter(getActivity());
        // Refresh only ends through this callback; without it the pull header would stay open
        // after the adapter reloads.
        fmMainAdapter.setiRefresh(new FmMainItem.IRefresh() {
            @Override
            public void onSuccess() {
                pListView.stopRefresh();
            }
        });
        pListView.setAdapter(fmMainAdapter);
        return view;
    }

    @Override
    public void notifyAdapter() {
        fmMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // The adapter is created in onCreateView, so before that the refresh request is dropped.
        if (fmMainAdapter != null)
        fmMainAdapter.refresh();
    }

    @Override
    public void onNoMore() {

    }

    /**
     * The event can arrive before onCreateView runs, since registration happens in onCreate, so
     * the loading view is checked for null.
     */
    public void onEventMainThread(FmRecommDataOkEvent event) {

        if (layout_loading != null) {
            layout_loading.setVisibility(View.GONE);
        }
    }

}
