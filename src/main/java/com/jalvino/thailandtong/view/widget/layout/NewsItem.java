/*
 * Shows one news entry with an image, a name and a listen icon, and opens the entry's page in
 * WebActivity when the image is tapped.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.NewsBean;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class NewsItem extends LinearLayout
{
    Activity activity;
    ImageView iv_image;
    ImageView iv_listen;
    TextView tv_name;

    NewsBean itemBean;
    private MainImageLoader imageLoader;

    public NewsItem(Activity activity)
    {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(activity, activity.getClass().getName());
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.item_news, this, true);

        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_listen = (ImageView) findViewById(R.id.iv_listen);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // The listener reads itemBean at tap time, so setData must have run before the image can
        // be tapped.
        iv_image.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String url = itemBean.getPage_url();

                // A null or empty page URL makes the tap do nothing; otherwise "?access_token=-1"
                // is appended before the page opens.
                if (url != null && !url.equals(""))
                {
                    WebActivity.open(activity, itemBean.getName(), url + "?access_token=-1", WebActivity.OPENTYPE_BOWEN);
                }
            }
        });
    }


    public void setData(NewsBean bean)
    {
        // The bean's getters are called without a null check, so callers pass a non-null entry.
        this.itemBean = bean;
        String image = bean.getMain_pic();
        imageLoader.displayImageViewRound(image, iv_image, 3);
        tv_name.setText(itemBean.getName());

        String audio = bean.getAudio();
        // The listen icon is shown only when the bean has a non-empty audio value; a null value
        // and an empty one both hide it.
        if (audio != null && !audio.equals("")) {
            iv_listen.setVisibility(View.VISIBLE);
        } else {
            iv_listen.setVisibility(View.GONE);
        }
    }
}
