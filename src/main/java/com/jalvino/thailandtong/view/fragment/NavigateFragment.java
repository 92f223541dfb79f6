/*
 * Shows the destination screen as a pull-to-refresh list of countries and provinces grouped into
 * sections, with hot-city rows for home and abroad as list headers. On start it fills the list
 * from a cached ViableCountryBean.Result, then asks the network for a fresh one, which replaces
 * the cache under the same URL key. Each load runs the same steps: refill the flat lists, regroup
 * them into allLists for CountryAdapter, then rebuild the header rows. Header taps either post a
 * TabClickEvent on EventBus or open ScenicStategyActiviy. EventBus AudioEvents switch the play
 * button between an animation and a still icon.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.model.bean.response.HotCityBean;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.model.bean.response.ViableCountryBean;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.CityScrollAdapter;
import com.jalvino.thailandtong.view.adapter.CountryAdapter;
import com.jalvino.thailandtong.view.adapter.MyItemClickListener;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh and the guard against overlapping requests are handled here; list item clicks
 * reach onItemClick, but nothing is done with them.
 */
public class NavigateFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private XListView pListView;

    private RelativeLayout mSearchRl;
    /**
     * Last loaded response, from cache or network; the header builders read hot-city lists from it
     * and return early while it is null.
     */
    private ViableCountryBean.Result result;
    private LayoutInflater layoutInflater;
    private ACache aCache;
    private String url;
    private CountryAdapter adapter;
    /**
     * Countries whose status is not "2"; this is the only input sortCountrys groups.
     */
    private List<SingleCountryBean> viableCountries = new ArrayList<>();
    //所有地区，包括关闭的
    private List<SingleCountryBean> allCountries = new ArrayList<>();
    //存储所有的地区，包括省份
    private List<List<SingleCountryBean>> allLists = new ArrayList<>();
    /**
     * The per-section lists are reused across loads: allLists holds these same list objects, so
     * they are cleared and refilled rather than replaced.
     */
    private List<SingleCountryBean> mAsians = new ArrayList<>();
    private List<SingleCountryBean> mEuropes = new ArrayList<>();
    private List<SingleCountryBean> mAmericas = new ArrayList<>();
    private List<SingleCountryBean> mAricas = new ArrayList<>();
    private List<SingleCountryBean> mOceanias = new ArrayList<>();
    private List<SingleCountryBean> mAntarctica = new ArrayList<>();
    private List<SingleCountryBean> mProvinces = new ArrayList<>();
    /**
     * Set true only by onRefresh and cleared by every request outcome (success, failure, cancel),
     * so a pull during a running request sends nothing new.
     */
    private boolean isLoading = false;
    public String cityname = "";
    View headerView_domestic; //国内热门城市
    View headerView_abroad;  //国外热门城市
    /**
     * Last-viewed destination set by setoldmdd; cityid stays null until then, and that null
     * selects the "current city" path in addDomesticView.
     */
    int level;
    public String cityid;
    public String province_id;
    TextView tv_city_txt, tv_loc_city;
    private Activity activity;
    ImageView iv_play;
    RelativeLayout panrent_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive AudioEvents; onDestroy
        // unregisters it, so events stop once the fragment is destroyed.
        EventBus.getDefault().register(this);
        new MainImageLoader(getActivity(), getClass().getName());
        // The same string is both the request URL and the ACache key, so the cache lookup and the
        // cache write must use this one value.
        url = APIURL.URL_VIABLE_CONNTRY_V2();
        ScreenUtil.getDisplayMetrics(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the widgets only; data arrives later from onActivityCreated, so the adapter starts
     * empty.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigate, null);
        activity = getActivity();
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The background color changes only when BaseApplication.APP_VEST equals 7.
        if (BaseApplication.APP_VEST == 7)
            ((LinearLayout) view.findViewById(R.id.rl_wrapper)).setBackgroundColor(getResources().getColor(R.color.color_709080));

        panrent_view = view.findViewById(R.id.panrent_view);
        iv_play = view.findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        //此处,注意进入到下载界面
        view.findViewById(R.id.iv_go_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads need a signed-in user: otherwise a toast is shown, the login screen
                // opens and the download screen is skipped.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(getActivity(), R.string.please_login_first);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    return;
                }
                DownloadActivity.open(getActivity(), 0);
            }
        });
        pListView = (XListView) view.findViewById(R.id.list_view);
        pListView.setPullRefreshEnable(true);  //可以刷新
        // Load-more is turned off, so onLoadMore and onNoMore have nothing to do.
        pListView.setPullLoadEnable(false);  //没有更多了
        pListView.setAutoLoadEnable(false);   //低端自动加载

        pListView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);

        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        pListView.setOnItemClickListener(this);
        adapter = new CountryAdapter(getActivity());
        mSearchRl = (RelativeLayout) view.findViewById(R.id.rl_search);
        mSearchRl.setOnClickListener(this);
        pListView.setAdapter(adapter);
        return view;
    }

    /**
     * Cache first and network second: the list can show saved data right away, and the network
     * reply then overwrites it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDatafromCache();
        loadData();
        pListView.autoRefresh();
    }

    /**
     * When the cache has no result or no country list, nothing is changed and the list stays as it
     * was.
     */
    private void loadDatafromCache() { //加载缓存的

        aCache = ACache.get();
        // ACache returns null when no entry exists for this URL, which leaves result null and
        // skips the whole block.
        result = (ViableCountryBean.Result) aCache.getAsObject(url);
        if (result != null) {
            List<SingleCountryBean> all_countrys = result.getAll_countrys();
            if (all_countrys != null) {
                XLog.i("henry", "数据来自缓存");
                viableCountries.clear();
                viableCountries.addAll(all_countrys);
                // Unlike the network path, cached countries are not filtered by status here;
                // sortCountrys still drops status "2" when it groups them.
                allCountries.addAll(viableCountries);
                if (mProvinces != null) {
                    mProvinces.clear();
                    if (result.getProvinces() != null)
                        mProvinces.addAll(result.getProvinces());
                }


                // Order matters: grouping must finish before the adapter is given allLists and
                // notified, and addHotCity needs result already set.
                sortCountrys();
                adapter.setAllLists(allLists);
                adapter.notifyDataSetChanged();
                addHotCity();
            }
        }
    }


    /**
     * Runs asynchronously; the result is applied in onSuccess, and every outcome calls stopRefresh
     * and clears isLoading.
     */
    private void loadData() {  //网络请求
        XLog.i("henry", "数据来自网络");
        AbstractRequest request;
        BaseRequestBean bean = new BaseRequestBean();
        // The request sends an empty BaseRequestBean, and the reply is parsed as
        // ViableCountryBean.
        request = new JsonAbsRequest<ViableCountryBean>(url, bean) {
        };

        request.setHttpListener(new HttpListener<ViableCountryBean>() {
            @Override
            public void onStart(AbstractRequest<ViableCountryBean> request) {
                super.onStart(request);

            }

            // Replaces the in-memory data with the new response, writes it to the cache, then
            // rebuilds the sections and the header rows.
            @Override
            public void onSuccess(ViableCountryBean data, Response<ViableCountryBean> response) {
                super.onSuccess(data, response);
                result = data.getResult();
                // 缓存 3 小时
                aCache.put(url, result, 10800);
                // Both flat lists are cleared before refilling, so repeated refreshes do not
                // duplicate entries.
                viableCountries.clear();
                allCountries.clear();
                allCountries.addAll(result.getAll_countrys());
                // Keeps closed entries (status "2") in allCountries but leaves them out of
                // viableCountries; for example statuses 1, 2, 1 give three entries in allCountries
                // and two in viableCountries.
                for (SingleCountryBean allCountry : allCountries) {
                    if (!allCountry.getStatus().equals("2")) {
                        viableCountries.add(allCountry);
                    }
                }
                if (mProvinces != null) {
                    mProvinces.clear();
                    if (result.getProvinces() != null)
                        mProvinces.addAll(result.getProvinces());
                }
                sortCountrys();
                adapter.setAllLists(allLists);
                adapter.notifyDataSetChanged();

                XLog.i("henry", "网络请求成功");
                pListView.stopRefresh();
                setIsLoading(false);
                addHotCity();
            }

            // Failure and cancel leave the current list and cache as they are and only end the
            // refresh state.
            @Override
            public void onFailure(HttpException e, Response<ViableCountryBean> response) {
                super.onFailure(e, response);
                pListView.stopRefresh();
                setIsLoading(false);

            }

            @Override
            public void onCancel(ViableCountryBean data, Response<ViableCountryBean> response) {
                super.onCancel(data, response);
                pListView.stopRefresh();
                setIsLoading(false);

            }

            @Override
            public void onLoading(AbstractRequest<ViableCountryBean> request, long total, long len) {
                super.onLoading(request, total, len);

            }

            ;
        });
        LiteHttpUtils.getInstance().executeAsync(request);

    }


    /**
     * Splits viableCountries into sections by continent code 1 to 6; any other code fits no case
     * and the entry is dropped. Status "2" entries are skipped.
     */
    private void sortCountrys() {
        mAsians.clear();
        mEuropes.clear();
        mAmericas.clear();
        mAricas.clear();
        mOceanias.clear();
        mAntarctica.clear();
        for (SingleCountryBean bean : viableCountries) {
            if (bean.getStatus().equals("2")) {  //过滤目的地状态是关闭的
            } else {
                switch (bean.getContinent()) {

                    case 1:
                        mAsians.add(bean);
                        break;
                    case 2:
                        mEuropes.add(bean);
                        break;
                    case 3:
                        mAmericas.add(bean);
                        break;
                    case 4:
                        mAricas.add(bean);
                        break;
                    case 5:
                        mOceanias.add(bean);
                        break;
                    case 6:
                        XLog.i("ycc", "gaolsllsop==" + new Gson().toJson(bean));
                        mAntarctica.add(bean);
                        break;
                }
            }
        }
        // Sections go in a fixed order (provinces, then continent codes 1 to 6), and only
        // non-empty ones are added. Section indexes therefore shift: with no provinces and no
        // code-2 entries, index 0 holds code 1 and index 1 holds code 3.
        allLists.clear();

        if (mProvinces != null && mProvinces.size() > 0)
        {
            allLists.add(mProvinces);
        }
        if (mAsians.size() > 0)
            allLists.add(mAsians);
        if (mEuropes.size() > 0)
            allLists.add(mEuropes);
        if (mAmericas.size() > 0)
            allLists.add(mAmericas);
        if (mAricas.size() > 0)
            allLists.add(mAricas);
        if (mOceanias.size() > 0)
            allLists.add(mOceanias);
        if (mAntarctica.size() > 0)
            allLists.add(mAntarctica);
    }


    /**
     * Stays empty because setPullLoadEnable(false) turns load-more off.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();

    }

    /**
     * If a request is already running, the pull indicator is stopped and no second request is
     * sent.
     */
    @Override
    public void onRefresh() {
        if (isLoading) {
            pListView.stopRefresh();
            return;
        }
        setIsLoading(true);
        loadData();
    }

    @Override
    public void onNoMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The play icon goes to MainActivity's shared middle-button handling; the search bar opens the
     * search screen with "from" set to "destination".
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_play) {
            MainActivity.onMiddleButtonClick(getActivity());
        } else if (vid == R.id.rl_search) {
            Intent intent = new Intent(getActivity(), SearchCountryActivity.class);
            intent.putExtra("from", "destination");
            startActivity(intent);

        }
    }

    /**
     * Public so other code can reset the guard used by onRefresh.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }


    /**
     * Any exception while building the headers is printed and swallowed; because abroad runs after
     * domestic, a failure in the domestic header also skips the abroad header.
     */
    private void addHotCity() {
        try {
            addDomesticView();
            addAbroadView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Stores the last-viewed destination and shows it; tv_city_txt and tv_loc_city only exist
     * after addDomesticView has inflated the domestic header, so calling this earlier dereferences
     * null views.
     */
    public void setoldmdd(String cityid, String cityname, String province_id, int level) {
        this.cityid = cityid;
        this.cityname = cityname;
        this.province_id = province_id;
        this.level = level;
        tv_city_txt.setVisibility(View.VISIBLE);
        tv_loc_city.setVisibility(View.VISIBLE);
        tv_city_txt.setText("上次浏览目的地");
        tv_loc_city.setText(cityname);
    }


    /**
     * Rebuilds the domestic hot-city header from result; it returns without changes when there is
     * no result or the domestic list is empty.
     */
    private void addDomesticView() {
        if (result == null)
            return;
        if (result.getHot_citys_domestic() == null || result.getHot_citys_domestic().size() <= 0)  //需要数据
            return;
        // Removing the previous header before adding a new one stops refreshes from stacking
        // duplicate headers.
        if (headerView_domestic != null) pListView.removeHeaderView(headerView_domestic);
        headerView_domestic = layoutInflater.inflate(R.layout.layout_hot_city, null);
        ((TextView) headerView_domestic.findViewById(R.id.tv_hot_city)).setText("国内热门城市");
        tv_city_txt = headerView_domestic.findViewById(R.id.tv_city_txt);
        tv_loc_city = headerView_domestic.findViewById(R.id.tv_loc_city);

        //只有上次浏览目的地，而不是历史
        setoldmdd(cityid, cityname, province_id, level);
        // With no last-viewed city, the row shows the saved location city, or hides both labels
        // when that name is blank after trimming.
        if (cityid == null) {
            tv_city_txt.setText("当前城市");
            if (!StringUtils.isEmpty(SharedPreference.getLocationCityName().trim())) {
                tv_loc_city.setText(SharedPreference.getLocationCityName());
                tv_city_txt.setVisibility(View.VISIBLE);
                tv_loc_city.setVisibility(View.VISIBLE);
            } else {
                tv_loc_city.setVisibility(View.GONE);
                tv_city_txt.setVisibility(View.GONE);
            }

        } else {
            tv_city_txt.setVisibility(View.VISIBLE);
            tv_loc_city.setVisibility(View.VISIBLE);
            tv_city_txt.setText("上次浏览目的地");
        }


        // The tap reads cityid when it happens, not when the header was built, so a later
        // setoldmdd changes where it goes.
        tv_loc_city.setOnClickListener(v -> {
            if (cityid == null) {
                // An empty saved country id is turned into "0" before parsing, so the parse gets a
                // number string instead of "".
                ScenicStategyActiviy.open(getActivity(), Integer.parseInt(SharedPreference.getLocationCountryId().equals("")?"0":SharedPreference.getLocationCountryId()), 0, tv_loc_city.getText().toString(), "", null);
            } else {
                // Type 4 with the saved level, city id, province id and name is posted to EventBus
                // subscribers.
                TabClickEvent tabClickEvent = new TabClickEvent();
                tabClickEvent.setType(4);
                tabClickEvent.setLevel(level);
                tabClickEvent.setDestination_city_id("" + cityid);
                tabClickEvent.setProvince_id(province_id);
                tabClickEvent.setTitle_name(cityname);
                EventBus.getDefault().post(tabClickEvent);
            }

        });


        // Captured as final so the click listener below indexes the same list the adapter shows.
        final List<HotCityBean> domestic_list = result.getHot_citys_domestic();
        if (domestic_list == null) {
            return;
        }
        RecyclerView rv_citys = (RecyclerView) headerView_domestic.findViewById(R.id.rv_citys);
        rv_citys.setFocusable(false);
        rv_citys.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Spacing is 12dp converted to pixels for the current screen density.
        rv_citys.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(getActivity(), 12), domestic_list));
        rv_citys.setSelected(true);
        CityScrollAdapter cityScrollAdapter = new CityScrollAdapter(getActivity(), domestic_list);
        // Entries without a country do nothing on tap.
        cityScrollAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                HotCityBean bean = domestic_list.get(position);
                if (bean.getCountry() == null) {
                } else {
                    // Destinations (is_destination 1) post a type 4 TabClickEvent with a level
                    // parsed from its string form; others open ScenicStategyActiviy with country
                    // id 0 and the province id.
                    if(bean.getIs_destination()==1)
                    {
                        //点击跳转
                        TabClickEvent tabClickEvent=new TabClickEvent();
                        tabClickEvent.setType(4);
                        tabClickEvent.setDestination_city_id(""+bean.getId());
                        tabClickEvent.setProvince_id(bean.getProvince_id());
                        tabClickEvent.setTitle_name(bean.getName());
                        tabClickEvent.setLevel(Integer.parseInt(bean.getLevel()));
                        EventBus.getDefault().post(tabClickEvent);
                    }else
                    {
                        ScenicStategyActiviy.open(getActivity(), 0, bean.getId(), bean.getName(), "", bean.getProvince_id());
                    }

                }
            }
        });
        rv_citys.setAdapter(cityScrollAdapter);
        pListView.addHeaderView(headerView_domestic);
    }

    /**
     * Same steps as addDomesticView but for abroad cities, and with no current-city or last-viewed
     * row.
     */
    private void addAbroadView() { //国外
        if (result == null)


            return;

        if (result.getHot_citys_abroad() == null || result.getHot_citys_abroad().size() <= 0)  //需要数据
            return;

        // A header is added only after these checks pass, so an empty abroad list removes nothing
        // and adds nothing.
        if (headerView_abroad != null) pListView.removeHeaderView(headerView_abroad);   //移除控件

        headerView_abroad = layoutInflater.inflate(R.layout.layout_hot_city, null);  //添加控件
        ((TextView) headerView_abroad.findViewById(R.id.tv_hot_city)).setText("国际热门城市");
        // When this runs after addDomesticView, the abroad header is added after the domestic one,
        // so domestic stays above it.
        final List<HotCityBean> abroad_list = result.getHot_citys_abroad();
        if (abroad_list == null) {
            return;
        }
        RecyclerView rv_citys = (RecyclerView) headerView_abroad.findViewById(R.id.rv_citys);
        rv_citys.setFocusable(false);
        rv_citys.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_citys.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(getActivity(), 12), abroad_list));
        rv_citys.setSelected(true);
        CityScrollAdapter cityScrollAdapter = new CityScrollAdapter(getActivity(), abroad_list);
        // Unlike the domestic handler, the event carries no province id, and the fallback screen
        // gets the country's id instead of 0.
        cityScrollAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //跳转到对应的目的地详情页
                HotCityBean bean = abroad_list.get(position);
                SingleCountryBean countryBean = bean.getCountry();
                if (countryBean == null) {
                } else {
                    if(bean.getIs_destination()==1){
                        TabClickEvent tabClickEvent=new TabClickEvent();
                        tabClickEvent.setType(4);
                        tabClickEvent.setDestination_city_id(""+bean.getId());
                        tabClickEvent.setLevel(Integer.parseInt(bean.getLevel()));
                        tabClickEvent.setTitle_name(bean.getName());
                        EventBus.getDefault().post(tabClickEvent);

                    }
                    else
                        ScenicStategyActiviy.open(getActivity(), countryBean.getId(), bean.getId(), bean.getName(), "");
                }


            }
        });
        rv_citys.setAdapter(cityScrollAdapter);
        pListView.addHeaderView(headerView_abroad);
    }


    /**
     * Adds space to the left and below every item, and to the right only after the last item,
     * using the list size captured when it was built.
     */
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

        private int space;
        List list;

        public SpaceItemDecoration2(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            // For a list of 3 items, only position 2 gets the right margin, which closes the gap
            // at the end of the row.
            if (parent.getChildPosition(view) == list.size() - 1)
                outRect.right = space;
        }
    }

    /**
     * The immersion bar is applied only while the fragment is neither hidden nor marked invisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mhidden && getUserVisibleHint()) {
            openImmersionBar(panrent_view, true);
        }
    }

    /**
     * Tracks show/hide state from onHiddenChanged so onResume can check it.
     */
    boolean mhidden = false;

    /**
     * Showing the fragment again reapplies the immersion bar; hiding it only records the state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mhidden = hidden;
        if (!mhidden) {
            openImmersionBar(panrent_view, true);
        }
    }

    /**
     * EventBus calls this on the main thread, which is needed to change the ImageView. Loading and
     * playing start the animation; pause and end stop it; other codes do nothing.
     */
    public void onEventMainThread(AudioEvent event) {

        int _code = event.getCode();

        if (_code == AudioEvent.PLAY_LOADING || _code == AudioEvent.PLAY_PLAYING) {
            startAnimation();
        } else if (_code == AudioEvent.PLAY_PAUSE || _code == AudioEvent.PLAY_END) {

            endAnimation();
        }

    }

    /**
     * The cast needs audio_play_anim_white to inflate to an AnimationDrawable, and the drawable is
     * started again on every loading or playing event.
     */
    public void startAnimation() {
        iv_play.setImageResource(R.drawable.audio_play_anim_white);
        AnimationDrawable drawable = (AnimationDrawable) iv_play.getDrawable();
        drawable.start();
    }

    /**
     * The stop runs only if the current drawable is an animation; after a still icon is set,
     * calling this again only sets the icon again.
     */
    public void endAnimation() {
        Drawable drawable = iv_play.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable drawable1 = (AnimationDrawable) drawable;
            if (drawable != null)
                drawable1.stop();
        }
        // Putting the still play icon in place of the animation shows the paused state.
        iv_play.setImageResource(R.mipmap.icon_play_white);
        iv_play.postInvalidate();
    }
}
