/*
 * Hosts the recommendation home list, a pull-to-refresh XListView backed by MainAdapter. Pulling
 * to refresh or calling refresh asks the adapter to reload, and the adapter's IRefresh callback
 * closes the refresh header. onCreate reads the cached country result stored under the same URL
 * key that NavigateFragment writes, and that result is sent to the search screen when the search
 * bar is tapped.
 */
package com.zennovex.peng.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.ACache;
import com.zennovex.peng.model.bean.response.ViableCountryBean;
import com.zennovex.peng.view.activity.scenic.SearchCountryActivity;
import com.zennovex.peng.view.adapter.MainAdapter;
import com.zennovex.peng.view.widget.layout.MainItemLayout;

/**
 * 推荐首页
 */
public class NewRecommendFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    //search
    private RelativeLayout mRlSearch;
    private XListView pListView;
    private String hotCountryUrl;
    private MainAdapter mainAdapter;
    private ViableCountryBean.Result result;
    private ACache aCache;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same string NavigateFragment uses, so the lookup below finds whatever that fragment
        // last cached.
        hotCountryUrl = APIURL.URL_VIABLE_CONNTRY_V2() + "test=2";
        if (aCache == null) {
            aCache = ACache.get();
        }
        // Read once per creation and possibly null if nothing is cached yet; later network
        // refreshes elsewhere do not update this field.
        result = (ViableCountryBean.Result) aCache.getAsObject(hotCountryUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the application-wide static reference when this fragment is destroyed.
        if (MyApplication.audioPlayButton != null)
            MyApplication.audioPlayButton = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container for correct layout parameters but not attached, since the
        // fragment's view is added by the fragment system.
        View rootView = inflater.inflate(R.layout.fragment_recommend_new, container, false);
        mRlSearch = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        mRlSearch.setOnClickListener(this);
        pListView = (XListView) rootView.findViewById(R.id.list_view);
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(false);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setDividerHeight(0);
        pListView.setXListViewListener(this);
        mainAdapter = new MainAdapter(getActivity());
        // The header is closed only from this callback, so it stays open until the adapter reports
        // success.
        mainAdapter.setiRefresh(new MainItemLayout.IRefresh() {
            @Override
            public void onSuccess() {
                pListView.stopRefresh();
            }
        });
        pListView.setAdapter(mainAdapter);
        return rootView;
    }

    /**
     * Convenience overload that builds an explicit intent for the given activity class and starts
     * it.
     */
    public void startActivity(Context context, Class c) {
        Intent intent = new Intent(context, c);
        startActivity(intent);
    }

    /**
     * The null check covers calls made before onCreateView has created the adapter.
     */
    public void refresh() {
        if (mainAdapter != null) {
            mainAdapter.refresh();
        }
    }

    @Override
    public void onRefresh() {
        if (mainAdapter != null) {
            mainAdapter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        XLog.i("recommend","mainaaonloadmore");
    }

    @Override
    public void onNoMore() {
        XLog.i("recommend","mainaaonnomore");
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                //首页热门国家
                Intent intent = new Intent(getActivity(), SearchCountryActivity.class);
                // The cached result, which may be null, goes along with the search screen, tagged
                // with "recommend" as its origin.
                intent.putExtra("resultData", result);
                intent.putExtra("from", "recommend");
                startActivity(intent);
                break;
        }
    }
}
