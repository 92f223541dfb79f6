/*
 * A shell activity that fills the whole content area with one CourseFragment and passes it the
 * "id" and "batch_no" extras as its arguments. open puts both extras under the keys that onCreate
 * reads.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.jalvino.thailandtong.view.fragment.CourseFragment;

/**
 * The group-buy (tuan) page of a course; opened by the course's id and, from a push, the batch
 * number of the group. The page itself is CourseFragment, which reads both as its arguments.
 */
public class TuanDetailActivity extends BaseActivity {

    /**
     * The player of a course video started full screen from a course list row.
     */
    public static MyJzvdStd jzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first creation; after a restore, the fragment manager brings back the saved
        // fragment.
        if (savedInstanceState == null) {
            CourseFragment fragment = new CourseFragment();
            Bundle args = new Bundle();
            args.putString("id", getIntent().getStringExtra("id"));
            args.putString("batch_no", getIntent().getStringExtra("batch_no"));
            fragment.setArguments(args);
            // The fragment goes straight into android.R.id.content, so this activity sets no
            // layout of its own.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    public static void open(Context context, String id, String batch_no) {
        Intent intent = new Intent(context, TuanDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("batch_no", batch_no);
        context.startActivity(intent);
    }
}
