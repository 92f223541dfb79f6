package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * Reporting a wrong spot ("titleName", "broadCastPoints", "fromMuseum"). Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class ReportWrongActivity extends BaseActivity {
}
