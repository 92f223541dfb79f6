/*
 * Shows paintings in a two-column staggered grid, with a grid of type categories above it, both
 * filled through BaoManager. onCreate builds the views, registers three callbacks, and then
 * requests the painting list for today's date and the type list. Painting results arrive either as
 * BaoListResponse sections or as a flat PaintingListResponse. The flat response is wrapped into
 * one section so both go through the same append logic into baoListDataBeans, the list the adapter
 * holds. loadingMore blocks load-more requests until a response has been handled, SYrefresh makes
 * the next response replace the list, and clicks from source 0 open the painting gallery.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.BaoGridItemClickEvent;
import com.jalvino.thailandtong.config.event.PaintingSubTypeClickEvent;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BaoListDataBean;
import com.jalvino.thailandtong.model.bean.response.BaoListResponse;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.jalvino.thailandtong.model.bean.response.PaintingListResponse;
import com.jalvino.thailandtong.model.bean.response.PaintingTypeResponse;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.view.adapter.PaintingTypeGridAdapter;
import com.jalvino.thailandtong.view.adapter.section.PaintingListAdapter;
import com.jalvino.thailandtong.view.widget.layout.PaintingStaggerItem;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.common.view.widget.xrecyclerview.XRecyclerView;
import com.zennovex.peng.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaintingListActivity extends BaseActivity {

    Activity activity;

    private TextView mTitle;
    private ImageView mBackIv;

    PaintingListAdapter paintingListAdapter;
    XRecyclerView rv_bao_list;

    /**
     * Backing list passed to PaintingListAdapter. The callbacks change it in place and then notify
     * the adapter, so it must stay the same instance.
     */
    private List<BaoListDataBean> baoListDataBeans=new ArrayList<>();
    BaoManager manager;
    /**
     * Total number of BaoBean items across all loaded sections after the latest append, as counted
     * by generateBaoList.
     */
    int startLoadMorePos;
    /**
     * Two columns; item heights decide how the columns fill.
     */
    StaggeredGridLayoutManager layoutManager;
    /**
     * Date string from the latest BaoListResponse result. onLoadMore sends it as the next date
     * request, and a null or empty value skips that request.
     */
    String loadmoreDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On API 23 and above the next block calls setSystemUiVisibility again with only the
        // light-status-bar and fullscreen flags, which replaces the stable and hide-navigation
        // flags set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Status bar color change to transparent
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //白色底黑色字
            View decorView = activity.getWindow().getDecorView();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // initView must run before initListener and the requests, because the callbacks use
        // rv_bao_list, paintingListAdapter and gv_type. initListener creates the manager that the
        // requests below use.
        setContentView(R.layout.activity_painting_list);
        initView();
        initListener();

        // The string holds a full day in yyyy-MM-dd form, not just a month.
        String thisMonth=new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        XLog.e("thisMonth",thisMonth);
        cur_month=thisMonth;

        // The first request passes isRefresh as true. The refresh event and load-more pass false.
        getBaoList(thisMonth,true);
        // The type list fills gv_type in the IPaintingType callback.
        manager.getPaintingType();


    }

    NoScrollGridView gv_type;
    String cur_month;
    /**
     * Category ids sent by getBaoListByType. onLoadMore sends a category request only when
     * cur_main_type_id is non-null.
     */
    String cur_main_type_id;
    String cur_sub_type_id;
    private void initListener() {
        manager=new BaoManager(activity);
        manager.setiBaoList(new BaoManager.IBaoList() {
            @Override
            public void onSuccess(BaoListResponse response) {

                List<BaoListDataBean> baoListRuslt=null;
                // loadingMore is cleared before parsing, so load-more is re-enabled even when
                // reading the result throws.
                loadingMore=false;
                try{
                    loadmoreDate=response.getResult().getDate();
                    baoListRuslt=response.getResult().getData();
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(baoListDataBeans!=null){

                    // Unlike the append below, this clear runs even when the response carries no
                    // sections, so a refresh that returns an empty page empties the list.
                    if(SYrefresh){
                        SYrefresh=false;
                        baoListDataBeans.clear();
                        paintingListAdapter.notifyDataSetChanged();
                    }
                    if(baoListRuslt!=null && baoListRuslt.size()>0){
                        // When the first new section has the same date as the last section already
                        // held, the new section is marked with setGONE(true) before appending.
                        if(baoListDataBeans.size()>0 && baoListDataBeans.get(baoListDataBeans.size()-1).getDate().equals(baoListRuslt.get(0).getDate())){
                            baoListRuslt.get(0).setGONE(true);
                        }
                        baoListDataBeans.addAll(baoListRuslt);
                        paintingListAdapter.notifyDataSetChanged();
                        try{
                            startLoadMorePos=generateBaoList().size();

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                try {

                    // A null data list shows the no-more footer. An empty but non-null list keeps
                    // load-more enabled.
                    if(response.getResult().getData()!=null){
                        rv_bao_list.setNoMore(false);
                    }else {
                        rv_bao_list.setNoMore(true);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        manager.setiPaintingList(new BaoManager.IPaintingList() {
            @Override
            public void onSuccess(PaintingListResponse paintingListResponse) {
                // Wrap the painting list into one section so it is handled like a BaoListResponse
                BaoListResponse baoListResponse=new BaoListResponse();
                try{
                    // The single wrapper section is marked GONE and gets the whole painting page
                    // as its item list. No date is set on it here.
                    BaoListDataBean baoListized=new BaoListDataBean();
                    baoListized.setGONE(true);
                    baoListized.setDate_list(paintingListResponse.getResult().getData());
                    // If getResult or getData returns null on either response, the exception is
                    // caught and no wrapper is added.
                    baoListResponse.getResult().getData().add(baoListized);
                }catch (Exception e){
                    e.printStackTrace();
                }
                List<BaoListDataBean> baoListRuslt=null;
                // Cleared before the append, so a failed wrap still re-enables load-more.
                loadingMore=false;
                try{

                    baoListRuslt=baoListResponse.getResult().getData();
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(baoListDataBeans!=null){

                    // The refresh clear is consumed here too, so whichever painting response
                    // arrives first after the event replaces the list.
                    if(SYrefresh){
                        SYrefresh=false;
                        baoListDataBeans.clear();
                        paintingListAdapter.notifyDataSetChanged();
                    }
                    if(baoListRuslt!=null && baoListRuslt.size()>0){

                        // Same date merge as the section callback above, applied to the wrapper
                        // section.
                        if(baoListDataBeans.size()>0 && baoListDataBeans.get(baoListDataBeans.size()-1).getDate().equals(baoListRuslt.get(0).getDate())){
                            baoListRuslt.get(0).setGONE(true);
                        }
                        baoListDataBeans.addAll(baoListRuslt);
                        paintingListAdapter.notifyDataSetChanged();
                        try{
                            startLoadMorePos=generateBaoList().size();

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                try {

                    // Checks the wrapper's list, not the server's data, so the footer state
                    // follows whether wrapping produced a list.
                    if(baoListResponse.getResult().getData()!=null){
                        rv_bao_list.setNoMore(false);
                    }else {
                        rv_bao_list.setNoMore(true);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Each response builds a new adapter from the type list and sets it on gv_type. If a
        // nested getter fails, the exception is caught and the grid keeps its previous adapter.
        manager.setiPaintingType(new BaoManager.IPaintingType() {
            @Override
            public void onSuccess(PaintingTypeResponse paintingTypeResponse) {
                if(paintingTypeResponse!=null){
                    try{
                        PaintingTypeGridAdapter paintingTypeGridAdapter=new PaintingTypeGridAdapter(activity);
                        paintingTypeGridAdapter.setbeans(paintingTypeResponse.getResult().getData().getType());
                        gv_type.setAdapter(paintingTypeGridAdapter);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }



    private void initView() {
        gv_type=findViewById(R.id.gv_type);
        mTitle=findViewById(R.id.tv_title);
        mBackIv=findViewById(R.id.iv_exit);
        // Under this BaseApplication configuration the back icon is hidden, and dispatchKeyEvent
        // turns the back key into a full app exit.
        if(BaseApplication.APP_TYPE==401 && BaseApplication.activity_status.equals("0")){
            mBackIv.setVisibility(View.GONE);
        }
        mTitle.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
        mBackIv.setImageResource(R.mipmap.icon_back_black);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setText("全部画作");


        initRecyclerView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(BaseApplication.APP_TYPE==401 && BaseApplication.activity_status.equals("0")){
                exit();
                return true;
            }else return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Finishes every activity in BaseApplication.activityList and then ends the process with
     * status 0, so no code after this call runs.
     */
    public void exit() {
        List<Activity> list = BaseApplication.activityList;
        for (Activity activity : list) {
            activity.finish();
        }

        System.exit(0);
    }
    private void initRecyclerView() {
        rv_bao_list =findViewById(R.id.rv_bao_list);
        paintingListAdapter =new PaintingListAdapter(activity,baoListDataBeans, PaintingStaggerItem.FROM_PAINTINGLIST_ALL);
        // The decoration insets every side by 5 dp converted to pixels, so neighbouring items end
        // up 10 dp apart and edge items sit 5 dp from the list bounds.
        rv_bao_list.addItemDecoration(new SpacesItemDecoration(BGABannerUtil.dp2px(activity, 5.0f)));
        layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_bao_list.setLayoutManager(layoutManager);

        rv_bao_list.setAdapter(paintingListAdapter);

        // Pull-to-refresh is off, so the only way to reload from the top is the SYrefresh event.
        rv_bao_list.setPullRefreshEnabled(false);
        rv_bao_list.setLoadingMoreEnabled(true);
        rv_bao_list.setLoadingMoreProgressStyle(25);
        rv_bao_list.getDefaultFootView().setNoMoreHint("没有更多数据");
        rv_bao_list.getDefaultFootView().setPadding(0,30,0,0);

        rv_bao_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                XLog.e("onloadmore","onloadmore");
                // Sends requests only when none is pending and at least one section is loaded.
                // loadingMore is set before each request so repeated end-of-list callbacks do not
                // send duplicates until a callback clears it.
                if(!loadingMore && baoListDataBeans !=null && baoListDataBeans.size()>0){
                    int size= baoListDataBeans.size();

                    //加载分类菜单的日期图片

                    if(cur_main_type_id!=null){
                        loadingMore=true;
                        getBaoListByType(false);
                    }


                    String date= loadmoreDate;
                    //加载全部
                    if(date!=null && !date.equals("")){
                        loadingMore=true;
                        getBaoList(loadmoreDate,false);
                    }

                }
            }
        });
    }

    /**
     * Forwards to the manager. Results come back through the callbacks registered in initListener.
     */
    private void getBaoList(String month_day,boolean isRefresh) {
        manager.getPaintingList_byMonth(month_day,isRefresh);
    }

    boolean SYrefresh=false;

    /**
     * Starts true so load-more stays blocked until the first response has been handled.
     */
    boolean loadingMore=true;
    /**
     * On the refresh event this requests today's date with isRefresh false. SYrefresh makes the
     * next painting response replace the list.
     */
    public void onEvent(MessageEvent messageEvent) {
        int eventId = messageEvent.getEventId();
        if (eventId == EventIds.App.SYrefresh) {
            SYrefresh=true;
            String thisMonth=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            cur_month=thisMonth;
            getBaoList(thisMonth,false);
        }
    }

    public void onEventMainThread(BaoGridItemClickEvent event) {
        // Only events whose source is 0 are handled here, and events from any other source are
        // ignored.
        if(event.getFrom()!=0){
            return;
        }
        BaoBean clickBean = event.getBaoBean();
        // Builds the gallery list with at most two entries: the loaded item whose current day
        // equals today, if any, then the clicked bean.
        List<BaoBean> baoBeansList = new ArrayList<>();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        BaoBean fromSaveList = getFromSaveList(date);
        if(fromSaveList!=null)baoBeansList.add(fromSaveList);
        if(clickBean!=null)baoBeansList.add(clickBean);
        PaintingGalleryActivity.open(activity, clickBean,baoBeansList);
    }

    public void onEventMainThread(PaintingSubTypeClickEvent event) {
        event.getType_id();
        throw new NullPointerException();
    }

    /**
     * Sends the stored main and sub type ids. A null sub id is passed through as is.
     */
    private void getBaoListByType(boolean isRefresh) {
        manager.getPaintingList_byType(cur_main_type_id,cur_sub_type_id,isRefresh);
    }


    /**
     * Linear search over the flattened items for the first one whose DateBean current day equals
     * pareDate exactly. It returns null when nothing matches or when an exception is caught.
     */
    private BaoBean getFromSaveList(String pareDate) {
        List<BaoBean> baoBeanList = new ArrayList<>();
        try{
            List<BaoBean> allLists =generateBaoList();

            if(allLists!=null ){
                for(int i=0;i<allLists.size();i++){
                    BaoBean baoBean=allLists.get(i);
                    DateBean dateBean= baoBean.getDate();
                    if(dateBean!=null)
                    {

                        if(dateBean.getCurrent_day()!=null && dateBean.getCurrent_day().equals(pareDate))
                            return baoBean;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Flattens the sections in order into a new list and skips sections whose date list is null.
     * For example, sections holding 4 and 0 items give a list of 4.
     */
    private List<BaoBean> generateBaoList() {
        List<BaoBean> baoBeanList = new ArrayList<>();
        if(baoListDataBeans!=null){
            for(int i = 0; i< baoListDataBeans.size(); i++){
                BaoListDataBean baoListDataBean= baoListDataBeans.get(i);
                if(baoListDataBean.getDate_list()!=null)
                    baoBeanList.addAll(baoListDataBean.getDate_list());
            }
        }
        return baoBeanList;
    }


    /**
     * Applies the same pixel inset to all four sides of every item, so two neighbouring items are
     * twice space apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
