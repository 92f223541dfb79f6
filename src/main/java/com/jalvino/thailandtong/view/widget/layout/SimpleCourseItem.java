/*
 * Row for a purchased-course order (CourseOrderBean) with a cover and a name. setData binds the
 * order, and the class itself handles taps on ll_main. A tap picks the target screen from the
 * order's payment and group-buy flags, then records a "purchased_courseClick" event carrying the
 * course names. The constructor's context is cast to Activity on taps, so it must be an Activity.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.CourseOrderBean;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.HashMap;

public class SimpleCourseItem extends LinearLayout implements View.OnClickListener {

    ImageView iv_cover;
    TextView tv_name;

    CourseOrderBean bean;
    LinearLayout ll_main;
    /**
     * Used for image loading and, cast to Activity, for opening detail screens.
     */
    private Context context;

    public SimpleCourseItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_simple_course, this, true);

        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        // The row registers itself, so all tap handling goes through onClick below.
        ll_main.setOnClickListener(this);

        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_name = (TextView) findViewById(R.id.tv_name);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_main:
                if(bean != null){
                    if (bean.getPay_status().equals("1")){//已支付
                        // For a paid order, has_groupon "1" opens the course detail by obj_id. Any
                        // other value, including null, opens the group-buy detail by groupon_id
                        // with an empty second argument.
                        String is_group_gainer = bean.getHas_groupon();
                        if(is_group_gainer!=null && is_group_gainer.equals("1")) {
                            CourseDetailActivity.open((Activity) context, bean.getObj_id());
                        } else {
                            TuanDetailActivity.open((Activity) context, bean.getGroupon_id(), "");
                        }
                    } else {//未支付
                        // Unpaid orders always go to the group-buy detail page.
                        TuanDetailActivity.open((Activity) context, bean.getGroupon_id(), "");
                    }

                    try {
                        umengCourseClick(bean.getObj_names());
                    } catch (Exception e){e.printStackTrace();}
                }
                break;
        }
    }

    public void setData(CourseOrderBean bean){
        this.bean = bean;
        if (bean == null)
            return;

        String cover = bean.getCover_img();
        // With no cover URL, the image view is left as it was.
        if (cover != null && !cover.equals("")){
            MainImageLoader.displayImageViewRound_dp3(context,cover,iv_cover,3);
        }

        // The same obj_names value is also sent with the analytics event on tap.
        tv_name.setText(bean.getObj_names());


    }


    private void umengCourseClick(String title){
        try {
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("name", title);

            MobclickAgent.onEvent(context, "purchased_courseClick",map);

        } catch (Exception e){
            e.printStackTrace();
        }
    }



}
