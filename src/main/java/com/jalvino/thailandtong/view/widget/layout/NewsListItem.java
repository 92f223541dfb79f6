/*
 * Shows one entry of an exhibition-hall news list: image, title, writer, and a listen icon that
 * appears only when the entry has audio. It has no click handling of its own.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

/**
 * 新闻列表页面条目 展览馆动态
 */

public class NewsListItem extends LinearLayout {
    Activity activity;
    ImageView iv_image;
    ImageView iv_listen;
    TextView tv_title;
    TextView tv_writer;               //  谁写的文章(采编人员)

    ActivityEntity itemBean;            // 展览馆动态列表
    private MainImageLoader imageLoader;

    public NewsListItem(Activity activity) {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(activity, activity.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_news, this, true);

        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_listen = (ImageView) findViewById(R.id.iv_listen);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_writer = (TextView) findViewById(R.id.tv_writer);
    }


    /**
     * Each call rebinds every view from the bean, which must not be null because its getters are
     * called directly. The image is loaded rounded through MainImageLoader with the value 3.
     */
    public void setData(ActivityEntity bean) {
        this.itemBean = bean;
        String image = bean.getMain_pic();
        imageLoader.displayImageViewRound(image, iv_image, 3);
        tv_title.setText(itemBean.getName());
        tv_writer.setText(itemBean.getWriter());

        String audio = bean.getAudio();
        // A null audio string and an empty one both hide the listen icon.
        if (audio != null && !audio.equals("")) {
            iv_listen.setVisibility(View.VISIBLE);
        } else {
            iv_listen.setVisibility(View.GONE);
        }
    }
}
