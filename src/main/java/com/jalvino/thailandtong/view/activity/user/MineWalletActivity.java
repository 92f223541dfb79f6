/*
 * Wallet screen showing the balance, a grid of recharge options, a description text and the number
 * of usable coupons. onCreate shows a loading dialog, registers a WalletManager callback, binds
 * views, then calls getPurseRechargeData. The callback dismisses the dialog and fills every view
 * from the response. The same request runs again when a RechargeEvent reports a recharge or an
 * OrderEvent reports a payment, so the balance refreshes after either. The title-bar button opens
 * ConsumeListActivity, and the coupon row opens CouponActivity.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.eventbean.RechargeEvent;
import com.jalvino.thailandtong.model.bean.response.RechargeDataBean;
import com.jalvino.thailandtong.presenter.user.WalletManager;
import com.jalvino.thailandtong.view.activity.user.coupon.CouponActivity;
import com.jalvino.thailandtong.view.adapter.RechargeAdapter;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

import java.text.DecimalFormat;

public class MineWalletActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private ImageView mBackIv;
    private TextView mSaveTv;
    public TextView tv_left_money;
    public TextView tv_mine_wallet_spec;
    private TextView mTitle;
    private NoScrollGridView gridview;
    private WalletManager walletManager;
    TextView tv_coupon;
    LinearLayout layoutCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The dialog is shown only here, on first load. Reloads triggered by events run without
        // it, but their onSuccess still calls DDismiss.
        LoadingDialog.DShow(this);
        setContentView(R.layout.activity_mine_wallet);
        walletManager = new WalletManager(this);
        walletManager.setPurseRechargeDataInterface(new WalletManager.PurseRechargeDataInterface() {
            @Override
            public void onSuccess(RechargeDataBean rechargeDataBean) {
                LoadingDialog.DDismiss();
                // Each response builds a new adapter, replacing the grid contents instead of
                // merging them.
                RechargeAdapter adapter = new RechargeAdapter(activity, rechargeDataBean);
                gridview.setAdapter(adapter);
                // Turns each literal backslash-n pair sent in the text into a real line break, so
                // "a\\nb" shows on two lines.
                tv_mine_wallet_spec.setText(rechargeDataBean.getResult().getDis().getDescription().replace("\\n", "\n"));
                // Always two decimals: 12.5 becomes "12.50" and 0 becomes "0.00".
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String num = df.format(rechargeDataBean.getResult().getPurse().getMoney());//返回的是String类型
                tv_left_money.setText(num);
                // Shows the usable coupon count with a unit suffix appended.
                tv_coupon.setText(rechargeDataBean.getResult().getCoupon_can_use_num() + "张");
            }
        });
        AccountInfoBean info = (AccountInfoBean) getIntent().getSerializableExtra("info");
        initView();
        XLog.i("ycc", "gaoowoooao==222");
        // Runs after initView because the callback writes into views that initView binds.
        walletManager.getPurseRechargeData();

    }

    /**
     * Reloads wallet data only when the event reports a recharge; a false flag is just logged.
     */
    public void onEventMainThread(RechargeEvent rechargeEvent) {
        XLog.i("ycc", "Asdfafadfrrrcccc==" + rechargeEvent.getIsRecharge() + "#ADFA");
        if (rechargeEvent.getIsRecharge()) {
            XLog.i("ycc", "gaoowoooao==333");
            walletManager.getPurseRechargeData();
        }
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        gridview = (NoScrollGridView) findViewById(R.id.gridview);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.mine_wallet);
        mSaveTv = (TextView) findViewById(R.id.tv_right);
        // The right-hand title button is reused as the entry to the consumption list and is made
        // visible here.
        mSaveTv.setOnClickListener(this);
        mSaveTv.setText(R.string.consume_list);
        mSaveTv.setVisibility(View.VISIBLE);

        tv_left_money = (TextView) findViewById(R.id.tv_left_money);
        tv_mine_wallet_spec = (TextView) findViewById(R.id.tv_mine_wallet_spec);
        layoutCoupon = (LinearLayout) findViewById(R.id.layoutCoupon);
        layoutCoupon.setOnClickListener(this);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭
            case R.id.iv_exit:
                finish();
                break;
            case R.id.layoutCoupon://优惠券
                startActivity(new Intent(activity, CouponActivity.class));
                break;
            case R.id.tv_right://消费明细
                Intent intent = new Intent(activity, ConsumeListActivity.class);
                // ConsumeListActivity receives the pay-reason URL and a fixed title as the "url"
                // and "webTitle" extras.
                intent.putExtra("url", APIURL.URL_PAYREASON());
                intent.putExtra("webTitle", "收费说明");
                startActivity(intent);
                break;
        }

    }

    /**
     * A successful payment can change the balance, so the same wallet request is sent again; a
     * failed payment causes no reload.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            XLog.i("ycc", "asdfaczcsuccessasd11--==");
            XLog.i("ycc", "gaoowoooao==444");
            walletManager.getPurseRechargeData();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
