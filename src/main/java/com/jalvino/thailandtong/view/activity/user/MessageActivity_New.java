/*
 * Message-center screen that lists message groups from MsgManager in a pull-to-refresh list.
 * initView registers the MsgManager callback and then calls setrecyclerview, which creates the
 * adapter and starts the first refresh; the callback reads mAdapter and mSwipeRefresh, which are
 * only set inside setrecyclerview. The callback fills the list, adds up unread counts into the
 * title and ends the refresh. Item clicks either open a second-level group screen or follow the
 * item's jump type, then mark the item read. onResume shows the notification-permission banner
 * only when notifications are off and MyApplication.isGBXF is still true.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.databinding.ActivityMessageNewBinding;
import com.jalvino.thailandtong.model.bean.response.MessageNewBean;
import com.jalvino.thailandtong.presenter.impression.MsgManager;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.adapter.MsgListAdapter;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.view.RefreshLoadMoreView;
import com.bratetra.basecomponet.common.view.SwipeRefreshRecyclerViewComponent;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.zennovex.peng.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;

public class MessageActivity_New extends BaseActivityEx<ActivityMessageNewBinding> {
    private MsgListAdapter mAdapter;
    private SwipeRefreshRecyclerViewComponent mSwipeRefresh;
    private MsgManager mMsgManager;

    @Override
    protected void initView() {
        mMsgManager=new MsgManager(this);
        binding.icdTitle.tvTitle.setText("消息中心");
        binding.icdTitle.tvRight.setVisibility(View.VISIBLE);
        binding.icdTtts.tvQkq.setOnClickListener(v -> {
            openAppSet();
        });
        binding.icdTitle.ivExit.setOnClickListener(v -> {
            finish();
        });
        binding.icdTitle.tvRight.setOnClickListener(v -> {
            // Marks messages read with type "1", an empty id and group 0; this button is not tied
            // to any one item.
            mMsgManager.update_is_read("1","",0);
        });
        binding.icdTtts.imgGb.setOnClickListener(v -> {
            binding.icdTtts.cltTz.setVisibility(View.GONE);
            // Clearing this global flag keeps the banner hidden in later onResume calls of this
            // screen.
            MyApplication.isGBXF=false;
        });
        binding.cltLxkf.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, KefuActivity.class));
        });

        mMsgManager.setManagerInterface(beans -> {
            // Responses whose error code is not "1" are ignored, so the refresh spinner is not
            // stopped for them.
            if (beans.getErrorCode().equals("1")) {
                if (beans.getResult().getMessage_center().getResult()!= null) {
                    mAdapter.setNewData(beans.getResult().getMessage_center().getResult().getItems());
                }
                // Example: items with unread counts "2", "0" and "3" give "消息中心(5)"; every count
                // must be a decimal string for Integer.parseInt.
                int unreadNumber=0;
                if (beans.getResult().getMessage_center().getResult()!= null) {
                    for (int i=0;i<beans.getResult().getMessage_center().getResult().getItems().size();i++){
                        unreadNumber+=Integer.parseInt(beans.getResult().getMessage_center().getResult().getItems().get(i).getNo_read_count());
                    }
                }
                // When the total is 0 the title is left as set before, so a count shown by an
                // earlier refresh stays in place.
                if (unreadNumber!=0){
                    binding.icdTitle.tvTitle.setText("消息中心("+unreadNumber+")");
                }
                mSwipeRefresh.onRefreshCompleteAll();
                // Loading more is ended at once because onLoadMore does nothing and all items come
                // in one response.
                mAdapter.loadMoreEnd(true);
            }
        });
        setrecyclerview();
    }

    private void setrecyclerview() {
        mSwipeRefresh = (SwipeRefreshRecyclerViewComponent) binding.include;
        mAdapter = new MsgListAdapter();
        mSwipeRefresh.initComponentConfig(new LinearLayoutManager(this), mAdapter, new RefreshLoadMoreView());
        RecyclerView mRecyclerViewData = mSwipeRefresh.getRecyclerView();
        HorizontalDividerItemDecoration.Builder builder=new HorizontalDividerItemDecoration.Builder(this);
        builder.color(getResources().getColor(R.color.color_ee));
        builder.sizeResId(R.dimen.dp_05);
        mRecyclerViewData.addItemDecoration(builder.build());
        mSwipeRefresh.updateEmptyRes("暂时还没有消息哦～", null);
        // The footer is removed since this list never pages.
        mSwipeRefresh.removeFooterView(mSwipeRefresh.getRecyclerView());
        mSwipeRefresh.setDataLoadListener(new SwipeRefreshRecyclerViewComponent.IDataLoadListener() {
            @Override
            public void onDownRefresh() {
                // Each pull-down, including the automatic one at the end of this method, asks
                // MsgManager to reload the whole message center.
                mMsgManager.messageCenter();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mSwipeRefresh.setOnItemClickListener((adapter, view, position) -> {
            MessageNewBean messageNewBean = (MessageNewBean) adapter.getItem(position);
            // Type 1 opens the group screen through ARouter with the group id; every other type
            // uses the jump fields below.
            if (messageNewBean.getMsg_type()==1){
                Postcard postcard = ARouter.getInstance().build("/User/path/MessageActivity_New_second");
                postcard.withInt("msg_group_id",messageNewBean.getMsg_group_id());
                postcard.navigation(this);
            }else {
                // Jump type "0" does nothing on click, but unread items are still marked read
                // below.
                if (!messageNewBean.getJump_type().equals("0")){
                    if (messageNewBean.getJump_type().equals("1")){
                        String url=messageNewBean.getJump_str();
                        // If getting or encoding these values throws, the empty strings stay and
                        // the URL is still built with empty parameters.
                        String access_token = "";
                        String cpl="";
                        try {
                            LocationParams location = new LocationParams();
                            cpl=location.toString();
                            access_token = EncryptionManager.getAccessToken();
                            access_token = URLEncoder.encode(access_token, "UTF-8");
                            cpl = URLEncoder.encode(cpl, "UTF-8");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The separator depends on an existing query; for example "page?id=1"
                        // becomes "page?id=1&access_token=…&cpl=…".
                        if (url.contains("?")){
                            url=messageNewBean.getJump_str()+"&access_token="+access_token+"&cpl="+cpl;
                        }else {
                            url=messageNewBean.getJump_str()+"?access_token="+access_token+"&cpl="+cpl;
                        }
                        WebActivity.open(activity,"",url,0);
                    }else if (messageNewBean.getJump_type().equals("2")){
                        // Type "2" does not open the page here; it posts an "open WebActivity"
                        // event with the title and raw jump string for an EventBus subscriber.
                        ActivityEvent event = new ActivityEvent("open", "WebActivity");
                        event.setParam1(messageNewBean.getTitle());
                        event.setParam2(messageNewBean.getJump_str());
                        EventBus.getDefault().post(event);
                    }
                }
            }
            // Only unread items are reported: type "0" for items with group id 0, type "2" for
            // items inside a group.
            if (Integer.parseInt(messageNewBean.getNo_read_count())>0){
                if (messageNewBean.getMsg_group_id()==0){
                    mMsgManager.update_is_read("0",messageNewBean.getId(),messageNewBean.getMsg_group_id());
                }else {
                    mMsgManager.update_is_read("2",messageNewBean.getId(),messageNewBean.getMsg_group_id());
                }
            }
        });
        // Starts the first load right after the listeners are set, so the callback from initView
        // already has an adapter to fill.
        mSwipeRefresh.startAutoPullDownRefreshing();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked each time the screen returns, so the banner disappears once notifications have
        // been enabled in system settings.
        if(areNotificationsEnabled){
            binding.icdTtts.cltTz.setVisibility(View.GONE);
        }else{
            if (MyApplication.isGBXF){
                binding.icdTtts.cltTz.setVisibility(View.VISIBLE);
            }else {
                binding.icdTtts.cltTz.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_new;
    }
}
