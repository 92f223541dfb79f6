/*
 * Drives the coupon screens end to end under Robolectric, with each test started and stopped
 * through AppFlow. The test logs in and reads a zero coupon count on the Me tab. It then walks
 * through the wallet to the empty coupon list and exchanges codes in the dialog. After one unknown
 * code, two accepted codes give a two-row list, and the Me tab reads 2张. Results come back
 * asynchronously, so each step waits on a toast, the dialog's state or the list count before going
 * on.
 */
package com.jalvino.thailandtong.view.activity.user.coupon;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.widget.customdialog.ExchangeCouponDialog;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My coupons: the list, and exchanging codes for coupons (the Me tab counts them); a code the server does not know is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponScreensTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void exchangedCodesListTheirCouponsAndABadCodeIsRefused() {
        logIn("13800138003");
        MainActivity main = main();
        tap(main, R.id.tab_mine);
        untilQuiet(100, 3000, true); // the coupon tile's answer is in: an empty list
        // The coupon tile is read as child 1 of the second horizontal grid, and its tv_num must
        // already show the empty answer's count.
        assertEquals("0", ((TextView) ((ViewGroup) main.findViewById(R.id.gv_mine_horizontal2)).getChildAt(1).findViewById(R.id.tv_num)).getText().toString()); // it stayed blank
        tap(main, R.id.layout_coin);
        MineWalletActivity wallet = next(main, MineWalletActivity.class);
        tap(wallet, R.id.layoutCoupon);
        CouponActivity coupons = next(wallet, CouponActivity.class);
        untilQuiet(100, 3000, true); // the list's answer is in: none
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.rl_nothing).getVisibility());
        assertNotNull(withText(coupons.getWindow().getDecorView(), "暂无优惠券")); // it read 不使用优惠券, the order page's label
        screenshot(coupons, "buy_coupons_none");

        tap(coupons, R.id.exchange_coupon);
        Dialog dialog = dialog(ExchangeCouponDialog.class);
        exchange(dialog, "NOSUCH99");
        await(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the dialog open, so the same dialog object takes the next code.
        assertTrue(dialog.isShowing());
        screenshot(dialog.getWindow().getDecorView(), "buy_coupon_exchange_dialog");
        screenshot(coupons, "buy_coupon_exchange");

        exchange(dialog, "WELCOME10");
        // The dialog closing is the sign that WELCOME10 was accepted; only then is it reopened.
        await(() -> !dialog.isShowing());
        tap(coupons, R.id.exchange_coupon);
        // A fresh dialog lookup is needed because the first dialog has closed.
        exchange(dialog(ExchangeCouponDialog.class), "TRIP5");
        ListView list = coupons.findViewById(R.id.data_list);
        // Two rows, one for each accepted code; the refused code adds none.
        await(() -> list.getCount() == 2);
        assertEquals(View.GONE, coupons.findViewById(R.id.rl_nothing).getVisibility());
        idle();
        screenshot(coupons, "buy_coupons");
        comeBack(main); // the Me tab counts the coupons taken
        // 2张 matches the two rows counted above.
        await(() -> text(main, R.id.tvyhq).equals("2张"));
    }

    /**
     * Types the code and clicks submit without waiting; the caller waits for the outcome.
     */
    private static void exchange(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_exchange_code)).setText(code);
        dialog.findViewById(R.id.btn_submit).performClick();
    }
}
