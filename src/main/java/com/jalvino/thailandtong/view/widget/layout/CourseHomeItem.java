/*
 * Builds the course home section. It inflates one layout, wires up a banner, a category grid, a
 * recommendation grid and three horizontal lists, then asks CourseManager for the home data. The
 * ICourseHome callback is registered before that request. Each successful response clears the
 * loading placeholders, posts CourseHomeDataOkEvent, stores the response in homeResponse and
 * redraws every section through refreshUI. Each refresh method reads its own branch of the
 * response inside its own try block, so a missing branch leaves only that section unchanged.
 * Banner, category and hot-course clicks open a screen or post an event, and each of them is also
 * reported to Umeng analytics.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.CourseHomeDataOkEvent;
import com.jalvino.thailandtong.model.bean.response.CourseHomeResponse;
import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.model.bean.response.TagsBean;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.CourseListActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.adapter.CourseCateGridAdapter;
import com.jalvino.thailandtong.view.adapter.CourseGridAdapter;
import com.jalvino.thailandtong.view.adapter.CoursePriceScrollAdapter;
import com.jalvino.thailandtong.view.adapter.CourseScrollAdapter;
import com.jalvino.thailandtong.view.adapter.CourseVideoScrollAdapter;
import com.jalvino.thailandtong.view.adapter.MyItemClickListener;
import com.jalvino.thailandtong.view.widget.view.CircleRecyclerView;
import com.bratetra.basecomponet.bgabanner.BGABanner;
import com.bratetra.basecomponet.bgabanner.BannerModel;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own BGABanner adapter and delegate, so the banner calls fillBannerItem and
 * onBannerItemClick with image URL strings as models.
 */
public class CourseHomeItem extends LinearLayout implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {
    private BGABanner banner_main;
    /**
     * Banner entries from the latest response, kept in the same order as the URLs handed to the
     * banner, so a banner position indexes straight into this list.
     */
    private List<BannerBean> bannerBeens = new ArrayList<>();
    NoScrollGridView gv_course;
    NoScrollGridView gv_course_cate;
    RecyclerView rv_hot;
    RecyclerView rv_new_course;
    CircleRecyclerView rv_today_course;
    TextView tv_title_hot;
    TextView tv_title_new;
    TextView tv_title_today;
    TextView tv_title_recomm;

    CoursePriceScrollAdapter coursePriceScrollAdapter;
    CourseVideoScrollAdapter courseVideoScrollAdapter;

    /**
     * Current items of each horizontal list. The spacing decorations read these enclosing fields
     * at layout time to find the last item, and the refresh methods repoint them to the response
     * lists.
     */
    List hot_list = new ArrayList();
    List new_course_list = new ArrayList();
    List today_course_list = new ArrayList();
    CourseScrollAdapter courseScrollAdapter;

    private Activity activity;
    private MainImageLoader imageLoader;

    private CourseManager courseManager;
    /**
     * Latest home response. It is null until the first success, and every refresh method does
     * nothing while it is null.
     */
    CourseHomeResponse homeResponse;
    private Broccoli mBroccoli;


