/*
 * Shows one hot course as a large card with its cover, buyer count, title and short brief, and
 * routes taps to a detail screen. The click listener is attached once in initView and reads the
 * bean field when the tap happens, so setData must run before taps do anything. Logged-out users
 * and courses without group buying go to TuanDetailActivity with the course id. Logged-in users on
 * a course whose has_groupon is "1" go to CourseDetailActivity with the album id. Each handled tap
 * also sends an analytics event carrying the course title.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.HashMap;

public class CourseBigScrollItem extends LinearLayout {

    ImageView iv_image;
    TextView tv_num;
    TextView tv_name;
    TextView tv_desc;
    LinearLayout layout_main;
    /**
     * Set only by setData with a non-null bean; while it is null, taps are ignored.
     */
    HotCourseBean bean;
    private Activity activity;
    private MainImageLoader imageLoader;
    public CourseBigScrollItem(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader=new MainImageLoader(activity,activity.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.item_course_big_cover, this, true);
        iv_image=(ImageView)findViewById(R.id.iv_image);
        tv_num=(TextView)findViewById(R.id.tv_num);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_desc=(TextView)findViewById(R.id.tv_desc);
        layout_main=(LinearLayout)findViewById(R.id.layout_main);
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap checks the bean's current value, not the value it had when the listener
                // was created.
                if(bean!=null) {
                    if(!SmuserManager.isLogin()) {
                        TuanDetailActivity.open(activity, bean.getId(), "");
                    }
                    else {
                        // Compares with the string "1" and checks for null first, so a missing
                        // flag routes to TuanDetailActivity.
                        if (bean.getHas_groupon() != null && bean.getHas_groupon().equals("1")) {
                            CourseDetailActivity.open(activity, bean.getAlbum_id());
                        } else {
                            TuanDetailActivity.open(activity, bean.getId(), "");
                        }
                    }
                    // Analytics runs after navigation and is wrapped a second time, so a failure
                    // there cannot undo the screen change.
                    try {
                        umengCourseClick(bean.getTitle());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * A null bean is ignored and the previous bean stays the click target. An empty cover URL
     * skips the image load, so the view keeps whatever image it had.
     */
    public void setData(HotCourseBean bean) {
        if(bean!=null) {
            this.bean=bean;
            String cover_img=bean.getCover_img();
            if(cover_img!=null&&!cover_img.equals("")) {
                imageLoader.displayImageViewRound(cover_img,iv_image,3);
            }
            tv_num.setText(bean.getHistory_buyer_total());
            tv_name.setText(bean.getTitle());
            tv_desc.setText(bean.getShort_brief());
        }
    }
    /**
     * Sends the "home_hotCourseClick" event with one "name" entry. Any exception is printed and
     * swallowed.
     */
    private void umengCourseClick(String name) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "home_hotCourseClick",map);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
