/*
 * Shared helpers for the screen tests. start() brings up StandInServer, waits for the
 * application's start-up, resets statics that would otherwise keep an earlier test's application
 * (ARouter's context, SharedPreferences, EventBus, FileProvider's cache) and reports Wi-Fi; stop()
 * waits for download threads and server traffic to end before stopping the server. Between them,
 * main() builds MainActivity past the first-launch guide, logIn signs in against the server,
 * next() builds the screen a tap started, and tap, touch, drag and tapText act on views. Each
 * action ends by idling the main looper, and await repeats idling until a condition holds or ten
 * seconds pass.
 */
package com.jalvino.thailandtong;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.jalvino.thailandtong.component.service.LocationService;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.component.utils.data.SharedPreferencesUtil;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.presenter.user.LoginManager;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.open.cropb.CropImageView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the stand-in server and the app's start, the main tabs reached as
 * a user reaches them, the SMS login the app itself does, following the screen a tap starts, and
 * running the main looper until the answers have arrived.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Starts the stand-in server, waits for MyApplication's start-up and reports a Wi-Fi network. */
    public static void start() {
        StandInServer.start();
        if (BaseComponetContext.getApplication() != null) { // a login kept by an earlier test belongs to a server that is gone
            // An empty AccountInfoBean overwrites the kept user before anything else runs.
            SharedPreference.setUserInfo(new com.bratetra.basecomponet.user.model.AccountInfoBean());
        }
        // Both must be non-null before going on; the application and ACache are set up on
        // start-up's own thread.
        await(() -> BaseComponetContext.getApplication() != null && ACache.get() != null);
        // Runs after the wait, since it needs this test's application.
        routerOnThisApp();
        freshPreferences();
        freshEventBus();
        freshFileProvider();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The screens of earlier tests are never destroyed and stay subscribed to the one EventBus of the JVM; each test has its own. */
    private static void freshEventBus() {
        try {
            // Clearing defaultInstance makes the next EventBus.getDefault() build a new bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** FileProvider keeps the folders of the first test's app a JVM (the camera's file is shared through it); each test has its own. */
    private static void freshFileProvider() {
        try {
            // Clearing the static map makes FileProvider resolve its paths again, against the
            // current application.
            Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** ARouter is set up once a JVM and keeps the first MyApplication; each test has its own, where a route without a context starts. */
    private static void routerOnThisApp() {
        try {
            // _ARouter's mContext is static; it is set through reflection to this test's
            // application.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app keeps its SharedPreferences in static fields, opened once a JVM on the first test's files; each test has its own. */
    private static void freshPreferences() {
        for (Class<?> c : new Class<?>[]{SharedPreference.class, SharedPreferencesUtil.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only static fields of type SharedPreferences are nulled; other statics of these
                // classes are left alone.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == SharedPreferences.class) {
                    f.setAccessible(true);
                    try {
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /**
     * Stops the server once its answers have gone out (at most 5 s): an answer that came after the
     * test's end was handed to the next test's main looper, with the screens of this one.
     */
    public static void stop() {
        untilDownloadThreadsEnd(); // a late one would write into the next test's records
        // The looper is not run here, so answers still arriving are not applied to this test's
        // screens.
        untilQuiet(250, 5000, false);
        StandInServer.stop();
    }

    /** Waits (at most 10 s) until the app's own threads that write its download records and run its downloads have ended. */
    public static void untilDownloadThreadsEnd() {
        long end = System.currentTimeMillis() + 10000;
        // Scans every thread's stack trace for those class names; the loop ends when none match or
        // after 10 s, without failing.
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values().stream().map(Arrays::toString)
                .anyMatch(stack -> stack.contains("ScenicZipDao") || stack.contains("DownloadTask"))) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server has answered every request and been quiet this long (at most max ms), running the main looper or not. */
    public static void untilQuiet(long quiet, long max, boolean looper) {
        long from = System.currentTimeMillis(), end = from + max; // quiet from the call on: a request just sent may not have reached the server yet
        // Both must hold: the server quiet for this long and at least that long since the call;
        // e.g. with quiet 250, a server idle for an hour still waits 250 ms.
        while ((!StandInServer.get().quietFor(quiet) || System.currentTimeMillis() - from < quiet) && System.currentTimeMillis() < end) {
            if (looper) idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle applies answers that came in the final round.
        if (looper) idle();
    }

    /** MainActivity as the splash opens it, past the first-launch guide, with its tabs shown. */
    public static MainActivity main() {
        // LocationService is built directly and its binder registered for bind requests, so
        // MainActivity's binding receives it.
        LocationService location = Robolectric.buildService(LocationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class),
                location.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle();
        ViewPager guide = (ViewPager) main.findViewById(R.id.guidePages);
        if (guide != null && guide.getAdapter() != null) { // the first launch only
            idleFor(2); // the launcher picture goes first
            // Jumps to the last guide page, without animation, where the enter button is.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            idle();
            // touch rather than tap, so the button must really be on screen.
            touch(main, R.id.tv_enter);
        }
        // Two seconds of looper time let the tabs appear before the screen is returned.
        idleFor(2);
        return main;
    }

    /** Gives the app location permission and a GPS fix at these coordinates, as the device would report them. */
    public static void locateAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted, so either permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // simulateLocation hands the fix to the GPS provider's listeners.
        shadowOf(lm).simulateLocation(fix);
    }

    /** Signs in with an SMS code as VerifycodeLoginActivity does, and keeps the account as the app does. */
    public static void logIn(String phone) {
        // an answer to a request sent signed out logs out whoever is signed in when it comes (50004): they come first
        untilQuiet(100, 3000, true);
        // A bare activity is the context for the managers; the login screen itself is never
        // opened.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView resend = new TextView(activity);
        // MsgManager writes its countdown into resend, which is how the answer is detected next.
        new MsgManager(activity, resend).getMsgCode(phone, 1, "key", pictureCode("key"));
        await(() -> resend.getText().length() > 0); // the answer is in: the code was sent, the countdown runs
        LoginResponseBean[] user = new LoginResponseBean[1];
        LoginManager login = new LoginManager(activity);
        login.setVerifycodeLoginInterface(r -> user[0] = r);
        // The code is read back from the server instead of from an SMS.
        login.verifycodeLogin(phone, StandInServer.get().sentCode(phone));
        // user is a one-element array so the callback lambda can set it.
        await(() -> user[0] != null);
        // Stored as the app stores a login, so screens opened afterwards see the user signed in.
        SharedPreference.setUserInfo(user[0].getResult());
    }

    /** The code of the picture captcha for this key, read off the picture as a user would (the stand-in checks it when an SMS code is asked for). */
    public static String pictureCode(String key) {
        // The picture is fetched first; only then is the code read from the server.
        picture(com.bratetra.basecomponet.common.config.APIURL.URL_PIC_VERIFYCODE() + key);
        return StandInServer.get().picCode(key);
    }

    /** Loads a picture as the login screens' image views do (the picture captcha: its code is then StandInServer.picCode()). */
    public static byte[] picture(String url) {
        // Reads the whole body; any I/O error fails the test.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The activity that {@code from} started last, created and shown as the system would; it must be
     * of the given class. A screen started once an answer has come is waited for (at most 10 s);
     * system prompts (a permission request has no component) are passed over.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        while ((intent = shadowOf(from).peekNextStartedActivity()) == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(type.getName())) {
            // A component-less intent at the head is discarded so a later screen's intent can come
            // up; an intent for another class stays and is waited past.
            if (intent != null && intent.getComponent() == null) shadowOf(from).getNextStartedActivity();
            // At the deadline the loop ends and the assertions below report what was found, or
            // that nothing was.
            if (System.currentTimeMillis() > end) break;
            idle();
        }
        intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; the idle after it applies what resume posted.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /** The user comes back to an activity that opened another screen: it is paused and resumed as the system would. */
    public static void comeBack(Activity a) {
        // Only pause and resume are called; stop and restart are not.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        idle();
    }

    /** Taps a view of the activity. */
    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        // performClick calls the listener directly, whatever the view's position or visibility;
        // touch is the one that needs the view reachable.
        v.performClick();
        idle();
    }

    /**
     * Touches the view as a finger does: a down and an up at its centre, handed to its window, which
     * gives them to whatever lies there (a view of 0 px, hidden or scrolled off the window can't be touched).
     */
    public static void touch(View v) {
        float[] xy = centre(v);
        float x = xy[0], y = xy[1];
        long t = SystemClock.uptimeMillis();
        // Both events go to the root view, so the hierarchy decides who gets them; e.g. a view
        // lying over this one takes the touch.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under a long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view's centre in its window, once it is on screen (as a finger waits for the screen to show it). */
    private static float[] centre(View v) {
        assertNotNull("no view", v);
        float[] xy = new float[2];
        try {
            await(() -> { // as a finger waits for the screen to show it
                int[] at = new int[2];
                v.getLocationInWindow(at);
                // e.g. a view at (100, 300) in its window, 200 by 40 px, gives (200, 320).
                xy[0] = at[0] + v.getWidth() / 2f;
                xy[1] = at[1] + v.getHeight() / 2f;
                // Ready only when shown, not empty, and with the centre inside the root view.
                return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && xy[0] >= 0 && xy[1] >= 0
                        && xy[0] < v.getRootView().getWidth() && xy[1] < v.getRootView().getHeight();
            });
        } catch (AssertionError e) {
            // The timeout's message is replaced by one naming the view.
            throw new AssertionError("not on screen: " + v);
        }
        return xy;
    }

    /**
     * Drags a finger from the view's centre by dx, dy, as a user moves a list: a down, a move a frame,
     * and an up where it stopped, held there a moment first, so that nothing flings on.
     */
    public static void drag(View v, float dx, float dy) {
        float[] xy = centre(v);
        float x = xy[0], y = xy[1];
        long t = SystemClock.uptimeMillis();
        // Thirteen events: a down at step 0, moves at steps 1 to 11, an up at step 12.
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // part reaches 1 at step 10 and stays there, so steps 11 and 12 happen at the end
            // point.
            float part = Math.min(step, 10) / 10f;
            // Time advances 16 ms a step up to 160 ms; steps 11 and 12 add 200 ms (both at t +
            // 360), so the finger rests before lifting and no fling follows.
            long time = t + Math.min(step, 10) * 16 + (step > 10 ? 200 : 0);
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, time, action, x + dx * part, y + dy * part, 0));
        }
        idle();
    }

    /** Touches a view of the activity where a finger would. */
    public static void touch(Activity a, int id) {
        touch(a.findViewById(id));
    }

    /** Touches the shown text inside this view (a window's decor, a list) where a finger would. */
    public static void touchText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no text " + text, v);
        touch(v);
    }

    /**
     * Taps the shown text of the activity as a user taps it: a row of a list or grid (its item click),
     * a RecyclerView item, or the nearest clickable view around the text.
     */
    public static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown text inside this view (a list, a section). */
    public static void tapText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no text " + text, v);
        // Climbs from the text's view towards the root: an AdapterView parent gets an item click
        // for the row, else a RecyclerView child or a view with a listener is clicked.
        for (; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // getPositionForView maps the row view back to its position in the list.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            // If nothing on the way up qualifies, nothing is clicked and only the looper runs.
            if (parent instanceof RecyclerView || v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
        }
        idle();
    }

    /** The shown view of the activity with this id (several fragments may hold one). */
    public static View shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    private static View shown(View v, int id) {
        // A view that is not VISIBLE hides its whole subtree, so it is skipped; the first visible
        // match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view whose text is this one (not a text field), or null. */
    public static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly; EditText is left out so typed text isn't taken for a label.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(int seconds) {
        // Advances the looper's clock by that many seconds, running whatever becomes due
        // meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Runs the main looper until the condition holds (the HTTP client answers on it), at most 10 s.
     * Time passes by a frame each round, as it does while a user waits: a list filled by a late
     * answer is laid out on the next frame.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition already
            // true never fails.
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            idle();
            // Checked again right after idle, so a met condition doesn't cost another frame.
            if (done.getAsBoolean()) break;
            // 16 ms is about one frame at 60 Hz.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                // The real sleep gives the client's threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog of this type shown last, once shown (a late answer may show another, such as the VIP offer, over it). */
    public static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> found = new ArrayList<>();
        await(() -> {
            // Each match is put at index 0, so the last shown dialog of the type comes first.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) found.add(0, d);
            return !found.isEmpty();
        });
        return type.cast(found.get(0));
    }

    /**
     * Waits until the crop screen has its picture and frame: the screen draws them (a device does
     * this on its own), and the frame must lie inside the view, or the crop fails.
     */
    public static void untilCropReady(Activity crop) {
        CropImageView view = crop.findViewById(R.id.cropImg);
        await(() -> {
            // The view is drawn into a bitmap of its own size each round.
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
            try {
                return view.getCropImage() != null;
            } catch (NullPointerException notLoadedYet) {
                return false;
            }
        });
    }

    /** Saves what the activity's window shows (the tests run with GraphicsMode NATIVE for real pixels). */
    public static void screenshot(Activity a, String name) {
        screenshot(a.getWindow().getDecorView(), name);
    }

    /** Saves what a window shows from its decor view (a dialog's: dialog.getWindow().getDecorView()). */
    public static void screenshot(View decor, String name) {
        // A decor not yet laid out has width 0; 1080 by 1920 is used then so the bitmap can be
        // created.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; a file of the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
