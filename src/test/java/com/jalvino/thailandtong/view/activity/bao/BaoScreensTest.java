package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.config.event.PaintingClickEvent;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.widget.customdialog.LoadingDialog;
import com.jalvino.thailandtong.view.widget.view.BaoLoadingDialog;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The daily treasure and the paintings, reached from the Home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaoScreensTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /** The Home tab (the start shows another page under its label until a tab is changed), its sections loaded. */
    static MainActivity home() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_mine);
        AppFlow.tap(main, R.id.tab_recommend);
        AppFlow.await(() -> main.findViewById(R.id.tv_name_bao) != null && AppFlow.text(main, R.id.tv_name_bao).length() > 0);
        return main;
    }

    @Test
    public void dailyTreasureGoesBackAndForthAndListsTheTreasures() throws Exception {
        MainActivity main = home();
        assertEquals("金色佛陀坐像", AppFlow.text(main, R.id.tv_name_bao));
        AppFlow.tap(main, R.id.ll_bao);
        BaoGalleryActivity bao = AppFlow.next(main, BaoGalleryActivity.class);
        AppFlow.idleFor(3);
        // the page preloads the day before; a tap before it has come fetches it again and stays (isfirst)
        AppFlow.await(() -> bao.initBeanList.size() > 1);
        AppFlow.screenshot(bao, "treasure");
        assertEquals("素可泰王朝 佛陀坐像", AppFlow.text(bao, R.id.tv_dynasty));
        AppFlow.tap(bao, R.id.iv_prev_bao);
        assertEquals("曼谷王朝 御轿", AppFlow.text(bao, R.id.tv_dynasty));
        AppFlow.tap(bao, R.id.iv_prev_bao);
        AppFlow.await(() -> AppFlow.text(bao, R.id.tv_dynasty).equals("镰仓时代 茶碗"));
        AppFlow.tap(bao, R.id.iv_next_bao);
        AppFlow.tap(bao, R.id.iv_next_bao);
        assertEquals("素可泰王朝 佛陀坐像", AppFlow.text(bao, R.id.tv_dynasty));
        // today's is the last one
        AppFlow.tap(bao, R.id.iv_next_bao);
        assertEquals("明天再来吧...", ShadowToast.getTextOfLatestToast());
        assertEquals("素可泰王朝 佛陀坐像", AppFlow.text(bao, R.id.tv_dynasty));

        // its share card: the card scrolls over the row of buttons, saving it tells where it went
        AppFlow.tap(bao, R.id.iv_share_bao);
        ShareBaoActivity share = AppFlow.next(bao, ShareBaoActivity.class);
        AppFlow.await(() -> ((ImageView) share.findViewById(R.id.iv_pic)).getDrawable() != null);
        AppFlow.screenshot(share, "treasure_share");
        assertEquals("金色佛陀坐像", AppFlow.text(share, R.id.tv_title));
        AppFlow.tap(share, R.id.iv_download);
        assertEquals("图片已保存到smy/picture/文件夹", ShadowToast.getTextOfLatestToast());

        AppFlow.tap(main, R.id.tv_bao_more);
        BaoListActivity list = AppFlow.next(main, BaoListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bao_list);
        AppFlow.await(() -> rows.getAdapter().getItemCount() > 2);
        AppFlow.screenshot(list, "treasure_list");
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_main).performClick();
        AppFlow.idle();
        BaoGalleryActivity first = AppFlow.next(list, BaoGalleryActivity.class);
        assertEquals("素可泰王朝 佛陀坐像", AppFlow.text(first, R.id.tv_dynasty));

        // the list left while it loads: its windows close with it, so the loading's dismiss on the
        // answer throws; the loading is still let go, and the next list shows its own
        LoadingDialog.DShow(list);
        list.getWindowManager().removeViewImmediate(LoadingDialog.pd.getWindow().getDecorView());
        LoadingDialog.DDismiss();
        assertNull(LoadingDialog.pd);

        // pages left while they load (the back key closes the spinner, then the page): the next
        // page shows a spinner of its own, not that of the page gone
        BaoLoadingDialog.showDialog(bao); // as the treasure page does while it fetches a day
        AppFlow.dialog(BaoLoadingDialog.class).onBackPressed();
        leave(bao);
        BaoLoadingDialog.showDialog(first);
        assertSame(first, ((ContextWrapper) AppFlow.dialog(BaoLoadingDialog.class).getContext()).getBaseContext());
        String host = APIURL.host;
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) { // takes the requests, never answers
            APIURL.host = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            AppFlow.tap(main, R.id.tv_bao_more);
            BaoListActivity left = AppFlow.next(main, BaoListActivity.class);
            AppFlow.dialog(LoadingDialog.class).onBackPressed();
            leave(left);
            AppFlow.tap(main, R.id.tv_bao_more);
            BaoListActivity again = AppFlow.next(main, BaoListActivity.class);
            assertSame(again, ((ContextWrapper) AppFlow.dialog(LoadingDialog.class).getContext()).getBaseContext());
        } finally {
            APIURL.host = host;
        }
    }

    /** The user leaves the page: it finishes, and the system destroys it and takes its window away. */
    static void leave(Activity page) {
        page.onBackPressed();
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(page);
        page.getWindowManager().removeViewImmediate(page.getWindow().getDecorView());
    }

    /** The colour a view draws at its centre. */
    static int centre(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** Two colours alike but for the losses of JPEG and 16-bit pixels. */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 30;
    }

    /** Hears the taps on a painting's strip of pictures, as the gallery does. */
    public static class StripTaps {
        PaintingClickEvent tapped;

        public void onEventMainThread(PaintingClickEvent event) {
            tapped = event;
        }
    }

    @Test
    public void todaysPaintingAndThePaintingLists() throws Exception {
        MainActivity main = home();
        AppFlow.tap(main, R.id.ll_painting);
        PaintingGalleryActivity painting = AppFlow.next(main, PaintingGalleryActivity.class);
        AppFlow.idleFor(3);
        AppFlow.screenshot(painting, "painting");
        assertEquals("溪山行旅图", AppFlow.text(painting, R.id.tv_title_bao));
        assertEquals("@范宽", AppFlow.text(painting, R.id.tv_author));
        // its strip of pictures: a touch on one hands it to the gallery, which shows it
        RecyclerView strip = (RecyclerView) painting.findViewById(R.id.rv_painting);
        AppFlow.await(() -> strip.getChildCount() > 0);
        StripTaps taps = new StripTaps();
        EventBus.getDefault().register(taps);
        AppFlow.await(() -> ((ImageView) strip.getChildAt(0).findViewById(R.id.iv_painting)).getDrawable() != null);
        AppFlow.touch(strip.getChildAt(0).findViewById(R.id.layout_main));
        assertEquals(0, taps.tapped.getPosition());
        assertTrue(taps.tapped.getBean().getImg_url().endsWith("painting_801.png"));
        AppFlow.screenshot(painting, "painting_strip");
        // its comments: a sheet holding the count, the list and the entry to write one, which asks a signed-out user to log in
        AppFlow.touch(painting, R.id.imgPl);
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppFlow.await(() -> ((TextView) sheet.findViewById(R.id.tvsl)).getText().toString().startsWith("共"));
        View panel = sheet.findViewById(R.id.ctl_parent);
        assertEquals(panel, sheet.findViewById(R.id.lv_spot).getParent());
        AppFlow.screenshot(sheet.getWindow().getDecorView(), "painting_comments");
        AppFlow.touchText(panel, "写评论…");
        AppFlow.next(main, LoginActivity.class);
        // the system turning the page or bringing it back brings the sheet back, with the painting's comment count
        String count = ((TextView) sheet.findViewById(R.id.tvsl)).getText().toString();
        Bundle state = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(painting, state);
        ActivityController<PaintingGalleryActivity> again = Robolectric.buildActivity(PaintingGalleryActivity.class, painting.getIntent()).setup(state);
        Dialog restored = ShadowDialog.getLatestDialog();
        AppFlow.await(() -> restored != sheet && ((TextView) restored.findViewById(R.id.tvsl)).getText().toString().equals(count));
        again.destroy();
        sheet.cancel();
        // the landscape view: sideways, it shows the painting; its HD button stitches the painting's tiles, back to the upright page
        byte[] png = AppFlow.picture(painting.curBean.getMiddling_img());
        int colour = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        assertEquals(View.VISIBLE, painting.findViewById(R.id.iv_load_gq).getVisibility());
        AppFlow.touch(painting, R.id.iv_go_landscape);
        ActivityInfo sideways = painting.getPackageManager().getActivityInfo(new ComponentName(painting, BaoHorizontalActivity.class), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sideways.screenOrientation);
        RuntimeEnvironment.setQualifiers("+land"); // the system turns the screen as the screen's entry asks; the host doesn't
        BaoHorizontalActivity landscape = AppFlow.next(painting, BaoHorizontalActivity.class);
        View picture = landscape.findViewById(R.id.gi_photo);
        AppFlow.await(() -> near(colour, centre(picture)));
        AppFlow.touch(landscape, R.id.iv_load_gq);
        AppFlow.await(() -> SharedPreference.getObject(landscape, SharedPreference.LocalHDBean) != null); // the last tile stitched, kept
        assertTrue(near(colour, centre(picture)));
        AppFlow.screenshot(landscape, "painting_landscape");
        AppFlow.touch(landscape, R.id.iv_go_landscape);
        assertTrue(landscape.isFinishing());
        RuntimeEnvironment.setQualifiers("+port"); // and back upright for the page it returns to

        AppFlow.tap(main, R.id.tv_painting_more);
        PaintingListActivity list = AppFlow.next(main, PaintingListActivity.class);
        GridView types = (GridView) list.findViewById(R.id.gv_type);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_bao_list);
        AppFlow.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2 && rows.getAdapter().getItemCount() > 2);
        AppFlow.screenshot(list, "painting_list");
        // a type, one of its kinds, the paintings of that kind
        types.getChildAt(0).findViewById(R.id.layout_main).performClick();
        PaintingSubTypeActivity kinds = AppFlow.next(list, PaintingSubTypeActivity.class);
        GridView kindsGrid = (GridView) kinds.findViewById(R.id.gv_type);
        assertEquals(2, kindsGrid.getAdapter().getCount());
        AppFlow.screenshot(kinds, "painting_kinds");
        kindsGrid.performItemClick(null, 1, 0);
        PaintingListByTypeActivity byType = AppFlow.next(kinds, PaintingListByTypeActivity.class);
        RecyclerView paintings = (RecyclerView) byType.findViewById(R.id.rv_bao_list);
        AppFlow.await(() -> paintings.getAdapter().getItemCount() > 1);
        AppFlow.idle();
        AppFlow.screenshot(byType, "paintings_of_a_kind");
        assertEquals(1 + 1 + 1, paintings.getAdapter().getItemCount()); // the header, the one painting of the kind, the footer
    }
}
