package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The usage hint of the scenic map. Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class HintActivity extends BaseActivity {
}
