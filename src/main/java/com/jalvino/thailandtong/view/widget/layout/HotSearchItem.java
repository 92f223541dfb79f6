/*
 * A hot search ranking row. The position given at construction decides how its rank is shown, and
 * setData fills the keyword name, type name and click count from a HotKeywordTagsBean. setPosView
 * runs inside setData, so the rank is styled only when non-null data arrives.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.NewSearchDataBean;
import com.zennovex.peng.R;

public class HotSearchItem extends LinearLayout{
    Activity activity;
    TextView tv_pos;
    TextView name;
    TextView tv_type_name;
    TextView tv_click;
    /**
     * Zero-based rank, fixed for the life of the row.
     */
    int position;
    public HotSearchItem(Activity activity, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_hot_search, this, true);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
        name = (TextView) findViewById(R.id.name);
        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        tv_click = (TextView) findViewById(R.id.tv_click);
    }

    public void setData(NewSearchDataBean.Result.HotKeywordTagsBean bean){
        if(bean!=null){
            setPosView();
            name.setText(bean.getName());
            // The type name gets a separator in front; for example "Museum" shows as " | Museum".
            tv_type_name.setText(" | "+bean.getType_name());
            tv_click.setText(bean.getClicks());
        }
    }

    private void setPosView() {
        // The zero-based position shows as a 1-based number, so position 3 shows "4". The first
        // three ranks then drop the text in favour of an icon background.
        tv_pos.setText((position+1)+"");
        tv_pos.setTextColor(activity.getResources().getColor(R.color.text_color_95));
        if(position==0){
            tv_pos.setText("");
            tv_pos.setBackgroundResource(R.mipmap.icon_num1);
        }else if(position==1){
            tv_pos.setText("");
            tv_pos.setBackgroundResource(R.mipmap.icon_num2);
        }else if(position==2){
            tv_pos.setText("");
            tv_pos.setBackgroundResource(R.mipmap.icon_num3);
        }else{
            // Resource 0 clears any icon background, so ranks from 4 on show only the number.
            tv_pos.setBackgroundResource(0);
        }
    }

}