    public CourseHomeItem(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(this.activity, this.activity.getClass().getName());

        courseManager = new CourseManager(activity);
        // The callback is set before getCourseHome runs at the end of the constructor, so the
        // first response already has a handler.
        courseManager.setiCourseHome(new CourseManager.ICourseHome() {
            @Override
            public void onSuccess(CourseHomeResponse homeResponse) {
                // mBroccoli is created inside a try in initRecyclerView, so a failure there is
                // caught here rather than stopping the redraw.
                try {
                    mBroccoli.clearAllPlaceholders();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CourseHomeDataOkEvent courseHomeDataOkEvent = new CourseHomeDataOkEvent();
                EventBus.getDefault().post(courseHomeDataOkEvent);
                // Stored before refreshUI because every refresh method reads this field, not the
                // callback argument.
                CourseHomeItem.this.homeResponse = homeResponse;
                refreshUI();
            }
        });

        // Order matters. init inflates the layout that every later findViewById needs, and
        // initBannner must set banner_main before initRecyclerView registers it as a placeholder.
        init();
        initBannner();
        initRecyclerView();
        // Starts the first load. The result arrives through the callback above, and refresh()
        // repeats the same request.
        courseManager.getCourseHome();

    }


    /**
     * Binds the section titles and sets up the new-course and today-course lists, whose adapters
     * are created empty here and filled later by refreshNewUI and refreshTodayCourseUI. It then
     * shows placeholders until data arrives.
     */
    private void initRecyclerView() {
        tv_title_hot = ((TextView) findViewById(R.id.tv_title_hot));
        tv_title_new = ((TextView) findViewById(R.id.tv_title_new));
        tv_title_today = ((TextView) findViewById(R.id.tv_title_today));
        tv_title_recomm = ((TextView) findViewById(R.id.tv_title_recomm));

        rv_new_course = (RecyclerView) findViewById(R.id.rv_new_course);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // The snap helper settles the item nearest the center into place when scrolling stops.
        snapHelper.attachToRecyclerView(rv_new_course);


        // A horizontal grid with span count 2 gives two rows of items that scroll sideways.
        rv_new_course.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.HORIZONTAL, false));
        // 12dp is converted to pixels once here; SpaceItemDecoration3 applies it per item.
        rv_new_course.addItemDecoration(new SpaceItemDecoration3(DisplayUtil.dip2px(activity, 12), new_course_list));
        rv_new_course.setSelected(true);
        coursePriceScrollAdapter = new CoursePriceScrollAdapter(activity);
        rv_new_course.setAdapter(coursePriceScrollAdapter);


