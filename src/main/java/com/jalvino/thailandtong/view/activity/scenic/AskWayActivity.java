package com.jalvino.thailandtong.view.activity.scenic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.R;

/**
 * Asking the way ("scenicBean", from the navigation page): a card with the place's name and
 * address in the local language, large, for a user to show a local person, and in the app's
 * language below.
 */
public class AskWayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_way);
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ScenicDetailBean bean = (ScenicDetailBean) getIntent().getSerializableExtra("scenicBean");
        if (bean == null) {
            return;
        }
        // in China the local language is the app's own
        boolean inChina = "1".equals(bean.getIn_china());
        ((TextView) findViewById(R.id.tv_local_name)).setText(inChina ? bean.getName() : bean.getTh_name());
        ((TextView) findViewById(R.id.tv_local_address)).setText(inChina ? bean.getAddress() : bean.getTh_address());
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_address)).setText(bean.getAddress());
        ((TextView) findViewById(R.id.tv_en_address)).setText(bean.getEn_address());
    }
}
