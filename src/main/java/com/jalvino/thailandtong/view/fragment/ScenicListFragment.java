/*
 * Shows a pull-to-load list of scenic spots for a country, province or city, with a map of their
 * positions, a row of category filters and optional sales packages above it. Loading starts in
 * onCreateView through loadData. For country 5695 with no province, loadData first resolves the
 * stored or located city name through CityManager, then asks ScenicListManager for page 1. The
 * manager's success callback caches the results and picks the city list for the horizontal
 * selector. It then checks the local download database on a background task before showUI rebuilds
 * the list, the markers and the package header, and it also requests the categories whose callback
 * installs the category header. City taps, category taps, city picks returned through
 * onActivityResult and load-more all reissue getScenicListData using the shared countryId, cityId,
 * province_id, keyword and cate_id fields.
 */
package com.jalvino.thailandtong.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.Good;
import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.jalvino.thailandtong.model.bean.response.ScenicCoordinateBean;
import com.jalvino.thailandtong.model.bean.response.ScenicMapBean;
import com.jalvino.thailandtong.model.bean.response.ScenicsCateBean;
import com.jalvino.thailandtong.model.bean.response.SenicListBean;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.presenter.Interface.IGetData;
import com.jalvino.thailandtong.presenter.base.AcacheManager;
import com.jalvino.thailandtong.presenter.scenic.AMapManager;
import com.jalvino.thailandtong.presenter.scenic.AMapMarkerManager;
import com.jalvino.thailandtong.presenter.scenic.CityManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicListManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.view.activity.discover.GoodListActivity;
import com.jalvino.thailandtong.view.activity.scenic.DiscriptionMapActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.adapter.RecommendBaseAdapter;
import com.jalvino.thailandtong.view.adapter.ScenicsCateAdapter;
import com.jalvino.thailandtong.view.widget.FixListView;
import com.jalvino.thailandtong.view.widget.layout.SelectCityHorizontal;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.ImageCheckBox;
import com.bratetra.basecomponet.common.view.widget.listView.FListView;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Only the load-more listener methods do real work; the touch, item-click and page-change
 * callbacks log or do nothing, and a login detour before buying is held in jump_type until a
 * JumpEvent arrives.
 */
