/*
 * Shows a paged list of exhibitions for one area, filtered by exhibition type, and lets the user
 * change the area or the type. onCreate takes the area id and its kind from the intent ("city_id"
 * into id, "tType" into typeId), and initView wires the views and callbacks and then makes the
 * first request. Every load goes through refreshUi, which sends id, typeId, tType and page to
 * ExhibitionManager. The IExhibition callback builds the type grid once and then replaces or
 * extends the list. Zone and city events change id and typeId, either directly or through a
 * CityManager lookup whose callback sets id and reloads.
 */
package com.jalvino.thailandtong.view.activity.exhibition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.config.event.CitySelectEvent;
import com.jalvino.thailandtong.model.bean.response.ExhibitionMsgResponse;
import com.jalvino.thailandtong.model.bean.response.ExhibitionTypeBean;
import com.jalvino.thailandtong.model.bean.response.ZoneSelectEvent;
import com.jalvino.thailandtong.presenter.Interface.IGetData;
import com.jalvino.thailandtong.presenter.scenic.CityManager;
import com.jalvino.thailandtong.presenter.scenic.ExhibitionManager;
import com.jalvino.thailandtong.view.activity.museum.SearchMuseumActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.jalvino.thailandtong.view.adapter.ExhibitionAdapter;
import com.jalvino.thailandtong.view.adapter.ExhibitionListAdapter;
import com.jalvino.thailandtong.view.adapter.XExhibitionAdapter;
import com.jalvino.thailandtong.view.widget.swiperefreshview.onLoadMoreListener;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionActivity extends BaseActivity
        implements XListView.IXListViewListener {
    TextView tv_destination;
    LinearLayout ll_destination;
    DialogUtil mDialogUtil;
    RecyclerView rv_exhibiton_type;
    RecyclerView rv_exhibition_list;
    ImageView iv_exit;
    SwipeRefreshLayout swipeRefreshView;
    ExhibitionManager exhibitionManager;
    ExhibitionAdapter exhibitionAdapter;
    ExhibitionListAdapter exhibitionListAdapter;
    List<ExhibitionTypeBean> exhibitionTypeBeans = new ArrayList<>();
    /**
     * Holds only the items of the most recent response; each callback replaces it rather than
     * adding to it.
     */
    List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> beanList = new ArrayList<>();
    String areaname;
    /**
     * tType is the exhibition type sent with each request, 0 until a type is tapped; totalpage
     * comes from the last response's pagination and limits scroll loading.
     */
    int tType = 0, totalpage;
    XListView pListView;
    /**
     * Both are copied from the last CitySelectEvent; isCity picks typeId 4 over 3.
     */
    boolean isCity = true, isFromLocate = false;
    /**
     * Area or city id sent as the first request parameter; "1" is also the id that the "全球" zone
     * maps to.
     */
    String id = "1";
    int typeId = 0;
    /**
     * One-based page number; every fresh query resets it to 1 before calling refreshUi.
     */
    int page = 1;
    XExhibitionAdapter adapter;
    private Handler mHandler;
    private Activity activity;
    private CityManager cityManager;
    LinearLayout rl_nothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        setContentView(R.layout.activity_exhibition);
        Intent intent = getIntent();
        // A missing extra falls back to "1", while "tType" feeds typeId and not tType.
        id = intent.getStringExtra("city_id") != null ? intent.getStringExtra("city_id") : "1";
        typeId = intent.getIntExtra("tType", 0);
        Log.e("lu", "typeId===" + typeId);
        // Clears the translucent status bar flag on API 19 and 20 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initView();
    }

    private void initView() {
        mDialogUtil = new DialogUtil(activity);
        exhibitionManager = new ExhibitionManager(activity);
        cityManager = new CityManager(activity);
        mHandler = new Handler();
        // Resolves a city name to its id, stores it both globally and in id, then reloads;
        // parseInt throws if the returned id is not numeric.
        cityManager.setiGetData(new IGetData() {
            @Override
            public void onSuccess(Object data) {
                CityInfoBean cityInfoBean = (CityInfoBean) data;
                if (data != null && cityInfoBean.getResult() != null) {
                    MyApplication.locationCityId = Integer.parseInt(cityInfoBean.getResult().getId());
                    id = cityInfoBean.getResult().getId();
                    refreshUi();
                }
            }
        });
        ll_destination = (LinearLayout) findViewById(R.id.ll_destination);
        tv_destination = (TextView) findViewById(R.id.tv_destination);
        rv_exhibiton_type = (RecyclerView) findViewById(R.id.rv_exhibiton_type);

        rv_exhibition_list = (RecyclerView) findViewById(R.id.rv_exhibition_list);
        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        rl_nothing = (LinearLayout) findViewById(R.id.rl_nothing);
        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.sw_refreshlayout);
        pListView = (XListView) findViewById(R.id.xlistview);
        exhibitionManager.setExhibitionMsg(new ExhibitionManager.IExhibition() {
            @Override
            public void onSuccess(ExhibitionMsgResponse bean) {
                // Response data arrives nested as result, then list section, then result, then
                // items.
                beanList = bean.getResult().getZhanlan_list_type().getResult().getItems();
                totalpage = bean.getResult().getZhanlan_list_type().getResult().getPagination().getTotal_pages();
                // The type grid, its click handling and the area label are set up only on the
                // first response, while exhibitionTypeBeans is still empty; later responses update
                // only the list.
                if (exhibitionTypeBeans.size() == 0) {
                    exhibitionTypeBeans = bean.getResult().getZhanlan_type().getResult().getItems();
                    // The first type starts selected, matching tType's initial value of 0.
                    exhibitionTypeBeans.get(0).setSelect(true);
                    exhibitionAdapter = new ExhibitionAdapter(exhibitionTypeBeans);
                    rv_exhibiton_type.setAdapter(exhibitionAdapter);
                    rv_exhibiton_type.setLayoutManager(new GridLayoutManager(activity, 5));
                    // The 12dp margins and the count 5 must match the five-column grid so that
                    // edge columns get outer margins.
                    rv_exhibiton_type.addItemDecoration(new RecyclerItemDecoration(BGABannerUtil.dp2px(activity, 12), BGABannerUtil.dp2px(activity, 12), 5));
                    exhibitionAdapter.setOnItemClickListener(new ExhibitionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // Keeps a single selection by clearing every flag before marking the
                            // tapped one, then reloads page 1 for the new type and scrolls the
                            // list to the top.
                            for (int i = 0; i < exhibitionTypeBeans.size(); i++) {
                                exhibitionTypeBeans.get(i).setSelect(false);
                            }
                            exhibitionTypeBeans.get(position).setSelect(true);
                            exhibitionAdapter.notifyDataSetChanged();
                            tType = exhibitionTypeBeans.get(position).getTtype();
                            page = 1;
                            refreshUi();
                            rv_exhibition_list.smoothScrollToPosition(0);
                        }
                    });

                    areaname = bean.getResult().getArea().getResult().getArea_name();
                    tv_destination.setText(areaname);
                }
                // Empty first page: clear the list and show rl_nothing. Non-empty first page:
                // replace the list and show it. On later pages, items are appended, so page 3 with
                // 10 items calls addItem, while page 3 with 0 items or any first page calls
                // setIsLoadMore.
                if (beanList.size() == 0 && page == 1) {
                    exhibitionListAdapter.clearAllList();
                    swipeRefreshView.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);

                } else {
                    if (page == 1) {
                        exhibitionListAdapter.setList(beanList);
                        swipeRefreshView.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    }
                }
                if (beanList.size() == 0 || page <= 1) {
                    exhibitionListAdapter.setIsLoadMore();
                } else {
                    exhibitionListAdapter.addItem(beanList);
                }

                // Any exception from dismissing the dialog is swallowed so the list update above
                // still stands.
                try {
                    mDialogUtil.dismiss();
                } catch (Exception e) {

                }


            }
        });
        exhibitionListAdapter = new ExhibitionListAdapter(activity);
        rv_exhibition_list.setAdapter(exhibitionListAdapter);
        rv_exhibition_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_exhibition_list.addItemDecoration(new SpacesItemDecoration2(BGABannerUtil.dp2px(activity, 8)));
        exhibitionListAdapter.setOnItemClickListener(new ExhibitionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens the detail screen with the tapped item's id converted to a string.
                ShowActivity.open(activity, exhibitionListAdapter.getList().get(position).getId() + "");
            }
        });

        ll_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Area name is passed only once known; "form" tells SearchMuseumActivity the
                // request comes from the "zhanlan" screen.
                Bundle bundle = new Bundle();
                if (areaname != null) {
                    bundle.putString("areaname", areaname);
                }
                bundle.putString("form", "zhanlan");
                Intent intent = new Intent(ExhibitionActivity.this, SearchMuseumActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After one second, reloads page 1 and hides the spinner as soon as the request is
                // sent, not when its response arrives.
                swipeRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        refreshUi();
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        rv_exhibition_list.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // One second after reaching the end, advances page; with totalpage 3, moving from
                // page 3 to 4 sends no request and only stops the refresh indicator.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        if (page > totalpage) {
                            swipeRefreshView.setRefreshing(false);
                        } else {
                            refreshUi();
                        }
                    }
                }, 1000);
            }
        });

        refreshUi();
    }


    // Zone picked in the destination selector
    public void onEventMainThread(ZoneSelectEvent mZoneSelectEvent) {
        // "全球", "国内" and any name containing "国外" map to ids "1", "2" and "3" with typeId 0. The
        // stored location city gets typeId 4 and returns early, because its id comes from
        // getCityInfo, whose callback reloads. Any other name reloads with the previous id and
        // typeId.
        areaname = mZoneSelectEvent.getSelectZone();
        if (areaname != null) {
            page = 1;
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
                cityManager.getCityInfo(areaname);
                return;
            }

            refreshUi();
        }
    }

    /**
     * Handles a picked city. A located city uses the cached MyApplication.locationCityId when it
     * is non-zero. Otherwise it asks CityManager and meanwhile uses the stored location id. A
     * non-located city is looked up by name, while a non-city entry uses its own id directly.
     */
    public void onEventMainThread(CitySelectEvent mCitySelectEvent) {
        CityInfoBean.CityBean cityBean = mCitySelectEvent.getCityBean();
        if (cityBean != null) {
            mDialogUtil.show();
            page = 1;

            isFromLocate = mCitySelectEvent.isFromLocate();
            isCity = mCitySelectEvent.isFromCity();
            tv_destination.setText(cityBean.getName());
            // typeId 4 marks a city selection and 3 any other selection.
            typeId = isCity ? 4 : 3;
            if (isFromLocate) {
                if (MyApplication.locationCityId == 0) {
                    cityManager.getCityInfo(cityBean.getName());
                    id = SharedPreference.getLocationCityId() + "";
                } else {
                    id = MyApplication.locationCityId + "";
                    exhibitionListAdapter.clearAllList();
                    refreshUi();
                }
            } else {
                if (isCity) {
                    cityManager.getCityInfo(cityBean.getName());
                } else {
                    id = cityBean.getId();
                    refreshUi();
                }
            }
        }

    }

    public void refreshUi() {
        if (!mDialogUtil.isShowing()) {
        }
        // typeId and tType are sent as strings; results come back through the IExhibition callback
        // set in initView.
        exhibitionManager.getExbitionMsg(id, typeId + "", tType + "", page);
    }

    /**
     * XListView refresh resets the page, shows the dialog and clears list state, but sends no
     * request itself.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (!mDialogUtil.isShowing()) {
            mDialogUtil.show();
        }

        clearData();
    }

    private void clearData() {
        page = 1;
        // Resets the XListView's no-more-data state and the adapter's position to -1.
        pListView.noMoreData(false, false);
        adapter.setPosition_museum_local(-1);
    }

    @Override
    public void onLoadMore() {
        // Loads more only when no request is running and getPage_fromme is not -1.
        if (!exhibitionManager.isLoading() && exhibitionManager.getPage_fromme() != -1) {
            refreshUi();
        }
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {
    }

    /**
     * Item间距设置
     */
    public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels put above every list item, 8dp as set in initView.
         */
        private int space;

        public SpacesItemDecoration2(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.top = space;
        }
    }

    /**
     * Sets horizontal gaps for a grid of itemNum columns. With 12dp and 5 columns, positions 0 and
     * 5 get 12 on the left and 6 on the right, positions 4 and 9 get 6 and 12, and the rest get 6
     * and 6, so neighbours are 12dp apart.
     */
    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpaceLeft;
        private int itemSpaceCenter;
        private int itemNum;

        public RecyclerItemDecoration(int itemSpaceLeft, int itemSpaceCenter, int itemNum) {
            this.itemSpaceLeft = itemSpaceLeft;
            this.itemSpaceCenter = itemSpaceCenter;
            this.itemNum = itemNum;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // With no children attached, no offsets are set.
            if (parent.getChildCount() == 0) {
                return;
            }
            // Column index is the adapter position modulo itemNum, so each row repeats the same
            // pattern.
            if (itemPosition % itemNum == 0) {
                outRect.left = itemSpaceLeft;
                outRect.right = itemSpaceCenter / 2;
            } else if (itemPosition % itemNum == itemNum - 1) {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceLeft;
            } else {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceCenter / 2;
            }
        }
    }

}
