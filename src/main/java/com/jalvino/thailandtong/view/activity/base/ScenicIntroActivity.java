/*
 * Shows one scenic spot's home page: header video or picture, intro text with an expandable fold,
 * an intro audio clip, guider list, hot courses, nearby spots, news, comments with photos, an ad
 * banner and a favourite toggle. onCreate wires ScenicInfoManager callbacks and then loadData,
 * which waits for the pay check before showing the cached MuseumResponse and asking the network
 * for a fresh one. Each response, cached or fresh, goes through refreshUI, which fans out to the
 * per-section refresh methods. A scroll listener and tab clicks keep the section underline in step
 * with the scroll position. Event-bus handlers react to login, order payment, locked-spot taps and
 * audio changes, and replay a pending action once data is shown.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.DPoint;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.component.videoplayer.JZExoPlayer;
import com.jalvino.thailandtong.config.event.LockSpotClickEvent;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.AdConfigBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CommentImgsBean;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.model.bean.response.CommentResponse;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.model.bean.response.MuseumResponse;
import com.jalvino.thailandtong.model.bean.response.NewsBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.course.AppBarStateChangeListener;
import com.jalvino.thailandtong.presenter.scenic.ImagesManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicInfoManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.museum.BowenActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.PlayNavigateActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.OwnerCommentActivity;
import com.jalvino.thailandtong.view.adapter.CommentSharePicAdapter;
import com.jalvino.thailandtong.view.adapter.CoursePriceListAdapter;
import com.jalvino.thailandtong.view.adapter.GuiderAdapter;
import com.jalvino.thailandtong.view.adapter.NewsGridAdapter;
import com.jalvino.thailandtong.view.adapter.ScenicGridAdapter;
import com.jalvino.thailandtong.view.adapter.ShowCommentAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.jalvino.thailandtong.view.widget.customdialog.GuiderHintDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.collect.CollectManager;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.showBigPhoto.VideoBean;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.bratetra.fmmodule.view.jzvd.JZDataSource;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Most fields are views bound once in initView; the bean fields are set by the refresh methods and
 * read later by click handlers, so handlers check scenicBean for null before data has arrived.
 */
public class ScenicIntroActivity extends BaseActivity implements View.OnClickListener {
    MyJzvdStd jzvdStd;
    ScenicInfoManager manager;
    ScenicDetailBean scenicBean;
    private Activity activity;
    private LinearLayout layout_audio;
    private ImageView iv_audio;
    RecyclerView rv_comment_pic;
    CommentImgsBean commentImgsBean;
    CommentListBean commentListBean;
    RecyclerView rv_comment;
    LinearLayout ll_none, hot_comment, layout_comment, ll_share_photo, ll_pic;
    TextView tvCommentCount, tvDianping, tvDianping2;
    private TextView tv_time;
    BroadCastPointBean broadCastPointBean;
    /**
     * Mirrors whether the audio icon is animating; onClick uses it to choose between play and
     * stop, and the AudioEvent handler clears it through stopAnimation.
     */
    private boolean isPlaying = false;
    LinearLayout layout_nearby_scenic;
    NoScrollGridView gv_scenics;
    private LinearLayout layout_news;
    private NoScrollGridView gv_news;
    private Broccoli mBroccoli;
    TextView tv_title;
    FrameLayout layout_intro;
    View view_gredient_white;
    TextView tv_check_all, tv_jjrw;
    private LinearLayout ll_guide, ll_intro_more;
    private TextView intro_text;
    private TextView tv_title_cn, tv_short_intro;
    TextView tv_ondit, tv_guider_title, tv_check_all_guide;
    private ImageView img_vr;
    ImageView img_jjrw;
    private ImageView iv_header_pic2;
    private ImageView mBackIv;
    /**
     * 指南
     */
    LinearLayout layout_guider, layout_guider_recruit, layout_guider_recruit2, layout_guider_recruit3;
    ShareInfoAll shareInfoAll;
    GuiderAdapter guiderAdapter;
    NoScrollListview lv_guider;
    private NestedScrollView play_scrollview;
    View view_transparent;
    ImageView iv_share;
    private TextView tv_pic_count, tv_video_count;
    LinearLayout news_more, layout_ad, layoutVideo;
    ImageView iv_fav, ivAd;
    MyDataManager myDataManager;

    LinearLayout layout_course;
    NoScrollListview lv_course;

    /**
     * Local favourite state, first taken from has_fav in refreshDetailUI and then flipped by
     * collect() before the server answers.
     */
    private boolean isCollected = false;
    AdConfigBean adConfigBean;
    private int collectType = CollectRequest.TYPE_SCENIC;
    private CollectManager collectManager;
    LinearLayout ll_menu, tab_layout_guide, tab_layout_intro, tab_layout_course, tab_layout_comment;
    TextView tv_tab_comment, tv_tab_course, tv_tab_guide, tv_tab_intro;
    View underline_course, underline_guide, underline_intro, underline_bao, underline_comment;
    PayManager payManager;
    /**
     * Cache key for this spot's MuseumResponse, built in onCreate as id plus a suffix, so an id
     * "42" is stored under "42_scenicHome".
     */
    String key = "";
    /**
     * Set once the first video has been configured, so a second refreshUI (cache, then network)
     * does not call setUpVideo again and restart playback.
     */
    boolean alreadySetVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // From Lollipop on, the content is laid out under a transparent status bar so the header
        // can reach the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);//默认使用缓存
        builder.showImageOnLoading(R.mipmap.rectangle_loading);   //设置图片在下载期间显示的图片
        builder.imageScaleType(ImageScaleType.NONE);
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.build();

        setContentView(R.layout.activity_scenic_intro);
        // The intent must carry a numeric "id" string: Integer.parseInt on it below throws on null
        // or non-digits. jump_type and scenic_id_activate default to 0 when absent.
        id = getIntent().getStringExtra("id");
        jump_type_transfer = getIntent().getIntExtra("jump_type", 0);
        scenic_id_activate = getIntent().getIntExtra("scenic_id_activate", 0);
        key = id + "_scenicHome";

        // Any running video is released and the ExoPlayer-backed media interface installed before
        // the player view is set up; a failure here is swallowed and the page still loads.
        try {
            Jzvd.releaseAllVideos();
            Jzvd.setMediaInterface(new JZExoPlayer());
        } catch (Exception e) {
        }

        // Views must be bound before the manager callbacks are registered, because those callbacks
        // write into the views.
        initView();

        manager = new ScenicInfoManager(this, Integer.parseInt(id));
        // Success callback for the scenic data request: removes the skeleton placeholders, caches
        // the response, redraws everything, logs a load event with the spot name and may show the
        // one-time hint screen.
        manager.setiMuseum(new MuseumManager.IMuseum() {
            @Override
            public void onSuccess(MuseumResponse baseResultBean) {
                if (baseResultBean != null) {//缓存
                    try {
                        mBroccoli.clearAllPlaceholders();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The cache is written before refreshUI adjusts the coordinates in place,
                        // so it keeps the stored values; a save that throws does not stop display.
                        saveData(baseResultBean);
                    } catch (Exception e) {
                    }
                    refreshUI(baseResultBean);
                    try {
                        umengDataRefresh(baseResultBean.getResult().getScenic_detail().getResult().getName());
                    } catch (Exception e) {
                    }
                    initMuseumHint();
                }
            }
        });
        manager.getScenicCommentandpic(id);

