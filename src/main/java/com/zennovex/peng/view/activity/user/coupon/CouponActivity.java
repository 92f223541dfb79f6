/*
 * Shows the user's coupons in a list and offers a dialog for exchanging a coupon code. One
 * CouponListBean instance is shared by the adapter and the fetch callback: each response is copied
 * into it and the adapter is notified, so the adapter is never rebuilt. The list is fetched once
 * in onCreate and again whenever the exchange dialog asks for a reload. Until a response with at
 * least one coupon arrives, the empty-state view is what the user sees.
 */
package com.zennovex.peng.view.activity.user.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.zennovex.peng.R;
import com.zennovex.peng.presenter.user.CouponManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.MineCouponItemAdapter;
import com.zennovex.peng.view.widget.customdialog.ExchangeCouponDialog;

/**
 * 优惠券页面。
 */

public class CouponActivity extends BaseActivity
        implements
        View.OnClickListener {

    public static final int TYPE_SECIC = 1;
    public static final int TYPE_COLLECT = 5;

    private LinearLayout nl_nothing;
    private ListView gridView;
    protected MineCouponItemAdapter adapter = null;
    private ImageView mBackIv;
    private TextView mTitle;
    private Context mContext;
    /**
     * Created when the field is declared, so initView can hand this same instance to the adapter
     * before any data exists. Later responses fill it in place.
     */
    private CouponListBean bean=new CouponListBean();
    private LinearLayout exchange_coupon;
    private CouponManager couponManager;
    private ExchangeCouponDialog exchangeCouponDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon);
        initView();
        couponManager=new CouponManager(this);
        couponManager.setICouponList(new CouponManager.ICouponList() {
            @Override
            public void onSuccess(CouponListBean couponListBean) {
                // Writes into the shared bean rather than replacing it, which is how the adapter
                // sees the new coupons.
                bean.setResult(couponListBean.getResult());
                // Only a result with at least one coupon swaps the empty view for the list and
                // refreshes it. With a null result or zero coupons, both the visibility and the
                // adapter are left as they were.
                if (bean.getResult()!=null && bean.getResult().getCoupon().size()>=1){
                nl_nothing.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();}
            }
        });
        // First load. Reloads come from the exchange dialog's callback.
        couponManager.getCouponList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XLog.i("ycc","aaaaaresume===coupactiv==566");
    }

    private void initView() {
        mContext = this;
        nl_nothing = (LinearLayout) findViewById(R.id.rl_nothing);
        exchangeCouponDialog = new ExchangeCouponDialog(this);
        // After an exchange, the dialog asks for the list again. couponManager is assigned in
        // onCreate after initView returns, and this callback reads it only later, when the dialog
        // fires.
        exchangeCouponDialog.setUpdataData(new ExchangeCouponDialog.UpdataData() {
            @Override
            public void loadDataDialog() {
                couponManager.getCouponList();
            }
        });
        exchange_coupon=(LinearLayout) findViewById(R.id.exchange_coupon);
        exchange_coupon.setOnClickListener(this);
        mTitle = ((TextView) findViewById(R.id.tv_title));
        mBackIv = ((ImageView) findViewById(R.id.iv_exit));
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.coupon);

        gridView = (ListView) findViewById(R.id.data_list);
        // Builds the adapter on the shared bean, so its data starts empty until the first response
        // arrives.
        if (adapter == null) {
            adapter = new MineCouponItemAdapter(mContext, bean);
        }
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit://返回
                finish();
                break;
            case R.id.exchange_coupon:
                exchangeCouponDialog.show();
                break;
        }

    }

}
