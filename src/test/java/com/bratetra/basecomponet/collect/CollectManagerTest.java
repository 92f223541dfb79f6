/*
 * Tests CollectManager's add and cancel requests against a JDK HttpServer on a free local port,
 * which always answers the same success body with a status the test can set. One BaseListener
 * serves both calls and stores either the parsed reply or the error string in answer, which await
 * polls while pumping the main looper. The test registers itself on EventBus to catch the
 * ActivityEvent that asks for a screen, and setUp clears the stored user so each test starts
 * signed out. The DES key is set during each test so the test can decrypt the token the manager
 * sends.
 */
package com.bratetra.basecomponet.collect;

import android.app.Activity;
import android.os.Looper;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites: without a login nothing is sent (adding asks for the login screen); with one, the
 * add request carries the object and the user's sealed token, and the answer reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectManagerTest {
    private HttpServer server;
    /**
     * volatile, because the server's thread writes these fields and the test thread reads them.
     */
    private volatile String lastPath;
    private volatile String lastBody;
    private volatile int status = 200;

    private Activity activity;
    private CollectManager manager;
    private ActivityEvent opened;
    private Object answer;

    @Before
    public void setUp() throws Exception {
        if (BaseComponetContext.getApplication() == null) {
            BaseComponetContext.setApplication(RuntimeEnvironment.getApplication());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same reply; the path is recorded so tests can check which endpoint
        // was called.
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            lastBody = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            byte[] reply = "{\"errorCode\":\"1\",\"errorMsg\":\"收藏成功\",\"result\":{}}".getBytes(StandardCharsets.UTF_8);
            // Only the status varies: with 500 the same success text is still sent, and the
            // failure reaches onError as a String.
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        APIURL.host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The key is static and is cleared in tearDown; the test's own DESUtil decrypts with it.
        Commons.DES_KEY = "Test4Key";

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new CollectManager(activity);
        BaseListener<BaseResponseBean, String> listener = new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponseBean data) {
                answer = data;
            }

            @Override
            public void onError(String error) {
                answer = error;
            }

            @Override
            public void onCancel(String cancel) {
            }
        };
        manager.setAddListener(listener);
        manager.setCancelListener(listener);
        EventBus.getDefault().register(this);
        // Clears any user stored by an earlier test before this one runs.
        SharedPreference.setUserInfo(null);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        Commons.DES_KEY = null;
    }

    /**
     * EventBus finds this method by its onEvent name and parameter type, and only the latest event
     * is kept.
     */
    public void onEvent(ActivityEvent event) {
        opened = event;
    }

    @Test
    public void withoutLoginNothingIsSent() {
        String mustLogin = activity.getString(R.string.collect_must_be_login);

        // Adding without a user posts an ActivityEvent for the login screen and shows a toast.
        manager.addCollect(42, CollectManager.SCENIC);
        assertEquals("LoginActivity", opened.getActivity());
        assertEquals(mustLogin, ShadowToast.getTextOfLatestToast());

        opened = null;
        // Cancelling without a user only shows a toast, bringing the count to 2, and the server
        // sees no request at all.
        manager.cancelCollect(42, CollectManager.SCENIC);
        assertNull(opened);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(lastPath);
    }

    @Test
    public void addingSendsTheObjectWithTheUsersToken() throws Exception {
        AccountInfoBean user = new AccountInfoBean();
        user.setUid("7");
        user.account = "13800000000";
        SharedPreference.setUserInfo(user);

        manager.addCollect(42, CollectManager.SCENIC);
        await();

        assertEquals("1", ((BaseResponseBean) answer).getErrorCode());
        assertTrue(lastPath.endsWith("/api/favorite/add"));
        JsonObject body = new JsonParser().parse(lastBody).getAsJsonObject();
        // The body holds the object id and its type under param, and SCENIC is sent as type 1.
        assertEquals(42, body.getAsJsonObject("param").get("favId").getAsInt());
        assertEquals(1, body.getAsJsonObject("param").get("type").getAsInt());
        // The token is the stored user as JSON, encrypted with the DES key. Decrypting it shows
        // account and uid, and uid goes out as a number although it was set as a string.
        String token = new DESUtil().decrypt(body.get("accessToken").getAsString());
        assertTrue(token, token.contains("\"account\":\"13800000000\"") && token.contains("\"uid\":7"));
    }

    @Test
    public void aFailedCancelReachesTheScreenAsError() throws Exception {
        AccountInfoBean user = new AccountInfoBean();
        user.setUid("7");
        user.account = "13800000000";
        SharedPreference.setUserInfo(user);
        status = 500;

        manager.cancelCollect(42, CollectManager.SCENIC);
        await();

        assertTrue(lastPath.endsWith("/api/favorite/cancel"));
        assertTrue(answer instanceof String);
    }

    private void await() {
        long end = System.currentTimeMillis() + 10000;
        // Each test makes one call, and answer starts null in every new instance and is never
        // reset, so the first reply ends the wait.
        while (answer == null) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads to the end of the stream; the loop also stops on a zero-length read.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
