package com.bratetra.basecomponet.common.presenter;

import android.app.Activity;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.eventbean.ClearMyDataEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How a failed API answer is handled: 50005/50004 (login no longer valid) show the server's
 * message and log the user out, other codes only show it, a reply without errorCode is no error.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpManagerTest {
    private Activity activity;
    private ClearMyDataEvent cleared;

    @Before
    public void setUp() {
        if (BaseComponetContext.getApplication() == null) {
            BaseComponetContext.setApplication(RuntimeEnvironment.getApplication());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        logIn();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ClearMyDataEvent event) {
        cleared = event;
    }

    private static void logIn() {
        AccountInfoBean user = new AccountInfoBean();
        user.setUid("7");
        user.account = "13800000000";
        SharedPreference.setUserInfo(user);
        assertTrue(SmuserManager.isLogin());
    }

    @Test
    public void loginNoLongerValidShowsTheMessageAndLogsOut() {
        for (String code : new String[]{"50005", "50004"}) {
            logIn();
            cleared = null;
            assertTrue(BaseHttpManager.dealErrorResponse(activity,
                    "{\"errorCode\":" + code + ",\"errorMsg\":\"登录已失效\",\"result\":\"\"}"));
            assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
            assertFalse(SmuserManager.isLogin());
            // The cached my/data goes, without an immediate reload.
            assertFalse(cleared.isReloadData());
        }
    }

    @Test
    public void otherErrorCodesOnlyShowTheMessage() {
        assertTrue(BaseHttpManager.dealErrorResponse(activity,
                "{\"errorCode\":40001,\"errorMsg\":\"参数错误\",\"result\":\"\"}"));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(SmuserManager.isLogin());
        assertNull(cleared);
    }

    @Test
    public void aReplyWithoutErrorCodeIsNoError() {
        assertFalse(BaseHttpManager.dealErrorResponse(activity, "<html>502 Bad Gateway</html>"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(SmuserManager.isLogin());
    }

    @Test
    public void aParsedAnswerLogsOutOnlyFor50005() {
        BaseResponseBean answer = new BaseResponseBean();
        answer.setErrorCode("50004");
        BaseHttpManager.dealError(activity, answer);
        assertTrue(SmuserManager.isLogin());

        answer.setErrorCode("50005");
        answer.setErrorMsg("请重新登录");
        BaseHttpManager.dealError(activity, answer);
        assertFalse(SmuserManager.isLogin());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
