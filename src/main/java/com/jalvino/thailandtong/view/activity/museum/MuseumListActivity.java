/*
 * Shows a paged, pull-to-refresh list of museums filtered by region and museum category, with a
 * horizontal category tab strip and a drop-down grid popup that share one selection list. On start
 * the activity reads a city id and type from the intent, builds views and listeners, and asks the
 * city manager for first-entry info. Each change of region (CitySelectEvent or ZoneSelectEvent) or
 * of category goes through onRefresh, which resets paging and requests page one from the museum
 * manager with the current id, typeId and cateType. The museum manager's callback merges nearby
 * and promoted results into the scenics list behind the adapter and reads its page counter, where
 * -1 means no further pages.
 */
package com.jalvino.thailandtong.view.activity.museum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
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
import com.jalvino.thailandtong.view.adapter.MuseumTypeAdapter;
import com.jalvino.thailandtong.view.adapter.MuseumTypePopAdapter;
import com.jalvino.thailandtong.view.adapter.RecommendBaseAdapter;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.bean.response.CityInfoBean;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class MuseumListActivity extends BaseActivity implements XListView.IXListViewListener{

  private Activity activity;
  private CityManager cityManager;
  private TextView tv_destination;
  private LinearLayout ll_destination;
  private RecyclerView rv_museum_type;
  private XListView pListView;
  /**
   * Backing list shared with the RecommendBaseAdapter; it is cleared when a first-page response
   * arrives and appended to on later pages, each change followed by notifyDataSetChanged.
   */
  private List<ActivateScenicBean> scenics = new ArrayList<>();
  protected RecommendBaseAdapter adapter = null;
  private TransformScenicbean transformScenicbean = new TransformScenicbean();//自己封装的类，用于将scenicBean转成ActivateScenicBean
  /**
   * True while the category popup is closed; it stops rl_xiahang from opening a second popup and
   * is set back to true by the popup's dismiss listener.
   */
  Boolean isShow=true;
  /**
   * 博物馆类别标签adapter
   */
  private MuseumTypeAdapter museumTypeAdapter;

  private ImageView iv_back;
  private RelativeLayout rl_xiahang;
  private TextView tv_select_type;
  private ImageView iv_unselect;
  private ImageView iv_select;
  private View mView;
  private PopupWindow popupWindow;
  MuseumManager manager;
  RelativeLayout rl_museum_type;

  MuseumAreaBean museumAreaBean;
  /**
   * The same item objects back both the tab strip and the popup grid, so an onSelect flag set in
   * either place shows in both.
   */
  List<MuseumCateBean.ResultBean.ItemsBean> museumCateBeanLists;


  RelativeLayout rl_search;
  /**
   * Id of the city resolved from location or picked; the first-page response tests it for null to
   * decide whether to show the location-failure header.
   */
  String cur_id=null;
  boolean isCity=true;
  boolean isFromLocate=false;
  View headerView;
  /**
   * Region name, set from the list response or a ZoneSelectEvent; the search bar only opens once
   * it is non-null.
   */
  String areaname;
  /**
   * cateType, id and typeId are, in that order reversed, the three arguments of every
   * getNewMuseumList call; cateType stays 0 until a category is picked.
   */
  int cateType=0;//博物馆类别
  String id="0";//区域id
  /**
   * Region kind sent with each request: 4 for a city, 3 for a non-city pick, 0 for the fixed
   * zones; starts from the intent extra, default 0.
   */
  int typeId=0;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity=this;
    setContentView(R.layout.activity_museum_list);

    Intent intent=getIntent();
    // A missing city_id extra becomes an empty string rather than null.
    id=intent.getStringExtra("city_id")==null?"":intent.getStringExtra("city_id");
    typeId=intent.getIntExtra("typeId",0);
    initView();
    // The result comes back through the IGetData callback set in initView, which replaces id and
    // calls onRefresh, so initView must run first.
    cityManager.getFirstEnterInfo();


  }


  private void initView(){
    cityManager = new CityManager(activity);
    // Runs after a city lookup: stores the resolved id in MyApplication.locationCityId, cur_id and
    // id, then reloads from page one; parseInt throws NumberFormatException if the id is not
    // numeric.
    cityManager.setiGetData(new IGetData() {
      @Override
      public void onSuccess(Object o) {
        CityInfoBean cityInfoBean = (CityInfoBean) o;
        if (o != null) {
          if (cityInfoBean.getResult() != null) {
            MyApplication.locationCityId = Integer.parseInt(cityInfoBean.getResult().getId());
            cur_id=cityInfoBean.getResult().getId();
            id=cityInfoBean.getResult().getId();
            onRefresh();
          }
        }
      }
    });

    rl_museum_type=findViewById(R.id.rl_museum_type);
    rv_museum_type=findViewById(R.id.rv_museum_type);
    tv_destination = findViewById(R.id.tv_destination);
    ll_destination = findViewById(R.id.ll_destination);

    rv_museum_type.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));

    rv_museum_type.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(activity,13)));
    // Fills the tab strip from the index response; the first category starts selected, so an empty
    // category list would throw IndexOutOfBoundsException at get(0).
    cityManager.setMuseumIndex(new CityManager.IMuseumIndex() {
      @Override
      public void onSuccess(MuseumListResponse museumListResponse) {
        if (museumListResponse!=null){

          museumAreaBean=museumListResponse.getResult().getArea();
          museumCateBeanLists=museumListResponse.getResult().getMuseum_cate().getResult().getItems();
          museumCateBeanLists.get(0).setOnSelect(true);
          museumTypeAdapter = new MuseumTypeAdapter(activity);
          museumTypeAdapter.setData(museumCateBeanLists);
          rv_museum_type.setAdapter(museumTypeAdapter);

          museumTypeAdapter.setOnItemClickListener(new MuseumTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
              // Clears every flag so exactly one category is selected, then reloads with that
              // category's id and jumps the list to its first row.
              for (int i = 0; i < museumCateBeanLists.size(); i++) {
                museumCateBeanLists.get(i).setOnSelect(false);
              }
              museumCateBeanLists.get(position).setOnSelect(true);
              museumTypeAdapter.notifyDataSetChanged();

              cateType=museumCateBeanLists.get(position).getId();
              onRefresh();
              pListView.setSelection(0);

            }
          });

          // Second pass of smoothMoveToPosition: when the target tab was past the last visible
          // one, the first call only scrolls toward it; once scrolling goes idle this listener
          // calls smoothMoveToPosition again with the stored target.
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

    // Opens SearchMuseumActivity with form=museum even while areaname is null; areaname is only
    // added once the area bean has arrived.
    ll_destination.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Bundle bundle = new Bundle();
        if(museumAreaBean!=null){
          bundle.putString("areaname",areaname);
        }
        bundle.putString("form","museum");
        startActivity(new Intent(MuseumListActivity.this, SearchMuseumActivity.class).putExtras(bundle));
      }
    });

    //筛选
    rl_xiahang = (RelativeLayout)findViewById(R.id.rl_xiahang);
    tv_select_type = (TextView)findViewById(R.id.tv_select_type);
    iv_unselect = (ImageView)findViewById(R.id.iv_unselect);
    iv_select = (ImageView)findViewById(R.id.iv_select);
    mView = findViewById(R.id.view);
    rl_xiahang.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Acts only when no popup is showing: hides the tab strip, shows the type label, swaps the
        // arrow icons, then opens the popup below mView.
        if(isShow) {
          rl_museum_type.setVisibility(View.GONE);
          tv_select_type.setVisibility(View.VISIBLE);
          iv_unselect.setVisibility(View.GONE);
          iv_select.setVisibility(View.VISIBLE);
          isShow = false;
          showPopupWindow(mView);
        }
      }
    });


    //搜索
    rl_search=findViewById(R.id.rl_search);
    rl_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(areaname!=null){
          Bundle bundle = new Bundle();
          if(museumAreaBean!=null){
            bundle.putString("areaname",areaname);
          }
          bundle.putString("form","museum");
          startActivity(new Intent(MuseumListActivity.this, SearchMuseumActivity.class).putExtras(bundle));
        }

      }
    });

    //返回
    iv_back=findViewById(R.id.iv_back);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // When APP_VEST is 5 the back arrow shows only if activity_status is "1"; dispatchKeyEvent
    // uses the same test to decide whether back may exit the app.
    if (BaseApplication.APP_VEST == 5) {
      if (BaseApplication.activity_status.equals("1")) {
        iv_back.setVisibility(View.VISIBLE);
      } else {
        iv_back.setVisibility(View.GONE);
      }

    }

    pListView = (XListView) findViewById(R.id.xlistview);

    if (pListView.getmFooterView() != null) {
      pListView.getmFooterView().setFooter_text_view("点击加载更多");
    }

    // Pull-to-refresh calls onRefresh and reaching the bottom calls onLoadMore, both on this
    // activity as the XListView listener.
    pListView.setPullRefreshEnable(true);
    pListView.setPullLoadEnable(true);
    pListView.setAutoLoadEnable(true);
    pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_OVERLAY);
    pListView.setXListViewListener(this);

    adapter = new RecommendBaseAdapter(this, scenics);
    adapter.setFromMuseum(true);
    pListView.setAdapter(adapter);

    // The checks in this callback treat a page counter of 2 as the response to the first page
    // (clearData sets it to 1 before the request) and -1 as the end of the pages.
    manager = new MuseumManager(this, 0);
    manager.setiMuseumList(new MuseumManager.IMuseumList() {
      @Override
      public void onSuccess(MuseumListResponse museumListResponse) {
        if(museumListResponse.getResult().getArea()!=null){
          areaname=museumListResponse.getResult().getArea().getResult().getArea_name();
          tv_destination.setText(areaname );
          Log.e("lu", "11====" + areaname);
        }
        if (pListView.ismPullRefreshing()) {
          pListView.stopRefresh();
        }
        // A first-page response replaces the list contents instead of appending to them.
        if (manager.getPage_fromme() == 2) {
          if (scenics != null) {
            scenics.clear();
          }
        }
        // Resets the footer state before the checks below; a nearby list shorter than the page
        // size, e.g. 7 items with page size 10, switches it again.
        pListView.noMoreData(false, true);

        List<ScenicBean> museum_datas = new ArrayList<>();
        List<ScenicBean> museum_gp_items = new ArrayList<>();
        int total_pages=0;
        // A null anywhere along these response chains throws and is swallowed here, leaving both
        // lists empty and total_pages 0, which makes the end-of-pages test below true.
        try {
          museum_datas=museumListResponse.getResult().getMuseum_list_by_distance().getResult().getItems();
          museum_gp_items=museumListResponse.getResult().getMuseum_list_by_global_promote().getResult().getItems();
          total_pages=museumListResponse.getResult().getMuseum_list_by_global_promote().getResult().getPagination().getTotal_pages();

          if (museum_datas == null || museum_datas.size() < manager.getPage_size()) {
            pListView.noMoreData(false, false);
          }

        } catch (Exception e) {
          e.printStackTrace();
        }

        try {
          if (museum_datas != null && museum_datas.size() > 0) {
            // Nearby results are added only on the first page; the adapter gets the index of the
            // last nearby item, e.g. 5 items gives 4, and clearData sets it back to -1.
            if (manager.getPage_fromme()-1 == 1) {
              List<ActivateScenicBean> activateScenicBeens = transformScenicbean.ScenicToActivateList(museum_datas);
              if (activateScenicBeens != null && activateScenicBeens.size() > 0) {
                scenics.addAll(activateScenicBeens);
              }
              adapter.setPosition_museum_local(museum_datas.size() - 1);//传一个位置进入adapter
            }
          }

          if (manager.getPage_fromme() == 2) {
            // With no resolved city, no id, no category and a stored location of exactly 0,0, a
            // location-failure header is added and the promoted museums fill the list.
            if(cur_id==null&&id==null&&cateType==0){//如果是在我的位置未成功的情况下
              if(SharedPreference.getLocationLat()==0&&SharedPreference.getLocationLng()==0){
                headerView=getLayoutInflater().inflate(R.layout.nomuseum_layout,null);
                TextView tv_title=headerView.findViewById(R.id.tv_title);
                tv_title.setText("定位失败，为您推荐以下博物馆");
                pListView.addHeaderView(headerView);

                if (museum_gp_items != null && museum_gp_items.size() > 0) {
                  List<ActivateScenicBean> activateScenicBeens = transformScenicbean.ScenicToActivateList(museum_gp_items);
                  if (activateScenicBeens != null && activateScenicBeens.size() > 0) {
                    scenics.addAll(activateScenicBeens);
                  }
                }
              }

            }else {
              // Otherwise any earlier header is removed, and the no-results header plus the
              // promoted museums appear only when the nearby list is empty.
              if (headerView != null) {
                pListView.removeHeaderView(headerView);
              }
              if (museum_datas == null || museum_datas.size() == 0) {//如果定位成功了但是并没有数据，则为您推荐以下的博物馆
                headerView=getLayoutInflater().inflate(R.layout.nomuseum_layout,null);
                pListView.addHeaderView(headerView);

                if (museum_gp_items != null && museum_gp_items.size() > 0) {
                  List<ActivateScenicBean> activateScenicBeens = transformScenicbean.ScenicToActivateList(museum_gp_items);
                  if (activateScenicBeens != null && activateScenicBeens.size() > 0) {
                    scenics.addAll(activateScenicBeens);
                  }
                }
              }

            }
          }

          adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        // Ends paging once the counter reaches total_pages + 1; e.g. with total_pages 3, a counter
        // of 4 gives 4 >= 4. The footer state differs when the counter is 2, and the counter
        // becomes -1 so onLoadMore stops requesting.
        if (museumListResponse == null || (manager.getPage_fromme()) >= total_pages + 1) {
          if (manager.getPage_fromme() - 1==1)
            pListView.noMoreData(true, false);
          else
            pListView.noMoreData(true, true);

          XLog.i("ycc", "Gjoaoglwaaa==111");
          manager.setPage_fromme(-1);
        }
        if (manager.getPage_fromme() == 2) {
          pListView.smoothScrollToPosition(0);
        }
      }
    });
    // Sends the first request with the id from the intent; the first-entry city callback may
    // replace id and request again.
    refreshUi();
  }

  @Override
  public void notifyAdapter() {

  }
  @Override
  public void onRefresh() {
    clearData();
    refreshUi();
  }
  /**
   * Setting the counter to 1 makes the next response count as the first page; scenics itself is
   * only cleared when that response arrives.
   */
  private void clearData() {
    manager.setPage_fromme(1);
    pListView.noMoreData(false, false);
    adapter.setPosition_museum_local(-1);
  }
  @Override
  public void onLoadMore() {
    // 加载更多
    if (manager.isLoading()) {// 正在加载中，
      return;
    }
    if(manager.getPage_fromme()!=-1)
      manager.getNewMuseumList(id ,""+typeId,""+cateType);
  }
  @Override
  public void onNoMore() {

  }

  /**
   * Handles a city pick: typeId becomes 4 for a city, else 3. A pick from location reuses
   * MyApplication.locationCityId when it is non-zero, else looks the city up by name and lets the
   * callback refresh; other picks use the picked id directly.
   */
  public void onEventMainThread(CitySelectEvent event){
    CityInfoBean.CityBean cityBean = event.getCityBean();
    if (cityBean != null) {
      isFromLocate=event.isFromLocate();
      cur_id=cityBean.getId();
      isCity=event.isFromCity();
      Log.e("lu", "====" + cityBean.getName());
      tv_destination.setText(cityBean.getName());

      if(isCity){
        typeId=4;
      }else {
        typeId=3;
      }
      if(isFromLocate){
        if(MyApplication.locationCityId==0) {
          cityManager.getCityInfo(cityBean.getName());
        }else {
          cur_id=MyApplication.locationCityId+"";
          id=MyApplication.locationCityId+"";
          onRefresh();
        }
      }else {
        id=cityBean.getId();
        onRefresh();
      }
    }
  }
  /**
   * Maps the three fixed zone names to ids 1, 2 and 3 with typeId 0, the third matched by contains
   * rather than equals. A zone equal to the stored location city name is looked up by name with
   * typeId 4 and returns early, leaving the refresh to the lookup callback; any other name
   * refreshes with id unchanged.
   */
  public void onEventMainThread(ZoneSelectEvent event){
    areaname=event.getSelectZone();
    Log.e("lu","222====" + areaname);
    if(areaname!=null) {
      if (areaname.equals("全球")) {
        id = "1";
        tv_destination.setText(areaname);
        typeId=0;
      } else if (areaname.equals("国内")) {
        id = "2";
        tv_destination.setText(areaname);
        typeId=0;
      } else if (areaname.contains("国外")) {
        id = "3";
        tv_destination.setText(areaname);
        typeId = 0;
      } else if (areaname.equals(SharedPreference.getLocationCityName())) {
        tv_destination.setText(areaname);
        typeId=4;
        cityManager.getCityInfo(areaname);
        return;
      }
      onRefresh();
    }


  }
  /**
   * Builds a 4-column grid over the shared category list; picking an item sets the single
   * selection, updates both adapters, scrolls the tab strip to it, reloads page one and dismisses
   * the popup.
   */
  private void showPopupWindow(View v) {
    //设置contentView
    View contentView = LayoutInflater.from(activity).inflate(R.layout.select_museumtype_popupwindow, null);
    final MuseumTypePopAdapter museumTypePopAdapter=new MuseumTypePopAdapter(museumCateBeanLists);

    RecyclerView rv_select_type=contentView.findViewById(R.id.rv_select_type);
    rv_select_type.setLayoutManager(new GridLayoutManager(this,4));
    rv_select_type.setAdapter(museumTypePopAdapter);
    rv_select_type.addItemDecoration(new SpacesItemDecoration2(BGABannerUtil.dp2px(activity,5)));
    museumTypePopAdapter.setOnItemLisener(new MuseumTypePopAdapter.OnItemLisener() {
      @Override
      public void onItemClick(View view, int position) {
        for (int i = 0; i < museumCateBeanLists.size(); i++) {
          museumCateBeanLists.get(i).setOnSelect(false);
        }
        museumCateBeanLists.get(position).setOnSelect(true);
        cateType=museumCateBeanLists.get(position).getId();
        museumTypePopAdapter.notifyDataSetChanged();
        museumTypeAdapter.notifyDataSetChanged();
        move(position);
        onRefresh();
        pListView.smoothScrollToPosition(0);
        popupWindow.dismiss();
      }
    });

    // Full-size focusable window; a touch anywhere on its content dismisses it, and the dismiss
    // listener restores the tab strip, the arrow icons and isShow.
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setTouchable(true);

    //弹窗关闭时（点击某个item或空白处），筛选栏恢复原来的样子
    popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.translucence_bg));
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        rl_museum_type.setVisibility(View.VISIBLE);
        tv_select_type.setVisibility(View.GONE);
        iv_unselect.setVisibility(View.VISIBLE);
        iv_select.setVisibility(View.GONE);
        isShow=true;
      }
    });

    contentView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
        // Returns false so the touch still reaches the grid item under it.
        return false;
      }
    });
    showPopupWindowDown(v);
  }
  private void showPopupWindowDown(View v) {
    showAsDropDown(popupWindow, v, 0, 0);
  }
  public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // 7.0及以上需手动限制高度，使弹窗显示在锚点下方
      Rect visibleRect = new Rect();
      anchor.getGlobalVisibleRect(visibleRect);
      // Height is the screen height minus the anchor's bottom edge, e.g. a 1920 px screen with the
      // anchor ending at 400 gives 1520.
      window.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleRect.bottom);
      window.showAsDropDown(anchor, xoff, yoff);
    } else {
      window.showAsDropDown(anchor, xoff, yoff);
    }
  }
  /**
   * Puts the same space on all four sides of each grid cell, so neighbouring cells end up 2 *
   * space apart.
   */
  public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration{
    private int space;
    public SpacesItemDecoration2(int space){
      this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.left=space;
      outRect.right=space;
      outRect.top=space;
      outRect.bottom=space;
    }
  }
  public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
      this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
      if(parent.getChildAdapterPosition(view)==0){
        outRect.left= BGABannerUtil.dp2px(activity,15);
        outRect.right=space;
      }
      // Every tab ends with space on both sides, giving 2 * space between neighbouring tabs.
      outRect.left=space;
      outRect.right=space;
    }
  }
  /**
   * mToPosition and mShouldScroll hold the pending target for the scroll listener's second pass.
   */
  private int mToPosition;
  private boolean mShouldScroll;
  private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
    // 第一个可见位置
    int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
    // 最后一个可见位置
    int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
    if (position < firstItem) {
      // 第一种可能:跳转位置在第一个可见位置之前
      recyclerView.smoothScrollToPosition(position);
    } else if (position <= lastItem) {
      // 第二种可能:跳转位置在可见范围内
      int movePosition = position - firstItem;
      if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
        int top = recyclerView.getChildAt(movePosition).getTop();
        recyclerView.smoothScrollBy(0, top);
      }
    } else {
      // 第三种可能:跳转位置在最后可见项之后
      recyclerView.smoothScrollToPosition(position);
      // Stores the target and arms the idle listener, which repeats this method once the target is
      // in view.
      mToPosition = position;
      mShouldScroll = true;
    }
  }
  private void move(int mIndex) {
    smoothMoveToPosition(rv_museum_type, mIndex);
  }

  /**
   * Requests with the current id, typeId and cateType, the same call onLoadMore makes for later
   * pages.
   */
  public void refreshUi(){
    manager.getNewMuseumList(id ,""+typeId,""+cateType);
  }
  /**
   * Finishes every activity in BaseApplication.activityList, then ends the process with
   * System.exit(0).
   */
  public void exit() {
    for (Activity activity : BaseApplication.activityList) {
      activity.finish();
    }
    System.exit(0);
  }
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    int keyCode = event.getKeyCode();
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // When APP_VEST is 5 and activity_status is not "1", AppUtil.canExit decides: true lets back
      // act normally, false exits the whole app and consumes the event; other keys always pass
      // through.
      if(BaseApplication.APP_VEST==5&&(!BaseApplication.activity_status.equals("1"))){//是否需要退出
        if (AppUtil.canExit(MuseumListActivity.this)) {
          return super.dispatchKeyEvent(event);
        } else {
          exit();
          return true;
        }
      }
      return super.dispatchKeyEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }

}
