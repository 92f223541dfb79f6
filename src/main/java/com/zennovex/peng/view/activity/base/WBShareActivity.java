/*
 * Declares a Weibo share callback activity by subclassing the Umeng library's
 * WBShareCallBackActivity, adding nothing.
 */
package com.zennovex.peng.view.activity.base;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
