/*
 * Tests CartManager against the test server. setUp wires one cart listener and one count callback,
 * all of which store their result in the single slot got. answer waits for that slot, returns it
 * cast to the type the caller expects, and empties it. Because of this, every request must be
 * followed by exactly one answer before the next request. The tests cover add, list, count and
 * delete with their totals, and a refused add that shows a toast and reaches no callback.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.jalvino.thailandtong.model.bean.response.AddCartResponse;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.CartCountResponse;
import com.jalvino.thailandtong.model.bean.response.CartResponse;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The shopping cart through CartManager against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CartManagerTest {

    private Activity activity;
    /**
     * Shared by every callback. Failures store a String instead of a response, so a failure
     * reaching answer surfaces as a ClassCastException where the caller uses the typed result.
     */
    private final Object[] got = new Object[1];
    private CartManager cart;

    @Before
    public void setUp() {
        StandInServer.start();
        // Only the application context is awaited here, not the video proxy.
        await(() -> BaseComponetContext.getApplication() != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        cart = new CartManager(activity, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse r) {
                got[0] = r;
            }

            @Override
            public void onGetSuccess(CartResponse r) {
                got[0] = r;
            }

            @Override
            public void OnGetFail() {
                got[0] = "get failed";
            }

            @Override
            public void onDeleteSuccess(CartResponse r) {
                got[0] = r;
            }
        });
        cart.setiGetCartCount(new CartManager.IGetCartCount() {
            @Override
            public void onSuccess(CartCountResponse r) {
                got[0] = r;
            }

            @Override
            public void onError() {
                got[0] = "error";
            }
        });
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void cartKeepsWhatWasAddedWithItsCountAndTotal() {
        logIn("13700137001");
        String token = EncryptionManager.getAccessToken();

        // Adds products 101 and 103 in one request.
        cart.addCartMutil(token, Arrays.asList("101", "103"));
        assertNotNull(this.<AddCartResponse>answer().getResult());

        cart.getCart(token);
        List<CartBean> items = this.<CartResponse>answer().getResult();
        assertEquals(2, items.size());
        // The two prices sum to 50. After 101 is removed, 103 alone sums to 20, so 101 accounts
        // for 30.
        assertEquals(50f, total(items), 0.001f);

        cart.updateCartCount();
        // The count comes back as the string "2", not a number.
        assertEquals("2", this.<CartCountResponse>answer().getResult());

        // The test makes no assumption about cart order; it takes the cart entry id of whichever
        // item has obj_id 101. deleteCart takes entry ids, not product ids.
        String grandPalace = items.get(0).getObj_id().equals("101") ? items.get(0).getId() : items.get(1).getId();
        cart.deleteCart(token, Collections.singletonList(grandPalace));
        // The delete response is taken and dropped, so the slot is empty before getCart answers.
        answer();
        cart.getCart(token);
        items = this.<CartResponse>answer().getResult();
        assertEquals(1, items.size());
        assertEquals("103", items.get(0).getObj_id());
        assertEquals(20f, total(items), 0.001f);
    }

    @Test
    public void refusedAddShowsTheServerMessageInsteadOfSuccess() {
        logIn("13700137002");
        ShadowToast.reset();
        // Product 999 is one the server refuses.
        cart.addCart(EncryptionManager.getAccessToken(), "999");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        // got stays null because the refused add calls no listener method; only the toast shows
        // the server's message.
        assertNull(got[0]);
    }

    /** The sum the cart screen shows: each item's price as a number. */
    private static float total(List<CartBean> items) {
        float sum = 0;
        for (CartBean item : items) {
            // getFloatPrice turns each item's price into a float. The sum is compared within 0.001
            // to absorb float rounding.
            sum += item.getFloatPrice();
        }
        return sum;
    }

    @SuppressWarnings("unchecked")
    private <T> T answer() {
        await(() -> got[0] != null);
        T r = (T) got[0];
        got[0] = null;
        return r;
    }

    private void logIn(String phone) {
        com.jalvino.thailandtong.AppFlow.logIn(phone);
    }

    /** Runs the main looper until the condition holds (the client answers on it), at most 10 s. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // Each turn idles the main looper, where the client delivers its answers, then sleeps 20
        // ms. The wait fails after 10 s.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
