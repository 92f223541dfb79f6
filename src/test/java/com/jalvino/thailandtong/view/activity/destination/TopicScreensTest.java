package com.jalvino.thailandtong.view.activity.destination;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.fragment.DestinationPageTest;
import com.jalvino.thailandtong.view.fragment.Navigate_NewFragment2;
import com.jalvino.thailandtong.view.widget.BarrageView;
import com.jalvino.thailandtong.view.widget.view.AudioRecorderButton_HT;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.jalvino.thailandtong.view.fragment.DestinationPageTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topics of a destination: the list, a topic with a voice reply and a like, a new topic, the page's barrage behind. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicScreensTest {

    @Before
    public void setUp() {
        AppFlow.start();
        AppFlow.logIn("13900000017");
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    /** Destinations tab, a city, then "more" beside its topics. */
    private static Topic_ListActivity topics(MainActivity main, String name, int count) {
        // the first start's hint page is closed
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Navigate_NewFragment2 page = DestinationPageTest.openCity(main, name);
        page.getView().findViewById(R.id.tvXMore).performClick();
        Topic_ListActivity list = AppFlow.next(main, Topic_ListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        until(() -> rows.getAdapter().getItemCount() == count && rows.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /** The topic card now in the carousel, found by its text. */
    private static View card(Topic_ItemActivity topic, String content) {
        View found = AppFlow.withText(topic.findViewById(R.id.rv_list), "#" + content + "#");
        assertNotNull(found);
        while (!(found.getParent() instanceof RecyclerView)) found = (View) found.getParent();
        return found;
    }

    /** Once a second has passed, the card in the middle of the carousel (the one the screen shows) is this topic's. */
    private static View shown(Topic_ItemActivity topic, String content) {
        for (int tenths = 0; tenths < 10; tenths++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView cards = topic.findViewById(R.id.rv_list);
        View middle = cards.findChildViewUnder(cards.getWidth() / 2f, cards.getHeight() / 2f);
        assertEquals("#" + content + "#", ((TextView) middle.findViewById(R.id.tvContext)).getText().toString());
        return middle;
    }

    /** The tapped topic shows (of four), and still after a voice reply and a like reload it. */
    @Test
    public void theTappedTopicTakesAVoiceReplyAndALike() throws Exception {
        Topic_ListActivity list = topics(AppFlow.main(), "曼谷", 4);
        DestinationPageTest.screenshot(list, "destination_topics");
        ((RecyclerView) list.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Topic_ItemActivity topic = DestinationPageTest.opened(list, Topic_ItemActivity.class);
        until(() -> ((RecyclerView) topic.findViewById(R.id.rvRmht)).getChildCount() > 0); // the screen's own reload is in

        // Hold to record (the test stands in for the microphone), release after two seconds.
        shown(topic, "多少钱").findViewById(R.id.tvWld).performClick();
        AudioRecorderButton_HT hold = ShadowDialog.getLatestDialog().findViewById(R.id.btnLy);
        hold.performLongClick();
        assertEquals(topic.getString(R.string.audio_record_button_recording), hold.getText().toString());
        Field path = AudioRecorderButton_HT.class.getDeclaredField("filePath");
        path.setAccessible(true);
        Files.copy(new File("stubs/server/data/files/dest_r11011.wav").toPath(), new File((String) path.get(hold)).toPath());
        for (int tenths = 0; tenths < 20; tenths++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        Dialog send = ShadowDialog.getLatestDialog();
        AppFlow.withText(send.getWindow().getDecorView(), "发送").performClick();
        until(() -> "回复人数：2".equals(((TextView) card(topic, "多少钱").findViewById(R.id.tvHfrs)).getText().toString()));

        // Like the first reply: the count comes back from the stand-in.
        RecyclerView replies = shown(topic, "多少钱").findViewById(R.id.tvtTpicList);
        replies.getChildAt(0).findViewById(R.id.iv_dianzan).performClick();
        until(() -> "2".equals(((TextView) ((RecyclerView) card(topic, "多少钱").findViewById(R.id.tvtTpicList))
                .getChildAt(0).findViewById(R.id.tvDzs)).getText().toString()));
        shown(topic, "多少钱");
        DestinationPageTest.screenshot(topic, "destination_topic");

        // 全部话题 under the cards: the page scrolls to it, a topic a row; a row touched brings its topic to the middle
        RecyclerView rows = topic.findViewById(R.id.rvRmht);
        View page = (View) rows.getParent().getParent();
        page.scrollTo(0, rows.getBottom());
        DestinationPageTest.screenshot(topic, "destination_topic_all");
        View row = AppFlow.withText(rows, "谢谢");
        View count = ((View) row.getParent()).findViewById(R.id.tvPls);
        assertTrue(count.getLeft() >= row.getRight() && count.getTop() < row.getBottom()); // the count beside the name
        AppFlow.touch(row);
        page.scrollTo(0, 0);
        shown(topic, "谢谢");
    }

    @Test
    public void startATopic() {
        Topic_ListActivity list = topics(AppFlow.main(), "东京", 2);
        list.findViewById(R.id.tvFqht).performClick();
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(R.id.btn_confirm).performClick();
        assertEquals(list.getString(R.string.str_null), ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.et_input_text)).setText("好吃吗");
        DestinationPageTest.screenshot(list, "destination_topic_start");
        AppFlow.screenshot(start.getWindow().getDecorView(), "destination_topic_start_dialog");
        start.findViewById(R.id.btn_confirm).performClick();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        until(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("好吃吗", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());

        // one manager loads a topic's page, then the list: the list still starts at its first page
        ImpressionManager manager = new ImpressionManager(list);
        List<Topic> loaded = new ArrayList<>();
        manager.setManagerInterfaceTop(loaded::add);
        String city = list.getIntent().getStringExtra("city_id");
        manager.getTopic_detail(city);
        until(() -> loaded.size() == 1);
        manager.getTopicList(city);
        until(() -> loaded.size() == 2);
        assertEquals(3, loaded.get(1).getResult().getTopic_list().getResult().getItems().size());
    }

    /** The page behind the topic list keeps its topic barrage still, even as a new topic reloads it; back on the page, a topic comes each half second. */
    @Test
    public void theBarrageOfThePageBehindWaits() {
        MainActivity main = AppFlow.main();
        Topic_ListActivity list = topics(main, "曼谷", 4);
        BarrageView barrage = (BarrageView) AppFlow.shown(main, R.id.barrageViewnew);
        // the host draws only when asked: the page drawn as it was last shown sets its topics moving (8 s across)
        AppFlow.screenshot(main, "destination_barrage");
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main); // as the system pauses the screen covered
        Navigate_NewFragment2 page = (Navigate_NewFragment2) main.getSupportFragmentManager().findFragmentByTag(MainActivity.NAVIGATE_NEW_FRAG_TAG);
        Object loaded = DestinationPageTest.barrageTopics(page);
        list.findViewById(R.id.tvFqht).performClick();
        Dialog start = ShadowDialog.getLatestDialog();
        ((EditText) start.findViewById(R.id.et_input_text)).setText("好吃吗");
        start.findViewById(R.id.btn_confirm).performClick();
        until(() -> !start.isShowing() && DestinationPageTest.barrageTopics(page) != loaded); // the new topic is in, and the page behind has reloaded
        for (int tenths = 0; tenths < 100; tenths++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, barrage.getChildCount());

        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        // drawn again frame by frame (each at its own time, as the screen draws it), the topics that were crossing it
        // end their run and free their lines, and new ones come
        AppFlow.screenshot(main, "destination_back");
        View decor = main.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        until(() -> {
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(frame);
            return barrage.getChildCount() >= 2;
        });
        AppFlow.screenshot(barrage, "destination_barrage_topics"); // drawn, the bubbles set off; three seconds on, they are crossing
        for (int tenths = 0; tenths < 30; tenths++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppFlow.screenshot(barrage, "destination_barrage_topics");
        long now = SystemClock.uptimeMillis(); // a bubble touched opens its topic
        barrage.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Topic_ItemActivity topic = DestinationPageTest.opened(main, Topic_ItemActivity.class);
        until(() -> ((RecyclerView) topic.findViewById(R.id.rvRmht)).getChildCount() > 0);
    }
}
