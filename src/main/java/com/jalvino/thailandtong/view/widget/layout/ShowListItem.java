/*
 * Fills a list_item_show row from a ShowBean: the constructor inflates the layout and looks up its
 * views once, and each setData call rebinds them. The name is always set. The time description,
 * tag and exhibition address each have their own TextView, which is hidden with GONE when the
 * value is null or empty and shown again otherwise, so a reused row never keeps a stale label
 * visible.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ShowBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class ShowListItem extends LinearLayout {

    ImageView imageView;
    TextView tv_desc;
    TextView tv_name;
    TextView tv_tag;
    TextView tv_hall_name;

    /**
     * Last bean passed to setData, including null.
     */
    ShowBean itemBean;
    private MainImageLoader imageLoader;

    public ShowListItem(Activity context) {
        super(context);
        imageLoader = new MainImageLoader(context, context.getClass().getName());

        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_show, this, true);


        imageView = (ImageView) findViewById(R.id.iv_image);
        tv_name = (TextView) findViewById(R.id.tv_name);

        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_hall_name = (TextView) findViewById(R.id.tv_hall_name);

    }

    public void setData(ShowBean itemBean){
        this.itemBean = itemBean;
        // A null bean returns before any view is touched.
        if (itemBean==null)  return;
        String logo = this.itemBean.getMain_pic();
        // The main picture URL goes to this row's own MainImageLoader without a null or empty
        // check.
        imageLoader.displayImageViewRound(logo,imageView,3);

        tv_name.setText(itemBean.getName());

        if (itemBean.getTime_desc() != null && !itemBean.getTime_desc().equals("")){
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(itemBean.getTime_desc());
        } else {
            tv_desc.setVisibility(View.GONE);
        }

        if (itemBean.getTag() != null && !itemBean.getTag().equals("")){
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(itemBean.getTag());
        } else {
            tv_tag.setVisibility(View.GONE);
        }

        if (itemBean.getExhibition_address() != null && !itemBean.getExhibition_address().equals("")){
            tv_hall_name.setText(itemBean.getExhibition_address());
            tv_hall_name.setVisibility(View.VISIBLE);
        } else {
            tv_hall_name.setVisibility(View.GONE);
        }


    }

}
