/*
 * A list row that inflates its layout into itself and binds a SimpleGuiderScenicBean: the bean
 * name becomes the title, and the nested guider info supplies a circular avatar, nickname and
 * slogan. The click listener on the main layout is attached only when guider info is present, and
 * it opens one of two detail screens depending on the bean's map type. The constructor runs
 * initView before anything else, because setData writes straight into the views that initView
 * looks up.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.SimpleGuiderScenicBean;
import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class GuiderCollectItem extends LinearLayout {
    /**
     * Kept for the click handler, which casts it to Activity to open a detail screen, so the row
     * has to be built with an Activity context.
     */
    Context context;
    TextView tv_title;
    ImageView iv_avatar;
    TextView tv_name;
    TextView tv_tag;
    LinearLayout main_layout;
    public GuiderCollectItem(Context context) {
        super(context);
        this.context = context;
        new MainImageLoader(context, context.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_guider_collect, this, true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        main_layout= (LinearLayout) findViewById(R.id.main_layout);
    }

    /**
     * A null bean leaves every view untouched. With null guider info only the title is set and no
     * listener is attached, so any listener from an earlier call stays in place.
     */
    public void setData(final SimpleGuiderScenicBean bean){
        if(bean!=null){
            tv_title.setText(bean.getName());
            GuiderInfoBean guider_info = bean.getGuider_info();
            if (guider_info!=null){
                String avatar = guider_info.getAvatar_url();
                // A null avatar URL skips loading, so the view keeps whatever image it already
                // shows.
                if(avatar!=null){
                    ImageLoader.getInstance().displayImage(avatar, iv_avatar, DisplayImageOption.getCircleImageOptions());
                }
                tv_name.setText(guider_info.getNickname());
                tv_tag.setText(guider_info.getGuider_slogan());
                main_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Map types 1 and 2 open the scenic detail screen, which takes the id
                        // parsed as an integer. For example, type 2 with id "15" opens scenic 15,
                        // while type 3 passes the id string as is to the spot screen.
                        if(bean.getMap_type()==1||bean.getMap_type()==2){
                            ScenicDetailActivity.open((Activity) context, Integer.parseInt(bean.getId()),0,false);

                        }else{
                            SpotDetailActivity.open((Activity) context, bean.getId(),false);
                        }
                    }
                });
            }
        }

    }
}
