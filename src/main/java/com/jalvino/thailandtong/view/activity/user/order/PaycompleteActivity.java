/*
 * Shows the payment-complete layout and sets its title bar to a fixed string; it reads no intent
 * data and sends no requests.
 */
package com.jalvino.thailandtong.view.activity.user.order;

import android.os.Bundle;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class PaycompleteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_complete_activity);
        initView();
    }

    private void initView() {
        TextView txt_title = (TextView) findViewById(R.id.tv_title);
        txt_title.setText("联合会员");
    }
}
