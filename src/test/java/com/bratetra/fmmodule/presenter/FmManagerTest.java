/*
 * Drives FmManager against StandInServer under Robolectric. setUp starts the server, waits until
 * BaseComponetContext has an application, and builds a fresh activity and manager for each test;
 * tearDown stops the server. One test follows the album list's page counter through one fetch and
 * then the -1 end mark. The other stores two downloads in ScenicZipDao, removes the active
 * network, and checks the play list built for an audio. Answers come through listener callbacks,
 * so every wait goes through await, which keeps idling the main looper until its condition holds
 * or 10 seconds pass.
 */
package com.bratetra.fmmodule.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.model.FmAlbumResponse;
import com.bratetra.fmmodule.model.FmAudioListResponse;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FM lists as FmManager fetches them from the stand-in server, and the play list it builds
 * from finished downloads when there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class FmManagerTest {

    private Activity activity;
    private FmManager fmManager;

    @Before
    public void setUp() {
        StandInServer.start();
        // Polls until the application exists before building an activity; await idles the main
        // looper while it waits.
        await(() -> BaseComponetContext.getApplication() != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fmManager = new FmManager(activity);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void albumListAdvancesItsPageUntilTheEndMark() {
        final List<FmAlbumResponse> answers = new ArrayList<>();
        fmManager.setiFmAlbum(new FmManager.IFmAlbum() {
            @Override
            public void onSuccess(FmAlbumResponse data) {
                answers.add(data);
            }
        });
        fmManager.getFmAlbum(0, "");
        // The answer arrives through the main looper, so await has to idle it. After this one
        // fetch the page counter reads 2, as the next assertion checks.
        await(() -> answers.size() == 1);
        assertEquals(301, answers.get(0).getResult().getItems().get(0).getId());
        assertEquals(2, fmManager.getAlbumListPage());

        // -1 marks the last page: the listener hears null at once, without a request.
        fmManager.setAlbumListPage(-1);
        fmManager.getFmAlbum(0, "");
        // No await is needed here: the null answer is added inside the getFmAlbum call itself.
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void offlinePlayListHoldsOnlyFinishedDownloadsOfTheAlbum() {
        // 3011 is downloaded (status 5), 3012 is still downloading (status 2); both of album 301.
        ScenicZipDao.getInstance().add(download(3011, 1, 5));
        ScenicZipDao.getInstance().add(download(3012, 2, 2));
        // Polls until row 3012 can be read back before the network is removed, so the later lookup
        // sees both rows.
        await(() -> ScenicZipDao.getInstance().queryByFileIdPrivate("fm", 3012) != null);
        // With a null active network, the manager has no connection and must build the answer from
        // stored downloads.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        final List<FmAudioListResponse> answers = new ArrayList<>();
        fmManager.setiFmAudioDetail(new FmManager.IFmAudioDetail() {
            @Override
            public void onSuccess(FmAudioListResponse data) {
                answers.add(data);
            }
        });
        // Requests audio 3012 of album 301 in the downloaded play-list mode.
        fmManager.getFmAudioDetail(3012, 301, AudioDetailActivity.PLAY_LIST_DOWNLOADED, false);
        await(() -> answers.size() == 1);

        // The requested audio 3012 comes back as the detail even though it is unfinished. Its
        // album's audio list keeps only 3011, the one with status 5.
        FmAudioItemBean detail = answers.get(0).getResult().getAudio_detail().getData();
        assertEquals(3012, detail.getId());
        List<FmAudioItemBean> playList = detail.getAlbum_info().get(0).getAudios();
        assertEquals(1, playList.size());
        assertEquals(3011, playList.get(0).getId());
    }

    /**
     * Builds an fm download row in album 301. Its JSON repeats the same id, album and idx and uses
     * the id as the title, so each row parses back into a distinct audio item.
     */
    private static ScenicZipInfo download(int audioId, int idx, int status) {
        ScenicZipInfo info = new ScenicZipInfo();
        info.setFileType("fm");
        info.setFileId(audioId);
        info.setParentId(301);
        info.setIdx(idx);
        info.setDownloadStatus(status);
        info.setJson("{\"id\":" + audioId + ",\"album_id\":301,\"idx\":" + idx + ",\"title\":\"" + audioId + "\"}");
        return info;
    }

    /**
     * Checks the condition first, then the deadline, then idles the main looper so posted
     * callbacks run, then sleeps 20 ms. After 10 000 ms the test fails. An interrupted sleep
     * becomes an AssertionError instead of letting the loop go on.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
