/*
 * Shows one guide in a scrolling list as an avatar with a name and an optional slogan. setData
 * keeps the GuiderInfoBean. A tap on layout_main uses it to open the guide's home page by uid and
 * to log an analytics event with the nickname. Before any bean is set, taps do nothing.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.view.activity.base.GuiderHomePageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.HashMap;

public class AvatarScrollItem extends LinearLayout {

    private Activity activity;
    ImageView iv_avatar;
    TextView tv_name,tv_tag;
    LinearLayout layout_main;
    GuiderInfoBean bean;


    public AvatarScrollItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_avatar_scroll,this,true);
        iv_avatar = (ImageView)findViewById(R.id.iv_avatar);
        tv_tag = (TextView)findViewById(R.id.tv_tag);
        tv_name = (TextView)findViewById(R.id.tv_name);


        layout_main = (LinearLayout)findViewById(R.id.layout_main);
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean != null){
                    GuiderHomePageActivity.open(activity, bean.getUid());
                    umengGuidersClick(bean.getNickname());
                }
            }
        });
    }

    public void setData(GuiderInfoBean bean){
        // A null bean is ignored, so the row keeps what it showed before and taps still use the
        // previous bean.
        if(bean != null){
            this.bean = bean;
            String avatarUrl = bean.getAvatar_url();
            // A null avatar URL skips loading and leaves the image view unchanged.
            if(avatarUrl != null){
                ImageLoader.getInstance().displayImage(
                        avatarUrl,
                        iv_avatar, DisplayImageOption.getCircleImageOptions());
            }

            tv_name.setText(bean.getNickname());

            // A null or empty slogan hides the tag view; it becomes visible again when a later
            // bean has a slogan.
            if(bean.getGuider_slogan() == null || bean.getGuider_slogan().equals("")){
                tv_tag.setVisibility(GONE);
            }else{
                tv_tag.setVisibility(VISIBLE);
                tv_tag.setText(bean.getGuider_slogan());
            }
        }
    }

    /**
     * These accessors expose the inner views. The setters replace only the field, not the view in
     * the layout.
     */
    public ImageView getIv_avatar() {
        return iv_avatar;
    }

    public void setIv_avatar(ImageView iv_avatar) {
        this.iv_avatar = iv_avatar;
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public void setTv_name(TextView tv_name) {
        this.tv_name = tv_name;
    }

    /**
     * Sends the home_guidersClick event with the guide's name. Any exception is printed and
     * swallowed, so analytics cannot break the tap.
     */
    private void umengGuidersClick(String name){
        try {
            HashMap<String, String> map=new HashMap<String, String>();
            map.put("name", name);
            MobclickAgent.onEvent(activity,"home_guidersClick",map);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
