/*
 * Shows a looping horizontal carousel of a city's topics next to a list of recommended hot topics.
 * The topic list passed in is shown first; initData then requests topic detail, and the callback
 * fills the hot list and rebuilds the carousel from the server's full list, rotated so the
 * centered topic stays first. jump_type records an action that a missing login blocked, and
 * onResume replays it once the user is logged in. Message events show or dismiss DialogSoundRed
 * and reload the data.
 */
package com.jalvino.thailandtong.view.activity.destination;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvino.thailandtong.databinding.TopicItemActivityBinding;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.model.bean.topicReplyEventBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.HotTopicAdapter;
import com.jalvino.thailandtong.view.adapter.TopicItemAdapter;
import com.jalvino.thailandtong.view.fragment.destination.ListenDestinationFragment;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInitiateTopic;
import com.jalvino.thailandtong.view.widget.customdialog.DialogSoundRecording;
import com.jalvino.thailandtong.view.widget.customdialog.DialogSoundRed;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.DSVOrientation;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.DiscreteRecyclerView;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.InfiniteScrollAdapter;
import com.jalvino.thailandtong.view.widget.discreterecyclerview.transform.ScaleTransformer;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Topic_ItemActivity extends BaseActivityEx<TopicItemActivityBinding> implements View.OnClickListener, DiscreteRecyclerView.OnItemChangedListener {

    private ImpressionManager mImpressionManager;
    private TopicItemAdapter mTopicItemAdapter;
    private String city_id, title_name;
    private List<Topic.Result.Items> topic_list;
    /**
     * Public and static, so every instance shares one value. It holds the action to replay: 1
     * starts a topic, 2 opens my topics, and 3 opens the recording dialog for the adapter's held
     * item. initView resets it to 0.
     */
    public static int jump_type;
    private boolean ishtb = false;

    private static int REQUEST_PERMISSION_CODE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    private InfiniteScrollAdapter infiniteAdapter;

    private HotTopicAdapter mHotTopicAdapter;
    private List<Topic.Result.Items> mhot = new ArrayList<>();
    private int adapterPosition = 0;

    /**
     * The list and its items are serialized into the extras. FLAG_ACTIVITY_SINGLE_TOP makes
     * Android hand the intent to an instance already at the top through onNewIntent instead of
     * stacking a new one.
     */
    public static void open(Activity activity, String city_id, List<Topic.Result.Items> list, String title_name, boolean ishtb) {
        Intent intent = new Intent(activity, Topic_ItemActivity.class);
        intent.putExtra("city_id", city_id);
        intent.putExtra("title_name", title_name);
        intent.putExtra("ishtb", ishtb);
        intent.putExtra("topic_list", (Serializable) list);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initView, which reads extras through getIntent. Without it,
        // the rerun would rebuild from the old topic list and city.
        setIntent(intent);
        initView();
    }

    @Override
    protected void initView() {
        jump_type = 0;
        // Permissions are requested only when RECORD_AUDIO is missing and the SDK is above
        // Lollipop, and both permissions are requested together in one array.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_EXTERNAL_STORAGE权限
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                            REQUEST_PERMISSION_CODE);
                }
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                            REQUEST_PERMISSION_CODE);
                }
            }
        }


        binding.tvFqht.setOnClickListener(this);
        // When the user is logged out, LoginActivity opens, and jump_type 2 lets onResume open the
        // user's topic list after login.
        binding.tvWdht.setOnClickListener(v -> {
            if (openLoginActivity())
                My_Topic_ListActivity.open(this, city_id,title_name);
            else
                jump_type = 2;
        });
        ishtb=getIntent().getExtras().getBoolean("ishtb");
        title_name = getIntent().getExtras().getString("title_name");
        city_id = getIntent().getExtras().getString("city_id");
        topic_list = (List<Topic.Result.Items>) getIntent().getSerializableExtra("topic_list");
        mImpressionManager = new ImpressionManager(this);
        mImpressionManager.setManagerInterfaceTop(imp_top_ManagerInfo -> {
            // A null recommendation result ends the callback early, leaving the hot list and the
            // carousel unchanged.
            if (imp_top_ManagerInfo.getResult().getRecommend_topic().getResult() == null)
                return;
            mhot = imp_top_ManagerInfo.getResult().getRecommend_topic().getResult().getItems();
            mHotTopicAdapter.setTopic_list(mhot);
            List<Topic.Result.Items> items = imp_top_ManagerInfo.getResult().getTopic_all().getResult().getItems();

            // Rotates the server's full list so the topic centered in the old topic_list comes
            // first. With items [A,B,C,D,E] and D centered, pos is 3 and the list becomes
            // [D,E,A,B,C]. If the id is not found, the server order is kept. topic_list must hold
            // an entry at adapterPosition.
            int pos = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId().equals(topic_list.get(adapterPosition).getId())) pos = i;
            }
            List<Topic.Result.Items> list = new ArrayList<>();
            for (int i = pos; i < items.size(); i++) {
                list.add(items.get(i));
            }
            for (int i = 0; i < pos; i++) {
                list.add(items.get(i));
            }
            topic_list = list;
            mTopicItemAdapter.setTopic_list(topic_list);
        });
        // Must exist before initRecyclerView, which sets its click listener.
        mHotTopicAdapter = new HotTopicAdapter(this);

        binding.rvRmht.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvRmht.setAdapter(mHotTopicAdapter);
        initRecyclerView();
        initData();
    }


    /**
     * Each call creates a new TopicItemAdapter and InfiniteScrollAdapter, so the carousel restarts
     * at the first entry of topic_list; the hot-topic click relies on this to jump to a topic.
     */
    private void initRecyclerView() {
        binding.ivback.setOnClickListener(this);
        binding.lltQbht.setOnClickListener(this);
        binding.rvList.setOrientation(DSVOrientation.HORIZONTAL);
        binding.rvList.setItemTransitionTimeMillis(150);
        binding.rvList.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());
        mTopicItemAdapter = new TopicItemAdapter(this,this, title_name);
        // Wrapping makes the carousel loop. Its positions are not indices into topic_list and are
        // mapped back in onCurrentItemChanged.
        infiniteAdapter = InfiniteScrollAdapter.wrap(mTopicItemAdapter);
        binding.rvList.setAdapter(infiniteAdapter);

        binding.rvList.addOnItemChangedListener(this);
        mTopicItemAdapter.setTopic_list(topic_list);
        mHotTopicAdapter.setOnItemClickListener((view, position) -> {
            // Uses the same rotation as the detail callback: the tapped hot topic is found by id
            // and topic_list is reordered to start at it, or left in place when the id is absent.
            int pos = 0;
            for (int i = 0; i < topic_list.size(); i++) {
                if (topic_list.get(i).getId().equals(mhot.get(position).getId())) pos = i;
            }
            List<Topic.Result.Items> list = new ArrayList<>();
            for (int i = pos; i < topic_list.size(); i++) {
                list.add(topic_list.get(i));
            }
            for (int i = 0; i < pos; i++) {
                list.add(topic_list.get(i));
            }
            topic_list = list;
            initRecyclerView();
        });
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Stores the real index so that the detail callback can find the centered topic again
        // after a reload.
        this.adapterPosition = infiniteAdapter.getRealPosition(adapterPosition);
    }

    public void onEventMainThread(AccountInfoBean infoBean) {
    }

    public void onEvent(MessageEvent event) {
        switch (event.getEventId()) {
            case EventIds.App.WALLET_HT_SUCCESS:
                // The open DialogSoundRed is dismissed before the topic data reloads.
                DialogSoundRed.DDismiss();
                initData();
                break;
            case EventIds.App.WALLET_SHOWDIALOG:
                // Whoever posts WALLET_SHOWDIALOG must attach a topicReplyEventBean, or this cast
                // throws.
                topicReplyEventBean object = (topicReplyEventBean) event.getObject();
                DialogSoundRed.DShow(this, object);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // While the user is still logged out, jump_type is kept so the action can wait for a
            // later resume. After a case runs, jump_type is reset; if a case throws, the trace is
            // printed and jump_type stays set.
            if (!SmuserManager.isLogin()) return;
            switch (jump_type) {
                case 0:
                    break;
                case 1:
                    DialogInitiateTopic.DShow(this, mImpressionManager, city_id);
                    break;
                case 2:
                    My_Topic_ListActivity.open(this, city_id,title_name);
                    break;
                case 3:
                  // A null result from getTmpItem() throws here, and the exception is caught
                  // below.
                  DialogSoundRecording.DShow(this, mTopicItemAdapter.getTmpItem().getId(), mTopicItemAdapter.getTmpItem().getContent(), title_name);
                    break;
            }
            jump_type = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mImpressionManager.getTopic_detail(city_id);
    }

    private boolean openLoginActivity() {
        if (!SmuserManager.isLogin()) {
            ToastUtil.showLongToast(this, StringUtils.getString(R.string.please_login_first));
            // This opens LoginActivity directly; each caller then sets jump_type so the blocked
            // action can resume.
            BaseActivity.open(this, LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFqht:
                if (openLoginActivity())
                    DialogInitiateTopic.DShow(this, mImpressionManager, city_id);
                else
                    jump_type = 1;
                break;
            case R.id.ivback:
                finish();
                // Unless the screen was opened with ishtb true, it also reopens the full topic
                // list for the city.
                if (!ishtb)
                    Topic_ListActivity.open(this, city_id, ListenDestinationFragment.getTopic_url,title_name);
                break;
            case R.id.lltQbht:
                // The all-topics row opens the full list regardless of ishtb.
                Topic_ListActivity.open(this, city_id, ListenDestinationFragment.getTopic_url,title_name);
                finish();
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.topic_item_activity;
    }
}
