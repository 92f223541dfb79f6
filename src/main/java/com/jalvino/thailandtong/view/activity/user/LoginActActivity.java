package com.jalvino.thailandtong.view.activity.user;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The sign-in page of an activity. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class LoginActActivity extends BaseActivity {
}
