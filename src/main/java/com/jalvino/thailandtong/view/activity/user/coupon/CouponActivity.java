/*
 * Shows the user's coupon list in a ListView and opens a dialog for exchanging a coupon. onCreate
 * first builds the views, which creates the adapter around the shared bean. It then creates the
 * CouponManager, registers the list callback and requests the list. Each successful response is
 * copied into that same bean and the adapter is told to redraw. After an exchange, the dialog's
 * callback requests the list again through the same manager.
 */
package com.jalvino.thailandtong.view.activity.user.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvino.thailandtong.presenter.user.CouponManager;
import com.jalvino.thailandtong.view.adapter.MineCouponItemAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.ExchangeCouponDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.zennovex.peng.R;

/*
* 我的优惠卷界面
* */

public class CouponActivity extends BaseActivity implements View.OnClickListener {
    protected MineCouponItemAdapter adapter = null;
    private Context mContext;
    private TextView mTitle;
    private ImageView mBackIv;
    private ListView gridView;
    /**
     * Shared with the adapter built in initView; it is updated in place, never replaced, so
     * notifyDataSetChanged shows the new coupons.
     */
    private CouponListBean bean = new CouponListBean();
    private LinearLayout exchange_coupon;//兑换优惠券
    private LinearLayout nl_nothing;
    private ExchangeCouponDialog exchangeCouponDialog;
    private CouponManager couponManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initView();
        // Assigned after initView, but the dialog callback wired there reads this field only when
        // the dialog reports an exchange, which can happen only after the dialog is shown from a
        // click.
        couponManager = new CouponManager(this);
        couponManager.setICouponList(new CouponManager.ICouponList() {
            @Override
            public void onSuccess(CouponListBean couponListBean) {
                bean.setResult(couponListBean.getResult());
                // Only a non-null result holding at least one coupon hides the empty placeholder
                // and shows the list; otherwise the views and adapter are left as they were.
                if (bean.getResult() != null && bean.getResult().getCoupon().size() >= 1) {
                    nl_nothing.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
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
        // After a coupon is exchanged in the dialog, the list is fetched again and the callback
        // set in onCreate refreshes the adapter.
        exchangeCouponDialog.setUpdataData(new ExchangeCouponDialog.UpdataData() {
            @Override
            public void loadDataDialog() {
               couponManager.getCouponList();
            }
        });
        exchange_coupon = (LinearLayout) findViewById(R.id.exchange_coupon);
        exchange_coupon.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.coupon);
        gridView = (ListView) findViewById(R.id.data_list);
        if (adapter == null) {
            adapter = new MineCouponItemAdapter(mContext, bean);
        }
        gridView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit://退出页面
                finish();
                break;
            case R.id.exchange_coupon://兑换优惠券
                exchangeCouponDialog.show();
                break;

        }
    }


}
