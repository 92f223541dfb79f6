/*
 * Builds the home feed view. It inflates one layout, wires each horizontal or grid list to its
 * adapter and spacing decoration, and shows loading placeholders until data arrives. refresh asks
 * the NearbyScenicManager created in initListener to load home data; its success callback stores
 * the HomeResponseBean, clears the placeholders, runs refreshHomeUI to push each section into its
 * views, and then tells the optional IRefresh listener. Each section reader wraps its getter chain
 * in try/catch, so a section that fails to read is skipped and the other sections still update.
 * The per-section list fields are shared by the refresh methods, the shuffle buttons in onClick
 * and the spacing decorations, and the lock flags and beans set during a refresh decide what later
 * taps open.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BigShotBean;
import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.model.bean.response.HomeResponseBean;
import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.model.bean.response.MenuIconBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.presenter.scenic.NearbyScenicManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.view.activity.bao.BaoGalleryActivity;
import com.jalvino.thailandtong.view.activity.bao.BaoListActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingGalleryActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingListActivity;
import com.jalvino.thailandtong.view.activity.base.AiActivity;
import com.jalvino.thailandtong.view.activity.base.PlantRecognizeActivity;
import com.jalvino.thailandtong.view.activity.base.PurchasedActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.ActivityMuseumExhibitionActiviy;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.AvatarScrollAdapter;
import com.jalvino.thailandtong.view.adapter.BigShotScrollAdapter;
import com.jalvino.thailandtong.view.adapter.CourseBigScrollAdapter;
import com.jalvino.thailandtong.view.adapter.CourseScrollAdapter2;
import com.jalvino.thailandtong.view.adapter.FmScrollAdapter;
import com.jalvino.thailandtong.view.adapter.MyItemClickListener;
import com.jalvino.thailandtong.view.adapter.ScenicScrollAdapter;
import com.jalvino.thailandtong.view.adapter.ShowScrollAdapter;
import com.jalvino.thailandtong.view.fragment.NewRecommendFragment;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.bgabanner.BGABanner;
import com.bratetra.basecomponet.bgabanner.BannerModel;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.NoScrollRecyclerView;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The layout is its own click listener for every tappable child, dispatching by view id in
 * onClick. It is also the banner's delegate and adapter, so it both fills banner pages and handles
 * taps on them. The ViewPager page-change callbacks below have empty bodies.
 */
public class NewMainItemLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String>{
    ImageView iv_ai;
    ImageView iv_plant;
    ImageView iv_order;
    ImageView iv_activate_code;
    Activity activity;
    private BGABanner banner_main;
    /**
     * Holds the banner entries in the same order as the image URLs handed to the banner. A tapped
     * page's position can therefore index this list directly. refreshBanner clears and refills
     * this list rather than replacing it.
     */
    private List<BannerBean> bannerBeens = new ArrayList<>();
    /**
     * The section lists start as empty lists rather than null, so the decorations and shuffle
     * buttons have a list to work on before the first load. Each refresh method replaces the field
     * with the list it read from the response.
     */
    List hot_course_list = new ArrayList();
    List new_course_list = new ArrayList();;
    /**
     * Stays -1 until refreshBaoUI reads the server's lock flag. Only the value 0 opens the
     * daily-treasure screens, so taps before the first load show the upgrade toast.
     */
    int is_lock_bao = -1;
    List guider_list = new ArrayList();
    List scenic_list = new ArrayList();
    List museum_list = new ArrayList();
    List show_list = new ArrayList();
    List fm_list = new ArrayList();
    List bigshot_list = new ArrayList();
    private boolean autoOpenPaintingPending = true; // 只自动打开一次今日说画
    /**
     * Same rule as is_lock_bao, but for the painting entries: -1 until refreshPaintingUI runs, and
     * only 0 opens the painting screens.
     */
    int is_lock_painting = -1;
    RecyclerView rv_recomm_course;
    RecyclerView rv_new_course;
    RecyclerView rv_scenic;
    RecyclerView rv_museum;
    RecyclerView rv_show;
    RecyclerView rv_fm;
    RecyclerView rv_big_shot;
    NoScrollRecyclerView rv_guiders;
    TextView tv_scenic_list;
    TextView tv_museum_list;
    LinearLayout main_ai;
    LinearLayout main_vr;
    LinearLayout main_activate;
    LinearLayout main_plant;
    LinearLayout main_paid;

    /**
     * Null until the first successful load. Most refresh methods test it first; refreshBaoUI,
     * refreshPaintingUI, checkNearByScenic and the recruit click rely on their try/catch instead.
     */
    HomeResponseBean mhomeResponseBean;
    /**
     * Unlike the other adapters, this one is not created in an init method. refreshRecomCourseUI
     * builds a new one on each load, so it is null until data arrives.
     */
    CourseScrollAdapter2 courseScrollAdapter;
    CourseBigScrollAdapter newCourseScrollAdapter;
    ScenicScrollAdapter scenicScrollAdapter;
    ScenicScrollAdapter museumScrollAdapter;
    FmScrollAdapter fmScrollAdapter;
    BigShotScrollAdapter bigShotScrollAdapter;
    AvatarScrollAdapter avatarScrollAdapter;
    ShowScrollAdapter showScrollAdapter;

    TextView textview1;
    TextView textview2;
    TextView textview3;
    TextView textview4;
    TextView textview5;
    TextView textview6;
    ImageView iv_vr;
    /**
     * Placeholder controller for the banner and textview1 to textview6. It stays null if setup in
     * initView throws.
     */
    private Broccoli mBroccoli;
    /**
     * Set by refreshBaoUI and refreshPaintingUI from the response. Both stay null until then, and
     * the ll_bao tap and openDailyPainting do nothing while the bean they need is null.
     */
    BaoBean baoBean;
    BaoBean paintingBean;

