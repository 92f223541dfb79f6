// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (Umeng share SDK), written from its
// callers: the activity Weibo returns to after a share; no Weibo share happens here, so it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
