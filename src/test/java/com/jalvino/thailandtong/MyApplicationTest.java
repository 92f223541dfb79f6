/*
 * Checks that the application Robolectric creates is MyApplication and that its start-up
 * completes. The test finds the thread whose stack is inside MyApplication.iniSystem and joins it,
 * recording any throwable that ends it. It keeps idling the main looper until that thread is gone
 * and the context static points at this application. It then checks what start-up fills in:
 * package name, screen size, API client, video proxy, image loader, the JSON cache directory, and
 * one proxy per application.
 */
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
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the application: the manifest's MyApplication is created, and its background
 * initialisation runs through to its last step (the media proxy) without failing.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesTheAppOnItsBackgroundThread() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // One deadline covers the whole loop, so repeated joins and sleeps cannot add up past 10
        // s.
        long end = System.currentTimeMillis() + 10000;
        // The start-up thread is followed to its end (statics can hold values of an earlier test's
        // application, so they alone do not tell that this start finished).
        while (MyApplication.getContext() != app || startUpThread() != null) {
            Thread t = startUpThread();
            if (t != null) {
                // A throwable that ends the start-up thread is stored here, so the assertNull
                // below fails instead of the error being lost on another thread.
                t.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
                // Math.max keeps the timeout at 1 ms or more, because join(0) would wait without
                // limit once the deadline has passed.
                t.join(Math.max(1, end - System.currentTimeMillis()));
            }
            if (System.currentTimeMillis() > end) fail("the start-up thread did not finish in 10 s");
            // Work that start-up posts back to the main thread runs only when the looper is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(failure.get());
        assertSame(app, BaseComponetContext.getApplication());
        assertEquals(app.getPackageName(), MyApplication.PACKAGENAME);
        assertTrue(MyApplication.width > 0 && MyApplication.height > 0);
        assertNotNull(MyApplication.getApi());
        assertNotNull(MyApplication.proxy);
        assertTrue(ImageLoader.getInstance().isInited());

        // The JSON cache made at start-up keeps what is put in it.
        ACache cache = ACache.get();
        cache.put("start", "cached", 60);
        assertEquals("cached", cache.getAsObject("start"));
        assertTrue(new File(app.getCacheDir() + "//cache/json").isDirectory());

        // One video cache proxy per application.
        assertSame(MyApplication.getProxy(app), MyApplication.getProxy(app));
    }

    /** The thread running MyApplication's start-up, while it runs. */
    private static Thread startUpThread() {
        // Scans every live thread's stack for a frame of MyApplication.iniSystem and returns the
        // first such thread. Null means no thread is in start-up, which the loop above takes as
        // start-up being over.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                if (frame.getClassName().equals(MyApplication.class.getName()) && frame.getMethodName().equals("iniSystem")) {
                    return e.getKey();
                }
            }
        }
        return null;
    }
}
