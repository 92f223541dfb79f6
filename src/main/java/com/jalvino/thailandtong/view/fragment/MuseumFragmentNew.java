/*
 * Shows a paged list of museums, filtered by a destination (an area or a city) and by a museum
 * category. When the view is created it reads a starting city id and type from the host activity's
 * intent, builds the views, and asks CityManager for first-enter info. CityManager callbacks
 * supply the category strip and a resolved location city. MuseumManager callbacks fill the shared
 * scenics list that RecommendBaseAdapter draws. City and zone events, category taps and
 * pull-to-refresh each change id, typeId or cateType and then call onRefresh, which resets paging
 * and requests the list again with those three values.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.CitySelectEvent;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.MuseumAreaBean;
import com.jalvino.thailandtong.model.bean.response.MuseumCateBean;
import com.jalvino.thailandtong.model.bean.response.MuseumListResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.model.bean.response.ZoneSelectEvent;
import com.jalvino.thailandtong.presenter.Interface.IGetData;
import com.jalvino.thailandtong.presenter.scenic.CityManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.view.activity.museum.SearchMuseumActivity;
import com.jalvino.thailandtong.view.adapter.MuseumTypeAdapter;
import com.jalvino.thailandtong.view.adapter.MuseumTypePopAdapter;
import com.jalvino.thailandtong.view.adapter.RecommendBaseAdapter;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 博物馆
 */

public class MuseumFragmentNew extends BaseFragment implements XListView.IXListViewListener {

