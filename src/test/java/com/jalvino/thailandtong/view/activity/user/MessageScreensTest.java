/*
 * Drives the app's message centre and feedback screens under Robolectric. Each test starts the app
 * through AppFlow and selects the Me tab, then creates the account's history by logging in as
 * different phones. That history includes posting comments and replies, paying for an order from
 * the wallet, or answering the survey. The test then walks the screens and checks the texts they
 * show, the URLs of the web screens they open and, through page, the HTML the server answers with.
 * shows polls the view tree because lists fill in asynchronously, and StandInServer is read for
 * what the app sent it.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderActivity;
import com.jalvino.thailandtong.view.widget.customdialog.FeedbackDialog;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import java.util.ArrayList;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.tap;
import static com.jalvino.thailandtong.AppFlow.text;
import static com.jalvino.thailandtong.view.activity.user.LoginScreensTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages made from what happened to the account (replies, likes, notices), and feedback: the survey and written feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageScreensTest {

    /**
     * The main screen of the running app, set afresh by each test's setUp.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.start();
        main = AppFlow.main();
        // Every test begins on the Me tab, so its entries (the message centre, the feedback tile)
        // can be tapped directly.
        tap(main, R.id.tab_mine);
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /** Waits (at most 10 s: lists refresh with a pull-down animation once the answer is in) until the screen shows the text. */
    static boolean shows(android.app.Activity a, String text) {
        View decor = a.getWindow().getDecorView();
        // The text is checked before the deadline, so an early match costs no waiting. Each pass
        // asks for a new layout so rows added by the pull-down animation get measured, lets the
        // app run one idle step, then sleeps 50 ms so background work can finish.
        for (long end = System.currentTimeMillis() + 10000; !shows(decor, text) && System.currentTimeMillis() < end; ) {
            decor.requestLayout();
            AppFlow.idleFor(1);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than looping on with the interrupt
                // flag cleared.
                throw new AssertionError(e);
            }
        }
        // A last check after the deadline returns false, so the caller's assertTrue reports the
        // missing text.
        return shows(decor, text);
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // a title inside a longer label still counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void messagesTellOfAReplyAndAreMarkedRead() throws Exception {
        // The first account posts a comment and keeps its id, and the second account replies to
        // that id. This leaves one unread reply for the first account.
        AppFlow.logIn("13800138001");
        String mine = CommentScreensTest.fmComment(main, "清晨人少，值得一去", "").getId();
        AppFlow.logIn("13800138002");
        CommentScreensTest.fmComment(main, "同感，早上去最好", mine);

        // Back as the first account, whose message centre now holds the reply besides the notices.
        AppFlow.logIn("13800138001");
        tap(main, R.id.ll_share);
        MessageActivity_New center = AppFlow.next(main, MessageActivity_New.class);
        assertTrue(shows(center, "消息中心(3)")); // a reply and two notices
        View root = center.getWindow().getDecorView();
        assertTrue(shows(root, "博物馆迷阿梅回复了你的评论"));
        AppFlow.screenshot(center, "messages");
        RecyclerView groups = (RecyclerView) center.findViewById(R.id.srrv_recycler);
        groups.findViewHolderForAdapterPosition(1).itemView.performClick(); // the interactions, after the notices
        MessageActivity_New_second replies = AppFlow.next(center, MessageActivity_New_second.class);
        assertTrue(shows(replies, "同感，早上去最好"));
        AppFlow.screenshot(replies, "messages_replies");
        // Opening the interactions group marks its one reply read, so the count goes from 3 to 2.
        assertTrue(shows(center, "消息中心(2)"));

        // The customer service entry opens KefuActivity, which in turn opens a web screen at the
        // customer service page.
        center.findViewById(R.id.cltLxkf).performClick();
        KefuActivity kefu = AppFlow.next(center, KefuActivity.class);
        assertTrue(AppFlow.next(kefu, WebActivity.class).getIntent().getStringExtra("url").contains("custom_service"));

        // each notice opens its page (both were missing: 404)
        AppFlow.touch(groups.findViewHolderForAdapterPosition(0).itemView);
        MessageActivity_New_second notices = AppFlow.next(center, MessageActivity_New_second.class);
        // For each notice, the title is listed, tapping it opens a web screen, and the page the
        // server serves must contain that same title.
        for (String notice : new String[]{"新用户专享：注册即送景区讲解优惠券", "下载景区离线包，没有网络也能听讲解"}) {
            assertTrue(shows(notices, notice));
            AppFlow.touchText(notices.getWindow().getDecorView(), notice);
            assertTrue(page(AppFlow.next(notices, WebActivity.class)).contains(notice));
        }
    }

    /** An order's message opens the page of that order (it carried no link and opened nothing). */
    @Test
    public void anOrderMessageOpensItsOrdersPage() throws Exception {
        String phone = "13600136401";
        AppFlow.logIn(phone);
        // A balance of 50 covers the 20.00 price, so the wallet payment succeeds.
        StandInServer.get().setBalance(phone, 50);
        // PAYTYPE is a static field and must be set before pay is called for the wallet path to be
        // taken.
        PayManager.PAYTYPE = PayManager.PAYTYPE_WALLET;
        new PayManager(main).pay("20.00", "103", phone, "", "", 1, "", "", ""); // area 103, paid from the wallet
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> { // the app then opens the order list (after the start's hints); the user comes back
            android.content.Intent opened = shadowOf(main).getNextStartedActivity();
            return opened != null && new android.content.ComponentName(main, OrderActivity.class).equals(opened.getComponent());
        });
        // The order list opened after the purchase is left, and the test returns to the main
        // screen.
        AppFlow.comeBack(main);
        AppFlow.touch(main, R.id.ll_share);
        MessageActivity_New center = AppFlow.next(main, MessageActivity_New.class);
        assertTrue(shows(center, "订单消息"));
        AppFlow.touchText(center.getWindow().getDecorView(), "订单消息");
        MessageActivity_New_second orders = AppFlow.next(center, MessageActivity_New_second.class);
        assertTrue(shows(orders, "购买成功：双龙寺"));
        AppFlow.screenshot(orders, "messages_orders");
        AppFlow.touchText(orders.getWindow().getDecorView(), "购买成功：双龙寺");
        WebActivity web = AppFlow.next(orders, WebActivity.class);
        // The order message links to the paid-order page with the order number in its query.
        assertTrue(web.getIntent().getStringExtra("url").contains("files/order_paid.html?no="));
        String shown = page(web);
        // The page itself is the assertion message, so a failure shows what was served.
        assertTrue(shown, shown.contains("双龙寺") && shown.contains("¥20.00"));
    }

    /** The page a web screen loads, as the server sends it: a web page (it came as a download, application/octet-stream). */
    public static String page(WebActivity web) throws java.io.IOException {
        // The URL is the one the WebView was last told to load. It is fetched again here over a
        // plain HTTP connection, so status, content type and body are checked exactly as the
        // server sends them.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        java.net.HttpURLConnection served = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(url, 200, served.getResponseCode());
        assertEquals("text/html; charset=utf-8", served.getContentType());
        try (java.io.InputStream in = served.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theSurveyKeepsATypedAnswerThenWrittenFeedbackIsListed() {
        AppFlow.logIn("13800138002");
        // Returns to the main screen after logging in, so the Me tab shows the signed-in account
        // before its tiles are used.
        AppFlow.comeBack(main);
        ViewGroup tiles = (ViewGroup) main.findViewById(R.id.gv_mine_vertical2);
        tiles.getChildAt(0).performClick(); // feedback
        FeedbackActivity first = AppFlow.next(main, FeedbackActivity.class); // its first page: a score, kept when laid out again
        await(() -> AppFlow.shown(first, R.id.sb_seekbar) != null);
        SeekBar score = (SeekBar) AppFlow.shown(first, R.id.sb_seekbar);
        // Drags the score a quarter of the bar's width to the left, so its progress differs from
        // where it started.
        AppFlow.drag(score, -score.getWidth() / 4f, 0);
        first.findViewById(R.id.ng_list).requestLayout();
        AppFlow.idleFor(1);
        android.widget.AdapterView<?> scores = (android.widget.AdapterView<?>) first.findViewById(R.id.ng_list);
        // getView with a null convertView builds a fresh row. Its progress matching the dragged
        // bar shows the score is held in the adapter's data, not only in the old row's view.
        SeekBar anew = scores.getAdapter().getView(0, null, scores).findViewById(R.id.sb_seekbar); // a row made anew shows the score kept
        assertEquals(score.getProgress(), anew.getProgress());
        tap(first, R.id.tv_confirm);
        FeedbackActivity survey = AppFlow.next(first, FeedbackActivity.class);
        await(() -> survey.findViewById(R.id.et_input) != null && survey.findViewById(R.id.et_input).isShown());
        // Confirming with the required text answer empty is refused with a toast that repeats the
        // question.
        tap(survey, R.id.tv_confirm); // the required answer missing
        toast("请回答：你最想听哪里的故事？");
        ((EditText) survey.findViewById(R.id.et_input)).setText("清迈古城的故事");
        survey.findViewById(R.id.ng_list).requestLayout(); // laid out again, the answer stays
        AppFlow.idleFor(1);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) survey.findViewById(R.id.ng_list);
        View row = list.getAdapter().getView(0, null, list); // a row made anew shows the stored answer
        assertEquals("清迈古城的故事", ((EditText) row.findViewById(R.id.et_input)).getText().toString());
        AppFlow.screenshot(survey, "survey");
        tap(survey, R.id.tv_confirm);
        // A successful submission ends with FeedbackDialog showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof FeedbackDialog && ShadowDialog.getLatestDialog().isShowing());
        AppFlow.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "survey_thanks");
        // The score travels in the submitted feedback as the entry 3= followed by the progress and
        // a comma. A progress of 37, for example, must appear as "3=37,".
        assertTrue(StandInServer.get().lastFeedback(), StandInServer.get().lastFeedback().contains("3=" + score.getProgress() + ","));
        ShadowDialog.getLatestDialog().dismiss();

        // The same tile opens written feedback once the survey has been answered.
        tiles.getChildAt(0).performClick(); // answered already: written feedback
        FeedbackReplyActivity reply = AppFlow.next(main, FeedbackReplyActivity.class);
        ((EditText) reply.findViewById(R.id.et_content)).setText("希望增加泰语讲解");
        tap(reply, R.id.tv_send);
        // The sent text must appear in the feedback list on the same screen.
        assertTrue(shows(reply, "希望增加泰语讲解"));
        AppFlow.screenshot(reply, "feedback");
    }
}
