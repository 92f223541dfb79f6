/*
 * Checks the city picker that WeatherActivity opens, through Robolectric. WeatherActivity is built
 * directly rather than reached through MainActivity. The test waits for the cities grouped by
 * letter, then searches with search, which sets the box text and fires the keyboard's send action.
 * It checks that a search with no match lists nothing and that "qing" finds only 清迈. Picking 清迈
 * must finish with RESULT_OK and the city's English name.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.jalvino.thailandtong.AppFlow;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The weather page's city choice: the cities by letter at home and abroad, found by pinyin, and picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchCityTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aCityIsFoundByLetterOrPinyinAndPicked() {
        // setup() takes WeatherActivity through create, start and resume, so its views can be
        // tapped at once.
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        AppFlow.tap(weather, R.id.ll_city_name);
        SearchCityActivity cities = AppFlow.next(weather, SearchCityActivity.class);
        AppFlow.await(() -> AppFlow.withText(cities.getWindow().getDecorView(), "昆明") != null);
        // The list of Chinese cities is grouped under letter headers, and K comes before 昆明.
        assertNotNull(AppFlow.withText(cities.getWindow().getDecorView(), "K")); // China, by letter
        AppFlow.screenshot(cities, "search_city_weather");

        search(cities, "xyz"); // no such city: nothing is listed
        // A search with no match empties the list, and 昆明 disappears.
        AppFlow.await(() -> AppFlow.withText(cities.getWindow().getDecorView(), "昆明") == null);
        search(cities, "qing");
        AppFlow.await(() -> AppFlow.withText(cities.getWindow().getDecorView(), "清迈") != null);
        // The "qing" search finds 清迈 and drops 曼谷.
        assertNull(AppFlow.withText(cities.getWindow().getDecorView(), "曼谷"));
        AppFlow.tapText(cities, "清迈");
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // The picker returns the English name as the cityEn extra.
        assertEquals("Chiang Mai", shadowOf(cities).getResultIntent().getStringExtra("cityEn"));
    }

    private static void search(SearchCityActivity cities, String key) {
        AutoCompleteTextView box = (AutoCompleteTextView) cities.findViewById(R.id.autotext);
        box.setText(key);
        // The editor action is delivered to the box's listener as the keyboard's send key would
        // deliver it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }
}
