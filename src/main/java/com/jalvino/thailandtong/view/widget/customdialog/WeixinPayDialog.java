/*
 * Shows a payment prompt for unlocking one scenic spot. The price goes on the pay button. Once
 * WalletManager returns the wallet data, an HTML tip states what the price effectively costs under
 * a recharge-and-bonus offer. Callers must set the price before show(), because onCreate reads it;
 * the scenic id and listener are read later, when the buttons are tapped. Taps are routed in
 * onClick to closing, the share screen, the wallet screen, the pay listener, or an activation-code
 * dialog that replaces this one.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.jalvino.thailandtong.model.bean.Good;
import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.model.bean.WeixinPayDataManager;
import com.jalvino.thailandtong.model.bean.response.PurseBeanResponse;
import com.jalvino.thailandtong.presenter.user.WalletManager;
import com.jalvino.thailandtong.view.activity.user.MineShareActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;

import java.text.DecimalFormat;

/**
 * @description app微信付款提示dialog
 */
public class WeixinPayDialog extends Dialog implements View.OnClickListener {

    private OnEnterPayListener listener;
    private Activity activity;
    private ImageView iv_pay_wechat;
    private TextView tv_pay;
    private WeixinPayDataManager WPDataManager;
    private int scenicId;
    /**
     * Kept as text: it is shown as-is on the pay button and parsed with Float.parseFloat in
     * getTips, so a null or non-numeric value makes that parse throw.
     */
    private String price;
    private TextView tv_activate;
    private TextView tv_content;
    private WalletManager walletManager;
    private LinearLayout why_pay;
    private ImageView iv_close;
    /**
     * Stays null until WalletManager's success callback runs; onClick relies on that null to
     * ignore taps on the tip text.
     */
    private PurseBeanResponse purseBeanResponse;
    private String scenicName;
    private String bpots_cnt;
    private Good goods;

    public WeixinPayDialog(Activity activity) {
        super(activity, R.style.CustomDialogStyle);
        this.activity = activity;

    }

    public int getScenicId() {
        return scenicId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void setBpots_cnt(String bpots_cnt) {
        this.bpots_cnt = bpots_cnt;
    }

    /**
     * The scenic's city and country packages; this dialog offers only the scenic itself.
     */
    public void setGoods(Good goods) {
        this.goods = goods;
    }

    public OnEnterPayListener getListener() {
        return listener;
    }

    public void setListener(OnEnterPayListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the HTML tip from the purse response and returns an empty string for null. When
     * has_rechare is "1" it uses the user's own recharge and bonus amounts; otherwise it uses the
     * largest offered recharge. The effective price is price × recharge / (recharge + give), so
     * recharge 100, give 20 and price "30" give 30 × 100 / 120 = 25.00. All amounts are formatted
     * to two decimals. If recharge plus give is zero, the float division gives NaN or Infinity
     * instead of throwing.
     */
    private String getTips(PurseBeanResponse purseBeanResponse) {
        if (purseBeanResponse == null) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        if (purseBeanResponse.getResult().getHas_rechare().equals("1")) {
            float recharge = purseBeanResponse.getResult().getRecharge_money();
            float give = purseBeanResponse.getResult().getGive_money();
            float recharge_and_give = recharge + give;
            float price = Float.parseFloat(this.price);
            float x = price * recharge / recharge_and_give;
            return "您参与了充<font color=\"#34CE7B\">" + df.format(recharge) + "</font>得<font color=\"#34CE7B\">" + df.format(recharge_and_give) + "</font>活动，<br />相当于" + "<font color=\"#f94a48\">" + df.format(x) + "</font>元购买该景区";
        } else {
            float recharge = purseBeanResponse.getResult().getMax_purse_recharge().getExcharge();
            float give = purseBeanResponse.getResult().getMax_purse_recharge().getGive();
            float recharge_and_give = recharge + give;
            float price = Float.parseFloat(this.price);
            float x = price * recharge / recharge_and_give;
            return "邀请您参加充<font color=\"#34CE7B\">" + df.format(recharge) + "</font>得<font color=\"#34CE7B\">" + df.format(recharge_and_give) + "</font>活动，<br />相当于" + "<font color=\"#f94a48\">" + df.format(x) + "</font>元购买该景区";
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_pay);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        why_pay = (LinearLayout) findViewById(R.id.why_pay);
        why_pay.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        tv_pay = (TextView) findViewById(R.id.tv_pay);
        String text = "痛快支付" + price + "元解锁";
        tv_pay.setText(text);
        tv_pay.setOnClickListener(this);

        tv_activate = (TextView) findViewById(R.id.tv_activate);
        tv_activate.setOnClickListener(this);

        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setOnClickListener(this);

        // The listener is set before getPurse() so the result can reach it. The callback fills the
        // tip text first and then keeps the response for later taps.
        walletManager = new WalletManager(activity);
        walletManager.setPurseListener(new WalletManager.PurseListener() {
            @Override
            public void onSuccess(PurseBeanResponse bean) {
                tv_content.setText(Html.fromHtml(getTips(bean)));
                purseBeanResponse = bean;
            }
        });
        walletManager.getPurse();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.why_pay:
                // Opens the share screen and leaves this dialog open.
                Intent intent = new Intent(activity, MineShareActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_content:
                // Opens the wallet only once the response exists and the user has not recharged,
                // which is the case where the tip shows the invitation to the largest offer.
                if (purseBeanResponse != null && !purseBeanResponse.getResult().getHas_rechare().equals("1")) {//默认充得只显示
                    Intent walletIntent = new Intent(activity, MineWalletActivity.class);
                    activity.startActivity(walletIntent);
                }
                break;
            case R.id.tv_pay:

                // Payment itself is left to the listener; a null package buys the scenic itself.
                // With no listener set, the tap does nothing.
                if(listener!=null){                    listener.onEnterPay(null);
                }
                break;
            case R.id.tv_activate:
                // Passes the scenic id to the activation-code dialog and shows it, then dismisses
                // this one so only the new dialog stays open.
                DialogInputActivecode dialogInputActivecode = new DialogInputActivecode(activity);
                dialogInputActivecode.setScenicId(scenicId);
                dialogInputActivecode.show();
                dismiss();
                break;
        }
    }

    /**
     * Callback for the pay action. onEnterPay receives the chosen package, which this dialog
     * always passes as null.
     */
    public interface OnEnterPayListener {
        void onEnterPay(SalesPackage sp);

        void onActivateClick(int position);
    }
}
