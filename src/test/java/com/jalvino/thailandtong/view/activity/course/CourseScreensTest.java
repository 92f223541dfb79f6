/*
 * Drives the course screens under Robolectric from the running app, the way a user moves through
 * them, waiting on views and toasts through AppFlow and asserting what each screen shows. Each
 * test gets a started app in setUp and a stopped one in tearDown, and marks purchases for a phone
 * through StandInServer before it opens the screens that depend on them. The helpers find and tap
 * search the activity's view tree for a shown TextView with exactly the given text and click the
 * nearest ancestor that has a click listener. The helper played drains the started-service queue
 * to read the last play request.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.flyco.tablayout.SlidingTabLayout;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course screens as a user reaches them from MainActivity: the Courses tab, a tag's courses,
 * a course's group-buy page and its chapters, buying, the course orders and their payment, and
 * comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseScreensTest {

    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including a failed one, so each test's app is stopped
        // before the next starts.
        AppFlow.stop();
    }

    @Test
    public void aTagsCourseHasAFreeChapterToPlayAndPaidOnesToBuy() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_course);
        GridView tags = main.findViewById(R.id.gv_course_cate);
        // The tag grid fills only once its answer arrives, and the item clicks below index into
        // its children, so the three cells must exist first.
        AppFlow.await(() -> tags.getChildCount() == 3);
        AppFlow.screenshot(main, "course_tab");
        // performItemClick calls the grid's item listener directly with position 2 and id 0, as a
        // tap on the third cell would.
        tags.performItemClick(tags.getChildAt(2), 2, 0); // 语言: no courses yet
        CourseListActivity none = AppFlow.next(main, CourseListActivity.class);
        // The empty state is matched against the nothing_here string resource rather than a
        // literal, so the check follows the resource text.
        AppFlow.await(() -> AppFlow.withText(none.getWindow().getDecorView(), none.getString(R.string.nothing_here)) != null);
        AppFlow.screenshot(none, "course_list_empty");
        // main stays under the list screens, so its grid can still be used to open a second
        // CourseListActivity, here for the first tag.
        tags.performItemClick(tags.getChildAt(0), 0, 0);
        CourseListActivity list = AppFlow.next(main, CourseListActivity.class);
        AppFlow.await(() -> find(list, "泰国历史十讲") != null);
        AppFlow.screenshot(list, "course_list");
        tap(list, "泰国历史十讲");

        TuanDetailActivity page = AppFlow.next(list, TuanDetailActivity.class);
        AppFlow.await(() -> "泰国历史十讲".equals(AppFlow.text(page, R.id.tv_title_tuan)));
        AppFlow.screenshot(page, "course_tuan");
        assertEquals("单独购买￥19.90", AppFlow.text(page, R.id.tv_single_pay));
        assertEquals("发起拼团￥9.90", AppFlow.text(page, R.id.tv_tuan_pay));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ((AppBarLayout) page.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        // Lets the pager switch and the collapsed app bar settle before the screenshot and the
        // badge measurements.
        AppFlow.idleFor(1);
        AppFlow.screenshot(page, "course_tuan_chapters");
        SlidingTabLayout tabs = page.findViewById(R.id.commonTabLayout); // 试听 on one line, 30dp past the end of 目录, clear of 评价
        TextView badge = tabs.getMsgView(1);
        assertEquals("试听", badge.getText().toString());
        assertEquals(1, badge.getLineCount());
        // The badge should start 30dp past the title's right edge, with one pixel of tolerance;
        // for example, at density 2.0, 30dp is 60 px, so a title ending at 100 px puts the badge
        // at 160.
        assertEquals(tabs.getTitleView(1).getRight() + Math.round(30 * page.getResources().getDisplayMetrics().density), badge.getLeft(), 1);
        View tab = (View) badge.getParent(), next = (View) tabs.getTitleView(2).getParent();
        // The badge's coordinates are relative to its own tab, and the next title's are relative
        // to its tab, so each tab's left is added to place both in the strip before comparing.
        assertTrue(tab.getLeft() + badge.getRight() < next.getLeft() + tabs.getTitleView(2).getLeft());

        tap(page, "素可泰的兴起"); // the free chapter plays
        // played drains every queued service start, so this reads the free chapter's play request
        // and leaves the queue empty for the paid tap.
        ExplainAudioBean played = played();
        assertNotNull(played);
        assertTrue(played.getAudioUrl(), played.getAudioUrl().endsWith("files/chapter_4011.wav"));
        tap(page, "兰甘亨大帝"); // a paid one asks to buy the course
        assertEquals("非试听节目", ShadowToast.getTextOfLatestToast());
        // null here means the paid tap started no play service, because the earlier call already
        // consumed the free chapter's request.
        assertNull(played());
    }

    @Test
    public void buyingSignedOutAsksToLogInAndAnUnpaidCourseStaysLocked() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_course);
        AppFlow.await(() -> find(main, "泰式料理入门") != null);
        tap(main, "泰式料理入门");
        TuanDetailActivity page = AppFlow.next(main, TuanDetailActivity.class);
        // The button text arrives with the page's data, so the wait also confirms the course
        // loaded before it is tapped.
        AppFlow.await(() -> "￥29.00购买".equals(AppFlow.text(page, R.id.tv_single_pay)));
        AppFlow.tap(page, R.id.tv_single_pay); // signed out: the login screen instead
        // getNextStartedActivity pops the intent, so later reads on this page see only activities
        // started after this one.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppFlow.logIn(PHONE);
        EventBus.getDefault().post(new JumpEvent()); // as the login screens do: the page reloads and opens the order
        CourseOrderActivity order = AppFlow.next(page, CourseOrderActivity.class);
        assertEquals("泰式料理入门", AppFlow.text(order, R.id.tv_name));
        assertEquals("￥29.00", AppFlow.text(order, R.id.tv_total));
        assertEquals(PHONE, AppFlow.text(order, R.id.tv_phone));
        AppFlow.screenshot(order, "course_order");
        AppFlow.tap(order, R.id.tv_confirm);
        CoursePayActivity pay = AppFlow.next(order, CoursePayActivity.class);
        AppFlow.screenshot(pay, "course_pay");
        AppFlow.tap(pay, R.id.tv_confirm);
        // The waiting toast shows that the pay screen took the request.
        AppFlow.await(() -> pay.getString(R.string.waiting).equals(ShadowToast.getTextOfLatestToast()));

        // no payment provider answers: the course page still offers to buy it
        tap(main, "泰式料理入门");
        TuanDetailActivity again = AppFlow.next(main, TuanDetailActivity.class);
        AppFlow.await(() -> "泰式料理入门".equals(AppFlow.text(again, R.id.tv_title_tuan)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_share).getVisibility());
        // The loop drains every activity this page started and ends when the queue is empty;
        // ComponentName equality compares package and class, so any CourseOrderActivity start
        // fails the test.
        for (Intent opened; (opened = shadowOf(again).getNextStartedActivity()) != null; ) // the purchase was taken up: no order opens of itself
            assertFalse(new ComponentName(again, CourseOrderActivity.class).equals(opened.getComponent()));
    }

    @Test
    public void myCourseOrdersListPaidAndUnpaidOnesAndAnUnpaidOneGoesToPay() {
        AppFlow.logIn(PHONE);
        // Course 401 is marked bought for PHONE, which supplies the paid row in the orders list.
        StandInServer.get().setCoursePurchased(PHONE, 401);
        MainActivity main = AppFlow.main();
        // C402S is the product number that the go-pay button must carry through to
        // CoursePayActivity at the end of this test.
        new PayManager(main).payCourse("29.00", PHONE, "C402S", "1", "", "", ""); // an order left unpaid
        AppFlow.await(() -> main.getString(R.string.waiting).equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.comeBack(main); // back from paying
        OrderCourseActivity orders = myCourseOrders(main);
        // With one paid and one unpaid order, a count of 1 shows that only the unpaid one is
        // counted.
        AppFlow.await(() -> "1".equals(AppFlow.text(main, R.id.topRightNum_course))); // the Me tab counts the unpaid one only
        ListView list = orders.findViewById(R.id.lv_order);
        // Rows come in list order: the unpaid order first, then the paid one, which the indexes
        // below rely on.
        AppFlow.await(() -> list.getChildCount() == 2);
        AppFlow.screenshot(orders, "course_orders");
        View unpaid = list.getChildAt(0), paid = list.getChildAt(1);
        assertEquals("泰式料理入门", ((TextView) unpaid.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ln_nopay).getVisibility());
        assertEquals("已开课", ((TextView) paid.findViewById(R.id.tv_course_status)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tvpl).getVisibility());

        unpaid.findViewById(R.id.tv_go_pay).performClick();
        CoursePayActivity pay = AppFlow.next(orders, CoursePayActivity.class);
        assertEquals("29.00元", AppFlow.text(pay, R.id.tv_price));
        assertEquals("C402S", pay.getIntent().getStringExtra("product_no"));
    }

    @Test
    public void aBuyerReviewsACourseAndSeesTheReviewOnItsPage() {
        AppFlow.logIn(PHONE);
        // Buying 402 gives exactly one order row, whose review button is used below.
        StandInServer.get().setCoursePurchased(PHONE, 402);
        OrderCourseActivity orders = myCourseOrders(AppFlow.main());
        ListView list = orders.findViewById(R.id.lv_order);
        AppFlow.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tvpl).performClick();
        CommentCourseActivity left = AppFlow.next(orders, CommentCourseActivity.class);
        AppFlow.touch(left, R.id.iv_exit); // leaving asks first: 继续评价 stays, 放弃 leaves
        Dialog leave = ShadowDialog.getLatestDialog();
        // touchText needs the dialog laid out, so the wait holds until its decor view has a
        // height.
        AppFlow.await(() -> leave.getWindow().getDecorView().getHeight() > 0);
        AppFlow.screenshot(leave.getWindow().getDecorView(), "course_review_leave");
        AppFlow.touchText(leave.getWindow().getDecorView(), "继续评价");
        // Both must be false: 继续评价 closes the dialog and keeps the review screen open.
        assertFalse(leave.isShowing() || left.isFinishing());
        left.onBackPressed(); // the back key asks the same
        AppFlow.idleFor(1); // shown again: laid out on the next frame
        AppFlow.touchText(leave.getWindow().getDecorView(), "放弃");
        assertTrue(left.isFinishing());
        // left is finishing, so a new review screen is opened from the same row.
        list.getChildAt(0).findViewById(R.id.tvpl).performClick();
        CommentCourseActivity review = AppFlow.next(orders, CommentCourseActivity.class);
        // Sending with an empty comment must be refused with a toast and must not close the
        // screen.
        AppFlow.tap(review, R.id.tv_send); // nothing written yet
        assertEquals(review.getString(R.string.toast_course_comment_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.et_comment)).setText("汤底很香");
        AppFlow.screenshot(review, "course_review");
        AppFlow.tap(review, R.id.tv_send);
        AppFlow.await(review::isFinishing);

        // Tapping the row body, rather than its review button, opens the course page, where the
        // new review should appear.
        list.getChildAt(0).findViewById(R.id.ll_main).performClick();
        CourseDetailActivity course = AppFlow.next(orders, CourseDetailActivity.class);
        ((ViewPager) course.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // Page 2 of the pager holds the reviews; they load after the switch, so the text is
        // awaited.
        AppFlow.await(() -> find(course, "汤底很香") != null);
        AppFlow.screenshot(course, "course_detail_reviews");
    }

    @Test
    public void aBoughtCourseOpensOnItsPageAndItsChapterPagePlaysAPaidChapter() {
        AppFlow.logIn(PHONE);
        StandInServer.get().setCoursePurchased(PHONE, 401);
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_course);
        AppFlow.await(() -> find(main, "泰国历史十讲") != null);
        tap(main, "泰国历史十讲");
        // Because course 401 is bought, tapping it opens CourseDetailActivity rather than the
        // group-buy page seen in the first test.
        CourseDetailActivity course = AppFlow.next(main, CourseDetailActivity.class);
        ((ViewPager) course.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppFlow.await(() -> find(course, "兰甘亨大帝") != null);
        AppFlow.screenshot(course, "course_detail");
        tap(course, "兰甘亨大帝");
        ChapterDetailActivity chapter = AppFlow.next(course, ChapterDetailActivity.class);
        AppFlow.await(() -> "兰甘亨大帝".equals(AppFlow.text(chapter, R.id.tv_audio_title)));
        AppFlow.screenshot(chapter, "course_chapter");
        // String.valueOf turns a null URL into "null", so a missing source fails this check
        // instead of throwing.
        assertTrue(String.valueOf(chapter.jzvdStd.jzDataSource.getCurrentUrl()).endsWith("files/chapter_4012.wav"));
    }

    private static final String PHONE = "13800000015";

    /** Me, then my course orders. */
    private static OrderCourseActivity myCourseOrders(MainActivity main) {
        AppFlow.tap(main, R.id.tab_mine);
        AppFlow.tap(main, R.id.layout_course);
        return AppFlow.next(main, OrderCourseActivity.class);
    }

    /** The audio the app last asked its player to play, or null. */
    private static ExplainAudioBean played() {
        ExplainAudioBean audio = null;
        Intent service;
        // Every queued service start is consumed and only the last one whose playAction is "play"
        // is kept, so each call sees only starts made since the previous call.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("play".equals(service.getStringExtra("playAction"))) audio = service.getParcelableExtra("audioData");
        }
        return audio;
    }

    /** The view showing this text, or null. */
    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Matches the whole text exactly, and isShown skips views that are hidden or sit under a
        // hidden ancestor, such as pager pages not on screen.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the first shown match in layout order wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows this text, as a finger on it would. */
    static void tap(Activity a, String text) {
        View v = find(a, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work that the click posted, so callers can assert on the result straight away.
        AppFlow.idle();
    }
}
