package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.aimodule.ReportErrorActivity;
import com.bratetra.aimodule.TakePhotoActivity;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.view.dialog.AiResultDialog;
import com.bratetra.basecomponet.common.view.dialog.AiResultFailDialog;
import com.bratetra.basecomponet.common.view.dialog.AiResultOutDialog;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.bratetra.basecomponet.download.core.Constants;
import com.sun.net.httpserver.HttpServer;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;


import static com.jalvino.thailandtong.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home AI entry as a user goes through it: an exhibit searched by its number in a museum,
 * and the report a user sends (with a picture) when a number finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
public class AiEntryTest {

    @Before
    public void setUp() {
        AppFlow.start();
        Constants.isInAIActiivty = false; // an AI screen an earlier test left open
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void anExhibitIsFoundByItsNumberAndAnUnknownNumberOffersAReport() throws IOException {
        AiActivity ai = codeSearchIn(AppFlow.main(), "1");
        await(() -> result() != null);
        Dialog result = result();
        AppFlow.screenshot(result.getWindow().getDecorView(), "ai_code_found");
        assertEquals("佛像展厅讲解点", ((TextView) result.findViewById(R.id.exhi_name)).getText().toString());
        assertEquals("曼谷国家博物馆", ((TextView) result.findViewById(R.id.exhi_from)).getText().toString());
        result.findViewById(R.id.btn_close).performClick();

        search(ai, "99");
        await(() -> ai.findViewById(R.id.ll_advice).isShown());
        AppFlow.screenshot(ai, "ai_code_unknown");

        // an answer with no exhibit and no error code: the report is still offered
        HttpServer other = answering("ocr/recognize_by_code", "{\"result\":{\"scenic_list\":[]}}");
        search(ai, "2");
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        AppFlow.idle();
        assertTrue(ai.findViewById(R.id.ll_advice).isShown());
        other.stop(0);
    }

    @Test
    public void aReportWithAPictureIsSentAndAnEmptyOneIsRefused() throws InterruptedException {
        AppFlow.logIn("13500135000");
        AiActivity ai = codeSearchIn(AppFlow.main(), "99");
        await(() -> ai.findViewById(R.id.ll_advice).isShown());
        AppFlow.tap(ai, R.id.tv_goadvice);
        ErrorCorrectionActivity report = AppFlow.next(ai, ErrorCorrectionActivity.class);
        assertEquals("曼谷国家博物馆 · 99", AppFlow.text(report, R.id.tv_error_name));

        AppFlow.tap(report, R.id.tv_submit);
        await(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isFinishing());

        RecyclerView pics = report.findViewById(R.id.rv_pics);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_addpic).performClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File("stubs/server/data/files/point_20121.png"); // a photo in the album
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppFlow.idle();
        assertEquals(2, pics.getAdapter().getItemCount()); // the picture, then the add tile
        ((CheckBox) report.findViewById(R.id.cb_error_image)).setChecked(true);
        AppFlow.screenshot(report, "ai_error_report");
        Thread.sleep(1000); // a second tap within a second (of the device's clock) is dropped as a double tap
        AppFlow.tap(report, R.id.tv_submit);
        await(report::isFinishing);
    }

