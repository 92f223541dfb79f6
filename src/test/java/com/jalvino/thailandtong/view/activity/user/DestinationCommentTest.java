/*
 * Robolectric tests that drive a city's destination page through its comment screens: liking and
 * replying to a comment from the city list, writing a comment with a camera photo from the
 * all-comments screen, and reaching the user's own comments from an opened push notification. Each
 * test begins on a fresh MainActivity that setUp starts and logs in through AppFlow, and tearDown
 * stops it again. Server answers arrive asynchronously, so every check after a tap waits with
 * until or AppFlow.untilQuiet instead of reading the screen at once. The helpers text, reply and
 * open share the label reading, the bottom reply box and the comment detail screen between the
 * tests.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.presenter.user.OwnerCommentManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.fragment.DestinationPageTest;
import com.jalvino.thailandtong.view.fragment.Navigate_NewFragment2;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import static com.jalvino.thailandtong.view.fragment.DestinationPageTest.opened;
import static com.jalvino.thailandtong.view.fragment.DestinationPageTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Destination comments: like and reply from the page, all comments and a new one with a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DestinationCommentTest {

    /**
     * Main screen of the logged-in app, fetched once per test; every test navigates from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // start comes before logIn, and main is read only after both, so tests begin on the
        // signed-in main screen.
        AppFlow.start();
        AppFlow.logIn("13900000016");
        main = AppFlow.main();
        // the first start's hint page is closed
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        // Pairs with AppFlow.start() in setUp.
        AppFlow.stop();
    }

    /**
     * Casts the found view to TextView, so an id missing from v gives a NullPointerException and
     * an id of a non-text view gives a ClassCastException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The reply box at the bottom: an empty reply is refused, a reply with text is sent. */
    private static void reply(String content) {
        // Takes the application's most recent popup, so this must run straight after the tap that
        // opens the reply box; an older popup would be used otherwise.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Sending with the field still empty must show the empty-content toast, so every call also
        // checks that refusal; content must therefore be non-empty for the second send to differ.
        box.getContentView().findViewById(R.id.tv_send_new).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) box.getContentView().findViewById(R.id.et_comment)).setText(content);
        // No wait follows the send; callers wait for the server answer themselves (untilQuiet in
        // the test).
        box.getContentView().findViewById(R.id.tv_send_new).performClick();
    }

    /**
     * Sets up a new detail screen from the intent and returns only once its reply count label
     * equals replies, for example "共1条评论" before a reply and "共2条评论" after one.
     */
    private static CommentDetailsActivity open(Intent intent, String replies) {
        CommentDetailsActivity detail = Robolectric.buildActivity(CommentDetailsActivity.class, intent).setup().get();
        // A fresh screen first shows its count from before the load, so reading other labels
        // before this wait could see stale values.
        until(() -> replies.equals(text(detail.getWindow().getDecorView(), R.id.tvPlcount)));
        return detail;
    }

    @Test
    public void likeAndReplyToACommentOfThePage() {
        Navigate_NewFragment2 page = DestinationPageTest.openCity(main, "曼谷");
        RecyclerView list = page.getView().findViewById(R.id.rclView);
        // Row 1 is brought into view first, because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        list.scrollToPosition(1);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Moves row 1's top to a quarter of the list height: a list 800 high with the row's top at
        // 600 scrolls by 600 - 200 = 400.
        list.scrollBy(0, list.findViewHolderForAdapterPosition(1).itemView.getTop() - list.getHeight() / 4); // clear of the floating button at the foot
        // Scrolling may rebind or replace the row's holder, so it is looked up again before its
        // view is kept.
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        DestinationPageTest.screenshot(main, "destination_comments");
        assertTrue(first.findViewById(R.id.tvname).getLeft() >= first.findViewById(R.id.imgHead).getRight()); // the name beside the avatar, not over it
        // The like count is asserted as 4 after this touch, and the detail screen later reads the
        // same 4.
        AppFlow.touch(first.findViewById(R.id.lltZ));
        until(() -> "4".equals(text(first, R.id.tvZcount))); // the card may be bound again as the answers come
        AppFlow.untilQuiet(100, 3000, true); // the card counts the like at once; the server has it once its answer is in

        // The comment's own page reads the like back, and takes a reply.
        first.findViewById(R.id.lltparent).performClick();
        // This intent is kept and reused below to open a second, freshly loaded detail screen
        // after the reply.
        Intent intent = shadowOf(main).getNextStartedActivity();
        CommentDetailsActivity detail = open(intent, "共1条评论");
        assertEquals("4", text(detail.getWindow().getDecorView(), R.id.tvDzcount));
        // tvhf opens the bottom reply box that reply reads as the latest popup.
        detail.findViewById(R.id.tvhf).performClick();
        reply("下个月也去");
        DestinationPageTest.screenshot(detail, "destination_comment_detail");
        AppFlow.untilQuiet(100, 5000, true); // the reply's answer is in before the page is opened again

        // A new activity from the same intent reloads the comment, so the count of 2 comes from
        // the server, not from the screen that sent the reply.
        detail = open(intent, "共2条评论");
        RecyclerView replies = detail.findViewById(R.id.recyclerview);
        // Both rows must be laid out before child 1 is read.
        until(() -> replies.getChildCount() == 2);
        assertEquals("下个月也去", text(replies.getChildAt(1), R.id.tvContext));
    }

    /** The system's media store, as far as the camera intent needs it: a file it is asked to scan keeps its file address. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void allCommentsThenANewOneWithAPicture() throws Exception {
        // Registered under MediaStore.AUTHORITY before the camera flow begins, so media-store
        // calls the app makes reach MediaStoreStandIn; external storage is reported mounted for
        // the photo file.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Navigate_NewFragment2 page = DestinationPageTest.openCity(main, "东京");
        page.getView().findViewById(R.id.ll_more).performClick();
        AllMyCommentActivity all = opened(main, AllMyCommentActivity.class);
        RecyclerView list = all.findViewById(R.id.srrv_recycler);
        // At least two comments are loaded first, so the later check that the new comment sits at
        // position 0 tests its order and not a lone row.
        until(() -> list.getAdapter().getItemCount() >= 2);

        all.findViewById(R.id.tvQpl).performClick();
        OwnerCommentActivity write = opened(all, OwnerCommentActivity.class);
        // A comment without a picture is refused with a toast before any photo is added.
        write.findViewById(R.id.tv_summit).performClick();
        assertEquals("您还未上传图片", ShadowToast.getTextOfLatestToast());

        // A photo from the camera: the test stands in for the camera app and writes the picture.
        RecyclerView pics = write.findViewById(R.id.rv_addpic);
        // Before any photo the picture list has one row, the add tile clicked next.
        until(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.ll_addpic).performClick();
        // The dialog's shoot option starts the capture intent for a result, read back from the
        // shadow below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shoot_new).performClick();
        Intent camera = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo must sit where the intent's EXTRA_OUTPUT Uri points; its directories are made
        // here because no camera app creates them.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // REPLACE_EXISTING keeps a file left at that path from throwing
        // FileAlreadyExistsException.
        Files.copy(new File("stubs/server/data/files/dest_c1252.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries null data, so the app has to find the photo through the EXTRA_OUTPUT
        // path written above.
        shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) write.findViewById(R.id.et_content)).setText("东京塔的夜景很美");
        // One row more than the single add tile means the photo was taken into the list.
        until(() -> pics.getChildCount() == 2);
        DestinationPageTest.screenshot(write, "destination_comment_write");
        write.findViewById(R.id.tv_summit).performClick();
        // Submission is taken as done once the write screen finishes.
        until(write::isFinishing);

        // the list is read again: the new comment comes first
        until(() -> list.getLayoutManager().findViewByPosition(0) != null
                && "东京塔的夜景很美".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.tvContext)));
        View newest = list.getLayoutManager().findViewByPosition(0);
        // The newest comment has to show at least one image, the uploaded photo.
        assertTrue(((RecyclerView) newest.findViewById(R.id.rv_imgs)).getAdapter().getItemCount() > 0);
        DestinationPageTest.screenshot(all, "destination_all_comments");
    }

    @Test
    public void myCommentsFromTheNotificationOfAReply() throws Exception {
        // The user has a comment on Bangkok, posted as the write-comment screen posts it.
        File pic = new File(main.getCacheDir(), "bangkok.png");
        Files.copy(new File("stubs/server/data/files/dest_c1151.png").toPath(), pic.toPath());
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] posted = {false};
        OwnerCommentManager poster = new OwnerCommentManager(main);
        // The callback sets the flag whatever the answer holds, so the wait only proves that an
        // answer came.
        poster.setOwnerComment(answer -> posted[0] = true);
        poster.postComment("11", "曼谷", "大皇宫的屋顶金光闪闪", Collections.singletonList(pic.getPath()), "Destination", "");
        // The post must be answered before the notification, or the comments screen could open
        // without it.
        until(() -> posted[0]);

        // Someone replies: the push service's notification, opened by the user, leads to my comments.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // setPackage limits the broadcast to this app's receivers.
        opened.setPackage(main.getPackageName());
        opened.putExtra("cn.jpush.android.EXTRA", "{\"title\":\"有人回复了你的评论\",\"url\":\"smy://comment\",\"badge_loc\":2}");
        main.sendBroadcast(opened);
        // Started activities are taken off the application's queue one at a time, skipping
        // RedPacketActivity entries until another screen appears.
        Intent shown;
        do { // the start's red packet offer may come before it, as its answer can come late
            until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (RedPacketActivity.class.getName().equals(shown.getComponent().getClassName()));
        // The first screen after any red-packet offers must be the user's comments.
        assertEquals(AllMyCommentActivity.class.getName(), shown.getComponent().getClassName());
        AllMyCommentActivity mine = Robolectric.buildActivity(AllMyCommentActivity.class, shown).setup().get();
        RecyclerView list = mine.findViewById(R.id.srrv_recycler);
        // row 0 is the page's head picture
        until(() -> list.getLayoutManager().findViewByPosition(1) != null);
        // Reads the first comment row, at position 1, whose content and city must match the post
        // above.
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("大皇宫的屋顶金光闪闪", text(first, R.id.tvContext));
        assertEquals("曼谷", text(first, R.id.tvWdName));
        DestinationPageTest.screenshot(mine, "destination_my_comments");
    }
}
