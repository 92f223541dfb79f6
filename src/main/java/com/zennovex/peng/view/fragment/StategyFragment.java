/*
 * Fetches strategy entries through StrategyListManager using type, countryId, cityId and keyword
 * from the arguments, shows them in a pull-to-refresh XListView, and opens a tapped entry in
 * WebActivity. onCreate reads the arguments and makes the list, onCreateView binds the views and
 * builds the adapter on that list, and onActivityCreated registers the success callback and sends
 * the first request. isRefresh and isLoading are shared between the XListView callbacks and the
 * success callback. The callback either replaces or appends entries, clears the loading flag and
 * stops the refresh indicator.
 */
package com.zennovex.peng.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.ActivityEntity;
import com.zennovex.peng.model.bean.response.ActivityListResponse;
import com.zennovex.peng.presenter.scenic.StrategyListManager;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.adapter.StategyAdapter;
import com.zennovex.peng.view.widget.view.ImageCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略fragment
 */
public class StategyFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    /**
     * Argument key holding the city id; getPassedArguments falls back to 0 when it is absent.
     */
    public static final String AREA_MODE_CITY = "area_mode_city";
    public static final int DEFAULT_CITY_ID = 0;
    private RecyclerView recyclerView;
    private XListView pListView;
    private LinearLayout ll_city_select;
    private ImageCheckBox icb_check_box;
    private TextView tv_select_city;
    private View mView;
    private LinearLayout ll_nothing;

    //参数
    private int type;

    private String keyword;

    private int countryId;

    private int cityId;
    // 标识是否为刷新（否则为加载更多）
    private boolean isRefresh = true;
    // 是否正在加载中，防止连续重复的加载
    private boolean isLoading = false;
    //是否加载全部数据
    private boolean noMoreData = false;
    private StategyAdapter stategyAdapter;
    private List<ActivityEntity> stategys;
    private StrategyListManager strategyListManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        // Made before onCreateView so the adapter is built on this instance; every later update
        // changes it in place.
        stategys = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_pull_to_refresh, null);

        ll_nothing = (LinearLayout) rootView.findViewById(R.id.ll_nothing);

        pListView = (XListView) rootView.findViewById(R.id.list_view);

        // Only pull-to-refresh is on; both ways of loading more are switched off.
        pListView.setPullRefreshEnable(true);
        pListView.setAutoLoadEnable(false);
        pListView.setPullLoadEnable(false);

        pListView.setDividerHeight(0);
        pListView.setOnItemClickListener(this);
        pListView.setXListViewListener(this);

        mView = rootView.findViewById(R.id.view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        ll_city_select = (LinearLayout) rootView.findViewById(R.id.ll_city_select);
        icb_check_box = (ImageCheckBox) rootView.findViewById(R.id.icb_check_box);
        icb_check_box.setChecked(true);
        tv_select_city = (TextView) rootView.findViewById(R.id.tv_select_city);

        stategyAdapter = new StategyAdapter(getActivity(), stategys);
        pListView.setAdapter(stategyAdapter);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pListView.autoRefresh();
        // Reads the arguments again right before the first request.
        getPassedArguments();

        strategyListManager = new StrategyListManager(getActivity());
        strategyListManager.setIStrategyList(new StrategyListManager.IStrategyList() {
            @Override
            public void onSuccess(ActivityListResponse activityListResponse) {
                // A null response or result leaves the list unchanged, but loading is still
                // cleared and the indicator stopped below.
                if (activityListResponse != null && activityListResponse.getResult() != null) {
                    // A refresh replaces the loaded items; otherwise the tips are appended after
                    // the items already loaded.
                    if (isRefresh) stategys.clear();
                    stategys.addAll(activityListResponse.getResult().getTips());
                    stategyAdapter.notifyDataSetChanged();
                }
                // Clearing the flag here lets the next pull-to-refresh send a new request instead
                // of being ignored.
                StategyFragment.this.setIsLoading(false);
                pListView.stopRefresh();
                // The list is created in onCreate, so in practice this tests only for emptiness;
                // the empty view is shown whenever no entries are loaded after a response.
                if (stategys == null || stategys.size() == 0) ll_nothing.setVisibility(View.VISIBLE);
            }
        });
        // The request runs once per onActivityCreated; onRefresh starts a new request as well.
        strategyListManager.getStrategyList(type, countryId, cityId, keyword);
    }

    /**
     * getArguments() must be non-null. A missing countryId, city or type key gives 0, and a
     * missing keyword gives null.
     */
    public void getPassedArguments() {
        countryId = getArguments().getInt("countryId");
        cityId = getArguments().getInt(AREA_MODE_CITY, 0);
        type = getArguments().getInt("type", 0);
        keyword = getArguments().getString("keyword");
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityEntity ae = (ActivityEntity) view.findViewById(R.id.iv_stategy_bg).getTag();
        // The -1 is concatenated as text, so the opened address is page_url followed by
        // "?access_token=-1".
        WebActivity.open(getActivity(), ae.getName(), ae.getPage_url() + "?access_token=" + -1, 0);
    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void onRefresh() {
        // While a request is in flight, a new pull only stops the indicator, so two requests never
        // overlap from this path.
        if (isLoading) {
            pListView.stopRefresh();
        } else {
            setIsRefresh(true);
            setIsLoading(true);
            if (strategyListManager != null) {
                strategyListManager.getStrategyList(type, countryId, cityId, keyword);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // With no more data or a load in flight, nothing changes. Otherwise only the flags change:
        // isRefresh false makes the next successful response append instead of clear.
        if (noMoreData || isLoading) {
        } else {
            setIsRefresh(false);
            setIsLoading(true);
        }
    }

    @Override
    public void onNoMore() {

    }
}
