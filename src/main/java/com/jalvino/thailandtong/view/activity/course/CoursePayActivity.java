/*
 * Takes a course order's payment details from the Intent, lets the user choose WeChat or Alipay,
 * then calls PayManager.payCourse. The chosen channel lives in the static PayManager.PAYTYPE,
 * which is shared beyond this screen, so onCreate resets it to WeChat to match the button checked
 * at start. The screen closes when an OrderEvent reports that the payment went through. The two
 * open overloads put the same extras that onCreate reads back; the shorter one passes an empty
 * coupon id.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.zennovex.peng.R;

/**
 * Payment of a course order, opened with the order's price, phone, product number, price type and
 * id (empty for a new order) and the coupon chosen for it: WeChat or Alipay, as the course branch of
 * PayOrderActivity offers, then PayManager.payCourse.
 */
public class CoursePayActivity extends BaseActivity implements View.OnClickListener {

    private PayManager payManager;
    private RadioButton rb_paytype_wechat;
    private RadioButton rb_paytype_alipay;
    /**
     * All read once in onCreate and passed unchanged to payCourse; an extra that is absent from
     * the Intent stays null.
     */
    private String pay_price, telephone, product_no, price_type, id, coupon_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pay);
        pay_price = getIntent().getStringExtra("pay_price");
        telephone = getIntent().getStringExtra("telephone");
        product_no = getIntent().getStringExtra("product_no");
        price_type = getIntent().getStringExtra("price_type");
        id = getIntent().getStringExtra("id");
        coupon_id = getIntent().getStringExtra("coupon_id");
        payManager = new PayManager(this);
        // The open type is set on the manager before any payment can be started from this screen.
        payManager.setOpentype(PayOrderActivity.OPENTYPE_COURSE);
        rb_paytype_wechat = (RadioButton) findViewById(R.id.rb_paytype_wechat);
        rb_paytype_alipay = (RadioButton) findViewById(R.id.rb_paytype_alipay);
        findViewById(R.id.iv_exit).setOnClickListener(this);
        findViewById(R.id.ll_paytype_wechat).setOnClickListener(this);
        findViewById(R.id.ll_paytype_alipay).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_price)).setText(pay_price + "元");
        ((TextView) findViewById(R.id.tv_confirm)).setText("确认支付" + pay_price + "元");
        // PAYTYPE is static, so a value left by an earlier payment screen would carry over;
        // resetting it keeps it in step with the WeChat button checked on the next line.
        PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
        rb_paytype_wechat.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.ll_paytype_wechat:
                // The radio buttons are toggled here by hand, and PAYTYPE is changed with them, so
                // the button shown and the stored channel agree.
                rb_paytype_wechat.setChecked(true);
                rb_paytype_alipay.setChecked(false);
                PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
                break;
            case R.id.ll_paytype_alipay:
                if (PayOrderActivity.checkAliPayInstalled(this)) {
                    ToastUtil.showLongToast(this, "请先安装支付宝app");
                } else {
                    rb_paytype_wechat.setChecked(false);
                    rb_paytype_alipay.setChecked(true);
                    PayManager.PAYTYPE = PayManager.PAYTYPE_ALIPAY;
                }
                break;
            case R.id.tv_confirm:
                // The sixth argument is passed as an empty string on every call; the other values
                // are the ones read in onCreate.
                payManager.payCourse(pay_price, telephone, product_no, price_type, id, "", coupon_id);
                break;
        }
    }

    /**
     * Closes the screen once the order reports it was paid.
     */
    public void onEventMainThread(OrderEvent event) {
        // Only a paid event closes the screen; an unpaid one leaves it open so the user can try
        // again.
        if (event.getPay()) {
            finish();
        }
    }

    /**
     * For callers without a coupon: delegates to the full overload with an empty coupon id.
     */
    public static void open(Activity activity, String pay_price, String telephone, String product_no, String price_type, String id) {
        open(activity, pay_price, telephone, product_no, price_type, id, "");
    }

    /**
     * The extra keys must match the ones onCreate reads, or the values arrive as null.
     */
    public static void open(Activity activity, String pay_price, String telephone, String product_no, String price_type, String id, String coupon_id) {
        Intent intent = new Intent(activity, CoursePayActivity.class);
        intent.putExtra("pay_price", pay_price);
        intent.putExtra("telephone", telephone);
        intent.putExtra("product_no", product_no);
        intent.putExtra("price_type", price_type);
        intent.putExtra("id", id);
        intent.putExtra("coupon_id", coupon_id);
        activity.startActivity(intent);
    }
}
