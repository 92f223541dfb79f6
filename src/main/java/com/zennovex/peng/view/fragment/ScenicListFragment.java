/*
 * Shows a paged list of scenic spots for one country and, optionally, one city, filled from the
 * network through ScenicListManager and marked with local download state. City choice runs in a
 * fixed order: onCreate resolves a city name from saved settings, location and arguments;
 * onCreateView builds the list and city bar and calls loadData. When countryId is 5695, loadData
 * first resolves the city name to an id through CityManager; otherwise it requests the list
 * directly. Every response arrives in the manager callback set in onCreate, which caches it,
 * merges download records and hands it to showUI, where scenics accumulates pages until a short
 * page ends paging.
 */
package com.zennovex.peng.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.model.bean.response.CityEntity;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.model.bean.response.SingleCountryBean;
import com.zennovex.peng.model.dao.ScenicZipDao;
import com.zennovex.peng.presenter.Interface.IGetData;
import com.zennovex.peng.presenter.base.AcacheManager;
import com.zennovex.peng.presenter.scenic.CityManager;
import com.zennovex.peng.presenter.scenic.ScenicListManager;
import com.zennovex.peng.presenter.scenic.TransformScenicbean;
import com.zennovex.peng.view.activity.scenic.CitySelectActivity;
import com.zennovex.peng.view.adapter.RecommendBaseAdapter;
import com.zennovex.peng.view.widget.layout.SelectCityHorizontal;
import com.zennovex.peng.view.widget.slidebar.DensityUtil;
import com.zennovex.peng.view.widget.view.ImageCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 景点列表
 */
public class ScenicListFragment extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, XListView.IXListViewListener {

    /**
     * 默认id
     */
    public static final int DEFAULT_CITY_ID = 0;
    /**
     * 改变轮播图
     */
    public static final int CHANGE_BANNER = 1001;
    /**
     * 查看更多进来的地方
     */
    public static final int COME_FROM_NAVIGATE = 112;
    /**
     * 排序模式
     */
    /**
     * 综合
     */
    public static final int SORT_MODE_HOT = 1;
    /**
     * 最新
     */
    public static final int SORT_MODE_NEWEST = 2;

    /**
     * 轮播图模式
     */
    /**
     * 无轮播图
     */
    public static final int BANNER_MODE_NONE = 0;
    /**
     * 主页轮播图
     */
    public static final int BANNER_MODE_HOME = 1;

    private LinearLayout ll_nothing;
    private View mView;
    private RecyclerView recyclerView;
    private LinearLayout ll_city_select;
    private ImageCheckBox icb_check_box;
    private TextView tv_select_city;

    /**
     * Horizontal city picker built in onCreateView over the city bar views; showUI feeds it
     * mCitys, and its selection restarts paging from page 1.
     */
    private SelectCityHorizontal selectCityHorizontal;
    /**
     * 国家id
     */
    private int countryId = 0;
    /**
     * City passed with each list request; it stays 0 when the arguments carry none, and the
     * picker's first entry requests city 0.
     */
    private int cityId;
    private String keyword;

