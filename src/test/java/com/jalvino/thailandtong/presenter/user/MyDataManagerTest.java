/*
 * Drives MyDataManager's paid-scenic check against StandInServer under Robolectric. Each test
 * starts the server, waits for the application's start-up state, builds a bare activity and a
 * fresh manager with an empty cache, then reads answers through the has-pay listener. check turns
 * the asynchronous request into a blocking call: it clears the shared one-slot result, fires the
 * request, then pumps the main looper until the listener fills the slot. logIn must run before any
 * check that needs a signed-in user, because it stores the user that later requests run under.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The purchase check behind locked scenic content: "my data" is fetched once and kept in the
 * local cache, so a purchase shows only after the cache is cleared, as the payment paths do.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataManagerTest {

    private Activity activity;
    private MyDataManager myData;
    /**
     * One-slot result the listener lambda writes; an array so the lambda can assign it. Null means
     * no answer yet, so check resets it before every request.
     */
    private final Boolean[] paid = new Boolean[1];

    @Before
    public void setUp() {
        // Started first so the application's requests have a server to reach; tearDown stops it
        // after every test.
        StandInServer.start();
        // The cache the check reads is made by MyApplication's start-up thread.
        await(() -> BaseComponetContext.getApplication() != null && MyApplication.proxy != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        myData = new MyDataManager(activity);
        // Emptied before each test so cached data from an earlier test cannot decide the first
        // check.
        myData.clearMyDataCache();
        myData.setHasPayListener(hasPay -> paid[0] = hasPay);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void purchaseIsSeenOnlyAfterTheCachedDataIsCleared() {
        logIn("13600136001");
        // Signed in, nothing bought: this first check fetches and caches the data, and 101 is not
        // paid.
        assertEquals(false, check("101"));

        StandInServer.get().setPurchased(101);
        // Still false although the server now records the purchase, because this check reads the
        // cached copy.
        assertEquals(false, check("101"));

        myData.clearMyDataCache();
        // After clearing, the check fetches again and sees 101 as paid, while 103, never bought,
        // stays false.
        assertEquals(true, check("101"));
        assertEquals(false, check("103"));
    }

    @Test
    public void loggedOutUserHasBoughtNothing() {
        // logIn is never called here, yet the check must still deliver an answer, false; no answer
        // at all would make await fail after 10 s.
        assertEquals(false, check("101"));
    }

    private Boolean check(String scenicId) {
        // Reset first so the answer from the previous check cannot satisfy the wait below.
        paid[0] = null;
        myData.checkHasPayScenic(scenicId);
        await(() -> paid[0] != null);
        return paid[0];
    }

    private void logIn(String phone) {
        new MsgManager(activity, new TextView(activity)).getMsgCode(phone, 1, "key", com.jalvino.thailandtong.AppFlow.pictureCode("key"));
        // The code is read back from the server, so the login below can only run once the server
        // has recorded one for this phone.
        await(() -> StandInServer.get().sentCode(phone) != null);
        LoginManager login = new LoginManager(activity);
        LoginResponseBean[] user = new LoginResponseBean[1];
        login.setVerifycodeLoginInterface(r -> user[0] = r);
        login.verifycodeLogin(phone, StandInServer.get().sentCode(phone));
        await(() -> user[0] != null);
        // Saved as the current user; the purchase checks that follow run under it.
        SharedPreference.setUserInfo(user[0].getResult());
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) {
        // 10,000 ms deadline. The condition is tested before any idling, so one already true
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            // Runs queued main-thread work such as listener callbacks; the sleep gives background
            // request threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
