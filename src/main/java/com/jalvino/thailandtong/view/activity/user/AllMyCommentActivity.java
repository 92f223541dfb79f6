/*
 * Shows a paged list of comments above a row of type filter chips: all comments for a city when
 * pagetype is 1, the user's own when it is 2. Loads go through ImpressionManager.AllMyComment with
 * the current cityid, type and page. The single callback registered in initView fills the chips
 * from the first response only, then replaces or appends list items. Pull-down, load-more, chip
 * taps and two external events all trigger loads and share the page and type fields.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvino.thailandtong.databinding.CommentDetailsBinding;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.model.bean.response.TypeListBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.adapter.AllMyReplyListAdapter;
import com.jalvino.thailandtong.view.adapter.TypeAdapter;
import com.bratetra.basecomponet.arouter.interceptor.LoginNavigationCallbackImpl;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.view.FlowLayoutManager;
import com.bratetra.basecomponet.common.view.RefreshLoadMoreView;
import com.bratetra.basecomponet.common.view.SwipeRefreshRecyclerViewComponent;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class AllMyCommentActivity extends BaseActivityEx<CommentDetailsBinding> {
    private SwipeRefreshRecyclerViewComponent mSwipeRefresh;
    /**
     * Page number of the next request; reset to 1 whenever the list restarts and raised by one per
     * load-more.
     */
    int page = 1;
    private ImpressionManager mImpressionManager;
    private String cityid;
    private String cityanme;
    private int pagetype;
    private TypeAdapter mTypeAdapter;
    private List<TypeListBean> type_list;
    /**
     * Filter sent with requests; it stays "0" until the first response supplies the real first
     * type.
     */
    private String type = "0";
    private AllMyReplyListAdapter mAdapter;
    /**
     * Stays empty until a response with a my_comment section provides the rules address.
     */
    private String rule_url = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.comment_details;
    }

    @Override
    protected void initView() {
        mImpressionManager = new ImpressionManager(this);
        // Any other pagetype, including the default 0, leaves the title unset and the compose bar
        // untouched.
        pagetype = getIntent().getIntExtra("pagetype", 0);
        // City data is read only when a cityid extra exists; otherwise cityid stays null and is
        // still passed to every request.
        if (getIntent().getStringExtra("cityid") != null) {
            cityid = getIntent().getStringExtra("cityid");
            cityanme = getIntent().getStringExtra("cityanme");
            picurl = getIntent().getStringExtra("picurl");
        }
        if (pagetype == 1) {
            binding.icdTitle.tvTitle.setText("全部评论");
            binding.lltqpl.setVisibility(View.VISIBLE);
        } else if (pagetype == 2) {
            binding.icdTitle.tvTitle.setText("我的评论");
            binding.lltqpl.setVisibility(View.GONE);
            binding.icdTitle.tvRight.setText("评论规则");
        }
        // Opens rule_url as it is at tap time, which is empty before the first my-comment
        // response.
        binding.icdTitle.tvRight.setOnClickListener(v -> {
            WebActivity.open(activity,"",rule_url,0);
        });
        binding.icdTitle.ivExit.setOnClickListener(v -> {
            finish();
        });
        binding.rclType.setVisibility(View.VISIBLE);
        binding.rclType.setLayoutManager(new FlowLayoutManager());
        mTypeAdapter = new TypeAdapter(this);
        binding.rclType.setAdapter(mTypeAdapter);
        binding.tvQpl.setOnClickListener(v -> {
            // Opens the comment composer route for this city, tagged as a destination comment with
            // an empty scenic id; the login navigation callback is passed along with the
            // navigation.
            Postcard build = ARouter.getInstance().build("/Comment/path/OwnerCommentActivity");
            build.withString("id", cityid);
            build.withString("name", cityanme);
            build.withString("picurl", picurl);
            build.withString("where","Destination");
            build.withString("scenicid", "");
            build.navigation(AllMyCommentActivity.this, new LoginNavigationCallbackImpl());
        });
        // Exactly one chip ends up checked; choosing it restarts at page 1, pushes its type and
        // name to the list adapter, reloads, and scrolls to the top.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < type_list.size(); i++) {
                if (i == position) {
                    type_list.get(i).setIscheck(true);
                    page = 1;
                    type = type_list.get(i).getType();
                    mAdapter.setType(type);
                    mAdapter.setTypename(type_list.get(i).getName());
                    mImpressionManager.AllMyComment(cityid, type, page, pagetype, true);
                    mSwipeRefresh.getRecyclerView().scrollToPosition(0);
                } else {
                    type_list.get(i).setIscheck(false);
                }
            }
            mTypeAdapter.notifyDataSetChanged();
        });
        mImpressionManager.setManagerInterface_AllMyComment(bean -> {
            try {
                // Chips are taken only from the first response; later pages and refreshes skip
                // this block, so the user's chip choice is kept.
                if (type_list == null) {
                    // An all_index section means the all-comments view; otherwise the my_comment
                    // section is used, which also reveals the rules button and supplies rule_url.
                    if (bean.getResult().getAll_index() != null) {
                        type_list = bean.getResult().getAll_index().getResult().getType_list();
                    } else {
                        binding.icdTitle.tvRight.setVisibility(View.VISIBLE);
                        rule_url = bean.getResult().getMy_comment().getResult().getRule_url();
                        type_list = bean.getResult().getMy_comment().getResult().getType_list();
                    }
                    // The first type is checked by default; with an empty list the chips stay
                    // empty and type keeps its previous value.
                    if (type_list.size() > 0) {
                        type_list.get(0).setIscheck(true);
                        type = type_list.get(0).getType();
                        mTypeAdapter.setNewData(type_list);
                        mAdapter.setType(type);
                        mAdapter.setTypename(type_list.get(0).getName());
                    }
                }
                List<DestinationIndexItemBean> items = null;
                if (bean.getResult().getAll_index() != null) {
                    items = bean.getResult().getAll_index().getResult().getItems();
                } else {
                    items = bean.getResult().getMy_comment().getResult().getItems();
                }
                if (items != null) {
                    // Page 1 replaces the list and later pages append. Example: 20 items keep
                    // load-more available; 7 items end it.
                    if (page == 1) {
                        mAdapter.setNewData(items);
                    } else {
                        mAdapter.addData(items);
                    }
                    // a full page means more may follow
                    if (items.size() == 20) {
                        mSwipeRefresh.onRefreshComplete();
                    } else {
                        mSwipeRefresh.onRefreshCompleteAll();
                    }
                } else {
                    mSwipeRefresh.onRefreshCompleteAll();
                }
                addHeadView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        setrecyclerview();
    }

    private String picurl;
    private View rootView;

    private void addHeadView() {
        // This runs after every response, but the null check inserts the header only once, and
        // only for pagetype 2.
        if (pagetype == 2 && rootView == null) {
            rootView = LayoutInflater.from(this).inflate(R.layout.img_head, null);
            mSwipeRefresh.addHeadView(rootView);
        }
    }

    /**
     * Creates mAdapter and mSwipeRefresh, which the chip and response handlers use. It is called
     * last in initView, after the callback is registered, and ends by starting the automatic
     * pull-down refresh.
     */
    private void setrecyclerview() {
        mSwipeRefresh = (SwipeRefreshRecyclerViewComponent) binding.include;
        mAdapter = new AllMyReplyListAdapter(pagetype, this, mSwipeRefresh.getRecyclerView(), mImpressionManager);
        mAdapter.setClt(binding.clt);
        mSwipeRefresh.initComponentConfig(new LinearLayoutManager(this), mAdapter, new RefreshLoadMoreView());
        // The all-comments list gets thin dividers; the my-comments list gets 15dp white gaps
        // between items.
        if (pagetype == 1) {
            mSwipeRefresh.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.color_ee)).sizeResId(R.dimen.dp_05).build());
        } else {
            mSwipeRefresh.getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.white)).sizeResId(R.dimen.dp_15).build());
        }
        mSwipeRefresh.removeFooterView(mSwipeRefresh.getRecyclerView());
        mSwipeRefresh.setDataLoadListener(new SwipeRefreshRecyclerViewComponent.IDataLoadListener() {
            @Override
            public void onDownRefresh() {
                page = 1;
                mImpressionManager.AllMyComment(cityid, type, page, pagetype, false);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page using the currently selected type.
                page++;
                mImpressionManager.AllMyComment(cityid, type, page, pagetype, false);
            }
        });
        mSwipeRefresh.setOnItemClickListener((adapter, view, position) -> {

        });
        mSwipeRefresh.startAutoPullDownRefreshing();
    }

    @Override
    protected void initData() {
    }

    /**
     * Each AccountInfoBean event restarts the automatic pull-down refresh.
     */
    public void onEventMainThread(AccountInfoBean event) {
        mSwipeRefresh.startAutoPullDownRefreshing();
    }

    public void onEvent(MessageEvent event) {
        int code = event.getEventId();
        switch (code) {
            // Only the WALLET_HT_SUCCESS id triggers a refresh; other ids are ignored.
            case EventIds.App.WALLET_HT_SUCCESS:
                mSwipeRefresh.startAutoPullDownRefreshing();
                break;
        }
    }
}
