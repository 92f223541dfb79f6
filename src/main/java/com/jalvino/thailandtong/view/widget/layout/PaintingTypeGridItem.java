/*
 * Builds one cell of the painting category grid. setData shows the category name and loads its
 * icon through the shared Universal Image Loader instance. It then installs a click handler that
 * opens PaintingSubTypeActivity, passing the category's name, id and sub-type list as the extras
 * title, id and data.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.PaintingTypeBean;
import com.jalvino.thailandtong.view.activity.bao.PaintingSubTypeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

/**
 * 书画分类网格布局
 */
public class PaintingTypeGridItem extends LinearLayout {
    Activity activity;
    LinearLayout layout_main;
    TextView tv_name;
    ImageView iv_icon;

    public PaintingTypeGridItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }



    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.grid_item_painting_type, this, true);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
    }

    /**
     * 设置数据
     *
     * @param bean
     */
    public void setData(final PaintingTypeBean bean) {
        // A null bean changes nothing, so the text, icon and any click handler from a previous
        // call stay attached.
        if (bean != null) {
            tv_name.setText(bean.getType_name());
            // Without an icon URL the image view keeps whatever it showed before.
            if (bean.getIcon() != null){
                ImageLoader.getInstance().displayImage(bean.getIcon(), iv_icon, DisplayImageOption.getSquareImageOptions());
            }
            // The handler captures this call's bean. It replaces the earlier handler each time
            // setData receives a non-null bean, so a click always opens the latest category.
            layout_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PaintingSubTypeActivity.class);
                    intent.putExtra("title",bean.getType_name());
                    intent.putExtra("id",bean.getType_id());
                    intent.putExtra("data",bean.getType_list());
                    activity.startActivity(intent);
                }
            });
        }
    }
}
