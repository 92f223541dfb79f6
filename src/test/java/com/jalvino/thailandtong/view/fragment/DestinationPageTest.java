package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.view.activity.base.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The destination page of a city chosen on the Destinations tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DestinationPageTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /**
     * Opens a destination as a hot-city row of the Destinations tab does (NavigateFragment posts
     * this event for a destination city) and waits for the page to show it.
     */
    public static Navigate_NewFragment2 openCity(MainActivity main, String id, String name) {
        TabClickEvent city = new TabClickEvent();
        city.setType(4);
        city.setDestination_city_id(id);
        city.setProvince_id("0");
        city.setTitle_name(name);
        city.setLevel(2);
        // The page's topic barrage never stops moving: from here on frames come only as time passes.
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().post(city);
        Navigate_NewFragment2 page = (Navigate_NewFragment2) main.getSupportFragmentManager().findFragmentByTag(MainActivity.NAVIGATE_NEW_FRAG_TAG);
        until(() -> name.equals(page.tvCityName.getText().toString()) && page.pl_list.size() > 0);
        return page;
    }

    /** Lets time pass in small steps (frames and answers come) until the condition holds, at most 10 s of waiting. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
        } while (!done.getAsBoolean());
    }

    /** A screenshot once a second has passed (running animations, like a refresh spinner going, end). */
    public static void screenshot(Activity a, String name) {
        for (int tenths = 0; tenths < 10; tenths++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppFlow.screenshot(a, name);
    }

    /** The screen that {@code from} starts, once it has started it (ARouter starts screens a moment later). */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppFlow.next(from, type);
    }

    /**
     * ARouter finds its route tables by scanning the installed dex files, which this host has not
     * (it logs "Filter 0 classes"): register the generated tables as that scan would, then let
     * ARouter finish its start (the interceptor service).
     */
    public static void routeTables() throws Exception {
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String table : new String[]{"Root$$App", "Interceptors$$BaseComponet", "Providers$$App", "Root$$arouterapi", "Providers$$arouterapi"}) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
        }
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    @Test
    public void eachCityShowsItsNameWeatherCommentsAndListenItems() {
        MainActivity main = AppFlow.main();
        Navigate_NewFragment2 page = openCity(main, "11", "曼谷");
        assertEquals("晴   26~34℃", page.tvWeather.getText().toString());
        assertEquals("湄南河的夜景真美，坐船看两岸的寺庙。", page.pl_list.get(0).getContent());
        assertEquals("全部评论(2)", page.tvAllComment.getText().toString());
        assertEquals(3, page.rvListen.getAdapter().getItemCount());
        assertEquals("00:15", page.tvTime.getText().toString());
        screenshot(main, "destination_bangkok");

        Navigate_NewFragment2 chiangMai = openCity(main, "12", "清迈");
        until(() -> "双龙寺的金塔在阳光下闪闪发光。".equals(chiangMai.pl_list.get(0).getContent()));
        assertEquals("多云   19~31℃", chiangMai.tvWeather.getText().toString());
        assertTrue(chiangMai.introText.getText().toString().startsWith("清迈是泰国北部的古城"));
        screenshot(main, "destination_chiangmai");
    }
}
