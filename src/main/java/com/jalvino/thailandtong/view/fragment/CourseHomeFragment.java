/*
 * Builds the course home screen: an XListView backed by CourseHomeAdapter, with pull-to-refresh
 * but no load-more, plus buttons for downloads, the player and country search. onCreate reads a
 * ViableCountryBean.Result from ACache under the viable-country URL key and later hands it to the
 * search screen. EventBus delivers two events here. CourseHomeDataOkEvent hides the loading layout
 * and ends the refresh. AudioEvent switches the play button between an animated icon and a static
 * one. The immersion bar is reapplied whenever the fragment becomes visible.
 */
package com.jalvino.thailandtong.view.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.config.event.CourseHomeDataOkEvent;
import com.jalvino.thailandtong.model.bean.response.ViableCountryBean;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.adapter.CourseHomeAdapter;
import com.jalvino.thailandtong.view.widget.layout.CourseHomeItem;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class CourseHomeFragment extends BaseFragment implements XListView.IXListViewListener {
    private XListView pListView;
    private CourseHomeAdapter courseHomeAdapter;
    private RelativeLayout mRlSearch;
    private ACache aCache;
    private ViableCountryBean.Result result;
    private String hotCountryUrl;
    /**
     * Mirrors the last onHiddenChanged value, because showing or hiding a fragment does not pass
     * through onResume.
     */
    boolean mhidden = false;
    LinearLayout layout_loading;
    private ImageView iv_play;
    ImageView iv_go_download;
    RelativeLayout panrent_view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        hotCountryUrl = APIURL.URL_VIABLE_CONNTRY_V2();

        if (aCache == null) {
            aCache = ACache.get();
        }
        // The cached value is used as is, whatever the cache holds under that key, and it is not
        // refreshed here.
        result = (ViableCountryBean.Result) aCache.getAsObject(hotCountryUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_home, container, false);
        // APP_VEST values 7 and 12 each recolor the rl_wrapper background; any other value keeps
        // the layout's own background.
        switch (BaseApplication.APP_VEST) {
            case 7:
                LinearLayout rl_wrapper = (LinearLayout) v.findViewById(R.id.rl_wrapper);
                rl_wrapper.setBackgroundColor(getResources().getColor(R.color.color_709080));
                break;
            case 12:
                LinearLayout rl_wrapper2 = (LinearLayout) v.findViewById(R.id.rl_wrapper);
                rl_wrapper2.setBackgroundColor(getResources().getColor(R.color.color_fa0628));
                break;

        }
        panrent_view = (RelativeLayout) v.findViewById(R.id.panrent_view);
        layout_loading = (LinearLayout) v.findViewById(R.id.layout_loading);
        pListView = (XListView) v.findViewById(R.id.xlistview);
        pListView.setPullRefreshEnable(true);
        // With pull-load disabled, onLoadMore and onNoMore are left empty.
        pListView.setPullLoadEnable(false);
        pListView.setAutoLoadEnable(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        pListView.setDividerHeight(0);
        pListView.setXListViewListener(this);

        courseHomeAdapter = new CourseHomeAdapter(getActivity());
        courseHomeAdapter.setiRefresh(new CourseHomeItem.IRefresh() {
        });
        pListView.setAdapter(courseHomeAdapter);


        //下载
        iv_go_download = (ImageView) v.findViewById(R.id.iv_go_download);
        iv_go_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadActivity.open(getActivity(), 0);
            }
        });
        //播放器
        iv_play = (ImageView) v.findViewById(R.id.iv_play);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.onMiddleButtonClick(getActivity());
            }
        });
        mRlSearch = (RelativeLayout) v.findViewById(R.id.rl_search);
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至搜索国家页面
                Intent intent = new Intent(getActivity(), SearchCountryActivity.class);
                intent.putExtra("resultData", result);
                intent.putExtra("from", "recommend");
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onRefresh() {
        // Refreshing is delegated to the adapter. The pull spinner only stops when
        // CourseHomeDataOkEvent arrives.
        if (courseHomeAdapter != null) {
            courseHomeAdapter.refresh();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNoMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is applied only when the fragment is neither hidden nor marked invisible, so a
        // hidden tab does not restyle the status bar on resume.
        if (!mhidden && getUserVisibleHint()) {
            openImmersionBar(panrent_view,true);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mhidden = hidden;
        if (!mhidden) {
            openImmersionBar(panrent_view,true);
        }
    }
    @Override
    public void notifyAdapter() {
        courseHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void onEventMainThread(CourseHomeDataOkEvent event) {
        // The null check covers events that arrive before onCreateView has bound the views.
        if (layout_loading != null) {
            layout_loading.setVisibility(View.GONE);
            pListView.stopRefresh();
        }
    }

    /**
     * The cast holds only because the resource set just before it is an animation drawable;
     * pointing it at another resource would fail here.
     */
    public void startAnimation() {
        //开启播放动画。
        iv_play.setImageResource(R.drawable.audio_play_anim_white);
        AnimationDrawable background = (AnimationDrawable)
                iv_play.getDrawable();
        background.start();
    }

    //结束播放动画
    public void endAnimation() {
        // The animation is stopped only if the current drawable is actually animating. The static
        // icon is then set unconditionally, so this is harmless when nothing was playing.
        Drawable ivListPlayDrawable = iv_play.getDrawable();
        if (ivListPlayDrawable != null && ivListPlayDrawable instanceof AnimationDrawable) {
            AnimationDrawable barsAnim = (AnimationDrawable) ivListPlayDrawable;
            if (ivListPlayDrawable != null) {
                barsAnim.stop();
            }
        }
        iv_play.setImageResource(R.mipmap.icon_play_white);
        iv_play.postInvalidate();
    }

    public void onEventMainThread(AudioEvent event) {
        int code = event.getCode();
        // Loading and playing both animate the button, and pause and end both restore the static
        // icon. Any other code leaves the button as it is.
        switch (code) {
            case AudioEvent.PLAY_LOADING:
            case AudioEvent.PLAY_PLAYING:
                startAnimation();
                break;
            case AudioEvent.PLAY_PAUSE:
            case AudioEvent.PLAY_END:
                endAnimation();
                break;
        }
    }

}
