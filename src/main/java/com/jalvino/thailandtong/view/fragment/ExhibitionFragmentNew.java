/*
 * Shows exhibitions as a five-column grid of category filters above a paged list, all loaded
 * through ExhibitionManager with the current region id, typeId, tType and page. Region changes
 * arrive as EventBus events; when a city must first be resolved by name, CityManager's callback
 * sets id and triggers the reload. A single IExhibition callback handles every response: it builds
 * the category grid once, then replaces or appends list rows depending on page. The listeners all
 * share and change id, typeId, tType, page and totalpage, and each fresh query resets page to 1
 * before calling refreshUi.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.common.view.widget.xrecyclerview.XRecyclerView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 展览  fragmnet
 */
public class ExhibitionFragmentNew extends BaseFragment implements XListView.IXListViewListener{
    private Activity activity;
    ExhibitionManager exhibitionManager;
    ExhibitionAdapter exhibitionAdapter;
    /**
     * Empty until the first response arrives; that emptiness is the only signal that the category
     * grid still has to be built.
     */
    List<ExhibitionTypeBean> exhibitionTypeBeans = new ArrayList<>();
    ExhibitionListAdapter exhibitionListAdapter;
    XExhibitionAdapter adapter;

    RecyclerView rv_exhibiton_type;
    XRecyclerView rv_exhibition_list;
    LinearLayout rl_nothing;
    SwipeRefreshLayout swipeRefreshView;
    DialogUtil mDialogUtil;

    LinearLayout ll_destination;
    TextView tv_destination;
    ImageView iv_exit;

    String areaname;
    /**
     * The ttype of the tapped category, sent as the third query value; it stays 0 until a category
     * is tapped.
     */
    int tType = 0;

    /**
     * Copied from the last CitySelectEvent and used to choose typeId 4 (city) or 3 (other).
     */
    boolean isCity = true;

    private CityManager cityManager;
    boolean isFromLocate = false;

    private XListView pListView;
    /**
     * Holds only the items of the most recent response, because each response replaces it rather
     * than adding to it.
     */
    List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> beanList = new ArrayList<>();

    String id = "1";//哪个地区 1:全球 2国内 3国外 其他为城市id
    /**
     * Scope kind sent with id: 0 after a zone choice, 4 for a city, 3 for a non-city pick, or the
     * intent's "tType" extra at start.
     */
    int typeId = 0;
    /**
     * One-based page number sent with each request; every fresh query resets it to 1.
     */
    int page = 1;
    View rootView;
    /**
     * Page count from the last response's pagination, used by onLoadMore to stop at the last page.
     */
    int totalpage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against
        // the container.
        rootView = inflater.inflate(R.layout.activity_exhibition, null);
        activity = getActivity();
        // Reads the host activity's intent, not fragment arguments; with no "city_id" extra the
        // region falls back to "1", which the comment on id marks as global.
        Intent intent = activity.getIntent();
        id = intent.getStringExtra("city_id")!=null?intent.getStringExtra("city_id"):"1";
        typeId = intent.getIntExtra("tType",0);
        Log.e("lu","typeId==="+typeId);
        // Runs only on API 19 and 20, where the translucent status bar flag is cleared.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }
        initView();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy; EventBus delivers the
        // onEventMainThread methods on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // The order matters: both managers and their callbacks are wired, and the list adapter
        // created, before the first refreshUi at the end, because the response callback uses
        // exhibitionListAdapter.
        mDialogUtil = new DialogUtil(activity);

        exhibitionManager = new ExhibitionManager(activity);
        cityManager = new CityManager(activity);
        new Handler();
        cityManager.setiGetData(new IGetData() {
            @Override
            public void onSuccess(Object o) {
                CityInfoBean response = (CityInfoBean) o;
                if (o != null && response.getResult() != null) {

                    // Caches the resolved city id app-wide so a later located-city event can skip
                    // the lookup; page is not reset here, so callers reset it before calling
                    // getCityInfo.
                    MyApplication.locationCityId = Integer.parseInt(response.getResult().getId());

                    id = response.getResult().getId();
                    refreshUi(false);
                }
            }
        });

        RelativeLayout rl_title = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        rl_title.setVisibility(View.GONE);

        ll_destination = (LinearLayout) rootView.findViewById(R.id.ll_destination);
        tv_destination = (TextView) rootView.findViewById(R.id.tv_destination);
        rv_exhibiton_type = (RecyclerView) rootView.findViewById(R.id.rv_exhibiton_type);
        rv_exhibition_list = (XRecyclerView) rootView.findViewById(R.id.rv_exhibition_list);
        iv_exit = (ImageView) rootView.findViewById(R.id.iv_exit);
        rl_nothing = (LinearLayout) rootView.findViewById(R.id.rl_nothing);
        swipeRefreshView = (SwipeRefreshLayout) rootView.findViewById(R.id.sw_refreshlayout);
        pListView = (XListView) rootView.findViewById(R.id.xlistview);

