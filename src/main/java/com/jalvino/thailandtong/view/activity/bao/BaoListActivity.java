/*
 * Shows a three-column sectioned grid of BaoBean items grouped into date sections, fetched page by
 * page through BaoManager. onCreate builds the views, registers the success callback, shows a
 * loading dialog and requests the current month. Each response appends its sections to
 * baoListDataBeans, the list the adapter holds, and stores the date that the next load-more
 * request will send. The loadingMore flag starts true and is cleared only when a response arrives,
 * so scrolling to the end sends no second request before the first page returns. A refresh event
 * sets SYrefresh so the next non-empty response replaces the list instead of extending it, and
 * grid item clicks open the gallery with today's item and the clicked one.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.BaoGridItemClickEvent;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BaoListDataBean;
import com.jalvino.thailandtong.model.bean.response.BaoListResponse;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.view.adapter.section.BaoListAdapter;
import com.jalvino.thailandtong.view.adapter.section.SectionedSpanSizeLookup;
import com.jalvino.thailandtong.view.widget.customdialog.LoadingDialog;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.xrecyclerview.XRecyclerView;
import com.zennovex.peng.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaoListActivity extends BaseActivity {

    Activity activity;
    private TextView mTitle;
    private ImageView mBackIv;

    BaoListAdapter baoListAdapter;
    XRecyclerView rv_bao_list;

    /**
     * Backing list passed to BaoListAdapter. The callback changes it in place and then notifies
     * the adapter, so it must stay the same instance.
     */
    private List<BaoListDataBean> baoListDataBeans=new ArrayList<>();
    BaoManager manager;
    /**
     * Total number of BaoBean items across all loaded sections after the latest append, as counted
     * by generateBaoList.
     */
    int startLoadMorePos;
    GridLayoutManager layoutManager;
    /**
     * Date string taken from the latest response's result. onLoadMore sends it as the next
     * request's argument, and a null or empty value stops further loading.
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
        // initView must run before initListener and the first request, because the success
        // callback uses rv_bao_list and baoListAdapter. initListener must run before getBaoList,
        // because it creates the manager.
        setContentView(R.layout.activity_bao_list);
        initView();
        initListener();

        // Year and month only, four-digit year, a hyphen, then a two-digit month.
        String thisMonth=new SimpleDateFormat("yyyy-MM").format(new Date());

        XLog.e("thisMonth",thisMonth);
        cur_month=thisMonth;
        // The dialog is dismissed at the top of onSuccess.
        LoadingDialog.DShow(activity);
        getBaoList(thisMonth);
    }

    /**
     * Date string last used for a fresh request, from onCreate or the refresh event.
     */
    String cur_month;
    private void initListener() {
        manager=new BaoManager(activity);
        manager.setiBaoList(new BaoManager.IBaoList() {
            @Override
            public void onSuccess(BaoListResponse response) {
                LoadingDialog.DDismiss();
                List<BaoListDataBean> baoListRuslt=null;
                try{
                    // If getResult or getDate throws, the catch leaves loadingMore unchanged and
                    // baoListRuslt null, so nothing is appended.
                    loadmoreDate=response.getResult().getDate();
                    loadingMore=false;
                    baoListRuslt=response.getResult().getData();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A null or empty page leaves the list untouched, and SYrefresh is then not
                // consumed, so the clear waits for a later non-empty response.
                if(baoListRuslt!=null && baoListRuslt.size()>0){
                    if(baoListDataBeans!=null){

                        // Refresh mode: drop every held section once before appending, so the new
                        // page replaces the old content.
                        if(SYrefresh){
                            SYrefresh=false;
                            baoListDataBeans.clear();
                            baoListAdapter.notifyDataSetChanged();
                        }

                        // When the first new section has the same date as the last section already
                        // held, the new section is marked with setGONE(true) before appending. For
                        // example, a held list ending with a section dated D followed by a page
                        // starting with D marks that second D section.
                        if(baoListDataBeans.size()>0 && baoListDataBeans.get(baoListDataBeans.size()-1).getDate().equals(baoListRuslt.get(0).getDate())){
                            baoListRuslt.get(0).setGONE(true);
                        }
                        baoListDataBeans.addAll(baoListRuslt);
                        baoListAdapter.notifyDataSetChanged();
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Under this BaseApplication configuration the back key exits the whole app instead of
            // closing only this screen. The same check hides the back icon in initView.
            if(BaseApplication.APP_VEST==16 && BaseApplication.activity_status.equals("0")){
                exit();
                return true;
            }else return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        mTitle=findViewById(R.id.tv_title);
        mBackIv=findViewById(R.id.iv_exit);
        if(BaseApplication.APP_VEST==16 && BaseApplication.activity_status.equals("0")){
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
        mTitle.setText("全部宝贝");
        initRecyclerView();
    }


    private void initRecyclerView() {
        rv_bao_list =findViewById(R.id.rv_bao_list);
        baoListAdapter =new BaoListAdapter(activity,baoListDataBeans);
        // The grid has three spans. SectionedSpanSizeLookup decides each position's span size from
        // the adapter.
        layoutManager=new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(baoListAdapter,layoutManager));
        rv_bao_list.setLayoutManager(layoutManager);

        rv_bao_list.setAdapter(baoListAdapter);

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
                // Sends a request only when none is pending and at least one section is loaded.
                // loadingMore is set before the request so repeated end-of-list callbacks do not
                // send duplicates until onSuccess clears it.
                if(!loadingMore && baoListDataBeans !=null && baoListDataBeans.size()>0){
                    int size= baoListDataBeans.size();

                    String date= loadmoreDate;

                    if(date!=null && !date.equals("")){
                        loadingMore=true;
                        getBaoList(loadmoreDate);
                    }

                }
            }
        });
    }

    /**
     * Forwards to the manager. The result arrives in the IBaoList callback registered in
     * initListener.
     */
    private void getBaoList(String month_day) {
        manager.getBaoList_byMonth(month_day);
    }

    boolean SYrefresh=false;

    /**
     * Starts true so load-more stays blocked until the first response has been handled.
     */
    boolean loadingMore=true;

    /**
     * On the refresh event this requests today's full date in yyyy-MM-dd form. SYrefresh makes the
     * response replace the list.
     */
    public void onEvent(MessageEvent messageEvent) {
        int eventId = messageEvent.getEventId();
        if (eventId == EventIds.App.SYrefresh) {
            SYrefresh=true;
            String thisMonth=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            cur_month=thisMonth;
            getBaoList(thisMonth);
        }
    }

    /**
     * Builds the gallery list with at most two entries: the loaded item whose current day equals
     * today, if any, then the clicked bean. Both are added independently, so the same bean can
     * appear twice.
     */
    public void onEventMainThread(BaoGridItemClickEvent event) {
        BaoBean clickBean = event.getBaoBean();
        List<BaoBean> baoBeansList = new ArrayList<>();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        BaoBean fromSaveList = getFromSaveList(date);
        if(fromSaveList!=null)baoBeansList.add(fromSaveList);
        if(clickBean!=null)baoBeansList.add(clickBean);
        BaoGalleryActivity.open(activity, clickBean,baoBeansList,false);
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
     * For example, sections holding 3 and 2 items give a list of 5.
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
}
