package com.jalvino.thailandtong.view.activity.discover;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalvino.thailandtong.model.bean.Good;
import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.model.bean.response.SingleCountryBean;
import com.jalvino.thailandtong.presenter.scenic.ScenicListManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;

/**
 * The sales packages of a scenic list (city and country) open their areas as ScenicListFragment
 * opens them; the buy bar leads to the order confirmation, and a package already bought has none.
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
        // the packages the scenic list of Bangkok, Thailand carries
        Good[] goods = new Good[1];
        ScenicListManager lists = new ScenicListManager(main);
        lists.setIGetScenicListData((country, data) -> goods[0] = data.getResult().getGoods());
        SingleCountryBean thailand = new SingleCountryBean();
        thailand.setId(1);
        lists.getScenicListData(thailand, 11, null, null, null, false, 0);
        await(() -> goods[0] != null);

        GoodListActivity city = open(main, goods[0].getCity_package().get(0));
        ListView areas = city.findViewById(R.id.lv_goods);
        await(() -> areas.getCount() == 3);
        assertEquals("支付￥45.00够买曼谷城市包", text(city, R.id.tv_pay_price_name));
        idle();
        screenshot(city, "buy_package");
        tap(city, R.id.sale_pkg);
        CountOrderActivity order = next(city, CountOrderActivity.class);
        assertEquals("¥ 45.00", text(order, R.id.tv_should_pay));

        // every area of the country bought: nothing left to buy
        for (int id : new int[]{101, 102, 103, 201}) StandInServer.get().setPurchased(id);
        GoodListActivity country = open(main, goods[0].getCountry_package().get(0));
        ListView all = country.findViewById(R.id.lv_goods);
        await(() -> all.getCount() == 4);
        assertEquals(View.GONE, country.findViewById(R.id.sale_pkg).getVisibility());
    }

    /** GoodListActivity with the extras ScenicListFragment's "see the areas" sends. */
    private static GoodListActivity open(MainActivity from, SalesPackage sp) {
        Intent intent = new Intent(from, GoodListActivity.class);
        intent.putExtra("sp", sp);
        intent.putExtra("goodType", sp.getObj_type());
        intent.putExtra("countryName", "泰国");
        intent.putExtra("cityName", "曼谷");
        if (sp.getObj_type() == 2) intent.putExtra("countryId", sp.getCountry_id());
        else intent.putExtra("productNo", sp.getProduct_no());
        GoodListActivity a = Robolectric.buildActivity(GoodListActivity.class, intent).setup().get();
        idle();
        return a;
    }
}