    /**
     * 是否在加载
     */
    private boolean isLoading = false;
    /**
     * List widget with manual load-more only; its footer is hidden once a page shorter than 20
     * items arrives.
     */
    private XListView pListView;
    private AcacheManager acacheManager;
    private ScenicListManager scenicListManager;
    /**
     * Items shown so far, kept across load-more pages; showUI clears it when the manager's page
     * reads 2 and passes the whole list to a new adapter.
     */
    private List<ActivateScenicBean> scenics = new ArrayList<>();
    /**
     * Picker entries: the response's cities with one extra entry at index 0 named after the
     * country.
     */
    private List<CityEntity> mCitys = new ArrayList<>();
    private String cityName = "";
    /**
     * When true, the download records are not merged into results and downloaded items are not
     * moved to the front.
     */
    private boolean isRecommend = false;
    /**
     * Request target whose id is set to countryId before each first-page request in loadData.
     */
    private SingleCountryBean country = new SingleCountryBean();
    private TransformScenicbean transformScenicbean = new TransformScenicbean();
    private CityManager cityManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityManager=new CityManager(getActivity());
        // Each later source overrides the earlier one: default name, then the saved selection,
        // then the located city, then a non-empty cityName argument.
        cityName = "北京";
        // 是否已经设置过城市
        if (SharedPreference.getCitySelect() != null && !SharedPreference.getCitySelect().equals("")) {
            cityName = SharedPreference.getCitySelect();
        }
        //如果没有选中其他城市或从地址选城市进入，且位置已定位则选择该城市
        if (false == MyApplication.showSelectCityFirst && SharedPreference.getLocationCountryName() != null && SharedPreference.getLocationCountryName().contains("中国") && SharedPreference.getLocationCityName() != null && SharedPreference.getLocationCityName().length() > 0) {
            cityName = SharedPreference.getLocationCityName();
        }
        // Runs after the location checks, so a cityName passed in the arguments wins over both the
        // saved and the located city.
        getPassedArguments();
        acacheManager = new AcacheManager(getActivity());
        scenicListManager = new ScenicListManager(getActivity());
        // Single callback for every list request from loadData, the picker and load-more, so it
        // must reset the loading dialog, isLoading and the footer each time.
        scenicListManager.setIGetScenicListData(new ScenicListManager.IGetScenicListData() {
            @Override
            public void onSuccess(SingleCountryBean country, SenicListBean senicListBean) {
                LoadingDialog.DDismiss();
                isLoading = false;
                pListView.stopLoadMore();
                List<ActivateScenicBean> activateScenicBeen = new ArrayList<ActivateScenicBean>();
                if (senicListBean != null) {
                    // Converts and caches the response: scenics under the callback's country id,
                    // the city list under countryId.
                    activateScenicBeen = transformScenicbean.ScenicToActivateList(senicListBean.getResult().getScenics());
                    acacheManager.setActivatedScenicRecords(country.getId(), activateScenicBeen);
                    acacheManager.setActivatedCountryCitysSelector(countryId,senicListBean.getResult().getAll_citys());
                }

                // The download merge also stamps countryId on each item and moves downloaded ones
                // to the front.
                if (!isRecommend) {
                    activateScenicBeen = checkDBData(activateScenicBeen);
                }
                List<CityEntity> cityEntities = new ArrayList<CityEntity>();
                if(senicListBean!=null){
                    cityEntities = senicListBean.getResult().getAll_citys();
                }
                // A null response still reaches showUI with empty lists, so the list is shown
                // rather than left hidden.
                showUI(activateScenicBeen, cityEntities);
            }
        });
        XLog.i("ycc","gaowogoauui==000");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_pull_to_refresh, null);
        ll_nothing = (LinearLayout) rootView.findViewById(R.id.ll_nothing);
        pListView=(XListView) rootView.findViewById(R.id.list_view);
        // Pull-to-refresh off and load-more only on demand; onLoadMore then fetches the next page.
        pListView.setPullRefreshEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        pListView.setOnItemClickListener(this);
        ll_city_select = (LinearLayout) rootView
                .findViewById(R.id.ll_city_select);
        mView=rootView.findViewById(R.id.view);
        recyclerView= (RecyclerView) rootView.findViewById(R.id.recyclerView);
        icb_check_box= (ImageCheckBox) rootView.findViewById(R.id.icb_check_box);
        tv_select_city= (TextView) rootView.findViewById(R.id.tv_select_city);
        selectCityHorizontal=new SelectCityHorizontal(getActivity(),ll_city_select,recyclerView,mView,icb_check_box,tv_select_city);
        selectCityHorizontal.setSelectListener(new SelectCityHorizontal.SelectListener() {
            @Override
            public void onSelected(int position, CityEntity cityEntity) {
               // Index 0 is the country entry that showUI inserts, so it requests the whole
               // country with city 0 without changing cityId.
               if(position == 0){
                   scenicListManager.setPage(1);
                   scenicListManager.getScenicListData(country, 0, keyword);
               }else{
                   cityId = cityEntity.getId();
                   scenicListManager.setPage(1);
                   scenicListManager.getScenicListData(country, cityId, keyword);
               }
            }
        });
        // Called here rather than in onCreate because the 5695 path builds views inside
        // ll_city_select and every path ends in showUI touching the list.
        loadData();
        return rootView;
    }



    /**
     * Starts a first-page load for the current cityName. With countryId 5695 the name is resolved
     * to an id first; the onActivityResult and dialog paths call this again after changing
     * cityName.
     */
    private void loadData() {
        // 选中的是中国的某个城市
        if (countryId == 5695) {
            initChinaCitySelect();
            // The listener is replaced on each call, so only the most recent loadData handles the
            // city lookup result.
            cityManager.setiGetData(new IGetData() {
                @Override
                public void onSuccess(Object object) {
                    CityInfoBean cityInfoBean=(CityInfoBean)object;
                    XLog.i("ycc","fooppppp=="+new Gson().toJson(cityInfoBean));
                    // A lookup with no result is treated as an unknown city and leads to the
                    // dialog below instead of a list request.
                    if(object!=null&&cityInfoBean.getResult()!=null){
                        scenicListManager.setPage(1);
                        country.setId(countryId);
                        // The returned id is a string and is parsed to int; it also becomes the
                        // app-wide located city id.
                        cityId=Integer.parseInt(cityInfoBean.getResult().getId());
                        MyApplication.locationCityId=cityId;
                        scenicListManager.getScenicListData(country, cityId, keyword);
                    }else{
                        // Offers to fall back to Beijing: cancel shows the empty view, confirm
                        // retries loadData with that name.
                        AlertDialog dialog = null;
                        dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.friend_hint).setMessage(R.string.enter_go_beijing)
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        pListView.setVisibility(View.GONE);
                                        ll_nothing.setVisibility(View.VISIBLE);
                                    }
                                }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cityName = "北京";
                                        loadData();
                                    }
                                }).create();
                        dialog.show();
                    }
                }

                @Override
                public void onFailed(Object object) {
                    LoadingDialog.DDismiss();
                    pListView.setVisibility(View.GONE);
                    ll_nothing.setVisibility(View.VISIBLE);

                }
            });
            // The lookup is asynchronous; the listener above continues the flow.
            cityManager.getCityInfo(cityName);

        } else {
            // Outside 5695 the id from the arguments is used as is, with no name lookup.
            country.setId(countryId);
            scenicListManager.setPage(1);
            scenicListManager.getScenicListData(country, cityId, keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads isRecommend, countryId, cityId, keyword and cityName from the arguments; with no
     * arguments they keep their defaults, countryId 0 included.
     */
    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isRecommend = bundle.getBoolean("isRecommend");
            countryId = bundle.getInt("countryId");
            cityId = bundle.getInt("cityId");
            keyword = bundle.getString("keyword");
            String s = bundle.getString("cityName");
            // Only a non-empty name is adopted and stored in the selection history, paired with
            // the current cityId as a string.
            if (s != null && !s.equals("")) {
                cityName = s;
                CityInfoBean.CityBean cityInfo = new CityInfoBean.CityBean();
                cityInfo.setId(cityId + "");
                cityInfo.setName(cityName);
                SharedPreference.setCitySelectHistory(cityInfo);
            }
        }
    }

    /**
     * 根据本地下载记录标记下载状态，已下载的排到前面
     * @param sc
     * @return
     */
    private List<ActivateScenicBean> checkDBData(List<ActivateScenicBean> sc) {
        // All local download records are read once per call and scanned for each scenic; the first
        // record with the same id decides its state.
        ScenicZipDao dao = new ScenicZipDao(getContext());
        List<ScenicZipInfo> scenicZipInfos = dao.query();
        if (sc != null && sc.size() >= 1) {
            for (int i = 0;i<sc.size();i++) {
                ActivateScenicBean tempBean = sc.get(i);
                if (scenicZipInfos != null && scenicZipInfos.size() > 0) {
                    for (ScenicZipInfo scenicZipInfo : scenicZipInfos) {
                        if (scenicZipInfo.getScenicId() == tempBean.getId()) {
                            // Status 5 copies as finished with progress 100; any other record
                            // gives status 3 with partial progress.
                            if (scenicZipInfo.getDownloadStatus() == 5) {
                                tempBean.setDownloadStatus(5);
                                tempBean.setProgress(100f);
                            } else {
                                // Progress example: 1234 of 5000 bytes gives 1234 * 10000 / 5000 =
                                // 2468, and 2468 / 100 = 24.68 percent.
                                tempBean.setDownloadStatus(3);
                                // 取10000倍进度值取整，再换算为保留两位小数的百分比
                                tempBean.setProgress((float) Math.round(scenicZipInfo.getLoadedFileLength() * 10000L / scenicZipInfo.getOriginalFileLength()) / 100);
                            }
                            break;
                        }
                    }
                }

                // Every returned item gets the fragment's countryId, whatever it came with.
                tempBean.setCountryId(countryId);
                // Moving the item to index 0 changes positions inside the loop that is walking the
                // same list.
                if (tempBean.getDownloadStatus() == 5) {
                    sc.remove(tempBean);
                    sc.add(0,tempBean);
                }
            }
        }else {
            // Null or empty input yields a fresh empty list, so callers never receive null.
            sc = new ArrayList<>();;
        }
        return sc;
    }

    /**
     * Replaces the city bar contents with a location icon, the current city name and a select-city
     * link; it reads cityName at build time, so it is rebuilt on each loadData.
     */
    private void initChinaCitySelect() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_city_select.removeAllViews();
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(param);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv.setPadding(DensityUtil.dipToPixels(3), 0, DensityUtil.dipToPixels(6), 0);
        tv.setTextColor(getActivity().getResources().getColor(R.color.text_color_95));
        tv.setText(cityName);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv2 = new TextView(getActivity());
        tv.setLayoutParams(param2);
        tv2.setGravity(Gravity.CENTER);
        tv2.setText("[选择城市]");
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv2.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                // Request code 1; onActivityResult does not check it and reacts to any result
                // carrying data.
                startActivityForResult(intent, 1);
            }
        });

        ImageView iv = new ImageView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dipToPixels(18), DensityUtil.dipToPixels(18));
        iv.setLayoutParams(params);
        iv.setImageResource(R.mipmap.icon_location2);
        LinearLayout ll = new LinearLayout(getActivity());


        // Fixed 54dp box that right-aligns the icon next to the city name.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getActivity(), 54), LinearLayout.LayoutParams.MATCH_PARENT);
        ll.addView(iv);
        ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        ll.setLayoutParams(llp);
        ll_city_select.addView(ll);
        ll_city_select.addView(tv);
        ll_city_select.addView(tv2);
        ll_city_select.setVisibility(View.VISIBLE);
        ll_city_select.setGravity(Gravity.CENTER);
    }
    /**
     * Shows one response: refreshes the city bar, appends or replaces items, and ends paging when
     * the page is short.
     */
    public void showUI(List<ActivateScenicBean> scenicList, List<CityEntity> citys) {
        XLog.i("ycc","gaowogoauui==222");
        //仅非国内时显示城市选择栏
        if (countryId != 5695) {
            if (citys != null && citys.size() > 0) {
                // The country entry's name comes from the first scenic, or is empty when no
                // scenics came back.
                String countryName = (scenicList != null && scenicList.size() > 0) ? scenicList.get(0).getCountryName() : "";
                mCitys.clear();
                mCitys.addAll(citys);
                mCitys.add(0,new CityEntity(countryName));
                selectCityHorizontal.refresh(mCitys);
                ll_city_select.setVisibility(View.VISIBLE);
            } else {
                ll_city_select.setVisibility(View.GONE);
            }
        }
        pListView.setVisibility(View.VISIBLE);
        ll_nothing.setVisibility(View.GONE);
        // A page value of 2 is treated as a fresh first page, so earlier items are dropped before
        // adding.
        if (scenicListManager.getPage() == 2) {
            scenics.clear();
        }
        if (scenicList != null) {
            scenics.addAll(scenicList);
            pListView.stopLoadMore();
            // A new adapter over the full accumulated list is set on each response rather than
            // notifying the old one.
            adapter=new RecommendBaseAdapter(getActivity(), scenics);
            pListView.setAdapter(adapter);
        }
        // A page of fewer than 20 items is treated as the last; setting lastIndex also stops
        // onLoadMore from requesting again.
        if (scenicList.size() < 20) {
            //已加载完毕
            adapter.setLastIndex(scenics.size() - 1);
            pListView.setFooterViewVisible(false);
        }

        XLog.i("ycc","gaowogoauui==333=="+new Gson().toJson(scenics));
        // The empty view is shown over the list when nothing has accumulated.
        if (scenics == null || scenics.size() == 0) {
            XLog.i("ycc","gaowogoauui==444=="+new Gson().toJson(scenics));
            ll_nothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {//回调
            LoadingDialog.DShow(getActivity());
            // The selected city arrives as JSON under "cityBean"; only its name is used, and
            // loadData resolves the id again.
            String ss = data.getStringExtra("cityBean");
            CityInfoBean.CityBean cityBean = new Gson().fromJson(ss, CityInfoBean.CityBean.class);
            cityName = cityBean.getName();
            loadData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                XLog.i("发送了消息", "发送");
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is disabled; this only stops the indicator when a request is running and
        // never reloads.
        if (isLoading) {
            pListView.stopRefresh();
        }
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // A lastIndex of -1 means the end has not been reached; isLoading blocks overlapping
        // requests until the callback clears it.
        if (!isLoading && adapter.getLastIndex() == -1) {
            scenicListManager.getScenicListData(country, cityId, keyword);
            isLoading = true;
        }
    }

    @Override
    public void onNoMore() {
    }
}
