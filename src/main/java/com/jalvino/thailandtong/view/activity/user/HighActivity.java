/*
 * Hidden settings screen. Its main layout stays hidden until a fixed passcode is entered, and the
 * static isAllow flag then keeps it unlocked on later visits while the process lives. Once
 * unlocked, it offers three actions: a simulated-location screen, a toggle of the stored
 * test-server flag, and a web page for a manual-order URL built on APIURL.host. The toggle
 * finishes the screen and posts an ExitEvent. A SimulateLocationEvent delivered on the main thread
 * also closes the screen.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.ExitEvent;
import com.jalvino.thailandtong.config.event.SimulateLocationEvent;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class HighActivity extends BaseActivity {

    private ImageView mBackIv;
    TextView mTitle;
    Activity activity;
    LinearLayout main_layout;
    EditText et_password;
    TextView tv_comfirm_pass;
    /**
     * Static, so it outlives this activity instance but resets when the process restarts; nothing
     * here sets it back to false.
     */
    public static boolean isAllow;
    TextView tv_simulate_city;
    TextView tv_switch_server;
    TextView tv_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_high);
        initView();
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HighActivity.this.finish();
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("隐藏关");
        et_password = (EditText) findViewById(R.id.et_password);

        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        // Shows the controls right away when an earlier visit already unlocked them.
        if (isAllow)
            main_layout.setVisibility(View.VISIBLE);

        tv_comfirm_pass = (TextView) findViewById(R.id.tv_comfirm_pass);
        tv_comfirm_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is compared untrimmed and exactly; any other input does nothing and
                // gives no feedback.
                String pass = et_password.getText().toString();
                if (pass.equals("38815171123")) {
                    isAllow = true;
                    main_layout.setVisibility(View.VISIBLE);
                }
            }
        });


        tv_simulate_city = (TextView) findViewById(R.id.tv_simulate_city);
        tv_simulate_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HighActivity.this, SimulateLocationActivity.class);
                startActivity(intent);
            }
        });

        tv_switch_server = (TextView) findViewById(R.id.tv_switch_server);
        tv_switch_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored test-server flag: true becomes false and false becomes true.
                if (SharedPreference.isTestServer(activity)) {
                    SharedPreference.setTestServer(activity, false);
                } else {
                    SharedPreference.setTestServer(activity, true);
                }
                // After the flip this screen closes, and an ExitEvent goes to whatever subscribers
                // are registered on the default EventBus.
                finish();
                ExitEvent exitEvent = new ExitEvent();
                EventBus.getDefault().post(exitEvent);
            }

        });
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is appended to APIURL.host as it stands at click time, so the page
                // follows whichever host that field holds.
                String url =  APIURL.host+"index.php/Mobile/Yun/manual_order/?package_name=com.sanmaoyou123.sanmaoyou123";
                WebActivity.open(activity,"",url,0);
            }
        });

    }

    /**
     * EventBus calls this by naming convention, on the main thread, when a SimulateLocationEvent
     * is posted, and only while this instance is registered.
     */
    public void onEventMainThread(SimulateLocationEvent simulateLocationEvent) {
        finish();
    }
}
