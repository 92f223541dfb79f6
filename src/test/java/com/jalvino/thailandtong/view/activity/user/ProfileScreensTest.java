/*
 * Exercises the profile screens and phone binding by driving the app under Robolectric.
 * openProfile logs in through AppFlow, waits for the Me page to settle and opens
 * PersonDataActivity. The avatar tests answer the gallery and crop requests through answer, in the
 * order the screen made them. Phone binding reads the picture and SMS codes from StandInServer
 * through the helpers of LoginScreensTest. One test registers the test object on EventBus so that
 * onEventMainThread records the phone stored when a LoginEvent arrives, letting the test check
 * that the account was saved before the event went out.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import de.greenrobot.event.EventBus;

import server.StandInServer;
import java.nio.file.Files;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.tap;
import static com.jalvino.thailandtong.view.activity.user.LoginScreensTest.picture;
import static com.jalvino.thailandtong.view.activity.user.LoginScreensTest.smsCode;
import static com.jalvino.thailandtong.view.activity.user.LoginScreensTest.toast;
import static com.jalvino.thailandtong.view.activity.user.LoginScreensTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile reached from the Me tab: avatar, nickname and sex; binding a phone and changing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScreensTest {

    private MainActivity main;
    /**
     * Phone found in the stored account when a LoginEvent is delivered; it stays null until this
     * object is registered and an event comes.
     */
    private String phoneAtLogin;

    /** What a LoginEvent's subscriber reads of the stored account. */
    public void onEventMainThread(LoginEvent event) {
        // EventBus delivers LoginEvent here on the main thread once the test is registered.
        // Reading the stored account at that moment shows what subscribers see when the event is
        // posted, not what is stored later.
        phoneAtLogin = SharedPreference.getUserInfo().getTelephone();
    }

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /**
     * Logs in before the main screen is fetched, so the Me tab loads as that account and its name
     * opens the profile rather than the login screen.
     */
    private PersonDataActivity openProfile(String phone) {
        AppFlow.logIn(phone);
        main = AppFlow.main();
        tap(main, R.id.tab_mine);
        AppFlow.untilQuiet(100, 5000, true); // the Me page's answer is in: the VIP dialog it may open comes now, not over the profile
        tap(main, R.id.tv_uesrname);
        return AppFlow.next(main, PersonDataActivity.class);
    }

    /** Hands the screen the answer of the screen it started for a result (the gallery, the crop). */
    private static void answer(Activity a, Intent data) {
        // Takes the oldest pending request for a result and answers it with RESULT_OK. Calls must
        // follow the order the screen made its requests: the gallery first, then the crop.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
        // Lets the screen handle the result, such as starting the crop or the upload, before the
        // test goes on.
        AppFlow.idle();
    }

    @Test
    public void avatarNicknameAndSexChangeOnTheProfileAndTheMeTab() throws Exception {
        PersonDataActivity person = openProfile("13800138001");
        // External storage reads as mounted for the rest of the test, before the avatar picker is
        // opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(person, R.id.ll_head_view);
        AppFlow.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "avatar_picker");
        AppFlow.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The gallery's answer is a content URI; the screen then asks for a crop, which the next
        // answer serves.
        answer(person, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap cropped = Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.MAGENTA);
        // The crop comes back inline as a 25×25 magenta bitmap in the "data" extra.
        answer(person, new Intent().putExtra("data", cropped));
        // The upload is done once the stored avatar URL points under /uploads/.
        await(() -> SharedPreference.getUserInfo().thirdImg.contains("/uploads/"));
        byte[] sent = Files.readAllBytes(new File(person.getCacheDir(), "avatar.png").toPath());
        // The bytes written to avatar.png in the cache must equal the picture the server now
        // serves at the stored avatar URL.
        assertArrayEquals(sent, AppFlow.picture(SharedPreference.getUserInfo().thirdImg));

        tap(person, R.id.ll_nick_name);
        ChangeNickActivity nick = AppFlow.next(person, ChangeNickActivity.class);
        // Saving with an empty nickname is refused with a toast.
        tap(nick, R.id.tv_right);
        toast(nick.getString(R.string.nick_can_not_be_null));
        type(nick, R.id.et_input_new_nick, "环球旅人");
        AppFlow.screenshot(nick, "change_nick");
        tap(nick, R.id.tv_right);
        await(nick::isFinishing);
        tap(person, R.id.ll_sex);
        SetSexActivity sex = AppFlow.next(person, SetSexActivity.class);
        AppFlow.screenshot(sex, "set_sex");
        tap(sex, R.id.ll_female);
        await(sex::isFinishing);
        assertEquals("2", SharedPreference.getUserInfo().getGender()); // the info its closing posts
        AppFlow.comeBack(person);
        await(() -> AppFlow.text(person, R.id.tv_nick_name).equals("环球旅人") && AppFlow.text(person, R.id.tv_sex).equals("女"));
        AppFlow.screenshot(person, "profile");

        AppFlow.comeBack(main);
        // The Me tab picks up the new nickname after returning to it.
        await(() -> AppFlow.text(main, R.id.tv_uesrname).equals("环球旅人"));
        assertTrue(SharedPreference.getUserInfo().thirdImg.contains("/uploads/"));
    }

    @Test
    public void aCropWithoutItsPictureInlineLeavesTheAvatarAsItWas() {
        PersonDataActivity person = openProfile("13800138001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String before = SharedPreference.getUserInfo().thirdImg;
        tap(person, R.id.ll_head_view);
        AppFlow.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        answer(person, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Uri written = Uri.fromFile(new File(person.getCacheDir(), "crop.png")); // the crop app kept its picture in a file
        // This crop answer carries only a file URI and EXTRA_OUTPUT, with no "data" bitmap. The
        // stored avatar must stay the same and the profile must stay open.
        answer(person, new Intent().setData(written).putExtra(android.provider.MediaStore.EXTRA_OUTPUT, written));
        assertEquals(before, SharedPreference.getUserInfo().thirdImg);
        assertFalse(person.isFinishing());
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneThatNoOtherAccountHas() {
        // signed in earlier by WeChat: the app keeps the account it was given
        AccountInfoBean wx = new AccountInfoBean();
        // The account is written straight into storage with a uid, account and token but no
        // telephone. This puts the app in the signed-in, no-phone state without a login flow.
        wx.setUid("903");
        wx.account = "wx_903";
        wx.login_token = "token-wx-903";
        SharedPreference.setUserInfo(wx);
        main = AppFlow.main();
        tap(main, R.id.tab_mine);
        // The Me tab shows its bind-phone tip only for such an account.
        await(() -> main.findViewById(R.id.mine_bindphone_wrap).isShown());
        AppFlow.screenshot(main, "me_bind_tip");
        // The current picture code is kept so that picture waits for the one the bind screen loads
        // in its place.
        String shown = StandInServer.get().picCode();
        tap(main, R.id.mine_bindphone_tip);
        BindPhoneActivity bind = AppFlow.next(main, BindPhoneActivity.class);
        String picture = picture(shown);
        // 13800138002 already belongs to another account, so confirming shows PhoneBindedDialog
        // instead of binding.
        type(bind, R.id.et_auth_code, smsCode(bind, R.id.et_phone_number, "13800138002", picture, R.id.tv_get_auth_code));
        type(bind, R.id.et_password, "wx123456");
        tap(bind, R.id.tv_confirm);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.jalvino.thailandtong.view.widget.customdialog.PhoneBindedDialog);
        AppFlow.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "phone_binded");
        ShadowDialog.getLatestDialog().dismiss();

        AppFlow.idleFor(61); // a new code a minute later
        type(bind, R.id.et_auth_code, smsCode(bind, R.id.et_phone_number, "13700137003", picture, R.id.tv_get_auth_code));
        AppFlow.screenshot(bind, "bind_phone");
        // Registered just before the successful confirm, so the LoginEvent recorded is the one the
        // binding posts.
        EventBus.getDefault().register(this);
        tap(bind, R.id.tv_confirm);
        await(bind::isFinishing);
        // The new phone is already stored when the event is delivered.
        assertEquals("13700137003", phoneAtLogin);
        assertEquals("13700137003", SharedPreference.getUserInfo().getTelephone());
        AppFlow.comeBack(main);
        // With a phone bound, the Me tab hides its bind tip.
        await(() -> main.findViewById(R.id.mine_bindphone_wrap).getVisibility() == View.GONE);
    }

    @Test
    public void aBoundPhoneIsChangedAfterItsOwnCodeIsChecked() {
        PersonDataActivity person = openProfile("13800138002");
        // Waits until the profile shows the bound phone before reading the picture code it has
        // loaded.
        await(() -> AppFlow.text(person, R.id.tv_login_name).equals("13800138002"));
        String shown = StandInServer.get().picCode();
        tap(person, R.id.ll_login_name);
        ChangeBindPhoneActivity check = AppFlow.next(person, ChangeBindPhoneActivity.class);
        String picture = picture(shown);
        type(check, R.id.et_pic_verifycode, picture);
        tap(check, R.id.tv_get_auth_code);
        // This screen has no phone field; the code goes to the bound phone, so the test polls the
        // server for it.
        await(() -> StandInServer.get().sentCode("13800138002") != null);
        String code = StandInServer.get().sentCode("13800138002");
        // A wrong code is chosen so that it always differs from the real one.
        type(check, R.id.et_auth_code, code.equals("123456") ? "654321" : "123456");
        tap(check, R.id.btn_confirm);
        toast("验证码错误");
        type(check, R.id.et_auth_code, code);
        AppFlow.screenshot(check, "change_bind_phone");
        tap(check, R.id.btn_confirm);

        BindNewPhoneActivity bind = AppFlow.next(check, BindNewPhoneActivity.class);
        // The new-phone screen loads its own picture code; the test waits for one different from
        // the code just used.
        picture = picture(picture);
        type(bind, R.id.et_auth_code, smsCode(bind, R.id.et_phone_number, "13700137004", picture, R.id.tv_get_auth_code));
        type(bind, R.id.et_password, "mei888888");
        AppFlow.screenshot(bind, "bind_new_phone");
        tap(bind, R.id.tv_confirm);
        await(bind::isFinishing);
        AppFlow.comeBack(person);
        // The profile shows the new phone once the test returns to it.
        await(() -> AppFlow.text(person, R.id.tv_login_name).equals("13700137004"));
    }
}
