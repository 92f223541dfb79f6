package com.jalvino.thailandtong.view.activity.user.order;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.PurchasedActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.activity.user.MessageActivity;
import com.jalvino.thailandtong.view.activity.user.MessageScreensTest;
import com.jalvino.thailandtong.view.activity.user.ConsumeListActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the list, an order's detail, and paying an unpaid order from it by wallet once a balance is set; the wallet's record shows it; the purchased page with nothing bought, and a package bought listing its areas by city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderScreensTest {

    private static final String PHONE = "13800138002";

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void unpaidOrderIsPaidFromItsDetailByWallet() throws Exception {
        logIn(PHONE);
        MainActivity main = main();
        // two orders the pay page left unpaid: WeChat, and no payment provider answers
        PayManager.PAYTYPE = PayManager.PAYTYPE_WECHAT;
        PayManager payManager = new PayManager(main);
        ShadowToast.reset();
        payManager.pay("30.00", "101", PHONE, "", "", 1, "", "", "");
        await(() -> ShadowToast.shownToastCount() == 1);
        payManager.pay("20.00", "103", PHONE, "", "", 1, "", "", "");
        await(() -> ShadowToast.shownToastCount() == 2);

        tap(main, R.id.tab_mine);
        tap(main, R.id.layout_unpay);
        OrderActivity orders = next(main, OrderActivity.class);
        ViewGroup list = orders.findViewById(R.id.list_view);
        await(() -> row(list, 1) != null);
        screenshot(orders, "buy_orders");
        row(list, 0).findViewById(R.id.ln_info1).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        await(() -> text(detail, R.id.tv_order_status).equals(detail.getString(R.string.order_nopay)));
        assertEquals("20.00", text(detail, R.id.tv_should_pay));
        screenshot(detail, "buy_order_detail");

        // a wallet too short for the order leads to the wallet instead of paying
        StandInServer.get().setBalance(PHONE, 10);
        tap(detail, R.id.rl_topay);
        PayOrderActivity pay = next(detail, PayOrderActivity.class);
        await(() -> text(pay, R.id.tv_left_money).startsWith("剩余10"));
        tap(pay, R.id.ll_paytype_wallet);
        tap(pay, R.id.tv_confirm);
        next(pay, MineWalletActivity.class);

        StandInServer.get().setBalance(PHONE, 50);
        tap(detail, R.id.rl_topay);
        PayOrderActivity pay2 = next(detail, PayOrderActivity.class);
        await(() -> text(pay2, R.id.tv_left_money).startsWith("剩余50"));
        tap(pay2, R.id.tv_confirm);
        await(pay2::isFinishing);
        next(pay2, OrderActivity.class);

        // what I bought (Home): the area and a course, each row opens its page
        StandInServer.get().setCoursePurchased(PHONE, 401);
        tap(main, R.id.tab_recommend);
        await(() -> shown(main, R.id.main_paid) != null);
        touchPaid(main);
        PurchasedActivity bought = next(main, PurchasedActivity.class);
        await(() -> withText(bought.getWindow().getDecorView(), "双龙寺") != null && withText(bought.getWindow().getDecorView(), "泰国历史十讲") != null);
        screenshot(bought, "purchased_areas");
        tapText(bought, "双龙寺");
        assertEquals(ScenicDetailActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
        ((ViewPager) bought.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        screenshot(bought, "purchased_courses");
        tapText(bought, "泰国历史十讲");
        next(bought, CourseDetailActivity.class);

        // the purchase's message, opened from its notification, opens its link
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName()).addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"title\":\"购买成功\",\"url\":\"smy://notify\"}");
        app.sendBroadcast(push);
        idle();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View message = messages.findViewById(R.id.xlistview);
        await(() -> message.findViewById(R.id.layout_detail) != null && message.findViewById(R.id.layout_detail).isShown());
        screenshot(messages, "purchase_messages");
        message.findViewById(R.id.layout_detail).performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get(); // the message's page
        assertTrue(text(page, R.id.tv_title).startsWith("购买成功"));
        String shown = MessageScreensTest.page(page); // it was one fixed page, whatever the order
        assertTrue(shown, shown.contains("双龙寺") && shown.contains("¥20.00") && shown.matches("(?s).*下单时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
        assertTrue(shown, shown.contains("首页-已购")); // where the area bought is listed (it said 我的-已购)

        // the area is unlocked and the wallet shows what is left
        Boolean[] paid = new Boolean[1];
        MyDataManager myData = new MyDataManager(main);
        myData.setHasPayListener(p -> paid[0] = p);
        myData.checkHasPayScenic("103");
        await(() -> paid[0] != null);
        assertTrue(paid[0]);
        tap(main, R.id.layout_coin);
        MineWalletActivity wallet = next(main, MineWalletActivity.class);
        await(() -> text(wallet, R.id.tv_left_money).equals("30.00"));
        tap(wallet, R.id.tv_right);
        ConsumeListActivity log = next(wallet, ConsumeListActivity.class);
        ListView spent = log.findViewById(R.id.list_view);
        await(() -> spent.getAdapter() != null && spent.getCount() > 1);
        idle();
        screenshot(log, "buy_consume_list");

        // a screen left while it loads: its windows close with it, so the loading's dismiss on the
        // answer throws; it neither reaches the caller nor keeps the dead loading for the next screen
        LoadingDialog.DShow(wallet);
        wallet.getWindowManager().removeViewImmediate(LoadingDialog.pd.getWindow().getDecorView());
        LoadingDialog.DDismiss();
        assertNull(LoadingDialog.pd);

        // logging out (as the profile screen does) does not send the open order list asking again:
        // a logged-out request fails and logs out once more, without end
        LoadingDialog.DDismiss();
        SmuserManager.logOut();
        assertNull(LoadingDialog.pd);
    }

    @Test
    public void nothingBoughtSaysSoAndAPackageBoughtListsItsAreasByCity() {
        String phone = "13600136201";
        logIn(phone);
        MainActivity main = main();
        tap(main, R.id.tab_mine); // the start shows another page under Home's label until a tab is changed
        tap(main, R.id.tab_recommend);
        await(() -> shown(main, R.id.main_paid) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ; // first-use hints, left behind
        touchPaid(main);
        PurchasedActivity none = next(main, PurchasedActivity.class);
        View page = none.getWindow().getDecorView();
        await(() -> shown(none, R.id.rl_nothing) != null && withText(page, "暂无数据") != null);
        screenshot(none, "purchased_nothing_areas");
        touch(none, R.id.tv_down_scenic);
        assertEquals(DownloadActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
        touchText(page, "课程");
        View courses = ((ViewPager) none.findViewById(R.id.view_pager)).getChildAt(1);
        turned(none, none.findViewById(R.id.view_pager), 1);
        await(() -> withText(courses, "暂无数据") != null);
        screenshot(none, "purchased_nothing_courses");

        // the city package of Bangkok, paid from the wallet
        StandInServer.get().setBalance(phone, 100);
        PayManager.PAYTYPE = PayManager.PAYTYPE_WALLET;
        new PayManager(main).pay("45.00", "11", phone, "", "", 3, "C11", "", "");
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> shadowOf(main).peekNextStartedActivity() != null); // the app then opens the order list; the user comes back to Home
        assertEquals(OrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        touchPaid(main);
        PurchasedActivity bought = next(main, PurchasedActivity.class);
        await(() -> withText(bought.getWindow().getDecorView(), "曼谷城市包") != null);
        touchText(bought.getWindow().getDecorView(), "曼谷城市包");
        OrderCityActivity areas = next(bought, OrderCityActivity.class);
        View scenics = ((ViewPager) areas.findViewById(R.id.vp)).getChildAt(0);
        await(() -> withText(scenics, "郑王庙") != null && withText(scenics, "大皇宫") != null);
        screenshot(areas, "order_city_areas");
        touchText(scenics, "郑王庙");
        assertEquals(ScenicDetailActivity.class.getName(), shadowOf(areas).getNextStartedActivity().getComponent().getClassName());

        // the city tab: the strip of the package's cities, and the grid that drops down from it
        untilQuiet(100, 3000, true); // the page's own answer selects its first tab with areas: a late one would turn it back
        touchText(areas.getWindow().getDecorView(), "城市");
        turned(areas, areas.findViewById(R.id.vp), 1);
        await(() -> shown(areas, R.id.ll_city_select) != null && withText(shown(areas, R.id.ll_city_select), "曼谷") != null);
        screenshot(areas, "order_city_cities");
        touch(shown(areas, R.id.icb_check_box));
        assertEquals("选择城市", ((TextView) shown(areas, R.id.tv_select_city)).getText().toString());
        View grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        screenshot(grid.getRootView(), "order_city_select");
        touchText(grid, "曼谷");
        assertNull(shown(areas, R.id.tv_select_city)); // the grid is closed
        await(() -> withText(shown(areas, R.id.ll_city_select).getRootView(), "郑王庙") != null);

        // the country tab has no city strip
        touchText(areas.getWindow().getDecorView(), "国家");
        await(() -> withText(areas.getWindow().getDecorView(), "泰国") != null);
        ViewPager tabs = areas.findViewById(R.id.vp);
        turned(areas, tabs, 2);
        for (int i = 0; i < tabs.getChildCount(); i++) { // the page on screen
            if (tabs.getChildAt(i).getLeft() == tabs.getScrollX()) assertEquals(View.GONE, tabs.getChildAt(i).findViewById(R.id.ll_city_select).getVisibility());
        }
        screenshot(areas, "order_city_countries");
    }

    /** Draws the window until the pager's turn to this page has ended (the host draws no frames of its own). */
    private static void turned(android.app.Activity a, ViewPager pager, int page) {
        View decor = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        await(() -> {
            decor.draw(canvas);
            return pager.getScrollX() == page * pager.getWidth();
        });
    }

    /** The order row at this position in the list (past its header), or null before it shows its order (the first rows are placeholders). */
    private static View row(ViewGroup list, int position) {
        int found = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v.findViewById(R.id.ln_info1) != null && ((TextView) v.findViewById(R.id.tv_allprice2)).length() > 0 && found++ == position) return v;
        }
        return null;
    }

    /**
     * Touches 已购 in Home's menu as a finger does: on this small screen the red packet's button, which
     * moves with no drag, lies over it, so the list is first moved up until 已购 shows above the button.
     */
    private static void touchPaid(MainActivity main) {
        View paid = shown(main, R.id.main_paid), button = shown(main, R.id.floating_share_button_rl);
        await(() -> paid.getHeight() > 0 && button.getHeight() > 0);
        int[] p = new int[2], b = new int[2];
        paid.getLocationInWindow(p);
        button.getLocationInWindow(b);
        if (p[1] + paid.getHeight() / 2 >= b[1]) drag(shown(main, R.id.list_view), 0, -2 * button.getHeight());
        touch(paid);
    }
}
