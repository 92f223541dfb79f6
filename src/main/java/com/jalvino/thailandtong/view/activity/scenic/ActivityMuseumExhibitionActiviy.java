package com.jalvino.thailandtong.view.activity.scenic;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The exhibitions of the museums. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class ActivityMuseumExhibitionActiviy extends BaseActivity {
}
