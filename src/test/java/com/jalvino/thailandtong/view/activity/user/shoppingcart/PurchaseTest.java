/*
 * Drives the app's buying flow end to end on Robolectric through AppFlow's static helpers. start
 * and stop wrap every test, logIn picks the account, and tap, next, await and text move from
 * screen to screen and read what each shows. The first test fills the cart through CartManager,
 * trims it, confirms the order with an exchanged coupon and pays, then asks MyDataManager whether
 * an area counts as paid. The second opens the scenic pay dialog from PayManager and follows it to
 * the same order confirmation. Screenshots are taken at each stop on the way.
 */
package com.jalvino.thailandtong.view.activity.user.shoppingcart;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.jalvino.thailandtong.model.bean.response.AddCartResponse;
import com.jalvino.thailandtong.presenter.user.CartListener;
import com.jalvino.thailandtong.presenter.user.CartManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.widget.customdialog.ExchangeCouponDialog;
import com.jalvino.thailandtong.view.widget.customdialog.WeixinPayDialog;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Buying from the cart or a scenic area's pay dialog: confirm the order, pick a coupon, pay; the stand-in leaves the order unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void cartToConfirmationWithCouponToPaymentStaysUnpaid() {
        logIn("13800138001");
        MainActivity main = main();
        // two areas into the cart, as a list row's cart button adds them, then the cart from the Me tab
        boolean[] added = new boolean[1];
        // The listener only sets a flag on success, and await polls that flag, so a failed add
        // leaves it false and the wait fails instead of going on with an empty cart.
        new CartManager(main, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse r) {
                added[0] = true;
            }
        }).addCartMutil(EncryptionManager.getAccessToken(), Arrays.asList("101", "103", "201"));
        await(() -> added[0]);
        tap(main, R.id.tab_mine);
        tap(main, R.id.layout_cart);
        ShoppingCartActivity cart = next(main, ShoppingCartActivity.class);
        // The total is read only once the cart's list has answered; the three items come to 75.00
        // here.
        await(() -> text(cart, R.id.tv_all_price).equals("¥ 75.00"));
        // the museum is taken out again: what is left is all checked
        ListView rows = cart.findViewById(R.id.lv_shopping);
        // Each click toggles one row's check. Unchecking the first two leaves only the third, at
        // 25.00, selected; the delete then takes that selected row away and leaves two rows worth
        // 50.00.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        assertEquals("¥ 25.00", text(cart, R.id.tv_all_price));
        tap(cart, R.id.tv_delete);
        await(() -> rows.getCount() == 2);
        assertEquals("¥ 50.00", text(cart, R.id.tv_all_price));
        screenshot(cart, "buy_cart");

        // nothing selected: no order (screens the tabs started before are left aside)
        while (shadowOf(cart).getNextStartedActivity() != null) ;
        // With every row checked, ll_all_check clears all the checks and the total drops to zero.
        // The second tap on it checks them all again before the order is made.
        tap(cart, R.id.ll_all_check);
        assertEquals("¥ 0.00", text(cart, R.id.tv_all_price));
        tap(cart, R.id.tv_count);
        assertEquals(cart.getString(R.string.no_check), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        tap(cart, R.id.ll_all_check);
        tap(cart, R.id.tv_count);
        CountOrderActivity order = next(cart, CountOrderActivity.class);
        assertEquals("¥ 50.00", text(order, R.id.tv_should_pay));

        // the coupon: exchanged in the picker, then chosen
        tap(order, R.id.ll_coupon);
        DiscountActivity discount = next(order, DiscountActivity.class);
        tap(discount, R.id.od_info1_right2);
        Dialog exchange = dialog(ExchangeCouponDialog.class);
        ((EditText) exchange.findViewById(R.id.et_exchange_code)).setText("WELCOME10");
        exchange.findViewById(R.id.btn_submit).performClick();
        ExpandableListView coupons = discount.findViewById(R.id.el_listView);
        // The first group of the coupon list gains its one child once the exchange has answered.
        // In the ExpandableListView's flat positions, 0 is that group's header and 1 its first
        // child, which is why the click below uses 1.
        await(() -> coupons.getExpandableListAdapter().getChildrenCount(0) == 1);
        idle();
        screenshot(discount, "buy_coupon_pick");
        coupons.performItemClick(coupons.getChildAt(1), 1, 0);
        tap(discount, R.id.tv_sure);
        // The chosen coupon takes 10.00 off the 50.00 order, so the confirmation reads 40.00 once
        // the picker closes.
        assertEquals("¥ 40.00", text(order, R.id.tv_should_pay));
        screenshot(order, "buy_confirm");

        tap(order, R.id.tv_go_pay);
        PayOrderActivity pay = next(order, PayOrderActivity.class);
        idleFor(1);
        assertEquals("40.00元", text(pay, R.id.tv_price));
        screenshot(pay, "buy_pay");
        tap(pay, R.id.tv_confirm);
        // Confirming leaves the order waiting for payment, and the waiting toast is the only sign
        // of that, so the test waits for the toast rather than for a screen.
        await(() -> pay.getString(R.string.waiting).equals(ShadowToast.getTextOfLatestToast()));

        // unpaid: the area stays locked
        Boolean[] paid = new Boolean[1];
        MyDataManager myData = new MyDataManager(pay);
        myData.clearMyDataCache();
        // The listener is set before the check is made so its answer cannot be missed; a null slot
        // means no answer has come yet.
        myData.setHasPayListener(p -> paid[0] = p);
        myData.checkHasPayScenic("103");
        await(() -> paid[0] != null);
        // Area 103 was among the items ordered, and its unpaid order leaves it reported as not
        // paid.
        assertEquals(false, paid[0]);
    }

    @Test
    public void scenicPayDialogOffersARechargeAndLeadsToTheConfirmation() {
        logIn("13800138010");
        MainActivity main = main();
        // as the scenic pages ask for it: the area's detail, then the pay dialog
        new PayManager(main).showWeixinPay(101, "30.00", null);
        Dialog dialog = dialog(WeixinPayDialog.class);
        await(dialog::isShowing);
        await(() -> ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("充100.00得120.00"));
        screenshot(dialog.getWindow().getDecorView(), "buy_scenic_pay_dialog");
        dialog.findViewById(R.id.tv_pay).performClick();
        CountOrderActivity order = next(main, CountOrderActivity.class);
        // The dialog's pay button skips the cart: the confirmation opens straight from the main
        // screen with the area's 30.00.
        assertEquals("¥ 30.00", text(order, R.id.tv_should_pay));
    }
}
