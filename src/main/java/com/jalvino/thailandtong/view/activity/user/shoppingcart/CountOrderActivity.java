/*
 * Reads the CartBean list under "data", draws one row per item and adds up total once.
 * refreshPrice then derives shouldPay from total and the coupon, and it runs again whenever a
 * Coupon event arrives. The phone number comes from the stored user info at start, and again in
 * onResume once BindPhone has been set. Paying passes shouldPay, the joined item ids, the phone,
 * the coupon id, and the first item's type and product number to PayOrderActivity.open; a paid
 * OrderEvent closes the screen.
 */
package com.jalvino.thailandtong.view.activity.user.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.view.activity.user.BindPhoneActivity;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.model.Coupon;
import com.zennovex.peng.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Order confirmation of the items passed as "data" (cart, scenic area, package, VIP): the items and
 * their total, the phone the order goes to, an optional coupon picked in DiscountActivity, then
 * PayOrderActivity for the amount left to pay.
 */
public class CountOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set when the user has just bound a phone number on the way to this page.
     */
    public static boolean BindPhone = false;

    private Activity activity;
    private TextView mTitle;
    private ImageView mBackIv;
    private LinearLayout ll_goods;
    private TextView tv_telephone;
    private TextView tv_coupon;
    private TextView tv_total;
    private TextView tv_discount;
    private TextView tv_should_pay;

    private ArrayList<CartBean> list;
    /**
     * Sum of getFloatPrice over all items, computed once in onCreate and rounded only when
     * formatted.
     */
    private float total;
    /**
     * Total minus the coupon discount, never below 0; refreshPrice recomputes it.
     */
    private float shouldPay;
    /**
     * The user's stored phone; when it is null or empty, payment is blocked.
     */
    private String telephone;
    /**
     * The coupon picked in DiscountActivity; null when none is used.
     */
    private Coupon coupon;
    /**
     * Locale.US symbols keep "." as the decimal separator, so prices format as "12.50" even on
     * locales that use a comma.
     */
    private DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_count_order);
        // The cast is unchecked; the sender must put an ArrayList<CartBean> under "data".
        list = (ArrayList<CartBean>) getIntent().getSerializableExtra("data");
        initView();
        MainImageLoader imageLoader = new MainImageLoader(activity, CountOrderActivity.class.getName());
        // One row per item, as the order detail shows them; the total is the sum of their prices.
        for (CartBean bean : list) {
            View row = LayoutInflater.from(activity).inflate(R.layout.item_orderdetail, ll_goods, false);
            ((TextView) row.findViewById(R.id.tv_scenic_name2)).setText(bean.getName());
            ((TextView) row.findViewById(R.id.tv_scenic_country)).setText(bean.getCountry_name());
            ((TextView) row.findViewById(R.id.tv_scenic_city)).setText(bean.getCity_name());
            ((TextView) row.findViewById(R.id.tv_scenic_price)).setText("¥ " + bean.getPrice());
            imageLoader.displayImage(bean.getIntro_pic_id(), (ImageView) row.findViewById(R.id.iv_scenic_pic));
            ll_goods.addView(row);
            total += bean.getFloatPrice();
        }
        tv_total.setText("¥ " + df.format(total));
        showPhone();
        refreshPrice();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(R.string.count_order);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_should_pay = (TextView) findViewById(R.id.tv_should_pay);
        findViewById(R.id.ll_coupon).setOnClickListener(this);
        findViewById(R.id.tv_go_pay).setOnClickListener(this);
    }

    private void showPhone() {
        telephone = SharedPreference.getUserInfo().getTelephone();
        tv_telephone.setText(telephone);
    }

    /**
     * The amount left to pay: the total less the coupon's discount, never below 0.
     */
    private void refreshPrice() {
        // Worked example: with total 120 and discount "30", shouldPay is 90 and the discount line
        // shows "- ¥ 30.00". With discount "150", shouldPay is 0 and the line shows "- ¥ 120.00".
        float discount = coupon == null ? 0 : Float.parseFloat(coupon.getDiscount());
        shouldPay = Math.max(0, total - discount);
        tv_coupon.setText(coupon == null ? getString(R.string.not_coupon) : coupon.getDescription());
        // The line shows the amount actually taken off, total minus shouldPay, so it is capped at
        // the total rather than the coupon's face value.
        tv_discount.setText("- ¥ " + df.format(total - shouldPay));
        tv_should_pay.setText("¥ " + df.format(shouldPay));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from binding a phone number: the order goes to the new one.
        if (BindPhone) {
            // The flag is cleared so that later resumes do not read the phone again.
            BindPhone = false;
            showPhone();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.ll_coupon:
                Intent intent = new Intent(activity, DiscountActivity.class);
                // DiscountActivity receives the full total, not the discounted amount, formatted
                // as "0.00", along with the current coupon.
                intent.putExtra("price", df.format(total));
                intent.putExtra("coupon", coupon);
                startActivity(intent);
                break;
            case R.id.tv_go_pay:
                // An order goes to a phone number: without one the user binds it first.
                if (TextUtils.isEmpty(telephone)) {
                    ToastUtil.showLongToast(activity, R.string.bind_phone_first);
                    startActivity(new Intent(activity, BindPhoneActivity.class));
                    return;
                }
                // Each id gets a trailing comma and the last comma is cut off; for example, ids 7
                // and 9 give "7,9," and then "7,9".
                String ids = "";
                for (CartBean bean : list) {
                    ids += bean.getObj_id() + ",";
                }
                ids = ids.substring(0, ids.lastIndexOf(","));
                CartBean first = list.get(0);
                // The coupon id is sent as a string, or "" when there is no coupon; the type and
                // product number come from the first item only.
                PayOrderActivity.open(activity, PayOrderActivity.OPENTYPE_CART, df.format(shouldPay), ids, telephone,
                        coupon == null ? "" : coupon.getId() + "", "", first.getObj_type(), first.getProduct_no());
                break;
        }
    }

    /**
     * The coupon chosen in DiscountActivity; its id 0 means none.
     */
    public void onEventMainThread(Coupon event) {
        // An id of 0 clears the coupon, so refreshPrice shows the no-coupon text and the full
        // total.
        coupon = event.getId() == 0 ? null : event;
        refreshPrice();
    }

    /**
     * Closes the confirmation once the order is paid.
     */
    public void onEventMainThread(OrderEvent event) {
        // An unpaid event leaves the screen open.
        if (event.getPay()) {
            finish();
        }
    }
}