    private Activity activity;
    private XListView pListView;
    private LinearLayout ll_destination;
    private TextView tv_destination;
    /**
     * Area name taken from the latest list response or from a zone event. It is passed to the
     * search screen, and the search bar ignores taps while it is null.
     */
    String areaname;
    RelativeLayout rl_museum_type;
    private RecyclerView rv_museum_type;
    private MuseumTypeAdapter museumTypeAdapter;
    /**
     * Category items from the index response. The strip adapter and the popup adapter share this
     * one list, so a selection flag set through one shows in the other.
     */
    List<MuseumCateBean.ResultBean.ItemsBean> museumCateBeanLists;
    private RelativeLayout rl_xiahang;
    private TextView tv_select_type;
    private ImageView iv_unselect;
    private ImageView iv_select;
    private ImageView iv_back;
    MuseumManager manager;
    /**
     * Backing list owned by this fragment and handed directly to the adapter. It is changed in
     * place and then shown with notifyDataSetChanged.
     */
    private List<ActivateScenicBean> scenics = new ArrayList<>();
    private PopupWindow popupWindow;
    MuseumAreaBean museumAreaBean;
    protected RecommendBaseAdapter adapter = null;
    private TransformScenicbean transformScenicbean = new TransformScenicbean();
    private CityManager cityManager;
    /**
     * True while the category strip is shown and no popup is open. It stops the header bar from
     * opening a second popup.
     */
    Boolean isShow = true;
    /**
     * Last header added to the list, kept so a later first-page response can remove it before
     * adding another.
     */
    View headerView;
    /**
     * City id from a city event or a location lookup. It stays null until one of those arrives,
     * and the first-page handling checks it to decide whether to show the fallback header.
     */
    String cur_id = null;
    boolean isCity = true;   //从城市列表界面返回
    boolean isFromLocate = false;  //从定位页面返回
    int cateType = 0;   //博物馆类型
    String id = "0";  //1全球，2国内，3国外，其余为城市id
    int typeId = 0;  //0区域，3非城市列表选择的城市，4城市列表
    private View mView;
    View rootView;
    RelativeLayout rl_search;

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_museum_list,null);

        activity = getActivity();
        Intent intent = activity.getIntent();
        // Without a city_id extra, id starts as "1" (the global area in the field comment), and
        // typeId falls back to 0.
        if (intent.getStringExtra("city_id") == null) {
            id = "1";
        } else {
            id = intent.getStringExtra("city_id");
        }
        typeId = intent.getIntExtra("typeId", 0);

        // initView must run first because it creates cityManager and installs its callbacks, which
        // getFirstEnterInfo then reports to.
        initView();
        cityManager.getFirstEnterInfo();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the two onEventMainThread handlers
        // live for the fragment's whole life. EventBus calls them on the main thread, so they may
        // touch views.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    private void initView() {
        cityManager = new CityManager(activity);
        // Location-lookup result. The result id must be numeric text because Integer.parseInt
        // parses it into MyApplication.locationCityId. The same id then becomes cur_id and the
        // query id before the list reloads.
        cityManager.setiGetData(new IGetData() {
            @Override
            public void onSuccess(Object response) {
                CityInfoBean cityInfoBean = (CityInfoBean) response;
                if (response != null && cityInfoBean.getResult() != null) {
                    MyApplication.locationCityId = Integer.parseInt(cityInfoBean.getResult().getId());
                    cur_id = cityInfoBean.getResult().getId();
                    id = cityInfoBean.getResult().getId();
                    onRefresh();
                }
            }
        });
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.lltparent);
        linearLayout.setVisibility(View.GONE);

        rl_museum_type = rootView.findViewById(R.id.rl_museum_type);
        rv_museum_type = rootView.findViewById(R.id.rv_museum_type);
        tv_destination = rootView.findViewById(R.id.tv_destination);
        ll_destination = rootView.findViewById(R.id.ll_destination);
        rv_museum_type.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_museum_type.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(activity, 13)));
        // Index response. It stores the area and the category list, marks the first category
        // selected, and builds the horizontal strip from those items.
        cityManager.setMuseumIndex(new CityManager.IMuseumIndex() {
            @Override
            public void onSuccess(MuseumListResponse response) {
                if (response != null) {
                    museumAreaBean = response.getResult().getArea();
                    museumCateBeanLists = response.getResult().getMuseum_cate().getResult().getItems();
                    museumCateBeanLists.get(0).setOnSelect(true);
                    museumTypeAdapter = new MuseumTypeAdapter(activity);
                    museumTypeAdapter.setData(museumCateBeanLists);
                    rv_museum_type.setAdapter(museumTypeAdapter);
                    museumTypeAdapter.setOnItemClickListener(new MuseumTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // Clearing every flag and then setting the tapped one leaves exactly
                            // one category selected. Its id becomes cateType, and onRefresh
                            // reloads from page one with it.
                            for (int i = 0; i < museumCateBeanLists.size(); i++) {
                                museumCateBeanLists.get(i).setOnSelect(false);
                            }
                            museumCateBeanLists.get(position).setOnSelect(true);
                            museumTypeAdapter.notifyDataSetChanged();
                            cateType = museumCateBeanLists.get(position).getId();
                            onRefresh();
                            pListView.setSelection(0);
                        }
                    });
                    // Finishes a two-step scroll: smoothMoveToPosition records a target beyond the
                    // visible items, and once scrolling goes idle this listener scrolls to it
                    // again.
                    rv_museum_type.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                                mShouldScroll = false;
                                smoothMoveToPosition(rv_museum_type, mToPosition);
                            }
                        }
                    });
                }
            }
        });

        // Opens the museum search screen with "form" set to "museum". The area name is added only
        // after the index response has set museumAreaBean.
        ll_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (museumAreaBean != null) {
                    bundle.putString("areaname", areaname);
                }
                bundle.putString("form", "museum");
                Intent intent = new Intent(activity, SearchMuseumActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rl_xiahang = rootView.findViewById(R.id.rl_xiahang);
        tv_select_type = rootView.findViewById(R.id.tv_select_type);
        iv_unselect = rootView.findViewById(R.id.iv_unselect);
        iv_select = rootView.findViewById(R.id.iv_select);
        mView = rootView.findViewById(R.id.view);
        rl_xiahang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the strip, swaps the arrow icons and opens the category grid. The popup's
                // dismiss listener undoes each of these changes and sets isShow back to true.
                if (isShow) {
                    rl_museum_type.setVisibility(View.GONE);
                    tv_select_type.setVisibility(View.VISIBLE);
                    iv_unselect.setVisibility(View.GONE);
                    iv_select.setVisibility(View.VISIBLE);
                    isShow = false;
                    showPopupWindow(mView);
                }
            }
        });
        rl_search = rootView.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaname != null) {
                    Bundle bundle = new Bundle();
                    if (museumAreaBean != null) {
                        bundle.putString("areaname", areaname);
                    }
                    bundle.putString("form", "museum");
                    Intent intent = new Intent(activity, SearchMuseumActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The back arrow's visibility is set here only when BaseApplication.APP_VEST is 5;
        // otherwise the layout's own setting stays.
        if (BaseApplication.APP_VEST==5){
            if (BaseApplication.activity_status.equals("1")){
                iv_back.setVisibility(View.VISIBLE);
            } else {
                iv_back.setVisibility(View.GONE);
            }
        }
        pListView = (XListView) rootView.findViewById(R.id.xlistview);
        // Turns on pull-to-refresh and automatic loading at the list end. Because the fragment is
        // the listener, these gestures reach onRefresh and onLoadMore.
        pListView.setAutoLoadEnableNew(true);
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_INSET);
        pListView.setXListViewListener(MuseumFragmentNew.this);

        // The adapter wraps scenics itself rather than a copy, so every later add or clear of
        // scenics is what the list shows.
        adapter = new RecommendBaseAdapter(activity, scenics);
        adapter.setFromMuseum(true);
        pListView.setAdapter(adapter);
        manager = new MuseumManager(activity, 0);
        manager.setiMuseumList(new MuseumManager.IMuseumList() {
            @Override
            public void onSuccess(MuseumListResponse response) {
                try {
                    // A page counter of 2 here is handled as the first page's response: old rows
                    // are dropped and load-more is enabled again.
                    if (manager.getPage_fromme() == 2) {
                        pListView.setPullLoadEnable(true);
                        scenics.clear();
                    }
                    // Rows with id -2 are the placeholders from addTestData. The first real
                    // response removes them and attaches the adapter again.
                    if (scenics != null && scenics.size() > 0 && scenics.get(0).getId() == -2) {
                        scenics.clear();
                        pListView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null && response.getResult().getArea() != null) {
                    areaname = response.getResult().getArea().getResult().getArea_name();
                    tv_destination.setText(areaname);
                }
                if (pListView.ismPullRefreshing()) {
                    pListView.stopRefresh();
                }
                // Clears the no-more footer before this response decides whether it applies again.
                pListView.noMoreData(false, true);
                List<ScenicBean> scenicBeanList1 = new ArrayList<>();
                List<ScenicBean> scenicBeanList2 = new ArrayList<>();
                try {
                    // The distance list is the main page content; the global-promote list is kept
                    // only as a fallback. With a page size of 10 and 7 items returned, load-more
                    // is switched off and the no-more footer is shown. A null anywhere in the
                    // chain is caught, which leaves both lists empty.
                    scenicBeanList1 = response.getResult().getMuseum_list_by_distance().getResult().getItems();
                    scenicBeanList2 = response.getResult().getMuseum_list_by_global_promote().getResult().getItems();
                    response.getResult().getMuseum_list_by_global_promote().getResult().getPagination().getTotal_pages();
                    if (scenicBeanList1 == null || scenicBeanList1.size() < manager.getPage_size()) {
                        pListView.setPullLoadEnable(false);
                        pListView.noMoreData(true, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Converted items are appended, and the adapter gets the index of the last
                    // local item, so 5 items give 4.
                    if (scenicBeanList1 != null && scenicBeanList1.size() > 0) {
                        List<ActivateScenicBean> list = transformScenicbean.ScenicToActivateList(scenicBeanList1);
                        if (list != null && list.size() > 0) {
                            scenics.addAll(list);
                        }
                        adapter.setPosition_museum_local(scenicBeanList1.size() - 1);
                    }
                    // First page only. If no city is known, the category is 0 and the stored
                    // coordinates are both zero, a header with a location-failure title is added
                    // and promoted museums follow. Otherwise any old header is removed, and an
                    // empty distance list gets a no-museum header followed by the promoted
                    // museums.
                    if (manager.getPage_fromme() == 2) {
                        if (cur_id == null && id == null && cateType == 0) {
                            if (SharedPreference.getLocationLat() == 0.00 && SharedPreference.getLocationLng() == 0.00) {
                                headerView = getLayoutInflater().inflate(R.layout.nomuseum_layout, null);
                                TextView tv_title = headerView.findViewById(R.id.tv_title);
                                tv_title.setText("定位失败，为您推荐以下博物馆");
                                pListView.addHeaderView(headerView);
                                if (scenicBeanList2 != null && scenicBeanList2.size() > 0) {
                                    List<ActivateScenicBean> list2 = transformScenicbean.ScenicToActivateList(scenicBeanList2);
                                    if (list2 != null && list2.size() > 0) {
                                        scenics.addAll(list2);
                                    }
                                }
                            }
                        } else {
                            if (headerView != null) {
                                pListView.removeHeaderView(headerView);
                            }
                            if (scenicBeanList1 == null || scenicBeanList1.size() == 0) {
                                headerView = getLayoutInflater().inflate(R.layout.nomuseum_layout, null);
                                pListView.addHeaderView(headerView);
                                if (scenicBeanList2 != null && scenicBeanList2.size() > 0) {
                                    List<ActivateScenicBean> list2 = transformScenicbean.ScenicToActivateList(scenicBeanList2);
                                    if (list2 != null && list2.size() > 0) {
                                        scenics.addAll(list2);
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                // A null response ends paging. A counter of 2 calls noMoreData(true, false), and
                // any other value calls noMoreData(true, true). The counter then becomes -1, which
                // blocks onLoadMore until onRefresh sets it back to 1.
                if (response == null) {
                    if (manager.getPage_fromme()-1==1){
                        pListView.noMoreData(true, false);
                    }else{
                        pListView.noMoreData(true, true);
                    }
                    XLog.i("ycc", "Gjoaoglwaaa==111");
                    manager.setPage_fromme(-1);
                }
                if (manager.getPage_fromme() == 2) {
                    pListView.smoothScrollToPosition(0);
                }

            }
        });
        // Placeholder rows appear before anything is fetched, and refreshUi makes the first
        // request with the id and typeId read from the intent.
        addTestData();
        pListView.noMoreData(false, false);
        refreshUi();
    }


    @Override
    public void onRefresh() {
        // Only the page counter and markers are reset here. The rows themselves are cleared when
        // the first page's response arrives, so old rows stay visible until then.
        clearData();
        refreshUi();
    }

    private void clearData() {
        manager.setPage_fromme(1);
        pListView.noMoreData(false, false);
        // -1 means no local-item index until a response with distance items sets it.
        adapter.setPosition_museum_local(-1);
    }

    @Override
    public void onLoadMore() {
        // Skips the request while one is still loading or after a null response has set the
        // counter to -1.
        if (!manager.isLoading() && manager.getPage_fromme() != -1) {
            manager.getNewMuseumList(id, typeId + "", cateType + "");
        }
    }

    /**
     * City pick. typeId becomes 4 for the city list and 3 otherwise. A pick from the location page
     * with no cached location id yet asks CityManager by name and returns; its callback then sets
     * the ids and refreshes. Otherwise the cached location id is used.
     */
    public void onEventMainThread(CitySelectEvent event) {
        CityInfoBean.CityBean cityBean = event.getCityBean();
        if (cityBean != null) {
            isFromLocate = event.isFromLocate();
            cur_id = cityBean.getId();
            isCity = event.isFromCity();
            Log.e("lu", "====" + cityBean.getName());
            tv_destination.setText(cityBean.getName());
            if (isCity) {
                typeId = 4;
            } else {
                typeId = 3;
            }
            if (isFromLocate) {
                if (MyApplication.locationCityId == 0) {
                    cityManager.getCityInfo(cityBean.getName());
                    return;
                }
                cur_id = MyApplication.locationCityId + "";
                id = MyApplication.locationCityId + "";
                onRefresh();
            } else {
                // Any other pick uses the chosen city's own id as the query id.
                id = cityBean.getId();
                onRefresh();
            }
        }
    }

    /**
     * Zone pick. The three area names map to ids 1, 2 and 3 with typeId 0, and the third name is
     * matched with contains, not equals. The saved location city name sets typeId 4 and resolves
     * the id asynchronously. Any other name refreshes with id and typeId unchanged.
     */
    public void onEventMainThread(ZoneSelectEvent event) {
        areaname = event.getSelectZone();
        Log.e("lu", "222====" + areaname);
        if (areaname != null) {
            if (areaname.equals("全球")) {
                id = "1";
                tv_destination.setText(areaname);
                typeId = 0;
            } else if (areaname.equals("国内")) {
                id = "2";
                tv_destination.setText(areaname);
                typeId = 0;
            } else if (areaname.contains("国外")) {
                id = "3";
                tv_destination.setText(areaname);
                typeId = 0;
            } else if (areaname.equals(SharedPreference.getLocationCityName())) {
                tv_destination.setText(areaname);
                typeId = 4;
                //根据城市名称换取城市id
                cityManager.getCityInfo(areaname);
                return;
            }
            onRefresh();
        }
    }

    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.select_museumtype_popupwindow, null);
        // The grid uses the same category list as the strip, so flags changed here also show in
        // the strip after its notify.
        final MuseumTypePopAdapter museumTypePopAdapter = new MuseumTypePopAdapter(museumCateBeanLists);
        RecyclerView rv_select_type = (RecyclerView) contentView.findViewById(R.id.rv_select_type);
        rv_select_type.setLayoutManager(new GridLayoutManager(activity, 4));
        rv_select_type.setAdapter(museumTypePopAdapter);
        rv_select_type.addItemDecoration(new SpacesItemDecoration2(BGABannerUtil.dp2px(activity, 5)));
        museumTypePopAdapter.setOnItemLisener(new MuseumTypePopAdapter.OnItemLisener() {
            @Override
            public void onItemClick(View v, int position) {
                // Leaves one category selected, refreshes both adapters, scrolls the strip to the
                // chosen item, reloads with the new cateType and closes the popup.
                for (int i = 0; i < museumCateBeanLists.size(); i++) {
                    museumCateBeanLists.get(i).setOnSelect(false);
                }
                museumCateBeanLists.get(position).setOnSelect(true);
                cateType = museumCateBeanLists.get(position).getId();
                museumTypePopAdapter.notifyDataSetChanged();
                museumTypeAdapter.notifyDataSetChanged();
                move(position);
                onRefresh();
                pListView.smoothScrollToPosition(0);
                popupWindow.dismiss();
            }
        });
        //宽和高设置成你需求的大小
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置可以点击
        popupWindow.setTouchable(true);
        //点击外部消失
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.translucence_bg));
        // Restores the strip and icons that the header click hid, and allows the popup to open
        // again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_museum_type.setVisibility(View.VISIBLE);
                tv_select_type.setVisibility(View.GONE);
                iv_unselect.setVisibility(View.VISIBLE);
                iv_select.setVisibility(View.GONE);
                isShow = true;
            }
        });
        // A touch that reaches the content view outside the grid items closes the popup. Returning
        // false lets the touch continue to be handled.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        showPopupWindowDown(view);
    }

    /**
     * Puts the same gap on all four sides, so two neighbouring grid cells end up twice that far
     * apart; 5dp gives 10dp between them.
     */
    public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration2(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }

    private void showPopupWindowDown(View view) {
        showAsDropDown(popupWindow, view, 0, 0);

    }

    //如果是24需要这样处理
    public static void showAsDropDown(android.widget.PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // From API 24 on, the popup height is set to the screen height minus the anchor's visible
        // bottom. A 1920-pixel screen with an anchor bottom of 400 gives 1520, the area below the
        // anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * The last assignment gives every strip item the same left and right gap, so neighbours sit
     * twice that gap apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = BGABannerUtil.dp2px(activity, 15);
                outRect.right = space;
            }
            outRect.right = outRect.left = space;

        }

    }

    public void refreshUi() {
        // Sends the current query values as strings; typeId 4 and cateType 0 go as "4" and "0".
        manager.getNewMuseumList(id, typeId + "", cateType + "", false);
    }


    /**
     * Target that a far scroll still has to reach, and whether that scroll is pending. The strip's
     * scroll listener reads both and clears the flag when scrolling goes idle.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 然后区分情况
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // A target before the first visible item is scrolled to directly. For a visible target,
        // with first visible 3 and target 5, child index 2 is used and the view scrolls by that
        // child's top offset. A target past the last visible item is scrolled toward and also
        // recorded so the listener scrolls again on idle.
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;

        }
    }

    private void move(int index) {
        smoothMoveToPosition(rv_museum_type, index);
    }

    /**
     * Adds three placeholder rows with id -2 that show until the first list response clears them.
     * Any exception is only printed.
     */
    private void addTestData() {
        try {
            List<ActivateScenicBean> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ActivateScenicBean scenicBean = new ActivateScenicBean();
                scenicBean.setId(-2);
                list.add(scenicBean);
            }
            scenics.addAll(list);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
