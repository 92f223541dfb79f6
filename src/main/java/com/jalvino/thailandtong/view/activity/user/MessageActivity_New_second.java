/*
 * Shows one message group as a paged list, using the group id from the "msg_group_id" extra.
 * initView creates the MsgManager and registers its list callback, then calls setrecyclerview.
 * setrecyclerview builds the adapter and refresh component and wires pull-down and load-more to
 * MsgManager.message_list. The shared page field is set by those listeners just before each
 * request and read by the callback to choose between replacing and appending rows. Tapping a row
 * opens a web page or posts an EventBus event, depending on its jump type. onResume shows or hides
 * a notification banner.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.databinding.ActivityMessageNewBinding;
import com.jalvino.thailandtong.model.bean.response.MessageCenterListBean;
import com.jalvino.thailandtong.model.bean.response.MessageNewBean;
import com.jalvino.thailandtong.presenter.impression.MsgManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.adapter.MsgListSecondAdapter;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.view.RefreshLoadMoreView;
import com.bratetra.basecomponet.common.view.SwipeRefreshRecyclerViewComponent;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MessageActivity_New_second extends BaseActivityEx<ActivityMessageNewBinding> {
    private MsgManager mMsgManager;
    private SwipeRefreshRecyclerViewComponent mSwipeRefresh;
    private MsgListSecondAdapter mAdapter;
    private int msg_group_id;
    private int page = 1;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // An absent extra yields group id 0, which is still sent to message_list.
        msg_group_id = getIntent().getIntExtra("msg_group_id", 0);
        // Created before setrecyclerview runs, because the listeners registered there call
        // mMsgManager.
        mMsgManager = new MsgManager(this);
        binding.icdTitle.tvRight.setVisibility(View.GONE);
        binding.icdTtts.tvQkq.setOnClickListener(v -> {
            openAppSet();
        });
        binding.icdTitle.ivExit.setOnClickListener(v -> finish());

        binding.icdTitle.tvRight.setOnClickListener(v -> {
            mMsgManager.update_is_read("1", "", 0);
        });
        binding.icdTtts.imgGb.setOnClickListener(v -> {
            binding.icdTtts.cltTz.setVisibility(View.GONE);
            // Clearing this static flag makes onResume keep the banner hidden on later resumes,
            // while the flag stays false.
            MyApplication.isGBXF = false;
        });
        binding.cltLxkf.setVisibility(View.GONE);
        binding.cltLxkf.setOnClickListener(v -> activity.startActivity(new Intent(activity, KefuActivity.class)));
        mMsgManager.setManagerInterfaceList(bean -> {
            // A null inner result loads no rows and marks the list as fully loaded, so load-more
            // stops.
            if (bean.getResult().getMessage_list().getResult() != null) {
                List<MessageNewBean> dataList = bean.getResult().getMessage_list().getResult().getItems();
                // Only the first page sets the title and replaces the list; later pages are
                // appended to what is already shown.
                if (page == 1) {
                    binding.icdTitle.tvTitle.setText(bean.getResult().getMessage_list().getResult().getMsg_group_name());
                    mAdapter.setNewData(dataList);
                } else {
                    mAdapter.addData(dataList);
                }

                // a full page of 20 means more may follow
                if (dataList.size() == 20) {
                    mSwipeRefresh.onRefreshComplete();
                } else {
                    // For example, a second page that returns 7 items is appended, and load-more
                    // is then switched off.
                    mSwipeRefresh.onRefreshCompleteAll();
                }
            } else {
                mSwipeRefresh.onRefreshCompleteAll();
            }

        });

        setrecyclerview();

    }

    private void setrecyclerview() {
        // The included layout is cast to the refresh component that owns the RecyclerView.
        mSwipeRefresh = (SwipeRefreshRecyclerViewComponent) binding.include;
        mAdapter = new MsgListSecondAdapter();
        mSwipeRefresh.initComponentConfig(new LinearLayoutManager(this), mAdapter, new RefreshLoadMoreView());
        // This text is what the component shows when the list has no items.
        mSwipeRefresh.updateEmptyRes("暂时还没有消息哦～", null);
        mSwipeRefresh.removeFooterView(mSwipeRefresh.getRecyclerView());
        mSwipeRefresh.setDataLoadListener(new SwipeRefreshRecyclerViewComponent.IDataLoadListener() {
            @Override
            public void onDownRefresh() {
                // Resetting to 1 makes the callback replace the list rather than append to it.
                page = 1;
                mMsgManager.message_list(msg_group_id, page);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the callback sees a value above 1
                // and appends.
                page += 1;

                mMsgManager.message_list(msg_group_id, page);
            }
        });

        mSwipeRefresh.setOnItemClickListener((adapter, view, position) -> {
            MessageNewBean messageNewBean = (MessageNewBean) adapter.getItem(position);
            // Jump type "0" does nothing, and so does any value other than "1" or "2".
            if (!messageNewBean.getJump_type().equals("0")) {
                if (messageNewBean.getJump_type().equals("1")) {
                    // Type "1" opens jump_str directly in WebActivity with an empty title.
                    WebActivity.open(activity, "", messageNewBean.getJump_str(), 0);
                } else if (messageNewBean.getJump_type().equals("2")) {
                    // Type "2" does not start an activity here; it posts an "open"/"WebActivity"
                    // event carrying the title and jump_str to whichever subscriber handles it.
                    ActivityEvent activityEvent = new ActivityEvent("open", "WebActivity");
                    activityEvent.setParam1(messageNewBean.getTitle());
                    activityEvent.setParam2(messageNewBean.getJump_str());
                    EventBus.getDefault().post(activityEvent);
                }
            }
        });

        mSwipeRefresh.startAutoPullDownRefreshing();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With notifications enabled the banner is always hidden; otherwise the static flag
        // decides.
        if (areNotificationsEnabled) {
            binding.icdTtts.cltTz.setVisibility(View.GONE);
        } else {
            if (MyApplication.isGBXF) {
                binding.icdTtts.cltTz.setVisibility(View.VISIBLE);
            } else {
                binding.icdTtts.cltTz.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_new;
    }
}
