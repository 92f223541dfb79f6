/*
 * Shows one city name; tapping it posts a SimulateLocationEvent carrying the CitySimpleBean last
 * passed to setData, and a tap before any setData posts nothing.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.SimulateLocationEvent;
import com.jalvino.thailandtong.model.bean.response.CitySimpleBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class CityNameItem extends LinearLayout   {

    TextView tv_name;

    CitySimpleBean itemBean;//-- 数据

    public CityNameItem(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_city_name, this, true);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CitySimpleBean bean = itemBean;
                // Copied to a local so the null check and the event use the same bean.
                if(bean!=null){
                    SimulateLocationEvent event = new SimulateLocationEvent();
                    event.setCitySimpleBean(bean);
                    EventBus.getDefault().post(event);
                }
            }
        });

    }

    /**
     * b must not be null, since its city name is read right away.
     */
    public void setData(CitySimpleBean b){
        itemBean = b;
        tv_name.setText(b.getCity_name());
    }


}
