/*
 * Shows a compact scenic-spot card inflated from item_scenic_scroll. setData stores the bean and
 * fills the image, Chinese and English names and the area line. Tapping the card opens the museum
 * or intro page for the stored bean, moves it to the front of the recent-click list shared with
 * ScenicItemLinearLayout under the same key, and sends the "home_scenicClick" analytics event.
 * Until setData has stored a bean, a tap does nothing.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScenicScrollItem extends LinearLayout {
    private Activity activity;

    ImageView iv_image;
    TextView tv_scenic_name;
    TextView tv_scenic_name_en;
    TextView tv_location;//袋巴·清迈
    LinearLayout main_layout;
    ActivateScenicBean bean;

    public ScenicScrollItem(Activity context) {
        super(context);
        activity = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_scenic_scroll, this, true);
        iv_image = findViewById(R.id.iv_image);
        tv_location = findViewById(R.id.tv_location);
        tv_scenic_name_en = findViewById(R.id.tv_scenic_name_en);
        tv_scenic_name = findViewById(R.id.tv_scenic_name);
        main_layout = findViewById(R.id.main_layout);
        main_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean != null){
                    // An is_museum_online value of "1" opens MuseumActivity; every other value
                    // opens ScenicIntroActivity with the id as a string.
                    if (bean.getIs_museum_online() != null && bean.getIs_museum_online().equals("1")) {
                        MuseumActivity.open(activity, bean.getId() + "");
                    } else {
                        if(bean.getIs_simple_scenic() == 1){
                            ScenicIntroActivity.open(activity, bean.getId() + "");
                        }else {
                            ScenicIntroActivity.open(activity, bean.getId() + "");
                        }
                    }
                    // The history update runs after the page is started and before the analytics
                    // event, whose failure is caught separately.
                    recordHistory(bean);
                    try {
                        umengScenicClick(bean.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    /**
     * Moves the scenic spot to the front of the recently clicked list (at most 20 entries).
     *
     * @param bean
     */
    public void recordHistory(ActivateScenicBean bean) {
        Object object = SharedPreference.getObject(activity, "recent_click_scenic");
        List<ActivateScenicBean> list = (List<ActivateScenicBean>) object;
        if (list == null) {
            list = new ArrayList<>();
        }
        // Only the first matching id is removed, so an item that is already listed moves to the
        // front instead of appearing twice.
        for (int i = 0; i < list.size(); i++) {
            ActivateScenicBean scenic_item = list.get(i);
            if (scenic_item.getId() == bean.getId()) {
                list.remove(i);
                break;
            }
        }
        // At exactly 20 entries the last one is dropped before the new bean is inserted at index
        // 0, which keeps the list at 20 or fewer entries.
        if (list.size() == 20) {
            list.remove(list.get(list.size() - 1));
        }
        list.add(0, bean);

        try {
            SharedPreference.saveObject(activity, list, "recent_click_scenic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null. Any exception is logged and leaves the remaining fields as they were.
     */
    public void setData(ActivateScenicBean bean) {
        if(bean != null){
            try{
                this.bean = bean;
                String intro_pic_id = "";
                if (bean.getIntro_pic_id() != null) {
                    intro_pic_id = bean.getIntro_pic_id();
                }
                // Unlike the list card, the image loader is called even when intro_pic_id is null;
                // an empty string is passed in that case.
                MainImageLoader.displayImageViewRound_dp3(activity, intro_pic_id, iv_image, 3);
                tv_scenic_name.setText(bean.getName());
                tv_scenic_name_en.setText(bean.getEn_name());
                // Shows the first two areas when present, otherwise only the first.
                if (bean.getAreas() != null && bean.getAreas().size() > 0) {
                    // With two or more areas, the first two names are joined with a middle dot;
                    // with exactly one area, only its name is shown. A null or empty list leaves
                    // the text unchanged.
                    tv_location.setText(bean.getAreas().size() > 1 ? bean.getAreas().get(0).getName() + "·" + bean.getAreas().get(1).getName() : bean.getAreas().get(0).getName());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    private void umengScenicClick(String name) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "home_scenicClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
