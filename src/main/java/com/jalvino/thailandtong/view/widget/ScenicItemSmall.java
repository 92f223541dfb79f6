/*
 * A small scenic-spot card that shows a spot's rounded image, name and area line, and opens a
 * detail screen when tapped. The constructor creates the image loader and wires the click listener
 * once. setData stores the bean that the listener later reads, so a tap before setData has no bean
 * to work with. Each tap first logs an analytics event, then picks the museum screen or the intro
 * screen from the bean's flags.
 */
package com.jalvino.thailandtong.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.HashMap;

public class ScenicItemSmall extends LinearLayout{

    private ActivateScenicBean briefScenicBean;
    private Activity activity;
    private ImageView iv_new_scenic2;
    private TextView tv_new_scenic_name2;
    private TextView tv_new_scenic_address2;
    private MainImageLoader imageLoader;
    private LinearLayout main_layout;
    public ScenicItemSmall(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(this.activity, this.activity.getClass().getName());
        initView();
    }


    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.item_scenic_small, this, true);
        iv_new_scenic2 = (ImageView) findViewById(R.id.iv_new_scenic2);
        tv_new_scenic_name2 = (TextView) findViewById(R.id.tv_new_scenic_name2);
        tv_new_scenic_address2 = (TextView) findViewById(R.id.tv_new_scenic_address2);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        main_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                umengMainClick(briefScenicBean.getName());
                // The museum screen opens only when the online flag is the string "1". A null flag
                // falls through to the intro screen instead of throwing.
                if (briefScenicBean.getIs_museum_online() != null && briefScenicBean.getIs_museum_online().equals("1")) {

                    MuseumActivity.open(activity, "" + briefScenicBean.getId());


                } else {
                    if (briefScenicBean.getIs_simple_scenic() == 1) {
                        ScenicIntroActivity.open(activity, "" + briefScenicBean.getId());
                    } else {
                        ScenicIntroActivity.open(activity, "" + briefScenicBean.getId());
                    }
                }
            }
        });
    }

    public void setData(ActivateScenicBean briefScenicBean) {
        this.briefScenicBean = briefScenicBean;
        imageLoader.displayImageViewRound(briefScenicBean.getIntro_pic_id(), iv_new_scenic2,3);
        String name = briefScenicBean.getName();
        int size = 0;
        size += briefScenicBean.getName().length();
        if (size >= 18) {
            name = briefScenicBean.getName();
            if (size < 18 && !briefScenicBean.getName().endsWith("）")) {
                name += " ";
            }
        }
        tv_new_scenic_name2.setText(name);
        // address shows the first two areas joined by a middle dot
        if (briefScenicBean.getAreas() !=null && briefScenicBean.getAreas().size() > 1){
            tv_new_scenic_address2.setText(briefScenicBean.getAreas().get(0).getName()+"·"+briefScenicBean.getAreas().get(1).getName());
        }
    }


    /**
     * Sends the tapped spot's name with the analytics event. Any exception is printed and
     * swallowed, so the tap still goes on to open a screen.
     */
    private void umengMainClick(String name) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "scenicHome_nearbyClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
