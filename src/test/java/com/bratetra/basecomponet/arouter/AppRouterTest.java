/*
 * Checks that tapping three entries of MainActivity sends a guest to LoginActivity with the
 * requested route in its Routes.PATH extra, and takes a signed-in user to the screen itself.
 * AppFlow starts and stops the app around each test and places the user in Bangkok so that the
 * destination tab appears. Every tap goes through tapAndWait, which first clears earlier started
 * intents, so the next intent read belongs to that tap.
 */
package com.bratetra.basecomponet.arouter;

import android.content.Intent;
import android.view.View;

import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.AllMyCommentActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MessageActivity_New;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ARouter routes of the tabs: a guest is sent to the login page through the interceptor, a signed-in user reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    @Before
    public void setUp() {
        AppFlow.start();
        AppFlow.locateAt(13.75, 100.49); // Bangkok, a destination: the destination tab shows
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aGuestIsSentToLoginWithThePathHeAsked() {
        MainActivity main = main();
        assertEquals(Routes.Home.DownloadActivity_PATH, loginPathAfter(main, R.id.iv_go_download));
        AppFlow.tap(main, R.id.tab_mine);
        assertEquals(Routes.User.MessageActivity_New, loginPathAfter(main, R.id.ll_share));
        AppFlow.await(() -> main.findViewById(R.id.tab_navigate_new).getVisibility() == View.VISIBLE); // the tab shows once the start-up answer has come
        AppFlow.tap(main, R.id.tab_navigate_new);
        assertEquals(Routes.Comment.AllMyCommentActivity, loginPathAfter(main, R.id.ll_more));
    }

    @Test
    public void aSignedInUserReachesTheScreen() {
        // Logging in before MainActivity is built means the screen opens already signed in.
        AppFlow.logIn("13800000011");
        MainActivity main = main();
        tapAndWait(main, R.id.iv_go_download);
        AppFlow.next(main, DownloadActivity.class);
        AppFlow.tap(main, R.id.tab_mine);
        tapAndWait(main, R.id.ll_share);
        AppFlow.next(main, MessageActivity_New.class);
        AppFlow.tap(main, R.id.tab_navigate_new);
        tapAndWait(main, R.id.ll_more);
        AppFlow.next(main, AllMyCommentActivity.class);
    }

    /**
     * MainActivity as the splash opens it. Bangkok's page runs its topic barrage, a new sliding view every
     * 500 ms; with the choreographer running, each frame moves the clock on, so a looper idle never ends
     * while a barrage moves, and the views it removes stay as disappearing children, as no draw ends them
     * here. From here on frames come only as time passes.
     */
    private static MainActivity main() {
        MainActivity main = AppFlow.main();
        // Pausing comes right after building and before any tap waits on the looper.
        ShadowChoreographer.setPaused(true);
        return main;
    }

    private static String loginPathAfter(MainActivity main, int id) {
        tapAndWait(main, id);
        // getNextStartedActivity removes the intent it returns, so each entry's login intent is
        // read only once.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Returns the route the interceptor passed to login, for the caller to compare with the
        // tapped entry's path.
        return login.getStringExtra(Routes.PATH);
    }

    /** The interceptors run on ARouter's own threads; the screen starts on the main looper after them. */
    private static void tapAndWait(MainActivity main, int id) {
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the start opened (the FM hint)
        AppFlow.await(() -> main.findViewById(id) != null); // the tab tapped last is laid out on a frame to come
        AppFlow.tap(main, id);
        // peek leaves the intent in place for the caller's own getNextStartedActivity or
        // AppFlow.next.
        AppFlow.await(() -> shadowOf(main).peekNextStartedActivity() != null);
    }
}
