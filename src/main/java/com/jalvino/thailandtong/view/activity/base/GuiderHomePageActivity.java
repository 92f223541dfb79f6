/*
 * Shows a guide's home page: a header with profile, follow state, tags and intro, and a paged list
 * of the guide's explanation spots. onCreate reads the guide id, initView binds the views and
 * hides the content behind Broccoli placeholders, and initListener sends the first page request.
 * Each successful response goes through refreshUI, which appends items, updates the paging flags
 * and, on page 1 only, fills the profile. Later pages come from onLoadMore, triggered by the list,
 * by scrolling the NestedScrollView to its bottom or by the share dialog, and guarded by isMore
 * and isLoading. Following is toggled in the view before the collect request is sent.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.TagUtil;
import com.jalvino.thailandtong.config.PlaceholderHelperApp;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.GuiderHomeResponse;
import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.model.bean.response.TagsBean;
import com.jalvino.thailandtong.presenter.scenic.GuiderInfoManager;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.GuiderScenicListAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.JJYDialogFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.collect.CollectManager;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.common.base.MyUtils;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.listView.FListView_Lu2;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲解员主页
 */

public class GuiderHomePageActivity extends BaseActivity implements View.OnClickListener, FListView_Lu2.IXListViewListener {
    ImageView iv_avatar;
    ImageView iv_authentic;
    TextView tv_guider_name;
    TextView tv_authentic;
    TextView tv_guider_tag;
    TextView tv_listen_count;
    GuiderInfoManager manager;
    String id = "";
    private boolean isCollected;//ture已关注
    /**
     * Rows behind the spot list: cleared when page 1 arrives, extended with each later page, and
     * indexed by position on item click.
     */
    List<GuiderBean> beans = new ArrayList<>();
    private int collectType = CollectRequest.TYPE_GUIDER; // 收藏类型
    //收藏
    private CollectManager collectManager;
    //标签
    LinearLayout ll_tag;
    TextView intro_text;
    TextView tv_follow_count;
    ImageView iv_exit;
    LinearLayout ll_follow;
    ImageView iv_icon_follow;
    TextView tv_follow;
    private Broccoli mBroccoli;
    private Activity activity;
    FListView_Lu2 lv_spot;
    GuiderScenicListAdapter adapter;
    /**
     * Page last requested. It starts at 1 and onLoadMore raises it before each further request, so
     * refreshUI reads it to tell whether a response is the first page.
     */
    int page = 1;
    ImageView iv_header_pic2;
    GuiderInfoBean guiderInfoBean;
    NestedScrollView scrollView;
    ImageView iv_share;
    /**
     * Items of the most recent page only; replaced on every response.
     */
    public List<GuiderBean> items = new ArrayList<>();
    /**
     * Never cleared in this class, so it grows page by page; the share dialog is built on it and
     * notified as it grows.
     */
    public List<GuiderBean> items_share = new ArrayList<>();//已加载的全部讲解
    ShareInfoAll shareInfoAll;
    /**
     * 全屏对话框
     **/
    private JJYDialogFragment fullSheetDialogFragment;
    LinearLayout lltrzdy2;
    View view1;
    View view2jjy;
    TextView tvjs;
    TextView tvjj;
    TextView tvcount;

    /**
     * Page size sent with every request; a page shorter than this marks the end of the data.
     */
    private static int page_size = 20;
    /**
     * isMore turns false once a short or empty page arrives. isLoading is set while a request is
     * out and cleared on success. onLoadMore returns early on either flag.
     */
    boolean isMore = true;
    boolean isLoading = false;
    /**
     * Server's total count of explanations, kept as a string; parsed when the share dialog decides
     * whether to fetch more.
     */
    private String getTotal = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On Lollipop and later the layout draws under a transparent status bar, so the header
        // image fills the top of the screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.mipmap.rectangle_loading);
        builder.imageScaleType(ImageScaleType.NONE);//原图
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.build();

