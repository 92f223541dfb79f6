/*
 * Turns a list of Param rows into menu item views and routes a tap on a row by its id: a login
 * gate for the invite and feedback rows, then a switch that opens the matching screen or web page.
 * Binding the feedback row, or receiving a "feedback" UpdateEvent, asks FeedbackManager for a
 * survey. The reply fills that row's right-side tip and is kept in surveyResponse, which decides
 * whether a later feedback tap opens the form.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.SurveyResponse;
import com.zennovex.peng.presenter.user.FeedbackManager;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.activity.user.FeedbackActivity;
import com.zennovex.peng.view.activity.user.InviteFriendActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;
import com.zennovex.peng.view.activity.user.MineShareActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the vertical "mine" menu. Each row is a Param whose id string drives both click
 * routing and the feedback reward tip. The adapter registers itself with EventBus on construction
 * and unregisters when its list stops observing it (the list leaves its window or takes another
 * adapter); a list observing it again registers it again.
 */
public class MineVerticalAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Last survey reply, written by every successful request. It stays null until one succeeds,
     * and a feedback tap is refused with a retry toast while it is null.
     */
    private SurveyResponse surveyResponse;
    private Activity activity;
    private List<Param> params = new ArrayList<>();
    /**
     * Holder of the view most recently bound to the "mine_feedback" row, kept so an UpdateEvent
     * can refresh that row's tip. It stays null until that row is first bound.
     */
    private Holder feedbackHolder;

    public MineVerticalAdapter(Activity activity, List<Param> params) {
        this.activity = activity;
        // The caller's list object itself is kept, so later changes to it are seen by the next
        // getCount and getView.
        this.params = params;
        // Registering here lets feedback events arrive even before a list attaches an observer.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // Checked first because the constructor already registered, and greenrobot EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // Runs on every observer removal, whatever observers remain, so events stop until an
        // observer is registered again.
        EventBus.getDefault().unregister(this);
    }

    // 接收消息
    public void onEventMainThread(UpdateEvent event) {
        //接受到消息后，这个方法会被执行
       if( event.getType().equals("feedback")) {
           // Only events whose type is "feedback" start a new survey request for the stored row;
           // other types are ignored.
           setFeedbackNew(feedbackHolder);
       }

    }
    @Override
    public int getCount() {
        return params.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the row's Param.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mine_vertical, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_mine_vertical_name);
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_mine_vertical_left_icon);
            holder.rightTip = (TextView) convertView.findViewById(R.id.tv_mine_vertical_rightTip);
            holder.v_bottom_line = convertView.findViewById(R.id.v_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The listener is on the whole row view, and onClick reads the Holder back from that
        // view's tag.
        convertView.setOnClickListener(this);
        holder.name.setText(params.get(position).getName());
        holder.rightTip.setText(params.get(position).getRightTip());
        // The row's id travels on the name view's tag, which onClick switches on to route the tap.
        holder.name.setTag(params.get(position).getId());
        holder.leftIcon.setImageResource(params.get(position).getLeftIcon());

        //最后一项隐藏分割线
        if (position == params.size() - 1) {
            holder.v_bottom_line.setVisibility(View.GONE);
        }

        XLog.i("ycc", "papapow==222==" + new Gson().toJson(params.get(position)));

        // Each time the feedback row is bound, its holder replaces the stored one and getSurvey is
        // called again.
        if(params.get(position).getId().equals("mine_feedback")){
            feedbackHolder=holder;
            setFeedbackNew(holder);
        }
        return convertView;
    }
    /**
     * A fresh FeedbackManager is built per call. The reply arrives through the callback, which
     * both stores it for onClick and writes the tip into the holder given here.
     */
    private void setFeedbackNew(Holder holder) {
        XLog.i("ycc", "gfffoeod===222==" + holder.name.getText());
        FeedbackManager feedbackManager = new FeedbackManager(activity);
        feedbackManager.setiGetSurvey(new FeedbackManager.IGetSurvey() {
            @Override
            public void onSuccess(SurveyResponse surveyResponse) {
                MineVerticalAdapter.this.surveyResponse = surveyResponse;
                if (holder != null && holder.rightTip != null) {
                    // Error code "508" empties the tip. For any other code, the reward text from
                    // result.basis replaces the tip when a result is present; otherwise the tip
                    // stays as bound.
                    if (surveyResponse.getErrorCode().equals("508")) {
                        holder.rightTip.setText("");
                    } else {
                        if (surveyResponse != null) {
                            if (surveyResponse.getResult() != null) {
                                holder.rightTip.setText(surveyResponse.getResult().getBasis().getReward_text());
                            }

                        }
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
        feedbackManager.getSurvey(1);
    }

    /**
     * Views looked up once per inflated row and reused when the row view is recycled.
     */
    class Holder {
        public ImageView leftIcon;
        public TextView name;
        public TextView rightTip;
        public View v_bottom_line;
    }

    @Override
    public void onClick(View v) {
        // Only the invite and share cases replace this intent; the other known ids return before
        // the final startActivity.
        Intent intent = new Intent();
        Holder holder = (Holder) v.getTag();

        boolean isLogin = SmuserManager.isLogin();
        // The first pass is only a gate: a logged-out tap on invite or feedback shows a toast,
        // opens login and stops. Everything else falls through to the routing switch.
        switch (holder.name.getTag().toString()) {
            case "mine_invite":
            case "mine_feedback":
                if (!isLogin) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }
            default:
        }
        switch (holder.name.getTag().toString()) {
            case "mine_invite":
                intent = new Intent(activity, InviteFriendActivity.class);
                break;
            case "mine_share":
                intent = new Intent(activity, MineShareActivity.class);
                break;
            case "mine_use_help":
                WebActivity.open(activity, "使用帮助", APIURL.URL_VIDEO, 0);
                return;
            case "mine_feedback":
                // Feedback checks, in order, the network, a stored survey reply, and error code
                // "508", whose server message is shown. Only when all pass does the feedback
                // screen open.
                if (!NetUtils.isConnected(activity)) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                    return;
                }
                if (surveyResponse == null) {
                    ToastUtil.showLongToast(activity, "请稍后再试");
                    return;
                } else if (surveyResponse.getErrorCode().equals("508")) {
                    ToastUtil.showLongToast(activity, surveyResponse.getErrorMsg());
                    return;
                }
                FeedbackActivity.open(activity, 0, 1);
                return;
            case "mine_pay_spec":
                WebActivity.open(activity, "收费说明", APIURL.URL_PAYREASON(), 0);
                return;
            case "mine_bissness":
                WebActivity.open(activity, "商务合作", APIURL.URL_BISSNESS(), 0);
                return;
        }

        activity.startActivity(intent);
    }

    /**
     * One menu row: routing id, display name, drawable resource id for the left icon, and the
     * initial right-side tip.
     */
    public static class Param {
        private String id;
        private String name;
        private String rightTip;
        private int leftIcon;

        public Param(String id, String name, int leftIcon, String rightTip) {
            this.id = id;
            this.name = name;
            this.leftIcon = leftIcon;
            this.rightTip = rightTip;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLeftIcon() {
            return leftIcon;
        }

        public void setLeftIcon(int leftIcon) {
            this.leftIcon = leftIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRightTip() {
            return rightTip;
        }

        public void setRightTip(String rightTip) {
            this.rightTip = rightTip;
        }
    }
}
