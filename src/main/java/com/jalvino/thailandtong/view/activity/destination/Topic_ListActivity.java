/*
 * Shows the topics of one city. The title is built from the place name and the header image is
 * loaded from the "topic_url" extra. initView binds the views once. initData builds a fresh
 * ImpressionManager and TopicAdapter and requests the list, and its callback replaces topic_list
 * and the adapter's items. A MessageEvent with WALLET_HT_SUCCESS runs initData again, and a tap on
 * a row passes the list, turned to start at that row, to Topic_ItemActivity. Starting a topic
 * needs a login; without one, a login screen is requested over the EventBus.
 */
package com.jalvino.thailandtong.view.activity.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalvino.thailandtong.databinding.TopicListActivityBinding;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.adapter.TopicAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInitiateTopic;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * All topics of a destination, opened by its city id with the header image and the place name.
 * A row opens the topic page with the list turned so that the tapped topic comes first; the
 * bottom button starts a new topic.
 */
public class Topic_ListActivity extends BaseActivityEx<TopicListActivityBinding> implements View.OnClickListener {

    private ImpressionManager mImpressionManager;
    private TopicAdapter mTopicAdapter;
    /**
     * Replaced as a whole by each answer; the row click listener reads it to build the turned
     * list.
     */
    private List<Topic.Result.Items> topic_list = new ArrayList<>();
    private String city_id, title_name;

    public static void open(Activity activity, String city_id, String topic_url, String title_name) {
        Intent intent = new Intent(activity, Topic_ListActivity.class);
        intent.putExtra("city_id", city_id);
        intent.putExtra("topic_url", topic_url);
        intent.putExtra("title_name", title_name);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        city_id = getIntent().getStringExtra("city_id");
        title_name = getIntent().getStringExtra("title_name");
        // A null place name becomes empty, so the format string is still filled.
        binding.tvTitle.setText(getString(R.string.str_topic_list_title, title_name == null ? "" : title_name));
        GlideWrapper.loadImage(this, getIntent().getStringExtra("topic_url"), binding.imgBg);
        binding.ivExit.setOnClickListener(this);
        binding.tvFqht.setOnClickListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // A new manager and adapter each time: the manager's page only moves forward and the
        // adapter appends, so a reload after a new topic starts again from the first page.
        mImpressionManager = new ImpressionManager(this);
        mTopicAdapter = new TopicAdapter(this);
        binding.rvList.setAdapter(mTopicAdapter);
        mTopicAdapter.setOnItemClickListener((view, position) -> {
            // The tapped topic comes first and the ones above it go to the end, as on "my topics".
            List<Topic.Result.Items> list = new ArrayList<>(topic_list.subList(position, topic_list.size()));
            list.addAll(topic_list.subList(0, position));
            Topic_ItemActivity.open(this, city_id, list, title_name, true);
        });
        mImpressionManager.setManagerInterfaceTop(topic -> {
            // Replaced, not appended, so the list always shows only the latest answer.
            topic_list = topic.getResult().getTopic_list().getResult().getItems();
            // An answer with no items shows tvNothing; any item hides it.
            binding.tvNothing.setVisibility(topic_list.size() == 0 ? View.VISIBLE : View.GONE);
            mTopicAdapter.setItems(topic_list);
        });
        mImpressionManager.getTopicList(city_id);
    }

    /**
     * Receives every MessageEvent; only the id tested below reloads, through initData, with a new
     * manager and adapter.
     */
    public void onEvent(MessageEvent event) {
        // Event 20001 follows a new topic, a reply or a like: the list is read again.
        if (event.getEventId() == EventIds.App.WALLET_HT_SUCCESS) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tvFqht:
                // Without a login the dialog is not shown: a toast appears and an ActivityEvent
                // asking for LoginActivity is posted instead.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(this, StringUtils.getString(R.string.please_login_first));
                    EventBus.getDefault().post(new ActivityEvent("open", "LoginActivity"));
                    return;
                }
                // The dialog gets this screen's manager and city id to post the new topic with.
                DialogInitiateTopic.DShow(this, mImpressionManager, city_id);
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.topic_list_activity;
    }
}
