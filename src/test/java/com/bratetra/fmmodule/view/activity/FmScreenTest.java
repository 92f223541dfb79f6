/*
 * Drives the FM album and audio detail screens under Robolectric against StandInServer. setUp
 * starts the server, waits for the application's start-up, reports a connected Wi-Fi network and
 * builds a bare host activity that each test starts screens from. Every started screen is taken
 * from a shadow's started-activity queue and built by hand, and await runs the main looper until
 * the HTTP answers have been applied. The offline test clears the network and checks that taps
 * made before any answer start nothing. tearDown stops the server so the next test starts its own.
 */
package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.fmmodule.R;
import com.jalvino.thailandtong.component.utils.base.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FM screens as the program opens them: an album's page lists its audios, and a tap on one
 * opens its detail page, which shows it and has the player play it.
 */
@RunWith(RobolectricTestRunner.class)
public class FmScreenTest {

    /**
     * Plain activity used only as the context AlbumDetailActivity.open starts from; its shadow
     * records the intent the test then builds the album screen with.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Started before anything else so that the screens' first requests find it answering.
        StandInServer.start();
        // the pages load pictures through the image loader MyApplication sets up on its start-up thread
        await(() -> BaseComponetContext.getApplication() != null && ACache.get() != null);
        // Reported as a connected Wi-Fi network; the offline test overrides this with null.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // setup() takes the activity through create, start and resume, so its shadow records the
        // activities started from it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void anAlbumListsItsAudiosAndATapPlaysOne() {
        AlbumDetailActivity.open(host, 301); // as an album row of the FM lists does
        // open() only records an intent on the host; building an activity from that intent is what
        // creates the screen, with the album id it carries.
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView list = album.findViewById(R.id.gv_fmaudiolist);
        // The adapter is set only once the album's answer has been applied on the main looper, so
        // the header texts below are read after it.
        await(() -> list.getAdapter() != null);
        assertEquals("泰国历史故事", text(album, R.id.album_title));
        assertEquals("阿明", text(album, R.id.album_author));
        assertEquals("小曼", text(album, R.id.album_voice));
        // The header shows the count in brackets, matching the three rows counted below.
        assertEquals("(3)", text(album, R.id.album_audio_size));
        ListAdapter audios = list.getAdapter();
        assertEquals(3, audios.getCount());
        // getView with a null convertView inflates a fresh row, so its views can be read and
        // clicked without the list being laid out.
        View first = audios.getView(0, null, list);
        assertEquals("素可泰王朝", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // The click goes to the row's ll_content, not the row itself; the album screen's shadow
        // records the intent it starts.
        first.findViewById(R.id.ll_content).performClick();
        Intent opened = shadowOf(album).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), opened.getComponent().getClassName());
        AudioDetailActivity detail = Robolectric.buildActivity(AudioDetailActivity.class, opened).setup().get();
        // The title is awaited because the detail fills its views from a later answer; the other
        // texts are checked once it has.
        await(() -> "素可泰王朝".equals(text(detail, R.id.audio_title)));
        assertEquals("泰国历史故事", text(detail, R.id.album_title));
        assertEquals("00:15", text(detail, R.id.tv_all_time));

        // the album becomes the play list, then the tapped audio is played
        Intent service;
        ExplainAudioBean played = null;
        // Drains every service intent the application started, in order; each must target
        // AudioService, and the last one with playAction "play" is kept, so the other starts
        // before it are passed over.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertEquals(AudioService.class.getName(), service.getComponent().getClassName());
            if ("play".equals(service.getStringExtra("playAction"))) {
                played = service.getParcelableExtra("audioData");
            }
        }
        assertEquals(3011, played.getBroadcastId());
        // The URL itself is the failure message, so a mismatch shows what was played.
        assertTrue(played.getAudioUrl(), played.getAudioUrl().startsWith(StandInServer.get().baseUrl()));
    }

    @Test
    public void anAlbumOpenedOfflineTakesTapsOnItsFeedbackAndCountryLinks() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        AlbumDetailActivity.open(host, 301);
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // A single idle, not await: no answer is expected here, so nothing is waited for.
        shadowOf(Looper.getMainLooper()).idle();
        album.findViewById(R.id.fm_tell_us).performClick(); // the detail has not come: nothing opens
        album.findViewById(R.id.album_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither tap started a screen, and the album screen did not close itself either.
        assertNull(shadowOf(album).getNextStartedActivity());
        assertFalse(album.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (the client answers on it), at most 10 s. */
    private static void await(BooleanSupplier done) {
        // A wall-clock deadline, since the answers come from real threads in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the HTTP client's threads time to deliver before the looper is
                // idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
