/*
 * Walks from the Me tab to the wallet, then from a recharge tile to the pay page. It confirms
 * there with no payment provider to answer, then reopens the wallet to show the balance unchanged.
 * Tile counts and the balance come from server replies, so each is awaited before it is read.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.widget.GridView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My wallet: the balance and the recharge tiles; a recharge is an order that stays unpaid, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletScreensTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void walletShowsBalanceAndTilesAndARechargeStaysUnpaid() {
        logIn("13800138004");
        MainActivity main = main();
        tap(main, R.id.tab_mine);
        tap(main, R.id.layout_coin);
        MineWalletActivity wallet = next(main, MineWalletActivity.class);
        GridView tiles = wallet.findViewById(R.id.gridview);
        // getChildCount counts laid-out tile views, so waiting for 3 also guarantees that the
        // child at index 1 exists for the next check and the click.
        await(() -> tiles.getChildCount() == 3);
        assertEquals("0.00", text(wallet, R.id.tv_left_money));
        // The second tile shows the amount "50.00" followed by the wallet_jinbi unit string.
        assertEquals("50.00" + wallet.getString(R.string.wallet_jinbi), ((TextView) tiles.getChildAt(1).findViewById(R.id.tv_sm_money)).getText().toString());
        screenshot(wallet, "buy_wallet");

        tiles.getChildAt(1).performClick();
        PayOrderActivity recharge = next(wallet, PayOrderActivity.class);
        assertEquals(recharge.getString(R.string.recharge), text(recharge, R.id.tv_title));
        assertEquals("50.00元", text(recharge, R.id.tv_price));
        // A recharge order's pay page must not show the wallet as a way to pay.
        assertFalse(recharge.findViewById(R.id.ll_paytype_wallet).isShown());
        screenshot(recharge, "buy_recharge");
        tap(recharge, R.id.tv_confirm);
        // Confirming finishes the pay page at once, while the toast with the waiting text arrives
        // later and is awaited.
        assertTrue(recharge.isFinishing());
        await(() -> recharge.getString(R.string.waiting).equals(ShadowToast.getTextOfLatestToast()));

        // The wallet is opened again from main. A balance still at 0.00 shows that the unpaid
        // recharge added nothing.
        tap(main, R.id.layout_coin);
        MineWalletActivity again = next(main, MineWalletActivity.class);
        await(() -> ((GridView) again.findViewById(R.id.gridview)).getChildCount() == 3);
        assertEquals("0.00", text(again, R.id.tv_left_money));
    }
}
