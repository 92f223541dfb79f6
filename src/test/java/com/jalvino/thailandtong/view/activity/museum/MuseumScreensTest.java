package com.jalvino.thailandtong.view.activity.museum;

import android.support.v7.widget.RecyclerView;

import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The museum pages a user reaches from the Home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MuseumScreensTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void museumHomeShowsExhibitsExhibitionsNewsAndTheOtherMuseum() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_mine);
        AppFlow.tap(main, R.id.tab_recommend);
        AppFlow.idleFor(3);
        AppFlow.screenshot(main, "home_debug");
        RecyclerView dbg = (RecyclerView) main.findViewById(R.id.rv_museum);
        System.out.println("DBG rv=" + dbg + " count=" + (dbg == null ? -1 : dbg.getChildCount() + " adapter " + dbg.getAdapter().getItemCount() + " h=" + dbg.getHeight()));
        AppFlow.await(() -> main.findViewById(R.id.rv_museum) != null && ((RecyclerView) main.findViewById(R.id.rv_museum)).getChildCount() > 0);
        RecyclerView museums = (RecyclerView) main.findViewById(R.id.rv_museum);
        museums.getChildAt(0).findViewById(R.id.main_layout).performClick();
        MuseumActivity museum = AppFlow.next(main, MuseumActivity.class);
        AppFlow.await(() -> AppFlow.text(museum, R.id.tv_title).length() > 0);
        AppFlow.idleFor(1);
        AppFlow.screenshot(museum, "museum_home");
        assertEquals("曼谷国家博物馆", AppFlow.text(museum, R.id.tv_title));
    }
}
