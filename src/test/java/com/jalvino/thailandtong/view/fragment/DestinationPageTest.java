/*
 * Opens city destination pages from the Destinations tab on Robolectric and checks what each shows
 * and where its parts lead. Its public static helpers are shared with other tests. openCity brings
 * up a city's Navigate_NewFragment2; until lets main-looper time pass in 100 ms steps; screenshot
 * lets animations run out on a set drawing clock before capturing; opened waits for the next
 * started screen and passes by the red packet offer. Because openCity pauses the Choreographer,
 * every later wait must step the looper's clock. onScreen, below and nothingShown check the layout
 * as a user would see it.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.jalvino.thailandtong.view.activity.scenic.DiscriptionMapActivity;
import com.jalvino.thailandtong.view.activity.user.RedPacketActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

    /** Destinations tab → a hot city that is a destination: its page, once it shows the city and its comments. */
    public static Navigate_NewFragment2 openCity(MainActivity main, String name) {
        // The page is looked up by MainActivity's tag on each call. Whether it is visible decides
        // whether it is already showing a city and needs tvQh to leave it.
        Navigate_NewFragment2 page = (Navigate_NewFragment2) main.getSupportFragmentManager().findFragmentByTag(MainActivity.NAVIGATE_NEW_FRAG_TAG);
        if (page.isVisible()) {
            page.getView().findViewById(R.id.tvQh).performClick(); // "切换": back to the Destinations tab
        } else {
            AppFlow.tap(main, R.id.tab_navigate);
        }
        // The city's name has to be on screen before tapText can find it, and the tab's list loads
        // from the server.
        until(() -> AppFlow.withText(main.getWindow().getDecorView(), name) != null);
        // The page's topic barrage never stops moving: from here on frames come only as time passes.
        ShadowChoreographer.setPaused(true);
        AppFlow.tapText(main, name);
        // The wait needs both the city name and at least one comment, because the tests read
        // pl_list.get(0) straight away.
        until(() -> name.equals(page.tvCityName.getText().toString()) && page.pl_list.size() > 0);
        AppFlow.untilQuiet(100, 3000, true); // a page asked for before the city's own may have answered first
        return page;
    }

    /** Lets time pass in small steps (frames and answers come) until the condition holds, at most 10 s of waiting. */
    public static void until(BooleanSupplier done) {
        // The 10 s cap is wall-clock time, while each step moves the looper's own clock by 100 ms.
        // The do-while takes at least one step even when the condition already holds. For example,
        // a condition that needs 350 ms of looper time is met after four steps.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
        } while (!done.getAsBoolean());
    }

    /** The topics the page last handed its barrage: a new list each time the page loads. */
    public static Object barrageTopics(Navigate_NewFragment2 page) {
        return page.Barragelist;
    }

    /**
     * A screenshot once a second has passed (running animations, like a refresh spinner going or a
     * picture fading in, end). The host draws no frames, and a view's animation runs on the time of
     * the frames drawn: the window is drawn as the screen draws it at the start and the end of that second.
     */
    public static void screenshot(Activity a, String name) {
        View decor = a.getWindow().getDecorView();
        // mAttachInfo's mDrawingTime is the time a view's animation reads when it is drawn.
        // Setting it to the current uptime makes a draw start pending animations now.
        Object frames = ReflectionHelpers.getField(decor, "mAttachInfo");
        ReflectionHelpers.setField(frames, "mDrawingTime", SystemClock.uptimeMillis());
        // Drawing once into a throwaway bitmap starts every pending animation at this time.
        // Bitmap.createBitmap throws if the window has no size yet.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Ten 100 ms idles move the clock on by one second, the time allowed for running
        // animations to end.
        for (int tenths = 0; tenths < 10; tenths++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The drawing time is set again so that the captured frame is drawn at the end of that
        // second.
        ReflectionHelpers.setField(frames, "mDrawingTime", SystemClock.uptimeMillis());
        AppFlow.screenshot(a, name);
    }

    /** The screen that {@code from} starts, once it has started it (ARouter starts screens a moment later). */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        until(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // A start with no component ends the wait at once. Only a RedPacketActivity start is
            // consumed and skipped, and the wait then goes on for the screen that follows it.
            if (next == null || next.getComponent() == null || !RedPacketActivity.class.getName().equals(next.getComponent().getClassName())) return next != null;
            shadowOf(from).getNextStartedActivity(); // the start's red packet offer, three minutes after its late answer: passed by
            return false;
        });
        return AppFlow.next(from, type);
    }

    @Test
    public void eachCityShowsItsNameWeatherCommentsAndListenItems() {
        MainActivity main = AppFlow.main();
        Navigate_NewFragment2 page = openCity(main, "曼谷");
        assertEquals("晴   26~34℃", page.tvWeather.getText().toString());
        assertEquals("湄南河的夜景真美，坐船看两岸的寺庙。", page.pl_list.get(0).getContent());
        assertEquals("全部评论(2)", page.tvAllComment.getText().toString());
        // Bangkok's listen list has three items; the comments and count were already waited for by
        // openCity.
        assertEquals(3, page.rvListen.getAdapter().getItemCount());
        assertEquals("00:15", page.tvTime.getText().toString());
        until(() -> page.ivheaderpic2.getDrawable() != null); // the header's GIF (asGif: it stayed empty while the data served a PNG)
        screenshot(main, "destination_bangkok");
        AppFlow.screenshot(page.rvListen, "destination_listen");
        // Position 0 must be bound when this runs, or findViewHolderForAdapterPosition gives null.
        page.rvListen.findViewHolderForAdapterPosition(0).itemView.performClick(); // a 听Ta讲 item opens its album
        opened(main, AlbumDetailActivity.class);
        mapCarriesTheName(main, page, "曼谷");
        ((RecyclerView) page.getView().findViewById(R.id.rclView)).scrollBy(0, 600); // scrolled: the bar with 听曼谷 over the list
        until(() -> page.getView().findViewById(R.id.toolbar).isShown());
        screenshot(main, "destination_bangkok_scrolled");

        // Back on the Destinations tab, another city.
        Navigate_NewFragment2 tokyo = openCity(main, "东京");
        until(() -> "浅草寺的雷门前人山人海。".equals(tokyo.pl_list.get(0).getContent()));
        assertEquals("阴   2~9℃", tokyo.tvWeather.getText().toString());
        assertEquals(22, tokyo.rvListen.getAdapter().getItemCount());
        assertTrue(tokyo.introText.getText().toString().startsWith("东京是日本的首都"));
        screenshot(main, "destination_tokyo");
        mapCarriesTheName(main, tokyo, "东京");
    }

    @Test
    public void cultureCardsSectionTabsAndTypeChipsAreTouched() {
        MainActivity main = AppFlow.main();
        Navigate_NewFragment2 page = openCity(main, "曼谷");
        RecyclerView cards = (RecyclerView) page.getView().findViewById(R.id.rv_whjn);
        until(() -> cards.getChildCount() > 0);
        // The card is scrolled to the middle before its picture is awaited, so the touch lands
        // where the card is shown.
        View card = onScreen(page, cards.getChildAt(0));
        until(() -> ((ImageView) card.findViewById(R.id.iv_image)).getDrawable() != null);
        assertEquals("泰国历史故事", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(card.findViewById(R.id.tv_title).isShown() && card.findViewById(R.id.tv_tag).isShown());
        screenshot(main, "destination_culture");
        AppFlow.touch(card); // a 文化 card opens its album
        AlbumDetailActivity album = opened(main, AlbumDetailActivity.class);
        // The card's id arrives as an int extra; the default 0 would be read if it were missing.
        assertEquals(301, album.getIntent().getIntExtra("id", 0));
        until(() -> AppFlow.withText(album.getWindow().getDecorView(), "泰国历史故事") != null);
        screenshot(album, "fm_album");

        // The section tabs side by side; a tab shows its list, the museum tab its type chips.
        RecyclerView tabs = (RecyclerView) onScreen(page, page.getView().findViewById(R.id.rv_title));
        View list = page.getView().findViewById(R.id.rv_list), chips = page.getView().findViewById(R.id.rv_type);
        assertNotNull(AppFlow.withText(tabs, "景区"));
        assertNotNull(AppFlow.withText(list, "大皇宫"));
        AppFlow.touchText(tabs, "博物馆");
        until(() -> AppFlow.withText(list, "曼谷国家博物馆") != null && AppFlow.withText(chips, "全部") != null);
        // A chip touch works only if the finger reaches a view that has a listener, and here it is
        // the text's parent that holds it.
        assertTrue(((View) AppFlow.withText(chips, "全部").getParent()).hasOnClickListeners()); // the chip's only type: the finger lands on its listener
        AppFlow.touchText(chips, "全部");
        until(() -> AppFlow.withText(list, "曼谷国家博物馆") != null);
        screenshot(main, "destination_museum_tab");
        AppFlow.touchText(tabs, "景区");
        until(() -> AppFlow.withText(list, "大皇宫") != null);
        // Going back to the 景区 tab hides the type chips again.
        assertFalse(chips.isShown());
    }

    @Test
    public void placeRowsShowTheNameFirstAndExhibitionsNoPlace() {
        MainActivity main = AppFlow.main();
        Navigate_NewFragment2 page = openCity(main, "曼谷");
        RecyclerView tabs = (RecyclerView) onScreen(page, page.getView().findViewById(R.id.rv_title));
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.rv_list);
        // The row is the title text's grandparent, the layout that holds the picture and the
        // texts.
        View row = onScreen(page, (View) AppFlow.withText(list, "大皇宫").getParent().getParent()); // the picture, then the texts
        TextView place = (TextView) row.findViewById(R.id.tv_location);
        until(() -> ((ImageView) row.findViewById(R.id.iv_img)).getDrawable() != null);
        assertEquals("曼谷帕那空区那帕兰路", place.getText().toString());
        // The place must lie between the title above it and the position below it.
        assertTrue(place.isShown() && below(place, row.findViewById(R.id.tv_title)) && below(row.findViewById(R.id.tv_position), place));
        screenshot(main, "destination_scenic_rows");
        AppFlow.touchText(tabs, "展览");
        until(() -> AppFlow.withText(list, "佛教艺术特展") != null);
        View show = onScreen(page, (View) AppFlow.withText(list, "佛教艺术特展").getParent().getParent());
        assertFalse(show.findViewById(R.id.tv_location).isShown()); // the place went with layout_location
        assertEquals("曼谷国家博物馆", ((TextView) show.findViewById(R.id.tv_position)).getText().toString());
        // For an exhibition, the start time sits under the position, and the end time still shows.
        assertTrue(below(show.findViewById(R.id.tv_timestar), show.findViewById(R.id.tv_position)) && show.findViewById(R.id.tv_timeend).isShown());
        screenshot(main, "destination_exhibition_rows");
        AppFlow.touch(show);
        // The exhibition's id reaches ShowActivity as a string extra.
        assertEquals("501", opened(main, ShowActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void tokyoListsItsMuseumUnderMuseums() {
        MainActivity main = AppFlow.main();
        Navigate_NewFragment2 page = openCity(main, "东京");
        RecyclerView tabs = (RecyclerView) onScreen(page, page.getView().findViewById(R.id.rv_title));
        View list = page.getView().findViewById(R.id.rv_list), nothing = page.getView().findViewById(R.id.rl_nothing);
        until(() -> AppFlow.withText(tabs, "博物馆") != null);
        // Tokyo's museum is missing from the scenic list, which has no places at all.
        assertNull(AppFlow.withText(list, "东京国立博物馆")); // not among the scenic areas
        nothingShown(page, nothing); // none at all: the 景区 tab says so where its places go (it showed only 查看全部)
        screenshot(main, "destination_tokyo_no_scenic");
        AppFlow.touchText(tabs, "博物馆");
        until(() -> AppFlow.withText(list, "东京国立博物馆") != null);
        // Once the museum tab has rows, the no-content view is hidden; switching back makes it
        // show again.
        assertFalse(nothing.isShown());
        View row = onScreen(page, (View) AppFlow.withText(list, "东京国立博物馆").getParent().getParent());
        until(() -> ((ImageView) row.findViewById(R.id.iv_img)).getDrawable() != null);
        screenshot(main, "destination_tokyo_museums");
        AppFlow.touchText(tabs, "景区");
        nothingShown(page, nothing);
    }

    /** The page's no-content text, in the app's grey, whole on the screen once scrolled to. */
    private static void nothingShown(Navigate_NewFragment2 page, View nothing) {
        until(() -> AppFlow.withText(nothing, "暂无数据") != null);
        TextView text = (TextView) onScreen(page, AppFlow.withText(nothing, "暂无数据"));
        Rect seen = new Rect();
        assertTrue(text.getWidth() > 0 && text.getHeight() > 0 && text.getGlobalVisibleRect(seen));
        // Equal areas mean the visible rect is the whole text. For example, a 300×40 text must
        // show all 12000 pixels, so any clipping at the list's edge fails.
        assertEquals(text.getWidth() * text.getHeight(), seen.width() * seen.height());
        // An opaque ARGB grey; any alpha other than FF would fail.
        assertEquals(0xFF959595, text.getCurrentTextColor());
    }

    /** True when a lies below b on the screen. */
    private static boolean below(View a, View b) {
        int[] at = new int[2], bt = new int[2];
        a.getLocationOnScreen(at);
        b.getLocationOnScreen(bt);
        // For example, with b's top at 100 and a height of 40, a counts as below only if its top
        // is at 140 or more, so edges that touch still pass.
        return at[1] >= bt[1] + b.getHeight();
    }

    /** Scrolls the page until the view lies in its middle, as a finger moves it, and gives the view back. */
    private static View onScreen(Navigate_NewFragment2 page, View v) {
        RecyclerView scroll = (RecyclerView) page.getView().findViewById(R.id.rclView);
        int[] at = new int[2], in = new int[2];
        v.getLocationInWindow(at);
        scroll.getLocationInWindow(in);
        // Scrolls by the distance from the view's centre to the scroll view's centre. A view
        // centred at 900 in a list that starts at 200 and is 1000 high (centre 700) scrolls by
        // 200. Only one scroll is made, then the wait is for isShown.
        scroll.scrollBy(0, at[1] + v.getHeight() / 2 - in[1] - scroll.getHeight() / 2);
        until(() -> v.isShown());
        return v;
    }

    /** The page's "旅图" header and the title of the map its picture opens carry the city's name (both were empty). */
    private static void mapCarriesTheName(MainActivity main, Navigate_NewFragment2 page, String name) {
        // The header must read the city's name followed by 旅图.
        assertNotNull(AppFlow.withText(page.getView(), name + "旅图"));
        page.getView().findViewById(R.id.iv_map).performClick();
        assertEquals(name, AppFlow.text(opened(main, DiscriptionMapActivity.class), R.id.tv_title));
    }
}
