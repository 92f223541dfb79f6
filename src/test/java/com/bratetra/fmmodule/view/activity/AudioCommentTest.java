/*
 * Runs the whole app through AppFlow under Robolectric, with native graphics and a fixed 411 by
 * 800 dp screen. Each test starts the app, logs in, opens the Discover tab's first recommended
 * audio and posts comments from its page; tearDown stops AppFlow. The first test checks that an
 * empty send only raises a toast and that a sent comment becomes the single row of the my-comments
 * list. It then goes on to the all-comments page and posts there too, taking screenshots along the
 * way. The second test checks that spaces and an ampersand come back unchanged.
 */
package com.bratetra.fmmodule.view.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.item.FmAudioGridItem;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.AudioCommentActivity;
import com.jalvino.thailandtong.view.activity.base.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.jalvino.thailandtong.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A signed-in user comments on an audio reached from the FM tab, and sees the comment there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
public class AudioCommentTest {

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aCommentIsPostedAndShownAndAnEmptyOneIsNot() {
        AppFlow.start();
        AppFlow.logIn("13600136000");
        MainActivity main = AppFlow.main();
        AudioDetailActivity audio = openFirstAudio(main);

        AppFlow.tap(audio, R.id.tv_send); // nothing written: nothing is sent
        // The empty box is caught with a toast, and the latest toast must carry the prompt text.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((TextView) audio.findViewById(R.id.et_comment)).setText("讲得真好");
        AppFlow.tap(audio, R.id.tv_send);
        ListView mine = audio.findViewById(R.id.listview_my_comment);
        // The adapter may still be null when polling starts, so it is checked before the row
        // count.
        await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // getView with a null convertView builds a fresh row, so its text is checked apart from
        // whatever the list has laid out.
        View row = mine.getAdapter().getView(0, null, mine);
        assertEquals("讲得真好", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        // Idles for a second before reading view positions for the scroll below.
        AppFlow.idleFor(1);
        // The scroll offset is the grandparent's top plus the parent's top inside it, which brings
        // the block holding the list to the top of the scroll view before the screenshot.
        audio.findViewById(R.id.scrollView).scrollTo(0, ((View) mine.getParent().getParent()).getTop() + ((View) mine.getParent()).getTop());
        AppFlow.idle();
        AppFlow.screenshot(audio, "fm_audio_commented");

        AppFlow.tap(audio, R.id.layout_check_all_comment); // all comments: a page of its own, the box at its foot
        AudioCommentActivity all = AppFlow.next(main, AudioCommentActivity.class);
        // withText searches the whole window, so the earlier comment is found wherever this page
        // lists it.
        await(() -> AppFlow.withText(all.getWindow().getDecorView(), "讲得真好") != null);
        ((TextView) all.findViewById(R.id.et_comment)).setText("想去看看");
        AppFlow.tap(all, R.id.tv_send);
        await(() -> AppFlow.withText(all.getWindow().getDecorView(), "想去看看") != null);
        AppFlow.screenshot(all, "fm_audio_comments");
    }

    @Test
    public void aCommentWithSpacesAndAnAmpersandIsKeptWhole() {
        AppFlow.start();
        AppFlow.logIn("13600136000");
        MainActivity main = AppFlow.main();
        AudioDetailActivity audio = openFirstAudio(main);

        ((TextView) audio.findViewById(R.id.et_comment)).setText("讲得真好 & 值得一听");
        AppFlow.tap(audio, R.id.tv_send);
        ListView mine = audio.findViewById(R.id.listview_my_comment);
        await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        View row = mine.getAdapter().getView(0, null, mine);
        // The match is exact, so a comment cut at the ampersand or with its spaces changed would
        // fail here.
        assertEquals("讲得真好 & 值得一听", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
    }

    /** Opens the Discover tab's first recommended audio, 素可泰王朝. */
    private static AudioDetailActivity openFirstAudio(MainActivity main) {
        // The Discover tab's fragment holds child fragments, and the first of them is the
        // recommended page searched below.
        AppFlow.tap(main, com.zennovex.peng.R.id.tab_discover);
        Fragment recommend = main.getSupportFragmentManager().findFragmentByTag(MainActivity.DISCOVER_FRAG_TAG)
                .getChildFragmentManager().getFragments().get(0);
        // Polls because the grid items appear only after the page has loaded its data.
        await(() -> first(recommend.getView()) != null);
        first(recommend.getView()).findViewById(R.id.iv_image).performClick(); // 素可泰王朝
        AudioDetailActivity audio = AppFlow.next(main, AudioDetailActivity.class);
        // The title check confirms that the detail page opened for the expected audio before the
        // caller uses it.
        await(() -> "素可泰王朝".equals(AppFlow.text(audio, R.id.audio_title)));
        return audio;
    }

    /**
     * A depth-first, pre-order search that returns the first FmAudioGridItem it meets. It returns
     * null when there is none, including for a null root, which fails both instanceof checks.
     */
    private static FmAudioGridItem first(View root) {
        if (root instanceof FmAudioGridItem) return (FmAudioGridItem) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                FmAudioGridItem found = first(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
