package com.jalvino.thailandtong.view.activity.user;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The red packets of the user. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class RedPacketActivity extends BaseActivity {
}
