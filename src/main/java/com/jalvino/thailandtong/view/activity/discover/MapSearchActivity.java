package com.jalvino.thailandtong.view.activity.discover;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * Search on the map. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class MapSearchActivity extends BaseActivity {
}
