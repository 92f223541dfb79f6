package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The user's course orders. Its screen is not part of the first commit: this class carries what
 * the other screens call.
 */
public class OrderCourseActivity extends BaseActivity {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, OrderCourseActivity.class));
    }
}