        rv_today_course = ((CircleRecyclerView) findViewById(R.id.rv_today_course));
        rv_today_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,
                false));
        rv_today_course.addItemDecoration(new SpaceItemDecoration4(DisplayUtil.dip2px(activity, 12), today_course_list));
        courseVideoScrollAdapter = new CourseVideoScrollAdapter(activity);
        rv_today_course.setAdapter(courseVideoScrollAdapter);

        rv_today_course.setHasFixedSize(true);
        rv_today_course.setFromCourse(true);

        rv_today_course.setOnScrollListener(new CircleRecyclerView.OnScrollListener() {
            @Override
            public void onScrollChanged(int mScrollX, int mScrollY, int oldl, int oldt) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int l, int t) {

            }
        });


        // Placeholders cover the banner and three titles until onSuccess clears them; refreshUI
        // then writes the real titles into the same views.
        try {
            mBroccoli = new Broccoli();
            mBroccoli.addPlaceholders(
                    PlaceholderHelper.getParameter(banner_main),
                    PlaceholderHelper.getPla(tv_title_hot, 0.4f, 1.0f, 400),
                    PlaceholderHelper.getPla(tv_title_new, 0.4f, 1.0f, 500),
                    PlaceholderHelper.getPla(tv_title_today, 0.4f, 1.0f, 600)
            );
            mBroccoli.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each section method catches its own exceptions, so a failure in one section does not stop
     * the sections after it.
     */
    private void refreshUI() {
        refreshBanner();
        refreshCateUI();
        refreshTodayCourseUI();
        refreshHotUI();
        refreshNewUI();
        refreshRecommCourseUI();
    }

    /**
     * Builds a new grid adapter from the groupon_promotion items on each response. The title is
     * set even when items is null, but a null link earlier in the getter chain throws and skips
     * both.
     */
    private void refreshRecommCourseUI() {
        if (homeResponse != null) {
            try {
                List<HotCourseBean> items = homeResponse.getResult().getGroupon_promotion().getResult().getItems();
                if (items != null) {
                        CourseGridAdapter courseGridAdapter = new CourseGridAdapter(activity);
                        courseGridAdapter.setHotCourseBeans(items);
                        gv_course.setAdapter(courseGridAdapter);
                }

                tv_title_recomm.setText(homeResponse.getResult().getGroupon_promotion().getResult().getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the new and today lists, the hot list gets a fresh CourseScrollAdapter on every
     * response. hot_list is repointed so that SpaceItemDecoration2 sees the new size.
     */
    private void refreshHotUI() {
        if (homeResponse != null) {
            try {
                List<HotCourseBean> items = homeResponse.getResult().getHot_course().getResult().getItems();
                if (items != null) {
                    hot_list = items;
                    courseScrollAdapter = new CourseScrollAdapter(activity, items);
                    courseScrollAdapter.setOnItemClickListener(new MyItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // items is the list captured when this adapter was built, so positions
                            // match that adapter's data.
                            HotCourseBean hotCourseBean = items.get(position);
                            if (hotCourseBean != null) {
                                // Logged-out users go to TuanDetailActivity with the item id.
                                // Logged-in users go to CourseDetailActivity with album_id only
                                // when has_groupon is "1", and otherwise to TuanDetailActivity.
                                if (!SmuserManager.isLogin()) {
                                    TuanDetailActivity.open(activity, hotCourseBean.getId(), "");
                                } else {
                                    if (hotCourseBean.getHas_groupon() != null && hotCourseBean.getHas_groupon().equals("1")) {
                                        CourseDetailActivity.open(activity, hotCourseBean.getAlbum_id());
                                    } else {
                                        TuanDetailActivity.open(activity, hotCourseBean.getId(), "");
                                    }
                                }

                                try {
                                    umengHotClick(hotCourseBean.getTitle());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    rv_hot.setAdapter(courseScrollAdapter);

                }

                tv_title_hot.setText(homeResponse.getResult().getHot_course().getResult().getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the adapter made in initRecyclerView and only swaps its data. new_course_list is
     * repointed so that SpaceItemDecoration3 measures the new list.
     */
    private void refreshNewUI() {
        if (homeResponse != null) {
            try {
                List<HotCourseBean> items = homeResponse.getResult().getNew_course().getResult().getItems();
                if (items != null) {
                    new_course_list = items;
                    coursePriceScrollAdapter.setData(items);
                    coursePriceScrollAdapter.notifyDataSetChanged();
                }
                tv_title_new.setText(homeResponse.getResult().getNew_course().getResult().getTitle());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as refreshNewUI: the existing adapter gets new data, and today_course_list is
     * repointed for SpaceItemDecoration4.
     */
    private void refreshTodayCourseUI() {
        if (homeResponse != null) {
            try {
                List<HotCourseBean> items = homeResponse.getResult().getToday_course().getResult().getItems();
                if (items != null) {
                    today_course_list = items;
                    courseVideoScrollAdapter.setData(items);
                    courseVideoScrollAdapter.notifyDataSetChanged();
                }

                tv_title_today.setText(homeResponse.getResult().getToday_course().getResult().getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The category grid gets a new adapter and click listener per response; this section sets no
     * title.
     */
    private void refreshCateUI() {
        if (homeResponse != null) {
            try {
                List<TagsBean> items = homeResponse.getResult().getCourse_cate().getResult().getItems();
                if (items != null) {
                    CourseCateGridAdapter cateGridAdapter = new CourseCateGridAdapter(activity);
                    cateGridAdapter.setBeans(items);
                    gv_course_cate.setAdapter(cateGridAdapter);

                    gv_course_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Opens the course list for the tapped tag's id, then reports the tag
                            // title.
                            TagsBean tagsBean = items.get(position);
                            CourseListActivity.open(activity, tagsBean.getId());

                            try {
                                umengCateClick(tagsBean.getTitle());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the ad items into bannerBeens and passes only their image URLs to the banner, which
     * then calls fillBannerItem for each URL.
     */
    private void refreshBanner() {
        if (homeResponse != null) {
            try {
                List<BannerBean> items = homeResponse.getResult().getAd().getResult().getItems();
                if (items != null) {
                    // Clearing before addAll keeps bannerBeens equal to the latest response
                    // instead of growing on each refresh, which keeps click positions aligned with
                    // the images.
                    bannerBeens.clear();
                    bannerBeens.addAll(items);

                    BannerModel bannerModel = new BannerModel();
                    bannerModel.imgs = new ArrayList<>();
                    for (int i = 0; i < bannerBeens.size(); i++) {
                        bannerModel.imgs.add(bannerBeens.get(i).getImg_url());
                    }
                    // Autoplay is on only with two or more images; a single ad stays still.
                    banner_main.setAutoPlayAble(bannerModel.imgs.size() > 1);
                    banner_main.setAdapter(this);
                    banner_main.setData(bannerModel.imgs, null);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    private void initBannner() {
        banner_main = (BGABanner) findViewById(R.id.banner_main);
        banner_main.setDelegate(this);
    }

    /**
     * Inflates item_course_home into this LinearLayout, then binds the grids and configures the
     * hot list, whose adapter arrives only with the first response.
     */
    private void init() {
        LayoutInflater.from(activity).inflate(R.layout.item_course_home, this, true);
        gv_course = (NoScrollGridView) findViewById(R.id.gv_course);
        gv_course_cate = (NoScrollGridView) findViewById(R.id.gv_course_cate);
        rv_hot = (RecyclerView) findViewById(R.id.rv_hot);
        rv_hot.setFocusable(false);
        rv_hot.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_hot.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(activity, 12), hot_list));
        rv_hot.setSelected(true);
    }



    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // model is one image URL from refreshBanner, loaded into the banner's reused ImageView.
        imageLoader.displayImageViewRound(model, itemView, 0);
    }




    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // position indexes bannerBeens because the URL list was built from it in the same order.
        BannerBean bannerBean = bannerBeens.get(position);
        // This view only posts the title and URL as the two parameters; opening the page is left
        // to whichever EventBus subscriber handles ActivityEvent.
        ActivityEvent activityEvent = new ActivityEvent("open", "WebActivity");
        activityEvent.setParam1(bannerBean.getTitle());
        activityEvent.setParam2(bannerBean.getUrl());
        EventBus.getDefault().post(activityEvent);

        try {
            umengBannerClick(bannerBean.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Re-requests the home data; the UI changes only when onSuccess fires.
     */
    public void refresh() {
        courseManager.getCourseHome();

    }

    public interface IRefresh {

    }

    public void setiRefresh(IRefresh iRefresh) {
    }


    /**
     * The three Umeng helpers send the same map of "name" to title under different event ids.
     * Errors are caught, so an analytics failure does not interrupt click handling.
     */
    private void umengBannerClick(String title) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", title);
            MobclickAgent.onEvent(activity, "course_bannerClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void umengCateClick(String title) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", title);
            MobclickAgent.onEvent(activity, "course_cateClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void umengHotClick(String title) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", title);
            MobclickAgent.onEvent(activity, "course_hotClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds space pixels to the left of and below every item, plus on the right of the last item so
     * it does not touch the list end. For example, with space 36 and five hot courses, positions
     * 0–4 get left 36 and bottom 36, and only position 4 also gets right 36.
     */
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
        private int space;
        List list;

        public SpaceItemDecoration2(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = outRect.left = space;
            // Reads the enclosing hot_list rather than the list passed in, so the check follows
            // refreshHotUI repointing it.
            if (hot_list != null && parent.getChildPosition(view) == hot_list.size() - 1) {
                outRect.right = space;
            }

        }
    }

    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {
        private int space;
        List list;

        public SpaceItemDecoration3(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = outRect.left = space;
            // Uses the enclosing new_course_list, which refreshNewUI repoints on each response.
            if (new_course_list != null && parent.getChildPosition(view) == new_course_list.size() - 1) {
                outRect.right = space;
            }

        }
    }

    public class SpaceItemDecoration4 extends RecyclerView.ItemDecoration {
        private int space;
        List list;

        public SpaceItemDecoration4(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = outRect.left = space;
            // Uses the enclosing today_course_list, which refreshTodayCourseUI repoints on each
            // response.
            if (today_course_list != null && parent.getChildPosition(view) == today_course_list.size() - 1) {
                outRect.right = space;
            }

        }
    }


}
