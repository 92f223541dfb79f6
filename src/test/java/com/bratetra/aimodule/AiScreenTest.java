/*
 * Drives the AI module's crop and recognition screens under Robolectric against StandInServer.
 * Each screen is started from a bare host Activity through its static open method, then built from
 * the intent the host recorded. Every test keeps the same order: the server starts, the app's
 * start-up state is awaited, then a screen is opened and checked through its views. Network
 * answers arrive on the main looper, so await pumps it until a condition holds. The report step
 * needs a signed-in user, which signIn creates through the same SMS-code calls the login screen
 * makes.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.presenter.user.LoginManager;
import com.jalvino.thailandtong.presenter.user.MsgManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AI screens as the program opens them: a picked picture is cropped and sent on to
 * recognition, recognition shows the matches or the error panel, and a wrong result leads a
 * signed-in user to the report screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens decode and crop real pictures
public class AiScreenTest {

    /**
     * A plain Activity that only records the intents the open methods start.
     */
    private Activity host;
    /** The data set's pictures: the museum's first exhibit is shown in point_20111.png. */
    private final File files = new File(System.getProperty("user.dir"), "stubs/server/data/files");
    private final File pic = new File(files, "point_20111.png");

    @Before
    public void setUp() {
        // Each test starts the server here and stops it in tearDown, and it must be running before
        // the wait below.
        StandInServer.start();
        // screen sizes, folders and the image loader come from MyApplication's start-up thread
        await(() -> AiModuleContext.CONTEXT != null && ACache.get() != null);
        // The host is built only after start-up has finished, so the screens it opens find the
        // context and cache ready.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void aPickedPictureIsCroppedAndSentToRecognition() {
        // as AiMainActivity does with the album's answer
        TakePhotoActivity.open(host, "201", "曼谷国家博物馆", "file://" + pic.getPath(), 0, null);
        TakePhotoActivity crop = Robolectric.buildActivity(TakePhotoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("AI识别", text(crop, R.id.tv_title));
        assertEquals("开始识别", text(crop, R.id.tv_recognize));
        assertEquals(View.VISIBLE, crop.findViewById(R.id.hint_text).getVisibility());
        assertEquals(View.GONE, crop.findViewById(R.id.iv_flower).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // the picture loads after 800 ms
        AppFlow.untilCropReady(crop);

        // Pressing the button must start RecognizeActivity with the cropped picture written to a
        // non-empty file, and must close the crop screen.
        crop.findViewById(R.id.tv_recognize).performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(RecognizeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("picture")).length() > 0);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void recognitionShowsMatchesOrTheErrorPanelAndLeadsToTheReport() {
        // a shot of the museum's exhibit, as AiMainActivity sends it
        RecognizeActivity.open(host, "201", "曼谷国家博物馆", pic.getPath());
        RecognizeActivity found = Robolectric.buildActivity(RecognizeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Recognition answers asynchronously, and the loading panel going away marks that the
        // answer has been handled.
        await(() -> found.findViewById(R.id.rl_recognizeing).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, found.findViewById(R.id.rl_recognize_success).getVisibility());
        assertTrue(found.findViewById(R.id.tv_share).isShown());
        RecyclerView results = found.findViewById(R.id.rv_recognize_result);
        RecyclerView.Adapter adapter = results.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The first row is created and bound through the adapter directly, so the name check does
        // not depend on the list's layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(results, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("曼谷国家博物馆", ((TextView) row.itemView.findViewById(R.id.tv_scenic_name)).getText().toString());

        // a picture of nothing known: the error panel, whose report button wants a signed-in user
        File other = new File(files, "plant_lotus.png");
        RecognizeActivity.open(host, "201", "曼谷国家博物馆", other.getPath());
        RecognizeActivity none = Robolectric.buildActivity(RecognizeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> none.findViewById(R.id.rl_recognizeing).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_recognize_error).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rl_recognize_success).getVisibility());
        assertFalse(none.findViewById(R.id.tv_share).isShown()); // nothing found, nothing to share
        none.findViewById(R.id.tv_upload_picture).performClick();
        // While nobody is signed in, the click starts nothing.
        assertNull(shadowOf(none).getNextStartedActivity());

        // Signing in mid-test changes the stored user that the same button checks on its next
        // click, on the same screen.
        signIn("13700137000");
        none.findViewById(R.id.tv_upload_picture).performClick();
        ReportErrorActivity report = Robolectric.buildActivity(ReportErrorActivity.class,
                shadowOf(none).getNextStartedActivity()).setup().get();
        View titleBar = (View) report.findViewById(R.id.iv_exit).getParent(); // the picture tiles have titles too
        assertEquals("教小向导识别", ((TextView) titleBar.findViewById(R.id.tv_title)).getText().toString());
        await(() -> text(report, R.id.tv_tip).contains("说明牌")); // the reward tips from ai/basis
        // the picture sent along plus the add tile; the sample plus the add tile
        assertEquals(2, ((GridView) report.findViewById(R.id.gv_exhibit)).getAdapter().getCount());
        assertEquals(2, ((GridView) report.findViewById(R.id.gv_info)).getAdapter().getCount());
        com.jalvino.thailandtong.AppFlow.screenshot(report, "ai_report_error");
    }

    /** Signs in with the SMS code the stand-in server sends, as the login screen does. */
    private void signIn(String phone) {
        // Requests a code for the phone; the last two arguments are a key and the picture code
        // AppFlow computes for that same key.
        new MsgManager(host, new TextView(host)).getMsgCode(phone, 1, "key", com.jalvino.thailandtong.AppFlow.pictureCode("key"));
        // The code can be read from the server only once the request has been handled, so it is
        // awaited before logging in.
        await(() -> StandInServer.get().sentCode(phone) != null);
        LoginManager login = new LoginManager(host);
        // A one-element array lets the lambda hand the answer back to this method.
        LoginResponseBean[] got = new LoginResponseBean[1];
        login.setVerifycodeLoginInterface(r -> got[0] = r);
        login.verifycodeLogin(phone, StandInServer.get().sentCode(phone));
        await(() -> got[0] != null);
        // Storing the result as user info is what turns the second click above from nothing into
        // the report screen.
        SharedPreference.setUserInfo(got[0].getResult());
    }

    /**
     * Reads a TextView's text by id. It throws if the id names another view type or is not in the
     * layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (the client answers on it), at most 10 s. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // The deadline uses wall-clock time, so replies from background threads get real time to
        // arrive. Each pass runs whatever is queued on the main looper, then sleeps 20 ms.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
