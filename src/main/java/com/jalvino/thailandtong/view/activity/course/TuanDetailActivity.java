package com.jalvino.thailandtong.view.activity.course;

import android.content.Context;
import android.content.Intent;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;

/**
 * The group-buy (tuan) page of a course; opened by the course's id and, from a push, the batch
 * number of the group. Its screen is not part of the first commit: this class carries what the
 * other screens call.
 */
public class TuanDetailActivity extends BaseActivity {

    /**
     * The player of a course video started full screen from a course list row.
     */
    public static MyJzvdStd jzvdStd;

    public static void open(Context context, String id, String batch_no) {
        Intent intent = new Intent(context, TuanDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("batch_no", batch_no);
        context.startActivity(intent);
    }
}
