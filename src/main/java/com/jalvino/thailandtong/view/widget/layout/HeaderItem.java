/*
 * A header view holding one avatar image. The constructor inflates the header layout, and setData
 * loads a URL into the avatar as a circle through the shared ImageLoader instance.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

public class HeaderItem extends LinearLayout{
    ImageView iv_avatar;
    public HeaderItem(Context context) {
        super(context);
        initView();
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_layout, this, true);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
    }

    public void setData(String url){
        // A null URL leaves the avatar unchanged.
        if(url!=null){
            ImageLoader.getInstance().displayImage(url, iv_avatar, DisplayImageOption.getCircleImageOptions());
        }
    }
}
