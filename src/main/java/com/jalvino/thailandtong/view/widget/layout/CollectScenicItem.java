/*
 * Shows one collected scenic spot: the constructor inflates the card and finds its views, and
 * setData fills the picture, names, area line and guider list and sets the click target. A tap
 * opens the museum screen when the bean is marked online as a museum and the scenic intro screen
 * otherwise, passing the id as a string. Any exception inside setData is caught and printed, so a
 * bad bean leaves the card only partly filled.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.CollectScenicBean;
import com.jalvino.thailandtong.model.bean.response.AreaBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.adapter.GuiderCollectAdapter;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

/**
 * Collected scenic spot card: list_item_scenic_collect, filled by setData.
 */
public class CollectScenicItem extends LinearLayout  {
    Activity context;
    TextView tv_new_en_name2;
    private ImageView iv_new_scenic2;
    TextView tv_scenic_name;
    TextView tv_new_scenic_address2;
    RecyclerView rv_guiders;
    LinearLayout main_layout;
    public void setData(CollectScenicBean bean){
        try {
            if(bean == null){
                return;
            }
            imageLoader.displayImageViewRound(bean.getIntro_pic_id(), iv_new_scenic2, 3);
            tv_scenic_name.setText(bean.getName());
            tv_new_en_name2.setText(bean.getEn_name());
            List<AreaBean>  areas = bean.getAreas();
            // With no areas the address text is left unchanged.
            if(areas == null ||  areas.size()==0){

            }else if(areas.size()==1){
                tv_new_scenic_address2.setText(areas.get(0).getName());
            }else{
                // Only the first two areas are joined, so areas A, B and C show "A·B".
                tv_new_scenic_address2.setText(areas.get(0).getName()+"·"+areas.get(1).getName());
            }

            // Each call builds a new adapter and layout manager from the guider list; INVISIBLE
            // keeps the empty list's space.
            if(bean.getGuider_scenic()!= null && bean.getGuider_scenic().size()>0){
                rv_guiders.setVisibility(VISIBLE);
                GuiderCollectAdapter guiderAdapter = new GuiderCollectAdapter(context,bean.getGuider_scenic());
                rv_guiders.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                rv_guiders.setAdapter(guiderAdapter);
            }else{
                rv_guiders.setVisibility(INVISIBLE);
            }
            main_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check comes before equals, and only the exact string "1" selects
                    // the museum screen.
                    if(bean.getIs_museum_online() !=null   && bean.getIs_museum_online().equals("1")){
                        MuseumActivity.open(context,bean.getId()+"");
                    }else {
                        ScenicIntroActivity.open(context, bean.getId() + "");
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Declared after setData but assigned in the constructor, so it exists before any setData
     * call.
     */
    private MainImageLoader imageLoader;
    public CollectScenicItem(Activity context) {
        super(context);
        this.context = context;
        imageLoader = new MainImageLoader(context, context.getClass().getName());
        LayoutInflater.from(context).inflate(R.layout.list_item_scenic_collect, this, true);
        tv_scenic_name = (TextView) findViewById(R.id.tv_scenic_name);
        tv_new_en_name2 = (TextView) findViewById(R.id.tv_new_en_name2);
        iv_new_scenic2 = (ImageView) findViewById(R.id.iv_new_scenic2);
        tv_new_scenic_address2 = (TextView) findViewById(R.id.tv_new_scenic_address2);
        rv_guiders = (RecyclerView) findViewById(R.id.rv_guiders);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
    }

}