    ImageView iv_cover_bao;
    TextView tv_name_bao;
    TextView tv_from_bao;
    ImageView iv_cover_painting;
    TextView tv_name_painting;
    TextView tv_from_painting;
    TextView tv_scenic_more;
    TextView tv_museum_more;
    TextView tv_fm_more;
    TextView tv_course_more;
    TextView tv_bao_more;
    TextView tv_painting_more;
    TextView tv_exhibition_more;
    TextView tv_bigshot_switch;
    TextView tv_guider_switch;
    FrameLayout ll_bao;
    FrameLayout ll_painting;

    TextView tv_maintitle_recomm_course;
    TextView tv_subtitle_recomm_course;
    TextView tv_maintitle_fm;
    TextView tv_subtitle_fm;
    TextView tv_maintitle_guider;
    TextView tv_subtitle_guider;
    TextView tv_maintitle_painting;
    TextView tv_subtitle_painting;
    TextView tv_subtitle_show;
    TextView tv_subtitle_bao;
    TextView tv_maintitle_bigshot;
    TextView tv_subtitle_bigshot;


    /**
     * Optional listener; when it is set, it is told after each successful load and UI refresh.
     */
    private IRefresh iRefresh;
    public void setiRefresh(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }

    /**
     * The Activity is kept because it is used for inflating, loading images, starting screens and
     * sending analytics. initView must run before initListener, because the callback installed
     * there writes into views found by initView. No data is requested here; the caller has to call
     * refresh.
     */
    public NewMainItemLayout(Activity activity){
        super(activity);
        this.activity = activity;
        initView();
        initListener();
    }

