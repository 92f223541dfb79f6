/*
 * A pass-through screen that opens the service page in WebActivity and finishes at once, so Back
 * from the web page skips it.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.os.Bundle;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;

/**
 * Customer service: the service page (URL_SERVICE) in the app's web screen, as the Me tab's
 * service tile opens it.
 */
public class KefuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivity.open(this, "联系客服", APIURL.URL_SERVICE(), 0);
        finish();
    }
}
