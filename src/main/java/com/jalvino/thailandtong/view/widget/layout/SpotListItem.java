/*
 * Row for a guide (GuiderBean) that shows its name, explanation-point count, parent scenic name
 * and picture, and the guide's nickname and avatar. The scenic picture goes through a per-row
 * MainImageLoader, while the avatar goes through the Universal Image Loader singleton with circle
 * display options. The parent-scenic and guide-info sections are filled only when those objects
 * are non-null; otherwise their views keep earlier values.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class SpotListItem extends LinearLayout {

    ImageView iv_header, iv_image;
    TextView tv_title, tv_scenic_mark, tv_guider_name, tv_scenic_name;
    private MainImageLoader imageLoader;

    public SpotListItem(Context context) {
        super(context);

        imageLoader = new MainImageLoader(context,context.getClass().getName());

        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_spot, this, true);

        tv_scenic_mark = (TextView) findViewById(R.id.tv_scenic_mark);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_scenic_name = (TextView) findViewById(R.id.tv_scenic_name);
        tv_guider_name = (TextView) findViewById(R.id.tv_guider_name);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_header = (ImageView) findViewById(R.id.iv_header);

    }

    /**
     * guiderBean must not be null, because its fields are read without a check.
     */
    public void setData(GuiderBean guiderBean){
        tv_title.setText(guiderBean.getName());
        // The count is concatenated with a fixed suffix, so 5 gives "5" followed by that suffix.
        tv_scenic_mark.setText(guiderBean.getBpots_cnt() + "个讲解点");
        ScenicDetailBean scenicDetailBean = guiderBean.getParent_scenic_info();
        if (scenicDetailBean!=null){
            tv_scenic_name.setText(scenicDetailBean.getName());
            String imgGuid = scenicDetailBean.getIntro_pic_id();
            // intro_pic_id is passed on without a null check, unlike the avatar URL below.
            imageLoader.displayImageViewRound(imgGuid,iv_image,3);
        }
        GuiderInfoBean guiderInfoBean = guiderBean.getGuider_info();
        if (guiderInfoBean!=null){
            tv_guider_name.setText(guiderInfoBean.getNickname());
            String imgGuiderHead = guiderInfoBean.getAvatar_url();
            if (imgGuiderHead!=null){
                // Only a null avatar URL is skipped; an empty string is still handed to the
                // loader.
                ImageLoader.getInstance().displayImage(imgGuiderHead, iv_header, DisplayImageOption.getCircleImageOptions());
            }
        }


    }


}
