/*
 * A row showing a guider's scenic entry: its title, a rounded intro picture, and the parent scenic
 * spot's name and an address built from its area names. setData stores the bean in itemBean and
 * reads the parent scenic info from it. The whole binding runs inside a try block, so any
 * exception is printed, and the views written before that point keep their new values.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class GuiderScenicListItem extends LinearLayout {
    Activity activity;
    ImageView iv_image;
    TextView tv_title;
    TextView  tv_scenic_name;
    TextView  tv_scenic_address;
    /**
     * Owned by this row and used only for the rounded intro image. It is created in the
     * constructor with the activity's class name.
     */
    private MainImageLoader imageLoader;
    /**
     * The last bean passed to setData, including null.
     */
    GuiderBean itemBean;

    public GuiderScenicListItem(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(this.activity, activity.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_guider_sceniclist, this, true);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_scenic_name = (TextView) findViewById(R.id.tv_scenic_name);
        tv_scenic_address = (TextView) findViewById(R.id.tv_scenic_address);
    }

    public void setData(GuiderBean bean){
        try {
            itemBean=bean;
            if(bean!=null){
                tv_title.setText(bean.getName());
                ScenicDetailBean  parent_scenic_info= itemBean.getParent_scenic_info();
                if(itemBean!=null){
                    String intro_pic_id=itemBean.getIntro_pic_id();
                    // A null or empty picture id skips loading, and the image view keeps its
                    // earlier content.
                    if(intro_pic_id!=null&&!intro_pic_id.equals("")){
                        imageLoader.displayImageViewRound(intro_pic_id, iv_image, 3);
                    }
                    // When parent scenic info is null, this call throws and the catch block ends
                    // the binding after the title and picture.
                    tv_scenic_name.setText(parent_scenic_info.getName());
                    if(parent_scenic_info.getAreas()!=null&&parent_scenic_info.getAreas().size()>0){
                        // Shows the first two areas when present, otherwise only the first.
                        String address=parent_scenic_info.getAreas().get(0).getName();
                        if(parent_scenic_info.getAreas().size()>1){
                            // For example, areas "A" and "B" give "A·B".
                            address+="·"+parent_scenic_info.getAreas().get(1).getName();
                        }
                        // With no areas this view is not written, so it keeps any earlier text.
                        tv_scenic_address.setText(address);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
