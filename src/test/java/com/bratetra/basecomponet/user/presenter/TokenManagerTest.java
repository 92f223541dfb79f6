/*
 * Checks the access token from EncryptionManager.getAccessToken under Robolectric. setUp puts an
 * application, a DES key and a stored user into shared static state. One test decrypts the token
 * with DESUtil and checks its JSON-like text piece by piece; the other removes the key, then the
 * user, and expects an empty string each time. tearDown nulls Commons.DES_KEY so the key does not
 * carry over into other tests in the same JVM.
 */
package com.bratetra.basecomponet.user.presenter;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.DESUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.user.model.AccountInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The access token sent with requests: the logged-in user's account, uid, device and login token,
 * sealed with DES under the configured key; no user or no key gives no token.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @Before
    public void setUp() {
        // The application is set only when none is present, so one already installed earlier in
        // the same JVM is kept.
        if (BaseComponetContext.getApplication() == null) {
            BaseComponetContext.setApplication(RuntimeEnvironment.getApplication());
        }
        // The key is eight characters long, which is the key length DES uses; the first test needs
        // a non-null key here.
        Commons.DES_KEY = "Test4Key";
        AccountInfoBean user = new AccountInfoBean();
        user.setUid("7");
        user.account = "13800000000";
        user.login_token = "lt-1";
        // getAccessToken reads this stored user; the uid string "7" is expected back in the token
        // as the bare number 7.
        SharedPreference.setUserInfo(user);
    }

    @After
    public void tearDown() {
        Commons.DES_KEY = null;
    }

    @Test
    public void theTokenOpensToTheUsersDataWithTheKey() throws Exception {
        String token = new DESUtil().decrypt(EncryptionManager.getAccessToken());
        // The prefix pins the exact formatting, including the space after the first comma and the
        // unquoted uid.
        assertTrue(token, token.startsWith("{\"account\":\"13800000000\", \"uid\":7,"));
        // The IMEI comes from the same getIMEI call rather than a literal, so the test does not
        // depend on the device's value.
        assertTrue(token, token.contains("\"IMEI\":\"" + EncryptionManager.getIMEI() + "\""));
        assertTrue(token, token.endsWith("\"login_token\":\"lt-1\"}"));
    }

    @Test
    public void noUserOrNoKeyGivesNoToken() {
        Commons.DES_KEY = null;
        // With the key null, the token is empty even though a user is still stored.
        assertEquals("", EncryptionManager.getAccessToken());

        Commons.DES_KEY = "Test4Key";
        // The key is restored but the user is cleared, and the token is empty again, so either
        // missing input is enough on its own.
        SharedPreference.setUserInfo(null);
        assertEquals("", EncryptionManager.getAccessToken());
    }
}
