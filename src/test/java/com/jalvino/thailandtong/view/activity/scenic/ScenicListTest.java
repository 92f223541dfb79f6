/*
 * Drives the running app under Robolectric through AppFlow, from the main screen's navigate tab to
 * the scenic list page of a city and, after a scroll, of a country. It then checks the area names
 * on that page, its map's place count, an empty category and the buy button above it. rows() reads
 * the names once the page's data has replaced the row with id -2, and the other helper and test
 * reuse it. openMap() climbs from R.id.mv to the view that takes the click. setUp and tearDown
 * bracket every test with AppFlow.start() and AppFlow.stop(), so each test begins from a new main
 * screen.
 */
package com.jalvino.thailandtong.view.activity.scenic;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A city or country picked on the Destinations tab opens the list page of its scenic areas, filtered by category, and their map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScenicListTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aCityOrCountryOfTheDestinationsTabListsItsScenicAreas() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_navigate);
        AppFlow.await(() -> AppFlow.withText(main.getWindow().getDecorView(), "清迈") != null); // the destinations' answer
        AppFlow.screenshot(main, "destinations");
        AppFlow.tapText(main, "清迈");
        ScenicStategyActiviy city = AppFlow.next(main, ScenicStategyActiviy.class);
        // The city has exactly one area, so the list equals a one-element list and order cannot
        // differ here, unlike the country case below.
        assertEquals(Arrays.asList("双龙寺"), rows(city));
        AppFlow.screenshot(city, "scenic_list_city");
        DiscriptionMapActivity cityMap = openMap(city);
        assertEquals("清迈", AppFlow.text(cityMap, R.id.tv_title));
        // discription_places is a format resource taking the count: one place on the map matches
        // the one row above.
        assertEquals(cityMap.getString(R.string.discription_places, 1), AppFlow.text(cityMap, R.id.tv_places));
        AppFlow.await(() -> AppFlow.withText(city.getWindow().getDecorView(), "博物馆") != null); // the categories' own answer
        AppFlow.tapText(city, "博物馆"); // a category the city has none of
        AppFlow.await(() -> AppFlow.withText(city.getWindow().getDecorView(), "这里还没有景区") != null);
        // With the empty-state text shown, no adapter item is an ActivateScenicBean, so rows()
        // returns an empty list.
        assertEquals(new ArrayList<>(), rows(city));
        AppFlow.touch(city, R.id.tv_sale_buy); // the package above the empty list still buys: sign in first
        // The returned LoginActivity is not used: reaching it is the check, and the test never
        // signs in.
        AppFlow.next(city, LoginActivity.class);

        ListView destinations = (ListView) AppFlow.shown(main, R.id.list_view);
        // Selecting the last index scrolls the country rows into the list so tapText can find them
        // by text.
        destinations.setSelection(destinations.getCount() - 1); // down to the countries
        // Lets the scroll lay out the new rows before the screenshot and the lookup.
        AppFlow.idleFor(1);
        AppFlow.screenshot(main, "destinations_countries");
        AppFlow.tapText(main, "泰国");
        ScenicStategyActiviy country = AppFlow.next(main, ScenicStategyActiviy.class);
        List<String> all = rows(country);
        Collections.sort(all); // the areas of the country, in whatever order
        // Sorted above, the four names compare in a fixed order whatever order the adapter gives
        // them.
        assertEquals(Arrays.asList("双龙寺", "大皇宫", "曼谷国家博物馆", "郑王庙"), all);
        DiscriptionMapActivity countryMap = openMap(country);
        // Four places on the map, matching the four rows listed for the country.
        assertEquals(countryMap.getString(R.string.discription_places, 4), AppFlow.text(countryMap, R.id.tv_places));
    }

    /** The map of the list's places, opened by a tap on the map at the top of the list. */
    private static DiscriptionMapActivity openMap(ScenicStategyActiviy page) {
        View header = AppFlow.shown(page, R.id.mv);
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        return AppFlow.next(page, DiscriptionMapActivity.class);
    }

    /** The scenic areas the list page shows, once its answer is in. */
    public static List<String> rows(ScenicStategyActiviy page) {
        // Gives the page a moment to start its request and lay out its list before it is looked
        // up.
        AppFlow.idleFor(1);
        ListView list = (ListView) AppFlow.shown(page, R.id.list_view);
        // The first item after the headers being an ActivateScenicBean with id -2 counts as not
        // yet loaded. await keeps polling while the adapter is null or still holds that item.
        AppFlow.await(() -> list.getAdapter() != null && !(list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof ActivateScenicBean
                && ((ActivateScenicBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getId() == -2));
        List<String> names = new ArrayList<>();
        ListAdapter rows = list.getAdapter();
        // Headers and items that are not ActivateScenicBean, such as an empty-state row, are
        // skipped, so only area names come back, in adapter order.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof ActivateScenicBean) names.add(((ActivateScenicBean) rows.getItem(i)).getName());
        }
        return names;
    }
}
