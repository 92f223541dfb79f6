package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.Marker;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.dialog.DialogDownloadNoWifi;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.bratetra.basecomponet.download.CustomAlertDialog;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.bratetra.basecomponet.download.core.SmdownloadService;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.presenter.scenic.AMapMarkerManager;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.view.MapNavigetePicture;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.widget.customdialog.DownloadMuseumDialog;
import com.jalvino.thailandtong.view.activity.discover.MapAcitvity;
import com.jalvino.thailandtong.view.activity.museum.BowenActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.widget.customdialog.GuiderHintDialog;
import com.jalvino.thailandtong.view.widget.customdialog.HintDownloadDialog;
import com.jalvino.thailandtong.view.widget.customdialog.WeixinPayDialog;
import com.jalvino.thailandtong.view.widget.subscaleview.SubsamplingScaleImageView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StandInServer;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.next;
import static com.jalvino.thailandtong.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scenic guide as a user walks it: an area's intro leads through its official guide to the
 * map, the map to the spot list, a spot plays, the player goes on to the next spot and plays it
 * faster; the map's 更多 menu leads to each of its entries and to the area's comments. Area 102 of
 * the stand-in is free; area 101 costs 30.00 and only its spot 1011 is free.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScenicGuideTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AudioService> player;
    private ServiceController<DownloadService> downloads;
    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        main = AppFlow.main();
    }

    @After
    public void tearDown() {
        // the services stop as the system would stop them; the speed chosen is the player's own
        if (player != null) player.destroy();
        if (downloads != null) downloads.destroy();
        AudioService.CUR_SPEED = 1.0f;
        SmdownloadManager.liuliangTipTime = 0; // its mobile-data prompt comes once a process
        AppFlow.stop();
    }

    @Test
    public void aFreeAreaLeadsFromItsIntroToTheMapAndPlaysSpotAfterSpot() {
        ScenicIntroActivity intro = intro("102");
        AppFlow.tap(intro, R.id.tab_layout_guide); // the guides' title explains them: its X closes, 联系我们 opens the recruiting page
        AppFlow.touch(intro, R.id.tv_guider_title);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof GuiderHintDialog && hint.isShowing());
        await(() -> hint.getWindow().getDecorView().getHeight() > 0);
        AppFlow.screenshot(hint.getWindow().getDecorView(), "scenic_guider_hint");
        AppFlow.touch(hint.findViewById(R.id.iv_close));
        assertFalse(hint.isShowing());
        AppFlow.touch(intro, R.id.tv_guider_title);
        Dialog join = ShadowDialog.getLatestDialog();
        await(() -> join.getWindow().getDecorView().getHeight() > 0);
        AppFlow.touchText(join.getWindow().getDecorView(), "联系我们");
        assertFalse(join.isShowing());
        assertTrue(next(intro, WebActivity.class).getIntent().getStringExtra("url").endsWith("files/recruit_actor.html"));
        ScenicDetailActivity map = map(intro);
        // its facility points, with the spots (they made the picture map throw: a LinearLayout's params cast to a FrameLayout's)
        ViewGroup wrapper = map.findViewById(R.id.rl_main_content_wrapper);
        List<View> signs = new ArrayList<>();
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            View child = wrapper.getChildAt(i);
            if (child instanceof FrameLayout && child.findViewById(R.id.markerImage) != null) signs.add(child);
        }
        assertEquals(3, signs.size()); // 售票处 and the two 卫生间
        AppFlow.touch(signs.get(0));
        assertNotNull(AppFlow.withText(wrapper, "售票处"));
        AppFlow.screenshot(map, "scenic_map_102");
        // 多路线: a panel of the area's two routes and 不显示路线; a route chosen is checked, 不显示路线 clears it
        AppFlow.touch(map, R.id.iv_explain);
        View routes = shadowOf(app).getLatestPopupWindow().getContentView();
        AppFlow.screenshot(routes, "scenic_map_routes");
        assertTrue(AppFlow.withText(routes, "选择路线").isShown());
        assertTrue(routes.findViewById(R.id.iv_route_selected).isShown()); // no route yet
        AppFlow.touchText(routes, "全程路线");
        AppFlow.idleFor(1); // a list takes a tap as a click once its pressed state has shown
        assertFalse(map.routePopWindow.isShowing());
        AppFlow.touch(map, R.id.iv_explain);
        assertFalse(routes.findViewById(R.id.iv_route_selected).isShown());
        AppFlow.touchText(routes, "不显示路线");
        assertFalse(map.routePopWindow.isShowing());
        AppFlow.touch(map, R.id.iv_explain);
        assertTrue(routes.findViewById(R.id.iv_route_selected).isShown());
        map.routePopWindow.dismiss();
        AppFlow.tap(map, R.id.iv_actionbar_list);
        ScenicSpotsActivity spots = next(map, ScenicSpotsActivity.class);
        ListView list = spots.findViewById(R.id.lv_content);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        AppFlow.screenshot(spots, "scenic_spots_102");
        assertEquals("主塔讲解点", rowTitle(list, 0));
        assertEquals("佛殿讲解点", rowTitle(list, 1));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        playing("point_10211.wav");
        SpotPlayActivity play = next(spots, SpotPlayActivity.class);
        await(() -> "主塔讲解点".equals(text(play, R.id.tv_spot_name)));
        AppFlow.screenshot(play, "scenic_player_102");

        // the next spot of the strip plays (it used to pause the first: both were audio.wav)
        stripItem(play, 2).performClick();
        playing("point_10221.wav");
        await(() -> "佛殿讲解点".equals(text(play, R.id.tv_spot_name)));

        AppFlow.tap(play, R.id.layout_speed);
        ListView speeds = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        AppFlow.screenshot(speeds, "scenic_player_speed");
        assertEquals("1.5X", ((TextView) speeds.getAdapter().getView(4, null, speeds)).getText().toString());
        speeds.performItemClick(null, 4, 0);
        deliver();
        assertEquals("1.5X", text(play, R.id.tv_speed));
        assertEquals(1.5f, AudioService.CUR_SPEED, 0f);
        assertTrue(AudioService.mMediaPlayer.isPlaying());

        // the main screen's mini player follows it and leads back to it; the audio ends
        AudioPlayButton mini = main.findViewById(R.id.player_audio_btn);
        assertEquals(AudioEvent.PLAY_PLAYING, mini.getPlayStatus());
        mini.performClick();
        SpotPlayActivity again = next(main, SpotPlayActivity.class);
        await(() -> "佛殿讲解点".equals(text(again, R.id.tv_spot_name)));
        AppFlow.idleFor(16);
        assertEquals(AudioEvent.PLAY_END, mini.getPlayStatus());
        assertNull(AudioService.mMediaPlayer); // released, nothing else plays
        // its turning cover is a square of the smaller side given, whatever the two sides
        View cover = mini.findViewById(R.id.iv_audio_pic);
        cover.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        assertEquals(80, cover.getMeasuredWidth());
    }

    @Test
    public void aLockedAreaPlaysItsFreeSpotAndAsksToPayForTheRest() {
        AppFlow.logIn("13600136101");
        ScenicIntroActivity intro = intro("101");
        assertEquals("¥30.00 解锁", text(intro, R.id.tv_price));
        ScenicDetailActivity map = map(intro);
        assertEquals("解锁后可以永久收听全部2个讲解点", text(map, R.id.tv_bar_desc));
        AppFlow.screenshot(map, "scenic_map_101");
        // the zoom pair sits above the unlock bar: a finger on each zooms the picture (iv_down lay under 解锁)
        SubsamplingScaleImageView picture = (SubsamplingScaleImageView) ((ViewGroup) map.findViewById(R.id.rl_main_content_wrapper)).getChildAt(0);
        float scale = picture.getScale();
        AppFlow.touch(map, R.id.iv_up);
        float bigger = picture.getScale();
        assertTrue(bigger > scale);
        AppFlow.touch(map, R.id.iv_down);
        assertTrue(picture.getScale() < bigger);
        AppFlow.tap(map, R.id.iv_actionbar_list);
        ScenicSpotsActivity spots = next(map, ScenicSpotsActivity.class);
        ListView list = spots.findViewById(R.id.lv_content);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // the free point and the footer
        assertEquals("玉佛寺讲解点", rowTitle(list, 0));
        assertEquals("一共有2个讲解点会在您打赏后解锁", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_spots_num)).getText().toString());
        AppFlow.screenshot(spots, "scenic_spots_101");
        // a search, and the search box cleared, still hide the locked point
        EditText search = spots.findViewById(R.id.et_search);
        search.setText("讲解点");
        assertEquals(2, list.getAdapter().getCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("玉佛寺讲解点", rowTitle(list, 0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        playing("point_10111.wav");
        SpotPlayActivity play = next(spots, SpotPlayActivity.class);
        await(() -> "玉佛寺讲解点".equals(text(play, R.id.tv_spot_name)));
        View locked = stripItem(play, 2);
        assertEquals(play.getString(R.string.unlock_pay), ((TextView) locked.findViewById(R.id.tv_broadcast_name)).getText().toString());
        AppFlow.screenshot(play, "scenic_player_101");

        // a tap on the locked spot opens the area's map to pay; nothing plays and nothing is bought
        locked.performClick();
        ScenicDetailActivity pay = next(play, ScenicDetailActivity.class);
        AppFlow.idleFor(1);
        await(() -> ShadowDialog.getLatestDialog() instanceof WeixinPayDialog && ShadowDialog.getLatestDialog().isShowing());
        deliver();
        assertTrue(AudioService.mMediaPlayer.getUrl().endsWith("/point_10111.wav"));
        assertEquals("解锁后可以永久收听全部2个讲解点", text(pay, R.id.tv_bar_desc));
    }

    @Test
    public void aLockedAreasGuidePageOpenedToPayOffersTheAreasPrice() {
        AppFlow.logIn("13600136106");
        SpotDetailActivity.open(main, "101", true); // as the guide's player opens it for a locked spot
        SpotDetailActivity guide = next(main, SpotDetailActivity.class);
        await(() -> guide.findViewById(R.id.item_card).isShown() && "解锁".equals(text(guide, R.id.tv_down_buy)));
        WeixinPayDialog pay = AppFlow.dialog(WeixinPayDialog.class); // the offer of the area, not of the page still loading
        assertTrue(pay.isShowing());
        assertEquals("痛快支付30.00元解锁", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString());
    }

    @Test
    public void anUnboughtAreaOnTheMapSdksMapShowsItsNumberedPinsTitleAndUnlockBar() {
        ScenicDetailActivity map = map(intro("103")); // as a guest
        await(() -> map.findViewById(R.id.tv_bar_desc) != null); // the load goes on past the pins (a locked pin had no number: it threw)
        assertEquals("解锁后可以永久收听全部2个讲解点", text(map, R.id.tv_bar_desc));
        assertEquals("双龙寺", text(map, R.id.tv_scenic_title));
        assertNull(LoadingDialog.pd);
        List<Marker> pins = pins(map);
        assertEquals(2, pins.size());
        shot(Arrays.asList(pins.get(0).getOptions().getIcon(), pins.get(1).getOptions().getIcon()), "scenic_map_103_locked_pins");
        AppFlow.screenshot(map, "scenic_map_103_locked");
        // its picture is placed once downloaded, around its pins (its corners came unshifted: 非法坐标值, placed at the pole)
        await(() -> overlay(map) != null);
        assertTrue(overlay(map).getBounds().contains(pins.get(0).getOptions().getPosition()));
        // the map closed, its pins no longer follow the player (they stayed subscribed, keeping the closed screen):
        // released as the screen's onDestroy releases its map (the host refuses the GpsStatus call it also makes)
        List<AMapMarkerManager> managers = markers(map);
        ((MapNavigetePicture) map.iNavigatePicture).onDestroy();
        for (AMapMarkerManager m : managers) assertFalse(EventBus.getDefault().isRegistered(m));
    }

    @Test
    public void aFreeAreaThenABoughtOneDownloadTheirOwnPackagesAndOpenOffline() {
        AppFlow.logIn("13600136103");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
        ScenicDetailActivity free = map(intro("102"));
        ShadowDialog.getLatestDialog().dismiss(); // the package the map offers is taken from the spot list
        // opened again, the map shows its own download button, which on mobile data asks on a panel first: 否 starts nothing
        ScenicDetailActivity.open(main, 102, 0, false);
        ScenicDetailActivity again = next(main, ScenicDetailActivity.class);
        await(() -> again.findViewById(R.id.llwrap_round_process).isShown());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        SmdownloadManager.liuliangTipTime = 0; // it asks once a process: an earlier test's map may have asked
        AppFlow.touch(again, R.id.llwrap_round_process);
        Dialog ask = ShadowDialog.getLatestDialog();
        AppFlow.screenshot(ask.getWindow().getDecorView(), "scenic_download_mobile_data");
        assertTrue(AppFlow.withText(ask.getWindow().getDecorView(), "正在使用手机流量，是否下载?").isShown());
        AppFlow.touchText(ask.getWindow().getDecorView(), "否");
        assertFalse(ask.isShowing());
        assertNull(ScenicZipDao.getInstance().queryByFileIdPrivate("scenic", 102));
        AppFlow.tap(free, R.id.iv_actionbar_list);
        ScenicSpotsActivity freeSpots = next(free, ScenicSpotsActivity.class);
        await(() -> freeSpots.findViewById(R.id.tv_download).isShown());
        SmdownloadManager.liuliangTipTime = 0; // as in a new process: the manager's prompt above came once
        ask = noWifi(freeSpots); // still on mobile data the list asks first: later queues nothing
        AppFlow.screenshot(ask.getWindow().getDecorView(), "scenic_download_nowifi");
        int toasts = ShadowToast.shownToastCount();
        AppFlow.touchText(ask.getWindow().getDecorView(), "稍后下载");
        assertFalse(ask.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        AppFlow.touchText(noWifi(freeSpots).getWindow().getDecorView(), "继续下载"); // the download manager's own prompt follows
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AppFlow.touchText(noWifi(freeSpots).getWindow().getDecorView(), "继续下载，不再提醒"); // that prompt came once: it downloads
        downloaded(102);
        AppFlow.tap(freeSpots, R.id.tv_download); // again, not asked: it says so and queues nothing (a re-run left 102 at 2)
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogDownloadNoWifi && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.downloaded), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // back on Wi-Fi

        StandInServer.get().setPurchased(103);
        new MyDataManager(main).clearMyDataCache(); // as the payment paths do
        ScenicDetailActivity bought = map(intro("103"));
        // its map is the map SDK's: 金塔 must be heard, 龙梯 plays on a tap only (its point has no radius: its empty layout threw)
        List<Marker> pins = pins(bought);
        assertEquals(2, pins.size());
        shot(Arrays.asList(pins.get(0).getOptions().getIcon(), pins.get(1).getOptions().getIcon()), "scenic_map_103_pins");
        // the map of an area bought offers its package once
        HintDownloadDialog offer = (HintDownloadDialog) ShadowDialog.getLatestDialog();
        AppFlow.screenshot(offer.getWindow().getDecorView(), "scenic_download_offer");
        offer.findViewById(R.id.tv_confirm).performClick();
        assertFalse(offer.isShowing());
        downloaded(103);
        assertTrue(FileUtil.checkFile(102));
        assertTrue(FileUtil.checkFile(103));

        shadowOf(cm).setActiveNetworkInfo(null);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the hints seen on the way
        ScenicDetailActivity.open(main, 101, 0, false);
        assertNull(shadowOf(main).getNextStartedActivity()); // not downloaded: refused
        assertEquals(main.getString(R.string.not_network_and_offlinedata), ShadowToast.getTextOfLatestToast());

        ScenicDetailActivity.open(main, 103, 0, false);
        ScenicDetailActivity offline = next(main, ScenicDetailActivity.class);
        AppFlow.idleFor(1);
        await(() -> offline.findViewById(R.id.iv_actionbar_list).isShown());
        AppFlow.screenshot(offline, "scenic_map_103_offline");
        AppFlow.tap(offline, R.id.iv_actionbar_list);
        ScenicSpotsActivity spots = next(offline, ScenicSpotsActivity.class);
        ListView list = spots.findViewById(R.id.lv_content);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("龙梯讲解点", rowTitle(list, 1)); // bought: the locked spot is listed
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        playing("point_10321.wav");
        Marker playing = pins(offline).get(1); // 龙梯's pin shows it playing, as its four frames
        await(() -> playing.getIcons().size() == 4);
        shot(playing.getIcons(), "scenic_map_103_pin_playing");
        assertTrue(AudioService.mMediaPlayer.getUrl(), AudioService.mMediaPlayer.getUrl().startsWith("file://"));

        ScenicDetailActivity.open(main, 102, 0, false);
        ScenicDetailActivity first = next(main, ScenicDetailActivity.class);
        AppFlow.idleFor(1);
        await(() -> first.findViewById(R.id.iv_actionbar_list).isShown());
        // both stay recorded as done (the second used to be left at 2: a late write of 2 came after its 5; the first by its second tap)
        assertEquals(5, ScenicZipDao.getInstance().queryByFileIdPrivate("scenic", 102).getDownloadStatus());
        assertEquals(5, ScenicZipDao.getInstance().queryByFileIdPrivate("scenic", 103).getDownloadStatus());
    }

    @Test
    public void aFreeAreasGuidePageDownloadsItsPackageAndAnUnboughtOneOffersToUnlock() {
        AppFlow.logIn("13600136104");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
        ScenicDetailActivity locked = map(intro("101"));
        AppFlow.touch(locked, R.id.tv_list_guide);
        SpotDetailActivity lockedGuide = next(locked, SpotDetailActivity.class);
        await(() -> lockedGuide.findViewById(R.id.item_card).isShown());
        assertEquals("解锁", text(lockedGuide, R.id.tv_down_buy));

        // the app's download records and tasks live once a JVM: an earlier test's download of 102 is not this app's
        ScenicZipDao.getInstance().deletePrivate("scenic", 102);
        SmdownloadService.mDownloaderMap.remove(102);
        // the start's "resume all" reaches the download service now, as the system hands it on at once
        // (handed on together with the download below, it started 102 a second time)
        deliver();
        AppFlow.untilDownloadThreadsEnd();
        ScenicDetailActivity map = map(intro("102"));
        ShadowDialog.getLatestDialog().dismiss(); // the map's own offer: the package is taken from the guide page
        AppFlow.touch(map, R.id.tv_list_guide);
        SpotDetailActivity guide = next(map, SpotDetailActivity.class);
        await(() -> guide.findViewById(R.id.item_card).isShown() && "下载".equals(text(guide, R.id.tv_down_buy))); // free: unlocked once its price has come
        AppFlow.untilQuiet(100, 3000, true); // the page's other answers are in too, as the user sees it loaded
        // its share sheet offers the guide's card (it had none): touched, it opens that guide's card page
        AppFlow.touch(guide, R.id.iv_share);
        AppFlow.touchText(AppFlow.dialog(ShareDialog.class).getWindow().getDecorView(), "分享卡片");
        String card = new String(AppFlow.picture(next(main, WebActivity.class).getIntent().getStringExtra("url")), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(card, card.contains("<h3>" + text(guide, R.id.tv_title) + "</h3>") && card.contains("讲解员：官方讲解员"));
        AppFlow.touch(guide, R.id.ll_down_buy); // it toasted 离线包获取失败: the guide came without its package
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof DownloadMuseumDialog && offer.isShowing());
        AppFlow.screenshot(offer.getWindow().getDecorView(), "spot_detail_download");
        AppFlow.touch(offer.findViewById(R.id.btn_download));
        downloaded(102);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ScenicDetailActivity.open(main, 102, 0, false);
        ScenicDetailActivity offline = next(main, ScenicDetailActivity.class);
        AppFlow.idleFor(1);
        await(() -> offline.findViewById(R.id.iv_actionbar_list).isShown());
    }

    @Test
    public void aBuildingOnTheMapOpensItsFloorAndAFreeSpotCardItsSpot() {
        ScenicDetailActivity map = map(intro("102"));
        ViewGroup wrapper = map.findViewById(R.id.rl_main_content_wrapper);
        View building = null;
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            TextView number = wrapper.getChildAt(i).findViewById(R.id.indexText);
            if (number != null && "3".equals(number.getText().toString())) building = wrapper.getChildAt(i);
        }
        building.performClick();
        FloorDetailActivity floor = next(map, FloorDetailActivity.class);
        AppFlow.idleFor(1);
        await(() -> "藏经阁一层".equals(text(floor, R.id.tv_scenic_title)) && floor.findViewById(R.id.wv_wrapper).isShown());
        AppFlow.idleFor(1);
        AppFlow.screenshot(floor, "scenic_floor_1024");

        // a free spot of an area, as its card on Home opens it
        SpotDetailActivity.open(main, "1021", false);
        SpotDetailActivity spot = next(main, SpotDetailActivity.class);
        RecyclerView points = spot.findViewById(R.id.lv_hall_spot);
        await(() -> points.getAdapter() != null && points.getAdapter().getItemCount() == 1);
        assertEquals("主塔", text(spot, R.id.tv_title));
    }

    @Test
    public void theMapsMoreMenuLeadsToEachEntryAndTheAreasComments() {
        ScenicDetailActivity map = map(intro("102"));
        while (shadowOf(map).getNextStartedActivity() != null) ; // what the map opened on its way
        AppFlow.touch(map, R.id.iv_tool_more);
        opened(map, HintActivity.class); // the first time, its hints over it
        View menu = map.voiceDialog.getWindow().getDecorView();
        AppFlow.screenshot(menu, "scenic_map_more");
        CheckBox autoGuide = map.voiceDialog.findViewById(R.id.cb_navigation);
        AppFlow.touch(autoGuide); // this area has no auto guide: the switch stays off
        assertFalse(autoGuide.isChecked());
        AppFlow.touchText(menu, "下载"); // signed out: the sign-in first
        opened(map, LoginActivity.class);
        AppFlow.touchText(menu, "切换语音");
        opened(map, VoiceSetActivity.class);
        AppFlow.touchText(menu, "周边");
        opened(map, MapAcitvity.class);
        AppFlow.touchText(menu, "资讯");
        opened(map, BowenActivity.class);
        AppFlow.touchText(menu, "纠错");
        opened(map, ReportWrongActivity.class);
        AppFlow.touchText(menu, "连续播放");
        assertEquals("已开启连续播放", ShadowToast.getTextOfLatestToast());
        AppFlow.touchText(menu, "分享");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // the area's comments: one written there is listed
        AppFlow.logIn("13600136104");
        AppFlow.touchText(menu, "评论");
        ScenicCommentActivity comments = next(map, ScenicCommentActivity.class);
        ((EditText) comments.findViewById(R.id.et_comment)).setText("塔很高，值得一看");
        AppFlow.touch(comments, R.id.tv_send);
        ListView list = comments.findViewById(R.id.lv_scenic_comment);
        await(() -> list.getChildCount() == 1 && AppFlow.withText(list, "塔很高，值得一看") != null);
        AppFlow.screenshot(comments, "scenic_comments");
    }

    /** A map opened straight (as a paid order or a notification opens it) keeps its area in the history, as an intro does. */
    @Test
    public void aMapOpenedStraightIsKeptInTheHistory() {
        ScenicDetailActivity.open(main, 102, 0, false);
        ScenicDetailActivity map = next(main, ScenicDetailActivity.class);
        await(() -> map.findViewById(R.id.rl_empty_block).getVisibility() == View.GONE); // the area has come
        List<?> history = (List<?>) SharedPreference.getObject(app, "recent_click_scenic");
        assertEquals(102, history == null ? 0 : ((ActivateScenicBean) history.get(0)).getId()); // it was never saved
    }

    /** The screen that the tap started last is of this class. */
    private static void opened(Activity from, Class<?> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /** Waits until the app records the area's package downloaded and unzipped. */
    private void downloaded(int id) {
        await(() -> {
            deliver();
            ScenicZipInfo zip = ScenicZipDao.getInstance().queryByFileIdPrivate("scenic", id);
            return zip != null && zip.getDownloadStatus() == 5;
        });
    }

    /** The intro page of an area as the app opens it, once its guides have arrived. */
    private ScenicIntroActivity intro(String id) {
        ScenicIntroActivity.open(main, id);
        ScenicIntroActivity intro = next(main, ScenicIntroActivity.class);
        await(() -> {
            View start = intro.findViewById(R.id.tv_map_guide);
            return start != null && start.isShown() && "开始导览".equals(((TextView) start).getText().toString());
        });
        return intro;
    }

    /** The map its guide's start button opens, with the area's picture drawn (the intro shown once its header picture has come). */
    private ScenicDetailActivity map(ScenicIntroActivity intro) {
        ImageView header = intro.findViewById(R.id.iv_header_pic2);
        await(() -> header.getDrawable() != null); // the header's GIF (asGif: it stayed empty while the data served a PNG)
        AppFlow.screenshot(intro, "scenic_intro_" + intro.getIntent().getStringExtra("id"));
        AppFlow.tap(intro, R.id.tab_layout_guide);
        AppFlow.screenshot(intro, "scenic_intro_guides_" + intro.getIntent().getStringExtra("id"));
        AppFlow.tap(intro, R.id.tv_map_guide);
        ScenicDetailActivity map = next(intro, ScenicDetailActivity.class);
        AppFlow.idleFor(1);
        ViewGroup wrapper = map.findViewById(R.id.rl_main_content_wrapper);
        await(() -> map.iNavigatePicture instanceof MapNavigetePicture // an area on the map SDK's map (103)
                || wrapper.getChildCount() > 0 && wrapper.getChildAt(0) instanceof SubsamplingScaleImageView
                && ((SubsamplingScaleImageView) wrapper.getChildAt(0)).isReady());
        AppFlow.idleFor(1);
        return map;
    }

    /** The pins of a map on the map SDK's map, which draws no frames here: a test looks at their icons. */
    private static List<Marker> pins(ScenicDetailActivity map) {
        List<Marker> pins = new ArrayList<>();
        for (AMapMarkerManager m : markers(map)) pins.add(m.getMarker());
        return pins;
    }

    /** The pins' managers of a map on the map SDK's map. */
    @SuppressWarnings("unchecked")
    private static List<AMapMarkerManager> markers(ScenicDetailActivity map) {
        try {
            Field markers = MapNavigetePicture.class.getDeclaredField("mMarkers");
            markers.setAccessible(true);
            return new ArrayList<>((List<AMapMarkerManager>) markers.get(map.iNavigatePicture));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The map picture placed on a map SDK's map, or null. */
    private static GroundOverlay overlay(ScenicDetailActivity map) {
        try {
            Field overlay = MapNavigetePicture.class.getDeclaredField("redGroundOverlay");
            overlay.setAccessible(true);
            return (GroundOverlay) overlay.get(map.iNavigatePicture);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves pins' icons side by side, each as the map SDK is given it to draw. */
    private void shot(List<BitmapDescriptor> icons, String name) {
        LinearLayout row = new LinearLayout(app);
        row.setBackgroundColor(Color.WHITE);
        for (BitmapDescriptor icon : icons) {
            ImageView pin = new ImageView(app);
            pin.setImageBitmap(icon.getBitmap());
            row.addView(pin, icon.getWidth() * 3, icon.getHeight() * 3);
        }
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        AppFlow.screenshot(row, name);
    }

    /** Taps the spot list's download on mobile data: the dialog that asks first, laid out. */
    private static Dialog noWifi(ScenicSpotsActivity spots) {
        AppFlow.tap(spots, R.id.tv_download);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DialogDownloadNoWifi && ask.isShowing());
        await(() -> ask.getWindow().getDecorView().getHeight() > 0);
        return ask;
    }

    private static String rowTitle(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_spot_title)).getText().toString();
    }

    private static View stripItem(SpotPlayActivity play, int position) {
        RecyclerView strip = play.findViewById(R.id.rv_spot_list);
        strip.scrollToPosition(position);
        AppFlow.idle();
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the player service, given the requests the screens sent it, plays that file. */
    private void playing(String file) {
        await(() -> {
            deliver();
            ExoAudioPlayer p = AudioService.mMediaPlayer;
            return p != null && p.getUrl() != null && p.getUrl().endsWith("/" + file) && p.isPlaying();
        });
    }

    /** Runs the player and download services with the requests sent to them, as the system would. */
    private void deliver() {
        Intent request;
        while ((request = shadowOf(app).getNextStartedService()) != null) {
            if (AudioService.class.getName().equals(request.getComponent().getClassName())) {
                if (player == null) player = Robolectric.buildService(AudioService.class, request).create();
                player.get().onStartCommand(request, 0, 1);
            } else if (DownloadService.class.getName().equals(request.getComponent().getClassName())) {
                if (downloads == null) downloads = Robolectric.buildService(DownloadService.class, request).create();
                downloads.get().onStartCommand(request, 0, 1);
            }
        }
        AppFlow.idle();
    }
}
