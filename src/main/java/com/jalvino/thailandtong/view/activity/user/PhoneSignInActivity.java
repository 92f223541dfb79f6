package com.jalvino.thailandtong.view.activity.user;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * Sign-in with the phone number. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class PhoneSignInActivity extends BaseActivity {
}
