/*
 * Checks which screen the splash opens from an AdResponse cached in MainMMKV, with no server
 * answering. setUp records the server's base URL, stops the server, waits for the application and
 * marks consent as given and the guide as passed. Each test writes the cached answer with cacheAd,
 * creates or deletes the ad file with download, and calls launch. launch asserts that nothing is
 * started before 1.9 s and that something is by 2.1 s. tearDown clears the cached object so one
 * test's ad does not carry into the next.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.model.bean.response.AdResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Which screen the splash opens after its two seconds: the boot ad kept from the last launch's
 * advertisement/boot_index answer (its file downloaded under the URL's last segment) when it is
 * inside its time window (seconds), its show_time allows it ("0" every launch, "1" once a day) and
 * the app has been started before; otherwise MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private Application app;
    private String base;

    @Before
    public void setUp() {
        // The base URL is kept for cacheAd's ad links even though the server is stopped right
        // after.
        base = StandInServer.start();
        // The backend is out of reach at these launches (the stand-in has no boot_index answer, and
        // one must not overwrite the kept ad): the splash goes by what the last launch kept.
        StandInServer.stop();
        // Waits until BaseComponetContext holds the application, which the preference and MMKV
        // calls below rely on.
        await(() -> BaseComponetContext.getApplication() != null);
        app = RuntimeEnvironment.getApplication();
        SharedPreference.savePrivateHomeHint(app, true); // consent given at an earlier launch
        // A start count of 1 marks a later launch; one test sets it back to 0 to see the
        // first-launch case.
        SPUtil.saveUserInformationStartCount(app, 1); // the first-launch guide was passed
    }

    @After
    public void tearDown() {
        // Clearing the cached answer here keeps each test to the ad its own cacheAd wrote.
        MainMMKV.get().saveObject("AdResponse", null);
    }

    @Test
    public void aDailyAdOpensOnTheFirstLaunchOfTheDayOnly() throws IOException {
        // An image ad (sub_type "0") shown once a day (show_time "1"), in a window from one hour
        // ago to one hour ahead.
        cacheAd("0", "1", "boot_day.png", -3600, 3600);
        download("boot_day.png");

        assertEquals(AdActivity.class.getName(), launch());
        // With today's flag set, the same cached ad must give way to MainActivity on the second
        // launch.
        SharedPreference.setTodayAdShowed(app, true); // as AdActivity does when it shows
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void anAdNeedsItsFileItsWindowAndAStartedApp() throws IOException {
        // Setting today's flag first proves that the ad below opens because of show_time "0", not
        // because the day's ad is still due.
        SharedPreference.setTodayAdShowed(app, true); // no bar to an ad shown on every launch
        cacheAd("1", "0", "boot_video.mp4", -3600, 3600);
        // Each later launch changes one condition at a time from this working state: the file,
        // then the window, then the start count.
        File video = download("boot_video.mp4");
        assertEquals(AdActivity.class.getName(), launch());

        video.delete(); // not downloaded (yet)
        assertEquals(MainActivity.class.getName(), launch());

        download("boot_video.mp4");
        // The window is from two hours ago to one hour ago, and the file has been downloaded
        // again, so only the time rules out the ad.
        cacheAd("1", "0", "boot_video.mp4", -7200, -3600); // ended an hour ago
        assertEquals(MainActivity.class.getName(), launch());

        cacheAd("1", "0", "boot_video.mp4", -3600, 3600);
        // With the file back and the window current, the start count of 0 alone is what keeps the
        // ad from showing.
        SPUtil.saveUserInformationStartCount(app, 0); // first launch: the guide comes first
        assertEquals(MainActivity.class.getName(), launch());
    }

    /** The answer the last launch kept, parsed as the app's HTTP client parses it. */
    private void cacheAd(String subType, String showTime, String file, long fromNow, long toNow) {
        // Times are Unix seconds; with now = 1,000,000 and fromNow = −3600, start_time is 996,400.
        long now = System.currentTimeMillis() / 1000;
        String url = base + "files/ads/" + file;
        // Only the URL field that matches sub_type is filled: img_url for "0", video_url for "1";
        // the other stays empty.
        String json = "{\"errorCode\":1,\"result\":{\"boot_index\":{\"errorCode\":1,\"result\":{\"status\":\"1\","
                + "\"start_time\":" + (now + fromNow) + ",\"end_time\":" + (now + toNow) + ",\"sub_type\":\"" + subType + "\","
                + "\"adv_config\":{\"img_url\":\"" + (subType.equals("0") ? url : "") + "\",\"video_url\":\""
                + (subType.equals("1") ? url : "") + "\",\"jump_str\":\"\",\"show_second\":\"3\",\"show_time\":\"" + showTime + "\"}}}}}";
        // Parsed with Gson into AdResponse and stored under the key "AdResponse", where tearDown
        // clears it.
        MainMMKV.get().saveObject("AdResponse", new Gson().fromJson(json, AdResponse.class));
    }

    /** The ad's file where the splash's download leaves it. */
    private static File download(String name) throws IOException {
        // The file goes into FileUtil's camera image folder under the URL's last segment; three
        // bytes are enough, as the first test's ad shows.
        File f = new File(FileUtil.getCameraImageFolder(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    /** Starts the splash and returns the class of the screen it opens after its two seconds. */
    private static String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1.9 s into the splash, nothing may have started yet; the next 0.2 s brings the clock to
        // 2.1 s, past the two-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Without this, a null Intent would fail with a NullPointerException instead of a readable
        // message.
        if (next == null) fail("the splash opened nothing");
        return next.getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    private static void await(BooleanSupplier done) {
        // The deadline is wall-clock time, because the application's start-up runs on a thread
        // that the looper's clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            // idle() runs the tasks due now without moving the clock, so the splash timers tested
            // later stay untouched.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
