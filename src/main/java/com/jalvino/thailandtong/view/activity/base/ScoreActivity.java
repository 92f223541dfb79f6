/*
 * Shows a rating prompt with three choices: leave, give feedback, or rate the app in the store.
 * Leaving saves the time of refusal and closes the prompt. Feedback and rating first require a
 * logged-in user; without one they open the login screen and keep the prompt open. Both mark the
 * user as having scored and post an UpdateMineScoreEvent over EventBus. Feedback also posts an
 * OpenFeedBackEvent for subscribers to act on, while rating records a timestamp in Commons and
 * opens the store page before closing.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.OpenFeedBackEvent;
import com.jalvino.thailandtong.config.event.UpdateMineScoreEvent;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class ScoreActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_comment, tv_exit, tv_score;
    /**
     * Holds this activity and is used as the Context for preferences, the login screen and the
     * toast.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_score);
        tv_exit = (TextView) findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(this);

        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);

        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_score.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                try {
                    // The save is wrapped so that a preference failure is only printed and the
                    // prompt still closes.
                    SharedPreference.saveUnScoreTime(activity, System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.tv_comment:
                // Returning before finish() keeps the prompt open beneath the login screen, so the
                // user can choose again after signing in.
                if (!SmuserManager.isLogin()) {
                    open(activity, LoginActivity.class);
                    return;
                }
                try {
                    // The scored flag is saved before both events are posted. A failure in any of
                    // these steps is only printed, and the prompt closes either way.
                    SharedPreference.saveScored(activity, true);
                    OpenFeedBackEvent event = new OpenFeedBackEvent();
                    UpdateMineScoreEvent updateMineScoreEvent = new UpdateMineScoreEvent();
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(updateMineScoreEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.tv_score:
                if (!SmuserManager.isLogin()) {
                    open(activity, LoginActivity.class);
                    return;
                }
                try {
                    try {
                        // Stores the moment the user leaves for the store in a shared static
                        // field; the next line logs it.
                        Commons.market_timestamp = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    XLog.e("market_timestampS", "" + Commons.market_timestamp);
                    SharedPreference.saveScored(activity, true);

                    UpdateMineScoreEvent updateMineScoreEvent = new UpdateMineScoreEvent();
                    EventBus.getDefault().post(updateMineScoreEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The store is opened outside the try, so it opens even if saving or posting
                // failed. finish() follows whether or not the store could be launched.
                goToMarket(activity);
                finish();
                break;
            default:
                break;
        }
    }

    private void goToMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLongToast(activity, "Couldn't launch the market !");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
