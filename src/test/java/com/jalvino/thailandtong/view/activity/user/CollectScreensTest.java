/*
 * Checks favourites end to end: an area is collected on its intro page, an audio through
 * CollectManager directly and an exhibition on its own page, then the favourites screen from the
 * Me tab is checked chip by chip and page by page, and the area is taken back out. Each test first
 * starts AppFlow and logs in, and stops AppFlow afterwards. The helpers wait for data that arrives
 * asynchronously before anything reads it. Collected and uncollected states are told apart by the
 * drawable resource each star icon was created from.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.collect.CollectManager;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.tap;
import static com.jalvino.thailandtong.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Favourites: added on a scenic page and kept when it is opened again, listed by type from the Me tab (an area with its guide versions, an exhibition collected on its page), removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectScreensTest {

    /**
     * The home screen reached after login; every screen in the test is opened from it, and
     * AppFlow.next picks up the activity it started.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The order matters: the app flow is started, then a user is logged in, and only then is
        // the home screen fetched.
        AppFlow.start();
        AppFlow.logIn("13800138001");
        main = AppFlow.main();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    private ScenicIntroActivity openScenic(String id) {
        ScenicIntroActivity.open(main, id);
        // The page loads its data asynchronously, so the title being non-empty marks the load as
        // done; idleFor then gives pending work one more run before the page is returned.
        ScenicIntroActivity intro = AppFlow.next(main, ScenicIntroActivity.class);
        await(() -> !AppFlow.text(intro, R.id.tv_title).isEmpty());
        AppFlow.idleFor(1);
        return intro;
    }

    /**
     * Compares which drawable resource the favourite icon was made from, through Robolectric's
     * shadow, instead of comparing pixels.
     */
    private static int star(ScenicIntroActivity intro) {
        return shadowOf(((ImageView) intro.findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The same reading for an exhibition page's collect icon; its two ids aren't named, so callers
     * compare before and after.
     */
    private static int star(ShowActivity show) {
        return shadowOf(((ImageView) show.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /** The favourites screen from the Me tab's tile, with the type chips loaded. */
    private MyCollectActivity openFavourites() {
        // Brings the home screen back to the front so that the tab tap and the tile click reach
        // it.
        AppFlow.comeBack(main);
        // The tile at index 6 of the third Me grid, on the next line, opens the favourites.
        tap(main, R.id.tab_mine);
        ((ViewGroup) main.findViewById(R.id.gv_mine_horizontal3)).getChildAt(6).performClick();
        MyCollectActivity list = AppFlow.next(main, MyCollectActivity.class);
        // The favourites screen is only ready once all 8 type chips are bound; the tests index
        // these chips by position.
        await(() -> ((RecyclerView) list.findViewById(R.id.rclType)).getChildCount() == 8);
        return list;
    }

    @Test
    public void aFavouriteIsKeptListedByTypeAndRemoved() {
        // Before the tap the area is not yet collected.
        ScenicIntroActivity intro = openScenic("101");
        assertEquals(R.mipmap.icon_fav_white, star(intro));
        tap(intro, R.id.iv_fav);
        // the favourite is sent in the background: opened again once it has gone, the page reads "collected"
        ScenicIntroActivity[] again = new ScenicIntroActivity[1];
        // The one-slot array lets the lambda hand back the page it opened. Each poll opens a fresh
        // intro page, until one shows the collected star.
        await(() -> star(again[0] = openScenic("101")) == R.mipmap.icon_fav_yellow);
        intro = again[0];
        // CollectManager is tied to the intro activity only as its context.
        CollectManager audio = new CollectManager(intro); // an audio, as its player page adds it
        Object[] added = new Object[1];
        // Only onSuccess records anything. A failed add leaves added[0] null, so the wait below
        // doesn't end on it.
        audio.setAddListener(new BaseListener<Object, Object>() {
            public void onStart() {
            }

            public void onSuccess(Object data) {
                added[0] = data;
            }

            public void onError(Object error) {
            }

            public void onCancel(Object cancel) {
            }
        });
        audio.addCollect(3012, 13);
        await(() -> added[0] != null);
        ShowActivity.open(main, "501"); // an exhibition, collected on its page
        ShowActivity show = AppFlow.next(main, ShowActivity.class);
        // Waits for both the title and a non-zero width, so the icon is laid out before it is
        // touched.
        await(() -> AppFlow.text(show, R.id.tv_title_main).equals("佛教艺术特展") && show.findViewById(R.id.iv_collect).getWidth() > 0);
        // The uncollected drawable is recorded so that any change counts as the flip, without
        // knowing either resource id.
        int uncollected = star(show);
        AppFlow.touch(show, R.id.iv_collect);
        await(() -> star(show) != uncollected);
        AppFlow.untilQuiet(100, 5000, true); // its answer is in: the star flips before the request is sent

        MyCollectActivity list = openFavourites();
        MyCollectActivity scenics = list; // the first page: the scenic areas
        // The scenic page must list both the area and its guide version row before the row is
        // touched.
        await(() -> AppFlow.withText(AppFlow.shown(scenics, R.id.rv_course_comment), "大皇宫") != null
                && AppFlow.withText(AppFlow.shown(scenics, R.id.rv_course_comment), "阿明") != null);
        AppFlow.screenshot(list, "favourites_scenic");
        // the area's guide version by its guider opens as its row says (an area of map type 0: the spot page)
        AppFlow.touchText(AppFlow.shown(scenics, R.id.rv_course_comment), "阿明");
        // AppFlow.next confirms that the spot page was the activity started.
        AppFlow.next(list, SpotDetailActivity.class);
        RecyclerView chips = (RecyclerView) list.findViewById(R.id.rclType);
        // The chip at index 4 counts the single audio added earlier. Its label puts two spaces
        // between the type and the count.
        assertEquals("音频  1", ((android.widget.TextView) chips.getChildAt(4).findViewById(R.id.tv_type)).getText().toString());
        chips.getChildAt(4).performClick();
        AppFlow.idle();
        assertEquals(4, ((ViewPager) list.findViewById(R.id.vp)).getCurrentItem()); // the audio page, not the exhibitions
        AppFlow.screenshot(list, "favourites_audio");
        // A real touch is used here instead of performClick, and the pager must follow it to page
        // 2.
        AppFlow.touch(chips.getChildAt(2)); // the exhibitions
        assertEquals(2, ((ViewPager) list.findViewById(R.id.vp)).getCurrentItem());
        await(() -> AppFlow.withText(list.getWindow().getDecorView(), "佛教艺术特展") != null);
        AppFlow.screenshot(list, "favourites_shows");
        AppFlow.touchText(list.getWindow().getDecorView(), "佛教艺术特展");
        // The exhibition opened from the list carries the id it was collected under.
        assertEquals("501", AppFlow.next(list, ShowActivity.class).getIntent().getStringExtra("id"));

        tap(intro, R.id.iv_fav); // taken back, in the background: the favourites opened once it has gone count none
        // Each poll reopens the favourites and reads the first chip, until the un-collect has
        // reached the server and the count reads 0.
        await(() -> "景区  0".equals(((android.widget.TextView) ((RecyclerView) openFavourites().findViewById(R.id.rclType))
                .getChildAt(0).findViewById(R.id.tv_type)).getText().toString()));
    }
}