        setContentView(R.layout.activity_guider_homepage);
        // Guide id used for every page request and, parsed as an int, for follow requests.
        id = getIntent().getStringExtra("id");
        // initView must run first, because initListener and its request callback use the views and
        // adapter it creates.
        initView();
        initListener();
    }

    /**
     * Handles the share event by the number of explanations loaded so far. None shows a toast, one
     * opens its share card page directly, and more opens a dialog listing them.
     */
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventId() == EventIds.App.shareJJ) {
            if (items_share.size() == 0) {
                ToastUtil.showLongToast("该讲解员暂无讲解...");
            } else if (items_share.size() == 1) {//只有一个讲解时直接打开分享卡片
                String url;
                // A card URL without "http" is treated as a path on APIURL.host; one that contains
                // it is used as is.
                if (items_share.get(0).getShare_card_url().contains("http")) {
                    url = items_share.get(0).getShare_card_url();
                } else {
                    url = APIURL.host + items_share.get(0).getShare_card_url();
                }
                WebActivity.open(activity, "", url, WebActivity.OPENTYPE_BOWEN);
            } else {
                // The dialog is built once and reused. When it is first built with fewer loaded
                // items than the total, the next page is requested: total "45" with 20 loaded asks
                // for page 2, and refreshUI notifies the dialog when that page lands.
                // Integer.parseInt throws if the total is not a number.
                if (fullSheetDialogFragment == null) {
                    fullSheetDialogFragment = new JJYDialogFragment(this, items_share, getTotal);
                    if (items_share.size() < Integer.parseInt(getTotal)) {
                        onLoadMore();
                    }
                }
                fullSheetDialogFragment.show(getSupportFragmentManager(), "JJYDialogFragment");
            }
        }
    }

    /**
     * 第一次进入讲解员页面时显示的提示
     */
    private void initHomeHint() {
        // The flag is saved right after launching the hint and takes no guide id, so the hint
        // appears only on the first visit to any guide page.
        if (!SharedPreference.isGuiderHomeHintShowed(activity)) {
            Intent intent = new Intent(activity, FmHintActivity.class);
            intent.putExtra("from", 8);
            startActivity(intent);
            SharedPreference.saveGuiderHomeHint(activity, true);
        }
    }

    private void initListener() {
        iv_share.setOnClickListener(this);
        manager = new GuiderInfoManager(this);
        // Only a success path is registered; clearing isLoading there lets a later onLoadMore
        // proceed.
        manager.setiGuiderHome(new GuiderInfoManager.IGuiderHome() {
            @Override
            public void onSuccess(GuiderHomeResponse beans) {
                isLoading = false;
                // A non-null response reveals the views hidden in initView and removes the
                // placeholders before the data is drawn.
                if (beans != null) {
                    view2jjy.setVisibility(View.GONE);
                    view1.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    tvjj.setVisibility(View.VISIBLE);
                    tvcount.setVisibility(View.VISIBLE);
                    tvjs.setVisibility(View.VISIBLE);
                    lltrzdy2.setVisibility(View.VISIBLE);
                    ll_follow.setVisibility(View.VISIBLE);
                    tv_guider_tag.setVisibility(View.VISIBLE);
                    lv_spot.setVisibility(View.VISIBLE);
                    mBroccoli.clearAllPlaceholders();
                    refreshUI(beans);
                }
            }
        });
        isLoading = true;
        // First request, for page 1.
        manager.getGuiderInfo(id, page, page_size);

        collectManager = new CollectManager(activity);
        // collect() has already flipped the button and shown a success toast before the request,
        // so the add and cancel listeners only report failure with a toast.
        collectManager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
            }

            @Override
            public void onError(String s) {
                ToastUtil.showLongToast(activity, R.string.follow_failed);
            }

            @Override
            public void onCancel(String s) {

            }
        });

        collectManager.setCancelListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
            }

            @Override
            public void onError(String s) {
                ToastUtil.showLongToast(activity, R.string.cancel_follow_failed);
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    //收藏
    public void collect() {
        // Toggles follow state in the view first: the toast, button style and isCollected change,
        // then the add or cancel request is sent. The id is parsed as an int, which throws if it
        // is not numeric. The styles set here match those in setCollectView.
        XLog.i("gaowl0", "Gwoxlxlxs==" + isCollected);
        if (isCollected) {
            ToastUtil.showLongToast(activity, R.string.cancel_follow_success);
            ll_follow.setBackgroundResource(R.drawable.bg_green_stroke_oval);
            iv_icon_follow.setVisibility(View.VISIBLE);
            tv_follow.setText("关注");
            tv_follow.setTextColor(getResources().getColor(R.color.colorPrimary));
            isCollected = false;
            collectManager.cancelCollect(Integer.parseInt(id), collectType);
        } else {
            ToastUtil.showLongToast(activity, R.string.follow_success);
            ll_follow.setBackgroundResource(R.drawable.bg_gray_stroke_oval);
            iv_icon_follow.setVisibility(View.GONE);
            tv_follow.setText("已关注");
            tv_follow.setTextColor(getResources().getColor(R.color.text_color_95));
            isCollected = true;
            collectManager.addCollect(Integer.parseInt(id), collectType);
        }
    }

    private void refreshUI(GuiderHomeResponse beans) {
        // The total comes from the page's pagination block and is shown in the count label.
        getTotal = beans.getResult().getMy_scenic().getResult().getPagination().getTotal();
        tvcount.setText("（共" + getTotal + "个讲解）");
        // Profile info is replaced only when present, so a response without it keeps the earlier
        // one.
        if (beans.getResult().getMy_info().getResult() != null) {
            guiderInfoBean = beans.getResult().getMy_info().getResult();
        }
        // reset
        if (page == 1) {
            // Clearing before the append below makes page 1 replace old rows instead of stacking
            // on them.
            this.beans.clear();
        }
        // A page shorter than page_size ends paging. For example, 13 items with a page size of 20
        // tells the list footer there is no more data and stops onLoadMore.
        if (beans.getResult().getMy_scenic().getResult().getItems().size() < page_size) {
            // 没有更多数据
            lv_spot.noMoreData(false, false);
            isMore = false;
        }
        if (beans.getResult().getMy_scenic().getResult() != null) {
            items = beans.getResult().getMy_scenic().getResult().getItems();
            // Each page is appended to the share list as well, and an open dialog is told to
            // redraw.
            items_share.addAll(items);
            if (fullSheetDialogFragment != null) {
                fullSheetDialogFragment.notifyDataSetChanged();
            }
            this.beans.addAll(beans.getResult().getMy_scenic().getResult().getItems());
            // An empty page also ends paging.
            if (beans.getResult().getMy_scenic().getResult().getItems().size() == 0) {
                isMore = false;
            }
        }
        // Profile and first-visit hint are drawn only for page 1; later pages only add rows.
        if (page == 1) {
            refreshGuiderInfo();
            initHomeHint();
        }
        refreshList();
    }

    private void refreshList() {
        try {
            // Only page 1 hands the list to the adapter; later pages just call
            // notifyDataSetChanged after rows were added to this.beans.
            if (page == 1) {
                if (beans != null && beans.size() > 0) {
                    adapter.setBeans(beans);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshGuiderInfo() {
        // Fills the header from the last profile received. An exception from a missing field is
        // printed, and the header fields after it are left as they were.
        try {
            if (guiderInfoBean != null) {
                //分享
                shareInfoAll = guiderInfoBean.getShare_info();
                //背景
                if (page == 1 && !StringUtils.isEmpty(guiderInfoBean.getDefault_bg())) {
                    ImageLoader.getInstance().displayImage(guiderInfoBean.getDefault_bg(), iv_header_pic2, DisplayImageOption.getSquareImageOptions());
                }
                //头像
                String path = guiderInfoBean.getAvatar_url();
                if (path != null) {
                    ImageLoader.getInstance().displayImage(path, iv_avatar, DisplayImageOption.getCircleImageOptions());
                }
                //名字
                tv_guider_name.setText(guiderInfoBean.getNickname());
                //标签
                tv_guider_tag.setText(guiderInfoBean.getGuider_slogan());
                //收听量
                tv_listen_count.setText(guiderInfoBean.getListen_cnt());
                //关注数
                tv_follow_count.setText(guiderInfoBean.getFans_num());

                //1.认证  0.非认证
                if (guiderInfoBean.getIs_certificated() != null && guiderInfoBean.getIs_certificated().equals("1")) {
                    //是否显示认证
                    iv_authentic.setVisibility(View.VISIBLE);
                    tv_authentic.setVisibility(View.VISIBLE);
                    //类型
                    tv_authentic.setText(guiderInfoBean.getType());
                } else {
                    // Any certification value other than "1", including null, hides both badge
                    // views.
                    iv_authentic.setVisibility(View.GONE);
                    tv_authentic.setVisibility(View.GONE);
                }

                //是否收藏
                if (guiderInfoBean.getIs_following() == 1) {
                    // An is_following value of 1 means already followed; setCollectView then
                    // styles the button to match.
                    isCollected = true;
                } else {
                    isCollected = false;
                }
                setCollectView();

                // Old tag views are removed first so that redrawing the header does not stack
                // duplicate tags.
                ll_tag.removeAllViews();
                List<TagsBean> taglist = guiderInfoBean.getTags();
                if (taglist != null && taglist.size() > 0) {
                    for (int i = 0; i < taglist.size(); i++) {
                        TagUtil.setTextView(activity, taglist.get(i).getTitle(), ll_tag);
                    }
                }
                intro_text.setText(guiderInfoBean.getGuider_tips());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the follow button from isCollected without sending a request. Followed shows a gray
     * outline and "已关注"; otherwise it shows a green outline with the icon and "关注".
     */
    private void setCollectView() {
        if (isCollected) {//已关注
            ll_follow.setBackgroundResource(R.drawable.bg_gray_stroke_oval);
            iv_icon_follow.setVisibility(View.GONE);
            tv_follow.setText("已关注");
            tv_follow.setTextColor(getResources().getColor(R.color.text_color_95));
        } else {//未关注
            ll_follow.setBackgroundResource(R.drawable.bg_green_stroke_oval);
            iv_icon_follow.setVisibility(View.VISIBLE);
            tv_follow.setText("关注");
            tv_follow.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void initView() {
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is reached when the scroll offset plus the visible height equals the
                // content height. For example, scrollY 1200 with an 800-pixel viewport and
                // 2000-pixel content calls onLoadMore, whose own guards stop repeat requests.
                int height = scrollView.getChildAt(0).getHeight();
                //如果是Y轴滑动到底
                if (scrollY + scrollView.getHeight() == height) {
                    onLoadMore();
                }
            }
        });
        intro_text = (TextView) findViewById(R.id.intro_text);
        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);
        ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
        ll_follow.setOnClickListener(this);
        iv_header_pic2 = (ImageView) findViewById(R.id.iv_header_pic2);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        iv_authentic = (ImageView) findViewById(R.id.iv_authentic);
        iv_icon_follow = (ImageView) findViewById(R.id.iv_icon_follow);
        tv_guider_name = (TextView) findViewById(R.id.tv_guider_name);
        tv_guider_tag = (TextView) findViewById(R.id.tv_guider_tag);
        tv_authentic = (TextView) findViewById(R.id.tv_authentic);
        tv_listen_count = (TextView) findViewById(R.id.tv_listen_count);
        tv_follow_count = (TextView) findViewById(R.id.tv_follow_count);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        tvcount = (TextView) findViewById(R.id.tvcount);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        lv_spot = (FListView_Lu2) findViewById(R.id.lv_spot);
        LinearLayout lltname = (LinearLayout) findViewById(R.id.lltname);
        LinearLayout lltrzdy = (LinearLayout) findViewById(R.id.lltrzdy);
        lltrzdy2 = (LinearLayout) findViewById(R.id.lltrzdy2);
        LinearLayout lltjs = (LinearLayout) findViewById(R.id.lltjs);
        tvjs = (TextView) findViewById(R.id.tvjs);
        LinearLayout lltjj = (LinearLayout) findViewById(R.id.lltjj);
        tvjj = (TextView) findViewById(R.id.tvjj);
        view1 = findViewById(R.id.view1);
        view2jjy = findViewById(R.id.view2jjy);
        //占位图
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(PlaceholderHelperApp.getParameter(lltrzdy)
                , PlaceholderHelperApp.getParameter(lltname)
                , PlaceholderHelperApp.getParameter(lltjs)
                , PlaceholderHelperApp.getParameter(lltjj)
                , PlaceholderHelperApp.getParameter(lv_spot)
                , PlaceholderHelperApp.getParameter(view2jjy));
        view1.setVisibility(View.INVISIBLE);
        iv_share.setVisibility(View.INVISIBLE);
        tvjj.setVisibility(View.INVISIBLE);
        tvcount.setVisibility(View.INVISIBLE);
        tvjs.setVisibility(View.GONE);
        lltrzdy2.setVisibility(View.INVISIBLE);
        ll_follow.setVisibility(View.GONE);
        tv_guider_tag.setVisibility(View.GONE);
        lv_spot.setVisibility(View.INVISIBLE);
        mBroccoli.show();


        final RelativeLayout rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Marshmallow and later the header turns solid once scrolled 175 dp and shows the
            // gradient above that point. This uses View's listener type, not the NestedScrollView
            // listener set above.
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= MyUtils.dp2px(activity, 175)) {
                        rl_header.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        rl_header.setBackground(getResources().getDrawable(R.drawable.gradient_top));
                    }
                }
            });
        }

        // The list reports its own load requests to this activity's onLoadMore through the
        // listener set here.
        lv_spot.setPullLoadEnable(true);
        lv_spot.setAutoLoadEnable(true);
        lv_spot.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        lv_spot.setXListViewListener(this);
        lv_spot.setHeaderDividersEnabled(false);
        if (lv_spot.getmFooterView() != null) {
            lv_spot.getmFooterView().setFooter_text_view("点击加载更多");
        }
        adapter = new GuiderScenicListAdapter(activity);
        lv_spot.setAdapter(adapter);
        lv_spot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position indexes this.beans directly. Map types 1 and 2 open the scenic detail
                // with the id parsed as an int; any other type opens the spot detail with the
                // string id.
                GuiderBean bean = beans.get(position);
                if (bean.getMap_type() == 1 || bean.getMap_type() == 2) {
                    ScenicDetailActivity.open(activity, Integer.parseInt(bean.getId()), 0, false);
                } else {
                    SpotDetailActivity.open(activity, bean.getId(), false);
                }
            }
        });
    }

    /**
     * Starts this page for a guide; the id goes into the "id" extra that onCreate reads.
     */
    public static void open(Activity fromActivity, String spot_id) {
        Intent intent = new Intent(fromActivity, GuiderHomePageActivity.class);
        intent.putExtra("id", spot_id);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.ll_follow:
                onFavBtnClick();//收藏
                break;
            case R.id.iv_share:
                // Sharing does nothing until a profile has supplied share info.
                if (shareInfoAll != null) {
                    ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.TYPE_JJYJM, "", "", "", "");
                    shareDialog.setShareInfoAll(shareInfoAll);
                    shareDialog.show();
                }
                break;
        }
    }

    private void onFavBtnClick() {
        // A logged-out user is sent to login, and the follow state is left unchanged.
        if (id != null) {
            if (!SmuserManager.isLogin()) {
                // 转到登录页面
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                return;
            }
            collect();
        }
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore() {
    }

    @Override
    public void onLoadMore() {
        // Requests the next page unless paging has ended or a request is out. page is raised
        // before the call, so refreshUI sees the new value when the response arrives: page 1
        // becomes 2.
        if (!isMore) {
            return;
        }
        if (isLoading) {
            //防止多次加载
            return;
        }
        page++;
        isLoading = true;
        manager.getGuiderInfo(id, page, page_size);
    }
}
