/*
 * Exercises the search page reached from the Destinations tab. setUp opens it through open(),
 * which waits for the hot searches. Each test types a keyword through search() or find() and waits
 * for a row in a named section. Results are followed into the scenic list (through
 * ScenicListTest.rows), the intro, login and video pages; tab titles, sale packages, the empty
 * state, course tags and the search history are checked too. The history test depends on searches
 * being kept by SharedPreferencesUtil across reopenings, and on open() pointing the search field
 * at the newest page.
 */
package com.jalvino.thailandtong.view.activity.scenic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.bratetra.fmmodule.view.activity.VideoDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.component.utils.data.SharedPreferencesUtil;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page of the Destinations tab: a city, an English name and a country each open their
 * result; nothing found, then found, with the sales packages and videos; a province found only as
 * a destination; a course tag; the history's rows, all of them, none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    private MainActivity main;
    /**
     * Reassigned by every open(), so after a reopen all helpers act on the newest search page.
     */
    private SearchCountryActivity search;

    @Before
    public void setUp() {
        AppFlow.start();
        main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_navigate);
        open();
    }

    private void open() {
        AppFlow.tap(main, R.id.rl_search);
        search = AppFlow.next(main, SearchCountryActivity.class);
        // A hot-search row reading 大皇宫 marks the page's data as loaded before any test types.
        AppFlow.await(() -> AppFlow.withText(AppFlow.shown(search, R.id.lv_hotsearch), "大皇宫") != null);
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aCityAnEnglishNameAndACountryOpenTheirResult() {
        AppFlow.screenshot(search, "search_page");
        // The row waited for is the keyword itself, in the city list.
        find("清迈", R.id.lv_city);
        AppFlow.screenshot(search, "search_city");
        AppFlow.tapText(AppFlow.shown(search, R.id.lv_city), "清迈");
        // The city result opens the same list page as the Destinations tab, with the same single
        // area.
        assertEquals(Arrays.asList("双龙寺"), ScenicListTest.rows(AppFlow.next(search, ScenicStategyActiviy.class)));

        // An English fragment finds the area by name, so the row waited for differs from the
        // keyword.
        find("arun", R.id.lv_scenic, "郑王庙");
        AppFlow.tapText(AppFlow.shown(search, R.id.lv_scenic), "郑王庙");
        // The intro is not built; only the started Intent's target class is checked.
        Intent intro = shadowOf(search).getNextStartedActivity();
        assertEquals(ScenicIntroActivity.class.getName(), intro.getComponent().getClassName());

        find("泰国", R.id.lv_country);
        // A country search also lists the country's sales package.
        assertNotNull(AppFlow.withText(AppFlow.shown(search, R.id.lv_sale_pkg), "泰国国家包"));
        AppFlow.tapText(AppFlow.shown(search, R.id.lv_country), "泰国");
        // Four areas, as many as the country's list page shows from the Destinations tab.
        assertEquals(4, ScenicListTest.rows(AppFlow.next(search, ScenicStategyActiviy.class)).size());
    }

    @Test
    public void nothingFoundThenFoundShowsTheRowsAndTheirTabs() {
        search("不存在的地方");
        AppFlow.await(() -> search.findViewById(R.id.rl_nothing).getVisibility() == View.VISIBLE);
        // With nothing found the empty state shows and the results layout is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.cl_layout).getVisibility());

        find("曼谷", R.id.lv_museum, "曼谷国家博物馆");
        // A later hit hides the empty state again.
        assertEquals(View.GONE, search.findViewById(R.id.rl_nothing).getVisibility());
        assertNotNull(AppFlow.withText(AppFlow.shown(search, R.id.lv_city), "曼谷"));
        SlidingTabLayout tabs = (SlidingTabLayout) search.findViewById(R.id.commonTabLayout);
        assertEquals("全部 3", tabs.getTitleView(0).getText().toString()); // 曼谷国家博物馆, the audio 曼谷王朝 and a course on 曼谷
        // Each category tab counts its own rows: the museum, audio and course tabs each show 1,
        // which together make the 3 of the first tab.
        assertEquals("博物馆 1", tabs.getTitleView(1).getText().toString());
        assertEquals("音频 1", tabs.getTitleView(2).getText().toString());
        assertEquals("课程 1", tabs.getTitleView(3).getText().toString());
        assertNotNull(AppFlow.withText(AppFlow.shown(search, R.id.lv_sale_pkg), "曼谷城市包"));
        AppFlow.screenshot(search, "search_result");
        AppFlow.screenshot(AppFlow.shown(search, R.id.lv_sale_pkg), "search_result_packages");
        AppFlow.tapText(AppFlow.shown(search, R.id.lv_sale_pkg), "曼谷城市包"); // the package row: signed out, a sign-in first
        AppFlow.next(search, LoginActivity.class);

        // A hit in the video section, waited for by its row title.
        find("东京", R.id.lv_video, "东京夜景");
        AppFlow.tapText(AppFlow.shown(search, R.id.lv_video), "东京夜景");
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProvinceFindsItsDestinationOnly() {
        find("云南", R.id.layout_destination, "云南省"); // only a destination matches, and it shows
        assertEquals(View.GONE, search.findViewById(R.id.rl_nothing).getVisibility());
    }

    @Test
    public void aCourseTagFindsItsCourse() {
        // A course name in ll_default marks the tags as loaded before the tag 美食 is tapped.
        AppFlow.await(() -> AppFlow.withText(AppFlow.shown(search, R.id.ll_default), "泰式料理入门") != null);
        AppFlow.tapText(AppFlow.shown(search, R.id.ll_default), "美食");
        AppFlow.await(() -> AppFlow.shown(search, R.id.lv_course) != null && AppFlow.withText(AppFlow.shown(search, R.id.lv_course), "泰式料理入门") != null);
        AppFlow.tap(search, R.id.iv_back); // back to the tags
        // A course name in the tags panel can be tapped too, and it lists that course.
        AppFlow.tapText(AppFlow.shown(search, R.id.ll_default), "泰国历史十讲");
        AppFlow.await(() -> AppFlow.withText(AppFlow.shown(search, R.id.lv_course), "泰国历史十讲") != null);
    }

    @Test
    public void theHistoryShowsThreeThenAllThenNone() {
        // Three searches make three history entries; open() then starts a new search page that
        // reads them back.
        find("清迈", R.id.lv_city);
        find("泰国", R.id.lv_country);
        find("曼谷", R.id.lv_city);
        open();
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.rv_historylist);
        // Three entries, shown in full.
        assertEquals(3, rows.getAdapter().getItemCount());
        AppFlow.tap(search, R.id.ll_all); // no more than three: nothing more to show
        assertEquals("没有更多的了", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_all).getVisibility());

        // A fourth search, which also brings its video row; it makes four entries in the history.
        find("大皇宫", R.id.lv_scenic);
        assertNotNull(AppFlow.withText(AppFlow.shown(search, R.id.lv_video), "大皇宫一日游"));
        open();
        rows = (RecyclerView) search.findViewById(R.id.rv_historylist);
        // With four entries the list still shows three until ll_all is tapped.
        assertEquals(3, rows.getAdapter().getItemCount());
        AppFlow.screenshot(search, "search_history");
        // The page asks for its search data twice and rebuilds the history on each answer; a rebuild
        // after the tap shows three again, and the user taps once more.
        RecyclerView all = rows;
        AppFlow.await(() -> {
            // The click happens only while three rows show, so once four show the polling stops
            // clicking and await ends.
            if (all.getAdapter().getItemCount() == 3) search.findViewById(R.id.ll_all).performClick();
            return all.getAdapter().getItemCount() == 4;
        });
        AppFlow.tap(search, R.id.ll_clearall);
        // Clearing empties the adapter at once, and the stored history is compared right after.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("", SharedPreferencesUtil.getSearchHistory());
    }

    private void search(String keyword) {
        ((AutoCompleteTextView) search.findViewById(R.id.autotext)).setText(keyword);
        AppFlow.tap(search, R.id.tv_search);
    }

    private void find(String keyword, int section) {
        // The row waited for is the keyword itself.
        find(keyword, section, keyword);
    }

    /** Searches and waits for the row of the result in the section's list. */
    private void find(String keyword, int section, String row) {
        search(keyword);
        // shown() can return null before the section appears, so that check comes first and
        // withText is never given null.
        AppFlow.await(() -> AppFlow.shown(search, section) != null && AppFlow.withText(AppFlow.shown(search, section), row) != null);
    }
}
