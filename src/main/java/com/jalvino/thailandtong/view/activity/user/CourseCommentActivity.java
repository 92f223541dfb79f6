/*
 * Shows the review-writing screen. onCreate inflates its layout, initView sets the title to 写评价,
 * and initListener runs after it with an empty body.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class CourseCommentActivity extends BaseActivity {
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_comment);
        initView();
        initListener();
    }

    private void initView()
    {
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText("写评价");
    }

    private void initListener()
    {

    }

}
