package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.widget.EditText;

import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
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

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing in from the Me tab (by password, by SMS code and a refused one-click token), signing up and finding a password. */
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

    /**
     * The login screen as a signed-out user opens it: Me tab, tap the name, once the Me tab's user
     * info has come (a signed-out user is asked to sign in, and the logout that follows closes a
     * login screen already open).
     */
    private LoginActivity openLogin() {
        tap(main, R.id.tab_mine);
        toast("请先登录");
        tap(main, R.id.tv_uesrname);
        return AppFlow.next(main, LoginActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toast(String text) {
        await(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** The code of the picture captcha a screen shows, once it has replaced the one shown before. */
    static String picture(String before) {
        await(() -> StandInServer.get().picCode() != null && !StandInServer.get().picCode().equals(before));
        return StandInServer.get().picCode();
    }

    /** Asks for an SMS code with the picture code read off the screen. */
    static String smsCode(Activity a, int phoneField, String phone, String picture, int send) {
        type(a, phoneField, phone);
        type(a, R.id.et_pic_verifycode, picture);
        tap(a, send);
        await(() -> AppFlow.text(a, send).contains("秒")); // the answer is in: the code was sent, the countdown runs
        return StandInServer.get().sentCode(phone);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenSignsIn() {
        LoginActivity login = openLogin();
        tap(login, R.id.ll_login_tab_account);
        AppFlow.screenshot(login, "login_password");
        type(login, R.id.et_phone_number, "13800138002");
        type(login, R.id.et_password, "mei000000");
        tap(login, R.id.tv_login);
        toast("账号或密码错误");
        assertFalse(SmuserManager.isLogin());

        type(login, R.id.et_password, "mei654321");
        tap(login, R.id.tv_login);
        await(login::isFinishing);
        assertEquals("博物馆迷阿梅", SharedPreference.getUserInfo().nickName);
        AppFlow.comeBack(main);
        await(() -> AppFlow.text(main, R.id.tv_uesrname).equals("博物馆迷阿梅"));
        AppFlow.screenshot(main, "me_signed_in");
    }

    /** The account's answer (its token, phone and name) is kept out of the storage other apps can read. */
    @Test
    public void signingInLeavesNoCopyOfTheAccountInSharedStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        LoginActivity login = openLogin();
        tap(login, R.id.ll_login_tab_account);
        type(login, R.id.et_phone_number, "13800138002");
        type(login, R.id.et_password, "mei654321");
        tap(login, R.id.tv_login);
        await(login::isFinishing);
        assertFalse(new java.io.File(main.getExternalFilesDir("scenics"), "json/loginok_info.json").exists());
    }

    /**
     * One-click sign-in: the carrier SDK (a stand-in here, which never hands out a token) gives the
     * screen a token as it would on a phone; the server takes no such token, and the screen says so
     * and stops waiting.
     */
    @Test
    public void aOneClickTokenTheServerRefusesIsReported() throws Exception {
        LoginActivity login = openLogin();
        java.lang.reflect.Field sdk = LoginActivity.class.getDeclaredField("mTokenListener");
        sdk.setAccessible(true);
        ((TokenResultListener) sdk.get(login)).onTokenSuccess("{\"code\":\"600000\",\"token\":\"carrier-token\"}");
        android.app.Dialog waiting = ShadowDialog.getLatestDialog(); // 正在登陆
        assertTrue(waiting.isShowing());
        toast("提交失败");
        assertFalse(waiting.isShowing());
        assertFalse(SmuserManager.isLogin());
    }

    @Test
    public void smsLoginChecksThePictureCodeAndTheSmsCode() {
        LoginActivity login = openLogin();
        String picture = picture(null);
        type(login, R.id.et_phone_number_sm, "13800138001");
        type(login, R.id.et_pic_verifycode, picture.equals("1000") ? "1001" : "1000");
        tap(login, R.id.tv_get_auth_code2);
        toast("图形验证码错误");
        String code = smsCode(login, R.id.et_phone_number_sm, "13800138001", picture, R.id.tv_get_auth_code2);
        AppFlow.screenshot(login, "login_sms");
        type(login, R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.tv_login_sm);
        toast("验证码错误");

        type(login, R.id.et_auth_code, code);
        tap(login, R.id.tv_login_sm);
        await(login::isFinishing);
        assertEquals("背包客小林", SharedPreference.getUserInfo().nickName);
    }

    @Test
    public void signUpMakesANewAccountOnceAndGreetsIt() {
        MyApplication.isShowMainActivity = true;
        LoginActivity login = openLogin();
        String shown = picture(null);
        tap(login, R.id.tv_register);
        PhoneSignInActivity signUp = AppFlow.next(login, PhoneSignInActivity.class);
        String picture = picture(shown);
        String code = smsCode(signUp, R.id.et_phone_number, "13900139009", picture, R.id.tv_get_auth_code2);
        type(signUp, R.id.et_auth_code, code);
        type(signUp, R.id.et_password, "new123456");
        type(signUp, R.id.et_invite_code, "sm13900000000"); // no one's
        tap(signUp, R.id.tv_register);
        toast("邀请码无效");

        type(signUp, R.id.et_invite_code, "sm13800138001");
        AppFlow.screenshot(signUp, "sign_up");
        tap(signUp, R.id.tv_register);
        await(signUp::isFinishing);
        assertEquals("13900139009", SharedPreference.getUserInfo().getTelephone());

        // the new account is greeted once by the sign-in promotion, which leads to its page
        LoginActActivity promo = AppFlow.next(main, LoginActActivity.class);
        AppFlow.screenshot(promo, "login_promo");
        tap(promo, R.id.iv_content);
        assertTrue(AppFlow.next(promo, WebActivity.class).getIntent().getStringExtra("url").contains("newcomer_"));
    }

    @Test
    public void findPasswordResetsItForARegisteredPhone() {
        LoginActivity login = openLogin();
        tap(login, R.id.ll_login_tab_account);
        String shown = picture(null);
        tap(login, R.id.tv_forget_pw);
        FindPasswordActivity find = AppFlow.next(login, FindPasswordActivity.class);
        String picture = picture(shown);
        type(find, R.id.et_phone_number, "13900000000");
        type(find, R.id.et_pic_verifycode, picture);
        tap(find, R.id.tv_get_auth_code);
        toast("该手机号未注册");

        String code = smsCode(find, R.id.et_phone_number, "13800138001", picture, R.id.tv_get_auth_code);
        type(find, R.id.et_auth_code, code);
        AppFlow.screenshot(find, "find_password");
        tap(find, R.id.tv_next);
        FindPasswordStep2Activity step2 = AppFlow.next(find, FindPasswordStep2Activity.class);
        type(step2, R.id.et_new_password1, "lin777777");
        type(step2, R.id.et_new_password2, "lin777777");
        AppFlow.screenshot(step2, "find_password_step2");
        tap(step2, R.id.tv_change_now);
        await(step2::isFinishing);

        tap(login, R.id.ll_login_tab_account);
        type(login, R.id.et_phone_number, "13800138001");
        type(login, R.id.et_password, "lin123456");
        tap(login, R.id.tv_login);
        toast("账号或密码错误");
        type(login, R.id.et_password, "lin777777");
        tap(login, R.id.tv_login);
        await(login::isFinishing);
    }
}
