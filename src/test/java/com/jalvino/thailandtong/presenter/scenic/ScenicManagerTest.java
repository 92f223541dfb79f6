package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.core.DownloadTask;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.response.LoginResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.user.LoginManager;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scenic-area gate as the detail screens load it (ScenicDetailManager.getScenicDetail through
 * ScenicManager.isUnLock_New): a downloaded package or a purchase unlocks, a free area is open,
 * otherwise the spots not free to listen to stay locked and encrypted. Area 101 of the stand-in
 * data costs 30.00 and its spot 1012 (节基宫) is not free to listen to; area 102 is free.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenicManagerTest {

    private Activity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        // The cache the gate reads is made by MyApplication's start-up thread.
        await(() -> BaseComponetContext.getApplication() != null && MyApplication.proxy != null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MyDataManager(activity).clearMyDataCache();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void aPaidAreaStaysLockedUntilItIsBought() {
        logIn("13600136002");
        ScenicDetailBean locked = detail(101);
        assertFalse(locked.getUnlock());
        assertTrue(spot(locked, 1012).isLocked());
        assertNotEquals("节基宫", spot(locked, 1012).getName());
        assertFalse(spot(locked, 1011).isLocked()); // free to listen to

        StandInServer.get().setPurchased(101);
        new MyDataManager(activity).clearMyDataCache(); // as the payment paths do
        ScenicDetailBean bought = detail(101);
        assertTrue(bought.getUnlock());
        assertFalse(spot(bought, 1012).isLocked());
        assertEquals("节基宫", spot(bought, 1012).getName());
    }

    @Test
    public void aFreeAreaIsOpenWithoutBuying() {
        assertTrue(detail(102).getUnlock());
    }

    @Test
    public void aDownloadedPackageOpensTheAreaWithoutAPurchase() throws IOException {
        StandInServer.get().setPurchased(101); // the stand-in serves a package only for an area bought
        download(101);
        StandInServer.start(); // a fresh backend: nothing bought, nobody logged in

        ScenicDetailBean offline = detail(101);
        assertTrue(offline.getUnlock());
        assertFalse(spot(offline, 1012).isLocked());
        assertEquals("节基宫", spot(offline, 1012).getName());
    }

    private ScenicDetailBean detail(int id) {
        ScenicDetailManager manager = new ScenicDetailManager(activity);
        ScenicDetailResponseBean[] got = new ScenicDetailResponseBean[1];
        manager.setIGetScenicDetail(r -> got[0] = r);
        manager.getScenicDetail(id, 0);
        await(() -> got[0] != null);
        return got[0].getResult().getScenic();
    }

    private static ScenicSpotsBean spot(ScenicDetailBean scenic, int id) {
        for (ScenicSpotsBean s : scenic.getMarkers().getSpots()) {
            if (s.getId() == id) return s;
        }
        throw new AssertionError("no spot " + id);
    }

    /** Fetches and unpacks the area's offline package where the download manager puts it. */
    private void download(int id) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
        ScenicZipInfo info = new ScenicZipInfo();
        info.setScenicId(id);
        info.setFileType("scenic");
        info.setFolder(app.getExternalFilesDir("scenics").getAbsolutePath());
        info.setFileName(id + ".zip");
        info.setUrl(StandInServer.get().baseUrl() + "files/zips/scenic_" + id + ".zip");
        // the package size, as the download list gives it (zipSize)
        info.setOriginalFileLength(new URL(info.getUrl()).openConnection().getContentLengthLong());
        new DownloadTask(info).run();
        assertTrue(new File(info.getFolder(), "scenic/" + id + "/" + id + ".json").exists());
    }

    private void logIn(String phone) {
        new MsgManager(activity, new TextView(activity)).getMsgCode(phone, 1, "key", com.jalvino.thailandtong.AppFlow.pictureCode("key"));
        await(() -> StandInServer.get().sentCode(phone) != null);
        LoginManager login = new LoginManager(activity);
        LoginResponseBean[] user = new LoginResponseBean[1];
        login.setVerifycodeLoginInterface(r -> user[0] = r);
        login.verifycodeLogin(phone, StandInServer.get().sentCode(phone));
        await(() -> user[0] != null);
        SharedPreference.setUserInfo(user[0].getResult());
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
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
