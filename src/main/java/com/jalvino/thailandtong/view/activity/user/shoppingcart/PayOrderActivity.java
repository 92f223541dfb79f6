/*
 * Payment screen that shows an amount, lets the user pick wallet, WeChat or Alipay, and hands the
 * order to PayManager. The chosen method lives in the static PayManager.PAYTYPE. onCreate, the
 * wallet-balance callback and the click handler all overwrite it, and the confirm button text is
 * derived from it. The launch extras decide the mode: recharge and course modes hide the wallet
 * row, while cart mode asks WalletManager for the balance on every resume and preselects the
 * wallet when the balance covers the price. Confirming locks the button for five seconds, and the
 * order and recharge event handlers close the screen.
 */
package com.jalvino.thailandtong.view.activity.user.shoppingcart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.eventbean.RechargeEvent;
import com.jalvino.thailandtong.model.bean.response.RechargeDataBean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.presenter.user.WalletManager;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener {

    private PayManager payManager;

    /**
     * Container for the wallet payment row; it is hidden in recharge and course modes.
     */
    private LinearLayout ll_wallet_pay;

    private TextView tv_paytype;
    private TextView tv_price_title;
    private TextView tv_left_money;
    private TextView tv_price;
    private LinearLayout ll_paytype_wallet;
    private LinearLayout ll_paytype_wechat;
    private LinearLayout ll_paytype_alipay;
    private RadioButton rb_paytype_wallet;
    private RadioButton rb_paytype_wechat;
    private RadioButton rb_paytype_alipay;
    private TextView tv_confirm;
    private TextView tv_title;

    /**
     * Launch modes read from the OPENTYPE extra; a missing extra means cart mode.
     */
    public static int OPENTYPE_CART = 1;
    public static int OPENTYPE_RECHARGE = 2;
    public static int OPENTYPE_COURSE = 3;

    public int opentype;

    /**
     * Balance in coins from the last wallet response. It stays 0 until that response arrives, so
     * before then the wallet never covers a nonzero price.
     */
    private float walletMoney = 0;
    /**
     * Amount as passed in the price extra. It is parsed with Float.parseFloat wherever it is
     * compared with walletMoney, so it must be a numeric string.
     */
    private String price;
    /**
     * Order details copied from the launch extras and passed unchanged to PayManager.pay outside
     * recharge mode; the short open overload leaves them null.
     */
    private String out_trade_no;
    private String ids;
    private String telephone;
    private int obj_type;
    private String product_no;
    private String coupon_id;

    private WalletManager walletManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_order);

        payManager = new PayManager(this);

        walletManager = new WalletManager(this);
        // Runs with each balance response. If the balance is below the price (e.g. 30 coins
        // against "50"), the wallet cannot be used: Alipay stays selected if it already was, and
        // otherwise WeChat is chosen. With enough balance the wallet is preselected.
        walletManager.setPurseRechargeDataInterface((RechargeDataBean bean) -> {
            walletMoney = bean.getResult().getPurse().getMoney();
            tv_left_money.setText("剩余" + walletMoney + "金币");

            Log.e("lu", "walletMoney===" + walletMoney);
            if (walletMoney == 0 || walletMoney < Float.parseFloat(price)) {
                Log.e("lu", "PayManager.PAYTYPE===" + PayManager.PAYTYPE);
                if (PayManager.PAYTYPE == PayManager.PAYTYPE_ALIPAY) {
                    rb_paytype_wallet.setChecked(false);
                    rb_paytype_wechat.setChecked(false);
                    rb_paytype_alipay.setChecked(true);
                    PayManager.PAYTYPE = PayManager.PAYTYPE_ALIPAY;
                } else {
                    rb_paytype_wechat.setChecked(true);
                    rb_paytype_wallet.setChecked(false);
                    rb_paytype_alipay.setChecked(false);
                    PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
                }
            } else {
                rb_paytype_wallet.setChecked(true);
                rb_paytype_wechat.setChecked(false);
                rb_paytype_alipay.setChecked(false);
                PayManager.PAYTYPE = PayManager.PAYTYPE_WALLET;
            }
            setConfirmText();
        });
        // The balance request is issued in onResume, after onCreate has read these extras and
        // bound the views that the callback above uses.
        opentype = getIntent().getIntExtra("OPENTYPE", OPENTYPE_CART);
        price = getIntent().getStringExtra("price");
        ids = getIntent().getStringExtra("ids");
        telephone = getIntent().getStringExtra("telephone");
        coupon_id = getIntent().getStringExtra("coupon_id");
        out_trade_no = getIntent().getStringExtra("out_trade_no");
        obj_type = getIntent().getIntExtra("obj_type",1);
        product_no = getIntent().getStringExtra("product_no");

        tv_paytype = (TextView) findViewById(R.id.tv_paytype);
        tv_price_title = (TextView) findViewById(R.id.tv_price_title);
        tv_left_money = (TextView) findViewById(R.id.tv_left_money);
        tv_price = (TextView) findViewById(R.id.tv_price);
        ll_wallet_pay = (LinearLayout) findViewById(R.id.ll_wallet_pay);
        ll_paytype_wallet = (LinearLayout) findViewById(R.id.ll_paytype_wallet);
        ll_paytype_wechat = (LinearLayout) findViewById(R.id.ll_paytype_wechat);
        ll_paytype_alipay = (LinearLayout) findViewById(R.id.ll_paytype_alipay);
        rb_paytype_wallet = (RadioButton) findViewById(R.id.rb_paytype_wellet);
        rb_paytype_wechat = (RadioButton) findViewById(R.id.rb_paytype_wechat);
        rb_paytype_alipay = (RadioButton) findViewById(R.id.rb_paytype_alipay);

        ll_paytype_wallet.setOnClickListener(this);
        ll_paytype_wechat.setOnClickListener(this);
        ll_paytype_alipay.setOnClickListener(this);

        findViewById(R.id.iv_exit).setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);

        // Default state before any balance arrives: zero balance shown and WeChat selected. Cart
        // mode may then switch to the wallet once the request from onResume returns.
        tv_left_money.setText("剩余0.00金币");
        PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;

        rb_paytype_wechat.setChecked(true);

        // Recharge and course modes hide the wallet row and force WeChat; onResume fetches no
        // balance for these modes.
        if (opentype == OPENTYPE_RECHARGE) {//充值
            tv_title.setText(R.string.recharge);
            tv_paytype.setText(R.string.select_rechargetype);
            tv_price_title.setText(R.string.recharge_price);
            PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
            ll_wallet_pay.setVisibility(View.GONE);
            rb_paytype_wechat.setChecked(true);
            rb_paytype_wallet.setChecked(false);
            rb_paytype_alipay.setChecked(false);
        } else if (opentype == OPENTYPE_COURSE) {
            tv_title.setText(R.string.pay_order);
            tv_paytype.setText(R.string.select_paytype);
            PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
            ll_wallet_pay.setVisibility(View.GONE);
            rb_paytype_wechat.setChecked(true);
            rb_paytype_wallet.setChecked(false);
            rb_paytype_alipay.setChecked(false);
        } else if (opentype == OPENTYPE_CART) {
            tv_title.setText(R.string.pay_order);
        }
        tv_price.setText(price + "元");
        setConfirmText();
    }

    /**
     * Closes the screen once an OrderEvent reports a completed payment.
     */
    public void onEventMainThread(OrderEvent event) {
        if (event.getPay()) {
            finish();
        }
    }

    /**
     * Shows a recharge prompt only when the wallet is the chosen method and its balance is under
     * the price. For example, a balance of 20 and a price of "25" with the wallet selected gives
     * the prompt, while WeChat would give the pay-amount text.
     */
    private void setConfirmText() {
        if (walletMoney < Float.parseFloat(price) && PayManager.PAYTYPE == PayManager.PAYTYPE_WALLET) {
            tv_confirm.setText("余额不足，点击充值");
        } else {
            tv_confirm.setText("确认支付" + price + "元");
        }
    }

    /**
     * 检测支付宝是否安装，未安装时返回true
     */
    public static boolean checkAliPayInstalled(Context context) {

        // A null resolved component means no installed app handles the alipays scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName == null;
    }

    /**
     * Full launch used for cart and course payments; every extra here is read back in onCreate.
     */
    public static void open(Activity activity, int OPENTYPE, String price, String ids, String telephone, String coupon_id, String out_trade_no, int obj_type,String product_no) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("OPENTYPE", OPENTYPE);
        intent.putExtra("price", price);
        intent.putExtra("ids", ids);
        intent.putExtra("telephone", telephone);
        intent.putExtra("coupon_id", coupon_id);
        intent.putExtra("out_trade_no", out_trade_no);
        intent.putExtra("obj_type",obj_type);
        intent.putExtra("product_no",product_no);
        activity.startActivity(intent);
    }

    /**
     * Short launch carrying only mode and amount, which is all the recharge branch of the confirm
     * handler uses; the other order extras stay null.
     */
    public static void open(Activity activity, int OPENTYPE, String price) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("OPENTYPE", OPENTYPE);
        intent.putExtra("price", price);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            // Each method row checks its own radio button, unchecks the other two and writes
            // PAYTYPE, keeping the three buttons and the static field in step.
            case R.id.ll_paytype_wallet:
                rb_paytype_wallet.setChecked(true);
                rb_paytype_wechat.setChecked(false);
                rb_paytype_alipay.setChecked(false);
                PayManager.PAYTYPE = PayManager.PAYTYPE_WALLET;
                setConfirmText();
                break;
            case R.id.ll_paytype_wechat:
                rb_paytype_wallet.setChecked(false);
                rb_paytype_wechat.setChecked(true);
                rb_paytype_alipay.setChecked(false);
                PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
                setConfirmText();
                break;
            case R.id.ll_paytype_alipay:
                // Alipay is refused when no app resolves the alipays URI, and the previous
                // selection stays.
                if (checkAliPayInstalled(PayOrderActivity.this)) {
                    ToastUtil.showLongToast(PayOrderActivity.this, "请先安装支付宝app");
                } else {
                    rb_paytype_wallet.setChecked(false);
                    rb_paytype_wechat.setChecked(false);
                    rb_paytype_alipay.setChecked(true);
                    PayManager.PAYTYPE = PayManager.PAYTYPE_ALIPAY;
                    setConfirmText();
                }
                break;
            case R.id.tv_confirm:
                // The mode is pushed to PayManager again before paying, as onResume also does.
                payManager.setOpentype(opentype);
                // Recharge passes the chosen method explicitly and closes the screen straight
                // after starting the payment.
                if (opentype == OPENTYPE_RECHARGE) {//充值
                    payManager.pay(PayManager.PAYTYPE, price, "", "");
                    finish();
                    return;
                }

                // A wallet selection that the balance does not cover sends the user to the wallet
                // screen instead. On return, onResume fetches the balance again.
                if(PayManager.PAYTYPE == PayManager.PAYTYPE_WALLET && walletMoney < Float.parseFloat(price)){
                    startActivity(new Intent(this,MineWalletActivity.class));
                    return;
                }

                // The cached personal data is cleared before the order is paid.
                MyDataManager myDataManager = new MyDataManager(PayOrderActivity.this);
                myDataManager.clearMyDataCache();
                payManager.pay(price, ids, telephone, coupon_id, out_trade_no, obj_type, product_no, "", "");

                // The button is greyed and made unclickable to stop a second payment. The
                // handler's what-66 message re-enables it after 5000 ms.
                tv_confirm.setTextColor(getResources().getColor(R.color.white));
                tv_confirm.setBackgroundResource(R.drawable.bg_text_d1d1d1);
                tv_confirm.setClickable(false);

                Message message = Message.obtain();
                message.what = 66;
                handler.sendMessageDelayed(message, 5000);

                break;
        }
    }

    /**
     * Only message code 66 is handled. It restores the green background and clickability and
     * leaves the text colour set on confirm as it is.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 66){
                tv_confirm.setBackgroundResource(R.drawable.text_bg_green);
                tv_confirm.setClickable(true);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every resume in cart mode, so it is current after returning
        // from the wallet screen.
        if (opentype == OPENTYPE_CART) {
            XLog.i("ycc","gaoowoooao==555");
            walletManager.getPurseRechargeData();
        }
        payManager.setOpentype(opentype);
    }


    /**
     * Closes the screen once a RechargeEvent reports a completed recharge.
     */
    public void onEventMainThread(RechargeEvent event) {
        if (event.getIsRecharge()) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending re-enable message so the handler does not touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
