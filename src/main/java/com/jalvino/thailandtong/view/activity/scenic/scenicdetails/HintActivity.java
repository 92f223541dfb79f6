package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.os.Bundle;
import android.view.View;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

/**
 * The usage hint of the map's voice settings, shown the first time they open: the hint pictures
 * of the voice guide button, the auto-play switch and serial play; a tap anywhere closes it.
 */
public class HintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        findViewById(R.id.layout_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
