/*
 * Binds a list of Param rows (id, label, icon resource, right-hand tip) into the mine screen's
 * menu and routes each tap by the row's id. Rows with the ids mine_score, mine_feedback and
 * mine_invite need a logged-in user. Without one, the tapped id is kept in the static jump_type
 * and the login screen opens, and a later JumpEvent reads jump_type to finish that navigation. A
 * feedback tap, or an OpenFeedBackEvent, asks FeedbackManager for survey data behind a loading
 * dialog, and the reply's error code picks a toast, the reply screen or the feedback form.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.config.event.OpenFeedBackEvent;
import com.jalvino.thailandtong.model.bean.response.SurveyResponse;
import com.jalvino.thailandtong.presenter.user.FeedbackManager;
import com.jalvino.thailandtong.view.activity.base.ScoreActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.discover.ToolActivity;
import com.jalvino.thailandtong.view.activity.user.FeedbackActivity;
import com.jalvino.thailandtong.view.activity.user.FeedbackReplyActivity;
import com.jalvino.thailandtong.view.activity.user.HistoryActivity;
import com.jalvino.thailandtong.view.activity.user.InviteFriendActivity;
import com.jalvino.thailandtong.view.activity.user.KefuActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MineShareActivity;
import com.jalvino.thailandtong.view.fragment.MineFragment;
import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.eventbean.UpdateEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the vertical menu on the mine screen. Each row's Param id decides where a tap
 * goes. It registers itself on the default EventBus in the constructor, so it receives
 * UpdateEvent, JumpEvent and OpenFeedBackEvent for as long as that registration lasts: it
 * unregisters when its list stops observing it (the list leaves its window or takes another
 * adapter), and a list observing it again registers it again.
 */
public class MineVerticalAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Context used to inflate rows, show toasts and dialogs, and start every screen this adapter
     * opens.
     */
    private Activity activity;
    /**
     * Row data that getCount and getView index into; the constructor replaces this empty list with
     * the caller's own list, so later edits to that list show after the list view is refreshed.
     */
    private List<Param> params = new ArrayList<>();
    /**
     * Holder of the mine_feedback row as last bound in getView; stays null until that row has been
     * drawn once, and is what the feedback paths pass to setFeedbackNew.
     */
    private Holder feedbackHolder;
    /**
     * Static guard for OpenFeedBackEvent: the first event sets it and later events skip the
     * request. Nothing in this class sets it back to false.
     */
    public static boolean isAlreadyGo;

    /**
     * Takes the caller's list itself rather than a copy.
     */
    public MineVerticalAdapter(Activity activity, List<Param> tags) {
        this.activity = activity;
        this.params = tags;
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The constructor has already registered this adapter, so the check keeps the first
        // observer from registering it a second time with EventBus.
        super.registerDataSetObserver(observer);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // Unregisters on every observer removal, whether or not other observers remain.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(UpdateEvent event) {
        String type = event.getType();
        if (type.equals("feedback")) {

        }
    }

    @Override
    public int getCount() {
        return params.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Param; code that needs the row data must read params
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard convertView reuse: a new row is inflated once and its child views are cached in
        // a Holder kept as the row's tag; a reused row takes its Holder back from that tag.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mine_vertical, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_mine_vertical_name);
            holder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_mine_vertical_left_icon);
            holder.rightTip = (TextView) convertView.findViewById(R.id.tv_mine_vertical_rightTip);
            holder.v_bottom_line = convertView.findViewById(R.id.v_bottom_line);
            holder.red_dot = convertView.findViewById(R.id.red_dot);
            holder.iv_feedback_right = (ImageView) convertView.findViewById(R.id.iv_feedback_right);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The whole row is clickable; onClick reads the Holder from the row's tag and the row id
        // from the name view's tag set below.
        convertView.setOnClickListener(this);

        holder.name.setText(params.get(position).getName());
        holder.rightTip.setText(params.get(position).getRightTip());
        // The Param id stored here is the key both switches in onClick use to choose the
        // destination.
        holder.name.setTag(params.get(position).getId());
        holder.leftIcon.setImageResource(params.get(position).getLeftIcon());

        // Only the last row hides its bottom divider; with 5 rows that is position 4.
        if (position == params.size() - 1) {
            holder.v_bottom_line.setVisibility(View.GONE);
        }
        // Logs each bound row as JSON.
        XLog.i("ycc", "papapow==222==" + new Gson().toJson(params.get(position)));
