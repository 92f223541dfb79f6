/*
 * Horizontal-scroll card for an ActivityEntity that shows its picture, name and writer. Tapping it
 * opens ShowActivity for the bound entity and then logs an analytics event. setData stores the
 * entity that the click listener installed in initView reads later, so taps before any successful
 * setData do nothing. Exceptions thrown while binding or logging are caught and printed rather
 * than propagated.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.HashMap;

public class ShowScrollItem extends LinearLayout {

    ImageView iv_image;
    TextView tv_name;
    TextView tv_scenic_name;
    LinearLayout layout_main;

    /**
     * Written only by setData with a non-null entity, and read by the click listener.
     */
    ActivityEntity bean;
    private Activity activity;

    public ShowScrollItem(Activity context) {
        super(context);
        this.activity = context;

        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_show_scroll, this, true);

        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_scenic_name = (TextView) findViewById(R.id.tv_scenic_name);

        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards taps that arrive before the first setData.
                if (bean == null)
                    return;
                // The id is turned into a string by concatenation with an empty string.
                ShowActivity.open(activity,bean.getId()+"");
                // Logging runs after navigation and in its own try, so an analytics failure cannot
                // stop the screen from opening.
                try {
                    umengShowClick(bean.getName());
                } catch (Exception e){ e.printStackTrace();}
            }
        });
    }

    public void setData(ActivityEntity itemBean){
        try {
            if (itemBean == null)
                return;
            bean = itemBean;
            String pic = "";

            // Substitutes an empty string when there is no picture URL.
            if (itemBean.getMain_pic() != null)
                pic = itemBean.getMain_pic();

            MainImageLoader.displayImageViewRound_dp3(activity,pic, iv_image,3);
            String writer = itemBean.getWriter();
            // The writer text goes into the view named tv_scenic_name.
            tv_scenic_name.setText(writer);
            tv_name.setText(itemBean.getName());
        } catch (Exception e){e.printStackTrace();}

    }

    private void umengShowClick(String title){
        try {
            HashMap<String,String> map = new HashMap<String,String>();
            // A single "name" attribute carries the show title.
            map.put("name", title);

            MobclickAgent.onEvent(activity, "home_showClick",map);

        } catch (Exception e){e.printStackTrace();}
    }



}
