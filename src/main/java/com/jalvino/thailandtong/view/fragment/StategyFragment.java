/*
 * Shows a pull-to-refresh list of strategy entries fetched with a type, country id, city id and
 * keyword read from the fragment arguments, and opens a tapped entry in WebActivity. onCreate
 * reads the arguments and creates the row list. onCreateView builds the list view and its adapter.
 * onActivityCreated creates the StrategyListManager, installs its callback and makes the first
 * request. The isLoading flag blocks overlapping refreshes and is cleared when a reply arrives.
 */
package com.jalvino.thailandtong.view.fragment;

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

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.model.bean.response.ActivityListResponse;
import com.jalvino.thailandtong.presenter.scenic.StrategyListManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.adapter.StategyAdapter;
import com.bratetra.basecomponet.common.view.widget.ImageCheckBox;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class StategyFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private View mView;
    private StategyAdapter stategyAdapter;
    private List<ActivityEntity> stategys;
    private XListView pListView;
    private LinearLayout ll_nothing;
    private ImageCheckBox icb_check_box;
    private int countryId;
    private int cityId;
    private int type;
    private String keyword;
    /**
     * Set true when a refresh or load-more starts and set false by the success callback; while
     * true, onRefresh only stops the refresh animation.
     */
    private boolean isLoading = false;
    public void setIsLoading(boolean isLoading){
        this.isLoading = isLoading;
    }
    private boolean noMoreData = false;
    private StrategyListManager strategyListManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();

        stategys = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pull_to_refresh, null);
        ll_nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        pListView = (XListView) view.findViewById(R.id.list_view);
        pListView.setPullRefreshEnable(true);
        // Pull-load and auto-load are both off, so new data comes only through pull refresh.
        pListView.setAutoLoadEnable(false);
        pListView.setPullLoadEnable(false);
        pListView.setDividerHeight(0);
        pListView.setOnItemClickListener(this);
        pListView.setXListViewListener(this);
        mView = view.findViewById(R.id.view);
        RecyclerView recyclerViewFilter = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayout ll_city_select = (LinearLayout) view.findViewById(R.id.ll_city_select);
        icb_check_box = (ImageCheckBox) view.findViewById(R.id.icb_check_box);
        icb_check_box.setChecked(true);
        TextView tv_select_city = (TextView) view.findViewById(R.id.tv_select_city);
        stategyAdapter = new StategyAdapter(getActivity(), stategys);
        pListView.setAdapter(stategyAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // autoRefresh runs before the manager is created, which is why onRefresh checks the
        // manager for null. The explicit request at the end of this method performs the first
        // load.
        pListView.autoRefresh();
        getPassedArguments();
        strategyListManager = new StrategyListManager(getActivity());
        strategyListManager.setIStrategyList(new StrategyListManager.IStrategyList() {
            @Override
            public void onSuccess(ActivityListResponse response) {
                if (response != null && response.getResult() != null) {
                    // Each reply replaces the earlier rows.
                    stategys.clear();
                    stategys.addAll(response.getResult().getTips());
                    stategyAdapter.notifyDataSetChanged();
                }
                // Runs even for a null response or result, so a failed reply still clears
                // isLoading and stops the refresh animation, and the old rows are kept.
                setIsLoading(false);
                pListView.stopRefresh();
                if (stategys == null || stategys.size() == 0) {
                    ll_nothing.setVisibility(View.VISIBLE);
                }
            }
        });
        strategyListManager.getStrategyList(type, countryId, cityId, keyword);
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            pListView.stopRefresh();
            return;
        } else {
            // Sets flags and requests the list again once the manager exists.
            setIsRefresh(true);
            setIsLoading(true);
            if (strategyListManager != null) {
                strategyListManager.getStrategyList(type, countryId, cityId, keyword);
            }
        }

    }

    @Override
    public void onLoadMore() {
        if (noMoreData) {
            return;
        } else {
            if (isLoading) {
                return;
            } else {
                // Only the flags change here; no request is sent from load-more.
                setIsRefresh(false);
                setIsLoading(true);
            }
        }

    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }

    public void setIsRefresh(boolean isRefresh) {
    }


    public void getPassedArguments() {
        // getArguments must not be null or the getInt calls throw. A missing key gives 0 for each
        // of the three ids, since getInt defaults to 0, and null for keyword.
        Bundle passedbundle = getArguments();
        countryId = passedbundle.getInt("countryId");
        cityId = passedbundle.getInt("area_mode_city", 0);
        type = passedbundle.getInt("type", 0);
        keyword = passedbundle.getString("keyword");

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entity comes from the tag on the row's iv_stategy_bg view rather than from position,
        // so the list header offset plays no part. A missing tag gives null and the next line
        // throws.
        ActivityEntity activityEntity = (ActivityEntity) view.findViewById(R.id.iv_stategy_bg).getTag();
        WebActivity.open(getActivity(), activityEntity.getName(), activityEntity.getPage_url() + "?access_token=-1", WebActivity.OPENTYPE_STRATEGY);
    }

}