//        判断是否有新的反馈回复
        if (params.get(position).getId().equals("mine_feedback")) {
            // The mine_feedback row's right-hand image is hidden when the stored user's is_advice
            // is 1 and shown for any other value. With no stored user info, its visibility is left
            // as it was.
            AccountInfoBean userInfo = SharedPreference.getUserInfo();
            if (userInfo != null) {
                if (userInfo.getIs_advice() == 1) {
                    holder.iv_feedback_right.setVisibility(View.GONE);
                } else {
                    holder.iv_feedback_right.setVisibility(View.VISIBLE);
                }
            }
            // Remembered for the feedback request paths in onClick and the OpenFeedBackEvent
            // handler.
            feedbackHolder = holder;
        } else {
            // INVISIBLE rather than GONE, so rows without the image keep the same layout space.
            holder.iv_feedback_right.setVisibility(View.INVISIBLE);
        }

        // Only the mine_score row shows its red dot.
        if (params.get(position).getId().equals("mine_score")) {
            holder.red_dot.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Cache of one row's child views, kept as the row's tag so reused rows skip findViewById.
     */
    class Holder {
        public TextView name;
        public ImageView leftIcon;
        public TextView rightTip;
        public View v_bottom_line;
        private View red_dot;
        ImageView iv_feedback_right;
    }

    // item id remembered when login is required first
    public static String jump_type;

    /**
     * Finishes the navigation stored in jump_type by onClick before the login screen opened.
     * mine_score and mine_feedback start their own screens and return early; mine_invite breaks
     * out and falls to the shared startActivity at the end. Every branch clears jump_type, so a
     * later JumpEvent does not repeat the same jump.
     */
    public void onEventMainThread(JumpEvent event) {
        Intent intent = new Intent();
        switch (jump_type) {
            case "mine_invite":
                intent = new Intent(activity, InviteFriendActivity.class);
                break;
            case "mine_score":
                Intent intent1 = new Intent(activity, ScoreActivity.class);
                activity.startActivity(intent1);
                jump_type = null;
                return;
            case "mine_feedback":
                jump_type = null;
                // Unlike a feedback tap, this path opens the reply screen directly, without the
                // survey request, once the network is up.
                if (!NetUtils.isConnected()) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                } else {
                    Intent intent2 = new Intent(activity, FeedbackReplyActivity.class);
                    activity.startActivity(intent2);
                    // Clears the flag MineFragment keeps for new feedback replies, since the
                    // replies are now being shown.
                    MineFragment.isNewFeedback = false;
                }
                return;
        }
        jump_type = null;
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Holder holder = (Holder) v.getTag();
        boolean isLogin = SmuserManager.isLogin();
        // First pass is only a login gate: for these three ids a logged-out user is sent to login,
        // and the id is kept so the JumpEvent handler can resume. Any other id, or a logged-in
        // user, goes on to the second switch.
        switch (holder.name.getTag().toString()) {
            case "mine_score":
            case "mine_feedback":
            case "mine_invite":
                if (!isLogin) {
                    jump_type = holder.name.getTag().toString();
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent1);
                    return;
                }
                break;
        }
        // Second pass picks the destination. Cases that return start their screen themselves;
        // mine_invite and mine_share only set intent and break to the startActivity call at the
        // end.
        switch (holder.name.getTag().toString()) {
            case "mine_invite":
                intent = new Intent(activity, InviteFriendActivity.class);
                break;
            case "mine_score":
                Intent intent3 = new Intent(activity, ScoreActivity.class);
                activity.startActivity(intent3);
                return;
            case "mine_tool":
                // Opens the tool screen through BaseActivity's static helper rather than an
                // explicit Intent.
                BaseActivity.open(activity, ToolActivity.class);

                return;
            case "mine_bissness":
                WebActivity.open(activity, "商务合作", APIURL.URL_BISSNESS(), 0);
                return;
            //收费说明
            case "mine_pay_spec":
                // The title text and URL come from the shown literal and APIURL; the trailing 0 is
                // passed as given.
                WebActivity.open(activity, "收费说明", APIURL.URL_PAYREASON(), 0);
                return;

            case "mine_history":
                Intent intent2 = new Intent(activity, HistoryActivity.class);
                activity.startActivity(intent2);
                return;
            case "mine_share":
                intent = new Intent(activity, MineShareActivity.class);
                break;
            case "mine_use_help":
                // APIURL.URL_VIDEO is read as a field here, while the other two web rows call
                // methods on APIURL.
                WebActivity.open(activity, "使用帮助", APIURL.URL_VIDEO, 0);
                return;

            case "mine_kefu":
                activity.startActivity(new Intent(activity, KefuActivity.class));
                return;
            case "mine_feedback":
                // The network is checked before the loading dialog, so an offline tap only shows a
                // toast and no dialog is left open.
                if (!NetUtils.isConnected()) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                } else {
                    LoadingDialog.DShow(activity);
                    // The loading dialog opened here is dismissed in onSuccess or onError.
                    setFeedbackNew(feedbackHolder);
                }
                return;
        }

        // Reached only by mine_invite and mine_share, which set intent in the switch above.
        activity.startActivity(intent);
    }

    /**
     * Runs the same survey request as a feedback tap, but only while isAlreadyGo is false and
     * without a network check. Any exception is printed and swallowed, so a failure here never
     * leaves the handler.
     */
    public void onEventMainThread(OpenFeedBackEvent openFeedBackEvent) {
        try {
            if (!isAlreadyGo) {
                isAlreadyGo = true;
                LoadingDialog.DShow(activity);
                setFeedbackNew(feedbackHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, so the latest survey reply is shared by every instance of this adapter.
     */
    private static SurveyResponse surveyResponse;

    /**
     * Builds a FeedbackManager, sets its survey callback, and then starts the request; callers
     * show the loading dialog first.
     */
    private void setFeedbackNew(Holder holder) {
        FeedbackManager feedbackManager = new FeedbackManager(activity);
        feedbackManager.setiGetSurvey(new FeedbackManager.IGetSurvey() {
            @Override
            public void onSuccess(SurveyResponse response) {
                // Dismissed before anything else, so the dialog the caller opened closes on every
                // reply, including a null one.
                LoadingDialog.DDismiss();
                surveyResponse = response;
                if (surveyResponse == null) {
                    ToastUtil.showLongToast(activity, "请稍后再试");
                    return;
                }
                // Error code "508" shows the server's message, "509" opens the reply screen and
                // clears MineFragment's new-feedback flag, and any other code opens the feedback
                // form with the arguments 0 and 1.
                if (surveyResponse.getErrorCode().equals("508")) {
                    ToastUtil.showLongToast(activity, surveyResponse.getErrorMsg());
                } else if (surveyResponse.getErrorCode().equals("509")) {
                    Intent intent = new Intent(activity, FeedbackReplyActivity.class);
                    activity.startActivity(intent);
                    MineFragment.isNewFeedback = false;
                } else {

                    FeedbackActivity.open(activity, 0, 1);
                }

            }

            @Override
            public void onError() {
                LoadingDialog.DDismiss();
                ToastUtil.showLongToast(activity, "请稍后再试");
            }
        });
        // The callback is attached above before this call, so the reply always finds a listener.
        feedbackManager.getSurvey(1);

    }

    /**
     * One menu row: id keys navigation, name and rightTip are shown as text, and leftIcon is a
     * drawable resource id.
     */
    public static class Param extends BaseEntity {
        private String id;
        private String name;
        private int leftIcon;
        private String rightTip;

        public Param(String id, String name, int leftIcon, String rightTip) {
            this.id = id;
            this.name = name;
            this.leftIcon = leftIcon;
            this.rightTip = rightTip;
        }

        public String getId() {
            return id;
        }

        public int getLeftIcon() {
            return leftIcon;
        }

        public String getName() {
            return name;
        }

        public String getRightTip() {
            return rightTip;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the order id, name, leftIcon, rightTip; Param(Parcel) must
            // read them back in exactly that order.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.leftIcon);
            dest.writeString(this.rightTip);
        }

        protected Param(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.leftIcon = in.readInt();
            this.rightTip = in.readString();
        }

        /**
         * Parcelable factory that Android looks up to rebuild Param objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
