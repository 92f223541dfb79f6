/*
 * Opens the hidden HighActivity on its own, unlocks it with the typed password and goes to the
 * simulated-location page. It waits for the city grid to fill from the server, taps one city, and
 * checks that SharedPreference then holds that city's id and name and that the page has closed.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.widget.EditText;
import android.widget.GridView;

import com.bratetra.basecomponet.common.utils.data.SharedPreference;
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
import static org.junit.Assert.assertTrue;

/** The hidden page's simulated location: the cities to pretend to be in, and the home then in the one picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimulateLocationTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aPickedCityBecomesTheLocation() {
        // The main screen is brought up first, so the app has started before the hidden page is
        // built separately.
        AppFlow.main();
        HighActivity high = Robolectric.buildActivity(HighActivity.class).setup().get();
        ((EditText) high.findViewById(R.id.et_password)).setText("38815171123");
        AppFlow.tap(high, R.id.tv_comfirm_pass);
        AppFlow.screenshot(high, "high");
        AppFlow.tap(high, R.id.tv_simulate_city);
        SimulateLocationActivity simulate = AppFlow.next(high, SimulateLocationActivity.class);
        GridView cities = (GridView) simulate.findViewById(R.id.gv_city);
        // The grid fills from an asynchronous reply, so its count of five is awaited before the
        // screenshot or the tap.
        AppFlow.await(() -> cities.getAdapter().getCount() == 5);
        AppFlow.screenshot(simulate, "simulate_location");
        AppFlow.tapText(simulate, "清迈");
        AppFlow.await(() -> "12".equals(SharedPreference.getLocationCityId())); // the server's city at those coordinates
        // The name is checked only after the id has arrived, and the page must have finished by
        // then.
        assertEquals("清迈", SharedPreference.getLocationCityName());
        assertTrue(simulate.isFinishing());
    }
}
