/*
 * Shows one grid cell with a rounded cover image, plus an optional festival label over a cover
 * view. A tap posts a BaoGridItemClickEvent carrying the bound BaoBean on the default EventBus and
 * leaves the response to subscribers. Taps before a bean is bound do nothing.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.BaoGridItemClickEvent;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class BaoGridItem extends LinearLayout {
    private Activity activity;
    private MainImageLoader imageLoader;
    FrameLayout layout_main;
    ImageView iv_cover_bao;
    TextView tv_holiday;
    BaoBean bean;
    View view_cover;

    public BaoGridItem(Activity activity) {
        super(activity);
        this.activity = activity;
        // Each cell builds its own MainImageLoader from the activity and the activity's class
        // name.
        imageLoader = new MainImageLoader(activity,activity.getClass().getName());
        initView();
    }
    private void initView(){
        LayoutInflater.from(activity).inflate(R.layout.grid_item_bao,this,true);
        iv_cover_bao = (ImageView)findViewById(R.id.iv_cover_bao);
        tv_holiday = (TextView)findViewById(R.id.tv_holiday);
        layout_main = (FrameLayout)findViewById(R.id.layout_main);
        view_cover = findViewById(R.id.view_cover);
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean != null){
                    BaoGridItemClickEvent event = new BaoGridItemClickEvent();
                    event.setBaoBean(bean);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    public void setData(BaoBean bean){
        // The bean is stored even when it is null. That turns later taps into no-ops, while the
        // views keep their previous content.
        this.bean = bean;
        if(this.bean != null){
            String cover_img = this.bean.getCover_img();
            if(cover_img != null){
                // The cover is drawn rounded with 3 as the rounding argument; a null URL leaves
                // the image unchanged.
                imageLoader.displaySquareImageViewRound(
                        cover_img,
                        iv_cover_bao,
                        3);

            }
            DateBean date = this.bean.getDate();
            // A null date leaves the visibility of the label and the cover as it was. A null or
            // empty festival hides both; a festival name shows both.
            if(date != null){
                String festival = date.getFestival();
                if(festival == null || festival.equals("")){
                    tv_holiday.setVisibility(GONE);
                    view_cover.setVisibility(GONE);
                }else{
                    tv_holiday.setVisibility(VISIBLE);
                    tv_holiday.setText(festival);
                    view_cover.setVisibility(VISIBLE);
                }
            }
        }
    }
}
