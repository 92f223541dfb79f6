/*
 * Shows a course cover with its title and handles the tap. A logged-out user goes to the group-buy
 * screen. A logged-in user goes to the course detail when has_groupon is "1", or to the group-buy
 * screen otherwise. Each tap with a bound bean is then reported as a course_todayClick event with
 * the title. The bean is set through `setData` or `setBean`, and the click handler always reads
 * the latest one.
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

public class CourseVideoItem extends LinearLayout{
    private MainImageLoader imageLoader;
    /**
     * Taps are caught on this overlay view, not on the whole item.
     */
    View view4click;
    private Activity activity;
    HotCourseBean bean;
    ImageView iv_image;
    TextView tv_name;
    public CourseVideoItem(Activity activity) {
        super(activity);
        this.activity=activity;
        this.imageLoader = new MainImageLoader(activity, activity.getClass().getName());
        initView();
    }

    private void initView(){
        LayoutInflater.from(activity).inflate(R.layout.item_course_video, this, true);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_name= (TextView) findViewById(R.id.tv_name);
        view4click= findViewById(R.id.view4click);
        view4click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean!=null){
                    if (!SmuserManager.isLogin()) {
                        //未登录状态进入团购界面
                        TuanDetailActivity.open(activity,bean.getId(),"");
                    } else if (bean.getHas_groupon()!= null && bean.getHas_groupon().equals("1")) {
                        CourseDetailActivity.open(activity, bean.getAlbum_id());
                    } else {
                        //无团购
                        TuanDetailActivity.open(activity, bean.getId(), "");
                    }
                    // The report runs after navigation, so a reporting failure cannot block the
                    // screen from opening.
                    try{
                        umengTodayClick(bean.getTitle());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    public void setData(HotCourseBean bean){
        if(bean!=null){
            this.bean=bean;
            String url=bean.getCover_img();
            // A null or empty cover URL leaves the previous image in place on a reused item.
            if(url!=null&&!url.equals("")){
                imageLoader.displayImageViewRound(url,iv_image,3);
            }
            tv_name.setText(bean.getTitle());
        }
    }

    public HotCourseBean getBean() {
        return bean;
    }

    /**
     * Replaces only the bean the click uses, and redraws no view.
     */
    public void setBean(HotCourseBean bean) {
        this.bean = bean;
    }

    //今日特惠item点击umeng统计
    private void umengTodayClick(String clickName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", clickName);
            MobclickAgent.onEvent(activity, "course_todayClick",map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
