package com.jalvino.thailandtong.view.activity.scenic;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The stories of a scenic area. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class ScenicStoryActivity extends BaseActivity {
}
