package com.jalvino.thailandtong.view.activity.discover;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * A list of goods. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class GoodListActivity extends BaseActivity {
}
