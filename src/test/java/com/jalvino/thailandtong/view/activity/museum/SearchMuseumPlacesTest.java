package com.jalvino.thailandtong.view.activity.museum;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bratetra.basecomponet.common.config.APIURL;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.component.service.LocationService;
import com.sun.net.httpserver.HttpServer;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The museum list's place choice: cities at home, cities abroad and countries, each under its letter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchMuseumPlacesTest {

    private ListView list;
    private ListAdapter shown;

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void theThreeTabsListTheirPlaces() throws IOException {
        AppFlow.main();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false); // location is off
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMuseumActivity.class)
                .putExtra("areaname", "全球").putExtra("form", "museum"); // as the museum list opens it
        ActivityController<SearchMuseumActivity> picker = Robolectric.buildActivity(SearchMuseumActivity.class, intent).setup();
        SearchMuseumActivity places = picker.get();
        list = (ListView) places.findViewById(R.id.list);
        assertEquals(Arrays.asList("当前定位城市", "热门城市", "B", "K"), rows()); // 北京, 昆明
        AppFlow.screenshot(places, "museum_places");
        // the located city's row asks on a panel to turn location on: 取消 closes it, 确认 opens the settings
        AppFlow.touch(places, R.id.ll_location_city);
        Dialog ask = ShadowDialog.getLatestDialog();
        AppFlow.screenshot(ask.getWindow().getDecorView(), "museum_places_gps");
        assertTrue(AppFlow.withText(ask.getWindow().getDecorView(), places.getString(R.string.open_gps)).isShown());
        AppFlow.touchText(ask.getWindow().getDecorView(), "取消");
        assertFalse(ask.isShowing());
        AppFlow.touch(places, R.id.ll_location_city);
        AppFlow.touchText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(places).getNextStartedActivityForResult().intent.getAction());
        AppFlow.tap(places, R.id.layout_abroad);
        assertEquals(Arrays.asList("当前定位城市", "热门城市", "D", "M", "Q"), rows()); // 东京, 曼谷, 清迈
        AppFlow.tap(places, R.id.layout_country);
        assertEquals(Arrays.asList("当前定位城市", "R", "T"), rows()); // 日本, 泰国: no hot ones on this tab
        // an answer without its list (result null): the loading closes, the list stays
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            byte[] b = "{\"errorCode\":\"500\",\"errorMsg\":\"服务器繁忙\",\"result\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        busy.start();
        APIURL.host = "http://127.0.0.1:" + busy.getAddress().getPort() + "/";
        AppFlow.tap(places, R.id.layout_mainland);
        Dialog loading = ShadowDialog.getLatestDialog();
        AppFlow.await(() -> !loading.isShowing());
        AppFlow.idle();
        assertEquals(shown, list.getAdapter());
        busy.stop(0);
        // closed, the picker lets go of the location service (it stayed bound, and the service kept calling it)
        LocationService location = places.locationService;
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
        picker.pause().stop().destroy();
        assertEquals(bound - 1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        assertFalse(callbacks(location).contains(places));
    }

    /** The listeners the location service calls on each fix. */
    private static List<?> callbacks(LocationService location) {
        try {
            Field list = LocationService.class.getDeclaredField("list");
            list.setAccessible(true);
            return (List<?>) list.get(location);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of the list once its answer is in. */
    private List<String> rows() {
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter() != shown);
        shown = list.getAdapter();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) keys.add(String.valueOf(list.getAdapter().getItem(i)));
        return keys;
    }
}
