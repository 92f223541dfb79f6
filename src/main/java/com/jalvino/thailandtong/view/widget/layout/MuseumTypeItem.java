/*
 * Renders one exhibition category entry whose text color and underline show whether it is the
 * selected one, and passes taps on to a listener set from outside.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.MuseumCateBean;
import com.zennovex.peng.R;

/**
 * 博物馆展览类型item
 */

public class MuseumTypeItem extends LinearLayout
{
    TextView tv_type_name;
    RelativeLayout bottomline;

    LinearLayout ll_the_layout;

    public MuseumTypeItem(Activity activity)
    {
        super(activity);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.item_exhibition_type, this, true);

        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        bottomline = (RelativeLayout) findViewById(R.id.rl_bottom_line);
        ll_the_layout = (LinearLayout) findViewById(R.id.ll_item_exhibition);
        // The listener is called without a check, so setOnItemClickListener must be called before
        // the entry can be tapped.
        ll_the_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v);
            }
        });
    }

    public void setData(MuseumCateBean.ResultBean.ItemsBean itemsBean)
    {
        // A null bean leaves the entry showing its previous data.
        if (itemsBean != null) {
            tv_type_name.setText(itemsBean.getName());
            // Selection comes only from the bean's isOnSelect flag, so the caller updates the
            // beans and rebinds to move the highlight. Both branches set the color and the
            // underline, so a rebound entry drops its old state.
            if (itemsBean.isOnSelect()) {
                tv_type_name.setTextColor(getResources().getColor(R.color.text_wheel_checked));
                bottomline.setVisibility(View.VISIBLE);
                Log.e("lu", "====" + itemsBean.getName());
                Log.e("lu", "====" + itemsBean.isOnSelect());
            } else {
                tv_type_name.setTextColor(getResources().getColor(R.color.text_title_color));
                bottomline.setVisibility(View.GONE);
            }
        }
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * 定义监听方法
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
