/*
 * Robolectric tests that drive the app's comment screens against a local test server and check
 * what the screens show and what the server keeps. Each test starts the app through AppFlow, logs
 * in one of two accounts and switches accounts mid-test so that one account's comment can be liked
 * or answered by the other. Screens are reached through AppFlow.next, which returns the activity
 * the previous one started. Pictures are fed in through a faked camera result and checked by
 * sampling drawn pixels. Unreachable-server cases point APIURL.host at a closed local port and
 * then restore the saved host.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.fmmodule.model.FmCommentListResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.bao.PaintingGalleryActivity;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.MoreCommentActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.tap;
import static com.jalvino.thailandtong.AppFlow.text;
import static com.jalvino.thailandtong.view.activity.user.LoginScreensTest.toast;
import static com.jalvino.thailandtong.view.activity.user.LoginScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments: written on a scenic area with photos that it shows, liked by another user, listed under "my comments"; a reply answered; with the server out of reach, reported. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentScreensTest {

    /**
     * Log-in names of the two test accounts: LIN writes the comments and MEI likes or replies to
     * them.
     */
    private static final String LIN = "13800138001", MEI = "13800138002";
    private MainActivity main;

    /**
     * Order matters: the app is started first, then the media provider and storage state are set
     * up, and only then is the main screen taken from AppFlow.
     */
    @Before
    public void setUp() {
        AppFlow.start();
        // Registers DestinationCommentTest.MediaStoreStandIn under MediaStore.AUTHORITY, so
        // media-store queries the screens make are served by that class.
        Robolectric.setupContentProvider(DestinationCommentTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Sets the shadow external-storage state to mounted, for code that checks it before
        // writing picture files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = AppFlow.main();
    }

    /**
     * Stops the app flow after every test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /** The comments of the Grand Palace as its intro page opens them. */
    private MoreCommentActivity openComments() {
        // The empty string and the two nulls are passed exactly as the intro page passes them;
        // idleFor(1) then lets the first page of comments load.
        MoreCommentActivity.open(main, "101", "大皇宫", "", "scenicintro", null, null);
        MoreCommentActivity more = AppFlow.next(main, MoreCommentActivity.class);
        AppFlow.idleFor(1);
        return more;
    }

    /**
     * Returns the parent of the first view whose text contains the given content, ignoring case as
     * FIND_VIEWS_WITH_TEXT does, or null when nothing matches. Callers climb further parents
     * themselves, because the matched text sits deep inside a row.
     */
    private static View row(View list, String content) {
        ArrayList<View> views = new ArrayList<>();
        list.findViewsWithText(views, content, View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : (View) views.get(0).getParent();
    }

    @Test
    public void aCommentIsPostedLikedAndListedAsMine() {
        AppFlow.logIn(LIN);
        MoreCommentActivity more = openComments();
        tap(more, R.id.tv_dianping);
        OwnerCommentActivity write = AppFlow.next(more, OwnerCommentActivity.class);
        // Submitting before any text is typed must be refused with a toast, and the screen stays
        // open for the typing that follows.
        tap(write, R.id.tv_summit);
        toast("您还未填写评论");
        type(write, R.id.et_content, "金碧辉煌，讲解很细");
        // Two shots add two thumbnails in this order, and the later checks expect that same order.
        shoot(write, "dest_c1252.png");
        shoot(write, "dest_c1151.png");
        AppFlow.screenshot(write, "comment_write");
        tap(write, R.id.tv_summit);
        // The write screen finishing is the sign that the server accepted the post; only then is
        // the list searched.
        await(write::isFinishing);
        View list = more.findViewById(R.id.rv_comment_list);
        await(() -> row(list, "金碧辉煌，讲解很细") != null);
        View written = row(list, "金碧辉煌，讲解很细");
        while (written.findViewById(R.id.rv_imgs) == null) written = (View) written.getParent();
        // Reached by climbing from the matched text until an ancestor holds the picture strip; the
        // loop has no exit if no ancestor does.
        RecyclerView pictures = written.findViewById(R.id.rv_imgs);
        await(() -> pictures.getChildCount() == 2);
        // Child order follows the order the pictures were shot: index 0 is the first shot and
        // index 1 the second.
        assertTrue(shows(pictures.getChildAt(0).findViewById(R.id.iv_pic), "dest_c1252.png")); // the pictures sent, as sent
        assertTrue(shows(pictures.getChildAt(1).findViewById(R.id.iv_pic), "dest_c1151.png"));
        AppFlow.screenshot(written, "comment_pictures");
        pictures.getChildAt(1).findViewById(R.id.iv_pic).performClick(); // a picture opens the viewer
        // The viewer's position extra is zero-based, so clicking the second picture must give 1;
        // the default of -1 would mean the extra was missing.
        assertEquals(1, AppFlow.next(more, PhotoDetailActivity.class).getIntent().getIntExtra("position", -1));
        // the area's intro shows them, with the 晒图 tile that leads to writing another
        ScenicIntroActivity.open(main, "101");
        ScenicIntroActivity intro = AppFlow.next(main, ScenicIntroActivity.class);
        RecyclerView strip = intro.findViewById(R.id.rv_comment_pic);
        // Three children means the two pictures plus the 晒图 tile. A non-zero tab width means
        // layout is done, which the touch below needs.
        await(() -> strip.getChildCount() == 3 && intro.findViewById(R.id.tab_layout_comment).getWidth() > 0);
        AppFlow.touch(intro, R.id.tab_layout_comment);
        AppFlow.screenshot(intro, "scenic_intro_comment_pictures");
        // Child 2 is the third item, the tile after the two pictures.
        AppFlow.touch(strip.getChildAt(2).findViewById(R.id.ll_sharemypic));
        AppFlow.next(intro, OwnerCommentActivity.class);

        AppFlow.logIn(MEI);
        more = openComments();
        View other = more.findViewById(R.id.rv_comment_list);
        await(() -> row(other, "金碧辉煌，讲解很细") != null);
        // The like button sits two levels above the matched text rather than one, so the parent of
        // row()'s result is used.
        View mine = (View) row(other, "金碧辉煌，讲解很细").getParent();
        mine.findViewById(R.id.iv_dianzan).performClick();
        // The count changes from empty to "1" only after MEI's tap, because LIN's own post starts
        // with no likes.
        await(() -> ((TextView) mine.findViewById(R.id.tv_number)).getText().toString().equals("1"));
        AppFlow.untilQuiet(100, 3000, true); // the row counts the like at once; the server has it once its answer is in
        AppFlow.screenshot(more, "comments_liked");
        tap(main, R.id.tab_mine);
        AppFlow.comeBack(main);
        ((ViewGroup) main.findViewById(R.id.gv_mine_horizontal3)).getChildAt(4).performClick(); // likes
        DiggActivity likes = AppFlow.next(main, DiggActivity.class);
        ((ViewPager) likes.findViewById(R.id.vp)).setCurrentItem(1); // the comments liked
        assertTrue(MessageScreensTest.shows(likes, "赞了背包客小林的评论"));
        AppFlow.screenshot(likes, "likes");

        AppFlow.logIn(LIN);
        tap(main, R.id.tab_mine);
        AppFlow.comeBack(main);
        ((ViewGroup) main.findViewById(R.id.gv_mine_horizontal3)).getChildAt(5).performClick();
        MyCommentActivity my = AppFlow.next(main, MyCommentActivity.class);
        ListView rows = (ListView) my.findViewById(R.id.sm_listview);
        // LIN wrote exactly one comment in this test, so one row is expected.
        await(() -> rows.getChildCount() == 1);
        assertEquals("金碧辉煌，讲解很细", text(my, R.id.tv_comment));
        assertNull(AppFlow.withText(rows, "删除")); // the delete button shows only once a row is swiped
        AppFlow.screenshot(my, "my_comments");
        // The touch starts 10 px inside the right edge at the row's mid-height; each step's second
        // value is how far left of that start the finger is.
        float y = rows.getChildAt(0).getHeight() / 2f, x = rows.getWidth() - 10; // swiped to the left
        long t = android.os.SystemClock.uptimeMillis();
        // Down, then moves of 40 and 200 px to the left, then up at 200. All events share one time
        // value, so the gesture has no duration.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x - step[1], y, 0));
        }
        // Lets the swipe settle before the delete button is looked for.
        AppFlow.idleFor(1);
        assertNotNull(AppFlow.withText(rows, "删除"));
        AppFlow.screenshot(my, "my_comments_swiped");
    }

    /**
     * With the server out of reach: the comments' loading panel goes, a comment written stays on its
     * screen with 提交失败, and a comment on a painting is reported as 评论失败.
     */
    @Test
    public void commentsThatCannotReachTheServerAreReported() {
        AppFlow.logIn(LIN);
        // The real host is saved so it can be put back once the failure has been seen.
        String host = APIURL.host;
        APIURL.host = "http://127.0.0.1:1/"; // nothing listens there
        MoreCommentActivity more = openComments();
        // Taken right after opening, this is the loading panel; it must close even though the
        // request fails.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        AppFlow.touch(more, R.id.tv_dianping);
        OwnerCommentActivity write = AppFlow.next(more, OwnerCommentActivity.class);
        type(write, R.id.et_content, "金碧辉煌，讲解很细");
        AppFlow.touch(write, R.id.tv_summit);
        // The sending dialog is taken straight after the submit touch. The checks below require
        // that it has closed, that the screen is still open and that the typed text is kept for a
        // retry.
        android.app.Dialog sending = ShadowDialog.getLatestDialog();
        toast("提交失败");
        assertFalse(sending.isShowing());
        assertFalse(write.isFinishing());
        assertEquals("金碧辉煌，讲解很细", text(write, R.id.et_content));
        APIURL.host = host;

        tap(main, R.id.tab_mine);
        tap(main, R.id.tab_recommend);
        // Waits until the recommend tab has filled tv_name_bao, so the painting entry below is
        // reached on a loaded page.
        await(() -> main.findViewById(R.id.tv_name_bao) != null && text(main, R.id.tv_name_bao).length() > 0);
        tap(main, R.id.ll_painting);
        PaintingGalleryActivity painting = AppFlow.next(main, PaintingGalleryActivity.class);
        AppFlow.touch(painting, R.id.imgPl);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // A count text starting with 共 shows that the comment sheet loaded, which needs the real
        // host; that is why the host is only broken later.
        await(() -> ((TextView) sheet.findViewById(R.id.tvsl)).getText().toString().startsWith("共"));
        AppFlow.touchText(sheet.findViewById(R.id.ctl_parent), "写评论…");
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.et_comment)).setText("笔墨雄浑");
        // Switched to the closed port only now, so the sheet and box already loaded and only the
        // send fails.
        APIURL.host = "http://127.0.0.1:1/";
        AppFlow.touch(box.getContentView().findViewById(R.id.tv_send_new));
        toast("评论失败");
        APIURL.host = host;
    }

    /** Takes a photo for the comment as the camera app would: the test writes the picture where the screen asks. */
    private static void shoot(OwnerCommentActivity write, String picture) {
        // Each call adds one thumbnail before the add tile, which stays the last child.
        RecyclerView pics = write.findViewById(R.id.rv_addpic);
        int before = pics.getChildCount();
        pics.getChildAt(before - 1).findViewById(R.id.ll_addpic).performClick(); // the add tile comes last
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shoot_new).performClick();
        // The camera intent is not run: its EXTRA_OUTPUT Uri names the file the screen will read,
        // and the test writes the data-set picture there itself.
        Intent camera = shadowOf(write).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try {
            // REPLACE_EXISTING lets a path that already exists be overwritten. Any IOException
            // becomes an AssertionError so the test fails at this point.
            Files.copy(new File("stubs/server/data/files/" + picture).toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Returns RESULT_OK with no data, because the picture is already at the path the screen
        // chose.
        shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
        // The new thumbnail raises the child count by one.
        await(() -> pics.getChildCount() == before + 1);
    }

    /**
     * Whether the view, once its picture has loaded, draws the colour of this data-set picture (each
     * is one colour) in its middle; the loader keeps 5 or 6 bits a channel.
     */
    private static boolean shows(ImageView v, String picture) {
        // Waits for both a loaded drawable and a measured width, because drawing a view with zero
        // width would give an empty bitmap.
        await(() -> v.getDrawable() != null && v.getWidth() > 0);
        Bitmap drawn = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(drawn));
        int shown = drawn.getPixel(v.getWidth() / 2, v.getHeight() / 2);
        // Each data-set picture is one colour, so pixel (0,0) stands for the whole file.
        int sent = BitmapFactory.decodeFile("stubs/server/data/files/" + picture).getPixel(0, 0);
        // Shifts 0, 8 and 16 compare blue, green and red, leaving alpha out. A channel passes if
        // it is within 8: for example 205 drawn as 200 differs by 5 and passes, while 20 apart
        // fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((shown >> shift & 0xff) - (sent >> shift & 0xff)) > 8) return false;
        }
        return true;
    }

    /** Writes a comment as an audio's page does (a reply when replyTo is given) and returns it as "my comments" list it. */
    static FmCommentItemBean fmComment(android.app.Activity a, String content, String replyTo) {
        FmManager fm = new FmManager(a);
        // One-element arrays hold the callback results, because a lambda can only assign into an
        // effectively final local through such a holder.
        Object[] sent = new Object[1];
        fm.setiFmAudioComment(r -> sent[0] = r);
        // An empty replyTo writes a top-level comment; an id writes a reply to that comment.
        fm.addComment("3011", content, replyTo, 1);
        await(() -> sent[0] != null);
        FmCommentListResponse[] list = new FmCommentListResponse[1];
        // The list listener and the page are set before getCommentList is called, so its answer is
        // caught.
        fm.setiFmCommentList(r -> list[0] = r);
        fm.setPage_fromme(1);
        fm.getCommentList(1, 0, "3011");
        await(() -> list[0] != null);
        // Returns the first listed comment whose content matches exactly, and fails if none does.
        for (FmCommentItemBean c : list[0].getResult().getItems()) if (c.getContent().equals(content)) return c;
        throw new AssertionError("not listed: " + content);
    }

    @Test
    public void aReplyToMyCommentIsAnsweredFromMyComments() {
        AppFlow.logIn(LIN);
        FmCommentItemBean mine = fmComment(main, "这期节目很好听", "");
        AppFlow.logIn(MEI);
        // MEI's reply is addressed by the id of LIN's comment, so it appears among the comments to
        // LIN.
        fmComment(main, "同意，讲得生动", mine.getId());

        AppFlow.logIn(LIN);
        CommentActivity.open(main, "1", "4"); // my comments, those to me, the FM page
        CommentActivity comments = AppFlow.next(main, CommentActivity.class);
        // The page argument leads the pager to open on index 3.
        assertEquals(3, ((ViewPager) comments.findViewById(R.id.vp)).getCurrentItem());
        await(() -> row(comments.getWindow().getDecorView(), "同意，讲得生动") != null);
        AppFlow.screenshot(comments, "comments_to_me");
        // The decor view is searched because the rows live in the pager's pages, not in a known
        // list view.
        View reply = (View) row(comments.getWindow().getDecorView(), "同意，讲得生动").getParent();
        while (reply.findViewById(R.id.tv_reply) == null) reply = (View) reply.getParent();
        reply.findViewById(R.id.tv_reply).performClick();
        ReplyActivity write = AppFlow.next(comments, ReplyActivity.class);
        tap(write, R.id.tv_send);
        // The toast text comes from the string resource, not a literal, when sending with nothing
        // typed.
        toast(write.getString(R.string.please_enter_comment_content));
        type(write, R.id.et_content, "谢谢你的喜欢");
        AppFlow.screenshot(write, "reply");
        tap(write, R.id.tv_send);
        await(write::isFinishing);
        // A finished screen with RESULT_OK shows that the reply was sent.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(write).getResultCode());

        // my own comment is deleted once a panel has asked: 取消 keeps it, 确认 deletes it
        CommentActivity.open(main, "0", "4");
        CommentActivity my = AppFlow.next(main, CommentActivity.class);
        await(() -> row(my.getWindow().getDecorView(), "这期节目很好听") != null);
        View own = (View) row(my.getWindow().getDecorView(), "这期节目很好听").getParent();
        while (own.findViewById(R.id.tv_delete) == null) own = (View) own.getParent();
        // The first delete opens the confirm panel; 取消 must close it and leave the comment listed
        // for the second try.
        AppFlow.touch(own.findViewById(R.id.tv_delete));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        AppFlow.screenshot(ask.getWindow().getDecorView(), "comment_delete_dialog");
        AppFlow.touchText(ask.getWindow().getDecorView(), "取消");
        assertFalse(ask.isShowing());
        AppFlow.touch(own.findViewById(R.id.tv_delete));
        AppFlow.touchText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Only after 确认 does the row disappear, as the list reloads without it.
        await(() -> row(my.getWindow().getDecorView(), "这期节目很好听") == null);
    }
}
