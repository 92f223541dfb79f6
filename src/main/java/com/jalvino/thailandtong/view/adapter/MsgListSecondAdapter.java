/*
 * Binds MessageNewBean items into one of two layouts chosen by item type: type 2 uses
 * msgyhhd_center_item and types 1, 3, 4 and 5 use msgxt_center_item. BaseMultiItemQuickAdapter
 * creates each holder from the layout registered for the item's type and then calls convert with
 * it. Every branch fills title, date and content and sets the ivGo arrow by the same rule, and
 * type 2 also shows an activity status label.
 */
package com.jalvino.thailandtong.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.model.bean.response.MessageNewBean;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.zennovex.peng.R;

import java.util.ArrayList;

public class MsgListSecondAdapter  extends BaseMultiItemQuickAdapter<MessageNewBean, BaseViewHolder> {
    public MsgListSecondAdapter(){

        // Starts with an empty list, so no rows show until data is supplied.
        super(new ArrayList<MessageNewBean>());
        addItemType(1, R.layout.msgxt_center_item);
        addItemType(2, R.layout.msgyhhd_center_item);
        addItemType(3, R.layout.msgxt_center_item);
        addItemType(4, R.layout.msgxt_center_item);
        addItemType(5, R.layout.msgxt_center_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNewBean item){

        switch (helper.getItemViewType()){
            case 1:
            // Case 1 and any view type not named below take this branch.
            default:
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getFormat_date());
                helper.setText(R.id.tvContext, item.getContent());

                // A non-zero group always shows the arrow; group 0 hides it only when jump_type is
                // "0".
                if(item.getMsg_group_id() != 0){
                    helper.setVisible(R.id.ivGo,true);
                } else {
                 if(item.getJump_type().equals("0"))
                     helper.setVisible(R.id.ivGo,false);
                    else helper.setVisible(R.id.ivGo,true);
                    }
                break;
            case 2:
                // activity message: shows the activity status label
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getFormat_date());
                helper.setText(R.id.tvContext, item.getContent());

                // An empty status hides the label. A non-empty status shows it: "1" and "2" each
                // have their own text, while "0" or any other value, such as "7", keeps the
                // initial text.
                if(StringUtils.isEmpty(item.getActivity_status())){
                    helper.setVisible(R.id.tvHdType,false);
                }else {
                    helper.setVisible(R.id.tvHdType,true);
                    String str = "未开始";
                    if(item.getActivity_status().equals("0")){
                        str = "未开始";
                    }else if(item.getActivity_status().equals("1")){
                        str = "活动进行中";
                    }else if(item.getActivity_status().equals("2")){
                        str = "已结束";
                    }

                    helper.setText(R.id.tvHdType,str);
                }

                // Same arrow rule as every other branch.
                if(item.getMsg_group_id() != 0){
                    helper.setVisible(R.id.ivGo,true);
                } else {
                    if(item.getJump_type().equals("0"))
                        helper.setVisible(R.id.ivGo,false);
                    else helper.setVisible(R.id.ivGo,true);
                }

                break;
            // Types 3, 4 and 5 bind exactly as case 1 does and share its layout.
            case 3:
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getFormat_date());
                helper.setText(R.id.tvContext, item.getContent());
                if(item.getMsg_group_id() != 0){
                    helper.setVisible(R.id.ivGo,true);
                } else {
                    if(item.getJump_type().equals("0"))
                        helper.setVisible(R.id.ivGo,false);
                    else helper.setVisible(R.id.ivGo,true);
                }
                break;
            case 4:

                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getFormat_date());
                helper.setText(R.id.tvContext, item.getContent());
                if(item.getMsg_group_id() != 0){
                    helper.setVisible(R.id.ivGo,true);
                } else {
                    if(item.getJump_type().equals("0"))
                        helper.setVisible(R.id.ivGo,false);
                    else helper.setVisible(R.id.ivGo,true);
                }
                break;
            case 5:

                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getFormat_date());
                helper.setText(R.id.tvContext, item.getContent());
                if(item.getMsg_group_id() != 0){
                    helper.setVisible(R.id.ivGo,true);
                } else {
                    if(item.getJump_type().equals("0"))
                        helper.setVisible(R.id.ivGo,false);
                    else helper.setVisible(R.id.ivGo,true);
                }
                break;
        }


    }
}
