/*
 * Opens each side screen of the scenic guide the way the app does: from an area's map through
 * ScenicDetailActivity.open, from an EventBus ActivityEvent carrying an app link, or from a
 * hand-built Intent. The map(int) helper is the usual entry point: it opens the area map from the
 * main activity and waits for its play tools before any tap. Checks read adapter rows built with
 * getView, view texts, toasts and started activities through Robolectric shadows. For the report
 * screen, the check reads the last feedback body that StandInServer.get() received.
 */
package com.jalvino.thailandtong.view.activity.scenic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.google.gson.Gson;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.model.bean.response.ScenicMapBean;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.HintActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.PlayNavigateActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ReportWrongActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import server.StandInServer;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.next;
import static com.jalvino.thailandtong.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side screens of the scenic guide, each from its caller: the map's stories, report, route
 * (asking the way) and voice hint; a city's stories from an app link; a destination's map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScenicSideScreensTest {

    /**
     * Set in setUp right after AppFlow.start(); every screen is opened from it directly or through
     * map(int).
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.start();
        main = AppFlow.main();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void theMapListsTheAreasStoriesAndOneOpens() {
        ScenicDetailActivity map = map(101);
        AppFlow.tap(map, R.id.iv_story);
        ScenicStoryActivity stories = next(map, ScenicStoryActivity.class);
        ListView list = stories.findViewById(R.id.lv_story);
        // Area 101 answers two stories; await polls until the adapter holds both.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("大皇宫的故事", text(stories, R.id.tv_title));
        // getView with a null convertView inflates a new row, so its texts can be read without the
        // ListView laying it out.
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) first.findViewById(R.id.tv_title)).getText().toString().endsWith("素可泰王朝"));
        AppFlow.screenshot(stories, "scenic_stories_101");
        // The click goes to the row's R.id.main_layout child. getNextStartedActivity then reports
        // what that click started, without running it.
        first.findViewById(R.id.main_layout).performClick();
        assertEquals(AudioDetailActivity.class.getName(), shadowOf(stories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAppLinkOpensACitysStories() {
        // An open event naming WebActivity, with the app link in param2; next(main, ...) expects
        // the resulting CityListenActivity to be started from the main activity.
        ActivityEvent link = new ActivityEvent("open", "WebActivity");
        link.setParam1("");
        link.setParam2("sanmao://fm/story?city_id=11&country_id=1");
        EventBus.getDefault().post(link);
        CityListenActivity city = next(main, CityListenActivity.class);
        NoScrollListview audios = city.findViewById(R.id.ns_lv_audio);
        // At least one audio is enough: the exact count is not checked, only that every row has a
        // title.
        await(() -> audios.getAdapter().getCount() > 0);
        for (int i = 0; i < audios.getAdapter().getCount(); i++) {
            // Each row is built by getView with no convertView, and its tv_title must not be
            // empty.
            TextView title = audios.getAdapter().getView(i, null, audios).findViewById(R.id.tv_title);
            assertFalse(title.getText().toString().isEmpty());
        }
        AppFlow.screenshot(city, "scenic_city_stories_11");
    }

    @Test
    public void aDestinationsMapShowsThePlacesOfTheTypeChosen() {
        Intent intent = new Intent(main, DiscriptionMapActivity.class); // as the destination page opens it
        // Extras as the destination page passes them: the id and name as strings, and under SL a
        // ScenicMapBean that Gson parses from three points.
        intent.putExtra("city_id", "11");
        intent.putExtra("NAME", "曼谷");
        intent.putExtra("SL", new Gson().fromJson("{\"items\":[{\"lat\":13.75,\"lng\":100.49},{\"lat\":13.74,\"lng\":100.48},"
                + "{\"lat\":13.76,\"lng\":100.49}]}", ScenicMapBean.class));
        // setup() runs create, start and resume and makes the activity visible, so tv_places is
        // filled before it is read.
        DiscriptionMapActivity destination = Robolectric.buildActivity(DiscriptionMapActivity.class, intent).setup().get();
        // Three items in SL give three places before any type is chosen.
        assertEquals(destination.getString(R.string.discription_places, 3), text(destination, R.id.tv_places));
        android.support.v7.widget.RecyclerView types = destination.findViewById(R.id.rv_type);
        // Lets the RecyclerView lay out its type items so getChildAt returns them.
        AppFlow.idle();
        types.getChildAt(1).performClick(); // museums
        // The museums filter counts 1 place and the scenic-area filter 2; together they make the 3
        // of the unfiltered map.
        await(() -> destination.getString(R.string.discription_places, 1).equals(text(destination, R.id.tv_places)));
        types.getChildAt(0).performClick(); // scenic areas
        await(() -> destination.getString(R.string.discription_places, 2).equals(text(destination, R.id.tv_places)));
        AppFlow.screenshot(destination, "scenic_destination_map_11");
    }

    @Test
    public void aReportOfWrongSpotsNeedsASpotAndReachesTheStaff() {
        ScenicDetailActivity map = map(102);
        AppFlow.tap(map, R.id.tv_report_wrong);
        ReportWrongActivity report = next(map, ReportWrongActivity.class);
        ListView spots = report.findViewById(R.id.lv_spots);
        // Area 102 lists two spots.
        assertEquals(2, spots.getAdapter().getCount());
        AppFlow.tap(report, R.id.tv_submit); // nothing ticked
        // With nothing ticked, submitting only toasts select_wrong_spot and the page stays open.
        assertEquals(report.getString(R.string.select_wrong_spot), ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        // The row view is built detached from the list; performClick reaches whatever listener
        // getView set on it, and that ticks the second spot.
        View row = spots.getAdapter().getView(1, null, spots);
        row.performClick();
        ((TextView) report.findViewById(R.id.et_detail)).setText("讲解有误");
        AppFlow.screenshot(report, "scenic_report_wrong_102");
        AppFlow.tap(report, R.id.tv_submit);
        // await polls until the activity is finishing; only after that is the result code read.
        await(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        String sent = StandInServer.get().lastFeedback();
        // The body must name spot id 10221, its title and the typed detail. The body is also the
        // assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("\"spots\":[\"10221\"]") && sent.contains("佛殿讲解点") && sent.contains("讲解有误"));
    }

    @Test
    public void theRouteOfAnAreaShowsTheCardToAskTheWay() {
        ScenicDetailActivity map = map(101);
        AppFlow.tap(map, R.id.ll_play_navigate);
        PlayNavigateActivity route = next(map, PlayNavigateActivity.class);
        AppFlow.idleFor(1);
        // The title arrives with the route's data, so the test waits for it rather than reading it
        // at once.
        await(() -> "大皇宫".equals(text(route, R.id.tv_title)));
        AppFlow.screenshot(route, "scenic_route_101");
        AppFlow.tap(route, R.id.iv_request_traffic_info);
        AskWayActivity card = next(route, AskWayActivity.class);
        // The card shows the area's local-language name and address beside its name, as three
        // separate views.
        assertEquals("พระบรมมหาราชวัง", text(card, R.id.tv_local_name));
        assertEquals("ถนนหน้าพระลาน เขตพระนคร กรุงเทพมหานคร", text(card, R.id.tv_local_address));
        assertEquals("大皇宫", text(card, R.id.tv_name));
        AppFlow.screenshot(card, "scenic_ask_way_101");
    }

    @Test
    public void theFirstVoiceSettingsShowTheirHintUntilTapped() {
        ScenicDetailActivity map = map(102);
        AppFlow.tap(map, R.id.iv_tool_more);
        HintActivity hint = next(map, HintActivity.class);
        AppFlow.screenshot(hint, "scenic_voice_hint");
        AppFlow.tap(hint, R.id.layout_hint);
        // A single tap on layout_hint finishes the hint at once, with no wait needed.
        assertTrue(hint.isFinishing());
    }

    /** An area's map as its callers open it, once loaded. */
    private ScenicDetailActivity map(int id) {
        // Opens the map for the id, with 0 and false as the other arguments; next() then takes the
        // ScenicDetailActivity it started.
        ScenicDetailActivity.open(main, id, 0, false);
        ScenicDetailActivity map = next(main, ScenicDetailActivity.class);
        AppFlow.idleFor(1);
        // ll_play_tools being shown marks the map as loaded, so the callers' taps reach a ready
        // page.
        await(() -> map.findViewById(R.id.ll_play_tools).isShown());
        return map;
    }
}
