/*
 * Builds one cell of a three-column painting sub-category grid. The constructor inflates the
 * layout and looks up the views. setData sizes the picture as a square and fills in the name, a
 * count with a unit suffix, and a rounded picture loaded through GlideWrapper.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.PaintingSubTypeBean;
import com.bratetra.basecomponet.common.base.MyUtils;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

/**
 * 书画子分类网格布局
 */
public class PaintingSubTypeGridItem extends LinearLayout {
    Activity activity;
    ImageView iv_pic;
    TextView tv_num;
    TextView tv_name;

    public PaintingSubTypeGridItem(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        new MainImageLoader(this.activity, this.activity.getClass().getName());
        initView();
    }



    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.grid_item_painting_subtype, this, true);
        LinearLayout layout_main = (LinearLayout) findViewById(R.id.layout_main);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
    }

    /**
     * 设置数据
     *
     * @param bean
     */
    public void setData(PaintingSubTypeBean bean) {
        ViewGroup.LayoutParams params = iv_pic.getLayoutParams();
        // Three squares fit across the screen width with four 10dp gaps. For example, a 1080 px
        // screen at density 3 gives (1080 - 4 * 30) / 3 = 320 px. This size is applied even when
        // bean is null.
        int mywidth = (int) (MyApplication.width-4*MyUtils.dp2px(activity,10))/3;
        params.width = mywidth;
        params.height = mywidth;
        iv_pic.setLayoutParams(params);
        if (bean != null) {
            tv_name.setText(bean.getName());
            // When the count is null, the earlier count text is left unchanged rather than
            // cleared.
            if (bean.getNum()!=null){
                tv_num.setText(bean.getNum()+"张");
            }
            iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (bean.getPic() != null){
                GlideWrapper.loadImageYJ(activity,bean.getPic(),iv_pic,3);
            }
        }
    }
}