    @Test
    public void aPictureTakenOffTheReportIsNotTheOneAnotherOpens() {
        AppFlow.logIn("13500135002");
        AiActivity ai = codeSearchIn(AppFlow.main(), "99");
        await(() -> ai.findViewById(R.id.ll_advice).isShown());
        AppFlow.tap(ai, R.id.tv_goadvice);
        ErrorCorrectionActivity report = AppFlow.next(ai, ErrorCorrectionActivity.class);
        RecyclerView pics = report.findViewById(R.id.rv_pics);
        File kept = new File("stubs/server/data/files/point_20121.png"), dropped = new File("stubs/server/data/files/point_20111.png");
        for (File photo : new File[]{kept, dropped}) { // picked from the album one after the other: the newest comes first
            pics.findViewHolderForAdapterPosition(pics.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.ll_addpic).performClick();
            shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            AppFlow.idle();
        }
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        AppFlow.idle();
        assertEquals(2, pics.getAdapter().getItemCount()); // the picture kept, then the add tile
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_pic).performClick();
        Intent viewer = shadowOf(report).getNextStartedActivity();
        java.util.List<com.bratetra.basecomponet.showBigPhoto.PicBean> shown =
                (java.util.List<com.bratetra.basecomponet.showBigPhoto.PicBean>) viewer.getSerializableExtra("photos");
        assertEquals(1, shown.size());
        assertEquals(kept.getAbsolutePath(), shown.get(viewer.getIntExtra("position", -1)).getPic_url());
    }

    @Test
    public void aWrongResultLeadsToTheReportWhosePictureTileOffersItsSources() {
        AppFlow.logIn("13500135001");
        AiActivity ai = codeSearchIn(AppFlow.main(), "1");
        await(() -> result() != null);
        AppFlow.touch(result().findViewById(R.id.tv_correct));
        ReportErrorActivity report = AppFlow.next(ai, ReportErrorActivity.class);
        GridView exhibit = report.findViewById(R.id.gv_exhibit);
        View add = exhibit.getChildAt(exhibit.getChildCount() - 1).findViewById(R.id.iv_image);
        // the add tile offers 拍照 / 从相册选择 / 取消 on a panel at the bottom
        AppFlow.touch(add);
        Dialog choice = ShadowDialog.getLatestDialog();
        AppFlow.screenshot(onScreen(choice), "ai_report_picture_choice");
        assertTrue(AppFlow.withText(choice.getWindow().getDecorView(), "拍照").isShown());
        AppFlow.touchText(choice.getWindow().getDecorView(), "取消");
        assertFalse(choice.isShowing());
        AppFlow.touch(add);
        AppFlow.touchText(onScreen(choice), "从相册选择");
        assertEquals(Intent.ACTION_PICK, shadowOf(report).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aPhotoOfAnExhibitShowsItsResultOverThePhoto() throws Exception {
        MainActivity main = AppFlow.main();
        AiActivity ai = aiEntry(main);
        await(() -> !ai.museumBeans_ocr_image.isEmpty()); // the picture tab shows its list as it stands when tapped
        AppFlow.tap(ai, R.id.title_text_reco); // by picture
        AppFlow.idleFor(1);
        RecyclerView museums = ai.findViewById(R.id.listview_museam_ocr_code);
        await(() -> AppFlow.withText(museums, "曼谷国家博物馆") != null);
        View museum = AppFlow.withText(museums, "曼谷国家博物馆");
        while (museum.getId() != R.id.main_layout) museum = (View) museum.getParent();
        museum.performClick();
        RecognizeActivity3 page = recognise(main, ai, "point_20111.png"); // the museum's first exhibit, in the album
        try (InputStream gif = page.getResources().openRawResource(R.mipmap.recognizeing)) {
            assertEquals("GIF8", new String(gif.readNBytes(4), "US-ASCII")); // the recognising animation, loaded as a GIF (the host's Movie decodes none)
        }
        await(() -> result() != null);
        assertEquals("佛像展厅讲解点", ((TextView) result().findViewById(R.id.exhi_name)).getText().toString());
        AppFlow.screenshot(page, "ai_exhibit_result_page"); // the page behind the dialog: its title bar and the photo
        AppFlow.screenshot(result().getWindow().getDecorView(), "ai_exhibit_result");

        // several exhibits: no two of the data set look alike, so the list is shown as the page shows it, with this answer
        result().dismiss();
        Dialog list = page.list_result_dialog;
        list.show();
        page.list_result_dialog.setBeans(page.beans);
        AppFlow.idleFor(1);
        AppFlow.screenshot(list.getWindow().getDecorView(), "ai_result_list");
        AppFlow.touchText(list.getWindow().getDecorView(), "佛像展厅讲解点"); // a row: its exhibit's result
        await(() -> result() != null);
        result().dismiss();
        AppFlow.idleFor(1);
        AppFlow.touch(list.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());

        RecognizeActivity3 none = recognise(main, ai, "pic.png"); // nothing like it: the report (signed out: sign in first), or another picture
        Dialog fail = shown(AiResultFailDialog.class);
        AppFlow.screenshot(fail.getWindow().getDecorView(), "ai_result_none");
        AppFlow.touchText(fail.getWindow().getDecorView(), "告诉我们这是什么");
        AppFlow.next(main, LoginActivity.class);
        AppFlow.touchText(fail.getWindow().getDecorView(), "换一张图片");
        assertTrue(none.isFinishing());

        recognise(main, ai, "point_20211.png"); // an exhibit of the Tokyo museum: signed out, sign in first
        Dialog out = shown(AiResultOutDialog.class);
        assertEquals("这件展品不在曼谷国家博物馆", ((TextView) out.findViewById(R.id.name)).getText().toString());
        assertEquals("它在东京国立博物馆", ((TextView) out.findViewById(R.id.desc)).getText().toString());
        AppFlow.screenshot(out.getWindow().getDecorView(), "ai_result_elsewhere");
        AppFlow.touchText(out.getWindow().getDecorView(), "立即登录");
        assertFalse(out.isShowing());
        AppFlow.next(main, LoginActivity.class);

        // a page left while it still recognises shows no answer over the closed screen once the answer comes
        RecognizeActivity3 left = recognising(main, ai, "point_20111.png");
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(left);
        AppFlow.untilQuiet(250, 5000, true);
        AppFlow.idleFor(2);
        assertNull(result());

        // an answer with no exhibit and no error code: the failure dialog
        HttpServer other = answering("ocr/recognize", "{\"result\":{\"scenic_list\":[]}}");
        recognise(main, ai, "point_20111.png");
        shown(AiResultFailDialog.class);
        other.stop(0);
    }

    /** A server of the test's own that answers this path with this body (anything else: 404), the app pointed at it. */
    private static HttpServer answering(String path, String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] b = ex.getRequestURI().getPath().endsWith(path) ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
            ex.sendResponseHeaders(b.length > 0 ? 200 : 404, b.length > 0 ? b.length : -1);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        APIURL.host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** A photo from the album for the museum chosen, cropped and sent: its page once the answer has come (MainActivity opens it). */
    private static RecognizeActivity3 recognise(MainActivity main, AiActivity ai, String photo) {
        RecognizeActivity3 page = recognising(main, ai, photo);
        AppFlow.screenshot(page, "ai_recognising");
        await(() -> {
            AppFlow.idleFor(1); // the progress bar steps on every 80 ms
            return !page.findViewById(R.id.rl_recognizeing).isShown();
        });
        AppFlow.idleFor(1);
        return page;
    }

    /** A photo from the album for the museum chosen, cropped and sent: its page as it opens, still recognising. */
    private static RecognizeActivity3 recognising(MainActivity main, AiActivity ai, String photo) {
        AppFlow.tap(ai, R.id.iv_seletePhoto);
        Intent pick = shadowOf(ai).getNextStartedActivity();
        shadowOf(ai).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/server/data/files/" + photo))));
        TakePhotoActivity crop = AppFlow.next(ai, TakePhotoActivity.class);
        AppFlow.idleFor(1); // the picture loads after 800 ms, then the screen draws it and its frame
        AppFlow.untilCropReady(crop);
        AppFlow.tap(crop, R.id.tv_recognize);
        return AppFlow.next(main, RecognizeActivity3.class);
    }

    /**
     * A device keeps a window that the code pushes below the screen (y = the screen's height) on its
     * bottom edge; the host leaves it below and insets its content by a bar as wide as the screen,
     * so it is laid out here as a device shows it.
     */
    private static View onScreen(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        ((View) decor.findViewById(android.R.id.content).getParent()).setPadding(0, 0, 0, 0);
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
        return decor;
    }

    /** From Home: the AI entry, search by number, the museum, then the number typed and searched. */
    private static AiActivity codeSearchIn(MainActivity main, String code) {
        AiActivity ai = aiEntry(main);
        AppFlow.tap(ai, R.id.title_code_reco);
        AppFlow.idleFor(1);
        RecyclerView museums = ai.findViewById(R.id.listview_museam_ocr_code);
        await(() -> museums.getChildCount() == 5); // the three scenic areas, then the two museums
        AppFlow.screenshot(ai, "ai_code_museums");
        View museum = museums.getChildAt(3);
        assertEquals("曼谷国家博物馆", ((TextView) museum.findViewById(R.id.name_museum)).getText().toString());
        museum.findViewById(R.id.main_layout).performClick();
        AppFlow.idle();
        assertTrue(ai.findViewById(R.id.et_code_layout_new).isShown());
        assertEquals("曼谷国家博物馆", AppFlow.text(ai, R.id.tv_exhibit_name));
        search(ai, code);
        return ai;
    }

    /** From Home: the AI entry, once the areas' answer is in (a tab shows the list as it stands when tapped). */
    private static AiActivity aiEntry(MainActivity main) {
        AppFlow.tap(main, R.id.tab_recommend);
        while (shadowOf(main).getNextStartedActivity() != null) ; // first-use hints, left behind
        ListView home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.RECOMMEND_FRAG_TAG).getView().findViewById(R.id.list_view);
        ((View) home.getItemAtPosition(home.getHeaderViewsCount())).findViewById(R.id.main_ai).performClick();
        AiActivity ai = AppFlow.next(main, AiActivity.class);
        await(() -> ai.museumBeans_ocr_code.size() == 5);
        return ai;
    }

    /** The result dialog shown over the AI screen, or null. */
    private static Dialog result() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AiResultDialog && d.isShowing()) return d;
        return null;
    }

    /** The dialog of this kind shown over the page, laid out. */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), type.isInstance(dialog) && dialog.isShowing());
        await(() -> dialog.getWindow().getDecorView().getHeight() > 0);
        return dialog;
    }

    private static void search(AiActivity ai, String code) {
        ((TextView) ai.findViewById(R.id.et_code_1)).setText(code);
        AppFlow.tap(ai, R.id.tv_confirm_code);
    }
}
