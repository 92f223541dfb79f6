/*
 * A guider list row that inflates its layout into itself and fills it from a GuiderInfoBean:
 * nickname, slogan, circular avatar, a certification badge and a row of tag labels. initView,
 * called once from the constructor, looks up the views that setData later writes to. TagUtil
 * builds one label per tag into the ll_tag container, which setData empties first so that repeated
 * calls do not pile up labels.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.TagUtil;
import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.model.bean.response.TagsBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import java.util.List;

public class GuiderListItem extends LinearLayout {
    /**
     * Serves both as the inflating context and as the context handed to TagUtil for each tag
     * label.
     */
    Activity activity;
    ImageView iv_image;
    ImageView iv_authentic;
    TextView tv_guider_name;
    TextView tv_guider_tag;
    TextView tv_authentic;
    LinearLayout ll_tag;
    public GuiderListItem(Activity activity) {
        super(activity);
        this.activity = activity;
        new MainImageLoader(this.activity, activity.getClass().getName());

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_guider, this, true);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_authentic = (ImageView) findViewById(R.id.iv_authentic);
        tv_guider_name = (TextView) findViewById(R.id.tv_guider_name);
        tv_guider_tag = (TextView) findViewById(R.id.tv_guider_tag);
        tv_authentic = (TextView) findViewById(R.id.tv_authentic);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
    }

    public void setData(GuiderInfoBean bean){
        if(bean!=null){
            tv_guider_name.setText(bean.getNickname());
            String avatar = bean.getAvatar_url();
            tv_guider_tag.setText(bean.getGuider_slogan());
            // A null avatar URL skips loading and leaves the previous image in place.
            if(avatar!=null){
                ImageLoader.getInstance().displayImage(avatar, iv_image, DisplayImageOption.getCircleImageOptions());
            }
            // Only the exact string "1" shows the badge and its text. Null, "0" or any other value
            // hides both with GONE, so they take no space.
            if(bean.getIs_certificated()!=null&&bean.getIs_certificated().equals("1")){
                iv_authentic.setVisibility(View.VISIBLE);
                tv_authentic.setVisibility(View.VISIBLE);
            }else{
                iv_authentic.setVisibility(View.GONE);
                tv_authentic.setVisibility(View.GONE);
            }
            // Cleared before adding, so each call shows only the current bean's tags, and a bean
            // with a null or empty tag list ends with an empty row.
            ll_tag.removeAllViews();
           List<TagsBean> list= bean.getTags();
            if(list!=null&&list.size()>0){
                for(int i=0;i<list.size();i++){
                    TagUtil.setTextView(activity, list.get(i).getTitle(),ll_tag);
                }
            }
        }

    }
}
