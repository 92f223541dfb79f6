/*
 * A small scenic card view. setData fills in an image, the name, and an address built from the
 * first two areas. A click on the card posts an ActivityEvent on the default EventBus, which opens
 * a screen for the stored scenic id. setData must run before the card is clicked, because the
 * click handler reads the bean that setData stores.
 */
package com.bratetra.basecomponet.common.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.frommodule.ActivateScenicBean;
import com.bratetra.basecomponet.common.bean.frommodule.AreaBean;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;

import de.greenrobot.event.EventBus;

public class ScenicItemSmall extends LinearLayout{
    private Activity activity;
    private ImageView iv_new_scenic2;
    private TextView tv_new_scenic_name2,
            tv_new_scenic_address2;
    private LinearLayout main_layout;
    private ActivateScenicBean briefScenicBean;

    public ScenicItemSmall(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {

        // Inflates with the Activity as context and attaches the result to this view, so the
        // findViewById calls below resolve the layout's children.
        LayoutInflater.from(activity).inflate(R.layout.item_scenic_small, this,true);
        iv_new_scenic2 = (ImageView) findViewById(R.id.iv_new_scenic2);
        tv_new_scenic_name2 = (TextView) findViewById(R.id.tv_new_scenic_name2);
        tv_new_scenic_address2 = (TextView) findViewById(R.id.tv_new_scenic_address2);
        main_layout=(LinearLayout) findViewById(R.id.main_layout);
        main_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "1" leads to MuseumActivity; null or any other value leads
                // to ScenicIntroActivity. Both events use the action "open" and pass the id as
                // text in param1.
                if(briefScenicBean.getIs_museum_online()!=null&&briefScenicBean.getIs_museum_online().equals("1")){
                    //跳转在线博物馆
                    ActivityEvent activityEvent=new ActivityEvent("open", "MuseumActivity");
                    // Appending "" converts the id to a String, whatever its declared type.
                    activityEvent.setParam1(briefScenicBean.getId()+"");

                    EventBus.getDefault().post(activityEvent);
                }else{
                    //跳转场馆介绍
                    ActivityEvent activityEvent=new ActivityEvent("open", "ScenicIntroActivity");
                    activityEvent.setParam1(briefScenicBean.getId()+"");

                    EventBus.getDefault().post(activityEvent);
                }

            }
        });
    }


    public void setData(ActivateScenicBean briefScenicBean){
        this.briefScenicBean=briefScenicBean;

        // The intro picture field is passed as the image URI, together with rectangle display
        // options built from three zero arguments.
        ImageLoader.getInstance().displayImage(briefScenicBean.getIntro_pic_id(),iv_new_scenic2 ,DisplayImageOption.getRectangleImageOptions(0,0,0));
        String tempStr=briefScenicBean.getName();
        int length=briefScenicBean.getName().length();
        if(length>=18){
            tempStr=briefScenicBean.getName();
            if(length<18&&!briefScenicBean.getName().endsWith("）")){
                tempStr+=" ";
            }

        }
        tv_new_scenic_name2.setText(tempStr);

        // Same address rule as the recommended card: the first two area names are joined by "·", a
        // single area is shown alone, and a null or empty list leaves the text as it was.
        if(briefScenicBean.getAreas()!=null&&briefScenicBean.getAreas().size()>0){
            if(briefScenicBean.getAreas().size()>1){
                tv_new_scenic_address2.setText(briefScenicBean.getAreas().get(0).getName()+"·"+briefScenicBean.getAreas().get(1).getName());
            }else{
                tv_new_scenic_address2.setText(briefScenicBean.getAreas().get(0).getName());
            }

        }

    }
}
