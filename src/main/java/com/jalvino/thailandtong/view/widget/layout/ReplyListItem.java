/*
 * Fills one row of a reply list from a ReplyBean. The row at position 0 shows the option value
 * together with the signed-in user's avatar and nickname, read from SharedPreference. Other rows
 * show only the reply text, and every row shows the date.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ReplyBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.base.Displayer;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

/**
 * 回复列表单元
 */
public class ReplyListItem extends LinearLayout{
    ImageView iv_header;
    TextView name;
    TextView tv_date;
    TextView tv_content;



    /**
     * 设置数据
     * @param data
     */
    public void setData(ReplyBean data){
        // data must be non-null, because its position is read without a guard.
        if (data.getPosition() == 0){
            tv_content.setText(data.getOption_value());
            try {
                AccountInfoBean accountInfoBean = SharedPreference.getUserInfo();
                // A null avatar path becomes empty. Any path without "http" is prefixed with
                // API_IMAGE_HOST, so an empty path turns into the host alone. The resulting path
                // is written back onto the returned account bean.
                String profile_img = accountInfoBean.thirdImg == null ? "" : accountInfoBean.thirdImg;
                accountInfoBean.thirdImg = profile_img;
                if (!accountInfoBean.thirdImg.contains("http")){
                    accountInfoBean.thirdImg = APIURL.API_IMAGE_HOST+accountInfoBean.thirdImg;
                }
                // The avatar is cached in memory and on disk and loaded unscaled, with head_fail
                // shown for an empty or failing URI.
                DisplayImageOptions condition = new DisplayImageOptions.Builder().
                        cacheInMemory(true).cacheOnDisk(true).
                        showImageOnFail(R.mipmap.head_fail).
                        showImageForEmptyUri(R.mipmap.head_fail).
                        displayer(new Displayer(0)).imageScaleType(ImageScaleType.NONE).build();
                ImageLoader.getInstance().displayImage(accountInfoBean.thirdImg, iv_header, condition);
                name.setText(accountInfoBean.nickName);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            tv_content.setText(data.getReply());
        }
        tv_date.setText(data.getCdate());
    }

    protected ReplyListItem() {
        super(null);
    }

}
