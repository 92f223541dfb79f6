package com.jalvino.thailandtong.view.activity.museum;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The museum home and the museum guide, reached from the Home tab's museum cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MuseumScreensTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        if (player != null) player.destroy();
        player = null;
        AppFlow.stop();
    }

    /** The Home tab (the start shows another page under its label until a tab is changed). */
    static MainActivity home() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_mine);
        AppFlow.tap(main, R.id.tab_recommend);
        AppFlow.await(() -> main.findViewById(R.id.rv_museum) != null && ((RecyclerView) main.findViewById(R.id.rv_museum)).getChildCount() > 1);
        return main;
    }

    /** Taps the museum card at this place of the Home tab. */
    static MuseumActivity museum(MainActivity main, int index) {
        ((RecyclerView) main.findViewById(R.id.rv_museum)).getChildAt(index).findViewById(R.id.main_layout).performClick();
        MuseumActivity museum = AppFlow.next(main, MuseumActivity.class);
        AppFlow.await(() -> ((RecyclerView) museum.findViewById(R.id.rv_precious)).getChildCount() > 0);
        return museum;
    }

    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppFlow.idleFor(1);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.findViewById(R.id.layout_main) != null ? row.findViewById(R.id.layout_main) : row).performClick();
        AppFlow.idle();
    }

    private static ServiceController<AudioService> player;

    /** The audio the screen last asked the player to play since the last call, or null; the player service gets the request as the system would hand it. */
    static String played(Activity a) {
        String url = null;
        for (Intent i; (i = shadowOf(a).getNextStartedService()) != null; ) {
            if (!i.hasExtra("audioData")) continue;
            url = ((ExplainAudioBean) i.getExtras().get("audioData")).getAudioUrl();
            if (player == null) player = Robolectric.buildService(AudioService.class, i).create();
            player.withIntent(i).startCommand(0, 1);
        }
        return url;
    }

    @Test
    public void museumHomeShowsItsExhibitsExhibitionsNewsAndOpensTheOtherMuseum() {
        MainActivity main = home();
        MuseumActivity museum = museum(main, 0);
        AppFlow.screenshot(museum, "museum_home");
        assertEquals("曼谷国家博物馆", AppFlow.text(museum, R.id.tv_title));
        assertEquals(3, ((RecyclerView) museum.findViewById(R.id.rv_precious)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) museum.findViewById(R.id.rv_hot_show)).getAdapter().getItemCount());
        assertEquals(2, ((GridView) museum.findViewById(R.id.gv_news)).getAdapter().getCount());

        // A locked exhibit, signed out: sign in first, nothing plays.
        tapRow((RecyclerView) museum.findViewById(R.id.rv_precious), 1);
        assertNull(played(museum));
        AppFlow.next(museum, LoginActivity.class);

        // The intro audio is the museum's own.
        AppFlow.tap(museum, R.id.layout_audio);
        assertTrue(played(museum).endsWith("scenic_201.wav"));

        // The other museum of the country.
        ((GridView) museum.findViewById(R.id.gv_museums)).getChildAt(0).findViewById(R.id.main_layout).performClick();
        MuseumActivity other = AppFlow.next(museum, MuseumActivity.class);
        AppFlow.await(() -> AppFlow.text(other, R.id.tv_title).equals("清迈国家博物馆"));
        assertEquals(2, ((RecyclerView) other.findViewById(R.id.rv_precious)).getAdapter().getItemCount());
    }

    @Test
    public void museumGuidePlaysAFreeExhibitAndOnceBoughtALockedOne() {
        MainActivity main = home();
        MuseumActivity museum = museum(main, 0);
        AppFlow.tap(museum, R.id.layout_voice);
        MuseumDetailActivity guide = AppFlow.next(museum, MuseumDetailActivity.class);
        AppFlow.await(() -> AppFlow.text(guide, R.id.count_spots).equals("共3个导览讲解点"));
        AppFlow.idleFor(1);
        AppFlow.screenshot(guide, "museum_guide");
        // the halls ("全部" and the two halls) and the trial hall above them
        assertEquals(3, ((RecyclerView) guide.findViewById(R.id.rv_hall)).getAdapter().getItemCount());
        RecyclerView spots = (RecyclerView) guide.findViewById(R.id.lv_hall_spot);
        assertEquals(3 + 4, spots.getAdapter().getItemCount());

        // the free exhibit (in the trial hall) plays its own audio and opens its page
        tapRow(spots, 1);
        assertTrue(played(guide).endsWith("point_20111.wav"));
        AppFlow.next(guide, SpotPlayActivity.class);
        // a locked one, not bought: nothing plays
        tapRow(spots, 4);
        assertNull(played(guide));

        StandInServer.get().setPurchased(201);
        AppFlow.logIn("13800000014");
        AppFlow.tap(museum, R.id.layout_voice);
        MuseumDetailActivity bought = AppFlow.next(museum, MuseumDetailActivity.class);
        AppFlow.await(() -> ((RecyclerView) bought.findViewById(R.id.lv_hall_spot)).getAdapter().getItemCount() == 2 + 3);
        tapRow((RecyclerView) bought.findViewById(R.id.lv_hall_spot), 2);
        assertTrue(played(bought).endsWith("point_20121.wav"));
        SpotPlayActivity page = AppFlow.next(bought, SpotPlayActivity.class);
        AppFlow.await(() -> AppFlow.text(page, R.id.tv_scenic_intro).equals("王室器物讲解点的讲解。"));
        AppFlow.screenshot(page, "museum_exhibit");
    }
}
