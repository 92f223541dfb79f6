/*
 * Walks the VIP offer from the Me tab through the same order and pay screens the cart uses, on
 * Robolectric with AppFlow's static helpers. StandInServer.get() sets the signed-in account's
 * wallet balance, and that balance decides the path. A balance that covers the price pays from the
 * wallet and ends on a WebActivity. A price above the balance goes to WeChat and leaves the pay
 * screen open. comeBack makes the Me page's card read again after each step, and a second account
 * at the end brings the offer back.
 */
package com.jalvino.thailandtong.view.dialog;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The VIP offer of the Me tab: its products, bought through the order confirmation; paid from a wallet balance, unpaid by WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberPayTest {

    /**
     * The account used throughout, and also the key under which its balance is set on the server.
     */
    private static final String PHONE = "13800138005";

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void vipProductIsPaidFromTheWalletThenOrderedUnpaid() {
        logIn(PHONE);
        MyApplication.obj_type = 0; // as in a new process (the field outlives the tests before)
        MainActivity main = main();
        await(() -> MainMMKV.get().getIs_show_vip_ad().equals("1")); // the start's answer stores the VIP ad's flag
        comeBack(main); // the Me page, loaded with the start (its answer may come first), reads that flag when it loads again: the user comes back to the app
        tap(main, R.id.tab_mine);
        await(() -> main.findViewById(R.id.cltVip).isShown() && "VIP限时优惠".equals(text(main, R.id.tvVipTitle))); // the card, once the page has answered
        Dialog vip = dialog(VipDialog.class); // the first sign-in's VIP dialog
        await(() -> vip.getWindow().getDecorView().getHeight() > 0);
        screenshot(vip.getWindow().getDecorView(), "vip_dialog");
        assertEquals("马上开通", ((TextView) vip.findViewById(R.id.tvShowAll)).getText().toString());
        vip.findViewById(R.id.tvShowAll).performClick(); // it leads to the offer
        // The button closes the VIP dialog and opens DialogMemberPay. That dialog is dismissed so
        // the offer can be opened again from the card's own button.
        assertFalse(vip.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogMemberPay);
        ShadowDialog.getLatestDialog().dismiss();
        tap(main, R.id.tvKthy);
        Dialog offer = ShadowDialog.getLatestDialog();
        RecyclerView products = offer.findViewById(R.id.recyclerView);
        // The offer's two products come from the server: the month at 18.00 in row 0 and the year
        // at 128.00 in row 1.
        await(() -> products.getChildCount() == 2);
        assertEquals("18.00", price(products, 0));
        assertEquals("128.00", price(products, 1));
        await(() -> pictured(products, 0) && pictured(products, 1)); // each product's own picture
        screenshot(offer.getWindow().getDecorView(), "vip_offer");

        // a balance covers the month: the wallet pays it, the member check confirms it, the result page opens
        StandInServer.get().setBalance(PHONE, 100);
        products.getChildAt(0).performClick();
        assertFalse(offer.isShowing());
        CountOrderActivity month = next(main, CountOrderActivity.class);
        assertEquals("¥ 18.00", text(month, R.id.tv_should_pay));
        tap(month, R.id.tv_go_pay);
        PayOrderActivity wallet = next(month, PayOrderActivity.class);
        // The balance line is filled in after the screen opens, and it must read 100 before
        // confirm is tapped.
        await(() -> text(wallet, R.id.tv_left_money).startsWith("剩余100"));
        tap(wallet, R.id.tv_confirm);
        // A wallet payment closes the pay screen and opens a WebActivity; both are waited for
        // before the card is read again.
        await(wallet::isFinishing);
        next(wallet, WebActivity.class);
        comeBack(main); // the card now reads the month's end
        // The expected end is now plus 30 days in milliseconds (30 × 86400000), formatted in the
        // default time zone, with Locale.ROOT keeping the digits ASCII. For example, paying on the
        // 5th of a 31-day month gives the 4th of the next month.
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        await(() -> "VIP权益畅享中".equals(text(main, R.id.tvVipTitle)));
        assertEquals("会员权益有效期至:" + end, text(main, R.id.tvTime));
        screenshot(main, "vip_member");

        // the year is more than is left: WeChat, and the order stays unpaid
        tap(main, R.id.tvKthy);
        // The click goes to the year's row, index 1, of the product list found earlier.
        products.getChildAt(1).performClick();
        CountOrderActivity year = next(main, CountOrderActivity.class);
        tap(year, R.id.tv_go_pay);
        PayOrderActivity pay = next(year, PayOrderActivity.class);
        // 100 less the month's 18.00 leaves 82, which falls short of the year's 128.00. The pay
        // screen therefore turns to WeChat and the order is left waiting.
        await(() -> text(pay, R.id.tv_left_money).startsWith("剩余82"));
        tap(pay, R.id.tv_confirm);
        await(() -> pay.getString(R.string.waiting).equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the wallet payment, this leaves the pay screen open.
        assertFalse(pay.isFinishing());

        // Signing in as another account and coming back brings the offer title back, so membership
        // goes with the account that paid.
        logIn("13800138001"); // another account is no member
        comeBack(main);
        await(() -> "VIP限时优惠".equals(text(main, R.id.tvVipTitle)));
    }

    /**
     * True once the row's imgThree holds a drawable. The row must already be laid out, because
     * getChildAt returns only attached children.
     */
    private static boolean pictured(RecyclerView products, int row) {
        return ((ImageView) products.getChildAt(row).findViewById(R.id.imgThree)).getDrawable() != null;
    }

    /**
     * Reads the price text of the row at this index among the list's laid-out children, which is
     * not an adapter position.
     */
    private static String price(RecyclerView products, int row) {
        return ((TextView) products.getChildAt(row).findViewById(R.id.tvPriOneRt)).getText().toString();
    }
}
