/*
 * Binds one ActivityEntity to a list row inflated from list_item_show_big: the constructor
 * inflates the layout and caches its views, then setData fills them. The main picture goes to a
 * MainImageLoader created per row with the hosting activity's class name. The time description and
 * exhibition address rows collapse with GONE when null or empty. A non-empty tag is drawn inline
 * in front of the name rather than in its own view.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.bratetra.basecomponet.common.view.widget.RoundStrokeBackgroundColorSpan;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class ShowListBigItem extends LinearLayout {

    ImageView imageView;
    TextView tv_desc;
    TextView tv_name;
    TextView tv_hall_name;

    ActivityEntity itemBean;
    private MainImageLoader imageLoader;
    /**
     * Kept for the dip-to-pixel conversion in setData.
     */
    private Activity activity;

    public ShowListBigItem(Activity context) {
        super(context);
        this.activity = context;
        imageLoader = new MainImageLoader(context, context.getClass().getName());

        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_show_big, this, true);


        imageView = (ImageView) findViewById(R.id.iv_image);
        tv_name = (TextView) findViewById(R.id.tv_name);

        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_hall_name = (TextView) findViewById(R.id.tv_hall_name);

    }

    public void setData(ActivityEntity itemBean){
        // Stored before the null check, so a null argument clears the bound entity but leaves the
        // views showing their earlier content.
        this.itemBean = itemBean;
        if (itemBean==null)  return;
        String logo = this.itemBean.getMain_pic();
        // The 4dp value is converted to pixels for this screen's density, and rectangle_loading is
        // passed along as the placeholder resource.
        imageLoader.setRoundedImage(logo, DisplayUtil.dip2px(activity,4), 3, R.mipmap.rectangle_loading, imageView);

        if (itemBean.getTime_desc() != null && !itemBean.getTime_desc().equals("")){
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(itemBean.getTime_desc());
        } else {
            tv_desc.setVisibility(View.GONE);
        }

        if (itemBean.getTag() != null && !itemBean.getTag().equals("")){
            try {
                String tag = itemBean.getTag();
                // Tag and name share one string, with both spans covering only the tag range. For
                // tag "New" and name "Expo" the text is "NewExpo" and the spans cover 0 to 3.
                SpannableString spanString = new SpannableString(tag + itemBean.getName());
                int backgroundColor = Color.parseColor("#02CB73");
                int textColor = Color.parseColor("#02CB73");
                RoundStrokeBackgroundColorSpan span = new RoundStrokeBackgroundColorSpan(backgroundColor,textColor,3);
                spanString.setSpan(span, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The true flag makes 12 a dip size, so the tag scales with density independently
                // of the name's text size.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12,true);
                spanString.setSpan(sizeSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name.setText(spanString);
            } catch (Exception e){
                // Any failure while building the spans falls back to the plain name.
                tv_name.setText(itemBean.getName());
            }

        } else {
            tv_name.setText(itemBean.getName());
        }

        if (itemBean.getExhibition_address() != null && !itemBean.getExhibition_address().equals("")){
            tv_hall_name.setText(itemBean.getExhibition_address());
            tv_hall_name.setVisibility(View.VISIBLE);
        } else {
            tv_hall_name.setVisibility(View.GONE);
        }


    }

}
