/*
 * Shows a two-column staggered list of paintings filtered by the main and sub type ids in the
 * launching intent. Above the list is a header with intro text that can be expanded or collapsed
 * and a banner of images. onCreate reads the extras, builds the views, registers the BaoManager
 * callbacks and then requests the first page by type. Both callbacks append BaoListDataBean groups
 * to baoListDataBeans, which also backs the adapter. SYrefresh makes the first response clear that
 * list, and loadingMore blocks onLoadMore while a request is running. Only the painting-list
 * callback fills the header, and only once.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.BaoGridItemClickEvent;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BaoListDataBean;
import com.jalvino.thailandtong.model.bean.response.BaoListResponse;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.jalvino.thailandtong.model.bean.response.PaintingListResponse;
import com.jalvino.thailandtong.model.bean.response.PaintingTypeData;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.view.adapter.section.PaintingListAdapter;
import com.jalvino.thailandtong.view.widget.FixAppBarLayoutBehavior;
import com.jalvino.thailandtong.view.widget.layout.PaintingStaggerItem;
import com.bratetra.basecomponet.bgabanner.BGABanner;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.bgabanner.BannerModel;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.xrecyclerview.XRecyclerView;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 上品，按照类型识别的结果二次筛选后跳转的页面
 */
public class PaintingListByTypeActivity extends BaseActivity implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>{

    private ImageView mBackIv;
    private TextView mTitle;
    Activity activity;
    StaggeredGridLayoutManager layoutManager;
    XRecyclerView rv_bao_list;
    /**
     * Both ids come from the intent and go unchanged into every by-type request; a non-null main
     * id also makes onLoadMore ask for another by-type page.
     */
    String cur_main_type_id;
    String cur_sub_type_id;
    String title;

    PaintingListAdapter paintingListAdapter;
    /**
     * The adapter receives this same list object in initRecyclerView, and both callbacks change it
     * in place before calling notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<BaoListDataBean> baoListDataBeans = new ArrayList<BaoListDataBean>();
    BaoManager manager;
    /**
     * Set after each append to the number of flattened BaoBean items; for example, groups holding
     * 3 and 4 items give 7.
     */
    int startLoadMorePos;
    /**
     * Date taken from the last BaoListResponse; when it is non-empty, onLoadMore also requests the
     * by-month list for it.
     */
    String loadmoreDate;
    /**
     * Starts as true so that onLoadMore does nothing until the first response arrives; both
     * callbacks set it back to false.
     */
    boolean loadingMore = true;

    private TextView intro_text;
    private BGABanner banner_main;
    /**
     * Makes sure the header is filled from one response only.
     */
    boolean topViewSet = false;
    boolean showAllInfo = false;
    TextView tv_check_all;
    View view_gredient_white;
    /**
     * Image urls of the banner; they are also read again to build the full photo list when a
     * banner item is tapped.
     */
    private String[] bannerBeens;
    FrameLayout layout_intro;
    LinearLayout ll_intro_more;

