/*
 * Shows the wallet balance, a description and a grid of recharge options, all from one
 * WalletManager request sent at the end of onCreate. A loading dialog opens before the layout is
 * set and closes in the success callback, which builds a new RechargeAdapter and fills the text
 * views. The activity is registered with EventBus for its whole life, and a RechargeEvent with its
 * recharge flag set or an OrderEvent with its pay flag set sends the same request again so the
 * balance is refreshed.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.eventbean.RechargeEvent;
import com.zennovex.peng.model.bean.response.RechargeDataBean;
import com.zennovex.peng.presenter.user.WalletManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.RechargeAdapter;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

public class MineWalletActivity extends BaseActivity implements View.OnClickListener {

    public static final int CHANGE_NICK = 1004;
    private Activity activity;

    private TextView mTitle;

    private ImageView mBackIv;

    private TextView mSaveTv;

    private AccountInfoBean mInfo;
    private NoScrollGridView gridview;


    public TextView tv_left_money;
    public TextView tv_mine_wallet_spec;

    private WalletManager walletManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Registered before any request so recharge or payment events raised while the screen is
        // open are received; onDestroy unregisters to match.
        EventBus.getDefault().register(this);

        LoadingDialog.DShow(activity);

        setContentView(R.layout.activity_mine_wallet);
        walletManager = new WalletManager(this);
        // Each success replaces the grid adapter and both texts, so a refresh after an event
        // redraws the whole screen.
        walletManager.setPurseRechargeDataInterface(new WalletManager.PurseRechargeDataInterface() {
            @Override
            public void onSuccess(RechargeDataBean rechargeDataBean) {

                LoadingDialog.DDismiss();

                RechargeAdapter rechargeAdapter = new RechargeAdapter(activity, rechargeDataBean);
                gridview.setAdapter(rechargeAdapter);

                tv_mine_wallet_spec.setText(rechargeDataBean.getResult().getDis().getDescription());
                // The balance always shows two decimal places, so 12.5 becomes "12.50" and 3
                // becomes "3.00".
                DecimalFormat DF = new DecimalFormat("0.00");
                String money = DF.format(rechargeDataBean.getResult().getPurse().getMoney());
                tv_left_money.setText(money);

            }
        });
        // Reads the account passed by the caller under the "info" extra.
        mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");
        initView();
        XLog.i("ycc", "gaoowoooao==222");
        walletManager.getPurseRechargeData();
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so the views can be updated
     * directly; only a recharge event with the flag set refreshes the data.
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
        mSaveTv.setOnClickListener(this);
        mSaveTv.setText(R.string.consume_list);
        mSaveTv.setVisibility(View.VISIBLE);
        tv_left_money = (TextView) findViewById(R.id.tv_left_money);
        tv_mine_wallet_spec = (TextView) findViewById(R.id.tv_mine_wallet_spec);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(activity, ConsumeListActivity.class);
                // ConsumeListActivity receives the pay-reason URL and a page title through the
                // "url" and "webTitle" extras.
                intent.putExtra("url", APIURL.URL_PAYREASON());
                intent.putExtra("webTitle", "收费说明");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A completed payment, reported by OrderEvent, also reloads the balance; events without the
     * pay flag are ignored.
     */
    public void onEventMainThread(OrderEvent wxPayBean) {

        if (wxPayBean.getPay()) {
            XLog.i("ycc", "asdfaczcsuccessasd11--==");
            XLog.i("ycc", "gaoowoooao==444");
            walletManager.getPurseRechargeData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would keep this destroyed activity registered and deliver
        // later events to it.
        EventBus.getDefault().unregister(this);
    }

}
