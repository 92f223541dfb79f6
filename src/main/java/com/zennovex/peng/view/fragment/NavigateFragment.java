/*
 * Shows a pull-to-refresh list of countries grouped by continent. When the activity is created,
 * the list is first filled from a cached result keyed by the request URL. A network request then
 * starts, and on success it overwrites that cache entry, rebuilds the groups and closes the
 * refresh header. Both paths end in sortCountrys, which splits viableCountries into per-continent
 * lists and gives the non-empty ones to the adapter in a fixed order. The isLoading flag stops a
 * pull from starting another request while a refresh it started is still running, and tapping the
 * search bar opens the country search screen.
 */
package com.zennovex.peng.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.component.utils.base.ACache;
import com.zennovex.peng.model.bean.response.SingleCountryBean;
import com.zennovex.peng.model.bean.response.ViableCountryBean;
import com.zennovex.peng.view.activity.scenic.SearchCountryActivity;
import com.zennovex.peng.view.adapter.CountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigateFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Last result, taken from the cache or the network; the network path also writes it back to
     * the cache.
     */
    private ViableCountryBean.Result result;
    private XListView pListView;
    private ImageView noMoreAnim;
    private MainImageLoader imageLoader;
    private CountryAdapter adapter;
    private DisplayMetrics metrics;
    private String url;
    private ACache aCache;
    /**
     * On the network path this holds only countries whose status is not "2"; allCountries holds
     * everything the response returned.
     */
    private List<SingleCountryBean> viableCountries = new ArrayList<>();
    private List<SingleCountryBean> allCountries = new ArrayList<>();
    /**
     * The non-empty continent groups passed to the adapter; the same list object is cleared and
     * refilled on every sort.
     */
    private List<List<SingleCountryBean>> allLists = new ArrayList<>();
    /**
     * One bucket per continent code handled in sortCountrys, emptied at the start of each sort.
     */
    private List<SingleCountryBean> mAsians = new ArrayList<>();
    private List<SingleCountryBean> mEuropes = new ArrayList<>();
    private List<SingleCountryBean> mAmericas = new ArrayList<>();
    private List<SingleCountryBean> mAricas = new ArrayList<>();
    private List<SingleCountryBean> mOceanias = new ArrayList<>();
    private boolean isLoading = false;
    private RelativeLayout mSearchRl;
    private int mImageWidth = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new MainImageLoader(getActivity(), getClass()
                .getName());
        // The URL doubles as the cache key; NewRecommendFragment builds the same string and so
        // reads the entry this fragment stores.
        url = APIURL.URL_VIABLE_CONNTRY_V2() + "test=2";
        metrics = ScreenUtil.getDisplayMetrics(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_pull_to_refresh_listview, null);
        pListView = (XListView) rootView.findViewById(R.id.list_view);
        // Only pull-to-refresh is used; loading more is off, which is why onLoadMore and onNoMore
        // do nothing.
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(false);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        pListView.setOnItemClickListener(this);

        adapter = new CountryAdapter(getActivity());
        mSearchRl = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        mSearchRl.setOnClickListener(this);
        pListView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache is read first so the list can show data at once; the network answer then
        // replaces it.
        loadDatafromCache();
        loadData();

        pListView.autoRefresh();
    }

    private void loadDatafromCache() {
        aCache = ACache.get();
        // A null result (no usable cache entry) leaves the list empty until the network request
        // succeeds.
        result = (ViableCountryBean.Result) aCache.getAsObject(url);
        if (result != null) {
            List<SingleCountryBean> viableCountries = result.getAll_countrys();
            if (viableCountries != null) {
                XLog.i("navigate", "数据来自缓存");
                this.viableCountries.clear();
                this.viableCountries.addAll(viableCountries);
                this.allCountries.addAll(this.viableCountries);
                // sortCountrys itself skips status "2", so this unfiltered cache path ends with
                // the same groups the filtered network path would.
                sortCountrys();
                adapter.setAllLists(allLists);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadData() {
        XLog.i("navigate", "数据来自网络");
        JsonAbsRequest<ViableCountryBean> request = new JsonAbsRequest<ViableCountryBean>(url) {
        };

        request.setHttpListener(new HttpListener<ViableCountryBean>() {
            @Override
            public void onStart(AbstractRequest<ViableCountryBean> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(ViableCountryBean viableCountryBean, Response<ViableCountryBean> response) {
                super.onSuccess(viableCountryBean, response);
                // Each successful response becomes the new cached result under the same URL key.
                result = viableCountryBean.getResult();

                //本地缓存，24小时
                aCache.put(url, result, 60 * 60 * 24 * 1000);

                // Both lists are cleared before refilling so repeated refreshes do not duplicate
                // entries; statuses "1","2","1" leave two countries in viableCountries.
                viableCountries.clear();
                allCountries.clear();
                allCountries.addAll(result.getAll_countrys());

                for (SingleCountryBean viableCountry : allCountries) {
                    // Every country must have a non-null status, since equals is called on it
                    // directly.
                    if (!viableCountry.getStatus().equals("2")) {
                        viableCountries.add(viableCountry);
                    }
                }

                sortCountrys();
                adapter.setAllLists(allLists);
                adapter.notifyDataSetChanged();

                XLog.i("navigate", "网络请求成功");
                // Success, failure and cancel all close the header and reset isLoading, so a later
                // pull can start a new request whatever the outcome.
                pListView.stopRefresh();
                setIsLoading(false);
            }

            @Override
            public void onFailure(HttpException e, Response<ViableCountryBean> response) {
                super.onFailure(e, response);
                pListView.stopRefresh();
                setIsLoading(false);
            }

            @Override
            public void onCancel(ViableCountryBean viableCountryBean, Response<ViableCountryBean> response) {
                super.onCancel(viableCountryBean, response);
                pListView.stopRefresh();
                setIsLoading(false);
            }

            @Override
            public void onLoading(AbstractRequest<ViableCountryBean> request, long total, long len) {
                super.onLoading(request, total, len);
            }
        });
        // Runs in the background; the list changes only once one of the callbacks above fires.
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * 国家分类
     * */
    private void sortCountrys() {
        this.mAsians.clear();
        this.mEuropes.clear();
        this.mAmericas.clear();
        this.mAricas.clear();
        this.mOceanias.clear();
        for (SingleCountryBean viableCountry : viableCountries) {
            if (!viableCountry.getStatus().equals("2")) {
                // Codes 1 to 5 go into the five buckets in declaration order; any other code
                // matches no case, so such a country appears in no group.
                switch (viableCountry.getContinent()) {
                    case 1:
                        mAsians.add(viableCountry);
                        break;
                    case 2:
                        mEuropes.add(viableCountry);
                        break;
                    case 3:
                        mAmericas.add(viableCountry);
                        break;
                    case 4:
                        mAricas.add(viableCountry);
                        break;
                    case 5:
                        mOceanias.add(viableCountry);
                        break;
                }
            }
        }

        // Groups are added in a fixed order and empty ones are left out, so positions shift: with
        // no code-2 countries, the code-3 group sits at index 1.
        allLists.clear();
        if (mAsians.size() > 0) {
            allLists.add(mAsians);
        }
        if (mEuropes.size() > 0) {
            allLists.add(mEuropes);
        }
        if (mAmericas.size() > 0) {
            allLists.add(mAmericas);
        }
        if (mAricas.size() > 0) {
            allLists.add(mAricas);
        }
        if (mOceanias.size() > 0) {
            allLists.add(mOceanias);
        }
    }

    /**
     * Tapping a list item currently has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    //刷新
    @Override
    public void onRefresh() {
        // While a request is running, a new pull only closes the header instead of sending a
        // second request.
        if (isLoading) {
            pListView.stopRefresh();
        } else {
            setIsLoading(true);
            loadData();
        }
    }

    //加载
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNoMore() {

    }

    /**
     * 搜索
     * */
    @Override
    public void onClick(View view) {
        // rl_search is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(getActivity(), SearchCountryActivity.class);
                startActivity(intent);
                break;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