    /**
     * True until the first response of either kind, which clears the list before appending;
     * nothing here sets it back to true, so every later response only appends.
     */
    boolean SYrefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // From Lollipop on, the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // From Marshmallow on, setSystemUiVisibility replaces the earlier flags with a fullscreen
        // layout and a light status bar, so the stable and hide-navigation flags set above do not
        // stay in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = activity.getWindow().getDecorView();
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_painting_list_by_type);
        // The extras are read before initView, because initView puts `title` into the toolbar.
        Intent intent = getIntent();
        if (intent != null) {
            cur_main_type_id = intent.getStringExtra("main_type_id");
            cur_sub_type_id = intent.getStringExtra("sub_type_id");
            title = intent.getStringExtra("title");
        }
        // initListener creates the manager, so it has to run before getBaoListByType; otherwise
        // the request would be made on a null manager.
        initView();
        initListener();
        getBaoListByType(true);
    }

    private void initListener() {
        manager = new BaoManager(activity);
        manager.setiBaoList(new BaoManager.IBaoList() {
            @Override
            public void onSuccess(BaoListResponse response) {
                // A missing result is caught, which leaves list null, so nothing is appended but
                // the loading lock is still released.
                loadingMore = false;
                List<BaoListDataBean> list = null;
                try {
                    loadmoreDate = response.getResult().getDate();
                    list = response.getResult().getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baoListDataBeans != null) {
                    if (SYrefresh){
                        SYrefresh = false;
                        baoListDataBeans.clear();
                        paintingListAdapter.notifyDataSetChanged();
                    }
                    if (list != null && list.size() > 0) {
                        if (baoListDataBeans.size() > 0) {
                            // If the last group already held and the first new group have equal
                            // dates, the new group is flagged with setGONE(true), which marks a
                            // page that continues the previous page's date.
                            if (baoListDataBeans.get(baoListDataBeans.size() - 1).getDate().equals(list.get(0).getDate())) {
                                list.get(0).setGONE(true);
                            }
                        }
                        baoListDataBeans.addAll(list);
                        paintingListAdapter.notifyDataSetChanged();
                        try {
                            startLoadMorePos = generateBaoList().size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Loading more stays open whenever the data list is non-null, even if it is empty;
                // only a null list closes it, and a missing result leaves the footer as it was.
                try {
                    if (response.getResult().getData() != null) {
                        rv_bao_list.setNoMore(false);
                    }else {
                        rv_bao_list.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        manager.setiPaintingList(new BaoManager.IPaintingList() {
            @Override
            public void onSuccess(PaintingListResponse response) {
                // The whole page of paintings is wrapped in one BaoListDataBean with GONE already
                // true, inside a new BaoListResponse, so it can go through the same append path as
                // the by-month callback.
                BaoListResponse baoListResponse = new BaoListResponse();
                try {
                    BaoListDataBean baoListDataBean = new BaoListDataBean();
                    baoListDataBean.setGONE(true);
                    baoListDataBean.setDate_list(response.getResult().getData());
                    // If the new response has no result or no data list, the exception is caught,
                    // list ends up null and nothing is appended.
                    baoListResponse.getResult().getData().add(baoListDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingMore = false;
                List<BaoListDataBean> list = null;
                try {
                    list = baoListResponse.getResult().getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baoListDataBeans != null) {
                    if (SYrefresh){
                        SYrefresh = false;
                        baoListDataBeans.clear();
                        paintingListAdapter.notifyDataSetChanged();
                    }
                    if (list != null && list.size() > 0) {
                        try {
                            // Groups built here never get a date, so getDate() can be null; the
                            // exception that follows is caught and the append still happens.
                            if (baoListDataBeans.size() > 0) {
                                if (baoListDataBeans.get(baoListDataBeans.size() - 1).getDate().equals(list.get(0).getDate())) {
                                    list.get(0).setGONE(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        baoListDataBeans.addAll(list);
                        paintingListAdapter.notifyDataSetChanged();
                        try {
                            startLoadMorePos = generateBaoList().size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This first footer state is overridden just below by the total page count.
                try {
                    if (baoListResponse.getResult().getData() != null) {
                        rv_bao_list.setNoMore(false);
                    }else {
                        rv_bao_list.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int total_page = 0;
                try {
                    total_page = response.getResult().getPagination().getTotal_pages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // More than one total page keeps loading open; one page, zero pages or a failed
                // read closes it.
                if (total_page > 1){
                    rv_bao_list.setNoMore(false);
                }else {
                    rv_bao_list.setNoMore(true);
                }

                // Traced: with total_page 3, a manager page of 4 gives 4 >= 4, so loading is
                // closed and the page is reset to -1; a manager page of 3 keeps it open.
                if (response == null || manager.getPage_fromme() >= total_page + 1) {
                    rv_bao_list.setNoMore(true);
                    manager.setPage_fromme(-1);
                }

                try {
                    // The header comes from the first painting response only, because topViewSet
                    // is checked inside.
                    refreshTopView(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshTopView(PaintingListResponse response) {
        try {
            if (topViewSet)return;
            // The flag is set before the data is read, so if the first response fails here, later
            // responses do not try again.
            topViewSet = true;
            PaintingTypeData data = response.getResult().getExhibition_tag_data();
            // Null or empty content hides both the intro box and its expand toggle.
            if (data.getContent() == null || data.getContent().equals("")){
                layout_intro.setVisibility(View.GONE);
                ll_intro_more.setVisibility(View.GONE);
            }else {
                layout_intro.setVisibility(View.VISIBLE);
                ll_intro_more.setVisibility(View.VISIBLE);
                intro_text.setText(data.getContent());
            }
            refreshBanner(response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        // The AppBarLayout's CoordinatorLayout params get a FixAppBarLayoutBehavior in place of
        // the behavior they had.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((AppBarLayout) findViewById(R.id.appBarLayout)).getLayoutParams();
        layoutParams.setBehavior(new FixAppBarLayoutBehavior());

        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        // The same APP_TYPE and activity_status check is used in dispatchKeyEvent; when it
        // matches, the back arrow is hidden and the back key exits the whole app.
        if (BaseApplication.APP_TYPE == 401 && BaseApplication.activity_status.equals("0")){
            mBackIv.setVisibility(View.GONE);
        }
        mTitle.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
        mBackIv.setImageResource(R.mipmap.icon_back_black);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (title != null) {
            mTitle.setText(title);
        }
        initRecyclerView();

        intro_text = (TextView) findViewById(R.id.intro_text);
        // Tapping the intro text and tapping its toggle row both switch between the expanded and
        // collapsed views.
        intro_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick();
            }
        });

        ll_intro_more = (LinearLayout) findViewById(R.id.ll_intro_more);
        ll_intro_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick();
            }
        });
        layout_intro = (FrameLayout)findViewById(R.id.layout_intro);
        view_gredient_white = findViewById(R.id.view_gredient_white);
        tv_check_all = (TextView)findViewById(R.id.tv_check_all);
        banner_main = (BGABanner)findViewById(R.id.banner_main);
        // Only the delegate is set at this point; the adapter and data are attached in
        // refreshBanner once the images are known.
        banner_main.setDelegate(this);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Every banner url is passed, not just the tapped one, together with the tapped position,
        // so the photo viewer opens on that image and can page through the rest; with no urls the
        // list is empty.
        ArrayList<PicBean> paths = new ArrayList<PicBean>();
        if (bannerBeens != null) {
            for (int i=0; i<bannerBeens.length; i++){
                PicBean picBean = new PicBean();
                picBean.setPic_url(bannerBeens[i]);
                paths.add(picBean);
            }
        }
        Intent intent = new Intent(activity, PhotoDetailActivity.class);
        intent.putExtra("photos", paths);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        GlideWrapper.loadImageYJ(activity, model, itemView, 0);
    }

    private void onMoreClick() {
        // showAllInfo records the current state, so each tap switches between the two layouts.
        if (showAllInfo == false) {
            showAllInfo = true;
            showAllIntro();
        } else {
            showAllInfo = false;
            showLimitIntro();
        }
    }

    private void showAllIntro() {
        tv_check_all.setText("收起");
        Drawable drawable= getResources().getDrawable(R.mipmap.icon_up_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable, null);
        showAllIntroView();
    }

    private void showAllIntroView() {

        // The width is the full display width; when expanded, the white gradient that covers the
        // cut-off text is removed.
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The expanded intro uses LayoutParams.WRAP_CONTENT for its height.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_intro.setLayoutParams(linearParams);
        view_gredient_white.setVisibility(View.GONE);
    }

    private void showLimitIntro() {
        tv_check_all.setText("查看全部");
        Drawable drawable= getResources().getDrawable(R.mipmap.icon_down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable, null);

        showLimitView();
    }

    private void showLimitView() {

        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // When collapsed, the intro is clipped to 80dp converted to pixels, and the gradient is
        // shown again over the cut text.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(activity,80f));
        layout_intro.setLayoutParams(linearParams);
        view_gredient_white.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            // Back is consumed only under the app-type condition; in every other case the default
            // handling runs and just closes this screen.
            if (BaseApplication.APP_TYPE == 401 && BaseApplication.activity_status.equals("0")) {
                exit();
                return true;
            }else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void exit(){
        // Each activity in BaseApplication.activityList is finished first, and then System.exit(0)
        // ends the process.
        for (Activity activity : BaseApplication.activityList){
            activity.finish();
        }
        System.exit(0);
    }

    private void initRecyclerView() {
        rv_bao_list = (XRecyclerView) findViewById(R.id.rv_bao_list);
        // The adapter shares baoListDataBeans, so changes made in the callbacks show up after
        // notifyDataSetChanged.
        paintingListAdapter = new PaintingListAdapter(activity, baoListDataBeans, PaintingStaggerItem.FROM_PAINTINGLIST_TYPE);
        // Each item gets 5dp on all four sides, so neighbouring cells are 10dp apart and the outer
        // edges 5dp.
        rv_bao_list.addItemDecoration(new SpacesItemDecoration(BGABannerUtil.dp2px(activity,5f)));

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_bao_list.setLayoutManager(layoutManager);
        rv_bao_list.setAdapter(paintingListAdapter);
        // Pull to refresh is off, which is why onRefresh is empty.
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
                // Returns while a request is running or before the first response has released the
                // lock.
                if (loadingMore) {
                    return;
                }
                // An empty list never pages further, so an empty first result stops loading more.
                if (baoListDataBeans == null || baoListDataBeans.size() <= 0) {
                    return;
                }

                // These two checks are independent: with a main id and a non-empty loadmoreDate,
                // one call sends both a by-type and a by-month request.
                if (cur_main_type_id != null){
                    loadingMore = true;
                    getBaoListByType(false);
                }

                if (loadmoreDate != null && !loadmoreDate.equals("")) {
                    loadingMore = true;
                    getBaoList(loadmoreDate, false);
                }
            }
        });
        rv_bao_list.setStateLoading();
        rv_bao_list.setLimitNumberToCallLoadMore(4);
    }

    private void getBaoList(String date, boolean isRefresh) {
        manager.getPaintingList_byMonth(date, isRefresh);
    }

    public void onEventMainThread(BaoGridItemClickEvent event) {

        BaoBean baoBean = event.getBaoBean();
        List<BaoBean> list = new ArrayList<>();
        // Today's item is found by formatting the current date as yyyy-MM-dd and matching it
        // against the flattened list.
        BaoBean todayBaoBean = getFromSaveList(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (todayBaoBean != null) {
            list.add(todayBaoBean);
        }
        if (baoBean != null) {
            // The list holds today's item, if found, and then the tapped item; if the tapped item
            // is today's, it appears twice.
            list.add(baoBean);
        }
        PaintingGalleryActivity.open(activity, baoBean, list, true);
    }

    private void getBaoListByType(boolean isRefresh) {
        manager.getPaintingList_byType(cur_main_type_id, cur_sub_type_id, isRefresh);
    }

    private BaoBean getFromSaveList(String date) {
        // Goes through the flattened list in order and returns the first item whose current_day
        // equals the date, or null when none matches or an exception is caught.
        List<BaoBean> list = new ArrayList<BaoBean>();
        try {
            list = generateBaoList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    BaoBean baoBean = list.get(i);
                    DateBean dateBean = baoBean.getDate();
                    if (dateBean != null && dateBean.getCurrent_day() != null) {
                        if (dateBean.getCurrent_day().equals(date)) {
                            return baoBean;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把显示的列表合并成一个list
     */
    private List<BaoBean> generateBaoList() {
        // Groups whose date_list is null are skipped and the order is kept; for example, groups of
        // 2, null and 3 items give 5.
        List<BaoBean> list = new ArrayList<BaoBean>();
        if (baoListDataBeans != null) {
            for (int i = 0; i < baoListDataBeans.size(); i++) {
                BaoListDataBean baoListDataBean = baoListDataBeans.get(i);
                if (baoListDataBean.getDate_list() != null) {
                    list.addAll(baoListDataBean.getDate_list());
                }
            }
        }
        return list;
    }

    /**
     * These extra keys must match the ones onCreate reads, or the screen opens with null type ids.
     */
    public static void open(Activity activity, String main_type_id, String sub_type_id, String title) {
        Intent intent = new Intent(activity, PaintingListByTypeActivity.class);
        intent.putExtra("main_type_id", main_type_id);
        intent.putExtra("sub_type_id", sub_type_id);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }


    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The same spacing is added on every side of every item, whatever its column or
            // position.
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;

        }
    }

    private void refreshBanner(PaintingListResponse response) {
        // A null response leaves the banner as it is.
        if (response != null) {
            try {
                String[] banners = response.getResult().getExhibition_tag_data().getImg_list();
                if (banners != null && banners.length > 0) {
                    bannerBeens = banners;
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.imgs = new ArrayList<String>();
                    for (int i=0; i<bannerBeens.length;i++){
                        bannerModel.imgs.add(bannerBeens[i]);
                    }
                    //关闭自动轮播
                    banner_main.setAutoPlayAble(false);
                    // The adapter is set before setData so that fillBannerItem can load each image
                    // url.
                    banner_main.setAdapter(this);
                    banner_main.setData(bannerModel.imgs, null);
                    return;
                }
                // Reached only when there are no images, in which case the banner is hidden; an
                // exception leaves it visible.
                banner_main.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
