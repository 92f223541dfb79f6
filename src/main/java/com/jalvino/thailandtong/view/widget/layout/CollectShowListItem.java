/*
 * Fills one row of a collected-shows list from a ShowBean and opens that show's page when the row
 * is tapped. The constructor inflates the row layout and caches its child views, so setData can be
 * called right after construction and again whenever the row is reused. setData hides the
 * description, tag and writer lines when they are null or empty, and sets the status badge's text
 * and colors from the type name.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class CollectShowListItem extends LinearLayout {

    ImageView imageView;
    TextView tv_name;
    TextView tv_desc;
    TextView tv_tag;
    TextView tv_hall_name;
    LinearLayout layout_main;
    TextView tv_status;
    /**
     * Holds the last bean passed to setData, including null.
     */
    ShowBean itemBean;
    private Activity activity;
    private MainImageLoader imageLoader;

    public CollectShowListItem(Activity activity) {
        super(activity);
        this.activity = activity;
        // Image loader tied to the hosting activity; setData uses it for the rounded cover image.
        imageLoader=new MainImageLoader(activity,activity.getClass().getName());
        initView();
    }

    private void initView() {
        // Attaches the layout to this view itself, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_show_collect, this, true);
        imageView=(ImageView)findViewById(R.id.iv_image);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_desc=(TextView)findViewById(R.id.tv_desc);
        tv_tag=(TextView)findViewById(R.id.tv_tag);
        tv_hall_name=(TextView)findViewById(R.id.tv_hall_name);
        layout_main=(LinearLayout)findViewById(R.id.layout_main);
        tv_status=(TextView)findViewById(R.id.tv_status);

    }


    /**
     * A null bean leaves every view and the click listener as they were, although itemBean is
     * still set to null.
     */
    public void setData(ShowBean bean) {
        itemBean=bean;
        if(bean!=null) {
            String main_pic=bean.getMain_pic();
            // The picture is loaded without an empty check, and the last argument sets the corner
            // rounding.
            imageLoader.displayImageViewRound(main_pic,imageView,3);
            tv_name.setText(itemBean.getName());
            // Each optional text line follows the same rule: a null or empty value hides the line
            // with GONE, so it takes no space, and any other value shows it.
            if(itemBean.getTime_desc()!=null&&!itemBean.getTime_desc().equals("")) {
                tv_desc.setVisibility(VISIBLE);
                tv_desc.setText(itemBean.getTime_desc());
            }
            else {
                tv_desc.setVisibility(GONE);
            }
            if(itemBean.getTag()!=null&&!itemBean.getTag().equals("")) {
                tv_tag.setVisibility(VISIBLE);
                tv_tag.setText(itemBean.getTag());
            }
            else {
                tv_tag.setVisibility(GONE);
            }
            if(itemBean.getWriter()!=null&&!itemBean.getWriter().equals("")) {
                tv_hall_name.setText(itemBean.getWriter());
                tv_hall_name.setVisibility(VISIBLE);
            }
            else {
                tv_hall_name.setVisibility(GONE);
            }
            // The listener is replaced on every call and captures this call's bean, so a tap opens
            // the show from the latest data.
            layout_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowActivity.open(activity,bean.getId());
                }
            });
            String  type_name=itemBean.getType_name();
            if(type_name!=null) {
                tv_status.setText(type_name);
                // Only three known status labels get styling: the first two get the yellow text
                // and background, the third gets the dark one. Any other label keeps the colors
                // the badge already had.
                if(type_name.equals("即将开始")||type_name.equals("正在热展")) {
                    tv_status.setTextColor(activity.getResources().getColor(R.color.color_B88539));
                    tv_status.setBackgroundResource(R.drawable.bg_show_status_yellow);
                }
                else if(type_name.equals("已结束")) {
                    tv_status.setTextColor(activity.getResources().getColor(R.color.text_color_95));
                    tv_status.setBackgroundResource(R.drawable.bg_show_status_dark);
                }
            }
        }
    }
}
