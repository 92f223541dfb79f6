/*
 * Shows one course's detail, fetched by the id in the launching Intent. onCreate binds the header
 * views and builds three pager pages: an info web page, the chapter list and the comment list. It
 * then asks CourseManager for the detail once the pager has run its posted work. The single
 * callback refreshUI fills the header and hands each slice of the TuanResponse to its page, so the
 * three fragments must exist before the answer arrives. open is how the id gets in, under the
 * extra key "id".
 */
package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.adapter.PagerAdapter;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.flyco.tablayout.SlidingTabLayout;
import com.jalvino.thailandtong.model.bean.response.CourseCommentListResponse;
import com.jalvino.thailandtong.model.bean.response.TuanDetailBean;
import com.jalvino.thailandtong.model.bean.response.TuanResponse;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.fragment.CourseCommentFragment2;
import com.jalvino.thailandtong.view.fragment.CourseListFragment;
import com.jalvino.thailandtong.view.fragment.WebFragment;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail page of a course (album), opened by its id: cover, introduction, the chapters (each
 * opening its chapter page) and the comments, from course/detail.
 */
public class CourseDetailActivity extends BaseActivity {

    ImageView iv_pic;
    TextView tv_title, tv_desc;
    SlidingTabLayout commonTabLayout;
    ViewPager vp;
    /**
     * Kept as fields so refreshUI can give each page its data when the answer comes; these are the
     * same instances handed to the pager adapter.
     */
    WebFragment infoFragment;
    CourseListFragment courseListFragment;
    CourseCommentFragment2 courseCommentFragment;
    CourseManager manager;
    /**
     * Used for the detail request and passed again to the comment page together with its first
     * items.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        id = getIntent().getStringExtra("id");
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        commonTabLayout = (SlidingTabLayout) findViewById(R.id.commonTabLayout);
        vp = (ViewPager) findViewById(R.id.view_pager);
        // With only three pages, a limit of 3 keeps every page attached, so no page is torn down
        // and loses the data refreshUI gave it.
        vp.setOffscreenPageLimit(3);
        initPageFragment();
        manager = new CourseManager(this);
        // The callback is registered before the request is posted, so the answer always has a
        // listener.
        manager.setiTuanDetail(this::refreshUI);
        // Asked once the pager has laid out its pages: the comment page takes its first comments
        // only when its view exists.
        vp.post(() -> manager.getCourseDetail(id));
    }

    /**
     * The tabs in the order of CourseFragment's: info, chapters, comments (from = 11, the course
     * comment list).
     */
    private void initPageFragment() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.tab_course_info));
        titles.add(getResources().getString(R.string.tab_course_list));
        titles.add(getResources().getString(R.string.tab_course_comment));
        infoFragment = new WebFragment();
        courseListFragment = new CourseListFragment();
        courseCommentFragment = new CourseCommentFragment2();
        Bundle args = new Bundle();
        args.putInt("from", 11);
        // The arguments are set before the fragment goes to the adapter, so they are in place when
        // it is created.
        courseCommentFragment.setArguments(args);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(infoFragment);
        fragments.add(courseListFragment);
        fragments.add(courseCommentFragment);
        // Pages and titles are paired by index, so both lists must keep the same order and length.
        vp.setAdapter(new PagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        commonTabLayout.setViewPager(vp);
    }

    private void refreshUI(TuanResponse response) {
        try {
            // A missing level anywhere in this nested chain throws, and the catch below ends the
            // update at that point.
            TuanDetailBean detailBean = response.getResult().getDetail().getResult();
            tv_title.setText(detailBean.getTitle());
            tv_desc.setText(detailBean.getShort_brief());
            // Loads the cover with rounded corners of 5, using a new loader tagged with this
            // class's name for each answer.
            new MainImageLoader(this, getClass().getName()).displayImageViewRound(detailBean.getCover_img(), iv_pic, 5);
            infoFragment.passArgument(detailBean.getBrief());
            // The chapter list receives the course's has_pay value along with its chapters, so it
            // is told whether the course was bought.
            courseListFragment.passSearchArgument(detailBean.getCourse_list(), detailBean.getHas_pay(), true);
            CourseCommentListResponse comment = response.getResult().getComment();
            // No pagination block counts as zero pages; otherwise total_pages is used as given,
            // e.g. a block saying 4 gives 4.
            int total_page = comment.getResult().getPagination() == null ? 0 : comment.getResult().getPagination().getTotal_pages();
            courseCommentFragment.passSearchArgument(comment.getResult().getItems(), id, total_page);
        } catch (Exception e) {
            // Only printed: the views keep whatever was set before the throw, and the pages after
            // it receive nothing.
            e.printStackTrace();
        }
    }

    /**
     * Builds the Intent that onCreate reads; the "id" key must match the one read there.
     */
    public static void open(Activity activity, String id) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
