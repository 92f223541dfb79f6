/*
 * Builds the FM home screen: a header with play, download, history and search buttons above a
 * three-page ViewPager (recommended, category, video) tied to a TabLayout with custom tab labels.
 * The header buttons do not open screens themselves; they post ActivityEvent or FMPlayClickEvent
 * objects on the default EventBus for some other subscriber to handle. The fragment is registered
 * on the bus from onCreate to onDestroy, and in that span it gets TagEvent, VideoEvent,
 * FmRecommDataOkEvent and AudioEvent on the main thread. It uses them to switch pages, pass clicks
 * on to the category page and animate the play icon. The fragments list is state shared by all of
 * these handlers, and they cast index 1 to FmCateFragment, so the page order must stay
 * recommended, category, video.
 */
package com.bratetra.fmmodule.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.FMPlayClickEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.adapter.PagerAdapter;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmRecommDataOkEvent;
import com.bratetra.fmmodule.model.TagEvent;
import com.bratetra.fmmodule.model.VideoEvent;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.bratetra.fmmodule.view.activity.FmHintActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FmMainFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * Page fragments in tab order, filled by resetFragements; the TagEvent handler and the Handler
     * below both read index 1 as the FmCateFragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles in the same order as fragments; getTabView looks them up by tab position, so the
     * two lists must line up.
     */
    List<String> titles = new ArrayList<>();
    PagerAdapter pagerAdapter;
    ImageView iv_play;
    LinearLayout panrent_view;
    private ImageView iv_go_download;
    private ImageView iv_history;
    private RelativeLayout rl_search;
    private ViewPager vp;
    private TabLayout tabLayout;

    public FmMainFragment() {
        new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 300) {
                    FmCateFragment cateFragment = (FmCateFragment) fragments.get(1);
                    cateFragment.onRecommAudioClick();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fm_main, container, false);
        // An APP_VEST of 7 or 12 paints the wrapper and frame with a variant-specific color, and
        // any other value keeps the colors from the layout.
        if (BaseApplication.APP_VEST == 7) {
            LinearLayout rl_wrapper = (LinearLayout) view.findViewById(R.id.rl_wrapper);
            rl_wrapper.setBackgroundColor(getResources().getColor(R.color.color_709080));
            FrameLayout flt = (FrameLayout) view.findViewById(R.id.flt);
            flt.setBackgroundColor(getResources().getColor(R.color.color_709080));
        } else if (BaseApplication.APP_VEST == 12) {
            LinearLayout rl_wrapper = (LinearLayout) view.findViewById(R.id.rl_wrapper);
            rl_wrapper.setBackgroundColor(getResources().getColor(R.color.color_fa0628));
            FrameLayout flt = (FrameLayout) view.findViewById(R.id.flt);
            flt.setBackgroundColor(getResources().getColor(R.color.color_fa0628));
        }

        // When APP_VEST is 4, activity_status is "0" and APP_TYPE is not 401, this opens
        // AudioDetailActivity with fixed arguments each time the view is created, before any page
        // is set up.
        if (BaseApplication.APP_VEST == 4 && BaseApplication.activity_status.equals("0") && BaseApplication.APP_TYPE != 401) {
            AudioDetailActivity.open(getActivity(), 2362, 0, AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
        }

        panrent_view = (LinearLayout) view.findViewById(R.id.panrent_view);

        iv_play = (ImageView) view.findViewById(R.id.iv_play_white);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click only posts an event; the icon's animation is driven later by the
                // AudioEvent handler, not by this click.
                FMPlayClickEvent event = new FMPlayClickEvent();
                EventBus.getDefault().post(event);
            }
        });

        iv_go_download = (ImageView) view.findViewById(R.id.iv_go_download);
        iv_go_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login gate: a user who is not logged in gets a request to open LoginActivity
                // instead, and the download screen is not requested.
                if (!SmuserManager.isLogin()) {
                    ActivityEvent event1 = new ActivityEvent("open", "LoginActivity");
                    EventBus.getDefault().post(event1);
                    return;
                }
                ActivityEvent event = new ActivityEvent("open", "DownloadActivity");
                EventBus.getDefault().post(event);
            }
        });
        iv_history = (ImageView) view.findViewById(R.id.iv_history);
        iv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityEvent event = new ActivityEvent("open", "HistoryActivity");
                EventBus.getDefault().post(event);
            }
        });
        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityEvent event = new ActivityEvent("open", "SearchCountryActivity");
                // Tags the search request with "fm" so that the receiver can tell which module it
                // came from.
                event.setParam1("fm");
                EventBus.getDefault().post(event);
            }
        });
        vp = (ViewPager) view.findViewById(R.id.vp);
        // With only three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs does not rebuild the pages and lose their loaded lists.
        vp.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) view.findViewById(R.id.table_layout);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        initPageFragment();
        return view;
    }

    /**
     * Called from onCreateView. The titles must be filled before the adapter is built, because
     * setupWithViewPager creates the tabs from the adapter, and the custom views can only be
     * attached after those tabs exist.
     */
    private void initPageFragment() {

        titles.add(getResources().getString(R.string.tab_fm_recom));
        titles.add(getResources().getString(R.string.tab_fm_cate));
        titles.add(getResources().getString(R.string.tab_fm_video));
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), getActivity(), resetFragements(), titles);
        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
        // Selecting tab 0 or tab 1 may show a first-run hint, and every selection or unselection
        // restyles the tab's custom label.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    initRecomHint();
                } else if (tab.getPosition() == 1) {
                    initCateHint();
                }
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Posted so that it runs after the TabLayout has been laid out and its tab strip holds the
        // tab views; left and right margins are 40dip each.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 40, 40);
            }
        });
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Styles the initially selected tab by hand, because setupWithViewPager made that
        // selection before the listener was added.
        updateTabTextView(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
    }

    private View getTabView(int i) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tab_item_textview);
        txt_title.setText(titles.get(i));
        if (i == 0) {
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.white));
        } else {
            txt_title.setTextColor(getActivity().getResources().getColor(R.color.white));
        }
        return view;
    }

    /**
     * A selected tab gets bold 16sp text and an unselected one normal 15sp, both white; the text
     * is copied again from tab.getText(). The tab must already carry the custom view from
     * getTabView.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean focus) {
        TextView textView = null;
        //   是否选择
        if (focus) {
            textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(getActivity().getResources().getColor(R.color.white));
            textView.setText(tab.getText());
            textView.setTextSize(16);
        } else {

            textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(getActivity().getResources().getColor(R.color.white));
            textView.setText(tab.getText());
            textView.setTextSize(15);
        }

    }

    private void initRecomHint() {
        return;
    }

    /**
     * Shows FmHintActivity with from=1 only the first time; the flag saved in SharedPreference
     * makes later selections of the category tab skip it.
     */
    private void initCateHint() {
        if (!SharedPreference.isFmCateHintShowed(getActivity())) {
            Intent intent = new Intent(getActivity(), FmHintActivity.class);
            intent.putExtra("from", 1);
            startActivity(intent);
            SharedPreference.saveFmCateHint(getActivity(), true);
        }
    }

    /**
     * Creates new page instances on each call, then clears and refills the shared fragments list.
     * It returns that same list object, which the adapter then holds.
     */
    private List<Fragment> resetFragements() {
        FmRecomFragment recomFragment = new FmRecomFragment();
        FmCateFragment cateFragment = new FmCateFragment();
        FmVideoFragment videoFragment = new FmVideoFragment();
        fragments.clear();
        fragments.add(recomFragment);
        fragments.add(cateFragment);
        fragments.add(videoFragment);
        return fragments;
    }

    /**
     * Any type other than 5 moves to the category page. Type 0 opens a city listen with the id and
     * menu item, 1 sets the global MAINPAGE_TYPE_AUDIO_CLICK flag and opens recommended audio, 2
     * opens recommended albums, and 3 opens a category. For example, type 3 with id 8 selects page
     * 1 and calls onCateClick(8), while type 4 only switches the page.
     */
    public void onEventMainThread(TagEvent event) {
        if (fragments != null) {
            FmCateFragment cateFragment = (FmCateFragment) fragments.get(1);
            int id = event.getType();
            if (id != 5) {
                vp.setCurrentItem(1);
            }
            if (id == 0) {
                cateFragment.onCityListenClick(event.getId(), event.getMenuitem());
            } else if (id == 1) {
                Constants.MAINPAGE_TYPE_AUDIO_CLICK = true;
                cateFragment.onRecommAudioClick();
            } else if (id == 2) {
                cateFragment.onRecommAlbumClick();
            } else if (id == 3) {
                cateFragment.onCateClick(event.getId());
            }
        }
    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onNoMore() {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Acts only while the fragment is visible with the first tab selected; tabLayout is null until
     * onCreateView has run.
     */
    public void onEventMainThread(FmRecommDataOkEvent event) {
        if (tabLayout != null) {
            if (isVisible() && tabLayout.getSelectedTabPosition() == 0)
                initRecomHint();
        }
    }

    /**
     * Reads TabLayout's private tab strip field (slidingTabIndicator in design 28.0.0, mTabStrip
     * before) through reflection. If the field is missing, tabStrip stays null and this throws a
     * NullPointerException.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {

        Class<?> tabLayout = tabs.getClass();

        Field tabStrip = null;

        try {

            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

        }


        tabStrip.setAccessible(true);
        LinearLayout llTab = null;

        try {

            llTab = (LinearLayout) tabStrip.get(tabs);

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        }


        // Converts dip to pixels using the system display metrics, and the int cast truncates:
        // 40dip at density 2.0 gives 80px, and at density 1.5 gives 60px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());

        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        // Each tab view gets width 0 with weight 1, so the tabs share the strip equally, and its
        // padding is cleared before the same margin is set on both sides.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            //设置layout_weight使每个tab照片呢内容平分宽度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Loading and playing start the icon animation, and pause and end restore the static icon; any
     * other code is ignored.
     */
    public void onEventMainThread(AudioEvent event) {
        int code = event.getCode();

        switch (code) {
            case AudioEvent.PLAY_LOADING: {

                startAnimation();
                break;
            }

            case AudioEvent.PLAY_PLAYING: {

                startAnimation();
                break;
            }

            case AudioEvent.PLAY_PAUSE: {

                endAnimation();
                break;
            }

            case AudioEvent.PLAY_END: {

                endAnimation();
                break;
            }

        }
    }

    /**
     * Setting the resource again on each call puts a new drawable in place, so the animation
     * restarts from its first frame. The cast relies on that resource being an AnimationDrawable.
     */
    public void startAnimation() {
        iv_play.setImageResource(R.drawable.audio_play_anim_white);  //适用于本地动画
        AnimationDrawable live_anim = (AnimationDrawable) iv_play.getDrawable();
        live_anim.start();
    }

    /**
     * Stops the animation only when the current drawable is an AnimationDrawable, and then always
     * puts back the static play icon. This means it can be called when no animation is running.
     */
    public void endAnimation() {
        Drawable loveDrawable = iv_play.getDrawable();
        if (loveDrawable != null && loveDrawable instanceof AnimationDrawable) {
            AnimationDrawable loveAnim = (AnimationDrawable) loveDrawable;
            if (loveDrawable != null) {
                loveAnim.stop();
            }
        }
        iv_play.setImageResource(R.mipmap.icon_play_white);
        iv_play.postInvalidate();
    }

    /**
     * Holds the last value passed to onHiddenChanged, so that onResume can skip the immersion bar
     * while a transaction keeps this fragment hidden.
     */
    boolean mhidden = false;

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: mhidden covers hiding by a transaction, and getUserVisibleHint
        // covers a pager page that is off screen.
        if (!mhidden && getUserVisibleHint()) {
            openImmersionBar(panrent_view, true);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mhidden = hidden;
        if (!hidden) {
            openImmersionBar(panrent_view, true);
        }
    }

    /**
     * Jumps to the video page, which is index 2 in fragments.
     */
    public void onEventMainThread(VideoEvent event) {
        if (fragments != null) {
            vp.setCurrentItem(2);
        }
    }


}
