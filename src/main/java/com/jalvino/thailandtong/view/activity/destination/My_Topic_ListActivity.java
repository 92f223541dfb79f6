/*
 * Lists only the topics that the signed-in user started in one city. initView reads the city and
 * title extras, registers a callback on an ImpressionManager and calls initData to request the
 * city's topic list. The callback keeps the full list and filters it by the stored uid, then shows
 * either an empty-state panel or the RecyclerView. Tapping a topic opens Topic_ItemActivity with
 * the full list rotated to start at that topic.
 */
package com.jalvino.thailandtong.view.activity.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.jalvino.thailandtong.databinding.MyTopicListActivityBinding;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.adapter.TopicAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInitiateTopic;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class My_Topic_ListActivity extends BaseActivityEx<MyTopicListActivityBinding> implements View.OnClickListener {


    private ImpressionManager mImpressionManager;
    private TopicAdapter mTopicAdapter;
    private List<Topic.Result.Items> topic_list = new ArrayList<>();
    private String city_id, uid, title_name;
    private List<Topic.Result.Items> my_topic = new ArrayList<>();

    /**
     * Both extras are needed because initView reads them back through getExtras(), so any other
     * way of launching this screen must supply them too.
     */
    public static void open(Activity activity, String city_id, String title_name) {
        Intent intent = new Intent(activity, My_Topic_ListActivity.class);
        intent.putExtra("city_id", city_id);
        intent.putExtra("title_name", title_name);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        title_name = getIntent().getExtras().getString("title_name");
        city_id = getIntent().getExtras().getString("city_id");
        uid = SharedPreference.getUserInfo().getUid();

        SpannableStringBuilder style = new SpannableStringBuilder("你还没有发起过话题哦\n快来发起你的第一条话题吧");
        // The first sentence is ten characters and the newline sits at index 10, so a span
        // starting at 11 colors the second sentence and leaves the first line in the default
        // color.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_wheel_checked)), 11, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvNothing.setText(style);
        // The lambda reads mImpressionManager at tap time, after initView has assigned it further
        // down; a logged-out user gets the login prompt instead of the dialog.
        binding.tvNothing.setOnClickListener(v -> {
            if (openLoginActivity())
                DialogInitiateTopic.DShow(this, mImpressionManager, city_id);
        });


        binding.ivExit.setOnClickListener(this);
        mImpressionManager = new ImpressionManager(this);
        mImpressionManager.setManagerInterfaceTop(imp_top_ManagerInfo -> {
            // The unfiltered list is kept because item clicks resolve positions against it, not
            // against the filtered list.
            topic_list = imp_top_ManagerInfo.getResult().getTopic_list().getResult().getItems();
            // Cleared first so that a reload after WALLET_HT_SUCCESS does not append the same
            // topics again.
            my_topic.clear();
            for (int i = 0; i < topic_list.size(); i++) {
                if (topic_list.get(i).getUser_id().equals(uid)) {
                    my_topic.add(topic_list.get(i));
                }
            }
            // An empty result, including an empty server list, shows the nothing panel and hides
            // the list.
            if (my_topic.size() == 0) {
                binding.lltNothing.setVisibility(View.VISIBLE);
                binding.rvList.setVisibility(View.GONE);
            } else {
                binding.lltNothing.setVisibility(View.GONE);
                binding.rvList.setVisibility(View.VISIBLE);
            }
            mTopicAdapter.setItems(my_topic);
        });
        mTopicAdapter = new TopicAdapter(this);

        binding.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvList.setAdapter(mTopicAdapter);
        mTopicAdapter.setNumberSta(true);
        mTopicAdapter.setOnItemClickListener((view, position) -> {
            // Finds the tapped topic by id in the full list and rotates the list to start there.
            // With ids [A,B,C,D] and C tapped, pos is 2 and the new list is [C,D,A,B]. With no
            // match, pos stays 0 and the order is unchanged; with duplicate ids, the last match
            // wins.
            int pos = 0;
            for (int i = 0; i < topic_list.size(); i++) {
                if (topic_list.get(i).getId().equals(my_topic.get(position).getId())) pos = i;
            }
            List<Topic.Result.Items> list = new ArrayList<>();
            for (int i = pos; i < topic_list.size(); i++) {
                list.add(topic_list.get(i));
            }
            for (int i = 0; i < pos; i++) {
                list.add(topic_list.get(i));
            }
            // Passing false makes the back button of Topic_ItemActivity reopen Topic_ListActivity
            // after it closes.
            Topic_ItemActivity.open(this, city_id, list,  title_name,false);
        });
        initData();
    }

    public void onEvent(MessageEvent event) {
        switch (event.getEventId()) {
            case EventIds.App.WALLET_HT_SUCCESS:
                initData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initData() {
        mImpressionManager.getTopicList(city_id);
    }

    private boolean openLoginActivity() {
        // Rather than starting the login screen itself, this posts an ActivityEvent naming
        // LoginActivity on the default EventBus; callers act only on a true result.
        if (!SmuserManager.isLogin()) {
            ToastUtil.showLongToast(this, StringUtils.getString(R.string.please_login_first));
            ActivityEvent eventX = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(eventX);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.my_topic_list_activity;
    }
}
