/*
 * Tests how the app's push receiver reacts to broadcasts shaped like those of the push library,
 * run under Robolectric. Each test builds an intent with the library's action, extra JSON and
 * alert, and sends it to the app's own package through `push`. A received notification must set
 * the comments flag on the Me tab. An opened notification must start the activity its URL selects,
 * with the right extras, and must start the login screen for like and reply links once signed out.
 * `setUp` signs a user in, so signed-in routing is the default, and only the second test signs
 * out.
 */
package com.jalvino.thailandtong.component.receiver;

import android.app.Application;
import android.content.Intent;

import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.MoreCommentActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.course.OrderCourseActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.jalvino.thailandtong.view.activity.scenic.CityListenActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MessageActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderDetailActivity;
import com.jalvino.thailandtong.view.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as the push service broadcasts them reach MyReceiver, and through it their screens. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // The app flow is started before signing in and before taking the main screen, and
        // `tearDown` stops it after every test.
        AppFlow.start();
        AppFlow.logIn("13900000019");
        main = AppFlow.main();
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /** A broadcast of the push service: the action, and its extra JSON (title, url, badge). */
    private static void push(String action, String url, int badge) {
        Application app = RuntimeEnvironment.getApplication();
        // `setPackage` limits delivery to this app, and the category repeats the package name so
        // that receivers filtering on it still match.
        Intent push = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName());
        // The URL is pasted into the JSON unescaped, so a URL containing a double quote would
        // break the extra.
        push.putExtra("cn.jpush.android.EXTRA", "{\"title\":\"三毛游\",\"url\":\"" + url + "\",\"badge_loc\":" + badge + "}");
        push.putExtra("cn.jpush.android.ALERT", "有新消息");
        app.sendBroadcast(push);
        // Idling lets the receiver run, along with any activity start it makes, before the caller
        // inspects the result.
        AppFlow.idle();
    }

    @Test
    public void aMessageAndOpenedNotificationsReachTheirScreens() {
        // A notification arrives: the Me tab marks its comments entry.
        MineFragment.isNewComment = false;
        // A positive badge position (here 2) goes with a received notification, while opened
        // notifications pass -1.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "smy://comment", 2);
        assertTrue(MineFragment.isNewComment);

        Object[][] opened = {
                {"https://m.example.com/events/summer.html", WebActivity.class},
                {"smy://charge", MineWalletActivity.class},
                {"smy://notify", MessageActivity.class},
                {"course_order/list", OrderCourseActivity.class},
                {"smy://fm/story?city_id=11&country_id=1", CityListenActivity.class},
                {"smy://exhibition/detail?id=301", ShowActivity.class},
                {"smy://scenic_comment?id=101&title=双龙寺", MoreCommentActivity.class},
                {"smy://museum_comment?id=201&title=国家博物馆", MoreCommentActivity.class}};
        // Started activities left from `setUp` are drained first, so that each
        // `getNextStartedActivity` below returns only what the push itself started.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        for (Object[] one : opened) {
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", (String) one[0], -1);
            Intent shown = shadowOf(app).getNextStartedActivity();
            // The URL is the failure message, and a missing start is compared as null, so it fails
            // on the row that caused it instead of throwing.
            assertEquals(one[0].toString(), ((Class<?>) one[1]).getName(), shown == null ? null : shown.getComponent().getClassName());
            if (one[1] == WebActivity.class) assertEquals(one[0], shown.getStringExtra("url"));
            if (one[1] == CityListenActivity.class) assertEquals("11", shown.getStringExtra("city_id"));
            if (one[1] == ShowActivity.class) assertEquals("301", shown.getStringExtra("id"));
            if (one[1] == MoreCommentActivity.class) // the comments of the place the link names
                assertEquals(one[0], "smy://" + shown.getStringExtra("from").replace("scenicintro", "scenic") + "_comment?id=" + shown.getStringExtra("id") + "&title=" + shown.getStringExtra("name"));
        }
    }

    /** An opened order notification shows the order; signed out, a like or reply notification opens the login screen. */
    @Test
    public void orderAndSignedOutNotificationsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "order/detail", -1);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), shown == null ? null : shown.getComponent().getClassName());

        SmuserManager.logOut();
        // Idling lets the sign-out settle, and the queue is drained again so that only pushes
        // after it are checked.
        AppFlow.idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        for (String url : new String[]{"smy://vote", "smy://comment"}) {
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", url, -1);
            shown = shadowOf(app).getNextStartedActivity();
            assertEquals(url, LoginActivity.class.getName(), shown == null ? null : shown.getComponent().getClassName());
        }
    }
}
