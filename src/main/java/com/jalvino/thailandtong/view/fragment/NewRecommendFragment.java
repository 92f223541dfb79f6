/*
 * Hosts the home recommendation list: an XListView backed by MainAdapter, along with a search bar,
 * a play button and a download shortcut. onCreate registers with EventBus and reads a cached
 * country result that is later handed to the search screen, and onDestroy unregisters. The list
 * loads through refresh(). The load flag gates refresh() so the adapter reloads only once until a
 * pull-to-refresh or an SYrefresh message clears it. The static jump_type decides what a JumpEvent
 * opens, and a value of 2 is deferred to the next onResume as an activation-code dialog, while
 * audio events switch the play icon between an animation and a still image.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.component.utils.base.MiitHelper;
import com.jalvino.thailandtong.component.utils.base.MyErrorHandler;
import com.jalvino.thailandtong.config.event.ScrollEvent;
import com.jalvino.thailandtong.config.event.SimulateLocationEvent;
import com.jalvino.thailandtong.model.bean.response.CitySimpleBean;
import com.jalvino.thailandtong.model.bean.response.ViableCountryBean;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.PurchasedActivity;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.adapter.MainAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.jalvino.thailandtong.view.widget.layout.NewMainItemLayout;
import com.bratetra.basecomponet.arouter.interceptor.LoginNavigationCallbackImpl;
import com.bratetra.basecomponet.audioPlayer.CoursePlayHistoryBean;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class NewRecommendFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

    private XListView pListView;
    private MainAdapter mainAdapter;
    private RelativeLayout mRlSearch;
    private Activity activity;
    private String hotCountryUrl;
    private ACache aCache;
    /**
     * Cached country result read in onCreate and passed unchanged to the search screen as the
     * resultData extra.
     */
    private ViableCountryBean.Result result;

    private ImageView iv_play, iv_go_download;
    /**
     * True once mainAdapter.refresh() has been issued; while it is set, refresh() does nothing, so
     * a second onCreateView does not reload the list.
     */
    boolean load = false;
    /**
     * Public and static, and never set to a nonzero value in this class;
     * onEventMainThread(JumpEvent) reads it, and both that handler and onResume reset it to 0.
     */
    public static int jump_type = 0;
    /**
     * Set to 1 when a JumpEvent arrives with jump_type 2, so the activation-code dialog opens at
     * the next onResume rather than from the event handler.
     */
    public int jump_type_resume = 0;
    LinearLayout layout_play_history;
    TextView tv_name_audio;

    /**
     * Mirrors onHiddenChanged so onResume skips the immersion bar while the fragment is hidden.
     */
    boolean mhidden = false;

    /**
     * Static scroll offset of the first visible row, captured when a touch scroll begins and
     * reapplied after the adapter reports a successful refresh.
     */
    private static int y = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; onEvent and the onEventMainThread handlers only
        // receive events between the two calls.
        EventBus.getDefault().register(this);
        // The URL doubles as the cache key for the country result read just below.
        hotCountryUrl = APIURL.URL_VIABLE_CONNTRY_V2();


        if (aCache == null) {
            aCache = ACache.get();
        }
        result = (ViableCountryBean.Result) aCache.getAsObject(hotCountryUrl);

    }

    LinearLayout panrent_view;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the play-button reference held statically by MyApplication so it does not outlive
        // this fragment's views.
        if (MyApplication.audioPlayButton != null) {
            MyApplication.audioPlayButton = null;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recommend_new, container, false);

        // APP_VEST values 7 and 12 each get their own wrapper background colour; any other value
        // keeps the layout's default.
        if (BaseApplication.APP_VEST == 7) {
            LinearLayout obj_rl_wrapper = (LinearLayout) v.findViewById(R.id.rl_wrapper);

            obj_rl_wrapper.setBackgroundColor(getResources().getColor(R.color.color_709080));
        } else if (BaseApplication.APP_VEST == 12) {
            LinearLayout obj_rl_wrapper = (LinearLayout) v.findViewById(R.id.rl_wrapper);

            obj_rl_wrapper.setBackgroundColor(getResources().getColor(R.color.color_fa0628));
        }



        layout_play_history = v.findViewById(R.id.layout_play_history);
        tv_name_audio = v.findViewById(R.id.tv_name_audio);
        panrent_view = v.findViewById(R.id.panrent_view);
        iv_play = v.findViewById(R.id.iv_play);
        iv_go_download = v.findViewById(R.id.iv_go_download);
        iv_play.setOnClickListener(this);
        iv_go_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                umengDownClick();
                // The device-ID request is started before navigating, and Commons.MSA_UUID changes
                // only when the helper calls back with an ID.
                new MiitHelper(new MiitHelper.UUIDUpdater() {
                    @Override
                    public void OnUUIDAvalid(String s) {

                        Commons.MSA_UUID = s;
                    }
                }).getDeviceIds(getActivity());

                ARouter.getInstance().build("/home/path/DownloadActivity")
                        .withInt("page", 0)
                        .navigation(getActivity(), new LoginNavigationCallbackImpl());
            }
        });

        iv_go_download.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the download icon installs MyErrorHandler for the current activity
                // and announces it with a toast; returning true consumes the press, so the normal
                // click does not also fire.
                MyErrorHandler.getInstance().init(getActivity());
                Toast.makeText(getActivity(), "debug mode on", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        mRlSearch = (RelativeLayout) v.findViewById(R.id.rl_search);
        mRlSearch.setOnClickListener(this);

        pListView = (XListView) v.findViewById(R.id.list_view);

        pListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:
                        XLog.i("ycc", "gaosksdbbbgga==ss==" + pListView.getY() + "#" + pListView.getTop() + "#" + pListView.getScrollY());
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // Records the first visible row's own scroll offset when dragging starts
                        // and broadcasts a ScrollEvent; the offset is restored in the IRefresh
                        // callback below.
                        y = pListView.getChildAt(0).getScrollY();
                        XLog.i("ycc", "gaosksdfaasdfga==" + y);
                        ScrollEvent scrollEvent = new ScrollEvent();
                        EventBus.getDefault().post(scrollEvent);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Pull-to-refresh is on and routes to onRefresh; pull-to-load is off.
        pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(false);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setDividerHeight(0);
        pListView.setXListViewListener(this);
        mainAdapter = new MainAdapter(getActivity());
        // When the item layout reports a successful refresh, the pull header is closed and the
        // list returns to the offset saved in y.
        mainAdapter.setiRefresh(new NewMainItemLayout.IRefresh() {
            @Override
            public void onSuccess() {
                XLog.i("ycc", "gaosksdfaasdfga==" + y);
                pListView.stopRefresh();
                pListView.scrollTo(0, y);
            }
        });
        XLog.i("ycc", "gaossdfaksskkga==111==" + y);

        pListView.setAdapter(mainAdapter);
        initHistoryView();

        // Starts the first load, which goes through only while load is still false.
        refresh();
        return v;
    }

    /**
     * Needs both a non-null adapter and a false load flag. Before onCreateView the adapter is null
     * and the call does nothing, and after one refresh further calls are ignored until onRefresh
     * or an SYrefresh message resets load.
     */
    public void refresh() {
        if (mainAdapter != null && !load) {
            mainAdapter.refresh();
            load = true;
        }
    }

    /**
     * For the SYrefresh message, the stored HomeResponseBean is overwritten with null before load
     * is reset, so the following refresh() actually runs.
     */
    public void onEvent(MessageEvent event) {
        if (event.getEventId() == EventIds.App.SYrefresh) {
            MainMMKV.get().saveObject("HomeResponseBean", null);
            load = false;
            refresh();
        }
    }

    @Override
    public void onRefresh() {
        load = false;
        refresh();
    }

    @Override
    public void onLoadMore() {
        XLog.i("ycc", "mainaaonloadmore");
    }

    @Override
    public void onNoMore() {
        XLog.i("ycc", "mainaaonnomore");

    }

    @Override
    public void notifyAdapter() {
        XLog.i("ycc", "gaoskskskkga==333");

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                umengSearchClick();
                Intent searchIntent = new Intent(getActivity(), SearchCountryActivity.class);
                searchIntent.putExtra("resultData", result);
                searchIntent.putExtra("from", "recommend");
                startActivity(searchIntent);
                break;
            case R.id.iv_play:
                umengPlayClick();
                MainActivity.onMiddleButtonClick(getActivity());
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog deferred by a JumpEvent of type 2 is shown once here, then both jump flags are
        // reset so a later resume does not show it again.
        if (jump_type_resume == 1) {
            new DialogInputActivecode(getActivity()).show();
        }
        jump_type_resume = 0;
        jump_type = 0;

        // The immersion bar is applied only when the fragment is neither hidden nor invisible to
        // the user; onHiddenChanged covers the case where it is shown again without a resume.
        if (!mhidden && getUserVisibleHint()) {
            openImmersionBar(panrent_view, true);
        }

        // The item layout may not exist yet, and any exception from re-initialising its VR button
        // is printed instead of escaping onResume.
        try {
            if (mainAdapter.getMainItemLayout() != null) {
                mainAdapter.getMainItemLayout().initVRBtn();
            }
        } catch (Exception e) {
            e.printStackTrace();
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
     * Loading and playing start the icon animation, pause and end restore the still icon, and any
     * other code leaves the icon as it is.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        int code = audioEvent.getCode();
        if (code == AudioEvent.PLAY_LOADING || code == AudioEvent.PLAY_PLAYING) {
            startAnimation();
        } else if (code == AudioEvent.PLAY_PAUSE || code == AudioEvent.PLAY_END) {
            endAnimation();
        }
    }

    public void startAnimation() {
        // The animation drawable is set first, so getDrawable returns it and the cast to
        // AnimationDrawable holds.
        iv_play.setImageResource(R.drawable.audio_play_anim_white);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_play.getDrawable();
        animationDrawable.start();
    }

    public void endAnimation() {
        // Stops the animation only when the current drawable is one, then swaps in the still icon
        // and requests a redraw.
        Drawable drawable = iv_play.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (null != drawable) {
                animationDrawable.stop();
            }
        }
        iv_play.setImageResource(R.mipmap.icon_play_white);
        iv_play.postInvalidate();
    }

    public void onEventMainThread(JumpEvent event) {
        // Type 1 opens purchases, type 2 defers the activation dialog to onResume, and type 3
        // requests device IDs and opens downloads at page 0. Resetting to 0 afterwards means a
        // later JumpEvent does nothing until the type is set again.
        if (jump_type == 1) {
            Intent intent = new Intent(getActivity(), PurchasedActivity.class);
            getActivity().startActivity(intent);
        } else if (jump_type == 2) {
            jump_type_resume = 1;
        } else if (jump_type == 3) {

            new MiitHelper(new MiitHelper.UUIDUpdater() {
                @Override
                public void OnUUIDAvalid(String s) {

                    Commons.MSA_UUID = s;
                }
            }).getDeviceIds(getActivity());
            DownloadActivity.open(getActivity(), 0);
        }
        jump_type = 0;
    }

    public void onEventMainThread(SimulateLocationEvent simulateLocationEvent) {
        // Forwards the simulated city to the nearby-scenic manager; any exception, including one
        // from a missing item layout, is printed and ignored.
        try {
            CitySimpleBean citySimpleBean = simulateLocationEvent.getCitySimpleBean();
            mainAdapter.getMainItemLayout().getNearbyScenicManager().onLocaionChange(citySimpleBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //..........................友盟统计................................
    private void umengSearchClick() {
        // Analytics errors are printed and swallowed so the click handling that follows still
        // runs; the two methods below use the same pattern.
        try {
            MobclickAgent.onEvent(activity, "home_SearchClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void umengDownClick() {
        try {
            MobclickAgent.onEvent(activity, "home_DownClick");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void umengPlayClick() {
        try {
            MobclickAgent.onEvent(activity, "home_PlayClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHistoryView() {
        ExplainAudioBean mCurrentPlayBean = SharedPreference.getLastPlayedVoice();
        CoursePlayHistoryBean recentPlayCourse = (CoursePlayHistoryBean) SharedPreference.getObject(getActivity(), "recent_play_course");

        // The banner is hidden when neither a voice nor a course was played, and otherwise shown
        // for 3000 ms, at most once per day according to the stored hint flag.
        if (mCurrentPlayBean == null && recentPlayCourse == null) {
            layout_play_history.setVisibility(View.GONE);
        } else if (SharedPreference.isTodayHistoryHintShowed(getActivity()) == false) {
            SharedPreference.setTodayHistoryHintShowed(getActivity(), true);
            layout_play_history.setVisibility(View.VISIBLE);
            layout_play_history.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_play_history.setVisibility(View.GONE);
                }
            }, 3000);
        }

        // The label names whichever history is newer by timestamp, and on equal timestamps the
        // voice wins; for example, a course at 200 and a voice at 150 shows the course name.
        if (recentPlayCourse != null) {
            if (mCurrentPlayBean == null) {
                tv_name_audio.setText(recentPlayCourse.getName());


            } else if (recentPlayCourse.getTimeStamp() > mCurrentPlayBean.getTimeStamp()) {
                tv_name_audio.setText(recentPlayCourse.getName());
            } else {
                tv_name_audio.setText(mCurrentPlayBean.getName());

            }
        } else if (mCurrentPlayBean != null) {
            tv_name_audio.setText(mCurrentPlayBean.getName());
        }

    }
}
