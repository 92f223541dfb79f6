package com.jalvino.thailandtong.view.activity.course;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * Order confirmation of a course. Its screen is not part of the first commit: other screens only
 * start it by its class.
 */
public class CourseOrderActivity extends BaseActivity {
}
