/*
 * Builds a listening section with two ad banners, a two-level category picker and an audio list,
 * all filled by setData from an FmCateResponse. setData fills the banners only the first time ad
 * data arrives, passes the menus to setCateUI, and appends the audio items to beans. Tapping a
 * top-level category clears beans and resets the sub-category state, and when that category has
 * sub-categories it builds their row through setSubCate. Taps at either level pass the chosen id
 * to the listener given to the constructor. Banner taps and the batch-download button reach the
 * rest of the app only by posting EventBus events.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.jalvino.thailandtong.config.event.FmBatchEvent;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.bgabanner.BGABanner;
import com.bratetra.basecomponet.bgabanner.BannerModel;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerAdapter;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerControlHandler;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerView;
import com.bratetra.basecomponet.common.view.widget.bannerview.FixedSpeedScroller;
import com.bratetra.basecomponet.common.view.widget.bannerview.ZoomOutPageTransformer;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.model.CateBean;
import com.bratetra.fmmodule.model.FmCateResponse;
import com.bratetra.fmmodule.view.adapter.AlbumCountryNameAdapter;
import com.bratetra.fmmodule.view.adapter.CateNameAdapter;
import com.bratetra.fmmodule.view.audio.AudioListAdapter;
import com.bratetra.fmmodule.view.item.FmMainItem;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own page-change, touch, banner-click and banner-fill callback; the three
 * page-change callbacks do nothing.
 */
public class CityListenItem extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener, BGABanner.Delegate<ImageView,String>, BGABanner.Adapter<ImageView,String>  {
    private BannerView bannerView;
    private BGABanner banner_main;
    private BannerAdapter bannerAdapter;
    /**
     * Ad entries shared by both banners and their click handlers, so a position from either banner
     * indexes this list; once it holds entries, setData never refills it.
     */
    private List<BannerBean> bannerBeens = new ArrayList<>();
    private PopupWindow popupWindow;
    LinearLayout layout_tags;
    LinearLayout layout_select_tag;

    LinearLayout layout_sub_cate;
    RecyclerView rv_sub_cate_type;
    CateNameAdapter sub_cate_adapter;
    RecyclerView rv_cate_type;
    LinearLayout ll_batch_download;

    private Activity activity;
    private MainImageLoader imageLoader;
    CateNameAdapter cate_adapter;
    private RecyclerView rv_album_country;
    private ImageView iv_down;
    /**
     * Selected top-level and sub-category ids; 0 means none is chosen, and the adapters then start
     * on the first entry's id. setCate and setSub_cate can set them before data arrives.
     */
    int cate=0, sub_cate=0;

    /**
     * Rows shown by audio_adapter; setData appends to this list and only the two category tap
     * handlers clear it.
     */
    private List<FmAudioItemBean> beans =new ArrayList<>();
    FmCateResponse.MenuList menuList;
    CateBean cur_cate_bean;
    CateBean cur_sub_cate_bean;


    private NoScrollListview ns_lv_audio;
    private FixedSpeedScroller fixedSpeedScroller;
    AudioListAdapter audio_adapter;

    AlbumCountryNameAdapter.IListener listener;

