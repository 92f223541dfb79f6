/*
 * Shows a red packet passed under "data": the screen reads the Serializable result, puts its title
 * and code into two text views, and closes on the exit button. Nothing is fetched here.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.RedPacketResponse;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

/**
 * The red packet the server offers the user ("data", from SMYActivityManager.checkRedPacket): its
 * title and the code to exchange for a coupon.
 */
public class RedPacketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // The extra is cast directly, so the sender must put a RedPacketResponse.Result under
        // "data".
        RedPacketResponse.Result result = (RedPacketResponse.Result) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_redpacket);
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_red_title)).setText(result.getTitle());
        ((TextView) findViewById(R.id.tv_red_code)).setText(result.getCode());
    }
}