        exhibitionManager.setExhibitionMsg(new ExhibitionManager.IExhibition() {
            @Override
            public void onSuccess(ExhibitionMsgResponse response) {
                // Reads this page's items and the total page count again on every response, so
                // totalpage always reflects the latest query.
                beanList = response.getResult().getZhanlan_list_type().getResult().getItems();
                totalpage = response.getResult().getZhanlan_list_type().getResult().getPagination().getTotal_pages();
                // Builds the grid only while no categories are held, preselecting the first entry
                // (so the list must not be empty) and reading the area name; later responses leave
                // the grid and destination text as they are.
                if (exhibitionTypeBeans.size() == 0){
                    exhibitionTypeBeans = response.getResult().getZhanlan_type().getResult().getItems();
                    exhibitionTypeBeans.get(0).setSelect(true);
                    exhibitionAdapter = new ExhibitionAdapter(exhibitionTypeBeans);
                    rv_exhibiton_type.setAdapter(exhibitionAdapter);
                    rv_exhibiton_type.setLayoutManager(new GridLayoutManager(activity,5));
                    rv_exhibiton_type.addItemDecoration(new RecyclerItemDecoration(BGABannerUtil.dp2px(activity, 12), BGABannerUtil.dp2px(activity, 12), 5));
                    exhibitionAdapter.setOnItemClickListener(new ExhibitionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            for (int i = 0; i < exhibitionTypeBeans.size();i++){
                                exhibitionTypeBeans.get(i).setSelect(false);
                            }
                            exhibitionTypeBeans.get(postion).setSelect(true);
                            exhibitionAdapter.notifyDataSetChanged();

                            //这个用来传递tType
                            tType = exhibitionTypeBeans.get(postion).getTtype();
                            page = 1;
                            refreshUi(true);
                            rv_exhibition_list.smoothScrollToPosition(0);
                        }
                    });
                    areaname = response.getResult().getArea().getResult().getArea_name();
                    tv_destination.setText(areaname);
                }

                //没有数据
                if (beanList.size() == 0 && page == 1) {
                    exhibitionListAdapter.clearAllList();
                    swipeRefreshView.setVisibility(View.GONE);
                    rl_nothing.setVisibility(View.VISIBLE);
                } else {
                    if (page == 1) {
                        exhibitionListAdapter.setList(beanList);
                        exhibitionListAdapter.notifyDataSetChanged();
                        swipeRefreshView.setVisibility(View.VISIBLE);
                        rl_nothing.setVisibility(View.GONE);
                    }
                }
                //有数据
                if (beanList.size() != 0 && page > 1) {
                    exhibitionListAdapter.addItem(beanList);
                } else {
                    exhibitionListAdapter.setIsLoadMore();
                }

                // Any failure while dismissing the dialog is swallowed so the footer state below
                // is still updated.
                try {
                    mDialogUtil.dismiss();
                } catch (Exception e) {
                }

                try {
                    // An empty page switches the list footer to its "no more data" hint; any page
                    // with items switches it back.
                    if (beanList.size() != 0) {
                        rv_exhibition_list.setNoMore(false);
                    } else {
                        rv_exhibition_list.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Created before the first request is sent, since the response callback calls this adapter
        // without a null check.
        exhibitionListAdapter = new ExhibitionListAdapter(activity);
        rv_exhibition_list.setAdapter(exhibitionListAdapter);
        rv_exhibition_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_exhibition_list.addItemDecoration(new SpacesItemDecoration2(BGABannerUtil.dp2px(activity, 8)));

        exhibitionListAdapter.setOnItemClickListener(new ExhibitionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Opens the detail screen with the tapped row's id, read from the adapter's
                // current list.
                ShowActivity.open(activity,exhibitionListAdapter.getList().get(postion).getId()+"");
            }
        });


        ll_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current area name, when known, and "form" = "zhanlan" to the search
                // screen.
                Bundle bundle = new Bundle();
                if (areaname != null) {
                    bundle.putString("areaname", areaname);
                }
                bundle.putString("form", "zhanlan");
                Intent intent = new Intent(activity, SearchMuseumActivity.class);
                intent.putExtras(bundle);
              startActivity(intent);
            }
        });

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        swipeRefreshView.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // After a 1000 ms delay it reloads from page 1 and stops the spinner as
                        // soon as the request is started, not when its response arrives.
                        swipeRefreshView.postDelayed(new Runnable() {
                            public void run() {
                                page = 1;
                                refreshUi(false);
                                swipeRefreshView.setRefreshing(false);
                            }
                        }, 1000);
                    }
                });

        // The list's own pull refresh is off because SwipeRefreshLayout handles refresh; only
        // load-more is driven by XRecyclerView.
        rv_exhibition_list.setPullRefreshEnabled(false);
        rv_exhibition_list.setLoadingMoreEnabled(true);
        rv_exhibition_list.setLoadingMoreProgressStyle(23);

        rv_exhibition_list.getDefaultFootView().setNoMoreHint("没有更多数据");
        rv_exhibition_list.getDefaultFootView().setPadding(0,30,0,0);

        rv_exhibition_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // page is raised before the check; with totalpage 3, scrolling at page 3 makes
                // page 4, which exceeds 3, so the footer shows no more and no request is sent.
                page = page + 1;
                if (page > totalpage) {
                    rv_exhibition_list.setNoMore(true);
                    swipeRefreshView.setRefreshing(false);
                }else {
                    refreshUi(false);
                }
            }
        });

        // Puts placeholder rows in the list before the first request is made.
        addTestData();

        refreshUi(false);
    }

    //数据传递  全球 国内 国外
    public void onEventMainThread(ZoneSelectEvent event) {
        areaname = event.getSelectZone();

        if (areaname!=null){
            page = 1;
            if (areaname.equals("全球")) {//全球   1
                id = "1";
                tv_destination.setText(areaname);
                typeId = 0;
            } else if (areaname.equals("国内")){//国内   2
                id = "2";
                tv_destination.setText(areaname);
                typeId = 0;
            } else if (areaname.contains("国外")){//国外   3
                id = "3";
                tv_destination.setText(areaname);
                typeId = 0;
            } else if (areaname.equals(SharedPreference.getLocationCityName())) {//当前城市
                tv_destination.setText(areaname);
                typeId = 4;
                cityManager.getCityInfo(areaname);
                return;
            }
            refreshUi(true);
        }
    }

    //数据传递  选择城市
    public void onEventMainThread(CitySelectEvent event) {
        CityInfoBean.CityBean cityBean = event.getCityBean();
        if (cityBean!=null){
            page = 1;
            mDialogUtil.show();

            isFromLocate = event.isFromLocate();
            isCity = event.isFromCity();

            tv_destination.setText(cityBean.getName());

            if (isCity) {
                typeId = 4;
            } else {
                typeId = 3;
            }

            if (isFromLocate) {
                if (MyApplication.locationCityId == 0){
                    cityManager.getCityInfo(cityBean.getName());
                    id = SharedPreference.getLocationCityId()+"";
                }else {
                    id = MyApplication.locationCityId+"";
                    exhibitionListAdapter.clearAllList();
                    refreshUi(true);
                }
            } else {
                if (isCity) {
                    cityManager.getCityInfo(cityBean.getName());
                } else {
                    id = cityBean.getId();
                    refreshUi(true);
                }
            }
        }
    }

    //更新数据
    public void refreshUi(boolean moreData) {
        mDialogUtil.isShowing();
        exhibitionManager.getExbitionMsg(id,typeId+"",tType+"",page,moreData);
    }

    /**
     * Resets paging, the XListView footer and the adapter's selected position (-1); it sends no
     * request.
     */
    private void clearData() {
        page = 1;
        pListView.noMoreData(false,false);
        adapter.setPosition_museum_local(-1);
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (!mDialogUtil.isShowing()) {
            mDialogUtil.show();
        }
        clearData();

    }

    @Override
    public void onLoadMore() {
        if (!exhibitionManager.isLoading()) {
            if (exhibitionManager.getPage_fromme() != -1) {
                refreshUi(true);
            }
        }
    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * Appends three blank items with id "-2" to beanList and gives that list to the adapter, so
     * rows exist before data arrives; the first page-1 response replaces them through setList.
     */
    private void addTestData() {
        try {
            List<ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean> items = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean itemsBean = new ExhibitionMsgResponse.Result.ZhanlanListTypeBean.ResultBean.ItemsBean();
                itemsBean.setId("-2");
                items.add(itemsBean);
            }
            beanList.addAll(items);
            exhibitionListAdapter.setList(beanList);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoMore() {
    }

    /**
     * Horizontal gaps for an itemNum-column grid. With itemNum 5, left 12 and center 12, column 0
     * gets left 12 and right 6, column 4 gets left 6 and right 12, and columns 1 to 3 get 6 on
     * each side, so neighbouring cells sit 12 apart.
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
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int childPosition = parent.getChildAdapterPosition(view);

            // Offsets are set only while the parent already has children; otherwise the rect keeps
            // its incoming values.
            if (parent.getChildCount() > 0) {
                if (childPosition % itemNum == 0) {
                    outRect.left = itemSpaceLeft;
                    outRect.right = itemSpaceCenter / 2;
                } else if (childPosition % itemNum == itemNum - 1) {
                    outRect.left = itemSpaceCenter / 2;
                    outRect.right = itemSpaceLeft;
                }else {
                    outRect.left = itemSpaceCenter / 2;
                    outRect.right = itemSpaceCenter / 2;
                }
            }
        }
    }

    /**
     * Adds only a top offset of space to each row, 8 dp as used here, and leaves the other sides
     * of the rect untouched.
     */
    public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration2(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = outRect.top = space;
        }

    }
}
