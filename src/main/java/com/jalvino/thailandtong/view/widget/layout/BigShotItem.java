/*
 * Shows a guide's featured entry as a fixed-width card: image, title, a location line, the guide's
 * name and an optional slogan. setData keeps the BigShotBean and fills the views. A tap opens
 * scenic detail for map types 1 and 2 and spot detail for any other type, then logs an analytics
 * event. The constructor's context is cast to Activity on tap, so it must be an Activity.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.BigShotBean;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

public class BigShotItem extends LinearLayout {
    private Context context;
    TextView tv_guider_name, tv_guider_tag, tv_brief, tv_title;
    ImageView iv_image;
    LinearLayout layout_main;
    BigShotBean bean;

    public BigShotItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_big_shot, this, true);
        tv_guider_name = (TextView) findViewById(R.id.tv_guider_name);
        tv_guider_tag = (TextView) findViewById(R.id.tv_guider_tag);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_brief = (TextView) findViewById(R.id.tv_brief);

        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // For map types 1 and 2 the string id goes through Integer.parseInt, so it
                    // must be numeric; other types pass the id string as it is.
                    if(bean.getMap_type() == 1 || bean.getMap_type() == 2){
                        ScenicDetailActivity.open((Activity) context, Integer.parseInt(bean.getId()), 0, false);
                    }else{
                        SpotDetailActivity.open((Activity) context, bean.getId(), false);
                    }
                    umengMultiStyleClick();
                }
            }
        });
    }

    public void setData(BigShotBean bean) {
        if (bean != null) {
            // Everything below runs in one try block, so an exception partway leaves the earlier
            // views filled and the later ones unchanged. The bean is stored first, so taps still
            // use it.
            try {
                this.bean = bean;
                // A missing avatar URL becomes an empty path rather than null; the avatar is the
                // image that fills iv_image.
                String path = "";
                if (bean.getAvatar_url() != null) {
                    path = bean.getAvatar_url();
                }
                MainImageLoader.displayImageViewRound_dp3(context, path, iv_image, 3);

                tv_title.setText(bean.getTitle());
                // The line reads parent, then country and city. Parent A, country B and city C
                // give "A | B·C", and a null part appears as the text "null".
                tv_brief.setText(bean.getParent_name() + " | " + bean.getCountry_name() + "·" + bean.getCity_name());
                tv_guider_name.setText(bean.getNickname());

                if (bean.getGuider_slogan() == null || bean.getGuider_slogan().equals("")) {
                    tv_guider_tag.setVisibility(GONE);
                } else {
                    tv_guider_tag.setVisibility(VISIBLE);
                    tv_guider_tag.setText(bean.getGuider_slogan());
                }

                // Padding is cleared and the card width is fixed to 325dp converted to pixels,
                // with the height wrapping content. These new params replace any the card had
                // before.
                layout_main.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 325), LinearLayout.LayoutParams.WRAP_CONTENT);
                layout_main.setLayoutParams(params);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs home_multiStyleClick. Failures are printed and swallowed, so the tap still completes.
     */
    private void umengMultiStyleClick() {
        try {
            MobclickAgent.onEvent(context, "home_multiStyleClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
