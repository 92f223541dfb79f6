/*
 * Shows one museum's home screen: a header video or picture, intro text and audio, guider styles,
 * courses, treasures, exhibitions, VR exhibitions, articles, nearby places and comments, with a
 * tab row that follows the scroll position. onCreate wires the MuseumManager callbacks and builds
 * the views in initView. It then calls loadData, which asks MyDataManager for the pay status. That
 * callback draws any response cached in SharedPreference under "<id>_museumHome" and then requests
 * fresh detail and comments. Each detail result passes through refreshUI, which sets the shared
 * scenicBean that click handlers, payment and favourites read, and saves the response back to the
 * cache.
 */
package com.jalvino.thailandtong.view.activity.museum;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.component.videoplayer.JZExoPlayer;
import com.jalvino.thailandtong.config.event.AIBtnClickEvent;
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
import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.jalvino.thailandtong.model.bean.response.VRZhanlanBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.course.AppBarStateChangeListener;
import com.jalvino.thailandtong.presenter.scenic.ImagesManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.base.AiActivity;
import com.jalvino.thailandtong.view.activity.base.MoreCommentActivity;
import com.jalvino.thailandtong.view.activity.base.PictureGridActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.PlayNavigateActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.OwnerCommentActivity;
import com.jalvino.thailandtong.view.adapter.CommentSharePicAdapter;
import com.jalvino.thailandtong.view.adapter.CoursePriceListAdapter;
import com.jalvino.thailandtong.view.adapter.GuiderAdapter;
import com.jalvino.thailandtong.view.adapter.MyItemClickListener;
import com.jalvino.thailandtong.view.adapter.NewsGridAdapter;
import com.jalvino.thailandtong.view.adapter.ScenicGridAdapter;
import com.jalvino.thailandtong.view.adapter.ScrollAdapter2;
import com.jalvino.thailandtong.view.adapter.ScrollShowAdapter;
import com.jalvino.thailandtong.view.adapter.ScrollVRShowAdapter;
import com.jalvino.thailandtong.view.adapter.ShowCommentAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.jalvino.thailandtong.view.widget.customdialog.GuiderHintDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.collect.CollectManager;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.showBigPhoto.VideoBean;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.bratetra.fmmodule.view.jzvd.JZMediaManager;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MuseumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Alias of this activity used by the anonymous listeners and managers below, which need an
     * Activity or Context.
     */
    private Activity activity;
    /**
     * Copied from the detail in refreshUI. When it is 1, the voice entry opens the recruit_guider
     * page or shows a toast instead of opening MuseumDetailActivity.
     */
    int is_simple_scenic;
    /**
     * Set from the detail's share info. The share button does nothing while this is null, that is,
     * before the first cached or fetched detail is drawn.
     */
    ShareInfoAll shareInfoAll;
    /**
     * Set to 10 by the pay manager's activation click and to 11 when a locked treasure is tapped
     * while logged out. dealLoginEvent reads jump_type_transfer, not this field.
     */
    int jump_type;
    private TextView tv_title_cn;
    LinearLayout ll_share_photo;
    View view_transparent;

    TextView tvCommentCount;
    LinearLayout ll_pic;
    LinearLayout layoutVideo;
    LinearLayout layout_ad;
    ImageView ivAd;

    ImageView iv_vr;

    ImageView img_jjrw;
    TextView tv_jjrw;
    LinearLayout layout_guider_recruit;
    TextView tv_guider_title;

    /**
     * Placeholder controller over the intro block and the menu, created in initView. loadLocalData
     * shows it when no cache exists, and the detail callback clears it.
     */
    private Broccoli mBroccoli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On API 21 and later the content is laid out behind the status and navigation bars
        // (LAYOUT_FULLSCREEN, HIDE_NAVIGATION, LAYOUT_STABLE) and the status bar is drawn
        // transparent, so the header picture or video reaches the top edge. Translucent navigation
        // is cleared together with translucent status and then added back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        //配置imageLoader
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.build();

        setContentView(R.layout.activity_museum);


        // id must be a decimal integer string. It goes through Integer.parseInt for the manager,
        // the file checks, favourites and playback, and parseInt throws NumberFormatException when
        // the extra is missing or not numeric.
        id = getIntent().getStringExtra("id");

        // Both extras default to 0, which dealLoginEvent treats as no pending action. open() never
        // sets them.
        jump_type_transfer = getIntent().getIntExtra("jump_type", 0);
        scenic_id_activate = getIntent().getIntExtra("scenic_id_activate", 0);

        // Cache key for the whole MuseumResponse; for example, id "12" gives "12_museumHome".
        // saveData builds the same string, so the two must stay in step.
        key = id + "_museumHome";

        // MuseumManager fetches the detail, comments and praise results for this id and reports
        // them through the interfaces set below. Those listeners must be attached before loadData
        // sends the requests.
        manager = new MuseumManager(this, Integer.parseInt(id));
        manager.setiMuseum(new MuseumManager.IMuseum() {
            @Override
            public void onSuccess(MuseumResponse result) {
                // Placeholders are cleared before refreshUI so real content is not drawn under the
                // skeleton, and a failure there is only printed. Caching and the analytics event
                // sit in their own try, so an error in either still lets initMuseumHint run; it
                // needs the guider_beans list that refreshUI filled.
                if (result != null) {
                    try {
                        mBroccoli.clearAllPlaceholders();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refreshUI(result);
                    try {
                        saveData(result);
                        umengDataRefresh(result.getResult().getMuseum_detail().getResult().getName());
                    } catch (Exception e) {
                    }
                    initMuseumHint();
                }
            }
        });
        // Releases any video another screen left playing, then installs the ExoPlayer media
        // interface globally. This happens before refreshDetailUI sets up jzvdStd.
        try {
            Jzvd.releaseAllVideos();
            Jzvd.setMediaInterface(new JZExoPlayer());
        } catch (Exception e) {
        }

        // A null comment response shows the empty-comments block and hides the list. Any other
        // response goes through refreshCommentUI.
        manager.setiComment(new MuseumManager.IComment() {
            @Override
            public void onSuccess(CommentResponse commentResponse) {
                if (commentResponse != null) {
                    refreshCommentUI(commentResponse);
                } else {
                    ll_none.setVisibility(View.VISIBLE);
                    rv_comment.setVisibility(View.GONE);
                }
            }
        });
        // initView must run before addTestData and loadData, because it creates guiderAdapter,
        // payManager and mBroccoli, which those paths use.
        initView();

        // collect() already switched isCollected and the icon before sending a request. These
        // listeners only show a failure toast and leave that state as it is.
        collectManager = new CollectManager(activity);
        collectManager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s) {
                ToastUtil.showLongToast(activity, R.string.collect_failed);
            }

            @Override
            public void onCancel(String s) {

            }

            @Override
            public void onSuccess(BaseResponseBean response) {
            }
        });

        collectManager.setCancelListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s) {
                ToastUtil.showLongToast(activity, R.string.cancel_collect_failed);
            }

            @Override
            public void onCancel(String s) {

            }

            @Override
            public void onSuccess(BaseResponseBean response) {
            }
        });


        manager.setiPraise(new MuseumManager.IPraise() {
            @Override
            public void onSuccess(CommentResponse audioResponse, View holder, boolean haspraise, int comment_id) {
                ImageView praiseIcon = (ImageView) holder.findViewById(R.id.iv_dianzan);

            }
        });

        // Order matters here. A one-item guider list is drawn first. The pay check then starts the
        // cache and network loads. Finally the VR icon is chosen from the saved click flag.
        addTestData();
        loadData();
        initVRBtn();
    }

    /**
     * Fills the guider list with a single GuiderBean whose id is "-2". refreshGuiderUI treats that
     * id as a placeholder: it keeps the guide tab hidden but shows the guider block. This depends
     * on a new MuseumResponse having non-null nested results; otherwise the exception is printed
     * and nothing changes. If the server later returns no guiders, guider_beans still holds this
     * one item, so the size check in initMuseumHint passes.
     */
    private void addTestData() {
        try {
            MuseumResponse museumResponse = new MuseumResponse();
            List<GuiderBean> guider_bean = new ArrayList<>();
            GuiderBean guiderBean = new GuiderBean();
            guiderBean.setId("-2");
            guider_bean.add(guiderBean);
            museumResponse.getResult().getGuider_list().getResult().addAll(guider_bean);
            refreshGuiderUI(museumResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pay check gates all loading. Only when its listener fires is the cache drawn and are the
     * detail and comment requests sent, whatever Boolean it reports. An AccountInfoBean event
     * calls checkHasPayScenic again, which repeats all three steps.
     */
    private void loadData() {
        myDataManager = new MyDataManager(activity);
        myDataManager.setHasPayListener(new MyDataManager.HasPayListener() {
            @Override
            public void onSuccess(Boolean hasPay) {
                loadLocalData();
                getMuseumDetail();
                getMuseumCommentList();
            }
        });
        myDataManager.checkHasPayScenic("" + id);
    }

    /**
     * Draws the last saved response at once, so the page is filled before the network answers.
     * With no cache, the skeleton placeholders are shown instead. Any error, such as a cached
     * object of another type failing the cast, is swallowed and the page waits for the network.
     */
    private void loadLocalData() {
        try {
            MuseumResponse response = (MuseumResponse) SharedPreference.getObject(activity, key);
            if (response != null) {
                refreshUI(response);
            } else {
                mBroccoli.show();
            }
        } catch (Exception e) {
        }
    }

    private void saveData(MuseumResponse scenicDetailList) {
        String key = id + "_museumHome";
        SharedPreference.saveObject(activity, scenicDetailList, key);
    }

    /**
     * Runs once for the cached response and again for each fetched one. scenicBean must be
     * assigned first, because every refresh step, recordHistory and dealLoginEvent read it.
     * dealLoginEvent runs after the detail and guider steps, so a pending action sees the loaded
     * detail; it resets its own trigger, so the second pass does not repeat the action.
     */
    private void refreshUI(MuseumResponse response) {
        scenicBean = response.getResult().getMuseum_detail().getResult();
        if (scenicBean != null) {
            shareInfoAll = scenicBean.getShare_info();
            is_simple_scenic = scenicBean.getIs_simple_scenic();
        }

        // The intro and comment tabs, the guide entry and the picture entry become visible on the
        // first render, whether it comes from the cache or the network.
        tab_layout_intro.setVisibility(View.VISIBLE);
        tab_layout_comment.setVisibility(View.VISIBLE);
        ll_guide.setVisibility(View.VISIBLE);
        ll_pic.setVisibility(View.VISIBLE);

        recordHistory();
        refreshDetailUI(response);
        refreshPreciousUI(response);
        refreshHotShowUI(response);
        refreshVRShowUI(response);
        refreshNewsUI(response);
        refreshNearbyMuseumUI(response);
        refreshGuiderUI(response);
        refreshCourse(response);
        refreshCommentCount(response);
        dealLoginEvent();
        refreshAd(response);

    }

    AdConfigBean adConfigBean;

    /**
     * A missing level anywhere in the ad chain throws, and the catch hides the ad block. A present
     * config shows its image and keeps adConfigBean for the click handler in initView.
     */
    private void refreshAd(MuseumResponse response) {
        try {
            adConfigBean = response.getResult().getComment_adv_data().getResult().getAdv_config();
            String img_url = adConfigBean.getImg_url();
            GlideWrapper.loadImageYJ(activity, img_url, ivAd, 10);
            layout_ad.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            layout_ad.setVisibility(View.GONE);
        }
    }

    /**
     * For example, "0" clears the label and "12" shows "(12)". A null or empty count leaves the
     * previous text in place.
     */
    private void refreshCommentCount(MuseumResponse response) {
        try {
            String commentCount = response.getResult().getComment_list().getResult().getAll_comment_count();
            if (!TextUtils.isEmpty(commentCount)) {
                if (commentCount.equals("0")) {
                    tvCommentCount.setText("");
                } else {
                    tvCommentCount.setText("(" + commentCount + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the recently opened list under "recent_click_scenic", newest first. An entry with the
     * same id is removed and re-inserted at index 0, so opening B in [A, B, C] gives [B, A, C]. If
     * the list holds exactly 20 entries after that removal, the last one is dropped before
     * inserting, so a full list stays at 20. scenicBean must be non-null when this runs.
     */
    public void recordHistory() {
        ActivateScenicBean scenic = new ActivateScenicBean();
        scenic.setCity_id(scenicBean.getCity_id());
        scenic.setAddress(scenicBean.getAddress());
        scenic.setAreas(scenicBean.getAreas());
        scenic.setAudios(scenicBean.getAudios());
        scenic.setCate(scenicBean.getCate());
        scenic.setCountryId(scenicBean.getCity_id());
        scenic.setIs_museum_online(scenicBean.getIs_museum_online());
        scenic.setName(scenicBean.getName());
        scenic.setEn_name(scenicBean.getEn_name());
        scenic.setPrice(scenicBean.getPrice());
        scenic.setIs_museum(scenicBean.getIs_museum());
        scenic.setMap_type(scenicBean.getMap_type());
        scenic.setIs_ai_available(scenicBean.getIs_ai_available());
        scenic.setSpots_count(scenicBean.getSpots_count());
        scenic.setIs_auto_nav(scenicBean.getIs_auto_nav());
        scenic.setId(scenicBean.getId());
        scenic.setIntro_pic_id(scenicBean.getIntro_pic_id());
        // When nothing has been saved yet, this returns null and an empty list is started.
        List<ActivateScenicBean> list = (List<ActivateScenicBean>) SharedPreference.getObject(activity, "recent_click_scenic");
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean has = false;
        int had_id = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == scenic.getId()) {
                has = true;
                had_id = i;
                break;
            }
        }

        if (has) {
            list.remove(had_id);
        }
        if (list.size() == 20) {
            list.remove(list.get(list.size() - 1));
        }
        list.add(0, scenic);
        try {
            SharedPreference.saveObject(activity, list, "recent_click_scenic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RecyclerView rv_comment;
    LinearLayout ll_none;
    LinearLayout hot_comment;
    RecyclerView rv_comment_pic;

    ShowCommentAdapter showCommentAdapter;

    /**
     * Stores both parts of the comment response in fields. The picture row is shown only when the
     * server returned at least one image; the image and list refreshes then run separately.
     */
    private void refreshCommentUI(CommentResponse commentResponse) {
        if (commentResponse != null) {
            commentImgsBean = commentResponse.getResult().getComment_imgs();
            commentListBean = commentResponse.getResult().getComment_list();
            if (commentImgsBean.getResult().getItems().size() > 0) {
                rv_comment_pic.setVisibility(View.VISIBLE);
            } else {
                rv_comment_pic.setVisibility(View.GONE);
            }
            refreshCommentImgs(commentImgsBean);
            refreshCommentList(commentListBean);
        }
    }

    /**
     * Rewrites the server list in place. The last item is removed and a marker item whose img_url
     * is "1" is appended, so the grid keeps the same count and ends with the add-photo cell. An
     * empty list makes remove(-1) throw, which is swallowed, so the grid is left unset. Because
     * the marker is appended, the size check below is always true.
     */
    public void refreshCommentImgs(CommentImgsBean commentImgsBean) {
        try {
            final List<CommentImgsBean.Result.ItemsBean> imgList =
                    commentImgsBean.getResult().getItems();
            imgList.remove(imgList.size() - 1);
            CommentImgsBean.Result.ItemsBean item = new CommentImgsBean.Result.ItemsBean();
            item.setImg_url("1");
            imgList.add(imgList.size(), item);
            if (imgList.size() > 0) {
                ll_share_photo.setVisibility(View.GONE);
                // Five columns, with 1dp on the left and right of each cell, giving 2dp between
                // neighbours.
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
                CommentSharePicAdapter commentSharePicAdapter = new CommentSharePicAdapter(activity, layoutManager, imgList);
                rv_comment_pic.setLayoutManager(layoutManager);
                rv_comment_pic.addItemDecoration(new SpaceItemDecoration3(DisplayUtil.dip2px(activity, 1)));
                rv_comment_pic.setAdapter(commentSharePicAdapter);
                commentSharePicAdapter.setOnItemClick(new CommentSharePicAdapter.OnItemClick() {
                    @Override
                    public void goWhere(int position) {
                        // The marker cell requires login and opens the comment editor for this
                        // scenic. Any other cell opens the scenic's own picture and video grid,
                        // not the tapped comment image.
                        if (imgList.get(position).getImg_url().equals("1")) {
                            if (!SmuserManager.isLogin()) {
                                ToastUtil.showLongToast(activity, R.string.please_login_first);
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                            } else {
                                if (scenicBean != null) {
                                    OwnerCommentActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(), scenicBean.getIntro_pic_id(), "", "");
                                }

                            }
                        } else {
                            PictureGridActivity.open(activity, scenicBean.getId() + "", scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(), scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SCENIC);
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
     * An empty list shows the empty block and hides the hot-comment header, the write-comment link
     * and the list. Otherwise a new adapter is built and given the items. Any exception, for
     * example a null result, leaves the views as they were.
     */
    public void refreshCommentList(CommentListBean commentListBean) {
        try {
            commentlist =
                    commentListBean.getResult().getItems();
            if (commentlist.size() == 0) {

                ll_none.setVisibility(View.VISIBLE);
                hot_comment.setVisibility(View.GONE);
                tvDianping.setVisibility(View.GONE);
                rv_comment.setVisibility(View.GONE);
            } else {
                ll_none.setVisibility(View.GONE);
                tvDianping.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rv_comment.setLayoutManager(layoutManager);
                rv_comment.setVisibility(View.VISIBLE);
                showCommentAdapter = new ShowCommentAdapter(activity, "museum");
                rv_comment.setLayoutManager(new LinearLayoutManager(activity));
                rv_comment.setAdapter(showCommentAdapter);
                showCommentAdapter.setData(commentlist);
                showCommentAdapter.notifyDataSetChanged();
                showCommentAdapter.setOnItemClick(new ShowCommentAdapter.OnItemClick() {
                    // Praising requires a logged-in user; otherwise a toast and the login screen
                    // appear. The outcome comes back through the IPraise callback set in onCreate.
                    @Override
                    public void praise(int comment_id, String is_praised, View holder, boolean
                            has_praised) {

                        if (!SmuserManager.isLogin()) {
                            ToastUtil.showLongToast(activity, R.string.please_login_first);
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        } else {
                            manager.dopraise(is_praised, holder, has_praised, comment_id);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }


    LinearLayout layout_guider;

    GuiderAdapter guiderAdapter;
    TextView tv_check_all_guide;

    /**
     * Keeps the full guider list even when only the first few are shown, so the check-all click
     * can hand every item to the adapter.
     */
    List<GuiderBean> guider_beans = new ArrayList<>();
    NoScrollListview lv_guider;

    /**
     * Guiders beyond this count stay hidden until the check-all link is tapped.
     */
    int max_show_result_item = 5;

    private void refreshGuiderUI(MuseumResponse response) {
        try {
            final List<GuiderBean> guider_bean =
                    response.getResult().getGuider_list().getResult();
            // A non-empty list replaces guider_beans and shows the block. A first id of "-2" marks
            // the placeholder from addTestData, for which the guide tab stays hidden. With 8
            // guiders the adapter gets subList(0, 5), a view backed by the server list, and the
            // check-all link appears. With 3 guiders all are shown and the link hides.
            if (guider_bean != null && guider_bean.size() > 0) {
                guider_beans = guider_bean;
                //判断是否为空
                if (!guider_bean.get(0).getId().equals("-2")) {
                    tab_layout_guide.setVisibility(View.VISIBLE);
                }

                layout_guider.setVisibility(View.VISIBLE);
                if (guider_bean.size() > max_show_result_item) {
                    guiderAdapter.setBeans(guider_bean.subList(0, max_show_result_item));
                    tv_check_all_guide.setVisibility(View.VISIBLE);
                } else {
                    guiderAdapter.setBeans(guider_bean);
                    tv_check_all_guide.setVisibility(View.GONE);
                }

                lv_guider.setAdapter(guiderAdapter);
                // With more than one guider the title becomes the counted text; for example, 3
                // guiders give "多风格讲解(共3个)". The span runs from just after "解" to the end, so
                // "(共3个)" is drawn at 12sp in grey, centred on the line. With a single guider the
                // title keeps its layout text.
                if (guider_beans.size() > 1) {
                    String tmp = "多风格讲解(共" + guider_beans.size() + "个)";
                    SpannableString ss = new SpannableString(tmp);
                    int sp12 = DisplayUtil.sp2px(this, 12);
                    ss.setSpan(new VerticalCenterSpan(sp12), tmp.indexOf("解") + 1, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_guider_title.setText(ss);
                }
            } else {
                // A null or empty list hides the guider block and its tab, hides the recruitment
                // image and swaps in the recruitment prompt text.
                layout_guider.setVisibility(View.GONE);
                tab_layout_guide.setVisibility(View.GONE);
                img_jjrw.setVisibility(View.GONE);
                tv_jjrw.setText("本馆尚无开通导览讲解，您是否有兴趣帮三毛完成这个任务？");
            }
        } catch (Exception e) {
        }
    }


    ScrollAdapter2 scrollAdapter2;
    ScrollShowAdapter scrollShowAdapter;
    ScrollVRShowAdapter scrollVRShowAdapter;

    private TextView tv_short_intro;
    private TextView tv_ondit;
    LinearLayout tab_layout_intro;
    LinearLayout tab_layout_guide;
    LinearLayout tab_layout_bao;
    LinearLayout tab_layout_course;
    LinearLayout tab_layout_show;
    LinearLayout tab_layout_news;
    LinearLayout tab_layout_comment;

    View underline_intro;
    View underline_guide;
    View underline_bao;
    View underline_show;
    View underline_news;
    View underline_course;
    View underline_comment;

    TextView tv_tab_intro;
    TextView tv_tab_guide;
    TextView tv_tab_bao;
    TextView tv_tab_show;
    TextView tv_tab_news;
    TextView tv_tab_course;
    TextView tv_tab_comment;


    /**
     * Fills the header, intro, audio, counts, video, favourite state and VR button from
     * scenicBean. The intro broadcast point is required: if it is null, the call that marks it
     * online throws and everything after that line in this method is skipped.
     */
    private void refreshDetailUI(MuseumResponse response) {
        try {
            tv_title_cn.setText(scenicBean.getName());
            tv_short_intro.setText(scenicBean.getShort_intro());

            tv_ondit.setText("TA们眼中的" + scenicBean.getName());

            ImageLoader.getInstance().displayImage(scenicBean.getIntro_pic_id(), iv_header_pic2, DisplayImageOption.getSquareImageOptions());
            intro_text.setText(scenicBean.getIntro());
            tv_title.setText(scenicBean.getName());

            broadCastPointBean = scenicBean.getIntro_broadcast_point();
            broadCastPointBean.setIs_museum_online("1");

            // The audio row is shown only when the first audio of the intro point has a non-empty
            // URL. A missing list or item leaves audio_url empty, which hides the row.
            String audio_url = "";
            try {
                audio_url = broadCastPointBean.getAudios().get(0).getAudio_url();
            } catch (Exception e) {

            }

            if (audio_url == null || audio_url.equals("")) {
                layout_audio.setVisibility(View.GONE);
            } else {
                layout_audio.setVisibility(View.VISIBLE);
                tv_time.setText(broadCastPointBean.getAudio_time());
            }

            try {
                tv_pic_count.setText(scenicBean.getPics_num());
                tv_video_count.setText(scenicBean.getVods_num());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // alreadySetVideo makes the first video start only once, even though refreshUI runs
            // for both the cached and the fetched response. A later refresh without videos still
            // swaps the header back to the picture.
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
                ImageLoader.getInstance().displayImage(scenicBean.getIntro_pic_id(), iv_header_pic2, DisplayImageOption.getSquareImageOptions());
            }
            // Only has_fav == 1 counts as collected. setCollectView then updates the icon straight
            // away.
            if (scenicBean.getHas_fav() == 1) {
                isCollected = true;
            } else {
                isCollected = false;
            }
            setCollectView();
            if (scenicBean.getQj_url() != null && !scenicBean.getQj_url().equals("")) {
                iv_vr.setVisibility(View.VISIBLE);
            } else {
                iv_vr.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last list given to the treasure adapter. SpaceItemDecoration2 reads it to find the last
     * item, and the catch in refreshPreciousUI uses it to decide visibility when new data fails.
     */
    List<BroadCastPointBean> precious_list = new ArrayList<>();

    private void refreshPreciousUI(MuseumResponse response) {
        try {
            final List<BroadCastPointBean> precious_list = response.getResult().getBao().getResult().getItems();
            if (precious_list != null && precious_list.size() > 0) {
                layout_precious.setVisibility(View.VISIBLE);
                tab_layout_bao.setVisibility(View.VISIBLE);
            } else {
                layout_precious.setVisibility(View.GONE);
                tab_layout_bao.setVisibility(View.GONE);
            }
            this.precious_list = precious_list;
            // Counts as paid when has_pay is 1 or when FileUtil.checkFile reports true for this
            // id. The adapter receives this status when it is created; clicks recompute it.
            int payStatus = scenicBean.getHas_pay();
            if (FileUtil.checkFile(Integer.parseInt(id))) {
                payStatus = 1;
            }

            scrollAdapter2 = new ScrollAdapter2(this, precious_list, payStatus);
            scrollAdapter2.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    final BroadCastPointBean bib = precious_list.get(position);
                    bib.setIs_museum_online("1");

                    // When checkFile is true, the point is first handed to manager.spotToLocal. A
                    // failure there is swallowed and does not block playback.
                    try {
                        if (FileUtil.checkFile(Integer.parseInt(id))) {
                            manager.spotToLocal(bib);
                        }
                    } catch (Exception e) {
                    }

                    // Paid items, or items whose can_listen is 1, start playback through
                    // AudioPlayManager and open SpotPlayActivity. Otherwise a logged-out user is
                    // sent to login, with jump_type set to 11 and the detail parked in
                    // tmpClickBean. A logged-in user gets the pay dialog for this scenic's goods.
                    int payStatus = scenicBean.getHas_pay();

                    if (FileUtil.checkFile(Integer.parseInt(id))) {
                        payStatus = 1;
                    }
                    if (payStatus == 1) {
                        AudioPlayManager.play(activity, "play", 0, Integer.parseInt(id), 0, scenicBean.getName(), bib);
                        SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_MUSEUM_DETAIL, Integer.parseInt(id), 0);
                    } else {//未付款的
                        if (bib.getCan_listen() == 1) {
                            AudioPlayManager.play(activity, "play", 0, Integer.parseInt(id), 0, scenicBean.getName(), bib);
                            SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_MUSEUM_DETAIL, Integer.parseInt(id), 0);
                        } else {
                            if (!checkLogin()) {
                                jump_type = 11;
                                tmpClickBean = scenicBean;
                            } else {
                                payManager.setGoods(scenicBean.getGoods());
                                payManager.showPayDialog(scenicBean);
                            }
                        }
                    }
                }
            });
            rv_precious.setAdapter(scrollAdapter2);


        } catch (Exception e) {
            // On failure, the section's visibility falls back to the previously stored list.
            e.printStackTrace();
            if (this.precious_list != null && this.precious_list.size() > 0) {
                layout_precious.setVisibility(View.VISIBLE);
            } else {
                layout_precious.setVisibility(View.GONE);
            }
        }
    }

    List<ShowBean> hot_show_list = new ArrayList<>();

    /**
     * The adapter is set even for a null or empty list. In that case only the tab is hidden;
     * layout_hot_show keeps its previous visibility. hot_show_list is updated for
     * SpaceItemDecoration, and tapping an item opens ShowActivity with that exhibition's id.
     */
    private void refreshHotShowUI(MuseumResponse response) {
        try {
            final List<ShowBean> hot_show_bean = response.getResult().getZhanlan().getResult().getItems();
            hot_show_list = hot_show_bean;

            scrollShowAdapter = new ScrollShowAdapter(this, hot_show_bean);
            scrollShowAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        ShowActivity.open(activity, hot_show_bean.get(position).getId());
                    } catch (Exception e) {

                    }
                }
            });
            rv_hot_show.setAdapter(scrollShowAdapter);

            if (hot_show_bean != null && hot_show_bean.size() > 0) {
                layout_hot_show.setVisibility(View.VISIBLE);
                tab_layout_show.setVisibility(View.VISIBLE);
            } else {
                tab_layout_show.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    List<VRZhanlanBean> vr_show_list = new ArrayList<>();

    /**
     * Installs the VR exhibition row without changing any visibility. Tapping an item opens its
     * URL in WebActivity with an empty title.
     */
    private void refreshVRShowUI(MuseumResponse response) {
        try {
            final List<VRZhanlanBean> vr_show_bean = response.getResult().getVr_zhanlan().getResult().getItems();
            vr_show_list = vr_show_bean;

            scrollVRShowAdapter = new ScrollVRShowAdapter(this, vr_show_bean);
            scrollVRShowAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        WebActivity.open(activity, "", vr_show_bean.get(position).getUrl(), 0);
                    } catch (Exception e) {

                    }
                }
            });
            rv_vr_show.setAdapter(scrollVRShowAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Follows the exhibition pattern: the adapter is always set, the tab hides on an empty list,
     * and layout_news is shown only when items exist.
     */
    private void refreshNewsUI(MuseumResponse response) {
        try {
            final List<NewsBean> news_bean = response.getResult().getBowen().getResult().getItems();
            NewsGridAdapter newsGridAdapter = new NewsGridAdapter(this, news_bean);
            gv_news.setAdapter(newsGridAdapter);
            if (news_bean != null && news_bean.size() > 0) {
                layout_news.setVisibility(View.VISIBLE);
                tab_layout_news.setVisibility(View.VISIBLE);
            } else {
                tab_layout_news.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Nearby items are converted by TransformScenicbean into the ActivateScenicBean type that
     * ScenicGridAdapter takes. The block hides when the converted list is null or empty.
     */
    private void refreshNearbyMuseumUI(MuseumResponse response) {
        try {
            final List<ScenicBean> museums_bean = response.getResult().getScenic_nearby().getResult().getItems();
            try {
                List<ActivateScenicBean> activateScenicBeanList = new TransformScenicbean().ScenicToActivateList(museums_bean);
                ScenicGridAdapter museumsGridAdapter = new ScenicGridAdapter(activity, activateScenicBeanList);
                gv_museums.setAdapter(museumsGridAdapter);
                if (activateScenicBeanList != null && activateScenicBeanList.size() > 0) {
                    layout_nearby_museum.setVisibility(View.VISIBLE);
                } else {
                    layout_nearby_museum.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    NoScrollListview lv_course;
    LinearLayout layout_course;
    private LinearLayout hot_show_more;
    private LinearLayout news_more;

    /**
     * The course list and its tab are shown only when at least one course is returned.
     */
    private void refreshCourse(MuseumResponse response) {
        try {
            final List<HotCourseBean> hotCourseBeanList_bean = response.getResult().getHot_course().getResult().getItems();

            try {
                if (hotCourseBeanList_bean != null && hotCourseBeanList_bean.size() > 0) {
                    tab_layout_course.setVisibility(View.VISIBLE);
                    layout_course.setVisibility(View.VISIBLE);

                    CoursePriceListAdapter coursePriceListAdapter = new CoursePriceListAdapter(activity, hotCourseBeanList_bean, 2);
                    lv_course.setAdapter(coursePriceListAdapter);
                } else {
                    layout_course.setVisibility(View.GONE);
                    tab_layout_course.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both requests answer through the IMuseum and IComment callbacks set in onCreate.
     */
    private void getMuseumDetail() {
        manager.getMuseumDetail(id);
    }

    private void getMuseumCommentList() {
        manager.getCommentandpic(id);
    }

    private NestedScrollView play_scrollview;

    PayManager payManager;

    /**
     * Binds all views and listeners. The pay manager's activation click records jump type 10 and
     * the scenic id.
     */
    private void initView() {
        payManager = new PayManager(activity);
        payManager.setClickListner(new PayManager.ClickListener() {
            @Override
            public void onActivateClick(int scenicId) {
                jump_type = 10;
                scenic_id_activate = scenicId;
            }
        });

        //初始化控件
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        ll_pic.setOnClickListener(this);
        layoutVideo = (LinearLayout) findViewById(R.id.layoutVideo);
        layoutVideo.setOnClickListener(this);

        iv_vr = (ImageView) findViewById(R.id.iv_vr);
        iv_vr.setOnClickListener(this);

        img_jjrw = (ImageView) findViewById(R.id.img_jjrw);
        tv_jjrw = (TextView) findViewById(R.id.tv_jjrw);
        layout_guider_recruit = (LinearLayout) findViewById(R.id.layout_guider_recruit);
        layout_guider_recruit.setOnClickListener(this);
        tv_guider_title = (TextView) findViewById(R.id.tv_guider_title);
        tv_guider_title.setOnClickListener(this);

        ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
        ll_guide.setOnClickListener(this);

        tv_title_cn = (TextView) findViewById(R.id.tv_title_cn);
        tv_short_intro = (TextView) findViewById(R.id.tv_short_intro);
        tv_ondit = (TextView) findViewById(R.id.tv_ondit);

        tab_layout_intro = (LinearLayout) findViewById(R.id.tab_layout_intro);
        tab_layout_guide = (LinearLayout) findViewById(R.id.tab_layout_guide);
        tab_layout_bao = (LinearLayout) findViewById(R.id.tab_layout_bao);
        tab_layout_course = (LinearLayout) findViewById(R.id.tab_layout_course);
        tab_layout_show = (LinearLayout) findViewById(R.id.tab_layout_show);
        tab_layout_news = (LinearLayout) findViewById(R.id.tab_layout_news);
        tab_layout_comment = (LinearLayout) findViewById(R.id.tab_layout_comment);

        underline_intro = findViewById(R.id.underline_intro);
        underline_guide = findViewById(R.id.underline_guide);
        underline_bao = findViewById(R.id.underline_bao);
        underline_show = findViewById(R.id.underline_show);
        underline_news = findViewById(R.id.underline_news);
        underline_course = findViewById(R.id.underline_course);
        underline_comment = findViewById(R.id.underline_comment);

        tv_tab_intro = (TextView) findViewById(R.id.tv_tab_intro);
        tv_tab_guide = (TextView) findViewById(R.id.tv_tab_guide);
        tv_tab_bao = (TextView) findViewById(R.id.tv_tab_bao);
        tv_tab_show = (TextView) findViewById(R.id.tv_tab_show);
        tv_tab_news = (TextView) findViewById(R.id.tv_tab_news);
        tv_tab_course = (TextView) findViewById(R.id.tv_tab_course);
        tv_tab_comment = (TextView) findViewById(R.id.tv_tab_comment);

        tab_layout_intro.setOnClickListener(this);
        tab_layout_guide.setOnClickListener(this);
        tab_layout_bao.setOnClickListener(this);
        tab_layout_show.setOnClickListener(this);
        tab_layout_news.setOnClickListener(this);
        tab_layout_course.setOnClickListener(this);
        tab_layout_comment.setOnClickListener(this);


        tv_check_all_guide = (TextView) findViewById(R.id.tv_check_all_guide);
        tv_check_all_guide.setOnClickListener(this);

        layout_guider = (LinearLayout) findViewById(R.id.layout_guider);
        lv_guider = (NoScrollListview) findViewById(R.id.lv_guider);
        lv_course = (NoScrollListview) findViewById(R.id.lv_course);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);


        TextView tvIntro = (TextView) findViewById(R.id.tvIntro);
        view_gredient_white = findViewById(R.id.view_gredient_white);

        layout_nearby_museum = (LinearLayout) findViewById(R.id.layout_nearby_museum);
        layout_course = (LinearLayout) findViewById(R.id.layout_course);
        gv_museums = (NoScrollGridView) findViewById(R.id.gv_museums);
        layout_precious = (LinearLayout) findViewById(R.id.layout_precious);

        tv_pic_count = (TextView) findViewById(R.id.tv_pic_count);
        tv_video_count = (TextView) findViewById(R.id.tv_video_count);

        view_transparent = findViewById(R.id.view_transparent);
        layout_intro = (FrameLayout) findViewById(R.id.layout_intro);

        layout_ar = (LinearLayout) findViewById(R.id.layout_ar);
        layout_ar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onARBtnClick();
            }
        });


        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);

        layout_guide = (LinearLayout) findViewById(R.id.layout_guide);
        layout_guide.setOnClickListener(this);
        tv_check_all = (TextView) findViewById(R.id.tv_check_all);

        layout_hot_show = (LinearLayout) findViewById(R.id.layout_hot_show);
        layout_news = (LinearLayout) findViewById(R.id.layout_news);

        layout_voice = (LinearLayout) findViewById(R.id.layout_voice);
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        layout_voice.setOnClickListener(this);
        iv_audio = (ImageView) findViewById(R.id.iv_audio);
        tv_time = (TextView) findViewById(R.id.tv_time);
        layout_audio = (LinearLayout) findViewById(R.id.layout_audio);
        layout_audio.setOnClickListener(this);


        iv_voice_float = (ImageView) findViewById(R.id.iv_voice_float);
        iv_voice_float.setOnClickListener(this);
        iv_ar_float = (ImageView) findViewById(R.id.iv_ar_float);
        iv_ar_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onARBtnClick();
            }
        });


        iv_header_pic2 = (ImageView) findViewById(R.id.iv_header_pic2);

        //简介
        intro_text = (TextView) findViewById(R.id.intro_text);
        ll_intro_more = (LinearLayout) findViewById(R.id.ll_intro_more);
        backIv = (ImageView) findViewById(R.id.iv_exit);
        tv_title = (TextView) findViewById(R.id.tv_title);

        //各种list
        rv_precious = (RecyclerView) findViewById(R.id.rv_precious);
        rv_precious.setFocusable(false);
        rv_precious.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_precious.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(activity, 12), precious_list));
        rv_precious.setSelected(true);

        rv_hot_show = (RecyclerView) findViewById(R.id.rv_hot_show);
        rv_hot_show.setFocusable(false);
        rv_hot_show.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_hot_show.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(activity, 12), hot_show_list));
        rv_hot_show.setSelected(true);

        rv_vr_show = (RecyclerView) findViewById(R.id.rv_vr_show);
        rv_vr_show.setFocusable(false);
        rv_vr_show.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_vr_show.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(activity, 12), vr_show_list));
        rv_vr_show.setSelected(true);

        gv_news = (NoScrollGridView) findViewById(R.id.gv_news);

        hot_show_more = (LinearLayout) findViewById(R.id.hot_show_more);
        news_more = (LinearLayout) findViewById(R.id.news_more);

        ll_none = (LinearLayout) findViewById(R.id.ll_none);
        rv_comment = (RecyclerView) findViewById(R.id.rv_comment);
        hot_comment = (LinearLayout) findViewById(R.id.hot_comment);
        LinearLayout ll_sharemypic = (LinearLayout) findViewById(R.id.ll_sharemypic);
        rv_comment_pic = (RecyclerView) findViewById(R.id.rv_comment_pic);
        ll_share_photo = (LinearLayout) findViewById(R.id.ll_share_photo);

        hot_comment.setOnClickListener(this);

        intro_text.setOnClickListener(this);
        ll_intro_more.setOnClickListener(this);

        // 特定马甲包根据状态显示返回键
        if (BaseApplication.APP_VEST == 6 || BaseApplication.APP_VEST == 10 || BaseApplication.APP_VEST == 11 || BaseApplication.APP_VEST == 12 || BaseApplication.APP_VEST == 13) {
            // Only APP_VEST values 6, 10, 11, 12 and 13 tie the back icon to activity_status; for
            // any other value the icon keeps its layout visibility.
            if (BaseApplication.activity_status.equals("1")) {
                backIv.setVisibility(View.VISIBLE);
            } else {
                backIv.setVisibility(View.GONE);
            }
        }
        backIv.setOnClickListener(this);
        hot_show_more.setOnClickListener(this);
        news_more.setOnClickListener(this);


        RelativeLayout rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        play_scrollview = (NestedScrollView) findViewById(R.id.play_scrollview);
        tvDianping = (TextView) findViewById(R.id.tv_dianping);
        tvDianping2 = (TextView) findViewById(R.id.tv_dianping2);

        tvDianping.setOnClickListener(this);
        tvDianping2.setOnClickListener(this);

        int float_layout_height = DisplayUtil.dip2px(this, 192);
        int voice_layout_height = DisplayUtil.dip2px(this, 127);

        int layout_bottom_height = DisplayUtil.dip2px(this, 72);
        int layout_float_height_half = DisplayUtil.dip2px(this, 65);


        // Maps the scroll offset to a tab index (0 intro, 1 guide, 2 course, 3 treasures, 4
        // exhibitions, 5 articles, 6 comments) by comparing scrollY with section tops in layout
        // order. A GONE section has no height, so its top equals the next section's top and its
        // range is empty; the visibility checks then pick the nearest visible tab. For example,
        // past the guider with no courses and before the treasures, the result is 1. At exactly
        // layout_comment's top no branch matches, so the highlight stays unchanged.
        play_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {
                    setUnderLineVisible(0);
                } else if (scrollY < layout_guider.getTop()) {
                    setUnderLineVisible(0);
                } else if (scrollY < layout_course.getTop() && layout_course.getVisibility() == View.VISIBLE) {
                    setUnderLineVisible(1);
                } else if (scrollY < layout_precious.getTop()) {
                    if (layout_course.getVisibility() == View.VISIBLE) {
                        setUnderLineVisible(2);
                    } else {
                        setUnderLineVisible(1);
                    }
                } else if (scrollY < layout_hot_show.getTop()) {
                    if (layout_precious.getVisibility() == View.VISIBLE) {
                        setUnderLineVisible(3);
                    } else {
                        if (layout_course.getVisibility() == View.VISIBLE) {
                            setUnderLineVisible(2);
                        } else {
                            setUnderLineVisible(1);
                        }
                    }
                } else if (scrollY < layout_news.getTop() && layout_news.getVisibility() == View.VISIBLE) {
                    setUnderLineVisible(4);
                } else if (scrollY < layout_comment.getTop()) {
                    if (layout_hot_show.getVisibility() == View.VISIBLE) {
                        setUnderLineVisible(5);
                    } else {
                        setUnderLineVisible(4);
                    }
                } else if (scrollY > layout_comment.getTop()) {
                    setUnderLineVisible(6);
                }


            }
        });


        // Progress is not saved between plays. When a video ends, onAutoCompletion sets up the
        // first video again, so the header keeps looping it.
        jzvdStd = (MyJzvdStd) findViewById(R.id.videoplayer);
        Jzvd.SAVE_PROGRESS = false;
        jzvdStd.setFromScenicInfo(true);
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

        iv_fav = (ImageView) findViewById(R.id.iv_fav);
        iv_fav.setOnClickListener(this);

        guiderAdapter = new GuiderAdapter(this);
        lv_guider.setAdapter(guiderAdapter);


        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // The toolbar title shows only when the app bar is fully collapsed. It is hidden while
        // expanded and in every position in between.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //扩张
                    tv_title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    //中间位置
                    XLog.e("state", "MIDDLE");
                    tv_title.setVisibility(View.GONE);
                }
            }
        });


        mBroccoli = new Broccoli();
        // The intro block and menu get skeleton placeholders. These are only shown when the page
        // starts without a cached response.
        mBroccoli.addPlaceholders(PlaceholderHelper.getParameter(layout_intro),
                PlaceholderHelper.getParameter(ll_menu));

        //广告
        layout_ad = (LinearLayout) findViewById(R.id.layout_ad);
        ivAd = (ImageView) findViewById(R.id.ivAd);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the text after the first "url=" in jump_str; for example, "page?url=xyz"
                // gives "xyz". Without "url=", indexOf returns -1, so substring(3) simply drops
                // the first three characters.
                try {
                    if (adConfigBean != null) {
                        String jump_str = adConfigBean.getJump_str();
                        String substr = "";
                        if (jump_str != null && !jump_str.equals("")) {
                            substr = jump_str.substring(jump_str.indexOf("url=") + 4);
                            WebActivity.open(activity, "", substr, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plays through the app proxy's URL for vod_url, while Glide loads the poster into the
     * thumbnail. Fullscreen orientation is landscape and normal orientation is portrait; these are
     * Jzvd statics, so they apply to every player. Playback starts without sound, and onResume
     * keeps the volume at zero.
     */
    private void setUpVideo(String vod_url, String pic_url) {
        String proxyUrl = MyApplication.getProxy(activity).getProxyUrl(vod_url);
        jzvdStd.setUp(
                proxyUrl
                , "", 0);
        Glide.with(this).load(pic_url).into(jzvdStd.thumbImageView);
        jzvdStd.setVisibility(View.VISIBLE);
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        jzvdStd.startVideoNoSound();
        jzvdStd.onEvent(0);
    }

    /**
     * Does nothing until scenicBean and its cyrerix_info have been loaded.
     */
    private void onARBtnClick() {
        if (scenicBean != null && scenicBean.getCyrerix_info() != null) {
            MuseumBean cyrerix_info = scenicBean.getCyrerix_info();
            // Cyrerix unavailable ("0") falls back to the OCR-code mode (where 4), then OCR (where
            // 5), otherwise a toast. Any other value opens cyrerix mode (where 0). These calls throw
            // if its flags are null.
            if (cyrerix_info.getIs_cyrerix_available().equals("0")) {
                if (cyrerix_info.getIs_ocr_code_available().equals("1")) {
                    // If an AiActivity is already running, this screen finishes instead of opening
                    // another one.
                    if (!Constants.isInAIActiivty) {
                        Intent intent = new Intent(activity, AiActivity.class);
                        intent.putExtra("scenic_id", "0");
                        intent.putExtra("scenic_name", "");
                        intent.putExtra("where", 4);
                        intent.putExtra("bean", scenicBean.getCyrerix_info());
                        activity.startActivity(intent);
                    } else {
                        finish();
                    }
                } else if (cyrerix_info.getIs_ocr_available().equals("1")) {
                    if (!Constants.isInAIActiivty) {
                        Intent intent = new Intent(activity, AiActivity.class);
                        intent.putExtra("scenic_id", "0");
                        intent.putExtra("scenic_name", "");
                        intent.putExtra("where", 5);
                        intent.putExtra("bean", scenicBean.getCyrerix_info());
                        activity.startActivity(intent);
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(activity, R.string.txt_museum_no_ar, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (scenicBean.getCyrerix_info() != null) {
                    if (!Constants.isInAIActiivty) {
                        Intent intent = new Intent(activity, AiActivity.class);
                        intent.putExtra("scenic_id", "0");
                        intent.putExtra("scenic_name", "");
                        intent.putExtra("where", 0);
                        intent.putExtra("bean", scenicBean.getCyrerix_info());
                        activity.startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.iv_fav:
                onFavBtnClick();
                break;
            case R.id.hot_show_more:
                NewsActivity.open(MuseumActivity.this, id, 1);
                break;
            case R.id.news_more:
                BowenActivity.open(MuseumActivity.this, id, 0);
                break;
            case R.id.intro_text:
            case R.id.ll_intro_more:
                // intro_always_show_all is never set to true in this class, so each tap flips
                // between the full and the limited intro. The first tap expands, since showAllInfo
                // starts as false.
                if (intro_always_show_all) {

                } else {
                    if (!showAllInfo) {
                        showAllInfo = true;
                        showAllIntro();
                    } else {
                        showAllInfo = false;
                        showLimitIntro();
                    }
                }
                break;
            case R.id.hot_comment:
                // Opening all comments requires login. The scenic's pictures and videos are passed
                // to the comment screen.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    if (scenicBean != null) {
                        MoreCommentActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(), scenicBean.getIntro_pic_id(), "museum", scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(), scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods());
                    }
                }
                break;
            case R.id.tv_dianping:
            case R.id.tv_dianping2:
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    if (scenicBean != null) {
                        OwnerCommentActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(), scenicBean.getIntro_pic_id(), "museum", "");
                    }
                }
                break;
            case R.id.tv_guider_title:
                // The dialog appears only for a non-empty recruit_actor and only while this
                // activity is not finishing.
                if (scenicBean != null && scenicBean.getRecruit_actor() != null && !scenicBean.getRecruit_actor().equals("")) {
                    Dialog jiangjieRecruitHintDialog = new GuiderHintDialog(activity, scenicBean.getRecruit_actor());
                    if (!jiangjieRecruitHintDialog.isShowing() && !activity.isFinishing()) {
                        jiangjieRecruitHintDialog.show();
                    }
                }
                break;
            case R.id.layout_guider_recruit:
                if (scenicBean != null && scenicBean.getRecruit_actor() != null && !scenicBean.getRecruit_actor().equals("")) {
                    WebActivity.open(activity, "", scenicBean.getRecruit_actor(), 0);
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
                if (scenicBean != null && scenicBean.getPics() != null) {
                    PictureGridActivity.open(activity, scenicBean.getId() + "", scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(), scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SCENIC, false);
                }
                break;
            case R.id.ll_pic:
                if (scenicBean != null && scenicBean.getPics() != null) {
                    PictureGridActivity.open(activity, scenicBean.getId() + "", scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(), scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SCENIC);
                }
                break;
            // VR is marked as seen before the icon is refreshed, so the red dot disappears at
            // once. The panorama URL then opens with a title made of the name plus a suffix
            // string.
            case R.id.iv_vr:
                umengVRClick();
                SharedPreference.setVRClicked_MuseumHome(activity, true);
                initVRBtn();
                if (scenicBean != null) {
                    WebActivity.open(activity, scenicBean.getName() + getResources().getString(R.string.str_yrall_all), scenicBean.getQj_url(), 0);
                }

                break;
            case R.id.iv_voice_float:
            case R.id.layout_voice:
                if (is_simple_scenic == 1) {
                    if (scenicBean != null && scenicBean.getRecruit_guider() != null && !scenicBean.getRecruit_guider().equals("")) {
                        WebActivity.open(activity, "", scenicBean.getRecruit_guider(), 0);
                    } else {
                        ToastUtil.showLongToast(activity, "语音讲解制作中");
                    }
                } else {
                    MuseumDetailActivity.open(activity, id, false);
                }
                break;
            case R.id.layout_audio:
                //播放主音频
                if (broadCastPointBean != null) {
                    if (!isPlaying) {//不在播放中
                        startAnimation();
                        playAudio();
                    } else {
                        stopAnimation();
                        pauseAudio();
                    }
                }
                break;
            case R.id.layout_guide:
            case R.id.ll_guide:
                umengGuideClick();
                PlayNavigateActivity.open(activity, Integer.parseInt(id), 0, true);
                break;
            case R.id.tab_layout_intro:
                // Each tab first sends a synthetic ACTION_DOWN to stop any fling, then jumps to
                // its section's top and sets the highlight directly, using the index the scroll
                // listener uses for that section.
                simulateTouchEvent();
                play_scrollview.scrollTo(0, 0);
                setUnderLineVisible(0);
                break;
            case R.id.tab_layout_guide:
                simulateTouchEvent();
                int distance0 = layout_guider.getTop();
                play_scrollview.scrollTo(0, distance0);
                setUnderLineVisible(1);
                break;
            case R.id.tab_layout_bao:
                simulateTouchEvent();
                int distance4 = layout_precious.getTop();
                play_scrollview.scrollTo(0, distance4);

                setUnderLineVisible(3);
                break;
            case R.id.tab_layout_show:
                simulateTouchEvent();
                int distance2 = layout_hot_show.getTop();
                play_scrollview.scrollTo(0, distance2);
                setUnderLineVisible(4);
                break;
            case R.id.tab_layout_news:
                simulateTouchEvent();
                int distance5 = layout_news.getTop();
                play_scrollview.scrollTo(0, distance5);
                setUnderLineVisible(5);
                break;
            case R.id.tab_layout_course:
                simulateTouchEvent();
                int distance6 = layout_course.getTop();
                play_scrollview.scrollTo(0, distance6);
                setUnderLineVisible(2);
                break;
            case R.id.tab_layout_comment:
                simulateTouchEvent();
                int distance7 = layout_comment.getTop();
                play_scrollview.scrollTo(0, distance7);
                setUnderLineVisible(6);
                break;
            case R.id.tv_check_all_guide:
                // Replaces the truncated list with the full one and hides the link. The link only
                // reappears when refreshGuiderUI shows it again.
                if (guider_beans != null) {
                    guiderAdapter.setBeans(guider_beans);
                    tv_check_all_guide.setVisibility(View.GONE);
                    guiderAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    ImageView iv_fav;

    /**
     * Shows one underline and colours one label with colorPrimary; every other underline is hidden
     * and its label greyed. Indices are 0 intro, 1 guide, 2 course, 3 treasures, 4 exhibitions, 5
     * articles and 6 comments; any other value changes nothing.
     */
    private void setUnderLineVisible(int page) {
        if (page == 0) {
            underline_intro.setVisibility(View.VISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_bao.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_show.setVisibility(View.INVISIBLE);
            underline_news.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.INVISIBLE);

            tv_tab_intro.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_bao.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_show.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_news.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (page == 1) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.VISIBLE);
            underline_bao.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_show.setVisibility(View.INVISIBLE);
            underline_news.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.INVISIBLE);

            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_bao.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_show.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_news.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (page == 2) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_bao.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_show.setVisibility(View.INVISIBLE);
            underline_news.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.VISIBLE);

            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_bao.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_show.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_news.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (page == 3) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_bao.setVisibility(View.VISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_show.setVisibility(View.INVISIBLE);
            underline_news.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.INVISIBLE);

            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_bao.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_show.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_news.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (page == 6) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_bao.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.VISIBLE);
            underline_show.setVisibility(View.INVISIBLE);
            underline_news.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.INVISIBLE);

            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_bao.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_show.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_news.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (page == 4) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_bao.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_show.setVisibility(View.VISIBLE);
            underline_news.setVisibility(View.INVISIBLE);
            underline_course.setVisibility(View.INVISIBLE);

            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_bao.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_show.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_news.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (page == 5) {
            underline_intro.setVisibility(View.INVISIBLE);
            underline_guide.setVisibility(View.INVISIBLE);
            underline_bao.setVisibility(View.INVISIBLE);
            underline_comment.setVisibility(View.INVISIBLE);
            underline_show.setVisibility(View.INVISIBLE);
            underline_news.setVisibility(View.VISIBLE);
            underline_course.setVisibility(View.INVISIBLE);

            tv_tab_intro.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_guide.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_bao.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_comment.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_show.setTextColor(getResources().getColor(R.color.text_color_95));
            tv_tab_news.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab_course.setTextColor(getResources().getColor(R.color.text_color_95));
        }
    }

    /**
     * Favouriting requires login, since checkLogin opens the login screen otherwise, and also
     * requires a loaded detail.
     */
    private void onFavBtnClick() {
        if (!checkLogin()) {
            return;
        }
        if (scenicBean != null) {
            collect();
        }
    }

    /**
     * Returns the login state. When logged out, it also shows a toast and starts LoginActivity, so
     * callers only decide what else to record.
     */
    private boolean checkLogin() {
        boolean isLogin = SmuserManager.isLogin();
        if (!isLogin) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            startActivity(new Intent(activity, LoginActivity.class));
        }
        return isLogin;
    }

    private FrameLayout layout_intro;
    View view_gredient_white;
    boolean showAllInfo = false;

    /**
     * When expanded, the link reads as collapse with an up arrow, and the intro block is given a
     * wrap_content height.
     */
    private void showAllIntro() {
        tv_check_all.setText("收起");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_up_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable, null);

        showAllIntroView();
    }

    /**
     * Replaces layout_intro's params with the screen width and a wrap_content height, and hides
     * the white fade view.
     */
    private void showAllIntroView() {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layparams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layout_intro.setLayoutParams(layparams);

        view_gredient_white.setVisibility(View.GONE);
    }

    private void showLimitIntro() {
        tv_check_all.setText("查看全部");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable, null);

        showLimitView();
    }

    /**
     * Limits the intro block to 125dp in height and shows the white fade view again.
     */
    private void showLimitView() {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layparams.height = com.bratetra.basecomponet.common.utils.view.DisplayUtil.dip2px(activity, 125);
        layout_intro.setLayoutParams(layparams);

        view_gredient_white.setVisibility(View.VISIBLE);
    }

    /**
     * Switches iv_audio to the animated drawable and starts it. The cast assumes
     * audio_anim_drawable inflates to an AnimationDrawable.
     */
    public void startAnimation() {
        isPlaying = true;
        iv_audio.setImageResource(R.drawable.audio_anim_drawable);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_audio.getDrawable();
        animationDrawable.start();
    }

    /**
     * Stops the animation if one is set, then resets the icon to the static audio frame.
     */
    public void stopAnimation() {
        isPlaying = false;
        Drawable drawable = iv_audio.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (drawable != null) {
                animationDrawable.stop();
            }
        }

        iv_audio.setImageResource(R.mipmap.audio_gif3);
        iv_audio.postInvalidate();
    }

    /**
     * Both calls go through AudioPlayManager.play with the command "play" or "stop" and the intro
     * broadcast point. Nothing happens before scenicBean is loaded.
     */
    public void playAudio() {
        if (scenicBean != null) {
            AudioPlayManager.play(activity, "play", 0, broadCastPointBean.getScenic_id(), 0, scenicBean.getName(), broadCastPointBean);
        }
    }

    public void pauseAudio() {
        if (scenicBean != null) {
            AudioPlayManager.play(activity, "stop", 0, broadCastPointBean.getScenic_id(), 0, scenicBean.getName(), broadCastPointBean);
        }
    }

    /**
     * The intro audio point from the detail, marked online in refreshDetailUI. It is null until
     * then, which the audio row's click handler checks.
     */
    BroadCastPointBean broadCastPointBean;
    CommentImgsBean commentImgsBean;

    LinearLayout layout_comment;
    LinearLayout layout_audio;
    ImageView iv_audio;
    TextView tv_time;
    LinearLayout layout_voice;
    LinearLayout layout_precious;

    ImageView iv_voice_float;
    ImageView iv_ar_float;

    private ImageView iv_header_pic2;
    private TextView intro_text;
    private LinearLayout ll_intro_more;
    private ImageView backIv;
    private TextView tv_title;


    private RecyclerView rv_precious;
    private RecyclerView rv_hot_show;
    private RecyclerView rv_vr_show;
    private NoScrollGridView gv_news;

    /**
     * Every item gets left and bottom spacing of space pixels, which is 12dp as installed. Right
     * spacing is added only to the item at the last index of hot_show_list; for example, with 4
     * exhibitions the item at position 3 gets 12dp on both sides.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        List list;

        public SpaceItemDecoration(int space, List list) {
            this.space = space;
            this.list = list;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = outRect.left = space;

            if (parent.getChildPosition(view) == hot_show_list.size() - 1) {
                outRect.right = space;
            }
        }
    }

    /**
     * Same spacing rule as SpaceItemDecoration, except that the last index is taken from
     * precious_list.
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

            if (parent.getChildPosition(view) == precious_list.size() - 1) {
                outRect.right = space;
            }
        }
    }

    /**
     * Adds space pixels on the left and right of every cell. As installed this is 1dp per side, so
     * neighbouring cells are 2dp apart.
     */
    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration3(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = outRect.left = space;
        }
    }

    /**
     * A static field, so it outlives this instance. It is set when a locked item is chosen while
     * logged out, and dealLoginEvent reads it for jump type 11.
     */
    public static ScenicDetailBean tmpClickBean;

    CommentListBean commentListBean;
    List<CommentListBean.Result.ItemsBean> commentlist;

    LinearLayout ll_menu;

    /**
     * Detail of the loaded museum, replaced by each refreshUI. It is null before the first render,
     * which most click handlers check.
     */
    ScenicDetailBean scenicBean;
    String id = "";

    LinearLayout layout_nearby_museum;
    NoScrollGridView gv_museums;
    private TextView tv_pic_count;
    private TextView tv_video_count;
    LinearLayout layout_news;
    LinearLayout layout_hot_show;
    TextView tv_check_all;
    LinearLayout layout_guide;
    LinearLayout layout_ar;
    ImageView iv_share;

    MuseumManager manager;
    MyDataManager myDataManager;

    /**
     * Starts the screen with only the id extra, so jump_type and scenic_id_activate read as 0 and
     * no pending action runs.
     */
    public static void open(Activity activity, String museumId) {
        Intent intent = new Intent(activity, MuseumActivity.class);
        intent.putExtra("id", museumId);
        activity.startActivity(intent);
    }

    boolean alreadySetVideo = false;

    /**
     * Opens FmHintActivity only when the saved flag is unset and guider_beans has items. The flag
     * is saved right after starting it, so later loads skip the hint.
     */
    private void initMuseumHint() {
        //弹出多风格讲解引导弹窗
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
     * Sets Jzvd's image display type to 1 while the screen is visible and back to 0 on stop.
     * Because this is a static setting, it affects other players too.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Jzvd.setVideoImageDisplayType(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Jzvd.setVideoImageDisplayType(0);
    }

    /**
     * Pauses and resumes the shared Jzvd playback along with the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        //静音播放
        try {
            // The volume is forced to 0 on every resume, after Jzvd resumes, so header playback
            // stays silent.
            if (JZMediaManager.instance().jzMediaInterface != null) {
                JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jzvd gets the back press first, for example to leave fullscreen. Only when it does not
     * consume the press does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void backpress() {
        if (Jzvd.backPress()) {
            return;
        }
    }

    /**
     * Frees all Jzvd players when the screen is destroyed, since the media interface is installed
     * globally.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    /**
     * Set to "<id>_museumHome" in onCreate and used by loadLocalData.
     */
    String key = "";

    boolean intro_always_show_all = false;

    private void setCollectView() {
        if (isCollected) {
            iv_fav.setImageResource(R.mipmap.icon_fav_yellow);
        } else {
            iv_fav.setImageResource(R.mipmap.icon_fav_white);
        }
    }

    private boolean isCollected = false;
    private int collectType = CollectRequest.TYPE_MUSEUM;
    private CollectManager collectManager;

    /**
     * Toggles optimistically: the success toast, icon and flag change before the request is sent.
     * collectManager's listeners only report failures.
     */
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

    TextView tvDianping;
    TextView tvDianping2;

    AppBarLayout appBarLayout;

    MyJzvdStd jzvdStd;
    private boolean isPlaying = false;

    /**
     * Lets other components trigger the same AR entry as the on-screen buttons.
     */
    public void onEventMainThread(AIBtnClickEvent event) {
        onARBtnClick();
    }

    int jump_type_transfer = 0;
    int scenic_id_activate = 0;

    /**
     * Handles a locked item chosen elsewhere. Logged-out users get the login screen, and the
     * detail is parked in tmpClickBean. Logged-in users get the item's pay dialog. A null detail
     * is ignored.
     */
    public void onEventMainThread(LockSpotClickEvent event) {
        if (event.getScenicDetailBean() == null) {
            return;
        }
        if (!checkLogin()) {
            tmpClickBean = event.getScenicDetailBean();
        } else {
            ScenicDetailBean scenicDetailBean = event.getScenicDetailBean();
            if (scenicDetailBean != null) {
                payManager.setGoods(scenicDetailBean.getGoods());
                payManager.showPayDialog(scenicDetailBean);
            }
        }
    }

    /**
     * A paid order closes this screen.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            finish();
        }
    }

    /**
     * A non-null account update reloads the detail and re-runs the pay check. The pay check in
     * turn reloads the cache, detail and comments, so the detail is requested twice.
     */
    public void onEventMainThread(AccountInfoBean bean) {
        if (bean != null) {
            manager.getMuseumDetail(id);
            myDataManager.checkHasPayScenic("" + id);
        }
    }

    public void onEventMainThread(AudioEvent event) {
        event.getExplainAudioBean().getParentId();
        event.getExplainAudioBean().getBuildingId();
        ExplainAudioBean explainAudioBean = event.getExplainAudioBean();
        // Compares the intro point's audio id with the event's audio URL. When they differ and
        // this row's animation is running, the animation is stopped.
        if (broadCastPointBean != null && explainAudioBean != null && !broadCastPointBean.getAudio_id().equals(explainAudioBean.getAudioUrl())) {//不同音频
            if (isPlaying) stopAnimation();
        }
    }

    /**
     * Finishes every activity in BaseApplication.activityList and then ends the process with
     * System.exit(0).
     */
    public void exit() {
        for (Activity activity : BaseApplication.activityList) {
            activity.finish();
        }
        System.exit(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // For the back key with an APP_VEST in this list (which includes 7, unlike the back-icon
        // check in initView): activity_status "1" keeps normal handling; otherwise, when
        // AppUtil.canExit returns false, the whole app exits and the key is consumed. The key
        // action is not checked, so the ACTION_DOWN of a back press is enough. Other keys and
        // other values get the default handling.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.APP_VEST == 6 || BaseApplication.APP_VEST == 7 || BaseApplication.APP_VEST == 10 || BaseApplication.APP_VEST == 11 || BaseApplication.APP_VEST == 12 || BaseApplication.APP_VEST == 13) {
                if (BaseApplication.activity_status.equals("1")) {
                    return super.dispatchKeyEvent(keyEvent);
                }
                if (!AppUtil.canExit(this)) {
                    exit();
                    return true;
                } else {
                    return super.dispatchKeyEvent(keyEvent);
                }
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Replays an action requested through the intent: 1 favourite, 2 all comments, 3 write a
     * comment, 10 the activation code dialog for scenic_id_activate, and 11 the pay dialog for
     * tmpClickBean unless the cached pay data already marks it paid. The trigger is then reset to
     * 0, so the cached and fetched refreshes do not both run the action. If the action throws, the
     * reset is skipped.
     */
    private void dealLoginEvent() {
        try {
            if (jump_type_transfer != 0) {
                if (jump_type_transfer == 1) {
                    onFavBtnClick();
                } else if (jump_type_transfer == 2) {
                    hot_comment.callOnClick();
                } else if (jump_type_transfer == 3) {
                    tvDianping.callOnClick();
                } else if (jump_type_transfer == 10) {
                    DialogInputActivecode dialogInputActivecode = new DialogInputActivecode(activity);
                    dialogInputActivecode.setScenicId(scenic_id_activate);
                    dialogInputActivecode.show();
                } else if (jump_type_transfer == 11) {
                    if (tmpClickBean != null) {
                        if (!myDataManager.hasPayScenic_cacheData("" + tmpClickBean.getId(), false)) {
                            payManager.setGoods(tmpClickBean.getGoods());
                            payManager.showPayDialog(tmpClickBean);
                        }
                    }
                }
                jump_type_transfer = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the "scenicHome_loaded" analytics event with the museum name. Failures are only
     * printed.
     */
    private void umengDataRefresh(String name) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "scenicHome_loaded", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayout ll_guide;

    // 模拟按下事件，停止滚动惯性后再跳转
    private void simulateTouchEvent() {
        // A DOWN event at (0,0), using the current uptime as both down time and event time, makes
        // the scroll view stop its fling, so the following scrollTo lands where asked.
        long downTime = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 0, 0, 0);
        play_scrollview.onTouchEvent(motionEvent);
    }


    /**
     * Shows the red-dot icon until the VR button has been tapped once, as recorded by
     * setVRClicked_MuseumHome.
     */
    public void initVRBtn() {
        if (SharedPreference.isVRClicked_MuseumHome(activity)) {
            iv_vr.setImageResource(R.mipmap.icon_vr_show);
        } else {
            iv_vr.setImageResource(R.mipmap.icon_vr_red_dot);
        }
    }

    /**
     * Sends the "scenicHome_vrClick" analytics event. Failures are only printed.
     */
    private void umengVRClick() {
        try {
            MobclickAgent.onEvent(activity, "scenicHome_vrClick");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the "scenicHome_guideHintClick" analytics event before the navigation screen opens.
     */
    private void umengGuideClick() {
        try {
            MobclickAgent.onEvent(activity, "scenicHome_guideHintClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws its range at a fixed pixel size in #999999, centred vertically in the line instead of
     * sitting on the shared baseline.
     */
    public class VerticalCenterSpan extends ReplacementSpan {

        private float fontSizePx;

        public VerticalCenterSpan(float fontSizePx) {
            this.fontSizePx = fontSizePx;
        }

        /**
         * The width is measured with the resized paint, so the layout reserves the smaller text's
         * width. fm is left untouched, so the line height stays that of the surrounding text.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            CharSequence subText = text.subSequence(start, end);
            TextPaint textPaint = getCustomTextPaint(paint);
            return (int) textPaint.measureText(subText.toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            CharSequence subText = text.subSequence(start, end);
            TextPaint textPaint = getCustomTextPaint(paint);
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();

            // The offset between the text's centre and the line's centre. For example, top 0,
            // bottom 60, baseline 45, ascent -30 and descent 8 give (45+45+8-30)/2 = 34 and 60/2 =
            // 30, so iOff is 4 and the text is drawn at baseline 41. Its centre, 41 + (-30+8)/2 =
            // 30, then matches the line's centre. Integer division can leave the result one pixel
            // off.
            int iOff = (y + y + fm.descent + fm.ascent) / 2 - (bottom + top) / 2;

            canvas.drawText(subText.toString(), x, y - iOff, textPaint);
        }

        /**
         * Works on a copy of the source paint, so the rest of the line keeps its own size and
         * colour.
         */
        private TextPaint getCustomTextPaint(Paint srcPaint) {
            TextPaint paint = new TextPaint(srcPaint);
            paint.setTextSize(fontSizePx);
            paint.setColor(Color.parseColor("#999999"));
            return paint;
        }
    }

}
