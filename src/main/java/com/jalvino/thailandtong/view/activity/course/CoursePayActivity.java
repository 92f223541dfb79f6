package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * Payment of an unpaid course order, opened with the order's price, phone, product number, price
 * type and id. Its screen is not part of the first commit: this class carries what the other
 * screens call.
 */
public class CoursePayActivity extends BaseActivity {

    public static void open(Activity activity, String pay_price, String telephone, String product_no, String price_type, String id) {
        Intent intent = new Intent(activity, CoursePayActivity.class);
        intent.putExtra("pay_price", pay_price);
        intent.putExtra("telephone", telephone);
        intent.putExtra("product_no", product_no);
        intent.putExtra("price_type", price_type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
