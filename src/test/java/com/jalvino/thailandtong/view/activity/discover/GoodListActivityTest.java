/*
 * Checks a scenic list's sales packages through Robolectric, with AppFlow imported statically so
 * start, logIn, next, await, tap and text are called bare. The test opens Bangkok's scenic list
 * and takes the n-th "see the areas" link with see, which relies on collect's depth-first walk of
 * the view tree. It opens the city package and buys it through to the order confirmation. It then
 * marks every area bought and checks that the country package no longer offers a buy bar.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;

/**
 * The sales packages of a scenic list (city and country) open their areas; the buy bar leads to
 * the order confirmation, and a package already bought has none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodListActivityTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void packageListsItsAreasAndBuysThroughTheConfirmation() {
        logIn("13800138009");
        MainActivity main = main();
        // the scenic list of Bangkok, Thailand, with the packages above its areas
        ScenicStategyActiviy.open(main, 1, 11, "曼谷", "");
        ScenicStategyActiviy list = next(main, ScenicStategyActiviy.class);
        // see returns null until the first link exists, so it can be polled directly.
        await(() -> see(list.getWindow().getDecorView(), 0) != null);
        idle();
        screenshot(list, "buy_package_rows");
        // Country packages come first, so link 1 is the city package.
        see(list.getWindow().getDecorView(), 1).performClick();
        GoodListActivity city = next(list, GoodListActivity.class);
        ListView areas = city.findViewById(R.id.lv_goods);
        // The city package lists three areas.
        await(() -> areas.getCount() == 3);
        assertEquals("支付￥45.00够买曼谷城市包", text(city, R.id.tv_pay_price_name));
        idle();
        screenshot(city, "buy_package");
        tap(city, R.id.sale_pkg);
        CountOrderActivity order = next(city, CountOrderActivity.class);
        // The buy bar leads to the order confirmation, which carries the same 45.00 price.
        assertEquals("¥ 45.00", text(order, R.id.tv_should_pay));

        // every area of the country bought: nothing left to buy
        for (int id : new int[]{101, 102, 103, 201}) StandInServer.get().setPurchased(id);
        // The scenic list is still alive under the order screen, so its link 0, the country
        // package, can be clicked directly.
        see(list.getWindow().getDecorView(), 0).performClick();
        GoodListActivity country = next(list, GoodListActivity.class);
        ListView all = country.findViewById(R.id.lv_goods);
        // The list shows four rows, one for each of the four ids marked bought.
        await(() -> all.getCount() == 4);
        assertEquals(View.GONE, country.findViewById(R.id.sale_pkg).getVisibility());
    }

    /** The n-th "see the areas" link of the package rows (country packages come first), or null. */
    private static View see(View root, int n) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        // The result is null when fewer than n+1 links are found.
        return found.size() > n ? found.get(n) : null;
    }

    private static void collect(View v, List<View> found) {
        // The id is checked before descending, so links are collected in document order, top to
        // bottom.
        if (v.getId() == R.id.tv_see_scenic_list) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
        }
    }
}
