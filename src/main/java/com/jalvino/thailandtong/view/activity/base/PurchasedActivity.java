/*
 * Shows purchased items on two swipeable tabs, one for scenic spots and one for courses. onCreate
 * finds the views, then initPageFragment builds the tab titles and fragments, feeds them to a
 * PagerAdapter on the ViewPager and attaches the sliding tab bar to that pager.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalvino.thailandtong.view.fragment.SimpleCourseListFragment;
import com.jalvino.thailandtong.view.fragment.SimpleScenicListFragment;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.adapter.PagerAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购
 */
public class PurchasedActivity extends BaseActivity {

    ImageView iv_exit;
    TextView tv_title;
    ViewPager vp;
    SlidingTabLayout commonTabLayout;
    PagerAdapter pagerAdapter;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    SimpleScenicListFragment scenicListFragment;
    SimpleCourseListFragment courseListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased);

        initView();
        initPageFragment();
    }

    private void initView() {

        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("已购");
        commonTabLayout = (SlidingTabLayout) findViewById(R.id.commonTabLayout);
        vp = (ViewPager) findViewById(R.id.view_pager);
    }

    private void initPageFragment() {
        // Titles and fragments are added in the same order, so title i labels fragment i.
        titles.add(getResources().getString(R.string.tab_scenic_museum));
        titles.add(getResources().getString(R.string.tab_course_title));


        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), PurchasedActivity.this, resetFragements(), titles);
        vp.setAdapter(pagerAdapter);
        // Tabs are built from the pager's adapter, so this must follow setAdapter.
        commonTabLayout.setViewPager(vp);
    }

    private List<Fragment> resetFragements() {
        scenicListFragment = new SimpleScenicListFragment();
        courseListFragment = new SimpleCourseListFragment();

        // Clearing first keeps the list at exactly two fragments if this runs again.
        fragments.clear();
        fragments.add(scenicListFragment);
        fragments.add(courseListFragment);
        return fragments;
    }


}
