package com.jalvino.thailandtong.view.activity.user;

import android.widget.EditText;

import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing in from the Me tab: the login screen, by password and by SMS code, and what the Me tab shows after. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreensTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.start();
        main = AppFlow.main();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /** The login screen as a signed-out user opens it: Me tab, tap the name. */
    private LoginActivity openLogin() {
        tap(main, R.id.tab_mine);
        tap(main, R.id.tv_uesrname);
        return AppFlow.next(main, LoginActivity.class);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenSignsIn() {
        LoginActivity login = openLogin();
        tap(login, R.id.ll_login_tab_account);
        AppFlow.screenshot(login, "login_password");
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800138002");
        ((EditText) login.findViewById(R.id.et_password)).setText("mei000000");
        tap(login, R.id.tv_login);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SmuserManager.isLogin());

        ((EditText) login.findViewById(R.id.et_password)).setText("mei654321");
        tap(login, R.id.tv_login);
        await(login::isFinishing);
        assertEquals("博物馆迷阿梅", SharedPreference.getUserInfo().nickName);
        AppFlow.comeBack(main);
        await(() -> AppFlow.text(main, R.id.tv_uesrname).equals("博物馆迷阿梅"));
        AppFlow.screenshot(main, "me_signed_in");
    }
}
