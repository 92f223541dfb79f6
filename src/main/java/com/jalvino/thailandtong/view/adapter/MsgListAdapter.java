/*
 * Binds MessageNewBean items into msg_center_item rows for a message list: an unread-count badge,
 * date, content, a title and icon chosen by msg_group_id, and a forward arrow when the row leads
 * somewhere. BaseQuickAdapter inflates the layout and calls convert once per visible row with that
 * row's item.
 */
package com.jalvino.thailandtong.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.model.bean.response.MessageNewBean;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.zennovex.peng.R;

public class MsgListAdapter extends BaseQuickAdapter<MessageNewBean, BaseViewHolder> {
    public MsgListAdapter() {
        super(R.layout.msg_center_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNewBean item) {

        // Both badge views get the same text; the checks below decide which one is visible.
        helper.setText(R.id.tvCount, item.getNo_read_count());
        helper.setText(R.id.tvCount2, item.getNo_read_count());

        helper.setText(R.id.tvTime, item.getFormat_date());
        helper.setText(R.id.tvContext, item.getContent());
        // "0" hides both badges; a one-character count such as "7" shows tvCount2; a longer count
        // such as "12" shows tvCount.
        if (item.getNo_read_count().equals("0")) {
            helper.setVisible(R.id.tvCount, false);
            helper.setVisible(R.id.tvCount2, false);
        } else if (item.getNo_read_count().length() == 1) {
            helper.setVisible(R.id.tvCount2, true);
            helper.setVisible(R.id.tvCount, false);
        } else {
            helper.setVisible(R.id.tvCount, true);
            helper.setVisible(R.id.tvCount2, false);
        }

        int msg_group_id = item.getMsg_group_id();
        int imgUrl;
        String strTitle;
        // Group 0 uses the item's own title; groups 1 to 5 each have a fixed title and icon; any
        // other group gets the group-0 icon and an empty title.
        if (msg_group_id == 0) {
            imgUrl = R.mipmap.icon_dtmsg;
            strTitle = item.getTitle();
        } else if (item.getMsg_group_id() == 1) {
            imgUrl = R.mipmap.icon_xtmsg;
            strTitle = "系统消息";
        } else if (item.getMsg_group_id() == 2) {
            imgUrl = R.mipmap.icon_hdyhmsg;
            strTitle = "活动优惠";
        } else if (item.getMsg_group_id() == 3) {
            imgUrl = R.mipmap.icon_ddmsg;
            strTitle = "订单消息";
        } else if (item.getMsg_group_id() == 4) {
            imgUrl = R.mipmap.icon_hdmsg;
            strTitle = "互动消息";
        } else if (item.getMsg_group_id() == 5) {
            imgUrl = R.mipmap.icon_rwmsg;
            strTitle = "任务消息";
        } else {
            imgUrl = R.mipmap.icon_dtmsg;
            strTitle = "";
        }


        helper.setText(R.id.tvTitle, strTitle);

        // imgUrl holds a mipmap resource id, not a web address, and Glide loads it from resources.
        GlideWrapper.loadImage(mContext, imgUrl, (ImageView)helper.getView(R.id.imgType));
        // Rows in any non-zero group always show the arrow; group-0 rows hide it only when
        // jump_type is "0".
        if(item.getMsg_group_id() != 0){
            helper.setVisible(R.id.ivGo,true);
        } else {
            if(item.getJump_type().equals("0"))
            helper.setVisible(R.id.ivGo,false);
            else helper.setVisible(R.id.ivGo,true);
        }



    }

}