    private void initView(){
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which is why the findViewById calls below, made on this view, can find them.
        LayoutInflater.from(activity).inflate(R.layout.item_main_new, this, true);
        iv_ai = (ImageView) findViewById(R.id.iv_ai);
        iv_plant = (ImageView) findViewById(R.id.iv_plant);
        iv_order = (ImageView) findViewById(R.id.iv_order);
        iv_activate_code = (ImageView) findViewById(R.id.iv_activate_code);
        tv_scenic_list = (TextView) findViewById(R.id.tv_scenic_list);
        tv_scenic_list.setOnClickListener(this);
        tv_museum_list = (TextView) findViewById(R.id.tv_museum_list);
        tv_museum_list.setOnClickListener(this);
        main_ai = (LinearLayout) findViewById(R.id.main_ai);
        main_ai.setOnClickListener(this);
        main_vr = (LinearLayout) findViewById(R.id.main_vr);
        main_vr.setOnClickListener(this);
        main_activate = (LinearLayout) findViewById(R.id.main_activate);
        main_activate.setOnClickListener(this);
        main_plant = (LinearLayout) findViewById(R.id.main_plant);
        main_plant.setOnClickListener(this);
        main_paid = (LinearLayout) findViewById(R.id.main_paid);
        main_paid.setOnClickListener(this);
        rv_museum = (RecyclerView) findViewById(R.id.rv_museum);

        rv_guiders = (NoScrollRecyclerView) findViewById(R.id.rv_guiders);
        ll_bao = (FrameLayout)findViewById(R.id.ll_bao);
        ll_bao.setOnClickListener(this);
        iv_cover_bao = (ImageView)findViewById(R.id.iv_cover_bao);
        tv_name_bao = (TextView)findViewById(R.id.tv_name_bao);
        tv_from_bao = (TextView)findViewById(R.id.tv_from_bao);
        ll_painting = (FrameLayout)findViewById(R.id.ll_painting);
        ll_painting.setOnClickListener(this);
        iv_cover_painting = (ImageView)findViewById(R.id.iv_cover_painting);
        tv_name_painting = (TextView)findViewById(R.id.tv_name_painting);
        tv_from_painting = (TextView)findViewById(R.id.tv_from_painting);
        tv_scenic_more = (TextView)findViewById(R.id.tv_scenic_more);
        tv_scenic_more.setOnClickListener(this);
        tv_museum_more = (TextView)findViewById(R.id.tv_museum_more);
        tv_museum_more.setOnClickListener(this);
        tv_fm_more = (TextView)findViewById(R.id.tv_fm_more);
        tv_fm_more.setOnClickListener(this);
        tv_course_more = (TextView)findViewById(R.id.tv_course_more);
        tv_course_more.setOnClickListener(this);
        tv_bao_more = (TextView)findViewById(R.id.tv_bao_more);
        tv_bao_more.setOnClickListener(this);
        tv_painting_more = (TextView)findViewById(R.id.tv_painting_more);
        tv_painting_more.setOnClickListener(this);
        tv_exhibition_more = (TextView)findViewById(R.id.tv_show_more);
        tv_exhibition_more.setOnClickListener(this);
        layout_guider_recruit = (LinearLayout) findViewById(R.id.layout_guider_recruit);
        layout_guider_recruit.setOnClickListener(this);
        iv_vr = (ImageView)findViewById(R.id.iv_vr);

        textview1 = (TextView)findViewById(R.id.textview1);
        textview2 = (TextView)findViewById(R.id.textview2);
        textview3 = (TextView)findViewById(R.id.textview3);
        textview4 = (TextView)findViewById(R.id.textview4);
        textview5 = (TextView)findViewById(R.id.textview5);
        textview6 = (TextView)findViewById(R.id.textview6);

        tv_subtitle_show = (TextView)findViewById(R.id.tv_subtitle_show);
        tv_subtitle_bao = (TextView)findViewById(R.id.tv_subtitle_bao);
        tv_subtitle_painting = (TextView)findViewById(R.id.tv_subtitle_painting);

        tv_maintitle_painting = (TextView)findViewById(R.id.tv_maintitle_painting);
        tv_maintitle_bigshot = (TextView)findViewById(R.id.tv_maintitle_bigshot);
        tv_subtitle_bigshot = (TextView)findViewById(R.id.tv_subtitle_bigshot);
        tv_maintitle_recomm_course = (TextView)findViewById(R.id.tv_maintitle_recomm_course);
        tv_subtitle_recomm_course = (TextView)findViewById(R.id.tv_subtitle_recomm_course);
        tv_maintitle_fm = (TextView)findViewById(R.id.tv_maintitle_fm);
        tv_subtitle_fm = (TextView)findViewById(R.id.tv_subtitle_fm);
        tv_maintitle_guider = (TextView)findViewById(R.id.tv_maintitle_guider);
        tv_subtitle_guider = (TextView)findViewById(R.id.tv_subtitle_guider);

        tv_bigshot_switch = (TextView)findViewById(R.id.tv_bigshot_switch);
        tv_bigshot_switch.setOnClickListener(this);
        tv_guider_switch = (TextView)findViewById(R.id.tv_guider_switch);
        tv_guider_switch.setOnClickListener(this);

        // The section setups run after the header views are looked up. initBannner must come
        // before the placeholder block, because that block passes banner_main.
        initBannner();
        initCourse();
        initGuiders();
        initRecommScenic();
        initRecommMuseum();
        initShow();
        initFm();
        initBigShot();
        // If Broccoli setup throws, the exception is only printed and mBroccoli may stay null. The
        // clear call in the load callback is wrapped for the same reason.
        try {
            mBroccoli = new Broccoli();
            mBroccoli.addPlaceholders(PlaceholderHelper.getParameter(banner_main),
                    PlaceholderHelper.getPla(textview1, 0.4f, 1.0f, 400),
                    PlaceholderHelper.getPla(textview2, 0.4f, 1.0f, 500),

                    PlaceholderHelper.getPla(textview3, 0.4f, 1.0f, 400),
                    PlaceholderHelper.getPla(textview4, 0.4f, 1.0f, 500),

                    PlaceholderHelper.getPla(textview5, 0.4f, 1.0f, 600),

                    PlaceholderHelper.getPla(textview6, 0.4f, 1.0f, 600));

            mBroccoli.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the data manager and installs the single callback through which all home data
     * reaches this layout.
     */
    private void initListener(){
        nearbyScenicManager = new NearbyScenicManager(activity);
        nearbyScenicManager.setManagerInterface(new NearbyScenicManager.ManagerInterface() {
            @Override
            public void loadHomeDataSuccess(HomeResponseBean homeResponseBean) {
                try {
                    // Runs on every successful load. After the first load there is nothing left to
                    // clear. A null mBroccoli throws here and is caught, so the refresh below
                    // still happens.
                    mBroccoli.clearAllPlaceholders();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The response must be stored before refreshHomeUI, because every section reader
                // takes its data from this field rather than from a parameter.
                mhomeResponseBean = homeResponseBean;
                refreshHomeUI();
                // Called only after all sections have been refreshed, so the listener sees the
                // finished UI.
                if(iRefresh != null){
                    iRefresh.onSuccess();
                }
            }
        });
    }

    /**
     * Reads the daily-treasure entry and its lock flag. Any null along the getter chain throws and
     * is caught; baoBean is assigned first, so a failure after that line keeps the new bean but
     * the old lock flag.
     */
    private void refreshBaoUI(){
        try {
            baoBean = mhomeResponseBean.getResult().getEveryday_treasure().getResult().getData();
            is_lock_bao = mhomeResponseBean.getResult().getEveryday_treasure().getResult().getIs_lock();
            MainImageLoader.displayImageViewRound_dp3(activity,baoBean.getSmall_img(),iv_cover_bao,3);
            tv_name_bao.setText(baoBean.getTitle());
            tv_from_bao.setText(baoBean.getMuseum());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the painting card and may open the painting screen by itself. The is_lock_painting
     * field is set before openDailyPainting is called, because that method checks it.
     */
    private void refreshPaintingUI(){
        try {
            paintingBean = mhomeResponseBean.getResult().getDraw_talk().getResult().getData();
            is_lock_painting = mhomeResponseBean.getResult().getDraw_talk().getResult().getIs_lock();
            MainImageLoader.displayImageViewRound_dp3(activity,paintingBean.getSmall_img(),iv_cover_painting,3);
            tv_name_painting.setText(paintingBean.getZh_name());
            tv_from_painting.setText(paintingBean.getAuthor());
            // With APP_VEST 3, the pending flag limits the automatic open to the first load of
            // this layout instance. With APP_VEST 14, the open happens on every load while
            // BaseApplication.activity_status equals "1". In both cases openDailyPainting still
            // requires a bean and a lock value of 0.
            if(BaseApplication.APP_VEST == 3 && autoOpenPaintingPending){

                autoOpenPaintingPending = false;
                openDailyPainting();

            }else if (BaseApplication.APP_VEST == 14 && BaseApplication.activity_status.equals("1")){

                openDailyPainting();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Each step catches its own exceptions, so a missing section does not stop the later ones.
     * refreshPaintingUI can open a new screen, so the steps after it still run while that screen
     * is starting. checkNearByScenic reads the same scenic items that refreshScenicUI has just
     * shown.
     */
    private void refreshHomeUI(){
        refreshBanner();
        refreshScenicUI();
        refreshMuseumUI();
        refreshFmUI();
        refreshCourseUI();
        refreshBaoUI();
        refreshGuiderUI();
        refreshPaintingUI();
        checkNearByScenic();
        refreshMenuIcon();
        refreshTitles();
    }

    /**
     * Unlike the section readers, one try covers all the titles. The first missing section stops
     * every title after it; for example, if the museum section is absent, the scenic titles are
     * set but the show, treasure, painting, big-shot, course, FM and guider titles keep their old
     * text.
     */
    private void refreshTitles(){
        if(mhomeResponseBean != null){
            try {
                TitlesBean scenicTitleBean = mhomeResponseBean.getResult().getScenic().getResult().getTitle();
                textview1.setText(scenicTitleBean.getMain_title());
                textview2.setText(scenicTitleBean.getSub_title());

                TitlesBean museumTitleBean = mhomeResponseBean.getResult().getLibrary().getResult().getTitle();
                textview3.setText(museumTitleBean.getMain_title());
                textview4.setText(museumTitleBean.getSub_title());

                TitlesBean showTitleBean = mhomeResponseBean.getResult().getZhanlan_list().getResult().getTitle();
                textview5.setText(showTitleBean.getMain_title());
                tv_subtitle_show.setText(showTitleBean.getSub_title());

                TitlesBean baoTitleBean = mhomeResponseBean.getResult().getEveryday_treasure().getResult().getTitle();
                textview6.setText(baoTitleBean.getMain_title());
                tv_subtitle_bao.setText(baoTitleBean.getSub_title());

                TitlesBean paintingTitleBean = mhomeResponseBean.getResult().getDraw_talk().getResult().getTitle();
                tv_maintitle_painting.setText(paintingTitleBean.getMain_title());
                tv_subtitle_painting.setText(paintingTitleBean.getSub_title());

                TitlesBean bigShotTitleBean = mhomeResponseBean.getResult().getBig_shot().getResult().getTitle();
                tv_maintitle_bigshot.setText(bigShotTitleBean.getMain_title());
                tv_subtitle_bigshot.setText(bigShotTitleBean.getSub_title());

                TitlesBean courseTitleBean = mhomeResponseBean.getResult().getHot_course().getResult().getTitles();
                tv_maintitle_recomm_course.setText(courseTitleBean.getMain_title());
                tv_subtitle_recomm_course.setText(courseTitleBean.getSub_title());

                TitlesBean fmTitleBean = mhomeResponseBean.getResult().getFm().getResult().getTitle();
                tv_maintitle_fm.setText(fmTitleBean.getMain_title());
                tv_subtitle_fm.setText(fmTitleBean.getSub_title());

                TitlesBean guiderTitleBean = mhomeResponseBean.getResult().getGuider().getResult().getTitles();
                tv_maintitle_guider.setText(guiderTitleBean.getMain_title());
                tv_subtitle_guider.setText(guiderTitleBean.getSub_title());

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The menu icons are matched to their slots by fixed index: 0 is AI, 1 is VR, 2 is the
     * activate code, 3 is plant and 4 is purchased. If only three items come back, the first three
     * load and get(3) throws; the exception is caught, and the plant and order icons are left
     * untouched. Each call passes a bundled round icon as its last argument.
     */
    private void refreshMenuIcon(){
        if(mhomeResponseBean != null) {
            try {
                List<MenuIconBean> menuIconBeans = mhomeResponseBean.getResult().getMenu().getResult().getItems();
                GlideWrapper.loadImageGIF2(activity,menuIconBeans.get(0).getIcon_url(), iv_ai,
                        R.mipmap.icon_ai_round);

                GlideWrapper.loadImageGIF2(activity,menuIconBeans.get(1).getIcon_url(), iv_vr,
                        R.mipmap.icon_vr_round);

                GlideWrapper.loadImageGIF2(activity,menuIconBeans.get(2).getIcon_url(), iv_activate_code,
                        R.mipmap.icon_activate_round);

                GlideWrapper.loadImageGIF2(activity,menuIconBeans.get(3).getIcon_url(), iv_plant,
                        R.mipmap.icon_plant_round);

                GlideWrapper.loadImageGIF2(activity,menuIconBeans.get(4).getIcon_url(), iv_order,
                        R.mipmap.icon_paid_round);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the raw ScenicBean items to the manager. The scenic row itself shows a list
     * transformed by TransformScenicbean, not these beans.
     */
    private void checkNearByScenic(){
        try {
            List<ScenicBean> scenicBeens = mhomeResponseBean.getResult().getScenic().getResult().getItems();
            nearbyScenicManager.checkNearByScenic(scenicBeens);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Groups the row refreshes: the scenic refresh also refreshes the big-shot row,
     * refreshMuseumUI pairs museums with exhibitions, and refreshCourseUI pairs hot and new
     * courses.
     */
    private void refreshScenicUI(){
        refreshRecommScenicUI();
        refreshBigShotUI();
    }

    private void refreshMuseumUI(){
        refreshRecommMuseumUI();
        refreshShowUI();

    }

    private void refreshCourseUI(){
        refreshRecomCourseUI();
        refreshNewCourseUI();
    }

    /**
     * Only the click delegate is set here. The adapter and images are supplied by refreshBanner
     * once data exists.
     */
    private void initBannner(){
        banner_main = (BGABanner)findViewById(R.id.banner_main);
        banner_main.setDelegate(this);
    }

    /**
     * The hot-course row gets its layout and spacing here but no adapter; refreshRecomCourseUI
     * attaches one per load. The new-course row gets a reusable adapter now. The spacing of 12 dp
     * is converted to pixels by DisplayUtil.dip2px.
     */
    private void initCourse(){
        rv_recomm_course = (RecyclerView) findViewById(R.id.rv_recomm_course);
        rv_recomm_course.setFocusable(false);
        rv_recomm_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_recomm_course.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(activity, 12), hot_course_list));
        rv_recomm_course.setSelected(true);

        rv_new_course = (RecyclerView) findViewById(R.id.rv_new_course);
        rv_new_course.setFocusable(false);
        rv_new_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_new_course.addItemDecoration(new SpaceItemDecoration3(DisplayUtil.dip2px(activity, 12), new_course_list));
        rv_new_course.setSelected(true);
        newCourseScrollAdapter = new CourseBigScrollAdapter(activity);
        rv_new_course.setAdapter(newCourseScrollAdapter);
    }

    /**
     * A vertical grid of three columns. The 3 here must match the modulus in SpaceItemDecoration4,
     * which adds a right gap to every third item.
     */
    private void initGuiders(){
        rv_guiders = (NoScrollRecyclerView) findViewById(R.id.rv_guiders);
        rv_guiders.setFocusable(false);
        rv_guiders.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        rv_guiders.addItemDecoration(new SpaceItemDecoration4(DisplayUtil.dip2px(activity, 10), guider_list));
        rv_guiders.setSelected(true);
        avatarScrollAdapter = new AvatarScrollAdapter(activity);
        rv_guiders.setAdapter(avatarScrollAdapter);
    }

    private void initRecommScenic(){
        rv_scenic = (RecyclerView) findViewById(R.id.rv_scenic);
        rv_scenic.setFocusable(false);
        rv_scenic.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_scenic.addItemDecoration(new SpaceItemDecoration5(DisplayUtil.dip2px(activity, 12), scenic_list));
        rv_scenic.setSelected(true);
        scenicScrollAdapter = new ScenicScrollAdapter(activity);
        rv_scenic.setAdapter(scenicScrollAdapter);
    }

    private void initRecommMuseum(){
        rv_museum = (RecyclerView) findViewById(R.id.rv_museum);
        rv_museum.setFocusable(false);
        rv_museum.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_museum.addItemDecoration(new SpaceItemDecoration6(DisplayUtil.dip2px(activity, 12), museum_list));
        rv_museum.setSelected(true);
        museumScrollAdapter = new ScenicScrollAdapter(activity);
        rv_museum.setAdapter(museumScrollAdapter);

    }

    private void initShow(){
        rv_show = (RecyclerView) findViewById(R.id.rv_show);
        rv_show.setFocusable(false);
        rv_show.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_show.addItemDecoration(new SpaceItemDecoration7(DisplayUtil.dip2px(activity, 12), show_list));
        rv_show.setSelected(true);
        showScrollAdapter = new ShowScrollAdapter(activity);
        rv_show.setAdapter(showScrollAdapter);

    }

    private void initFm(){
        rv_fm = (RecyclerView)findViewById(R.id.rv_fm);
        rv_fm.setFocusable(false);
        rv_fm.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_fm.addItemDecoration(new SpaceItemDecoration8(DisplayUtil.dip2px(activity, 12), fm_list));
        rv_fm.setSelected(true);
        fmScrollAdapter = new FmScrollAdapter(activity);
        rv_fm.setAdapter(fmScrollAdapter);
    }

    /**
     * LinearSnapHelper settles the row on an item after a fling. A horizontal GridLayoutManager
     * with span 2 gives two rows, which fill column by column.
     */
    private void initBigShot(){
        rv_big_shot = (RecyclerView)findViewById(R.id.rv_big_shot);

        LinearSnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(rv_big_shot);

        rv_big_shot.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false));
        rv_big_shot.addItemDecoration(new SpaceItemDecoration11(DisplayUtil.dip2px(activity, 12), bigshot_list));
        rv_big_shot.setSelected(true);
        bigShotScrollAdapter = new BigShotScrollAdapter(activity);
        rv_big_shot.setAdapter(bigShotScrollAdapter);
    }


    /**
     * Spacing for the hot-course row. The test reads the outer hot_course_list field, which
     * refreshRecomCourseUI reassigns, so the last-item check follows the current data. For
     * example, with 4 courses, position 3 also gets the right gap; with an empty list, size minus
     * one is -1, which no position matches.
     */
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration2(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // The chained assignment gives the left and bottom sides the same pixel value.
            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，最后一项再加右边距
            if(hot_course_list != null && parent.getChildPosition(view) == hot_course_list.size() - 1){
                outRect.right = space;
            }
        }
    }

    /**
     * Spacing for the new-course row. It checks against the outer new_course_list, which
     * refreshNewCourseUI replaces on each load.
     */
    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration3(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，最后一项再加右边距
            if(new_course_list != null && parent.getChildPosition(view) ==  new_course_list.size() - 1){
                outRect.right = space;
            }
        }
    }

    /**
     * Spacing for the guider grid. (position + 1) % 3 == 0 selects positions 2, 5, 8 and so on,
     * which are the right-hand column when the grid has three columns. The list here only gates on
     * null; the guider count plays no part.
     */
    public class SpaceItemDecoration4 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration4(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，每行第3个再加右边距
            if(guider_list != null && (parent.getChildPosition(view) + 1) % 3 == 0){

                outRect.right = space;

            }

        }
    }

    /**
     * Spacing for the scenic row. It compares against scenic_list, which holds the transformed
     * list, so the last index is taken from the transformed size.
     */
    public class SpaceItemDecoration5 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration5(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，最后一项再加右边距
            if(scenic_list != null && parent.getChildPosition(view) == scenic_list.size() - 1){
                outRect.right = space;
            }
        }
    }

    /**
     * Spacing for the museum row. It checks museum_list, which refreshRecommMuseumUI sets to the
     * transformed library list.
     */
    public class SpaceItemDecoration6 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration6(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，最后一项再加右边距
            if(museum_list != null && parent.getChildPosition(view) == museum_list.size() - 1){
                outRect.right = space;
            }
        }
    }

    /**
     * Spacing for the exhibition row. It checks show_list, which refreshShowUI fills from the
     * zhanlan_list section.
     */
    public class SpaceItemDecoration7 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration7(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，最后一项再加右边距
            if(show_list != null && parent.getChildPosition(view) == show_list.size() - 1){
                outRect.right = space;
            }
        }
    }

    /**
     * Spacing for the FM row. It checks fm_list, which refreshFmUI sets and refreshFMList
     * shuffles.
     */
    public class SpaceItemDecoration8 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration8(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，最后一项再加右边距
            if(fm_list != null && parent.getChildPosition(view) == fm_list.size() - 1){
                outRect.right = space;
            }
        }
    }

    /**
     * Spacing for the two-row big-shot grid. Only the single last adapter position gets the right
     * gap, whether that item lands in the top or the bottom row.
     */
    public class SpaceItemDecoration11 extends RecyclerView.ItemDecoration {

        private int space;
        List list;
        public SpaceItemDecoration11(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = outRect.left = space;

            //每一项都设左边和底部的间距，最后一项再加右边距
            if(bigshot_list != null && parent.getChildPosition(view) == bigshot_list.size() - 1){
                outRect.right = space;
            }
        }
    }

    /**
     * Starts a home-data load. The result reaches this layout only through the loadHomeDataSuccess
     * callback installed in initListener.
     */
    public void refresh(){
        nearbyScenicManager.loadHomeData(false);
    }

    /**
     * Builds a new adapter for each load. The click listener captures hotBeans, and
     * hot_course_list is set to that same list object, so the in-place shuffle in
     * refreshRecomCourseList also changes which course a given position opens.
     */
    private void refreshRecomCourseUI() {
        if(mhomeResponseBean != null){
            try {
                final List hotBeans = mhomeResponseBean.getResult().getHot_course().getResult().getItems();
                if(hotBeans != null){
                    hot_course_list = hotBeans;
                    courseScrollAdapter = new CourseScrollAdapter2(activity, hotBeans);
                    courseScrollAdapter.setOnItemClickListener(new MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            HotCourseBean bean = (HotCourseBean) hotBeans.get(postion);
                            if (bean != null) {
                                // Routing example: a guest is always sent to TuanDetailActivity
                                // with the course id. A logged-in user goes to
                                // CourseDetailActivity with the album id only when has_groupon is
                                // exactly "1"; a null or any other value also leads to
                                // TuanDetailActivity.
                                if (!SmuserManager.isLogin()) {//没登陆
                                    TuanDetailActivity.open(activity, bean.getId(), "");
                                } else {
                                    if (bean.getHas_groupon() != null && bean.getHas_groupon().equals("1")) {
                                        CourseDetailActivity.open(activity, bean.getAlbum_id());
                                    } else {
                                        TuanDetailActivity.open(activity, bean.getId(), "");
                                    }
                                }
                            }
                        }
                    });
                    rv_recomm_course.setAdapter(courseScrollAdapter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the adapter created in initCourse. A null item list leaves both the row and
     * new_course_list unchanged.
     */
    private void refreshNewCourseUI() {
        if(mhomeResponseBean != null){
            List<HotCourseBean> newBeans = null;
            try {
                newBeans = mhomeResponseBean.getResult().getNew_course().getResult().getItems();
                if(newBeans != null){
                    new_course_list = newBeans;
                    newCourseScrollAdapter.setData(newBeans);
                    newCourseScrollAdapter.notifyDataSetChanged();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A null guider list keeps the previous guider_list and grid contents.
     */
    private void refreshGuiderUI(){
        if(mhomeResponseBean != null){
            List<GuiderInfoBean> guiderBeans = null;
            try {
                guiderBeans = mhomeResponseBean.getResult().getGuider().getResult().getItems();
                if(guiderBeans != null){
                    guider_list = guiderBeans;
                    avatarScrollAdapter.setData(guiderBeans);
                    avatarScrollAdapter.notifyDataSetChanged();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The scenic section's items are converted by TransformScenicbean before display. The
     * converted list becomes scenic_list, so the spacing decoration and the shuffle button work on
     * the converted items.
     */
    private void refreshRecommScenicUI(){
        if(mhomeResponseBean != null){
            List<ScenicBean> activateBeans = null;
            try {
                activateBeans = mhomeResponseBean.getResult().getScenic().getResult().getItems();
                if(activateBeans != null){
                    List activateList = new TransformScenicbean().ScenicToActivateList(activateBeans);
                    scenic_list = activateList;
                    scenicScrollAdapter.setData(activateList);
                    scenicScrollAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Uses the same conversion as the scenic row, but reads the library section and shows it in
     * the museum row.
     */
    private void refreshRecommMuseumUI(){
        if(mhomeResponseBean != null){
            List<ScenicBean> activateBeans = null;
            try {
                activateBeans = mhomeResponseBean.getResult().getLibrary().getResult().getItems();
                if(activateBeans != null){
                    List activateList = new TransformScenicbean().ScenicToActivateList(activateBeans);
                    museum_list = activateList;
                    museumScrollAdapter.setData(activateList);
                    museumScrollAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Exhibition entries go to the adapter unconverted. show_list keeps the same list object so
     * that the spacing decoration can find the last item.
     */
    private void refreshShowUI(){
        if(mhomeResponseBean != null){
            List<ActivityEntity> activityEntities = null;
            try {
                activityEntities = mhomeResponseBean.getResult().getZhanlan_list().getResult().getItems();
                if(activityEntities != null){
                    show_list = activityEntities;
                    showScrollAdapter.setData(activityEntities);
                    showScrollAdapter.notifyDataSetChanged();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * FM items go to the adapter as they are. fm_list is set to the same object that refreshFMList
     * later shuffles.
     */
    private void refreshFmUI(){
        if(mhomeResponseBean != null){
            List<FmAudioItemBean> fms = null;
            try {
                fms = mhomeResponseBean.getResult().getFm().getResult().getItems();
                if(fms != null){
                    fm_list = fms;
                    fmScrollAdapter.setData(fms);
                    fmScrollAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from refreshScenicUI rather than directly from refreshHomeUI. bigshot_list shares the
     * list object with the adapter data.
     */
    private void refreshBigShotUI(){
        if(mhomeResponseBean != null){
            List<BigShotBean> bigShotBeans = null;
            try {
                bigShotBeans = mhomeResponseBean.getResult().getBig_shot().getResult().getItems();
                if(bigShotBeans != null){
                    bigshot_list = bigShotBeans;
                    bigShotScrollAdapter.setData(bigShotBeans);
                    bigShotScrollAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


	/**
	 * This field is declared here but assigned in initView, together with the other clickable
	 * views.
	 */
	LinearLayout layout_guider_recruit;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_ai:
                umengAIClick();
                // Nothing happens while Constants.isInAIActiivty is true. Otherwise the saved AI
                // red-dot flag is cleared before the AI screen opens.
                if (!Constants.isInAIActiivty) {
                    SPUtil.saveAIRedDot(activity, false);
                    AiActivity.open(activity, 0, "", 0);
                }
                break;
            case R.id.main_vr:
                // Both values start as empty strings so that a URL is still built if reading or
                // encoding throws. Any value already assigned before the throw is kept.
                String token = "";
                String location = "";

                try {
                    final LocationParams locationParams = new LocationParams();
                    location = locationParams.toString();
                    token = EncryptionManager.getAccessToken();
                    token = URLEncoder.encode(token, "UTF-8");
                    location = URLEncoder.encode(location, "UTF-8");
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The result has the form base + "?access_token=" + token + "&cpl=" + location,
                // with both values URL-encoded as UTF-8. For example, a space becomes "+" and "&"
                // becomes "%26", so neither can break the query.
                String requestUrl_vr_all = APIURL.URL_VRALL()+"?access_token="+ token + "&cpl=" + location;
                WebActivity.open(activity, "",  requestUrl_vr_all, 0);
                // The VR clicked flag is saved after the web page is launched, on every tap.
                SharedPreference.setVRClicked(activity, true);
                break;
            case R.id.main_activate: {
                umengActivateCodeClick();
                if (!SmuserManager.isLogin()) {
                    // Before redirecting to login, this sets the static
                    // NewRecommendFragment.jump_type to 2; the purchased entry below uses 1.
                    NewRecommendFragment.jump_type = 2;
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent itLogin = new Intent(activity, LoginActivity.class);
                    activity.startActivity(itLogin);
                    return;
                }
                // The activation-code dialog is shown only to users who are logged in.
                DialogInputActivecode inputActivecode = new DialogInputActivecode(activity);
                inputActivecode.show();
                break;
            }
            case R.id.main_paid: {
                if (!SmuserManager.isLogin()) {
                    NewRecommendFragment.jump_type = 1;
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent itLogin = new Intent(activity, LoginActivity.class);
                    activity.startActivity(itLogin);
                    return;
                }
                Intent itOrder = new Intent(activity, PurchasedActivity.class);
                activity.startActivity(itOrder);
                break;
            }
            case R.id.main_plant:
                umengPlantClick();
                PlantRecognizeActivity.open(activity, 0, "");
                break;
            case R.id.tv_scenic_list:
                goToScenicList();
                break;
            case R.id.tv_museum_list:
                goToMuseumList();
                break;
            case R.id.tv_scenic_more:
                umengScenicSwitchClick();
                refreshScenicList();
                break;
            case R.id.tv_museum_more:
                refreshMuseumList();
                break;
            case R.id.tv_fm_more:
                umengFMSwitchClick();
                refreshFMList();
                break;
            case R.id.tv_course_more:
                umengCourseSwitchClick();
                refreshRecomCourseList();
                break;
            case R.id.tv_painting_more:
                umengPaintingMoreClick();
                // The painting list needs a lock flag of exactly 0. Before the first load the flag
                // is -1, so the upgrade toast is shown.
                if(is_lock_painting == 0) {
                    Intent itPainting = new Intent(activity, PaintingListActivity.class);
                    activity.startActivity(itPainting);
                }else {
                    ToastUtil.showLongToast(activity, "请升级版本使用每日说画");
                }
                break;
            case R.id.tv_show_more:
                // The exhibition list is opened with extra tType set to 1. goToMuseumList opens
                // the same activity without that extra.
                Intent itShow = new Intent(activity, ActivityMuseumExhibitionActiviy.class);
                itShow.putExtra("tType",1);
                activity.startActivity(itShow);
                break;
            // Nothing happens until refreshBaoUI has set baoBean. After that, the lock flag
            // chooses between the gallery and the upgrade toast.
            case R.id.ll_bao:
                if(baoBean != null){
                    if(is_lock_bao == 0) {
                        BaoGalleryActivity.open(activity, baoBean, null, false);
                    }else {
                        ToastUtil.showLongToast(activity, "请升级版本使用每日一宝");
                    }
                }
                break;
            case R.id.ll_painting:
                openDailyPainting();
                break;
            case R.id.tv_bao_more:
                umengBaoMoreClick();
                // Unlike the ll_bao case, this case does not check baoBean; only the lock flag
                // decides.
                if(is_lock_bao == 0) {
                    Intent itBao = new Intent(activity, BaoListActivity.class);
                    activity.startActivity(itBao);
                }else {
                    ToastUtil.showLongToast(activity, "请升级版本使用每日一宝");
                }
                break;
            case R.id.layout_guider_recruit:
                try {
                    // Before the first load, mhomeResponseBean is null and the getter chain
                    // throws; the exception is caught, so neither the page nor the analytics event
                    // is sent. A null or empty recruit link skips the page but still sends the
                    // event.
                    String recruitActor = mhomeResponseBean.getResult().getGuider().getResult().getRecruit_actor();
                    if (recruitActor != null && !recruitActor.equals("")) {
                        WebActivity.open(activity, "", recruitActor, 0);
                    }
                    umengRecruitClick();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv_guider_switch:
                refreshGuiderList();
                break;
            case R.id.tv_bigshot_switch:
                refreshBigshotList();
                break;
        }
    }

    /**
     * The local variable is the same object as scenic_list, not a copy, so the shuffle reorders
     * the field's list in place. That list is then handed to the adapter again and the row is
     * redrawn. The museum, big-shot, FM and guider shuffles below follow the same pattern.
     */
    private void refreshScenicList(){
        try {
            if (scenic_list != null) {
                List scenic = scenic_list;
                Collections.shuffle(scenic);
                scenicScrollAdapter.setData(scenic);
                scenicScrollAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shuffles museum_list in place. Because the decoration reads that same list, the right-gap
     * test still follows the new order.
     */
    private void refreshMuseumList(){
        try {
            if (museum_list != null) {
                List museum = museum_list;
                Collections.shuffle(museum);
                museumScrollAdapter.setData(museum);
                museumScrollAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shuffles bigshot_list in place. With two rows, the order changes which item falls in each
     * column.
     */
    private void refreshBigshotList(){
        try {
            if (bigshot_list != null) {
                List bigshotList = bigshot_list;
                Collections.shuffle(bigshotList);
                bigShotScrollAdapter.setData(bigshotList);
                bigShotScrollAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shuffles hot_course_list in place and only notifies the adapter, without calling setData.
     * The new order is shown through the list object the adapter was constructed with, which is
     * this same list. Before the first load, courseScrollAdapter is null; the NullPointerException
     * is caught, so the tap does nothing.
     */
    private void refreshRecomCourseList(){
        try {
            if (hot_course_list != null) {
                Collections.shuffle(hot_course_list);
                courseScrollAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shuffles fm_list in place and gives the same list back to fmScrollAdapter.
     */
    private void refreshFMList(){
        try {
            if (fm_list != null) {
                List fm = fm_list;
                Collections.shuffle(fm);
                fmScrollAdapter.setData(fm);
                fmScrollAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shuffles guider_list in place. Grid spacing goes by position, so the same three-column
     * pattern still applies.
     */
    private void refreshGuiderList(){
        try {
            if (guider_list != null) {
                List guider = guider_list;
                Collections.shuffle(guider);
                avatarScrollAdapter.setData(guider);
                avatarScrollAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared by the painting-card tap and the automatic open in refreshPaintingUI. Nothing happens
     * while paintingBean is null. Any player returned by AudioService.getmMediaPlayer is stopped
     * before the painting gallery opens, and null is passed as the gallery's third argument.
     */
    private void openDailyPainting(){

        if(paintingBean != null) {
            if(is_lock_painting == 0) {
                if (AudioService.getmMediaPlayer() != null) {
                    AudioService.getmMediaPlayer().stop(true);
                }
                PaintingGalleryActivity.open(activity, paintingBean, null);
            }else {
                ToastUtil.showLongToast(activity, "请升级版本使用今日说画");
            }
        }
    }

    /**
     * Opens the exhibition screen without the tType extra that the tv_show_more case adds.
     */
    private void goToMuseumList(){
        Intent itMuseumList = new Intent(activity, ActivityMuseumExhibitionActiviy.class);
        activity.startActivity(itMuseumList);

    }

    private void goToScenicList(){

        // A null saved city name is replaced by an empty string before the scenic list is opened;
        // the other arguments are fixed values.
        String cityName = SharedPreference.getLocationCityName();
        if(cityName == null){
            cityName = "";
        }
        ScenicStategyActiviy.open(activity, 5695, 0, cityName, "",null);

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


    /**
     * Copies the ad items into bannerBeens and builds the image URL list in the same order.
     * Auto-play is turned on only when there is more than one image: one banner stays still, while
     * three rotate. Setting this class as adapter means fillBannerItem loads each page.
     */
    private void refreshBanner(){
        if(mhomeResponseBean != null){
            List<BannerBean> bannerbeans = null;

            try {
                bannerbeans = mhomeResponseBean.getResult().getAd().getResult().getItems();
                if(bannerbeans != null){
                    bannerBeens.clear();
                    bannerBeens.addAll(bannerbeans);
                    BannerModel bannerModel = null;
                    bannerModel = new BannerModel();
                    bannerModel.imgs = new ArrayList<>();
                    // The index order here must match bannerBeens, because onBannerItemClick uses
                    // the page position to pick the bean.
                    for (int i = 0; i < bannerBeens.size(); i++){
                        bannerModel.imgs.add(bannerBeens.get(i).getImg_url());
                    }
                    banner_main.setAutoPlayAble(bannerModel.imgs.size() > 1);
                    banner_main.setAdapter(this);
                    banner_main.setData(bannerModel.imgs, null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * The web page is not started here. An ActivityEvent with action "open" and target
     * "WebActivity" is posted on the default EventBus, carrying the title as param1 and the URL as
     * param2. The analytics call is wrapped so that a failure there cannot affect the posted
     * event.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        BannerBean bannerBean = bannerBeens.get(position);
        ActivityEvent activityEvent = new ActivityEvent("open", "WebActivity");
        activityEvent.setParam1(bannerBean.getTitle());
        activityEvent.setParam2(bannerBean.getUrl());
        EventBus.getDefault().post(activityEvent);
        try {
            umengBannerClick(bannerBean.getTitle());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is the image URL placed in the list by refreshBanner. Universal Image Loader draws
        // it with the rectangle display options.
        ImageLoader.getInstance().displayImage(model, itemView, DisplayImageOption.getRectangleImageOptions(0,0, 0));
    }

    /**
     * onSuccess is called once per successful load, after every section refresh has run.
     */
    public interface IRefresh{
        public void onSuccess();
    }

    public void initVRBtn(){}

    /**
     * Created in initListener, which also installs the home-data callback on it. refresh and
     * checkNearByScenic both go through this field.
     */
    private NearbyScenicManager nearbyScenicManager;
    public NearbyScenicManager getNearbyScenicManager() {
        return nearbyScenicManager;
    }

    /**
     * initListener installs its callback only on the manager it creates. A manager set here has no
     * callback installed by this class.
     */
    public void setNearbyScenicManager(NearbyScenicManager nearbyScenicManager) {
        this.nearbyScenicManager = nearbyScenicManager;
    }

    /**
     * The banner title is sent as the "name" attribute of the event. Each analytics helper wraps
     * its call, so a failure only prints a stack trace and never stops the navigation around it.
     */
    private void umengBannerClick(String title){
        try {
            HashMap<String, String> event = new HashMap<>();
            event.put("name", title);
            MobclickAgent.onEvent(activity, "home_bannerClick", event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A count-only event with no attributes. The helpers that follow have the same shape, each
     * with its own event id.
     */
    private void umengAIClick(){
        try {
            MobclickAgent.onEvent(activity, "home_AIClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void umengActivateCodeClick(){
        try {
            MobclickAgent.onEvent(activity, "home_ActivateCodeClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void umengPlantClick(){
        try {
            MobclickAgent.onEvent(activity, "home_plantClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void umengScenicSwitchClick(){
        try {
            MobclickAgent.onEvent(activity, "home_scenicSwitchClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void umengBaoMoreClick(){
        try {
            MobclickAgent.onEvent(activity, "home_baoMoreClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void umengPaintingMoreClick(){
        try {
            MobclickAgent.onEvent(activity, "home_paintingMoreClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void umengCourseSwitchClick(){
        try {
            MobclickAgent.onEvent(activity, "home_courseSwitchClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void umengFMSwitchClick(){
        try {
            MobclickAgent.onEvent(activity, "home_fmSwitchClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sent from the recruit branch whether or not a recruit link exists, provided the guider
     * getter chain did not throw first.
     */
    private void umengRecruitClick(){
        try {
            MobclickAgent.onEvent(activity, "home_recruitClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
