package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.bao.BaoGalleryActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.activity.base.GuiderHomePageActivity;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.jalvino.thailandtong.view.activity.scenic.ScenicListTest;
import com.jalvino.thailandtong.view.activity.scenic.ScenicStategyActiviy;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MessageScreensTest;
import com.jalvino.thailandtong.presenter.audio.FloatingShareButton;
import com.jalvino.thailandtong.view.widget.customdialog.RedPacketDialog;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: its sections open their pages, and what it lists follows the city the user is in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSectionsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void everySectionOpensItsPage() {
        home(18.79, 98.98); // in Chiang Mai: its scenic area first, once the home of the fix's city has come
        AppFlow.await(() -> "双龙寺".equals(firstScenic()));
        ViewGroup banners = (ViewGroup) ((ViewGroup) AppFlow.shown(main, R.id.banner_main)).getChildAt(0);
        banners.getChildAt(0).performClick();
        assertEquals("101", opened(ScenicIntroActivity.class).getStringExtra("id"));
        banners.getChildAt(1).performClick();
        assertEquals("201", opened(MuseumActivity.class).getStringExtra("id"));
        AppFlow.tapText(main, "双龙寺");
        assertEquals("103", opened(ScenicIntroActivity.class).getStringExtra("id"));
        AppFlow.tapText(main, "曼谷国家博物馆");
        assertEquals("201", opened(MuseumActivity.class).getStringExtra("id"));
        AppFlow.tapText(main, "玉佛寺");
        opened(SpotDetailActivity.class);
        AppFlow.tapText(main, "佛教艺术特展"); // the exhibition on now
        opened(ShowActivity.class);
        AppFlow.tapText(main, "金色佛陀坐像"); // today's treasure
        opened(BaoGalleryActivity.class);
        AppFlow.tapText(main, "素可泰王朝");
        opened(AudioDetailActivity.class);
        AppFlow.tap(main, R.id.tv_scenic_list); // all scenic areas where the user is
        assertEquals(Arrays.asList("双龙寺"), ScenicListTest.rows(AppFlow.next(main, ScenicStategyActiviy.class)));
    }

    @Test
    public void theListsFollowTheCityOfTheFix() {
        home(13.75, 100.49); // in Bangkok, a destination
        assertEquals("大皇宫", firstScenic());
        TextView destination = (TextView) main.findViewById(R.id.tab_navigate_new).findViewById(R.id.tv_tab_text);
        assertEquals("听曼谷", destination.getText().toString());
        bannerAtRest();
        AppFlow.screenshot(main, "home_bangkok");
    }

    @Test
    public void aGuiderAndANewCourseAreTouchedWhereTheyShow() {
        home(13.75, 100.49);
        RecyclerView courses = (RecyclerView) AppFlow.shown(main, R.id.rv_new_course);
        AppFlow.await(() -> courses.getChildCount() > 0);
        View course = onScreen(courses.getChildAt(0).findViewById(R.id.layout_main));
        assertEquals("泰式料理入门", ((TextView) course.findViewById(R.id.tv_name)).getText().toString());
        AppFlow.await(() -> ((ImageView) course.findViewById(R.id.iv_image)).getDrawable() != null);
        AppFlow.screenshot(main, "home_new_courses");
        AppFlow.touch(course); // signed out: the group-buy page of the course
        assertEquals("402", opened(TuanDetailActivity.class).getStringExtra("id"));
        RecyclerView guiders = (RecyclerView) AppFlow.shown(main, R.id.rv_guiders);
        AppFlow.await(() -> guiders.getChildCount() > 1);
        View guider = onScreen(guiders.getChildAt(1).findViewById(R.id.layout_main));
        assertEquals("小东", ((TextView) guider.findViewById(R.id.tv_name)).getText().toString());
        AppFlow.await(() -> ((ImageView) guider.findViewById(R.id.iv_avatar)).getDrawable() != null);
        AppFlow.screenshot(main, "home_guiders");
        AppFlow.touch(guider);
        assertEquals("902", opened(GuiderHomePageActivity.class).getStringExtra("id"));
    }

    @Test
    public void theRedPacketButtonShowsItsIconAndOpensTheOffer() throws java.io.IOException {
        FloatingShareButton.FloatShareIcon = null; // as in a new process: an earlier test's, from its own server, outlives it
        RedPacketDialog.imgUrl = "";
        home(0, 0);
        View button = AppFlow.shown(main, R.id.floating_share_button_rl);
        View icon = button.findViewById(R.id.iv_list_btn);
        View window = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        int[] at = new int[2];
        AppFlow.await(() -> { // drawn until the stand-in's GIF (one red frame) shows in its box
            window.draw(new Canvas(frame));
            icon.getLocationInWindow(at);
            return icon.getWidth() > 0 && frame.getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2) == 0xFFB22222;
        });
        AppFlow.screenshot(main, "home_red_packet_button");
        AppFlow.touch(button);
        RedPacketDialog offer = AppFlow.dialog(RedPacketDialog.class);
        AppFlow.await(() -> ((ImageView) offer.findViewById(R.id.iv_main)).getDrawable() != null); // its picture
        AppFlow.screenshot(offer.getWindow().getDecorView(), "home_red_packet_offer");
        AppFlow.touch(offer.findViewById(R.id.iv_main)); // a guest signs in first
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        opened(LoginActivity.class);
        AppFlow.logIn("13800138001");
        AppFlow.touch(offer.findViewById(R.id.iv_main)); // signed in: the offer's page, opened by this user
        WebActivity web = AppFlow.next(main, WebActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").contains("files/share_packet.html?share_uid=901&cpl="));
        String shown = MessageScreensTest.page(web);
        assertTrue(shown, shown.contains("分享领红包") && shown.contains("背包客小林"));
        AppFlow.touch(offer.findViewById(R.id.iv_main)); // a second tap: the same address, its parameters once
        assertFalse(AppFlow.next(main, WebActivity.class).getIntent().getStringExtra("url").contains("&share_uid="));
    }

    /** Scrolls the Home list until the view lies in its middle (a screen at most each move), as a finger moves it, and gives the view back. */
    private View onScreen(View v) {
        ListView list = (ListView) AppFlow.shown(main, R.id.list_view);
        int[] at = new int[2], in = new int[2];
        for (int move = 0, by = 1; move < 20 && by != 0; move++) {
            v.getLocationInWindow(at);
            list.getLocationInWindow(in);
            by = at[1] + v.getHeight() / 2 - in[1] - list.getHeight() / 2;
            list.scrollListBy(by);
            AppFlow.idle();
        }
        return v;
    }

    /**
     * The host draws no frames between idles, and the banner's page turn (its ViewPager's scroll)
     * moves only when drawn: it is drawn until the turn under way has ended, as a device's frames end it.
     */
    private void bannerAtRest() {
        ViewGroup banner = (ViewGroup) AppFlow.shown(main, R.id.banner_main);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        Canvas frame = new Canvas(Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888));
        AppFlow.await(() -> {
            banner.draw(frame);
            return pages.getScrollX() == pages.getCurrentItem() * pages.getWidth();
        });
    }

    @Test
    public void withoutAFixOrAnAccount() {
        home(0, 0);
        AppFlow.tap(main, R.id.tv_scenic_list); // the app's own default city, Beijing: none yet
        assertEquals(Collections.emptyList(), ScenicListTest.rows(AppFlow.next(main, ScenicStategyActiviy.class)));
        AppFlow.tap(main, R.id.main_paid); // what I bought: sign in first
        opened(LoginActivity.class);
    }

    private void home(double lat, double lng) {
        if (lat != 0) AppFlow.locateAt(lat, lng);
        main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_navigate); // the first start opens on Destinations
        AppFlow.tap(main, R.id.tab_recommend);
        // the home loads at once, and again for the city of the first fix
        AppFlow.await(() -> lat == 0 || SharedPreference.getLocationCityId() != null);
        AppFlow.idleFor(2);
        AppFlow.await(() -> ((RecyclerView) AppFlow.shown(main, R.id.rv_scenic)).getChildCount() > 0);
    }

    private String firstScenic() {
        RecyclerView scenics = (RecyclerView) AppFlow.shown(main, R.id.rv_scenic);
        return ((TextView) scenics.getChildAt(0).findViewById(R.id.tv_scenic_name)).getText().toString();
    }

    private Intent opened(Class<? extends Activity> type) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
