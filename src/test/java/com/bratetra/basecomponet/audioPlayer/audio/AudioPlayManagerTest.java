/*
 * Exercises AudioPlayManager's static play call and its play-list building, using a plain
 * Robolectric Activity and a shadowed ConnectivityManager. setUp clears the once-per-run
 * mobile-data flag and sets Wi-Fi. It also creates an empty file at the path FileUtil gives for
 * audio 12 of album 3, so that audio counts as downloaded while 13 does not. Started services are
 * read from the application's shadow, and the mobile-data prompt from the latest dialog shown.
 */
package com.bratetra.basecomponet.audioPlayer.audio;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.PlayingAudioBean;
import com.bratetra.basecomponet.common.utils.data.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FM play requests: a downloaded audio plays from its file instead of the network, the play list
 * keeps the album's order, and the first FM play over mobile data waits for the user's yes.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayManagerTest {
    /**
     * The tests never serve this address; it is only used to build audio URLs and the local file
     * path derived from them.
     */
    private static final String REMOTE = "http://127.0.0.1/fm/";
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set only when empty, so an application set by another test in the run is kept.
        if (BaseComponetContext.getApplication() == null) {
            BaseComponetContext.setApplication(app);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static flag lasts across tests in one JVM, so it is cleared here; otherwise the
        // prompt test could find it already set.
        AudioPlayManager.hadTipDataUsed = false;
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Audio 12 of album 3 is downloaded, audio 13 is not.
        File local = new File(FileUtil.getAudioPath(3, 12, REMOTE + "12.mp3"));
        // mkdirs returns false when the folder already exists, and createNewFile returns false
        // when the file does, so each check also accepts what an earlier run left.
        assertTrue(local.getParentFile().mkdirs() || local.getParentFile().isDirectory());
        assertTrue(local.createNewFile() || local.isFile());
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as connected with the given type; the subtype 0 and the
        // available flag true stay fixed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static FmAudioItemBean audio(int id, boolean withImage) {
        FmAudioItemBean bean = new FmAudioItemBean();
        bean.setId(id);
        bean.setAlbum_id(3);
        bean.setAudio_url(REMOTE + id + ".mp3");
        List<FmAudioItemBean.ImgsItem> imgs = new ArrayList<>();
        if (withImage) {
            // ImgsItem is an inner class, so it is created through the bean.
            FmAudioItemBean.ImgsItem img = bean.new ImgsItem();
            img.setImg_url(REMOTE + id + ".png");
            imgs.add(img);
        }
        bean.setImgs(imgs);
        return bean;
    }

    @Test
    public void thePlayListKeepsTheOrderAndPrefersDownloadedFiles() {
        List<PlayingAudioBean> list = AudioPlayManager.getPlayingAudioList(
                Arrays.asList(audio(13, true), audio(12, false))).getAudioPlayList();

        assertEquals(2, list.size());
        assertEquals(13, list.get(0).getId());
        assertEquals(REMOTE + "13.mp3", list.get(0).getAudioUrl());
        assertEquals(12, list.get(1).getId());
        // Only the downloaded audio's URL is replaced by its file path, and its album id 3 becomes
        // its parent id.
        assertEquals(FileUtil.getAudioPath(3, 12, REMOTE + "12.mp3"), list.get(1).getAudioUrl());
        assertEquals(3, list.get(1).getParentId());
    }

    @Test
    public void aDownloadedAudioIsPlayedFromItsFile() {
        AudioPlayManager.play(activity, "play", 5, 3, 5, 5, 12, "", "", "", "cover.png", REMOTE + "12.mp3",
                AudioPlayManager.FMAUDIO_TYPE);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AudioService.class.getName(), started.getComponent().getClassName());
        assertEquals("play", started.getStringExtra("playAction"));
        ExplainAudioBean bean = started.getParcelableExtra("audioData");
        assertEquals(FileUtil.getAudioPath(3, 12, REMOTE + "12.mp3"), bean.getAudioUrl());
    }

    @Test
    public void theFirstFmPlayOnMobileDataWaitsForYes() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        AudioPlayManager.play(activity, "play", 5, 3, 5, 5, 13, "", "", "", "cover.png", REMOTE + "13.mp3",
                AudioPlayManager.FMAUDIO_TYPE);
        // No service has started yet: the call stops at the dialog.
        assertNull(shadowOf(app).getNextStartedService());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming starts the held request with its remote URL, since audio 13 has no file.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(REMOTE + "13.mp3", ((ExplainAudioBean) started.getParcelableExtra("audioData")).getAudioUrl());

        // Asked once per run: the next play on mobile data goes straight on.
        AudioPlayManager.play(activity, "play", 5, 3, 5, 5, 13, "", "", "", "cover.png", REMOTE + "13.mp3",
                AudioPlayManager.FMAUDIO_TYPE);
        assertEquals(AudioService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
