/*
 * Shows an audio item in a horizontal list with a rounded cover, the title and a listener count.
 * `setData` stores the bean and fills the views. A tap opens the audio detail screen for online
 * playback of that audio within its first album, then reports a home_fmClick event with the title.
 * A tap does nothing until a bean with at least one album entry is bound.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.HashMap;

public class FmScrollItem extends LinearLayout{
    private Activity activity;
    FmAudioItemBean bean;
    ImageView iv_image;
    TextView tv_listener;
    TextView tv_title;
    LinearLayout layout_main;
    public FmScrollItem(Activity activity) {
        super(activity);
        this.activity=activity;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_fm_scroll, this, true);
        iv_image= (ImageView) findViewById(R.id.iv_image);
        tv_listener= (TextView) findViewById(R.id.tv_listener);
        tv_title= (TextView) findViewById(R.id.tv_title);
        layout_main= (LinearLayout) findViewById(R.id.layout_main);
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The first album's id is required to start playback, so an item without album
                    // info cannot be opened.
                    if(bean!=null&&bean.getAlbum_info()!=null&&bean.getAlbum_info().size()>0){
                        AudioDetailActivity.open(activity,bean.getId(),bean.getAlbum_info().get(0).getAlbum_id(), AudioDetailActivity.ACTION_START,AudioDetailActivity.PLAY_LIST_ONLINE);
                        umengFMClick(bean.getTitle());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    public void setData(FmAudioItemBean bean){
        if(bean!=null){
            try{
                this.bean=bean;
                tv_title.setText(bean.getTitle());
                // The click count is shown with the "人收听" suffix appended. For example, "120"
                // becomes "120人收听".
                tv_listener.setText(bean.getClicks()+"人收听");
                String url="";
                // A null image list passes an empty URL. An empty but non-null list throws on
                // `get(0)`, and the catch skips the image load, leaving the title and count
                // already set.
                if(bean.getImgs()!=null){
                    url=bean.getImgs().get(0).getImg_url();
                }
                MainImageLoader.displayImageViewRound_dp3(activity,url,iv_image,3);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    //FM item点击umeng统计
    private void umengFMClick(String clickName) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", clickName);
            // Sends the audio title as the "name" attribute of the home_fmClick event.
            MobclickAgent.onEvent(activity, "home_fmClick",map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
