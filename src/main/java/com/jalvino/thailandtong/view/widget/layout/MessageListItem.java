/*
 * A list row for one message. The constructor inflates list_item_message into this layout and
 * keeps its views, and setData fills the text and an optional picture from a MessageBean. Tapping
 * the detail area opens a web screen with the message's name and link, so setData has to run
 * before the row is tapped.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.MessageBean;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

public class MessageListItem extends LinearLayout {
    private Activity activity;
    LinearLayout layout_detail;
    TextView tv_content;
    TextView tv_date;
    ImageView iv_pic;
    MessageBean bean;

    public MessageListItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_message, this, true);
        layout_detail = (LinearLayout) findViewById(R.id.layout_detail);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        // The listener reads bean at tap time, so a row bound again by setData opens the latest
        // message.
        layout_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.open(activity, bean.getName(), bean.getLink(),0);
            }
        });
    }

    public void setData(MessageBean messageBean) {
        bean = messageBean;
        tv_content.setText(messageBean.getName());
        tv_date.setText(messageBean.getCreate_time());

        // The picture shows only for a non-null, non-empty main_pic; otherwise the view is set to
        // GONE and takes no space in the row.
        if (messageBean.getMain_pic() != null && !messageBean.getMain_pic().equals("")) {
            iv_pic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(messageBean.getMain_pic(), iv_pic, DisplayImageOption.getRectangleImageOptions(0,0,0));
        } else {
            iv_pic.setVisibility(View.GONE);
        }
    }

}