        // Comment and photo data arrive through this separate callback and only touch the comment
        // section.
        manager.setiComment(new ScenicInfoManager.IComment() {
            @Override
            public void onSuccess(CommentResponse commentResponse) {
                if (commentResponse != null) {
                    refreshComment(commentResponse);
                }
            }
        });

        // Add and cancel requests report failures only by toast; the icon and isCollected already
        // changed in collect() keep their new state.
        collectManager = new CollectManager(activity);
        collectManager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponseBean baseBean) {
            }

            @Override
            public void onError(String baseBean) {
                ToastUtil.showLongToast(activity, R.string.collect_failed);
            }

            @Override
            public void onCancel(String baseBean) {
            }
        });

        collectManager.setCancelListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponseBean baseBean) {
            }

            @Override
            public void onError(String baseBean) {
                ToastUtil.showLongToast(activity, R.string.cancel_collect_failed);
            }

            @Override
            public void onCancel(String baseBean) {
            }
        });


        // The praise callback is registered with an empty body, so a praise result changes nothing
        // on this page.
        manager.setiPraise(new ScenicInfoManager.IPraise() {
            @Override
            public void onSuccess(CommentResponse baseResultBean, View view, boolean has_praise, int position) {

            }
        });

        // Order matters: addTestData seeds the guider section, loadData starts the pay check that
        // leads to the cached and network loads, and initVRBtn picks the VR icon from the stored
        // clicked flag.
        addTestData();
        loadData();
        initVRBtn();
    }

    /**
     * The pay-check result itself is ignored; its arrival is what triggers the cached render and
     * the network request, so with no pay-check response the page stays on placeholders.
     */
    private void loadData() {
        myDataManager = new MyDataManager(activity);
        myDataManager.setHasPayListener(new MyDataManager.HasPayListener() {
            @Override
            public void onSuccess(Boolean hasPay) {
                loadLocalData();
                manager.getScenicInfo(id);
            }
        });
        myDataManager.checkHasPayScenic(id + "");
    }

    /**
     * Opens the hint screen once per install, recorded in SharedPreference, and only when
     * guider_beans is non-empty; guider_beans keeps its earlier list when a response has no
     * guiders.
     */
    private void initMuseumHint() {
        try {
            if (!SharedPreference.isMuseumHomeHintShowed(activity) && guider_beans.size() > 0) {
                Intent intent = new Intent(activity, FmHintActivity.class);
                intent.putExtra("from", 10);
                startActivity(intent);
                SharedPreference.saveMuseumHomeHint(activity, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point for every MuseumResponse, cached or fresh. Returns early when the detail bean is
     * null; otherwise it stores the bean and share info, reveals the base sections and calls the
     * section refreshers. dealLoginEvent runs after the views are filled so the pending action
     * finds the data it needs.
     */
    private void refreshUI(MuseumResponse baseResultBean) {
        this.scenicBean = baseResultBean.getResult().getScenic_detail().getResult();

        if (scenicBean == null) return;

        if (scenicBean != null)
            shareInfoAll = scenicBean.getShare_info();
        // The VR button appears for any non-null panorama url, including an empty string.
        if (scenicBean.getQj_url() != null) img_vr.setVisibility(View.VISIBLE);
        else img_vr.setVisibility(View.GONE);
        tab_layout_intro.setVisibility(View.VISIBLE);
        tab_layout_comment.setVisibility(View.VISIBLE);
        ll_guide.setVisibility(View.VISIBLE);
        ll_pic.setVisibility(View.VISIBLE);
        recordHistory();
        refreshDetailUI(baseResultBean);
        refreshNewsUI(baseResultBean);
        refreshNearbyMuseumUI(baseResultBean);
        refreshIntroUI(baseResultBean);
        refreshGuiderUI(baseResultBean);
        refreshCourse(baseResultBean);
        refreshCommentCount(baseResultBean);
        dealLoginEvent();
        refreshAd(baseResultBean);
    }

    /**
     * Any missing link in the ad chain, or a load failure that throws, lands in the catch and
     * hides the ad area; adConfigBean is kept for the ad click handler.
     */
    private void refreshAd(MuseumResponse baseResultBean) {
        try {
            adConfigBean = baseResultBean.getResult().getComment_adv_data().getResult().getAdv_config();
            String imgName = adConfigBean.getImg_url();
            GlideWrapper.loadImageYJ(activity, imgName, ivAd, 10);
            layout_ad.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            layout_ad.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a response holding one guider with id "-2" and pushes it through refreshGuiderUI, so
     * the guider section is shown before real data arrives while the guide tab stays hidden for
     * that id. This assumes MuseumResponse creates its nested result objects; if a getter returns
     * null, the exception is printed and nothing changes.
     */
    private void addTestData() {
        try {
            MuseumResponse museumResponse = new MuseumResponse();
            List<GuiderBean> guiderBeans = new ArrayList<>();
            GuiderBean guiderBean = new GuiderBean();
            guiderBean.setId("-2");
            guiderBeans.add(guiderBean);
            museumResponse.getResult().getGuider_list().getResult().addAll(guiderBeans);
            refreshGuiderUI(museumResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes every activity held in BaseApplication.activityList and then ends the process with
     * exit code 0.
     */
    public void exit() {
        for (Activity ac : BaseApplication.activityList) {
            ac.finish();
        }
        System.exit(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.APP_VEST == 18 && !BaseApplication.activity_status.equals("1")) {
                if (AppUtil.canExit(this)) return super.dispatchKeyEvent(event);
                exit();
                return true;
            } else
                return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /***********************用户行为处理***************************/
    int jump_type = 0;
    /**
     * Action to replay after data is shown, taken from the "jump_type" extra; see dealLoginEvent
     * for the values it handles.
     */
    int jump_type_transfer = 0;
    int scenic_id_activate = 0;

    /**
     * Replays one action requested by the caller: 1 toggles the favourite, 2 and 3 click the
     * comment views, 10 opens the activation-code dialog for scenic_id_activate, 11 opens the pay
     * dialog for tmpClickBean when the cached pay data says it is unpaid. Any handled or unknown
     * value is reset to 0, so the action runs on the first refreshUI only.
     */
    private void dealLoginEvent() {
        try {
            if (jump_type_transfer == 0) return;
            if (jump_type_transfer == 1) {
                onFavBtnClick();
            } else if (jump_type_transfer == 2) {
                hot_comment.callOnClick();
            } else if (jump_type_transfer == 3) {
                tvDianping.callOnClick();
            } else if (jump_type_transfer == 10) {
                DialogInputActivecode jihuo = new DialogInputActivecode(activity);
                jihuo.setScenicId(scenic_id_activate);
                jihuo.show();
            } else if (jump_type_transfer == 11 && tmpClickBean != null) {
                if (!myDataManager.hasPayScenic_cacheData(tmpClickBean.getId() + "", false)) {
                    payManager.setGoods(tmpClickBean.getGoods());
                    payManager.showPayDialog(tmpClickBean);
                }
            }
            jump_type_transfer = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************用户行为处理结束***************************/

    /*******************************最近点击的列表begin********************************/
    public void recordHistory() {
        ActivateScenicBean activateScenicBean = new ActivateScenicBean();
        activateScenicBean.setCity_id(scenicBean.getCity_id());
        activateScenicBean.setAddress(scenicBean.getAddress());
        activateScenicBean.setAreas(scenicBean.getAreas());
        activateScenicBean.setAudios(scenicBean.getAudios());
        activateScenicBean.setCate(scenicBean.getCate());
        activateScenicBean.setCountryId(scenicBean.getCity_id());
        activateScenicBean.setIs_museum_online(scenicBean.getIs_museum_online());
        activateScenicBean.setName(scenicBean.getName());
        activateScenicBean.setEn_name(scenicBean.getEn_name());
        activateScenicBean.setPrice(scenicBean.getPrice());
        activateScenicBean.setIs_museum(scenicBean.getIs_museum());
        activateScenicBean.setMap_type(scenicBean.getMap_type());
        activateScenicBean.setIs_ai_available(scenicBean.getIs_ai_available());
        activateScenicBean.setSpots_count(scenicBean.getSpots_count());
        activateScenicBean.setIs_auto_nav(scenicBean.getIs_auto_nav());
        activateScenicBean.setId(scenicBean.getId());
        activateScenicBean.setIntro_pic_id(scenicBean.getIntro_pic_id());

        List<ActivateScenicBean> historyList = (List<ActivateScenicBean>) SharedPreference.getObject(activity, "recent_click_scenic");
        if (historyList == null)
            historyList = new ArrayList<>();
        // An existing entry with the same id is removed first, so a revisit moves the spot to the
        // front instead of duplicating it.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getId() == (activateScenicBean.getId())) {
                historyList.remove(i);
                break;
            }
        }
        // Caps the list: with 20 stored and no match, the last is dropped to 19 and the new entry
        // makes 20 again; after a match was removed the size is already 19.
        if (historyList.size() == 20)
            historyList.remove(historyList.get(historyList.size() - 1));
        historyList.add(0, activateScenicBean);
        try {
            SharedPreference.saveObject(activity, historyList, "recent_click_scenic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*******************************最近点击的列表end********************************/

    private void refreshIntroUI(MuseumResponse baseResultBean) {
        try {
            List<ScenicBean> nearbyScenicList = baseResultBean.getResult().getScenic_nearby().getResult().getItems();
            List<NewsBean> newsList = baseResultBean.getResult().getBowen().getResult().getItems();
            int size = baseResultBean.getResult().getGuider_list().getResult().size() + nearbyScenicList.size() + newsList.size();
            if (size == 0) {
                intro_always_show_all = true;
                ll_intro_more.setVisibility(View.GONE);
                showAllIntro();
            }
        } catch (Exception e) {
        }
    }

    List<GuiderBean> guider_beans = new ArrayList<>();
    /**
     * Guiders shown before the "check remaining" link appears.
     */
    int max_show_result_item = 5;

    /**
     * An empty or null guider list shows the recruiting card instead. Otherwise the first five are
     * shown, e.g. 8 guiders show 5 and the link reads "查看剩余3个讲解"; the guide tab is revealed unless
     * the first id is "-2", the placeholder id from addTestData.
     */
    private void refreshGuiderUI(MuseumResponse baseResultBean) {
        try {
            List<GuiderBean> guiderBeans = baseResultBean.getResult().getGuider_list().getResult();
            if (guiderBeans == null || guiderBeans.size() <= 0) {
                layout_guider.setVisibility(View.GONE);
                layout_guider_recruit3.setVisibility(View.VISIBLE);
                img_jjrw.setVisibility(View.GONE);
                tv_jjrw.setText("本景区尚无讲解，您是否有兴趣帮三毛完成这个任务？");
            } else {
                // guider_beans keeps the full list, which the "check all" click later hands to the
                // adapter.
                guider_beans = guiderBeans;
                layout_guider.setVisibility(View.VISIBLE);
                if (!guiderBeans.get(0).getId().equals("-2")) {
                    tab_layout_guide.setVisibility(View.VISIBLE);
                }
                layout_guider_recruit2.setVisibility(View.GONE);
                layout_guider_recruit3.setVisibility(View.GONE);
                if (guiderBeans.size() > max_show_result_item) {
                    guiderAdapter.setBeans(guiderBeans.subList(0, max_show_result_item));
                    tv_check_all_guide.setVisibility(View.VISIBLE);
                    int num = guiderBeans.size() - max_show_result_item;
                    tv_check_all_guide.setText("查看剩余" + num + "个讲解");
                } else {
                    guiderAdapter.setBeans(guiderBeans);
                    tv_check_all_guide.setVisibility(View.GONE);
                }
                lv_guider.setAdapter(guiderAdapter);

                //多风格讲解所有标题
                if (guider_beans.size() > 1) {
                    String str = "多风格讲解(共" + guider_beans.size() + "个)";
                    SpannableString spannableString = new SpannableString(str);
                    int textSize = DisplayUtil.sp2px(this, 12);
                    VerticalCenterSpan verticalCenterSpan = new VerticalCenterSpan(textSize);
                    spannableString.setSpan(verticalCenterSpan, str.indexOf("解") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_guider_title.setText(spannableString);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The adapter is set even for a null or empty list; the news section is only made visible
     * here, never hidden, so its hidden state comes from the layout.
     */
    private void refreshNewsUI(MuseumResponse baseResultBean) {
        try {
            List<NewsBean> newsBeans = baseResultBean.getResult().getBowen().getResult().getItems();
            NewsGridAdapter newsGridAdapter = new NewsGridAdapter(this, newsBeans);
            gv_news.setAdapter(newsGridAdapter);
            if (newsBeans != null && newsBeans.size() > 0)
                layout_news.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws its range in a fixed pixel size and grey colour, vertically centred within the line
     * instead of sitting on the shared baseline. getSize leaves fm untouched, so the line height
     * still comes from the surrounding text.
     */
    public class VerticalCenterSpan extends ReplacementSpan {
        private float fontSizePx;

        public VerticalCenterSpan(float fontSizePx) {
            this.fontSizePx = fontSizePx;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            CharSequence subSequence = text.subSequence(start, end);
            return (int) getCustomTextPaint(paint).measureText(subSequence.toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            CharSequence subSequence = text.subSequence(start, end);
            final Paint customTextPaint = getCustomTextPaint(paint);
            final Paint.FontMetricsInt fontMetricsInt = customTextPaint.getFontMetricsInt();
            // ty is the offset between the text's own centre ((y+ascent)+(y+descent))/2 and the
            // line centre (top+bottom)/2, and the baseline moves up by it. Example: y=40,
            // ascent=-12, descent=3, top=10, bottom=50 gives a text centre of 35, line centre 30,
            // ty=5, so drawing happens at baseline 35.
            final int ty = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - (bottom + top) / 2;
            int ty2 = y - ty;
            canvas.drawText(subSequence.toString(), x, ty2, customTextPaint);
        }

        /**
         * A fresh TextPaint copy each call keeps the text view's own paint unchanged.
         */
        private TextPaint getCustomTextPaint(Paint srcPaint) {
            TextPaint textPaint = new TextPaint(srcPaint);
            textPaint.setTextSize(fontSizePx);
            textPaint.setColor(Color.parseColor("#999999"));
            return textPaint;
        }
    }

    /**
     * Fills the header and intro texts, the audio row, coordinates, favourite icon, media counts
     * and the header media from scenicBean. Any exception aborts the rest of the method, leaving
     * later views as they were.
     */
    private void refreshDetailUI(MuseumResponse baseResultBean) {
        try {
            intro_text.setText(scenicBean.getIntro());
            tv_title_cn.setText(scenicBean.getName());
            tv_title.setText(scenicBean.getName());
            tv_short_intro.setText(scenicBean.getShort_intro());
            tv_ondit.setText("TA们眼中的" + scenicBean.getName());
            broadCastPointBean = scenicBean.getIntro_broadcast_point();
            String auddidUrl = "";
            // The audio url comes from the first audio of the intro broadcast point; a missing
            // point or empty list leaves it empty and the audio row is hidden.
            try {
                auddidUrl = broadCastPointBean.getAudios().get(0).getAudio_url();
            } catch (Exception e) {
            }
            if (auddidUrl == null || auddidUrl.equals("")) {
                layout_audio.setVisibility(View.GONE);
            } else {
                layout_audio.setVisibility(View.VISIBLE);
                tv_time.setText(broadCastPointBean.getAudio_time());
            }
            // Must run before navigate, which passes scenicBean with the adjusted lat and lng to
            // the web page.
            decryptCoordinate();

            if (scenicBean.getHas_fav() == 1) isCollected = true;
            else isCollected = false;

            setCollectView();

            try {
                tv_pic_count.setText(scenicBean.getPics_num());
                tv_video_count.setText(scenicBean.getVods_num());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A spot with videos plays the first one in the header player; otherwise the player is
            // hidden and the intro picture (a GIF is allowed) is shown.
            if (scenicBean.getVods() != null && scenicBean.getVods().size() > 0) {
                if (!alreadySetVideo) {
                    jzvdStd.setVisibility(View.VISIBLE);
                    iv_header_pic2.setVisibility(View.GONE);
                    VideoBean videoBean = scenicBean.getVods().get(0);
                    setUpVideo(videoBean.getVod_url(), videoBean.getPic_url());
                }
                alreadySetVideo = true;
            } else {
                jzvdStd.setVisibility(View.GONE);
                iv_header_pic2.setVisibility(View.VISIBLE);
                GlideWrapper.loadImageGIF(activity, scenicBean.getIntro_pic_id(), iv_header_pic2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //缓存数据
    private void saveData(MuseumResponse baseResultBean) {
        // Stores the whole response under key so the next visit can render it at once through
        // loadLocalData.
        SharedPreference.saveObject(activity, baseResultBean, key);
    }

    /**
     * Renders the cached response if one exists, otherwise shows the skeleton placeholders that
     * the network callback clears; read failures are swallowed.
     */
    private void loadLocalData() {
        try {
            MuseumResponse baseResultBean = (MuseumResponse) SharedPreference.getObject(activity, key);
            if (baseResultBean != null) {
                refreshUI(baseResultBean);
            } else mBroccoli.show();
        } catch (Exception e) {
        }
    }


    private void setCollectView() {
        if (isCollected)
            iv_fav.setImageResource(R.mipmap.icon_fav_yellow);
        else
            iv_fav.setImageResource(R.mipmap.icon_fav_white);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fav:
                onFavBtnClick();
                break;
            case R.id.iv_exit:
                finish();
                break;
            case R.id.layout_audio:
                // Clicks do nothing until a broadcast point is loaded; otherwise the animation
                // flag decides between starting and stopping both icon and audio.
                if (broadCastPointBean != null) {
                    if (!isPlaying) {
                        startAnimation();
                        playAudio();
                    } else {
                        stopAnimation();
                        pauseAudio();
                    }
                }
                break;
            case R.id.ll_guide:
                umengGuideClick();
                PlayNavigateActivity.open(activity, Integer.parseInt(id), 0, false);
                break;
            case R.id.tv_dianping:
            case R.id.tv_dianping2:
                if (!checkLogin()) return;
                if (scenicBean != null)
                    OwnerCommentActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(), scenicBean.getIntro_pic_id(), "scenicintro", "");
                break;
            case R.id.hot_comment:
                if (!checkLogin()) return;
                if (scenicBean != null)
                    MoreCommentActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(), scenicBean.getIntro_pic_id(), "scenicintro",
                            (Serializable) scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(),
                            (Serializable) scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods());
                break;
            case R.id.tv_specific_address:
                navigate();
                break;
            case R.id.news_more:
                BowenActivity.open(activity, id, 0, "资讯");
                break;
            case R.id.img_vr:
                umengVRClick();
                // Storing the clicked flag before initVRBtn swaps the red-dot icon for the plain
                // one right away.
                SharedPreference.setVRClicked_ScenicIntro(activity, true);
                initVRBtn();
                if (scenicBean != null)
                    WebActivity.open(activity, scenicBean.getName() + getResources().getString(R.string.str_yrall_all), scenicBean.getQj_url(), 0);
                break;
            case R.id.intro_text:
            case R.id.ll_intro_more:
                // Toggles between full and folded intro unless refreshIntroUI fixed it to full.
                if (!intro_always_show_all) {
                    if (!showAllInfo) {
                        showAllInfo = true;
                        showAllIntro();
                    } else {
                        showAllInfo = false;
                        showLimitIntro();
                    }
                }
                break;
            case R.id.iv_share:
                if (shareInfoAll != null) {
                    ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                    shareDialog.setShareInfoAll(shareInfoAll);
                    shareDialog.show();
                }
                break;
            case R.id.layoutVideo:
                // Only the photo row click passes the extra false argument to PictureGridActivity;
                // both require a non-null picture list.
                if (scenicBean != null && scenicBean.getPics() != null)
                    PictureGridActivity.open(activity, scenicBean.getId() + "",
                            (Serializable) scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(),
                            (Serializable) scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SCENIC, false);
                break;
            case R.id.ll_pic:
                if (scenicBean != null && scenicBean.getPics() != null)
                    PictureGridActivity.open(activity, scenicBean.getId() + "",
                            (Serializable) scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(),
                            (Serializable) scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SCENIC);
                break;
            case R.id.tab_layout_course:
                // Each tab scrolls the content to its section's current top; simulateTouchEvent
                // first stops any running fling so it does not carry the view past that position.
                // setUnderLineVisible is called directly, although the scroll listener also
                // recomputes it.
                simulateTouchEvent();
                int courseTop = layout_course.getTop();
                play_scrollview.scrollTo(0, courseTop);
                setUnderLineVisible(2);
                break;
            case R.id.tab_layout_guide:
                simulateTouchEvent();
                int guideTop = layout_guider.getTop();
                play_scrollview.scrollTo(0, guideTop);
                setUnderLineVisible(1);
                break;
            case R.id.tab_layout_comment:
                simulateTouchEvent();
                int commentTop = layout_comment.getTop();
                XLog.e("top", commentTop + "");
                play_scrollview.scrollTo(0, commentTop);
                setUnderLineVisible(3);
                break;
            case R.id.tab_layout_intro:
                simulateTouchEvent();
                play_scrollview.scrollTo(0, 0);
                setUnderLineVisible(0);
                break;
            case R.id.layout_guider_recruit:
                if (scenicBean != null && scenicBean.getRecruit_actor() != null && !scenicBean.getRecruit_actor().equals(""))
                    WebActivity.open(activity, "", scenicBean.getRecruit_actor(), 0);
                break;
            case R.id.layout_guider_recruit2:
            case R.id.layout_guider_recruit3:
                if (scenicBean != null && scenicBean.getRecruit_actor() != null && !scenicBean.getRecruit_actor().equals(""))
                    WebActivity.open(activity, "", scenicBean.getRecruit_actor(), 0);
                break;
            case R.id.tv_guider_title:
                if (scenicBean != null && scenicBean.getRecruit_actor() != null && !scenicBean.getRecruit_actor().equals("")) {
                    Dialog dialog = new GuiderHintDialog(activity, scenicBean.getRecruit_actor());
                    if (!dialog.isShowing() && !activity.isFinishing()) dialog.show();
                }
                break;
            case R.id.tv_check_all_guide:
                // Replaces the five-item subset with the full guider list and hides the link;
                // there is no way back to the short list.
                if (guider_beans != null) {
                    guiderAdapter.setBeans(guider_beans);
                    tv_check_all_guide.setVisibility(View.GONE);
                    guiderAdapter.notifyDataSetChanged();
                }
        }
    }

    //先向滚动视图发送一次按下事件，再进行程序滚动
    private void simulateTouchEvent() {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, 0, 0, 0);
        play_scrollview.onTouchEvent(downEvent);
    }

    /**
     * Opens the web page in type 1 with the whole detail bean as an extra, after refreshDetailUI
     * has adjusted its coordinates.
     */
    private void navigate() {
        if (scenicBean != null) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("OPENTYPE", 1);
            intent.putExtra("scenicDetailBean", scenicBean);
            startActivity(intent);
        }
    }

    /**********************************展开全部**********************************/
    boolean showAllInfo = false;

    /**
     * Switches the link to "收起" with an up arrow and unfolds the intro frame.
     */
    private void showAllIntro() {
        tv_check_all.setText("收起");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_up_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable, null);
        showAllIntroView();
    }

    /**
     * The intro frame is set to screen width with WRAP_CONTENT height, which lets the frame grow to
     * the full text; the fade overlay is hidden.
     */
    private void showAllIntroView() {
        int widthPixels = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_intro.setLayoutParams(layoutParams);
        view_gredient_white.setVisibility(View.GONE);
    }

    /**
     * Switches the link back to "查看全部" with a down arrow and folds the intro frame.
     */
    private void showLimitIntro() {
        tv_check_all.setText("查看全部");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable, null);

        showLimitView();
    }

    /**
     * Folds the intro to a fixed 80dp height at screen width and shows the white fade over the
     * cut-off text.
     */
    private void showLimitView() {
        int widthPixels = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels, com.bratetra.basecomponet.common.utils.view.DisplayUtil.dip2px(activity, 80));
        layout_intro.setLayoutParams(layoutParams);
        view_gredient_white.setVisibility(View.VISIBLE);
    }

    /**
     * Binds every view and registers listeners; it also creates the PayManager, whose activate
     * callback stores 10 and the spot id in jump_type and scenic_id_activate.
     */
    private void initView() {
        payManager = new PayManager(activity);
        payManager.setClickListner(new PayManager.ClickListener() {
            @Override
            public void onActivateClick(int scenic_id) {
                jump_type = 10;
                scenic_id_activate = scenic_id;
            }
        });

        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        ll_pic.setOnClickListener(this);
        layoutVideo = (LinearLayout) findViewById(R.id.layoutVideo);
        layoutVideo.setOnClickListener(this);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        TextView phsTv = (TextView) findViewById(R.id.tvIntro);
        img_jjrw = (ImageView) findViewById(R.id.img_jjrw);
        tv_jjrw = (TextView) findViewById(R.id.tv_jjrw);
        layout_guider_recruit2 = (LinearLayout) findViewById(R.id.layout_guider_recruit2);
        layout_guider_recruit2.setOnClickListener(this);
        layout_guider_recruit3 = (LinearLayout) findViewById(R.id.layout_guider_recruit3);
        layout_guider_recruit3.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        layout_guider_recruit = (LinearLayout) findViewById(R.id.layout_guider_recruit);
        layout_guider_recruit.setOnClickListener(this);
        tv_guider_title = (TextView) findViewById(R.id.tv_guider_title);
        tv_guider_title.setOnClickListener(this);
        tv_check_all_guide = (TextView) findViewById(R.id.tv_check_all_guide);
        tv_check_all_guide.setOnClickListener(this);
        layout_guider = (LinearLayout) findViewById(R.id.layout_guider);
        lv_guider = (NoScrollListview) findViewById(R.id.lv_guider);
        view_gredient_white = findViewById(R.id.view_gredient_white);
        layout_nearby_scenic = (LinearLayout) findViewById(R.id.layout_nearby_scenic);
        gv_scenics = (NoScrollGridView) findViewById(R.id.gv_scenics);
        tv_ondit = (TextView) findViewById(R.id.tv_ondit);
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        FrameLayout mTopRl = (FrameLayout) findViewById(R.id.layout_top);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
        ll_guide.setOnClickListener(this);
        layout_news = (LinearLayout) findViewById(R.id.layout_news);
        iv_audio = (ImageView) findViewById(R.id.iv_audio);
        tv_time = (TextView) findViewById(R.id.tv_time);

        layout_audio = (LinearLayout) findViewById(R.id.layout_audio);
        layout_audio.setOnClickListener(this);
        iv_header_pic2 = (ImageView) findViewById(R.id.iv_header_pic2);
        img_vr = (ImageView) findViewById(R.id.img_vr);
        intro_text = (TextView) findViewById(R.id.intro_text);
        ll_intro_more = (LinearLayout) findViewById(R.id.ll_intro_more);
        img_vr.setOnClickListener(this);
        intro_text.setOnClickListener(this);
        ll_intro_more.setOnClickListener(this);
        // Under APP_VEST 18 the back icon is shown only when activity_status is "1", the same case
        // in which dispatchKeyEvent lets back behave normally.
        if (BaseApplication.APP_VEST == 18) {
            if (BaseApplication.activity_status.equals("1")) mBackIv.setVisibility(View.VISIBLE);
            else mBackIv.setVisibility(View.GONE);
        }
        view_transparent = findViewById(R.id.view_transparent);
        tv_title_cn = (TextView) findViewById(R.id.tv_title_cn);
        tv_short_intro = (TextView) findViewById(R.id.tv_short_intro);
        gv_news = (NoScrollGridView) findViewById(R.id.gv_news);
        ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
        tv_check_all = (TextView) findViewById(R.id.tv_check_all);
        layout_intro = (FrameLayout) findViewById(R.id.layout_intro);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        tv_pic_count = (TextView) findViewById(R.id.tv_pic_count);
        tv_video_count = (TextView) findViewById(R.id.tv_video_count);
        news_more = (LinearLayout) findViewById(R.id.news_more);
        news_more.setOnClickListener(this);
        iv_fav = (ImageView) findViewById(R.id.iv_fav);
        iv_fav.setOnClickListener(this);
        layout_course = (LinearLayout) findViewById(R.id.layout_course);
        lv_course = (NoScrollListview) findViewById(R.id.lv_course);
        ll_none = (LinearLayout) findViewById(R.id.ll_none);
        rv_comment = (RecyclerView) findViewById(R.id.rv_comment);
        hot_comment = (LinearLayout) findViewById(R.id.hot_comment);
        LinearLayout imgs = (LinearLayout) findViewById(R.id.ll_sharemypic);
        rv_comment_pic = (RecyclerView) findViewById(R.id.rv_comment_pic);
        ll_share_photo = (LinearLayout) findViewById(R.id.ll_share_photo);
        tvDianping = (TextView) findViewById(R.id.tv_dianping);
        tvDianping2 = (TextView) findViewById(R.id.tv_dianping2);
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        tvDianping.setOnClickListener(this);
        tvDianping2.setOnClickListener(this);
        hot_comment.setOnClickListener(this);
        RelativeLayout rlHeader = (RelativeLayout) findViewById(R.id.rl_header);
        play_scrollview = (NestedScrollView) findViewById(R.id.play_scrollview);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        final int bg_height = DisplayUtil.dip2px(this, 192);
        final int scrollRange = DisplayUtil.dip2px(this, 127);
        final int bg_bottom_height = bg_height - scrollRange;
        int minHeight = DisplayUtil.dip2px(this, 72);
        final int hide_alpha_height = DisplayUtil.dip2px(this, 65);
        // The small title text appears only when the app bar is fully collapsed and hides again
        // when fully expanded; intermediate states only log.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tv_title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    XLog.e("state", "MIDDLE");
                }
            }
        });

        // Picks the tab to underline from scrollY compared with the section tops: above the guider
        // section it is the intro; before the course section (only if visible) the guide; before
        // the comment section the course when visible, else the guide; inside the comment section
        // the comments. Past the comment bottom nothing changes.
        play_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {
                    setUnderLineVisible(0);
                    Log.e("setUnderLineVisible", "0");
                } else if (scrollY < layout_guider.getTop()) {
                    setUnderLineVisible(0);
                    Log.e("setUnderLineVisible", "0");
                } else if (scrollY < layout_course.getTop() && layout_course.getVisibility() == View.VISIBLE) {
                    setUnderLineVisible(1);
                } else if (scrollY < layout_comment.getTop()) {
                    if (layout_course.getVisibility() == View.VISIBLE) setUnderLineVisible(2);
                    else setUnderLineVisible(1);
                } else if (scrollY < layout_comment.getBottom()) {
                    setUnderLineVisible(3);
                }
            }
        });


        jzvdStd = (MyJzvdStd) findViewById(R.id.videoplayer);
        jzvdStd.SAVE_PROGRESS = false;
        jzvdStd.setFromScenicInfo(true);
        // When a clip finishes, the first video is set up again and restarts; missing data throws
        // and is ignored.
        jzvdStd.setListener(new MyJzvdStd.Listener() {
            @Override
            public void onAutoCompletion() {
                try {
                    VideoBean videoBean = scenicBean.getVods().get(0);
                    setUpVideo(videoBean.getVod_url(), videoBean.getPic_url());
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int what, int extra) {

            }
        });
        guiderAdapter = new GuiderAdapter(this);
        lv_guider.setAdapter(guiderAdapter);
        tab_layout_intro = (LinearLayout) findViewById(R.id.tab_layout_intro);
        tab_layout_guide = (LinearLayout) findViewById(R.id.tab_layout_guide);
        tab_layout_course = (LinearLayout) findViewById(R.id.tab_layout_course);
        tab_layout_comment = (LinearLayout) findViewById(R.id.tab_layout_comment);
        underline_intro = findViewById(R.id.underline_intro);
        underline_guide = findViewById(R.id.underline_guide);
        underline_bao = findViewById(R.id.underline_bao);
        underline_course = findViewById(R.id.underline_course);
        underline_comment = findViewById(R.id.underline_comment);
        tv_tab_intro = (TextView) findViewById(R.id.tv_tab_intro);
        tv_tab_guide = (TextView) findViewById(R.id.tv_tab_guide);
        tv_tab_course = (TextView) findViewById(R.id.tv_tab_course);
        tv_tab_comment = (TextView) findViewById(R.id.tv_tab_comment);
        tab_layout_intro.setOnClickListener(this);
        tab_layout_guide.setOnClickListener(this);
        tab_layout_course.setOnClickListener(this);
        tab_layout_comment.setOnClickListener(this);
        LinearLayout hideLayout = (LinearLayout) findViewById(R.id.layout_hot_show);

        // Skeleton placeholders cover the intro frame and the tab menu until the network response
        // clears them.
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(PlaceholderHelper.getParameter(layout_intro), PlaceholderHelper.getParameter(ll_menu));

        layout_ad = (LinearLayout) findViewById(R.id.layout_ad);
        ivAd = (ImageView) findViewById(R.id.ivAd);
        // The ad target is whatever follows "url=" in jump_str, so "a=b&url=xyz" opens "xyz";
        // without "url=", indexOf gives -1 and the substring starts at index 3.
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adConfigBean != null) {
                        String jump_str = adConfigBean.getJump_str();
                        if (jump_str != null && !jump_str.equals("")) {
                            int pos = jump_str.indexOf("url=");
                            String url = jump_str.substring(pos + 4);
                            WebActivity.open(activity, "", url, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    String id = "";
    boolean intro_always_show_all = false;

    /**
     * Wraps the url in a one-entry looping data source, loads the thumbnail and sets landscape for
     * full screen and portrait for normal mode. Playback starts muted only when the network is
     * connected; otherwise only the thumbnail shows.
     */
    private void setUpVideo(String url, String thumb) {
        if (jzvdStd != null) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("默认", url);
            JZDataSource jzDataSource = new JZDataSource(map, "标题");
            jzDataSource.looping = true;
            jzvdStd.setUp(jzDataSource, 0);
            GlideWrapper.loadImageGIF(activity, thumb, jzvdStd.thumbImageView);
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (NetUtils.isConnected()) {
                jzvdStd.startVideoNoSound();//开始播放
                jzvdStd.onEvent(0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed along with the activity lifecycle.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }


    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it is shared by every instance: the locked spot tapped while logged out, used
     * later by jump type 11 in dealLoginEvent.
     */
    public static ScenicDetailBean tmpClickBean;

    /**
     * Sets the flag and starts the frame animation on the audio icon; stopAnimation is its
     * counterpart and restores the still icon.
     */
    public void startAnimation() {
        isPlaying = true;
        iv_audio.setImageResource(R.drawable.audio_anim_drawable);
        // 获取了AnimationDrawable
        AnimationDrawable voiceAnimation = (AnimationDrawable) iv_audio.getDrawable();
        // 并开始播放
        voiceAnimation.start();
    }

    public void stopAnimation() {
        isPlaying = false;
        Drawable d = iv_audio.getDrawable();
        if (d != null && d instanceof AnimationDrawable) {
            AnimationDrawable voiceAnimation = (AnimationDrawable) d;
            if (d != null)
                voiceAnimation.stop();
        }
        iv_audio.setImageResource(R.mipmap.audio_gif3);
        iv_audio.postInvalidate();
    }

    /**
     * Speed is set to 1 for this spot before playing, and a failure there does not stop playback;
     * both calls need broadCastPointBean, which the click handler checks for null.
     */
    public void playAudio() {
        if (scenicBean != null) {
            try {
                AudioPlayManager.setSpeed(activity,1,broadCastPointBean.getScenic_id()+"");
            }catch (Exception e){
                e.printStackTrace();
            }
            AudioPlayManager.play(activity, "play", 0, broadCastPointBean.getScenic_id(), 0, scenicBean.getName(), broadCastPointBean);
        }
    }

    /**
     * Stopping is the same play call with the "stop" command and the same point.
     */
    public void pauseAudio() {
        if (scenicBean != null) {
            AudioPlayManager.play(activity, "stop", 0, broadCastPointBean.getScenic_id(), 0, scenicBean.getName(), broadCastPointBean);
        }
    }

    /**
     * Subtracts diff = city_id × (id + 1) from both coordinates; for city_id 3 and id 10, diff is
     * 33, so a stored latitude of 46.5 becomes 13.5. For map_type 1 the results go through
     * AMapUtil.getDPoint before being written back. It changes scenicBean in place, so each bean
     * must pass through here only once.
     */
    private void decryptCoordinate() {
        int countryId = scenicBean.getCity_id();
        int diff = countryId + countryId * scenicBean.getId();
        if (scenicBean.getMap_type() == 1) {//高德地图
            DPoint dPoint = AMapUtil.getDPoint(activity, scenicBean.getLat() - diff, scenicBean.getLng() - diff);
            scenicBean.setLat(dPoint.getLatitude());
            scenicBean.setLng(dPoint.getLongitude());
        } else {
            scenicBean.setLng(scenicBean.getLng() - diff);
            scenicBean.setLat(scenicBean.getLat() - diff);
        }
    }


    /******************************收藏begin****************************/
    public void collect() {
        XLog.i("gaowl0", "Gwoxlxlxs==" + isCollected);
        if (isCollected) {
            ToastUtil.showLongToast(activity, R.string.cancel_collect_success);
            iv_fav.setImageResource(R.mipmap.icon_fav_white);
            isCollected = false;
            collectManager.cancelCollect(Integer.parseInt(id), collectType);

        } else {
            ToastUtil.showLongToast(activity, R.string.collect_success);
            iv_fav.setImageResource(R.mipmap.icon_fav_yellow);
            isCollected = true;
            collectManager.addCollect(Integer.parseInt(id), collectType);
        }
    }

    /**
     * Requires login and loaded data; used by the heart icon and by jump type 1.
     */
    private void onFavBtnClick() {
        if (!checkLogin()) return;
        if (scenicBean != null) {
            collect();
        }
    }

    /**
     * After a login event, comments are refetched and the pay check runs again, which reloads the
     * cached and network data and so replays any pending jump action.
     */
    public void onEventMainThread(AccountInfoBean accountInfo) {
        if (accountInfo != null) {
            manager.getScenicCommentandpic(id);
            myDataManager.checkHasPayScenic(id + "");
        }
    }

    /**
     * Starts this screen with only the "id" extra, so jump_type stays 0 and no action is replayed.
     */
    public static void open(Activity activity, String id) {
        Intent intent = new Intent(activity, ScenicIntroActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
    /******************************收藏end****************************/

    /*********************************---nearby museum---*******************************************/
    private void refreshNearbyMuseumUI(MuseumResponse baseResultBean) {
        try {
            List<ScenicBean> scenicBeans = baseResultBean.getResult().getScenic_nearby().getResult().getItems();
            try {
                TransformScenicbean transformScenicbean = new TransformScenicbean();
                List<ActivateScenicBean> activateScenicBeans = transformScenicbean.ScenicToActivateList(scenicBeans);
                ScenicGridAdapter scenicGridAdapter = new ScenicGridAdapter(activity, activateScenicBeans);
                gv_scenics.setAdapter(scenicGridAdapter);
                if (activateScenicBeans != null && activateScenicBeans.size() > 0)
                    layout_nearby_scenic.setVisibility(View.VISIBLE);
                else layout_nearby_scenic.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on a locked spot opens the pay dialog when logged in; when logged out, checkLogin
     * already opened the login screen and the bean is kept in tmpClickBean.
     */
    public void onEventMainThread(LockSpotClickEvent bean) {
        if (bean.getScenicDetailBean() == null) return;
        if (!checkLogin()) {
            tmpClickBean = bean.getScenicDetailBean();
            return;
        }
        ScenicDetailBean scenicDetailBean = bean.getScenicDetailBean();
        if (scenicDetailBean != null) {
            payManager.setGoods(scenicDetailBean.getGoods());
            payManager.showPayDialog(scenicDetailBean);
        }
    }

    /**
     * A successful payment closes this page.
     */
    public void onEventMainThread(OrderEvent orderEvent) {
        if (orderEvent.getPay())
            finish();
    }

    /*********************************---nearby museum---*******************************************/

    private void refreshCourse(MuseumResponse baseResultBean) {
        try {
            List<HotCourseBean> hotCourseBeans = baseResultBean.getResult().getHot_course().getResult().getItems();
            try {
                if (hotCourseBeans != null && hotCourseBeans.size() > 0) {
                    layout_course.setVisibility(View.VISIBLE);
                    tab_layout_course.setVisibility(View.VISIBLE);
                    CoursePriceListAdapter pricelistAdap = new CoursePriceListAdapter(activity, hotCourseBeans, 2);
                    lv_course.setAdapter(pricelistAdap);
                } else layout_course.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Count "0" clears the label and "12" shows "(12)"; a null or empty count leaves the label
     * unchanged.
     */
    private void refreshCommentCount(MuseumResponse baseResultBean) {
        try {
            String commentCount = baseResultBean.getResult().getComment_list().getResult().getAll_comment_count();
            if (!TextUtils.isEmpty(commentCount)) {
                if (commentCount.equals("0"))
                    tvCommentCount.setText("");
                else
                    tvCommentCount.setText("(" + commentCount + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the photo strip and the comment list separately, each only when its part of the
     * response is present.
     */
    private void refreshComment(CommentResponse commentResponse) {
        if (commentResponse == null || commentResponse.getResult() == null) return;
        if (commentResponse.getResult().getComment_imgs() != null) {
            commentImgsBean = commentResponse.getResult().getComment_imgs();
            if (commentImgsBean.getResult().getItems().size() > 0)
                rv_comment_pic.setVisibility(View.VISIBLE);
            else
                rv_comment_pic.setVisibility(View.GONE);
            refreshCommentImgs(commentImgsBean);
        }

        if (commentResponse.getResult().getComment_list() != null) {
            commentListBean = commentResponse.getResult().getComment_list();
            refreshCommentList(commentListBean);

        }
    }

    /**
     * With five or more photos the last one is removed, then a sentinel item with img_url "1" is
     * appended as the share-photo cell; five photos become four plus the sentinel in a five-column
     * grid. Tapping the sentinel needs login and opens the comment editor; tapping any other cell
     * opens the picture grid.
     */
    public void refreshCommentImgs(CommentImgsBean commentImgs) {
        try {
            final List<CommentImgsBean.Result.ItemsBean> imgList = commentImgs.getResult().getItems();
            if (imgList.size() >= 5) {
                imgList.remove(imgList.size() - 1);
            }
            CommentImgsBean.Result.ItemsBean imgsBean = new CommentImgsBean.Result.ItemsBean();
            imgsBean.setImg_url("1");
            imgList.add(imgList.size(), imgsBean);
            if (imgList.size() > 0) {
                ll_share_photo.setVisibility(View.GONE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
                CommentSharePicAdapter adapter = new CommentSharePicAdapter(activity, gridLayoutManager, imgList);
                rv_comment_pic.setLayoutManager(gridLayoutManager);
                rv_comment_pic.addItemDecoration(new SpaceItemDecoration3(DisplayUtil.dip2px(activity, 1)));
                rv_comment_pic.setAdapter(adapter);

                adapter.setOnItemClick(new CommentSharePicAdapter.OnItemClick() {
                    @Override
                    public void goWhere(int position) {
                        if (imgList.get(position).getImg_url().equals("1")) {  //分享图片
                            if (!SmuserManager.isLogin()) {
                                ToastUtil.showLongToast(activity, R.string.please_login_first);
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                            } else {
                                if (scenicBean != null)
                                    OwnerCommentActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(), scenicBean.getIntro_pic_id(), "", "");
                            }
                        } else { //显示图片
                            PictureGridActivity.open(activity, scenicBean.getId() + "",
                                    (Serializable) scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(),
                                    (Serializable) scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SCENIC);
                        }
                    }
                });

            } else {
                ll_share_photo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * An empty list shows the empty-state view and hides the comment entries; a non-empty list
     * gets a new adapter whose praise button requires login before calling the manager. Any
     * exception leaves the section as it was.
     */
    public void refreshCommentList(CommentListBean commentList1) {
        try {
            final List<CommentListBean.Result.ItemsBean> list = commentList1.getResult().getItems();

            if (list.size() == 0) {
                ll_none.setVisibility(View.VISIBLE);
                hot_comment.setVisibility(View.GONE);
                tvDianping.setVisibility(View.GONE);
                rv_comment.setVisibility(View.GONE);
            } else {
                ll_none.setVisibility(View.GONE);
                tvDianping.setVisibility(View.VISIBLE);
                rv_comment.setVisibility(View.VISIBLE);
                final ShowCommentAdapter adapter = new ShowCommentAdapter(activity, "");
                rv_comment.setLayoutManager(new LinearLayoutManager(activity));
                rv_comment.setAdapter(adapter);
                adapter.setData(list);
                adapter.notifyDataSetChanged();

                adapter.setOnItemClick(new ShowCommentAdapter.OnItemClick() {
                    @Override
                    public void praise(final int position, String comment_id, View view, boolean has_praise) {
                        if (!SmuserManager.isLogin()) {
                            ToastUtil.showLongToast(activity, R.string.please_login_first);
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        } else {
                            manager.dopraise(comment_id, view, has_praise, position);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts space pixels on the left and right of every cell, so neighbours end up 2 × space apart,
     * e.g. 2px for 1px, with space at the outer edges.
     */
    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration3(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
        }
    }

    /**
     * 0 marks intro, 1 guide, 2 course and 3 comment; the chosen tab gets the primary colour and
     * underline, the others grey. Only position 2 also hides underline_bao, and other values
     * change nothing.
     */
    private void setUnderLineVisible(int pos) {
        if (pos == 0) {
            underline_intro.setVisibility(View.VISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.INVISIBLE);
            tv_tab_intro.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (pos == 1) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.VISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.INVISIBLE);
            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (pos == 2) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_bao.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.VISIBLE);
            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (pos == 3) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.VISIBLE);
            underline_course.setVisibility(View.INVISIBLE);
            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        }
    }

    /**
     * Stops the icon animation when audio is playing here and the event's audio url differs from
     * this point's audio id.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        final String voice_audio_url_parent = "" + audioEvent.getExplainAudioBean().getParentId();
        String spotid = "" + audioEvent.getExplainAudioBean().getBuildingId();
        ExplainAudioBean audio = audioEvent.getExplainAudioBean();
        if (broadCastPointBean != null && audio != null && !broadCastPointBean.getAudio_id().equals(audio.getAudioUrl()) && isPlaying)
            stopAnimation();
    }

    /**
     * Returns true when logged in; otherwise it shows a toast, opens the login screen and returns
     * false.
     */
    private boolean checkLogin() {
        if (!SmuserManager.isLogin()) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Analytics event with the spot name; failures are only printed.
     */
    private void umengDataRefresh(String scenicName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", scenicName);
            MobclickAgent.onEvent(activity, "scenicHome_loaded", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //vr
    public void initVRBtn() {
        // The red-dot VR icon stays until the button has been clicked once, as recorded in
        // SharedPreference.
        if (SharedPreference.isVRClicked_ScenicIntro(activity))
            img_vr.setImageResource(R.mipmap.icon_vr_round_item);
        else
            img_vr.setImageResource(R.mipmap.icon_vr_360_reddot);

    }

    private void umengVRClick() {
        try {
            MobclickAgent.onEvent(activity, "scenicHome_vrClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void umengGuideClick() {
        try {
            MobclickAgent.onEvent(activity, "scenicHome_guideHintClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
