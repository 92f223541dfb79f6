package server;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.model.bean.response.SearchResultResponse;
import com.jalvino.thailandtong.presenter.scenic.SearchManager;
import com.jalvino.thailandtong.presenter.user.LoginManager;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app's own managers and HTTP client against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        server = StandInServer.get();
        // MyApplication registers itself and sets up the JSON cache on its start-up thread; API URLs
        // and the purchase gate need both.
        await(() -> BaseComponetContext.getApplication() != null && ACache.get() != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void searchGoesThroughTheAppClientAndComesBackParsed() {
        SearchManager search = new SearchManager(activity);
        SearchResultResponse[] got = new SearchResultResponse[1];
        search.setListener(r -> got[0] = r);
        search.searchCode("Grand", null);
        await(() -> got[0] != null);
        assertEquals("1", got[0].getErrorCode());
        assertEquals("大皇宫", got[0].getResult().getScenic().getItems().get(0).getName());
    }

    @Test
    public void smsLoginAcceptsOnlyTheCodeSent() {
        String phone = "13800138000";
        new MsgManager(activity, new TextView(activity)).getMsgCode(phone, 1, "key", "1234");
        await(() -> server.sentCode(phone) != null);
        String code = server.sentCode(phone);

        LoginResponseBean wrong = login(phone, code.equals("000000") ? "111111" : "000000");
        assertEquals("0", wrong.getErrorCode());
        LoginResponseBean right = login(phone, code);
        assertEquals("1", right.getErrorCode());
        assertEquals(phone, right.getResult().getTelephone());
        // a code logs in once
        assertEquals("0", login(phone, code).getErrorCode());
    }

    @Test
    public void purchaseGateAnswersUnpaidUntilTheTestSetsAPurchase() {
        String phone = "13900139000";
        new MsgManager(activity, new TextView(activity)).getMsgCode(phone, 1, "key", "1234");
        await(() -> server.sentCode(phone) != null);
        SharedPreference.setUserInfo(login(phone, server.sentCode(phone)).getResult());

        MyDataManager myData = new MyDataManager(activity);
        assertFalse(myData.dealResponse(myData.getMyData(), "101"));
        server.setPurchased(101);
        myData.clearMyDataCache(); // as the app does after a purchase
        assertTrue(myData.dealResponse(myData.getMyData(), "101"));
    }

    private LoginResponseBean login(String phone, String code) {
        LoginManager manager = new LoginManager(activity);
        LoginResponseBean[] got = new LoginResponseBean[1];
        manager.setVerifycodeLoginInterface(r -> got[0] = r);
        manager.verifycodeLogin(phone, code);
        await(() -> got[0] != null);
        return got[0];
    }

    /** Runs the main looper until the condition holds (the client answers on it), at most 10 s. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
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
