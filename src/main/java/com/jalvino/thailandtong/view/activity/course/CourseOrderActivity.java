/*
 * Confirms the purchase of a single course. It reads the first CartBean from the "data" list
 * extra, shows its cover, name and price, with the total equal to the price, and fills in the
 * account's phone. It lets the user pick a coupon through DiscountActivity. The chosen coupon
 * comes back through onEventMainThread, which sets coupon_id. The confirm button then hands the
 * price, phone, product number, price type and that coupon_id to CoursePayActivity.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.model.Coupon;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.DiscountActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;

/**
 * Order confirmation of a course, started with "data" = the one course (CartBean) to buy: the
 * course and its price, the phone of the account and a coupon (DiscountActivity), then the
 * payment page.
 */
public class CourseOrderActivity extends BaseActivity {

    private CartBean bean;
    /**
     * Empty rather than null, so the phone view and the payment screen get a string when the
     * account has no phone.
     */
    private String telephone = "";
    /**
     * Empty means no coupon; it is rewritten on every coupon event and read when confirm is
     * tapped.
     */
    private String coupon_id = "";
    private Coupon coupon;
    private TextView tv_coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_order);
        ArrayList<CartBean> list = (ArrayList<CartBean>) getIntent().getSerializableExtra("data");
        // Only the first item of the list is bought; any further items are ignored.
        bean = list.get(0);
        AccountInfoBean user = SharedPreference.getUserInfo();
        if (user != null && user.getTelephone() != null) {
            telephone = user.getTelephone();
        }
        findViewById(R.id.iv_exit).setOnClickListener(v -> finish());
        new MainImageLoader(this, getClass().getName()).displayImageViewRound(bean.getIntro_pic_id(), (ImageView) findViewById(R.id.iv_cover), 3);
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + bean.getPrice());
        ((TextView) findViewById(R.id.tv_total)).setText("￥" + bean.getPrice());
        ((TextView) findViewById(R.id.tv_phone)).setText(telephone);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        findViewById(R.id.ll_coupon).setOnClickListener(v -> {
            Intent intent = new Intent(this, DiscountActivity.class);
            intent.putExtra("price", bean.getPrice());
            // Passes the coupon chosen so far, which is null when none is chosen.
            intent.putExtra("coupon", coupon);
            startActivity(intent);
        });
        // The order id argument is passed empty, and coupon_id is whatever the last coupon event
        // left, "" if none came.
        findViewById(R.id.tv_confirm).setOnClickListener(v ->
                CoursePayActivity.open(this, bean.getPrice(), telephone, bean.getProduct_no(), bean.getPrice_type(), "", coupon_id));
    }

    /**
     * The coupon DiscountActivity hands back; id 0 is no coupon.
     */
    public void onEventMainThread(Coupon event) {
        // Example: an event with id 0 clears the coupon, coupon_id becomes "" and the label shows
        // the no-coupon text; an event with id 12 keeps the coupon, sets coupon_id to "12" and
        // shows its description.
        coupon = event.getId() == 0 ? null : event;
        coupon_id = coupon == null ? "" : String.valueOf(coupon.getId());
        tv_coupon.setText(coupon == null ? getString(R.string.course_no_coupon) : coupon.getDescription());
    }
}
