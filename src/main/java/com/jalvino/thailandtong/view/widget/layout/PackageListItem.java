/*
 * Shows one sales package with its price, name and description plus a buy or unlocked label, and
 * posts a PackageClickEvent carrying the package when the row is tapped. setData both renders the
 * package and installs the click listener, so a row has no click handling until it is given a
 * non-null package.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.PackageClickEvent;
import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class PackageListItem extends LinearLayout
{
    Activity activity;
    LinearLayout layout_main;
    TextView tv_price;
    TextView tv_name;
    TextView tv_desc;
    TextView tv_buy;
    SalesPackage itemBean;

    public PackageListItem(Activity activity)
    {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_package, this, true);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);
    }



    public void setData(SalesPackage bean)
    {
        this.itemBean = bean;
        if (itemBean != null)
        {
            // The price is shown as the bean's value followed by the yuan unit 元.
            tv_price.setText(itemBean.getPrice() + "元");
            tv_name.setText(itemBean.getProduct_name());
            tv_desc.setText(itemBean.getDescription());
            // A has_pay of 1 marks a bought package; any other value is treated as not bought.
            // Each branch sets text, color, background and padding, so a row that moves from one
            // state to the other takes on the whole look of the new state.
            if (itemBean.getHas_pay() == 1)
            {
                tv_buy.setText("已解锁");
                tv_buy.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tv_buy.setBackgroundResource(0);
                tv_buy.setPadding(0,0,0,0);
            } else
            {
                tv_buy.setText("立即购买");
                tv_buy.setTextColor(activity.getResources().getColor(R.color.white));
                tv_buy.setBackgroundResource(R.drawable.bg_green_oval5);
                // The buy label gets equal left and right padding from DisplayUtil.dip2px applied
                // to 5, around its green oval background.
                int space=DisplayUtil.dip2px(activity,5f);
                tv_buy.setPadding(space,0,space,0);
            }
            layout_main.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The listener reads itemBean when tapped, so it posts the package from the
                    // latest setData call.
                    PackageClickEvent packageClickEvent = new PackageClickEvent();
                    packageClickEvent.setSalesPackage(itemBean);
                    EventBus.getDefault().post(packageClickEvent);
                }
            });

        }
    }
}
