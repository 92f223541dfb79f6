/*
 * Shows the details of one exhibition, identified by the "id" extra, together with its museum's
 * must-listen audio, related exhibitions, and visitor comments and photos. onCreate wires
 * MuseumManager callbacks, finds the views, and then requests the show detail and the comments.
 * The detail result flows through refreshUI into several refresh methods that share the scenicBean
 * and showDetailBean fields. Actions that need a login first record a jump_type. When a login
 * event arrives, the activity restarts itself with that code, and dealLoginEvent replays the
 * action once the detail has loaded again.
 */
package com.jalvino.thailandtong.view.activity.museum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.DPoint;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CommentImgsBean;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.model.bean.response.CommentResponse;
import com.jalvino.thailandtong.model.bean.response.MuseumResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.jalvino.thailandtong.model.bean.response.ShowDetailBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.scenic.ImagesManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.base.AiActivity;
import com.jalvino.thailandtong.view.activity.base.MapGuideActivity;
import com.jalvino.thailandtong.view.activity.base.MoreCommentActivity;
import com.jalvino.thailandtong.view.activity.base.PictureGridActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.OwnerCommentActivity;
import com.jalvino.thailandtong.view.adapter.CommentSharePicAdapter;
import com.jalvino.thailandtong.view.adapter.MyItemClickListener;
import com.jalvino.thailandtong.view.adapter.ScrollAdapter2;
import com.jalvino.thailandtong.view.adapter.ShowCommentAdapter;
import com.jalvino.thailandtong.view.adapter.ShowListAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.jalvino.thailandtong.view.widget.customdialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.AppUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles clicks for most header and section views through onClick, and keeps the loaded
 * exhibition and museum beans in fields that the later refresh steps and click handlers read.
 */
