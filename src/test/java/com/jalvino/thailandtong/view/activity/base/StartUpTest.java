/*
 * Runs launches against the server AppFlow starts. A first launch fetches the boot ad and
 * downloads its picture as ad_boot.png, so later launches open AdActivity, which leads to
 * MainActivity by its jump button or once its time runs out. A second test counts the
 * ActivityInfoActivity promos that the main screen opens in a fresh process and in a repeat visit.
 * started() drains a shadow's queue of started screens, which is why launch() clears the
 * application's queue before each splash and ad() reads the splash's.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ImageView;

import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the start asks the server for: the splash ad it shows at the next launch, and the main promo, once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void theServedSplashAdIsSkippedOrWaitedOut() {
        Application app = RuntimeEnvironment.getApplication();
        // Consent given and a start count of 1 make this a later launch, the only kind that may
        // show an ad.
        SharedPreference.savePrivateHomeHint(app, true); // consent given, the guide passed: a later launch
        SPUtil.saveUserInformationStartCount(app, 1);
        launch(); // fetches the ad and its picture
        // The download runs in the background; the wait ends when the file exists with content,
        // since length() is 0 for a missing file.
        AppFlow.await(() -> new File(FileUtil.getCameraImageFolder(), "ad_boot.png").length() > 0);

        ActivityController<AdActivity> ad = ad(launch());
        AppFlow.screenshot(ad.get(), "splash_ad");
        AppFlow.tap(ad.get(), R.id.tvJump);
        // Only MainActivity may have been started by the ad after the jump button.
        assertEquals(Arrays.asList(MainActivity.class.getName()), started(ad.get()));
        // The first ad is taken through pause, stop and destroy before the second launch starts.
        ad.pause().stop().destroy();

        ad = ad(launch());
        // After 2 s the ad must still be on screen; 2 s more brings it past its display time, and
        // then only MainActivity may have started.
        AppFlow.idleFor(2);
        assertEquals(Collections.emptyList(), started(ad.get()));
        AppFlow.idleFor(2); // its three seconds are over
        assertEquals(Arrays.asList(MainActivity.class.getName()), started(ad.get()));
    }

    @Test
    public void theMainPromoOpensOnce() {
        // The static flag is set back to true so this run behaves like a new process; the second
        // call to AppFlow.main() below runs in the same process.
        MyApplication.isShowMainActivity = true; // a new process
        List<Intent> promos = promos(AppFlow.main());
        assertEquals(1, promos.size());
        ActivityInfoActivity promo = Robolectric.buildActivity(ActivityInfoActivity.class, promos.get(0)).setup().get();
        AppFlow.await(() -> ((ImageView) promo.findViewById(R.id.iv_content)).getDrawable() != null); // the promo's picture
        AppFlow.screenshot(promo, "main_promo");
        // The second main screen of the same run must open no promo at all.
        assertEquals(0, promos(AppFlow.main()).size()); // the main screen again, in the same run
    }

    /** The main promos opened in the 40 s after the main screen shows; its picture loads on a thread of its own meanwhile. */
    private static List<Intent> promos(MainActivity main) {
        List<Intent> promos = new ArrayList<>();
        // 40 rounds, each advancing the looper 1 s and then sleeping 50 ms of real time, so the
        // picture's own thread can finish meanwhile.
        for (int s = 0; s < 40; s++) {
            AppFlow.idleFor(1);
            // Every queued screen is consumed; those that are not ActivityInfoActivity, or have no
            // component, are dropped.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(ActivityInfoActivity.class.getName())) promos.add(i);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return promos;
    }

    /** The AdActivity the splash opened, shown. */
    private static ActivityController<AdActivity> ad(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        // setup() shows the ad; the idle that follows runs its ready tasks without moving the
        // clock, so its timer is not shortened.
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, next).setup();
        AppFlow.idle();
        return ad;
    }

    /** The screens started since the last look, oldest first. */
    private static List<String> started(Context from) {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity hands out the most recent Intent first, so inserting each name at
        // index 0 yields the oldest first.
        for (Intent i; (i = shadowOf((ContextWrapper) from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(0, i.getComponent().getClassName());
        }
        return names;
    }

    /** Starts the splash and lets its two seconds pass. */
    private static SplashActivity launch() {
        // Screens opened by earlier launches are drained from the application so they are not
        // taken for this splash's.
        started(RuntimeEnvironment.getApplication()); // what earlier launches opened
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash finish its wait and start its next screen.
        AppFlow.idleFor(2);
        return splash;
    }
}
