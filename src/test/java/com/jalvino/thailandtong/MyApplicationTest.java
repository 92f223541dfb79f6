package com.jalvino.thailandtong;

import android.os.Looper;

import com.bratetra.basecomponet.BaseComponetContext;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the application: the manifest's MyApplication is created, and its background
 * initialisation runs to its last step (the media proxy).
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesTheAppOnItsBackgroundThread() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 10000;
        while (MyApplication.proxy == null) {
            if (System.currentTimeMillis() > end) fail("the start-up thread did not finish in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertSame(app, MyApplication.getContext());
        assertSame(app, BaseComponetContext.getApplication());
        assertEquals(app.getPackageName(), MyApplication.PACKAGENAME);
        assertTrue(MyApplication.width > 0 && MyApplication.height > 0);
        assertNotNull(MyApplication.getApi());
        assertTrue(ImageLoader.getInstance().isInited());

        // The JSON cache made at start-up keeps what is put in it.
        ACache cache = ACache.get();
        assertNotNull(cache);
        cache.put("start", "cached", 60);
        assertEquals("cached", cache.getAsObject("start"));
        assertTrue(new File(app.getCacheDir() + "//cache/json").isDirectory());

        // One video cache proxy per application.
        assertSame(MyApplication.getProxy(app), MyApplication.getProxy(app));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
