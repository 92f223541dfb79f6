/*
 * Walks the practical-tools screens end to end under Robolectric, polling with until because every
 * answer arrives asynchronously. Each test runs between AppFlow.start and AppFlow.stop, reaches
 * the tools page through tools() from the Mine tab, then opens one tool. Weather and translation
 * pick in a child screen and finish it, so the test hands that screen's result code and intent
 * back to the parent with receiveResult; Robolectric does not pass activity results between
 * screens by itself. The currency tool picks from AlertDialog lists by row index. The map tool is
 * opened twice from two device positions, the second time from a newly built MainActivity.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.download.DataBaseHelper;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.model.bean.response.GoogleData;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalvino.thailandtong.view.fragment.DestinationPageTest.screenshot;
import static com.jalvino.thailandtong.view.fragment.DestinationPageTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine → practical tools: weather, translation, exchange rates and the places around a point. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolScreensTest {

    /**
     * Runs before each test, so every test opens its screens only after AppFlow.start; tearDown's
     * AppFlow.stop closes each one.
     */
    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Mine → 实用工具: the tools page. */
    private static ToolActivity tools() {
        // Uses the main screen AppFlow.main() returns as the host.
        return tools(AppFlow.main());
    }

    /**
     * The empty while consumes every start Robolectric has recorded so far, so the later next(...)
     * call meets the tools page and not an earlier launch. The loop then climbs from the label to
     * the grid's direct child, because performClick on a view with no listener does nothing.
     */
    private static ToolActivity tools(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        AppFlow.tap(main, R.id.tab_mine);
        // the row listens to clicks itself (not its grid)
        View grid = main.findViewById(R.id.gv_mine_vertical_tool), row = AppFlow.withText(grid, "实用工具");
        while (row.getParent() != grid) row = (View) row.getParent();
        row.performClick();
        return AppFlow.next(main, ToolActivity.class);
    }

    @Test
    public void weatherOfTwoCities() {
        ToolActivity tools = tools();
        screenshot(tools, "tools");
        AppFlow.tap(tools, R.id.ll_weather);
        WeatherActivity weather = AppFlow.next(tools, WeatherActivity.class);
        // The first weather shown is the one loaded on opening, before any city is picked.
        until(() -> "多云".equals(text(weather, R.id.tv_weather)));
        assertEquals("25°", text(weather, R.id.tv_temperature));
        assertEquals("21°/27°", text(weather, R.id.tv_tomorrow_wea));

        // The city list: Kunming, which the weather service does not know, then Bangkok.
        pickCity(weather, null, "昆明");
        // Kunming is picked from the list as it first shows, with no search; the screen answers
        // only with a toast.
        until(() -> "没有Kunming的天气".equals(ShadowToast.getTextOfLatestToast()));
        // For Bangkok the list is first searched by the key, then the Chinese name is tapped in
        // the results.
        pickCity(weather, "mangu", "曼谷");
        until(() -> "晴".equals(text(weather, R.id.tv_weather)));
        assertEquals("30°", text(weather, R.id.tv_temperature));
        assertEquals("曼谷", text(weather, R.id.tv_city_name));
        screenshot(weather, "tools_weather");
    }

    /** The weather's city list (SearchCityActivity), searched when a key is given, and a city picked there. */
    private static void pickCity(WeatherActivity weather, String key, String city) {
        AppFlow.tap(weather, R.id.ll_city_name);
        SearchCityActivity cities = AppFlow.next(weather, SearchCityActivity.class);
        if (key != null) {
            AutoCompleteTextView box = (AutoCompleteTextView) cities.findViewById(R.id.autotext);
            box.setText(key);
            // IME_ACTION_SEND submits the search as the keyboard's send key would.
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        // Polls the whole window because the list fills in after the screen opens; the label may
        // not exist yet.
        until(() -> AppFlow.withText(cities.getWindow().getDecorView(), city) != null);
        AppFlow.tapText(cities, city);
        // receiveResult matches the city screen's starting intent to find the request the weather
        // screen made.
        shadowOf(weather).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }

    @Test
    public void translateTwoPhrasesIntoTwoLanguages() throws Exception {
        ToolActivity tools = tools();
        AppFlow.tap(tools, R.id.ll_translate);
        TranslateActivity translate = AppFlow.next(tools, TranslateActivity.class);
        ((EditText) translate.findViewById(R.id.et_input_text)).setText("你好");
        AppFlow.tap(translate, R.id.tv_translate);
        // With no target language chosen, a tap only toasts and requests nothing.
        assertEquals(translate.getString(R.string.pls_choose_target_lang_first), ShadowToast.getTextOfLatestToast());

        // Each row holds the language name as listed, the phrase typed and the translation
        // expected in the history.
        String[][] asked = {{"英语", "你好", "Hello"}, {"泰语", "谢谢", "ขอบคุณ"}};
        for (String[] one : asked) {
            AppFlow.tap(translate, R.id.tv_want);
            LanguageList languages = AppFlow.next(translate, LanguageList.class);
            ListView rows = languages.findViewById(R.id.lv_language);
            if (one == asked[0]) screenshot(languages, "tools_languages");
            // Walks the adapter from row 0 until the language name matches; if no row matches, the
            // index runs past the end and getItem throws, failing the test.
            int row = 0;
            while (!one[0].equals(((com.bratetra.basecomponet.download.bean.TransClassEntity) rows.getAdapter().getItem(row)).langName)) row++;
            // With a null view, the position doubles as the item id.
            rows.performItemClick(null, row, row);
            shadowOf(translate).receiveResult(languages.getIntent(), shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
            assertEquals(one[0], text(translate, R.id.tv_want));
            ((EditText) translate.findViewById(R.id.et_input_text)).setText(one[1]);
            AppFlow.tap(translate, R.id.tv_translate);
            ListView history = translate.findViewById(R.id.lv_translate_history);
            // Each translation lands in the history list, so the wait checks that list for the
            // expected text.
            until(() -> AppFlow.withText(history, one[2]) != null);
        }
        // a phrase the service answers with an error object (error_code, error_msg, no trans_result): no empty translation is kept
        long kept = DataBaseHelper.getInstance(translate).getTranslateDao().countOf();
        ((EditText) translate.findViewById(R.id.et_input_text)).setText("火车站在哪里");
        AppFlow.tap(translate, R.id.tv_translate);
        // Waits until the latest dialog, the one left up by this translate tap, has closed, which
        // marks the request as done.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An unchanged row count in the translation table shows the error answer added no entry.
        assertEquals(kept, DataBaseHelper.getInstance(translate).getTranslateDao().countOf());
        screenshot(translate, "tools_translate");
        // a translation shown full screen for a local to read; a tap anywhere closes it
        View row = AppFlow.withText(translate.findViewById(R.id.lv_translate_history), "ขอบคุณ");
        while (row.findViewById(R.id.fullScreen) == null) row = (View) row.getParent();
        // The climb stops at the first ancestor of the translation text that holds a fullScreen
        // view; that view opens the full-screen screen.
        AppFlow.touch(row.findViewById(R.id.fullScreen));
        ShowTransActivity full = AppFlow.next(translate, ShowTransActivity.class);
        assertEquals("ขอบคุณ", text(full, R.id.transResult));
        screenshot(full, "tools_translate_full");
        AppFlow.touch(full, R.id.showTrans);
        // isFinishing is true once the tap has called finish on the screen.
        assertTrue(full.isFinishing());
    }

    @Test
    public void convertTwoAmountsBetweenTwoPairs() {
        ToolActivity tools = tools();
        AppFlow.tap(tools, R.id.ll_money);
        MoneyActivity money = AppFlow.next(tools, MoneyActivity.class);
        AppFlow.tap(money, R.id.tv_convert);
        // An empty amount only toasts; no conversion is asked for.
        assertEquals(money.getString(R.string.str_enter_amount), ShadowToast.getTextOfLatestToast());

        ((EditText) money.findViewById(R.id.et_amount)).setText("100");
        AppFlow.tap(money, R.id.tv_convert);
        // The first conversion uses the currency pair the screen opens with.
        until(() -> "100 人民币 = 483.60 泰铢".equals(text(money, R.id.tv_result)));

        // Each pair is the field tapped and the row index then picked in the dialog that field
        // opens.
        for (int[] pick : new int[][]{{R.id.ll_from, 11}, {R.id.ll_to, 12}}) {
            AppFlow.tap(money, pick[0]);
            AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
            choose.getListView().performItemClick(null, pick[1], pick[1]);
        }
        ((EditText) money.findViewById(R.id.et_amount)).setText("20");
        AppFlow.tap(money, R.id.tv_convert);
        // The new pair applies to the next conversion, as the labels in the result show.
        until(() -> "20 美元 = 3019.35 日元".equals(text(money, R.id.tv_result)));
        screenshot(money, "tools_money");
    }

    /** The won (韩元) is asked for by its code, KRW: it got no rate as "KER". */
    @Test
    public void convertYuanToWon() {
        ToolActivity tools = tools();
        AppFlow.tap(tools, R.id.ll_money);
        MoneyActivity money = AppFlow.next(tools, MoneyActivity.class);
        AppFlow.tap(money, R.id.ll_to);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks that row 9 still reads 韩元 before picking it, so a reordered list fails here and
        // not at the rate.
        assertTrue(choose.getListView().getAdapter().getItem(9).toString().startsWith("韩元"));
        choose.getListView().performItemClick(null, 9, 9);
        ((EditText) money.findViewById(R.id.et_amount)).setText("100");
        AppFlow.tap(money, R.id.tv_convert);
        until(() -> "100 人民币 = 19680.00 韩元".equals(text(money, R.id.tv_result)));
    }

    /** The names of the places listed. */
    private static List<String> names(ListView places) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            Object place = places.getAdapter().getItem(i);
            // The list mixes two bean types; any other type throws ClassCastException.
            names.add(place instanceof ScenicBean ? ((ScenicBean) place).getName() : ((GoogleData) place).getName());
        }
        return names;
    }

    private static MapAcitvity map(MainActivity main) {
        ToolActivity tools = tools(main);
        // The map waits for at least one place, since the list fills only after the places around
        // the position come back.
        AppFlow.tap(tools, R.id.tv_use_now);
        MapAcitvity map = AppFlow.next(tools, MapAcitvity.class);
        until(() -> ((ListView) map.findViewById(R.id.lv_places)).getAdapter().getCount() > 0);
        return map;
    }

    @Test
    public void placesAroundTwoPoints() {
        // The position is set before the map screen opens, so its first search uses it.
        AppFlow.locateAt(13.7563, 100.5018);
        MapAcitvity bangkok = map(AppFlow.main());
        ListView places = bangkok.findViewById(R.id.lv_places);
        assertTrue(names(places).containsAll(Arrays.asList("大皇宫", "考山路"))); // a scenic area of the app, another place
        assertFalse(names(places).contains("塔佩门"));
        AppFlow.tapText(places, "考山路");
        // Tapping a place shows its details in an AlertDialog; the wait needs both the dialog type
        // and its showing state.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The address is matched exactly, trailing newline included.
        assertNotNull(AppFlow.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "曼谷帕那空区考山路\n"));
        screenshot(bangkok, "tools_map_bangkok");

        // The traveller goes on to Chiang Mai and starts the app there.
        AppFlow.locateAt(18.7883, 98.9853);
        // A new MainActivity with an explicit intent starts the app again at the new position;
        // setup takes it through create, start and resume.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        AppFlow.idleFor(2);
        // map(again) consumes the new screen's own recorded starts before opening the tools page
        // there.
        MapAcitvity chiangMai = map(again);
        ListView there = chiangMai.findViewById(R.id.lv_places);
        assertTrue(names(there).contains("塔佩门"));
        assertFalse(names(there).contains("考山路"));
    }
}
