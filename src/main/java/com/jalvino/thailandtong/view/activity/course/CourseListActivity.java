package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The courses of one category (tag), opened by the tag's id. Its screen is not part of the first
 * commit: this class carries what the other screens call.
 */
public class CourseListActivity extends BaseActivity {

    public static void open(Activity activity, String id) {
        Intent intent = new Intent(activity, CourseListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
