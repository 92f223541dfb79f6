/*
 * A compound row that shows one sales package. Each constructor runs init, which inflates
 * sale_pkg_layout into this view and looks up the two text views. setSp then fills them from a
 * SalesPackage, so it only works once construction has finished.
 */
package com.jalvino.thailandtong.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.zennovex.peng.R;

public class SalesPkgLinearLayout extends LinearLayout {

    private TextView priceTv;
    private TextView disTv;

    public SalesPkgLinearLayout(Context context) {
        super(context);
        init();
    }

    public SalesPkgLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SalesPkgLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.sale_pkg_layout,this);
        priceTv = (TextView) findViewById(R.id.tv_pay_price_name);
        disTv = (TextView) findViewById(R.id.tv_pay_dis);
    }

    /**
     * The first line joins the package price and product name into one label, and the description
     * goes to the second view unchanged.
     */
    public void setSp(SalesPackage sp){
        priceTv.setText("支付￥" + sp.getPrice() + "够买" + sp.getProduct_name());
        disTv.setText(sp.getDescription());
    }
}
