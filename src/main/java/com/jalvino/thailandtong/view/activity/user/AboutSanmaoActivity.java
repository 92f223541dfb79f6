/*
 * About screen showing the app version, with two hidden tap counters: six taps on one image flip a
 * stored test/release flag, and twelve taps on the logo open another screen. The first counter
 * lives in the static APIURL.ISDEBUG_CLICKTIME, the second in an instance field. Delivery of an
 * exit or simulated-location event closes the screen.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.ExitEvent;
import com.jalvino.thailandtong.config.event.SimulateLocationEvent;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class AboutSanmaoActivity extends BaseActivity {

    private ImageView mBackIv;
    private TextView mTitle;
    private TextView mVersonCodeTv;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = this;
        // The static counter outlives this screen, so it is cleared here to make each visit start
        // counting from zero.
        APIURL.ISDEBUG_CLICKTIME=0;
        setContentView(R.layout.activity_about_sanmao);
        initView();
    }


    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.setText(R.string.about_sanmao);
        mVersonCodeTv = (TextView) findViewById(R.id.tv_version_code);
        // The version label is "V" followed by the app's version name.
        mVersonCodeTv.setText("V" + AppUtil.getVersionName());

        //点击连续6次，切换 测试模式、正式模式
        findViewById(R.id.iv_isdebug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APIURL.ISDEBUG_CLICKTIME++;
                // On the sixth tap the counter is reset, so another six taps flip the flag again.
                // The toast names the new mode: with the stored flag false, the flag becomes true
                // and the message says test mode.
                if (APIURL.ISDEBUG_CLICKTIME>=6){
                    APIURL.ISDEBUG_CLICKTIME=0;
                    boolean isdebug = SharedPreference.getUserPreferenceIsdebug();
                    String tip="测试";
                    if(isdebug){
                        tip="发布";
                    }
                    SharedPreference.setUserPreferenceIsdebug(!isdebug);
                    ToastUtil.showLongToast(activity, "已切换为"+tip+"模式");
                }
            }
        });
        mVersonCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLogoTime++;
                // Because this tests equality rather than >=, the screen opens only on the twelfth
                // tap; later taps keep counting past 12 and never open it again while this
                // instance lives.
                if (clickLogoTime == 12) {
                    startActivity(new Intent(AboutSanmaoActivity.this, HighActivity.class));
                }
            }
        });

    }

    ImageView iv_logo;
    int clickLogoTime = 0;

    /**
     * Both event handlers just close the screen, whichever event arrives.
     */
    public void onEventMainThread(SimulateLocationEvent event) {
        AboutSanmaoActivity.this.finish();
    }
    public void onEventMainThread(ExitEvent event) {
        AboutSanmaoActivity.this.finish();
    }
}