public class ShowActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Alias of this activity, used as the Context in callbacks and passed to the page launchers.
     */
    private Activity activity;
    /**
     * Exhibition id from the launching intent; both the detail request and the comment request use
     * it.
     */
    String id = "";
    /**
     * Source of the detail, comment, collect and praise requests; its callbacks drive all UI
     * refreshes.
     */
    MuseumManager manager;

    /**
     * Shows placeholder shimmers over the time, hall, address and price fields until the detail
     * response arrives.
     */
    private Broccoli mBroccoli;

    private TextView mTitle;
    private ImageView mBackIv;
    private TextView tvDianping;

    //展览详情
    TextView tv_title_main;
    ImageView iv_header_pic2;
    WebView webView;
    TextView tv_map, tv_time, tv_hall_name, tv_address, ticket_price;
    ImageView iv_ar_float;
    ImageView iv_collect, iv_nav, iv_vr;
    ShowDetailBean showDetailBean;
    LinearLayout ll_intro_more;
    TextView tv_check_all;


    //其他展览
    LinearLayout layout_other_show;
    NoScrollListview lv_other_show;
    ShowListAdapter adapter_other_show;

    //精品展品
    RecyclerView rv_precious;
    LinearLayout layout_precious;
    ScrollAdapter2 scrollAdapter2;

    //热门评论
    LinearLayout hot_comment, ll_none, hot_show_more;
    RecyclerView rv_comment, rv_comment_pic;
    CommentListBean commentListBean;
    CommentImgsBean commentImgsBean;

    ShareInfoAll shareInfoAll;

    /**
     * Measured pixel height of the intro WebView, compared against intro_height_limit converted to
     * pixels.
     */
    private int webviewheight = 0;

    /**
     * Must-listen items of the museum, replaced by refreshPreciousUI; SpaceItemDecoration2 reads
     * its size to find the last item.
     */
    List precious_list = new ArrayList();
    ImageView iv_share;

    /**
     * True while the intro WebView is expanded; both the WebView touch and the ll_intro_more click
     * toggle it.
     */
    boolean showAllInfo = false;
    /**
     * Collapsed intro height in dp.
     */
    int intro_height_limit = 100;

    /**
     * Records which action was blocked by a missing login, so that onEventMainThread can hand it
     * to the restarted activity.
     */
    int jump_type = 0;  //2热门评论 3点评 10激活 11付费语音
    /**
     * The jump code received from the intent; dealLoginEvent acts on it once and then resets it to
     * 0.
     */
    int jump_type_transfer = 0;
    int scenic_id = 0; //当前的博物馆ID
    /**
     * Filled from the intent, or by the PayManager activate callback before a login redirect.
     */
    int scenic_id_activate = 0;//需要被激活的景区 的ID
    LinearLayout ll_share_photo;

    /**
     * Shows the pay dialog for the museum and reports activate-code clicks back to this page.
     */
    PayManager payManager;

    /**
     * The museum that hosts this exhibition, with lat/lng already adjusted by decryptCoordinate;
     * null until the detail loads.
     */
    ScenicDetailBean scenicBean;

    /**
     * Gives every cell of the comment photo grid the same left and right padding.
     */
    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration3(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the horizontal sides are padded; the vertical spacing comes from the item
            // layouts.
            outRect.left = space;
            outRect.right = space;
        }
    }

    /**
     * Spacing for the horizontal must-listen strip: each item gets a left and bottom gap, and only
     * the last item also gets a right gap.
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
            outRect.left = space;
            outRect.bottom = space;

            // With three items and a 12dp space, positions 0 and 1 get only a left gap, and
            // position 2 gets both, so there is 12dp between items and 12dp at both ends. The
            // check reads the outer precious_list, not the list passed in.
            if (parent.getChildPosition(view) == precious_list.size() - 1) {
                outRect.right = space;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ShowActivity.this;
        setContentView(R.layout.activity_show);
        // The id, jump_type and scenic_id_activate extras come from open() or from the restart in
        // onEventMainThread.
        id = getIntent().getStringExtra("id");
        jump_type_transfer = getIntent().getIntExtra("jump_type", 0);
        scenic_id_activate = getIntent().getIntExtra("scenic_id_activate", 0);

        manager = new MuseumManager(activity, 0);
        manager.setiMuseum(new MuseumManager.IMuseum() {
            @Override
            public void onSuccess(MuseumResponse response) {
                // Placeholders are cleared inside a try so that a failure there cannot block the
                // dialog dismiss and the refresh below.
                try {
                    mBroccoli.clearAllPlaceholders();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialog.DDismiss();
                // A null response leaves the page in its loaded-but-empty state, with placeholders
                // cleared and nothing filled in.
                if (response != null) {
                    refreshUI(response);
                }
            }
        });

        // Receives the result of the collect toggle sent by onCollectClick.
        manager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponseBean data) {
                onCollectSuccess(data);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.collect_failed));
            }

            @Override
            public void onCancel(String error) {

            }
        });

        // initView must run before either request, because the callbacks write into the views it
        // looks up.
        initView();
        manager.getShowDetail(id);

        // The comment callback is set before getShowCommentandpic is called. A null response shows
        // the empty-comments block.
        manager.setiComment(new MuseumManager.IComment() {
            @Override
            public void onSuccess(CommentResponse response) {
                if (response != null) {
                    refreshCommentUI(response);
                } else {
                    ll_none.setVisibility(View.VISIBLE);
                    rv_comment.setVisibility(View.GONE);
                }

            }
        });

        manager.getShowCommentandpic(id);

        // Picks the VR icon according to whether the user has opened VR before.
        initVRBtn();
    }

    /**
     * Shows the red-dot icon until iv_vr has been clicked once; the click stores that flag in
     * SharedPreference.
     */
    public void initVRBtn() {
        if (SharedPreference.isVRClicked_SHOW(activity)) {
            iv_vr.setImageResource(R.mipmap.icon_vr_show);
        } else {
            iv_vr.setImageResource(R.mipmap.icon_vr_red_dot);
        }
    }

    /**
     * Local collected state that drives the star icon. onCollectClick flips it before the server
     * answers, and refreshDetailUI and onCollectSuccess reset it from showDetailBean.
     */
    private boolean isCollected = false;

    /**
     * Splits the comment response into the list part and the images part, and refreshes each one
     * independently.
     */
    private void refreshCommentUI(CommentResponse response) {

        if (response != null) {
            commentListBean = response.getResult().getZhanlan_comment_list();
            commentImgsBean = response.getResult().getZhanlan_comment_imgs();
            // The image strip is shown only when there is at least one item. A missing result
            // hides it.
            if (commentImgsBean != null && commentImgsBean.getResult() != null && commentImgsBean.getResult().getItems() != null
                    && commentImgsBean.getResult().getItems().size() > 0) {
                rv_comment_pic.setVisibility(View.VISIBLE);
            } else {
                rv_comment_pic.setVisibility(View.GONE);
            }
            refreshCommentImgs(commentImgsBean);
            refreshCommentList(commentListBean);
        }

    }

    /**
     * Applies a confirmed collect toggle: only an error code of "1" counts as success.
     */
    private void onCollectSuccess(BaseResponseBean bean) {
        if (bean.getErrorCode().equals("1")) {
            if (showDetailBean != null) {
                // Flips the bean's is_collect value (0 becomes 1, 1 becomes 0) and sets
                // isCollected to match. Any other value leaves both unchanged, though the icon is
                // still redrawn.
                if (showDetailBean.getIs_collect() == 0) {
                    showDetailBean.setIs_collect(1);
                    isCollected = true;
                    Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                } else if (showDetailBean.getIs_collect() == 1) {
                    showDetailBean.setIs_collect(0);
                    isCollected = false;
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                }
                setCollectView();
            }
        }
    }


    /**
     * Fills the five-column photo grid from the comment images. A null bean or a null list throws
     * inside the try and leaves the section untouched.
     */
    public void refreshCommentImgs(CommentImgsBean commentImgsBean) {
        try {
            final List<CommentImgsBean.Result.ItemsBean> imgList;
            imgList = commentImgsBean.getResult().getItems();

            // An empty list hides the photo section; otherwise the grid is rebuilt with a new
            // adapter on each call.
            if (imgList.size() > 0) {
                ll_share_photo.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
                CommentSharePicAdapter adapter = new CommentSharePicAdapter(activity, gridLayoutManager, imgList);
                rv_comment_pic.setLayoutManager(gridLayoutManager);
                rv_comment_pic.addItemDecoration(new SpaceItemDecoration3(com.jalvino.thailandtong.component.utils.view.DisplayUtil.dip2px(activity, 1.0f)));
                rv_comment_pic.setAdapter(adapter);
                adapter.setOnItemClick(new CommentSharePicAdapter.OnItemClick() {
                    @Override
                    public void goWhere(int position) {
                        // An item whose img_url is "1" opens OwnerCommentActivity for the museum
                        // once the user is logged in. Every other item opens the museum picture
                        // grid.
                        if (imgList.get(position).getImg_url().equals("1")) {
                            if (SmuserManager.isLogin() == false) {
                                ToastUtil.showLongToast(activity, R.string.please_login_first);
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                            } else {
                                if (scenicBean != null) {
                                    OwnerCommentActivity.open(activity, scenicBean.getId() + "", scenicBean.getName(), scenicBean.getIntro_pic_id(), "", "");
                                }
                            }

                        } else if (scenicBean != null) {
                            // The pictures and videos are passed as null when the museum bean has
                            // none.
                            PictureGridActivity.open(activity, scenicBean.getId() + "", scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(),
                                    scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SHOW);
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
     * Fills the comment list. An empty list shows ll_none, and a null bean or null items throws
     * inside the try and leaves the visibility unchanged.
     */
    public void refreshCommentList(CommentListBean commentListBean) {
        try {
            final List<CommentListBean.Result.ItemsBean> items = commentListBean.getResult().getItems();

            if (items.size() == 0) {
                ll_none.setVisibility(View.VISIBLE);
                rv_comment.setVisibility(View.GONE);
            } else {
                ll_none.setVisibility(View.GONE);
                rv_comment.setVisibility(View.VISIBLE);
                // A new ShowCommentAdapter in "show" mode is set on each refresh before the data
                // is handed to it.
                ShowCommentAdapter adapter = new ShowCommentAdapter(activity, "show");
                rv_comment.setLayoutManager(new LinearLayoutManager(activity));
                rv_comment.setAdapter(adapter);
                adapter.setData(items);
                adapter.notifyDataSetChanged();
                // A praise tap requires a login; otherwise it passes the comment id, the tapped
                // image and the plus or minus direction to MuseumManager.dopraise.
                adapter.setOnItemClick(new ShowCommentAdapter.OnItemClick() {
                    @Override
                    public void praise(int position, String id, View image, boolean isPlus) {
                        if (SmuserManager.isLogin() == false) {
                            ToastUtil.showLongToast(activity, R.string.please_login_first);
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        } else {
                            manager.dopraise(id, image, isPlus, position);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public ShowActivity() {
        // Collapses the intro WebView once its measured height exceeds the limit
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 9090:
                        webviewheight = webView.getMeasuredHeight();
                        if (webviewheight > DisplayUtil.dip2px(activity, intro_height_limit)) {
                            XLog.i("ycc", "ghaogewioa==111");
                            ll_intro_more.setVisibility(View.VISIBLE);
                            int width = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtil.dip2px(activity, 10.0f);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    width, DisplayUtil.dip2px(activity, intro_height_limit));
                            params.setMargins(DisplayUtil.dip2px(activity, 5.0f), 0,
                                    DisplayUtil.dip2px(activity, 5.0f), 0);
                            webView.setLayoutParams(params);
                        }
                        break;
                }//end switch
            }
        };
    }

    /**
     * Looks up and wires every view. It also sets up the PayManager callback, the intro touch
     * toggle, the must-listen strip layout and the placeholders.
     */
    private void initView() {
        payManager = new PayManager(activity);
        // When the pay dialog's activate option is used, this stores code 10 and the target id. A
        // login-triggered restart can then reopen the activate-code dialog through dealLoginEvent.
        payManager.setClickListner(new PayManager.ClickListener() {
            @Override
            public void onActivateClick(int scenic_id_activate) {
                jump_type = 10;
                ShowActivity.this.scenic_id_activate = scenic_id_activate;
            }
        });
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setVisibility(View.VISIBLE);
        iv_collect.setOnClickListener(this);
        FrameLayout layout_intro = (FrameLayout) findViewById(R.id.layout_intro);
        ticket_price = (TextView) findViewById(R.id.ticket_price);
        tv_map = (TextView) findViewById(R.id.tv_map);
        iv_nav = (ImageView) findViewById(R.id.iv_nav);
        tv_map.setOnClickListener(this);
        iv_nav.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_hall_name = (TextView) findViewById(R.id.tv_hall_name);
        tv_hall_name.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        layout_other_show = (LinearLayout) findViewById(R.id.layout_other_show);
        lv_other_show = (NoScrollListview) findViewById(R.id.lv_other_show);
        iv_ar_float = (ImageView) findViewById(R.id.iv_ar_float);
        iv_ar_float.setOnClickListener(this);
        layout_precious = (LinearLayout) findViewById(R.id.layout_precious);
        hot_show_more = (LinearLayout) findViewById(R.id.hot_show_more);
        hot_show_more.setOnClickListener(this);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(this);
        tv_title_main = (TextView) findViewById(R.id.tv_title_main);
        tv_check_all = (TextView) findViewById(R.id.tv_check_all);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        tvDianping = (TextView) findViewById(R.id.tv_dianping);
        tvDianping.setOnClickListener(this);
        hot_comment = (LinearLayout) findViewById(R.id.hot_comment);
        hot_comment.setOnClickListener(this);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("展览详情");

        iv_header_pic2 = (ImageView) findViewById(R.id.iv_header_pic2);
        iv_header_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scenicBean != null) {
                    PictureGridActivity.open(activity, scenicBean.getId() + "", scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(),
                            scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods(), ImagesManager.IMG_FROM_SHOW);
                }
            }
        });
        webView = (WebView) findViewById(R.id.webView);

        // The intro HTML is loaded as UTF-8 in refreshWebView, so the default encoding is set to
        // match.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Each touch release toggles between the collapsed and the expanded intro.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (showAllInfo == false) { //没有展开，查看所有
                        showAllInfo = true;
                        showAllIntro();
                    } else { //已经展开了，收起
                        showAllInfo = false;
                        showLimitIntro();
                    }
                }
                // Returning true consumes every touch event, so the WebView itself does not scroll
                // or follow links in the intro.
                return true;
            }
        });


        ll_intro_more = (LinearLayout) findViewById(R.id.ll_intro_more);
        ll_intro_more.setOnClickListener(this);

        rv_precious = (RecyclerView) findViewById(R.id.rv_precious);
        rv_precious.setFocusable(false);


        // The must-listen strip scrolls horizontally with 12dp gaps from SpaceItemDecoration2.
        rv_precious.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_precious.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(activity, 12.0f), precious_list));
        rv_precious.setSelected(true);
        ll_none = (LinearLayout) findViewById(R.id.ll_none);
        rv_comment = (RecyclerView) findViewById(R.id.rv_comment);
        hot_comment = (LinearLayout) findViewById(R.id.hot_comment);
        LinearLayout ll_sharemypic = (LinearLayout) findViewById(R.id.ll_sharemypic);
        rv_comment_pic = (RecyclerView) findViewById(R.id.rv_comment_pic);
        ll_share_photo = (LinearLayout) findViewById(R.id.ll_share_photo);

        iv_vr = (ImageView) findViewById(R.id.iv_vr);
        iv_vr.setOnClickListener(this);

        // Adds shimmer placeholders to the four detail text fields; the detail onSuccess clears
        // them.
        try {
            mBroccoli = new Broccoli();
            mBroccoli.addPlaceholders(PlaceholderHelper.getPla(tv_time, 0.3f, 1f, 600L),
                    PlaceholderHelper.getPla(tv_hall_name, 0.3f, 1f, 600L),
                    PlaceholderHelper.getPla(tv_address, 0.3f, 1f, 600L),
                    PlaceholderHelper.getPla(ticket_price, 0.3f, 1f, 600L)
            );
            mBroccoli.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: refreshPreciousUI sets scenicBean, which refreshARBtn and dealLoginEvent
     * read. refreshDetailUI runs after it and reads scenicBean for the VR button, so the VR button
     * sees the loaded museum.
     */
    private void refreshUI(MuseumResponse response) {
        // A failure at any step exits the whole try, so later refresh steps and the login replay
        // are skipped.
        try {
            // Holds the share info only when the detail result is present; the share button does
            // nothing without it.
            showDetailBean = response.getResult().getZhanlan_detail().getResult();
            if (showDetailBean != null) {
                shareInfoAll = showDetailBean.getShare_info();
            }
            refreshPreciousUI(response);
            refreshDetailUI();
            refreshARBtn();
            refreshOtherShowUI(response);
            dealLoginEvent();
        } catch (Exception e) {

        }
    }

    /**
     * Lists the other exhibitions related to this one; each tap opens a new ShowActivity for that
     * item.
     */
    private void refreshOtherShowUI(MuseumResponse response) {
        try {
            final List<ShowBean> items = response.getResult().getZhanlan_relate().getResult().getItems();
            adapter_other_show = new ShowListAdapter(activity);
            adapter_other_show.setBeans(items);
            lv_other_show.setAdapter(adapter_other_show);
            lv_other_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the chosen exhibition through open(). The analytics call is wrapped in
                    // its own try so that a logging failure does not affect navigation.
                    open(activity, items.get(position).getId());
                    try {
                        umengOtherShowClick(items.get(position).getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The section is only ever made visible here; an empty or null list leaves it at its
            // layout default.
            if (items != null && items.size() > 0) {
                layout_other_show.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the museum bean, adjusts its coordinates, and builds the must-listen strip with its
     * play-or-pay click rules.
     */
    private void refreshPreciousUI(MuseumResponse response) {

        try {
            // The coordinates are adjusted right after loading, so navigate and MapGuideActivity
            // receive the adjusted lat/lng.
            scenicBean = response.getResult().getMuseum_detail().getResult();
            if (scenicBean != null) {
                scenic_id = scenicBean.getId();
                decryptCoordinate();
            }
            final List<BroadCastPointBean> beans = response.getResult().getMust_listen().getResult().getItems();
            precious_list = beans;
            // Defaults to 0, treated as unpaid, when the museum bean is null and getHas_pay
            // throws.
            int hasPay = 0;
            try {
                hasPay = scenicBean.getHas_pay();
            } catch (Exception e) {

            }
            if (beans != null) {
                scrollAdapter2 = new ScrollAdapter2(this, beans, hasPay);
                scrollAdapter2.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Each played item is marked as a museum-online item before it is handed
                        // to the player.
                        BroadCastPointBean bean = beans.get(position);
                        bean.setIs_museum_online("1");
                        if (scenicBean != null) {
                            // A paid museum plays any item. An unpaid one plays only items with
                            // can_listen of 1, and the player page opens in both cases.
                            if (scenicBean.getHas_pay() == 1) {
                                AudioPlayManager.play(activity, "play", 0, scenic_id, 0, scenicBean.getName(), bean);
                                SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_MUSEUM_DETAIL, scenic_id, 0);
                            } else {
                                if (bean.getCan_listen() == 1) {
                                    AudioPlayManager.play(activity, "play", 0, scenic_id, 0, scenicBean.getName(), bean);
                                    SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_MUSEUM_DETAIL, scenic_id, 0);
                                } else {
                                    // For a locked item, the user must log in first; code 11 then
                                    // replays the pay dialog after the restart.
                                    if (!checkLogin()) {
                                        jump_type = 11;
                                        return;
                                    }
                                    payManager.showPayDialog(scenicBean);
                                }
                            }
                        }
                    }
                });
                rv_precious.setAdapter(scrollAdapter2);

            } else {
                // A null must-listen list hides the whole section.
                layout_precious.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current login state, and when the user is not logged in it shows a toast and
     * opens LoginActivity.
     */
    private boolean checkLogin() {
        boolean isLogin = SmuserManager.isLogin();
        if (!isLogin) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
        }

        return isLogin;
    }

    /**
     * Removes an id-derived offset from the stored coordinates. With city_id 3 and id 10 the
     * offset is 3 + 3*10 = 33, which is subtracted from both lat and lng.
     */
    private void decryptCoordinate() {
        int offset = scenicBean.getCity_id() + scenicBean.getCity_id() * scenicBean.getId();
        // For map_type 1 the reduced values also go through AMapUtil.getDPoint, and its result is
        // stored. For any other type only the subtraction applies.
        if (scenicBean.getMap_type() == 1) {
            DPoint dPoint = AMapUtil.getDPoint(activity, scenicBean.getLat() - offset, scenicBean.getLng() - offset);
            scenicBean.setLat(dPoint.getLatitude());
            scenicBean.setLng(dPoint.getLongitude());
        } else {
            scenicBean.setLng(scenicBean.getLng() - offset);
            scenicBean.setLat(scenicBean.getLat() - offset);
        }
    }

    /**
     * Fills the title, header image, intro, time and place, VR visibility and collect icon from
     * showDetailBean. A null bean throws at the first line and stops the rest.
     */
    private void refreshDetailUI() {
        try {
            tv_title_main.setText(showDetailBean.getName());
            ImageLoader.getInstance().displayImage(showDetailBean.getMain_pic(), iv_header_pic2, DisplayImageOption.getSquareImageOptions());
            refreshWebView();
            refreshTimeWhereUI();

            // The VR entry is shown only when the museum has a non-empty qj_url.
            if (scenicBean != null && scenicBean.getQj_url() != null && !scenicBean.getQj_url().equals("")) {
                iv_vr.setVisibility(View.VISIBLE);
            } else {
                iv_vr.setVisibility(View.GONE);
            }
            // Only an is_collect of exactly 1 counts as collected.
            if (showDetailBean.getIs_collect() == 1) {
                isCollected = true;
            } else {
                isCollected = false;
            }
            setCollectView();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the yellow star when isCollected is true, and the white one otherwise.
     */
    private void setCollectView() {
        if (isCollected) {
            iv_collect.setImageResource(R.mipmap.icon_fav_yellow);
        } else {
            iv_collect.setImageResource(R.mipmap.icon_fav_white);
        }
    }

    /**
     * Copies the exhibition time, hall, museum address and ticket price into their text views.
     */
    private void refreshTimeWhereUI() {
        if (showDetailBean != null) {
            tv_time.setText(showDetailBean.getExhibition_time());
            tv_hall_name.setText(showDetailBean.getExhibition_address());
            tv_address.setText(showDetailBean.getScenic_address());
            ticket_price.setText(showDetailBean.getTicket_price());
        }
    }

    private void refreshARBtn() {
        // The AR button appears only when cyrerix availability is "1". A null cyrerix_info leaves it
        // hidden.
        if (scenicBean != null && scenicBean.getCyrerix_info() != null && "1".equals(scenicBean.getCyrerix_info().getIs_cyrerix_available())) {
            iv_ar_float.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decodes the URL-encoded intro and loads it as inline HTML after clearing the WebView's form
     * data, history and cache. A null intro makes decode throw, so nothing is loaded.
     */
    private void refreshWebView() {
        try {
            String intro = URLDecoder.decode(showDetailBean.getIntro(), "UTF-8");
            XLog.i("ycc", "gaowlgwwal==" + intro);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadData(intro, "text/html; charset=UTF-8", null);
            webView.reload();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //收藏
            case R.id.iv_collect:
                onCollectClick();
                break;
            //分享
            case R.id.iv_share:
                // Sharing needs the share info from the detail response, but the analytics event
                // is sent on every tap.
                if (shareInfoAll != null) {
                    ShareDialog dialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                    dialog.setShareInfoAll(shareInfoAll);
                    dialog.show();
                }
                umengShareClick();
                break;
            //地图
            case R.id.tv_map:
                // The map text and the navigation icon both open the same map guide.
                navigate();
                break;
            //导航
            case R.id.iv_nav:
                navigate();
                break;
            // Tapping the hall name opens the museum page of the hosting museum.
            case R.id.tv_hall_name:
                if (scenicBean != null) {
                    MuseumActivity.open(activity, scenicBean.getId() + "");
                }
                break;

            //AR随拍
            case R.id.iv_ar_float:
                onARBtnClick();
                break;

            //查看更多
            case R.id.hot_show_more:
                // Opens the museum detail page with false as its flag.
                if (scenicBean != null) {
                    MuseumDetailActivity.open(activity, scenicBean.getId() + "", false);
                }
                break;

            //大家点评
            case R.id.tv_dianping:
                // Without a login this sets code 3, so that the review page opens automatically
                // after login.
                if (SmuserManager.isLogin() == false) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    jump_type = 3;
                } else {
                    if (showDetailBean != null) {
                        OwnerCommentActivity.open(activity, showDetailBean.getId() + "", showDetailBean.getName(), showDetailBean.getMain_pic(),
                                "show", showDetailBean.getScenic_id());
                    }
                }
                break;

            //更多评论
            case R.id.hot_comment:
                // Without a login this sets code 2, so that the comment list opens automatically
                // after login.
                if (SmuserManager.isLogin() == false) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    jump_type = 2;
                } else {
                    if (showDetailBean != null) {
                        // The pictures and videos come from scenicBean, and are passed as null when
                        // the museum is not loaded.
                        MoreCommentActivity.open(activity, showDetailBean.getId() + "", showDetailBean.getName(),
                                showDetailBean.getMain_pic(), "show", scenicBean == null || scenicBean.getPics() == null ? null : (Serializable) scenicBean.getPics(),
                                scenicBean == null || scenicBean.getVods() == null ? null : (Serializable) scenicBean.getVods());
                    }
                }
                break;
            //查看简介
            case R.id.ll_intro_more:
                // Same toggle as the WebView touch, so both controls keep showAllInfo in step.
                if (showAllInfo == false) { //没有展开，查看所有
                    showAllInfo = true;
                    showAllIntro();
                } else { //已经展开了，收起
                    showAllInfo = false;
                    showLimitIntro();
                }
                break;
            case R.id.iv_exit:
                finish();
                break;

            case R.id.iv_vr:
                // Clearing the red dot happens before the null check, so even a tap with no VR URL
                // marks VR as seen.
                SharedPreference.setVRClicked_SHOW(activity, true);
                initVRBtn();
                if (scenicBean != null && scenicBean.getQj_url() != null) {
                    WebActivity.open(activity, getResources().getString(R.string.str_yrall_all), scenicBean.getQj_url(), 0);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Toggles the favourite state: it redraws the icon at once and then sends the toggle request,
     * whose result reaches onCollectSuccess.
     */
    private void onCollectClick() {
        // A logged-out user is sent to login through an EventBus ActivityEvent rather than a
        // direct intent, and the state stays unchanged.
        if (SmuserManager.isLogin() == false) {
            ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(activityEvent);
            return;
        }

        // The toggle goes ahead only when AppUtils.isFastClick returns true.
        if (AppUtils.isFastClick() == false) {
            return;
        }

        if (isCollected) {
            isCollected = false;
        } else {
            isCollected = true;
        }
        setCollectView();
        // The request goes out only when the detail has loaded, but the icon has already flipped
        // by then.
        if (showDetailBean != null) {
            manager.Show_upvote_cnt(showDetailBean.getId());
        }
    }

    /**
     * Opens the map guide in mode 1 with the whole museum bean as a serialized extra; it does
     * nothing before the museum loads.
     */
    private void navigate() {
        if (scenicBean != null) {
            Intent intent = new Intent(ShowActivity.this, MapGuideActivity.class);
            intent.putExtra("OPENTYPE", 1);
            intent.putExtra("scenicDetailBean", scenicBean);
            startActivity(intent);
        }
    }

    /**
     * Launches AiActivity in a mode chosen from the museum's cyrerix flags, and always passes the
     * cyrerix bean as the "bean" extra.
     */
    private void onARBtnClick() {
        if (scenicBean == null) {
            return;
        }
        MuseumBean museumBean = scenicBean.getCyrerix_info();
        // Cyrerix "0" falls back to OCR-code mode (where 4) and then to OCR mode (where 5). Any
        // other value uses Cyrerix (where 0). When AiActivity is already showing, this page finishes
        // instead.
        if (museumBean.getIs_cyrerix_available().equals("0")) { //优先判断Kudan
            if (museumBean.getIs_ocr_code_available().equals("1")) {
                if (!Constants.isInAIActiivty) {
                    Intent intent = new Intent(activity, AiActivity.class);
                    // The scenic id is sent as "0" and the name as empty. The cyrerix bean carries
                    // the details.
                    intent.putExtra("scenic_id", 0 + "");
                    intent.putExtra("scenic_name", "");
                    intent.putExtra("where", 4);
                    intent.putExtra("bean", scenicBean.getCyrerix_info());
                    activity.startActivity(intent);
                } else {
                    finish();
                }
            } else if (museumBean.getIs_ocr_available().equals("1")) {
                if (!Constants.isInAIActiivty) {
                    Intent intent = new Intent(activity, AiActivity.class);
                    intent.putExtra("scenic_id", 0 + "");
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
                    intent.putExtra("scenic_id", 0 + "");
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


    private void showAllIntro() {
        tv_check_all.setText("收起");
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set from
        // its minimum size first.
        Drawable drawable_up = getResources().getDrawable(R.mipmap.icon_up_arrow);
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable_up, null);
        // The label switches to "收起" with an up arrow, and then the WebView is expanded.
        showAllWebView();
    }

    /**
     * Puts back the "查看全部" label with a down arrow and collapses the WebView to the height limit.
     */
    private void showLimitIntro() {
        tv_check_all.setText("查看全部");
        Drawable drawable_down = getResources().getDrawable(R.mipmap.icon_down_arrow);
        drawable_down.setBounds(0, 0, drawable_down.getMinimumWidth(), drawable_down.getMinimumHeight());
        tv_check_all.setCompoundDrawables(null, null, drawable_down, null);
        showLimitView();
    }

    /**
     * The expanded width is the screen width minus 10dp, with 5dp margins on each side, matching
     * the collapsed layout.
     */
    private void showAllWebView() {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtil.dip2px(activity, 10.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width, DisplayUtil.dip2px(activity, -2.0f));
        params.setMargins(DisplayUtil.dip2px(activity, 5.0f), 0,
                DisplayUtil.dip2px(activity, 5.0f), 0);
        webView.setLayoutParams(params);
    }

    /**
     * Collapses the intro to intro_height_limit, which is 100dp, keeping the same width and
     * margins as the expanded layout.
     */
    private void showLimitView() {

        int width = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtil.dip2px(activity, 10.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width, DisplayUtil.dip2px(activity, intro_height_limit));
        params.setMargins(DisplayUtil.dip2px(activity, 5.0f), 0,
                DisplayUtil.dip2px(activity, 5.0f), 0);
        webView.setLayoutParams(params);
    }

    /**
     * Starts this page with only the exhibition id, so jump_type and scenic_id_activate default to
     * 0.
     */
    public static void open(Activity activity, String id) {
        Intent intent = new Intent(activity, ShowActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * EventBus handler for a login result; any non-null account restarts this page.
     */
    public void onEventMainThread(final AccountInfoBean userinfo) {
        if (userinfo != null) {
            // The current intent is reused with the pending jump code and activate id added, so
            // the new instance reloads the same exhibition and replays the action.
            Intent intent = getIntent();
            intent.putExtra("jump_type", jump_type);
            intent.putExtra("scenic_id_activate", scenic_id_activate);
            finish();
            startActivity(intent);
        }

    }


    /**
     * Replays the action that was blocked by login, and runs after the detail refresh so that
     * scenicBean and showDetailBean are set.
     */
    private void dealLoginEvent() {
        try {
            if (jump_type_transfer != 0) {
                if (jump_type_transfer == 2) {
                    // Codes 2 and 3 go through callOnClick, which calls onClick, where the now
                    // logged-in branch opens the page.
                    hot_comment.callOnClick();
                } else if (jump_type_transfer == 3) {
                    tvDianping.callOnClick();
                } else if (jump_type_transfer == 10) {
                    // Code 10 opens the activate-code dialog for the museum id that was stored
                    // before login.
                    DialogInputActivecode inputActivecode = new DialogInputActivecode(activity);
                    inputActivecode.setScenicId(scenic_id_activate);
                    inputActivecode.show();
                } else if (jump_type_transfer == 11) {
                    // Code 11 shows the pay dialog only when the museum is still unpaid.
                    if (scenicBean != null) {
                        if (scenicBean.getHas_pay() != 1) {
                            payManager.showPayDialog(scenicBean);
                        }
                    }
                }
            }
            // Reset after one use, so that a later detail refresh does not replay the action
            // again.
            jump_type_transfer = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends the share-click analytics event; a failure is only printed.
     */
    private void umengShareClick() {
        try {
            MobclickAgent.onEvent(activity, "show_ShareClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the related-exhibition click event with the exhibition name as the "name" attribute.
     */
    private void umengOtherShowClick(String name) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "show_otherShowClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
