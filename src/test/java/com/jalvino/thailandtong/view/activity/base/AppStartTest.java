/*
 * Drives a cold start under Robolectric, from the application's registration through the splash,
 * the privacy consent, MainActivity and its first-launch guide, to the tab bar. setUp starts
 * StandInServer and waits on the main looper until BaseComponetContext holds the application. The
 * one test then builds each screen from the Intent read off the shadow of the screen that started
 * it. The location binder is registered before MainActivity is built so that its bind is answered.
 * swipeLeft, shownPages, screenshot and await are local helpers, and the rest come from AppFlow.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.bratetra.basecomponet.BaseComponetContext;
import com.jalvino.thailandtong.component.service.LocationService;
import com.jalvino.thailandtong.view.fragment.MineFragment;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: MyApplication is created, SplashActivity asks for the privacy consent, and once the
 * user agrees it opens MainActivity, whose first-launch guide leads to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() {
        // Started before anything else in the test; tearDown stops it after every test, also after
        // a failure, since JUnit runs @After methods either way.
        StandInServer.start();
        // MyApplication registers itself in BaseComponetContext on its start-up thread.
        await(() -> BaseComponetContext.getApplication() != null);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void splashWaitsForConsentThenMainShowsItsTabs() throws Exception {
        // setup() runs create, start, postCreate, resume and makes the activity visible, so
        // anything the splash starts in those steps is already queued on its shadow.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The privacy prompt comes first, and the splash does not move on by itself.
        Intent prompt = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity consumes the Intent, so the check after the 3 s idle sees only
        // screens started during that wait.
        assertNotNull(prompt);
        assertEquals(PrivateDialogActivity.class.getName(), prompt.getComponent().getClassName());
        // Advances the main looper's clock by 3 s and runs every task due in that time; a null
        // after it shows no timer moves on while consent is pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The user agrees.
        PrivateDialogActivity dialog = Robolectric.buildActivity(PrivateDialogActivity.class, prompt).setup().get();
        com.jalvino.thailandtong.AppFlow.screenshot(dialog, "privacy_prompt");
        // Agreeing in the dialog is what makes the splash start MainActivity and finish, as the
        // checks on the splash's own shadow below show.
        com.jalvino.thailandtong.AppFlow.touch(dialog, R.id.tv_agree);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing() turns true once finish() has been called, even though the controller has
        // not destroyed the splash.
        assertTrue(splash.isFinishing());

        // The host does not start bound services by itself: hand out the location service's
        // binder as the system would when MainActivity binds it.
        LocationService location = Robolectric.buildService(LocationService.class).create().get();
        // Once this is registered, the shadow application answers bindService for this
        // ComponentName with the given binder. It must be in place before MainActivity is set up,
        // or the bind gets no connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class),
                location.onBind(new Intent()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 2 s passes the 1.5 s delay with room to spare, so the background's hiding task has run
        // by the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the launcher background goes 1.5 s after the start
        assertFalse(main.findViewById(R.id.bg_launcher).isShown());

        // First launch: the guide pages cover the screen; the user swipes through them and
        // touches 立即体验 on the last one.
        ViewPager guide = (ViewPager) main.findViewById(R.id.guidePages);
        assertNotNull(guide);
        com.jalvino.thailandtong.AppFlow.screenshot(main, "guide_first_page");
        // Page 0 is already shown, so n pages take n-1 swipes; with 3 pages the pager must stand
        // on item 1 and then on item 2.
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            swipeLeft(guide);
            assertEquals(page, guide.getCurrentItem());
        }
        com.jalvino.thailandtong.AppFlow.screenshot(main, "guide_last_page");
        assertEquals("立即体验", com.jalvino.thailandtong.AppFlow.text(main, R.id.tv_enter));
        com.jalvino.thailandtong.AppFlow.touch(main, R.id.tv_enter);
        // null means the guide pager was taken out of the view hierarchy, not just hidden.
        assertNull(main.findViewById(R.id.guidePages));

        // Nothing covers the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.findViewById(R.id.tabs_wrapper).isShown());
        assertTrue(main.findViewById(R.id.tab_recommend).isShown());
        assertTrue(main.findViewById(R.id.tab_course).isShown());
        assertTrue(main.findViewById(R.id.tab_discover).isShown());
        assertTrue(main.findViewById(R.id.tab_mine).isShown());
        // Exactly one fragment in the fragment_group container may be visible, so the tab pages do
        // not stack.
        assertEquals(1, shownPages(main).size());
        // Written to target/start-screen.png; the helper creates target/ if it is missing.
        screenshot(main, new File("target/start-screen.png"));

        // A tab shows its page.
        com.jalvino.thailandtong.AppFlow.touch(main, R.id.tab_mine);
        // Re-read after the touch, so the count and type reflect the page the Mine tab brought up.
        List<Fragment> shown = shownPages(main);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MineFragment);
    }

    /** A finger drags the pager's page from right to left; the turn it starts is drawn to its end, as the screen's frames draw it. */
    private static void swipeLeft(ViewPager pager) {
        // Dispatching from the root view routes the touch through every parent, as a real finger's
        // events are, instead of handing it to the pager directly.
        View window = pager.getRootView();
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // Window coordinates: the vertical middle of the pager, e.g. top 200 and height 1000 give
        // y = 700.
        float y = at[1] + pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Seven events 16 ms apart: DOWN at step 0, MOVE at steps 1–5, UP at step 6. x = left +
        // width·(0.8 − 0.1·step) runs from 80% to 20% of the width, so on a 1080 px pager the
        // finger travels 648 px leftward in 96 ms.
        for (int step = 0; step <= 6; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, action, at[0] + pager.getWidth() * (0.8f - 0.1f * step), y, 0));
        }
        // One bitmap-backed canvas is reused for every frame; only the drawing's side effects
        // matter, not its pixels.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing the window lets the pager advance its scroller, as frames do on a device. The
        // loop ends when scrollX equals currentItem·width, e.g. 2·1080 = 2160 px on page 2.
        com.jalvino.thailandtong.AppFlow.await(() -> {
            window.draw(frame);
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    /** The tab pages in the page area that are shown now. */
    private static List<Fragment> shownPages(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Both tests are needed: fragments of other containers share the manager, and
            // isVisible() is false for a hidden or detached page.
            if (f.getId() == R.id.fragment_group && f.isVisible()) {
                shown.add(f);
            }
        }
        return shown;
    }

    private static void screenshot(MainActivity main, File file) throws Exception {
        View decor = main.getWindow().getDecorView();
        // A decor that was never laid out reports 0, and createBitmap rejects a zero size;
        // 1080×1920 is drawn instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) {
        // The deadline is wall-clock time, since the condition may hang on background threads that
        // the looper's clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        // Checked before each idle, so a condition that already holds returns at once without
        // running the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            // idle() runs only tasks due at the current looper time; it does not advance the
            // clock, so delayed tasks stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives background threads real time to post their results to the main looper
                // between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of a checked exception the helper
                // cannot throw.
                throw new AssertionError(e);
            }
        }
    }
}