public class ScenicListFragment extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, FListView.IXListViewListener {
    private SenicListBean senicListBean;
    private ScenicListManager scenicListManager;
    private RecyclerView recyclerView;
    private RelativeLayout rl_city_select;
    private LinearLayout ll_city_select;
    private ScenicMapBean scenicMapBean;
    private FListView pListView;
    private List<CityEntity> cityEntities;
    private CityManager cityManager;
    private List<ActivateScenicBean> activateScenicBeen;
    private Good good;
    /**
     * A value of 0 combined with no province turns the map off in getPassedArguments; for 5695 it
     * is replaced by the pid returned from the city lookup.
     */
    private int countryId = 0;
    private String countryName = "";
    private MapView mapView;
    private AMapManager aMapManager;
    /**
     * Set when onLoadMore sends a request and cleared in the success callback, so repeated
     * scrolling to the bottom cannot queue a second request for the same page.
     */
    private boolean isLoading = false;
    /**
     * Holds the rows shown by the adapter across pages; showUI clears it only when the manager's
     * page counter reads 2, which the code treats as a fresh first page having arrived.
     */
    private List<ActivateScenicBean> scenics = new ArrayList<>();
    /**
     * Copy of the city list given to the selector; with no province, a country-name entry is
     * inserted at position 0, and the selector listener treats that position as the whole area.
     */
    private List<CityEntity> mCitys = new ArrayList<>();
    private String cityName = "";//当前选中城市
    /**
     * On recommend pages the download check is skipped, so the success callback never reaches
     * showUI.
     */
    private boolean isRecommend = false;
    private int cityId;
    private String keyword;
    private SingleCountryBean country = new SingleCountryBean();
    private TransformScenicbean transformScenicbean = new TransformScenicbean();
    private String province_id;
    private ImageCheckBox icb_check_box;
    private TextView tv_select_city;
    private AcacheManager acacheManager;
    private String currentAreaName;//当前城市名
    /**
     * -1 until a category is tapped; passed unchanged to every list request.
     */
    private int cate_id = -1;
    private View mView;
    private FixListView fl;
    /**
     * Turned off in getPassedArguments; when false, no map is configured, the list padding is
     * zeroed and showUI adds neither markers nor packages.
     */
    private boolean isNeedMap = true;
    private SelectCityHorizontal selectCityHorizontal;
    private LatLng center;
    /**
     * One wrapper per marker on the map; addMarkers removes and destroys all of them before adding
     * new ones, and onDestroy destroys the rest.
     */
    private List<AMapMarkerManager> mMarkers = new ArrayList<>();
    /**
     * Once the selector has been filled for 5695 without a province, showUI leaves it unchanged on
     * later loads.
     */
    boolean alreadySetCityMenuFor5695 = false;
    /**
     * 1 while a buy tap waits for login, 0 otherwise; onResume and onEventMainThread reset it.
     */
    private int jump_type = 0;
    /**
     * Cart entry built by the last buy tap, kept so the order screen can be opened after a
     * JumpEvent.
     */
    ArrayList<CartBean> list;
    private Broccoli mBroccoli;
    private LinearLayout ll_nothing;
    //加载数据
    private void loadData() {
        // Country 5695 without a province must first turn the city name into ids; every other case
        // goes straight to page 1 with the fields already set.
        if (countryId == 5695 && province_id == null) {
            //请求中国地址信息
            cityManager.setiGetData(new IGetData() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            CityInfoBean city = ((CityInfoBean) o);
                                            XLog.i("ycc","fooppppp=="+new Gson().toJson(city) );
                                            if (o!=null&&city.getResult()!=null){
                                                try {
                                                    // The city's pid becomes the country id; if parsing
                                                    // fails, countryId keeps its previous value and the
                                                    // rest of the branch still runs.
                                                    countryId = Integer.parseInt(city.getResult().getPid());
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                scenicListManager.setPage(1);
                                                country.setId(countryId);
                                                // The city id drives this request and is also
                                                // published as the app-wide location city.
                                                cityId = Integer.parseInt(city.getResult().getId());
                                                try {
                                                    province_id =city.getResult().getProvince_id();
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                MyApplication.locationCityId = cityId;
                                                try {
                                                    umengDataRefresh(city.getResult().getName());
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                                // The placeholder rows go into the list before the
                                                // request, so it shows something while waiting.
                                                addTestData();
                                                scenicListManager.getScenicListData(country, cityId, keyword, null, province_id, false, cate_id);
                                            }else {
                                                //CityInfoBean无数据,询问是否进入北京
                                                new AlertDialog.Builder(getActivity()).setTitle(R.string.friend_hint)
                                                        .setMessage(R.string.enter_go_beijing)
                                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                pListView.setVisibility(View.GONE);
                                                                ll_nothing.setVisibility(View.VISIBLE);
                                                            }
                                                        }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Choosing enter sets the city name and calls
                                                        // loadData again; province_id is still null, so the
                                                        // lookup runs once more, this time for that name.
                                                        cityName = "北京";
                                                        loadData();
                                                    }
                                                }).create().show();



                                            }
                                        }