    public CityListenItem(Activity activity,AlbumCountryNameAdapter.IListener listener) {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(this.activity,this.activity.getClass().getName());
        initView();
        // Stored after initView; this field is read only inside the category tap handlers, which
        // setData builds later.
        this.listener = listener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_city_listen, this, true);
        iv_down =(ImageView) findViewById(R.id.iv_down);
        iv_down.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_select_tag.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the country list's space in the layout while
                // layout_select_tag is shown.
                rv_album_country.setVisibility(View.INVISIBLE);
                // popupWindow is never assigned in this class, so this tap depends on it having
                // been set before; otherwise no popup is shown.
                showPopupWindow(layout_tags);
            }
        });
        ns_lv_audio = findViewById(R.id.ns_lv_audio);
        audio_adapter = new AudioListAdapter(activity,999);
        ns_lv_audio.setAdapter(audio_adapter);

        rv_album_country = (RecyclerView) findViewById(R.id.rv_album_country);
        rv_album_country.setFocusable(false);
        rv_album_country.setHasFixedSize(true);
        rv_album_country.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));

        layout_tags = this.findViewById(R.id.layout_tags);

        layout_select_tag =  findViewById(R.id.layout_select_tag);

        layout_sub_cate = findViewById(R.id.layout_sub_cate);

        rv_cate_type = findViewById(R.id.rv_cate_type);
        rv_cate_type.setFocusable(false);
        rv_cate_type.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));

        rv_sub_cate_type = findViewById(R.id.rv_sub_cate_type);
        rv_sub_cate_type.setFocusable(false);
        rv_sub_cate_type.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));

        ll_batch_download = findViewById(R.id.ll_batch_download);
        ll_batch_download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FmBatchEvent event = new FmBatchEvent();
                // The event carries no list or category data; subscribers act on its arrival
                // alone.
                EventBus.getDefault().post(event);

            }
        });

        initBannner();
    }

    private void initBannner() {
        bannerView = (BannerView) findViewById(R.id.bannerview);
        // 设置缩放效果
        bannerView.setPageTransformer(true, new ZoomOutPageTransformer());
        // onTouch returns false, so touches still reach the banner's own paging.
        bannerView.setOnTouchListener(CityListenItem.this);
        bannerView.setOnPageChangeListener(CityListenItem.this);
        bannerView.setOnSingleTouchListener(new BannerView.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(int position) {
                // position indexes bannerBeens, the same list handed to bannerAdapter in setData.
                BannerBean bannerBean =  bannerBeens.get(position);
                XLog.i("ycc", "Gaoaolgw==" + new Gson().toJson(bannerBean));
                // Requests WebActivity through EventBus, with the ad title as param1 and its URL
                // as param2.
                ActivityEvent event = new ActivityEvent("open","WebActivity");
                event.setParam1(bannerBean.getTitle());
                event.setParam2(bannerBean.getUrl());
                EventBus.getDefault().post(event);
            }
        });

        try {
            // Replaces the ViewPager's private mScroller with a FixedSpeedScroller set to a
            // duration of 600 and an accelerating curve, so the banner's page changes use that
            // speed instead of the default one.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            fixedSpeedScroller = new FixedSpeedScroller(activity, new AccelerateInterpolator());
            fixedSpeedScroller.setmDuration(600);
            mScroller.set(bannerView, fixedSpeedScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        banner_main = findViewById(R.id.banner_main);
        // Only the click delegate is set here; the fill adapter and the image list are attached in
        // setData once ads exist.
        banner_main.setDelegate(CityListenItem.this);
    }

    //显示popup
    private void showPopupWindow(View anchorView) {
        if (popupWindow == null) {
            return;
        }
        showAsDropDown(popupWindow,anchorView,0,0);
        return;
    }

    /**
     * On Android N and later the popup height is set to the screen height minus the anchor's
     * visible bottom, so it reaches from the anchor to the screen bottom; for example, a
     * 1920-pixel screen and an anchor ending at 400 give 1520. Older versions show it with its
     * current height.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        } else {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    public void setiRefresh(FmMainItem.IRefresh iRefresh) {
    }

    /**
     * Returns at once when the response or its result is null, so neither the banners, the menus
     * nor the list change.
     */
    public void setData(FmCateResponse response,int cate){
        if(response == null || response.getResult() ==null){
            return;
        }
        // With no ad_info at all, the ViewPager banner is hidden and banner_main is left as it is.
        if(response.getResult() !=null && response.getResult().getAd_info() != null) {
            if (bannerBeens == null) {
                bannerBeens = new ArrayList<>();
            }
            // Only an empty list gets filled, so the ads from the first response stay and ads in
            // later responses are ignored.
            if (bannerBeens.size() <= 0) {
                bannerBeens.clear();
                bannerBeens.addAll(response.getResult().getAd_info());
                // An empty ad_info list leaves bannerBeens empty and hides the ViewPager banner.
                if (bannerBeens.size() > 0) {
                    bannerAdapter = new BannerAdapter(activity);
                    bannerAdapter.setType(1);
                    bannerAdapter.setmBannerList(bannerBeens);
                    bannerView.setAdapter(bannerAdapter);
                    bannerAdapter.notifyDataSetChanged();
                    // Started after the adapter is attached, because the handler pages through
                    // bannerAdapter and bannerView.
                    switchBanner();

                    BannerModel banner_model = new BannerModel();
                    banner_model.imgs = new ArrayList<>();
                    // URLs are copied in bannerBeens order, so a banner_main position matches the
                    // same entry that onBannerItemClick reads.
                    for (int i = 0; i < bannerBeens.size(); i++) {
                        banner_model.imgs.add(bannerBeens.get(i).getImg_url());
                    }
                    banner_main.setVisibility(View.VISIBLE);
                    // Autoplay needs at least two images; a single ad stays still.
                    banner_main.setAutoPlayAble(banner_model.imgs.size() > 1);
                    banner_main.setAdapter(CityListenItem.this);
                    banner_main.setData(banner_model.imgs, null);
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }

        // menuList is replaced on every call, but setCateUI builds the category row only once.
        menuList = response.getResult().getMenus();
        setCateUI();

        // Items are appended, not swapped: two calls with 10 items each give 20 rows unless a
        // category tap clears the list in between.
        beans.addAll(response.getResult().getAudio_items());
        audio_adapter.setBeans(beans);
        audio_adapter.notifyDataSetChanged();

    }

    /**
     * Builds the top-level category row from menuList the first time categories exist, and
     * defaults cur_cate_bean to the first category.
     */
    private void setCateUI() {

        if(menuList.getCate_list()==null || menuList.getCate_list().size()<=0){
            return;
        }
        if(cur_cate_bean == null){
            cur_cate_bean = menuList.getCate_list().get(0);
        }

        // Once built, the adapter is kept, so later calls neither rebuild the row nor reset the
        // selection.
        if(cate_adapter != null){
            return;
        }
        // cate 0 means no preset, so the first category's id is highlighted; otherwise the id from
        // setCate is used.
        if(cate==0){
            cate_adapter = new CateNameAdapter(activity, menuList.getCate_list().get(0).getId(), menuList.getCate_list());
        }else {
            cate_adapter = new CateNameAdapter(activity, cate, menuList.getCate_list());
        }
        cate_adapter.setListener(new CateNameAdapter.IListener() {
            @Override
            public void onTagClick(int cate_id, CateBean curCate) {
                //一级类型改变 重置二级

                if(beans !=null){
                    // Emptying the rows first means old items don't mix with items appended by the
                    // next setData.
                    beans.clear();
                    audio_adapter.notifyDataSetChanged();
                }

                sub_cate = 0;
                cur_sub_cate_bean = null;

                cate = cate_id;
                cur_cate_bean = curCate;
                cate_adapter.setCurrent_countryid(cate);
                cate_adapter.notifyDataSetChanged();
                // A category with sub-categories rebuilds the sub row starting on its first entry;
                // one without them hides the row.
                if(cur_cate_bean.getSubcates()!=null && cur_cate_bean.getSubcates().size()>0){
                    sub_cate = 0;
                    cur_sub_cate_bean = null;
                    setSubCate();
                }else{
                    layout_sub_cate.setVisibility(GONE);
                }

                if(listener!=null){
                    // The listener receives the top-level id, and it is called even when the sub
                    // row was hidden.
                    listener.onTagClick(cate_id);
                }


            }
        });
        if(rv_cate_type!=null){
            rv_cate_type.setAdapter(cate_adapter);
        }
    }

    /**
     * Rebuilds the sub-category row for cur_cate_bean each time it is called, highlighting
     * sub_cate, or the first sub-category when sub_cate is 0.
     */
    private void setSubCate() {
        List<CateBean>  subcates = cur_cate_bean.getSubcates();
        if(subcates!=null && subcates.size()>0){
            layout_sub_cate.setVisibility(VISIBLE);
            if(cur_sub_cate_bean == null){
                cur_sub_cate_bean = subcates.get(0);
            }
            if(sub_cate==0){
                sub_cate_adapter = new CateNameAdapter(activity,subcates.get(0).getId(),subcates);
            }else{
                sub_cate_adapter = new CateNameAdapter(activity,sub_cate,subcates);
            }

            sub_cate_adapter.setType(1);
            sub_cate_adapter.setListener(new CateNameAdapter.IListener() {
                @Override
                public void onTagClick(int cate_id, CateBean curCate) {
                    //二级类型改变 请求数据
                    if(beans !=null){
                        beans.clear();
                        audio_adapter.notifyDataSetChanged();
                    }
                    // Only the sub selection changes here; cate and cur_cate_bean keep the
                    // top-level choice.
                    sub_cate = cate_id;
                    cur_sub_cate_bean = curCate;

                    sub_cate_adapter.setCurrent_countryid(sub_cate);
                    sub_cate_adapter.notifyDataSetChanged();

                    if(listener!=null){
                        // The same callback is used for both levels, so the receiver gets a
                        // sub-category id here; getCate and getSub_cate tell the two apart.
                        listener.onTagClick(cate_id);
                    }
                }
            });
            if(rv_sub_cate_type!=null){
                rv_sub_cate_type.setAdapter(sub_cate_adapter);
            }

        }else {
            layout_sub_cate.setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Creates a new BannerControlHandler bound to the current adapter and view and posts its first
     * CHANGE_BANNER message 6000 ms later.
     */
    private void switchBanner() {
        BannerControlHandler bannerControlHandler = new BannerControlHandler(bannerAdapter, bannerView);
        bannerControlHandler.setHandler(bannerControlHandler);
        //开始轮播
        bannerControlHandler.sendEmptyMessageDelayed(BannerControlHandler.CHANGE_BANNER,
                6000L);
    }

    /**
     * Returning false leaves the touch unconsumed, so the banner's own handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    public AudioListAdapter getAudio_adapter() {
        return audio_adapter;
    }

    public void setAudio_adapter(AudioListAdapter audio_adapter) {
        this.audio_adapter = audio_adapter;
    }
    public NoScrollListview getNs_lv_audio() {
        return ns_lv_audio;
    }

    public void setNs_lv_audio(NoScrollListview ns_lv_audio) {
        this.ns_lv_audio = ns_lv_audio;
    }
    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public int getSub_cate() {
        return sub_cate;
    }

    public void setSub_cate(int sub_cate) {
        this.sub_cate = sub_cate;
    }

    @Override
    public void onBannerItemClick(BGABanner bgaBanner, ImageView imageView, String s, int position) {
        // Same action as the ViewPager banner's single tap; position maps to bannerBeens because
        // banner_main's image list was built in the same order.
        BannerBean bannerBean =   bannerBeens.get(position);
        XLog.i("ycc", "Gaoaolgw==" + new Gson().toJson(bannerBean));
        ActivityEvent event = new ActivityEvent("open","WebActivity");
        event.setParam1(bannerBean.getTitle());
        event.setParam2(bannerBean.getUrl());
        EventBus.getDefault().post(event);
    }

    @Override
    public void fillBannerItem(BGABanner bgaBanner, ImageView imageView, String url, int i) {
        imageLoader.displayImageViewRound(url , imageView, 0);
    }
    public List<FmAudioItemBean> getBeans() {
        return beans;
    }

    /**
     * Swaps only the field; audio_adapter gets the new list when setData next calls setBeans on
     * it.
     */
    public void setBeans(List<FmAudioItemBean> beans) {
        this.beans = beans;
    }
}
