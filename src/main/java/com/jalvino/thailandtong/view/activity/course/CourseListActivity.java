/*
 * Hosts a single CoursePriceListFragment that lists the courses of the tag whose id arrives in the
 * launching Intent. The activity only forwards that id as a fragment argument and offers a back
 * button.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.view.fragment.CoursePriceListFragment;
import com.zennovex.peng.R;

/**
 * The courses of one category (tag), opened by the tag's id: CoursePriceListFragment fetching the
 * list of that tag page by page.
 */
public class CourseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        // Only on a first creation: after a restore the fragment manager re-adds the saved
        // fragment, and replacing it again would drop its state.
        if (savedInstanceState == null) {
            CoursePriceListFragment fragment = new CoursePriceListFragment();
            Bundle args = new Bundle();
            args.putString("id", getIntent().getStringExtra("id"));
            // The flag is passed through to the fragment as false.
            args.putBoolean("transfer_course_list", false);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }

    public static void open(Activity activity, String id) {
        Intent intent = new Intent(activity, CourseListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