                                        @Override
                                        public void onFailed(Object error) {
                                            // A failed lookup dismisses the loading dialog and
                                            // swaps the list for the empty view.
                                            LoadingDialog.DDismiss();
                                            pListView.setVisibility(View.GONE);
                                            ll_nothing.setVisibility(View.VISIBLE);
                                        }
                                    }
            );
            // The lookup uses the name chosen in onCreate, taken from the arguments, or set by
            // onActivityResult.
            cityManager.getCityInfo(cityName);
        } else {
            // Any page counter left by load-more is reset to 1 before the request.
            country.setId(countryId);
            scenicListManager.setPage(1);
            addTestData();
            scenicListManager.getScenicListData(country, cityId, keyword, null, province_id, false, cate_id);
        }
    }
    /**
     * Puts three rows with id -2 into a new RecommendBaseAdapter set directly on the list; they
     * stay until showUI sets the real adapter on the list.
     */
    private void addTestData(){
        try {
            List<ActivateScenicBean> testDataList = new ArrayList<>();
            for (int i = 0; i < 3; i ++){
                ActivateScenicBean returnBean = new ActivateScenicBean();
                returnBean.setId(-2);
                testDataList.add(returnBean);
            }
            RecommendBaseAdapter testAdapter = new RecommendBaseAdapter(getActivity(), testDataList);
            pListView.setAdapter(testAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive JumpEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        cityManager = new CityManager(getActivity());
        // City name priority: a saved selection, else "北京". A located city then overrides both
        // when showSelectCityFirst is false and the located country name contains "中国". Example:
        // saved "A" and located city "B" in such a country gives "B".
        if (SharedPreference.getCitySelect() != null && !SharedPreference.getCitySelect().equals("")) {
            cityName = SharedPreference.getCitySelect();
        } else {
            cityName = "北京";
        }
        if (!MyApplication.showSelectCityFirst && SharedPreference.getLocationCountryName() != null && SharedPreference.getLocationCountryName().contains("中国") && SharedPreference.getLocationCityName() != null && SharedPreference.getLocationCityName().length() > 0) {
            cityName = SharedPreference.getLocationCityName();
        }
        // Arguments are read after the defaults, so a cityName argument overrides everything
        // chosen above.
        getPassedArguments();
        acacheManager = new AcacheManager(getActivity());
        scenicListManager = new ScenicListManager(getActivity());
        // Runs for page 1 and for every later page; all work after the placeholder step sits in
        // one try, so an exception skips the remaining steps but still reaches the category
        // request.
        scenicListManager.setIGetScenicListData(new ScenicListManager.IGetScenicListData() {
            @Override
            public void onSuccess(SingleCountryBean country, SenicListBean senicListBean) {
                //成功回调，去掉占位图；
                try {
                    // Kept in its own try so a placeholder failure cannot stop the list update.
                    mBroccoli.clearAllPlaceholders();
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    mapView.setVisibility(View.VISIBLE);
                    LoadingDialog.DDismiss();

                    isLoading = false;
                    pListView.stopLoadMore();
                    // A page shorter than the manager's page size ends paging. Example: with a
                    // page size of 20 and 7 scenics returned, noMoreData is called.
                    if (senicListBean == null || senicListBean.getResult().getScenics().size() < scenicListManager.getPage_size()) {
                        pListView.noMoreData(false, false);
                    }
                    ScenicListFragment.this.senicListBean = senicListBean;
                    ScenicListFragment.this.good = senicListBean.getResult().getGoods();
                    //当数据存在时
                    if (senicListBean != null) {
                        // The first converted scenic supplies the country name used in package
                        // carts and the map screen.
                        activateScenicBeen = transformScenicbean.ScenicToActivateList(senicListBean.getResult().getScenics());
                        if (activateScenicBeen != null && activateScenicBeen.size() > 0)
                            countryName = activateScenicBeen.get(0).getCountryName();
                        //缓存激活的景区记录
                        acacheManager.setActivatedScenicRecords(country.getId(), activateScenicBeen);
                        //缓存国家内城市选择框信息
                        acacheManager.setActivatedCountryCitysSelector(countryId, senicListBean.getResult().getAll_citys());
                    }

                    if (senicListBean != null) {
                        // With a province, the selector lists that province's cities; otherwise it
                        // lists all cities of the country.
                        if (province_id != null && !province_id.equals("")) {
                            //设置省份下的城市列表
                            cityEntities = senicListBean.getResult().getProvince_city();
                        } else {
                            //设置国家下的城市列表：
                            cityEntities = senicListBean.getResult().getAll_citys();
                        }
                        try {
                            // The first city name becomes the area name passed to the map screen
                            // and the package list.
                            currentAreaName = cityEntities.get(0).getName();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        //获取地图数据
                        scenicMapBean = senicListBean.getResult().getScenic_pois();

                    }
                    //不是推荐页的话,检查一下下载任务
                    if (!isRecommend && activateScenicBeen != null) {
                        XLog.i("ycc","bbbbbaaauui==000=="+new Gson().toJson(activateScenicBeen));
                        checkDBData(activateScenicBeen);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

                // Categories are requested again after every list response; their callback re-adds
                // the header each time.
                scenicListManager.scenics_cate();
            }});

        scenicListManager.setManagerInterfacescenics_cate(bean -> {

            // The header is built only once. Later responses remove it and add it again, which
            // moves it behind any headers added in between; the items and adapter from the first
            // response are kept.
            if (cateheadview == null) {
                cateheadview = new LinearLayout(getActivity());
                cateheadview = getLayoutInflater().inflate(R.layout.transparent_header_layout3, null);
                RecyclerView rcvcate = cateheadview.findViewById(R.id.rcvcate);
                rcvcate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                ScenicsCateAdapter mScenicsCateAdapter = new ScenicsCateAdapter(getContext());
                rcvcate.setAdapter(mScenicsCateAdapter);
                List<ScenicsCateBean.Result.ItemsList> items = bean.getResult().getItems();
                // The first category is drawn as checked, but cate_id stays -1 until a tap.
                if (items != null && items.size() > 0)
                    items.get(0).setIscheck(true);
                mScenicsCateAdapter.setNewData(items);
                // Acts as a radio group: only the tapped item stays checked, its cate_id is
                // stored, and page 1 is reloaded with the current city and province.
                mScenicsCateAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                    for (int i = 0;i<items.size();i++){
                        if (position == i){
                            cate_id = items.get(i).getCate_id();
                            items.get(i).setIscheck(true);
                        }else
                            items.get(i).setIscheck(false);
                    }
                    mScenicsCateAdapter.notifyDataSetChanged();
                    scenicListManager.setPage(1);
                    scenicListManager.getScenicListData(country, cityId, keyword, null, province_id, true, cate_id);
                });

            }else {
                pListView.removeHeaderView(cateheadview);
            }
            pListView.addHeaderView(cateheadview);
        });
    }

    View view;
    View cateheadview;
    View nothing;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the view field, which therefore stays null here.
        View view = inflater.inflate(R.layout.layout_pull_to_refresh_1, null);
        ll_nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        pListView = (FListView) view.findViewById(R.id.list_view);
        // Pull-load plus auto-load make reaching the bottom call onLoadMore through the listener
        // set below.
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        ll_city_select = (LinearLayout) view.findViewById(R.id.ll_city_select);
        rl_city_select =  view.findViewById(R.id.rl_city_select);
        mView = view.findViewById(R.id.view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        icb_check_box = (ImageCheckBox) view.findViewById(R.id.icb_check_box);
        tv_select_city = (TextView) view.findViewById(R.id.tv_select_city);
        // The selector drives these views itself and reports picks through the listener set
        // further down.
        selectCityHorizontal = new SelectCityHorizontal(getActivity(), ll_city_select, recyclerView, mView, icb_check_box, tv_select_city);
        //头部地图
        LinearLayout header = new LinearLayout(getActivity());
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getActivity(), 80f)));
        // The map lives in a list header, so it scrolls with the list; a tap anywhere on the
        // header opens the full map screen.
        View headerView = getLayoutInflater().inflate(R.layout.transparent_header_layout, null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscriptionMapActivity();
            }
        });
        pListView.addHeaderView(headerView);
        mapView = (MapView) headerView.findViewById(R.id.mv);
        // The map view is drawn on a hardware layer.
        mapView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        pListView.getmFooterView();
        if (isNeedMap) {
            UiSettings uiSettings = mapView.getMap().getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // With gestures and zoom controls off, the map only displays markers; taps on it open
            // the map screen instead.
            uiSettings.setAllGesturesEnabled(false);
            // The manager is created with the container's context and the map.
            aMapManager = new AMapManager(container.getContext(), mapView.getMap());
            // The manager's tile display is applied to this map.
            aMapManager.showGoogleTile(mapView.getMap(), getActivity());
            mapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Keeps the camera target after every camera move ends.
                    center = cameraPosition.target;

                }
            });
            // The MapView requires onCreate with the saved state before it can draw.
            mapView.onCreate(savedInstanceState);
            mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Opening is posted to run after the click handler returns; returning true
                    // consumes the marker click.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            openDiscriptionMapActivity();
                        }
                    });
                    return true;
                }
            });
            mapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            openDiscriptionMapActivity();
                        }
                    });
                }
            });
        }else{
            // Without the map header, the list padding is cleared.
            pListView.setPadding(0,0,0,0);
        }

        // Position 0 means the whole area and sends cityId 0. Any other position sends that city's
        // id; the province id is sent only when one is set. Each pick reloads from page 1.
        selectCityHorizontal.setSelectListener(new SelectCityHorizontal.SelectListener() {
            @Override
            public void onSelected(int position, CityEntity entity) {
                if (province_id != null && !province_id.equals("")) {
                    //有省份时,切换城市要跳回列表顶部
                    pListView.smoothScrollToPosition(0);
                    if (position == 0) {
                        cityId = 0;
                        scenicListManager.setPage(1);
                        scenicListManager.getScenicListData(country, 0, keyword, null, province_id, true, cate_id);
                    } else {
                        cityId = entity.getId();
                        scenicListManager.setPage(1);
                        scenicListManager.getScenicListData(country, cityId, keyword, null, province_id, true, cate_id);
                    }
                } else {
                    if (position == 0){
                        cityId = 0;
                        scenicListManager.setPage(1);
                        scenicListManager.getScenicListData(country, 0, keyword, null, province_id, true, cate_id);
                    } else {
                        cityId = entity.getId();
                        scenicListManager.setPage(1);
                        scenicListManager.getScenicListData(country, cityId, keyword, null, null, true, cate_id);
                    }
                }
                // The picked entry's name becomes the area name and is reported to analytics.
                currentAreaName = entity.getName();
                umengDataRefresh(currentAreaName);
            }
        });

        // loadData runs after all views and listeners exist, because its callbacks touch the list,
        // the map and the selector.
        loadData();
        //创建占位图的helper
        mBroccoli = new Broccoli();
        // The city bar gets a placeholder until the first successful response clears it.
        mBroccoli.addPlaceholders(PlaceholderHelper.getPla(rl_city_select,0.3f,1f,600L));
        return view;
    }

    /**
     * 打开介绍地图界面
     */
    private void openDiscriptionMapActivity() {
        // Without an area name, the country name is used; the ids are sent as strings together
        // with the map data from the last response.
        Intent intent = new Intent(getActivity(), DiscriptionMapActivity.class);
        if (currentAreaName == null || currentAreaName.equals("")) {
            currentAreaName = countryName;
        }
        intent.putExtra("city_id", cityId + "");
        intent.putExtra("province_id", province_id);
        intent.putExtra("countryId", countryId + "");
        intent.putExtra("NAME", currentAreaName);
        intent.putExtra("SL", scenicMapBean);
        getActivity().startActivity(intent);

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any pending post-login jump is dropped whenever the fragment resumes.
        jump_type = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first; the map manager and every marker wrapper are released
        // afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (aMapManager != null) {
            aMapManager.onDestroy();
        }
        for (AMapMarkerManager manager : mMarkers) {
            manager.onDestroy();
        }
    }

    /**
     * Replaces every marker with fresh numbered ones from scenicMapBean, then fits the camera
     * around them.
     */
    public void addMarkers() {
        if (mMarkers != null) {
            for (AMapMarkerManager manager : mMarkers) {
                manager.getMarker().remove();
                manager.onDestroy();
            }
        }
        mMarkers.clear();
        if (scenicMapBean != null && scenicMapBean.getItems() != null) {
            if (scenicMapBean.getItems().size() == 0) {
                return;
            }
            // The label counter advances only for items with usable coordinates. Example: items at
            // (0,0) and (13.7,100.5) give one marker, labelled 1.
            int i = 1;

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (ScenicCoordinateBean bean : scenicMapBean.getItems()) {
                View view = null;
                if (getActivity() != null) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_marker, null);
                } else {
                    view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_marker, null);
                }
                TextView indexText = (TextView) view.findViewById(R.id.indexText);
                indexText.setText(String.valueOf(i));
                // A zero latitude or longitude is treated as missing, and the item gets no marker
                // and no bounds entry.
                if (bean.getLat() != 0 && bean.getLng() != 0) {
                    i++;
                    LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
                    MarkerOptions options = new MarkerOptions().zIndex(1).title("景区").position(latLng).
                            icon(BitmapDescriptorFactory.fromView(view)).anchor(0.5f, 0.5f);
                    Marker marker = mapView.getMap().addMarker(options);
                    mMarkers.add(new AMapMarkerManager(getActivity(), -1, -1, marker));
                    //扩展地图显示范围
                    boundsBuilder.include(latLng);
                }
            }

            // A single item is centred at zoom 15 without using the bounds.
            if (scenicMapBean.getItems().size() == 1) {
                ScenicCoordinateBean bean = scenicMapBean.getItems().get(0);
                mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(bean.getLat(), bean.getLng()), 15));
            } else {
                try {
                    // The bounds fit runs 800 ms later with 40 px padding; its own try keeps a
                    // failing build or animation from crashing the posted task.
                    mapView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 40));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 800);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the launch arguments. A non-empty cityName is adopted as both the lookup name and the
     * area name, and it is saved to the city history with cityId.
     */
    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isRecommend = bundle.getBoolean("isRecommend");
            countryId = bundle.getInt("countryId");
            cityId = bundle.getInt("cityId");
            keyword = bundle.getString("keyword");
            province_id = bundle.getString("province_id");
            String cityName = bundle.getString("cityName");
            if (cityName != null && !cityName.equals("")) {
                this.currentAreaName = cityName;
                this.cityName = cityName;
                CityInfoBean.CityBean cityBean = new CityInfoBean.CityBean();
                cityBean.setId(cityId + "");
                cityBean.setName(this.cityName);
                SharedPreference.setCitySelectHistory(cityBean);
            }

        }
        // No province and country 0 means there is nothing to place on a map, so the map is turned
        // off.
        if ((province_id == null || province_id.equals("")) && countryId == 0) {
            isNeedMap = false;
        }
    }

    /**
     * 检查当前景区的下载状态,更新激活景区列表
     */
    private void checkDBData(final List<ActivateScenicBean> activated) {
        // The database work runs on a newly created cached pool instead of AsyncTask's default
        // serial executor.
        new AsyncTask<Integer, Void, List<ActivateScenicBean>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            // 后台工作
            protected List<ActivateScenicBean> doInBackground(Integer... dataArg) {
                List<Integer> scenicIds = new ArrayList<Integer>();
                for (ActivateScenicBean act : activated) {
                    scenicIds.add(act.getId());
                }
                // A single query fetches the stored download records for every listed scenic id.
                List<ScenicZipInfo> fileDBs = ScenicZipDao.getInstance()
                        .queryPrivate("scenic", scenicIds);
                if (activated != null && activated.size() >= 1) {
                    for (int i = 0; i < activated.size(); i++) {
                        ActivateScenicBean scenic = activated.get(i);
                        if (fileDBs != null && fileDBs.size() > 0) {
                            for (ScenicZipInfo fileDB : fileDBs) {
                                if (fileDB.getScenicId() == scenic.getId()) {
                                    // Status 5 is marked finished at 100%. Any other stored status
                                    // is shown as 3 with a two-decimal percentage. Example: 1234
                                    // of 5000 bytes gives 1234*10000/5000 = 2468, shown as 24.68.
                                    if (fileDB.getDownloadStatus() == 5) {// 下载完成
                                        scenic.setDownloadStatus(5);
                                        scenic.setProgress(100f);
                                    } else {
                                        scenic.setDownloadStatus(3);
                                        // A zero original length leaves the progress unset rather
                                        // than dividing by it.
                                        if (fileDB.getOriginalFileLength() != 0L) {
                                            long progress = Math.round(fileDB.getLoadedFileLength() * 10000 / fileDB.getOriginalFileLength());
                                            scenic.setProgress((float) progress / 100);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Every scenic is stamped with the fragment's countryId, whether or not it
                        // has a record.
                        scenic.setCountryId(countryId);
                        //将已经下载的景区置顶
                        if (scenic.getDownloadStatus() == 5) {
                            activated.remove(scenic);
                            activated.add(0, scenic);
                        }
                    }
                }
                return activated;
            }

            @Override
            protected void onPostExecute(List<ActivateScenicBean> till) {
                // The UI is drawn from the fields, so the reordered list is used; it is the same
                // object that was passed in.
                showUI(activateScenicBeen, cityEntities);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 更新UI
     */
    public void showUI(List<ActivateScenicBean> activateScenicBeen, List<CityEntity> cityEntities) {
        // Fills the city selector, appends the page to the list, sets the paging state and
        // footers, then rebuilds the markers and the package header.
        XLog.i("ycc","gaowogoauui==222");
        // The selector is refreshed on every load, except for 5695 without a province once it has
        // already been filled.
        if (countryId != 5695 || province_id != null || (countryId == 5695 && !alreadySetCityMenuFor5695)) {
            if (cityEntities != null && cityEntities.size() > 0) {
                if (activateScenicBeen != null && activateScenicBeen.size() > 0) {
                    countryName = activateScenicBeen.get(0).getCountryName();
                    if (TextUtils.isEmpty(currentAreaName))
                        currentAreaName = countryName;
                }
                mCitys.clear();
                mCitys.addAll(cityEntities);
                alreadySetCityMenuFor5695 = true;
                if (province_id == null || province_id.equals("")) {
                    // Without a province, a country-name entry is put in front so that position 0
                    // selects the whole country.
                    mCitys.add(0, new CityEntity(countryName));
                }
                selectCityHorizontal.refresh(mCitys);
                // The selector is told which city is current so it can mark it.
                selectCityHorizontal.setCityId(cityId);
                ll_city_select.setVisibility(View.VISIBLE);
            } else {
                ll_city_select.setVisibility(View.GONE);
            }
        }
        pListView.setVisibility(View.VISIBLE);
        ll_nothing.setVisibility(View.GONE);
        // Page 2 means the first page of a fresh load has just arrived, so earlier rows are
        // dropped.
        if (scenicListManager.getPage() == 2) {
            scenics.clear();
        }

        if (activateScenicBeen != null) {
            scenics.addAll(activateScenicBeen);
            pListView.stopLoadMore();
            // The adapter is created once over the shared scenics list; later pages only notify
            // it. After a fresh load it is set on the list again to replace the placeholder
            // adapter.
            if (adapter == null) {
                adapter = new RecommendBaseAdapter(getActivity(), scenics);
                adapter.setParent_page(1);
                pListView.setAdapter(adapter);
            } else {
                adapter.setLastIndex(scenics.size() - 1);
                adapter.notifyDataSetChanged();
                if (scenicListManager.getPage() == 2) {
                    pListView.setAdapter(adapter);
                }
            }
        }
        // Fewer than 20 rows means this was the last page, so the last index is set and the footer
        // hidden. A full page sets -1, the value onLoadMore needs before it will fetch more.
        if (activateScenicBeen.size() < 20) {
            adapter.setLastIndex(scenics.size() - 1);
            pListView.setFooterViewVisible(false);
        } else {
            adapter.setLastIndex(-1);
            pListView.setFooterViewVisible(true);
        }

        XLog.i("ycc","gaowogoauui==333=="+new Gson().toJson(scenics));

        // The empty footer is built once, then removed and added back only while the list holds no
        // rows, so it never appears twice.
        if (nothing==null) {
            nothing = new LinearLayout(getActivity());
            nothing = getLayoutInflater().inflate(R.layout.nothing, null);
            LinearLayout lltNothing = nothing.findViewById(R.id.lltNothing);
            lltNothing.setVisibility(View.VISIBLE);
            lltNothing.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        }
        pListView.removeFooterView(nothing);
        if (scenics == null || scenics.size() == 0) {
            XLog.i("ycc","gaowogoauui==444=="+new Gson().toJson(scenics));
            pListView.addFooterView(nothing);
        }

        if (view != null)
            pListView.removeHeaderView(view);
        // Markers and sales packages appear only when the map is in use.
        if (isNeedMap) {
            addMarkers();
            final List<SalesPackage> spkgs = new ArrayList<SalesPackage>();
            if (good != null) {
                ArrayList<SalesPackage> countryPkgs = good.getCountry_package();
                ArrayList<SalesPackage> cityPkgs = good.getCity_package();
                // Country packages come before city packages in the header.
                spkgs.addAll(countryPkgs);
                spkgs.addAll(cityPkgs);
            }
            // The previous package header is removed before a new one is built, so only one is
            // ever present.
            if (fl != null)
                pListView.removeHeaderView(fl);
            if (spkgs.size() > 0) {
                // Once detached, no package header is built.
                if (getActivity() == null)
                    return;
                fl = new FixListView(getActivity());
                fl.setAdapter(new BaseAdapter() {

                    @Override
                    public int getCount() {
                        return spkgs.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return i;
                    }

                    @Override
                    public long getItemId(int i) {
                        // Item ids come from each package's hashCode.
                        return spkgs.get(i).hashCode();
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.sales_pkg_list_layout, null);
                        final SalesPackage sp = spkgs.get(i);
                        TextView tv_sale_name = (TextView) v.findViewById(R.id.tv_sale_name);
                        TextView tv_sale_price = (TextView) v.findViewById(R.id.tv_sale_price);
                        TextView tv_sale_dis = (TextView) v.findViewById(R.id.tv_sale_dis);
                        TextView tv_sale_buy = (TextView) v.findViewById(R.id.tv_sale_buy);
                        View tv_see_scenic = v.findViewById(R.id.tv_see_scenic_list);
                        tv_sale_name.setText(sp.getProduct_name());
                        // The price is shown with a "￥" prefix.
                        tv_sale_price.setText("￥" + sp.getPrice());
                        tv_sale_dis.setText(sp.getDescription());
                        tv_sale_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The country name is the one last taken from an activated scenic.
                                CartBean cartBean = new CartBean(String.valueOf(sp.getObj_id()), sp.getProduct_name(), "", countryName, sp.getPic_url(), sp.getPrice(), sp.getObj_type(), sp.getProduct_no());
                                // The order intent and cart list are prepared before the login
                                // check, so a later JumpEvent can reuse the list.
                                Intent intent = new Intent(getActivity(), CountOrderActivity.class);
                                list = new ArrayList<>();
                                list.add(cartBean);
                                intent.putExtra("data", list);
                                // A logged-out user is sent to login with jump_type 1. A logged-in
                                // user goes straight to the order screen, and the purchase is
                                // reported to analytics.
                                if (!SmuserManager.isLogin()) {
                                    jump_type = 1;
                                    BaseActivity.open(getActivity(), LoginActivity.class);
                                } else {
                                    getActivity().startActivity(intent);
                                    umengBuyClick(sp);
                                }
                            }

                        });
                        tv_see_scenic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), GoodListActivity.class);
                                intent.putExtra("sp", sp);
                                intent.putExtra("goodType", sp.getObj_type());
                                intent.putExtra("countryName", countryName);
                                intent.putExtra("cityName", currentAreaName);
                                // Type 2 packages also pass their country id and type 3 packages
                                // their product number; other types send neither.
                                if (sp.getObj_type() == 2) {
                                    intent.putExtra("countryId", sp.getCountry_id());
                                } else if (sp.getObj_type() == 3) {
                                    intent.putExtra("productNo", sp.getProduct_no());
                                }
                                getActivity().startActivity(intent);
                            }
                        });
                        return v;
                    }

                });

                pListView.addHeaderView(fl);
            }
        }

    }

    /**
     * EventBus calls this on the main thread. It only acts while a buy tap is waiting for login,
     * and it opens the order screen with the saved cart list.
     */
    public void onEventMainThread(JumpEvent jumpEvent) {

        if (jump_type == 1){
            jump_type = 0;
            Intent intent = new Intent(getActivity(), CountOrderActivity.class);
            intent.putExtra("data", list);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data does nothing, so no loading dialog appears.
        if (data == null)
            return;
        LoadingDialog.DShow(getActivity());
        String cityBean = data.getStringExtra("cityBean");
        // The chosen city arrives as JSON and becomes both the lookup name and the area name.
        CityInfoBean.CityBean cityBeanObject = new Gson().fromJson(cityBean, CityInfoBean.CityBean.class);
        this.cityName = cityBeanObject.getName();
        this.currentAreaName =cityBeanObject.getName();
        // For 5695, clearing the province sends loadData through the city lookup for the new name.
        if (countryId == 5695) {
            province_id = null;
        }
        loadData();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_UP and ACTION_CANCEL only log; returning false leaves the event to other
        // handlers.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                XLog.i("发送了消息", "发送");

            default:
                break;
        }
        return false;
    }

    @Override
    public void notifyAdapter() {
        // The list view calls this to refresh the current adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore() {
        return;
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty("" + adapter.getLastIndex())) {
            // More rows are fetched only when the last page was full and no request is running.
            // The page is not reset here, so the manager's own counter picks the next page.
            if (!isLoading && adapter.getLastIndex()==-1){
                scenicListManager.getScenicListData(country, cityId, keyword, null, province_id, false, cate_id);
                isLoading = true;
            }
        }
    }

    /**
     * The map view is exposed so the host can reach it.
     */
    public MapView getMapView() {
        return mapView;
    }

    /**
     * umeng统计第二个界面刷新
     */
    private void umengDataRefresh(String areaName) {
        // Reports a list load with the area name; analytics failures are logged and never thrown.
        try {
            HashMap<String ,String > param = new HashMap<>();
            param.put("name", areaName);
            MobclickAgent.onEvent(getActivity(), "scenicList_loaded",param);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * umeng统计-购买点击
     */
    private void umengBuyClick(SalesPackage sp) {
        try {
            HashMap<String,String> param = new HashMap<>();
            // The name checks run in order: city, then province, then country package. A name
            // matching none sends no event.
            if (sp.getProduct_name().contains("城市包")) {
                param.put("name","" + sp.getProduct_name());
                MobclickAgent.onEvent(getActivity(), "scenicList_buyClick_cityPackage", param);
            } else if (sp.getProduct_name().contains("省包")) {
                param.put("name","" + sp.getProduct_name());
                MobclickAgent.onEvent(getActivity(), "scenicList_buyClick_provincePackage", param);
            } else if (sp.getProduct_name().contains("国家包")) {
                param.put("name","" + sp.getProduct_name());
                MobclickAgent.onEvent(getActivity(), "scenicList_buyClick_countryPackage",param);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
