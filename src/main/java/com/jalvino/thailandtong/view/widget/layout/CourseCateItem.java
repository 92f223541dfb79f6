/*
 * Shows one course category label, with a special last slot. When the position index is 7 (the
 * eighth slot), a fixed label and the more-arrow icon replace the tag's title; every other index
 * shows the title and hides the icon.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.TagsBean;
import com.zennovex.peng.R;

public class CourseCateItem extends LinearLayout {

    TextView tv_cate_name;
    ImageView iv_more;

    public CourseCateItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_course_cate, this, true);
        tv_cate_name=(TextView)findViewById(R.id.tv_cate_name);
        iv_more=(ImageView)findViewById(R.id.iv_more);
    }


    /**
     * A null bean leaves the cell unchanged even at index 7.
     */
    public void setData(TagsBean bean,int i) {
        if(bean!=null) {
            if(i==7) {
                tv_cate_name.setText("更多");
                iv_more.setVisibility(VISIBLE);
            }
            else {
                tv_cate_name.setText(bean.getTitle());
                iv_more.setVisibility(GONE);
            }
        }

    }
}
