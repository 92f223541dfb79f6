/*
 * Walks the guider screens of the Home tab on top of AppFlow, which setUp starts and tearDown
 * stops. From the guider list the test opens a guider's page, its share-card sheet and one card's
 * web page, then a guided museum whose unlock button and the follow button both ask for sign-in.
 * After signing in it follows a second guider and finds it under Me's followed list. Each screen
 * is taken with AppFlow.next from the activity that opened it, and most steps wait with
 * AppFlow.await because pages fill in from server answers. guider() and rows() are shared helpers.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvino.thailandtong.AppFlow;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guiders of the Home tab: a guider's page and following one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuiderScreensTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    static GuiderHomePageActivity guider(MainActivity main, int index) {
        // index counts laid-out child views, not adapter positions, so the row must already be on
        // screen, as the await before each call makes sure.
        RecyclerView guiders = (RecyclerView) main.findViewById(R.id.rv_guiders);
        guiders.getChildAt(index).findViewById(R.id.layout_main).performClick();
        GuiderHomePageActivity page = AppFlow.next(main, GuiderHomePageActivity.class);
        // The page fills its name after a server answer; an empty text means that answer has not
        // arrived yet.
        AppFlow.await(() -> AppFlow.text(page, R.id.tv_guider_name).length() > 0);
        return page;
    }

    static int rows(ListView list) {
        // The adapter's count includes header and footer views; e.g. 4 with one header and one
        // footer gives 2 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void guiderPageAndFollowingAGuider() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_mine);
        AppFlow.tap(main, R.id.tab_recommend);
        // Switching to Mine and back reloads Home; both guiders must be laid out before guider()
        // picks a row by child index.
        AppFlow.await(() -> main.findViewById(R.id.rv_guiders) != null && ((RecyclerView) main.findViewById(R.id.rv_guiders)).getChildCount() == 2);

        GuiderHomePageActivity page = guider(main, 0);
        AppFlow.screenshot(page, "guider");
        assertEquals("阿明", AppFlow.text(page, R.id.tv_guider_name));
        assertEquals(2, rows((ListView) page.findViewById(R.id.lv_spot)));
        // the share cards of the guider's two guides: a sheet of rows, each opens its card, the close icon shuts it
        AppFlow.await(() -> page.items_share.size() == 2);
        AppFlow.touch(page, R.id.iv_share);
        // The latest dialog at this point is the share sheet; its 分享卡片 row opens the card dialog,
        // which becomes the latest one read on the next line.
        AppFlow.touchText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享卡片");
        Dialog cards = ShadowDialog.getLatestDialog();
        RecyclerView cardRows = cards.findViewById(R.id.recyclerView);
        AppFlow.await(() -> cardRows.getChildCount() == 2);
        AppFlow.screenshot(cards.getWindow().getDecorView(), "guider_share_cards");
        // The second card row is touched, so the URL and the card text are checked against
        // items_share entry 1.
        AppFlow.touch(cardRows.getChildAt(1).findViewById(R.id.cltitem));
        String url = AppFlow.next(page, WebActivity.class).getIntent().getStringExtra("url");
        assertTrue(url.contains(page.items_share.get(1).getShare_card_url()));
        // the card is that guide's page: its area, its guider, its listens
        String card = new String(AppFlow.picture(url), java.nio.charset.StandardCharsets.UTF_8);
        // The whole card text is the failure message, so a mismatch shows what the page did
        // contain.
        assertTrue(card, card.contains(page.items_share.get(1).getName()) && card.contains("阿明")
                && card.contains("已有" + page.items_share.get(1).getListen_cnt() + "人收听"));
        AppFlow.touch(cards.findViewById(R.id.img_close));
        assertFalse(cards.isShowing());
        // the museum the guider guides: its guide page, the unlock button asks to sign in
        ListView guided = (ListView) page.findViewById(R.id.lv_spot);
        // The position passed is the header count, which is the first data row; its child view is
        // looked up at the same index.
        guided.performItemClick(guided.getChildAt(guided.getHeaderViewsCount()), guided.getHeaderViewsCount(), 0);
        SpotDetailActivity museum = AppFlow.next(page, SpotDetailActivity.class);
        RecyclerView points = (RecyclerView) museum.findViewById(R.id.lv_hall_spot);
        AppFlow.await(() -> points.getAdapter() != null && points.getAdapter().getItemCount() > 0);
        // The museum page opens its hint screen once, and it is consumed here before the
        // screenshot and the later next() calls.
        AppFlow.next(museum, FmHintActivity.class); // the hint the page shows once
        AppFlow.screenshot(museum, "spot_detail_museum");
        assertEquals("曼谷国家博物馆", AppFlow.text(museum, R.id.tv_title));
        // the bottom bar's play button shows its play icon before anything plays
        ImageView playIcon = museum.findViewById(R.id.iv_play_green).findViewById(R.id.iv_start_btn);
        // getGlobalVisibleRect returns true only if part of the icon is on screen; a null drawable
        // would mean no icon is set.
        assertTrue(playIcon.getGlobalVisibleRect(new Rect()) && playIcon.getDrawable() != null);
        AppFlow.tap(museum, R.id.ll_down_buy);
        AppFlow.next(museum, LoginActivity.class);
        // signed out, following asks to sign in first
        AppFlow.tap(page, R.id.ll_follow);
        AppFlow.next(page, LoginActivity.class);

        AppFlow.logIn("13800000016");
        GuiderHomePageActivity second = guider(main, 1);
        assertEquals("小东", AppFlow.text(second, R.id.tv_guider_name));
        assertEquals(1, rows((ListView) second.findViewById(R.id.lv_spot)));
        AppFlow.tap(second, R.id.ll_follow);
        // the follow is sent in the background: the page opened again once it has gone counts it
        AppFlow.await(() -> "1".equals(AppFlow.text(guider(main, 1), R.id.tv_follow_count)));

        // the guiders followed: Me → 关注
        while (shadowOf(main).getNextStartedActivity() != null) ; // the screens opened on the way
        AppFlow.touch(main, R.id.tab_mine);
        android.view.View tile = AppFlow.withText(main.getWindow().getDecorView(), "关注");
        // With immediate set to true, the scrolling parents jump to the tile at once, so it is
        // inside the visible area before the touch.
        tile.requestRectangleOnScreen(new Rect(0, 0, tile.getWidth(), tile.getHeight()), true); // scrolled to
        AppFlow.idle();
        AppFlow.touch(tile);
        FavGuiderActivity followed = AppFlow.next(main, FavGuiderActivity.class);
        ListView list = (ListView) followed.findViewById(R.id.listview);
        AppFlow.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        AppFlow.screenshot(followed, "guiders_followed");
    }
}
