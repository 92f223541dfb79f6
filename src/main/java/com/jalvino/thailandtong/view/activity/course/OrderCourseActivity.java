/*
 * Lists the user's course orders. The CourseManager callback appends each answer's items to the
 * beans list that the adapter shows, and shows the empty view when nothing is there. onResume
 * clears the list, sets the manager's page back to 1 and asks again, so every return to the screen
 * reloads from the first page.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.model.bean.response.CourseOrderBean;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.adapter.CourseOrderAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;

/**
 * The user's course orders, paid and unpaid, one CourseOrderItem a row; loaded again each time the
 * screen comes back, after a payment or a comment.
 */
public class OrderCourseActivity extends BaseActivity {

    ListView lv_order;
    View ll_nothing;
    /**
     * Owned here and shared with the adapter, which shows this same list; it is changed only
     * through the calls below.
     */
    ArrayList<CourseOrderBean> beans = new ArrayList<>();
    CourseOrderAdapter adapter;
    CourseManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_course);
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        ll_nothing = findViewById(R.id.ll_nothing);
        lv_order = (ListView) findViewById(R.id.lv_order);
        adapter = new CourseOrderAdapter(this, beans);
        lv_order.setAdapter(adapter);
        manager = new CourseManager(this);
        // Appends rather than replaces, so the list must be cleared before a first-page request,
        // as onResume does; a null result or null items only refreshes the views.
        manager.setiCourseOrder(response -> {
            if (response.getResult() != null && response.getResult().getItems() != null) {
                beans.addAll(response.getResult().getItems());
            }
            adapter.notifyDataSetChanged();
            // Example: a first answer with zero items leaves beans empty, so ll_nothing is shown;
            // any row hides it.
            ll_nothing.setVisibility(beans.size() > 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first, or the reload would append to the rows of the last visit.
        beans.clear();
        manager.setPage_fromme(1);
        manager.getCourseOrderList("-1");
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, OrderCourseActivity.class));
    }
}
