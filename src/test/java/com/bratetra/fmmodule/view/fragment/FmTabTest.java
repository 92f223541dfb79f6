package com.bratetra.fmmodule.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.download.DataBaseHelper;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.FmAlbumDao;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.bratetra.fmmodule.view.activity.AlbumDownloadDetailActivity;
import com.bratetra.fmmodule.view.activity.AlbumListActivity;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.bratetra.fmmodule.view.activity.FmBatchDownloadActivity;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.bratetra.fmmodule.view.activity.VideoDetailActivity;
import com.bratetra.fmmodule.view.audio.AudioListItem;
import com.bratetra.fmmodule.view.item.FmAlbumItem;
import com.bratetra.fmmodule.view.item.FmCateItem;
import com.bratetra.fmmodule.view.item.VideoListItem;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.jalvino.thailandtong.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FM tab as a user goes through it from MainActivity: a category that pages on, the albums
 * of another country, the recommended first, the first programmes in the sort shown chosen, the videos, an
 * album's batch download (then the album, once, on the downloads page's FM tab; one album store for its
 * threads) and the first-use hints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
public class FmTabTest {

    private MainActivity main;
    private ServiceController<DownloadService> downloads;

    @Before
    public void setUp() {
        AppFlow.start();
        main = AppFlow.main();
        AppFlow.tap(main, com.zennovex.peng.R.id.tab_discover);
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void aCategoryLoadsItsSecondPageWhenScrolledToTheEnd() {
        View recommend = page(0).getView();
        await(() -> find(recommend, FmCateItem.class).size() == 3);
        AppFlow.screenshot(main, "fm_recommend");
        FmCateItem japan = find(recommend, FmCateItem.class).get(2);
        assertEquals("日本文化", ((TextView) japan.findViewById(R.id.tv_title)).getText().toString());
        ListView list = page(1).getView().findViewById(R.id.xlistview);
        await(() -> rows(list) > 0); // the category page beside has its first answer, with the filters "more" picks from
        japan.findViewById(R.id.cate_more).performClick();
        AppFlow.idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
        await(() -> rows(list) == 20);
        AppFlow.screenshot(main, "fm_category");
        list.setSelection(list.getCount() - 1); // scrolled to the end: the next page comes
        await(() -> rows(list) == 22);
    }

    @Test
    public void anAlbumLeadsToTheAlbumsOfEachCountry() {
        ListView list = page(1).getView().findViewById(R.id.xlistview); // the categories start with the albums
        await(() -> rows(list) == 2);
        FmAlbumItem tokyo = find(list, FmAlbumItem.class).get(1);
        assertEquals("东京漫步", ((TextView) tokyo.findViewById(R.id.tv_title)).getText().toString());
        tokyo.findViewById(R.id.ll_root).performClick();
        AlbumDetailActivity album = AppFlow.next(main, AlbumDetailActivity.class);
        await(() -> "日本".equals(AppFlow.text(album, R.id.album_country))
                && ((ListView) album.findViewById(R.id.gv_fmaudiolist)).getAdapter() != null);
        AppFlow.screenshot(album, "fm_album");
        AppFlow.tap(album, R.id.album_country);
        AlbumListActivity japan = AppFlow.next(album, AlbumListActivity.class);
        ListView japanese = japan.findViewById(R.id.xlistview);
        await(() -> rows(japanese) == 1);
        AppFlow.screenshot(japan, "fm_album_list");
        assertEquals("东京漫步", ((TextView) find(japanese, FmAlbumItem.class).get(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theRecommendedSortPutsTheRecommendedAlbumAndAudiosFirst() {
        View cate = page(1).getView();
        ListView list = cate.findViewById(R.id.xlistview);
        await(() -> rows(list) == 2);
        AppFlow.tapText(cate.findViewById(R.id.rv_sort_type), "推荐");
        await(() -> rows(list) == 2 && "东京漫步".equals(title(find(list, FmAlbumItem.class).get(0))));
        AppFlow.tapText(cate.findViewById(R.id.rv_fm_type), "节目");
        await(() -> find(list, AudioListItem.class).size() > 1 && title(find(list, AudioListItem.class).get(0)).endsWith("筑地") // after its category
                && title(find(list, AudioListItem.class).get(1)).endsWith("曼谷王朝"));
        AppFlow.screenshot(main, "fm_recommended");
    }

    @Test
    public void theFirstProgrammesComeInTheOrderOfTheSortShownChosen() {
        View cate = page(1).getView();
        ListView list = cate.findViewById(R.id.xlistview);
        AppFlow.touchText(main.getWindow().getDecorView(), "分类");
        await(() -> rows(list) == 2);
        AppFlow.tapText(cate.findViewById(R.id.rv_fm_type), "节目"); // no sort touched yet
        await(() -> find(list, AudioListItem.class).size() > 2);
        assertEquals("节目·最热", ((TextView) cate.findViewById(R.id.tv_cate_text)).getText().toString());
        AppFlow.idleFor(1); // the pager's scroll to the tab
        AppFlow.screenshot(main, "fm_programmes_hottest");
        int before = Integer.MAX_VALUE; // 最热: the most played first
        for (AudioListItem row : find(list, AudioListItem.class)) {
            int plays = Integer.parseInt(((TextView) row.findViewById(R.id.tv_play_count)).getText().toString());
            assertTrue(plays + " after " + before, plays <= before);
            before = plays;
        }
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aVideoOpensItsPageWhereTheHeartGoesOnOffAndOnAgain() {
        AppFlow.logIn("13800138001");
        ListView list = page(2).getView().findViewById(R.id.xlistview);
        ((TabLayout) main.findViewById(R.id.table_layout)).getTabAt(2).select();
        await(() -> rows(list) == 2);
        AppFlow.idleFor(1);
        AppFlow.screenshot(main, "fm_videos");
        String[] titles = {"大皇宫一日游", "东京夜景"};
        for (int row = 1; row <= 2; row++) {
            list.performItemClick(list.getChildAt(row), row, 0);
            VideoDetailActivity video = AppFlow.next(main, VideoDetailActivity.class);
            String title = titles[row - 1];
            await(() -> title.equals(AppFlow.text(video, R.id.audio_title)));
            if (row == 1) AppFlow.screenshot(video, "fm_video");
            ImageView heart = video.findViewById(R.id.btn_fav);
            for (int icon : new int[]{R.mipmap.icon_collect_huang, R.mipmap.icon_shoucang_hui, R.mipmap.icon_collect_huang}) {
                heart.performClick(); // it used to work once: the first answer left it grey and blocked the next taps
                await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == icon);
            }
        }
    }

    @Test
    public void aBatchDownloadQueuesTheCheckedAudiosAndThenShowsThemDownloading() {
        ListView list = page(1).getView().findViewById(R.id.xlistview);
        await(() -> rows(list) == 2);
        find(list, FmAlbumItem.class).get(1).findViewById(R.id.ll_root).performClick();
        AlbumDetailActivity album = AppFlow.next(main, AlbumDetailActivity.class);
        await(() -> "东京漫步".equals(AppFlow.text(album, R.id.album_title)));
        AppFlow.tap(album, R.id.ll_batch_download);
        FmBatchDownloadActivity batch = AppFlow.next(album, FmBatchDownloadActivity.class);
        await(() -> AppFlow.withText(batch.getWindow().getDecorView(), "浅草寺") != null);
        AppFlow.tapText(batch, "浅草寺"); // unchecked: all but this one are queued
        batch.getWindow().getDecorView().jumpDrawablesToCurrentState(); // the box's animation doesn't run on the host
        AppFlow.screenshot(batch, "fm_batch_download");
        AppFlow.tapText(batch, "下载");
        await(() -> ScenicZipDao.getInstance().queryByFileIdPrivate("fm", 3022) != null);
        assertNull(ScenicZipDao.getInstance().queryByFileIdPrivate("fm", 3021));
        // the downloads page's 下载中: 清空 asks first on a panel, where 否 keeps them
        DownloadActivity downloading = downloadsPage();
        AppFlow.tap(downloading, com.zennovex.peng.R.id.tv_fm);
        AppFlow.idleFor(1);
        // a turning pager takes the touches: its turn ends in a drawn frame
        View decor = downloading.getWindow().getDecorView();
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        AppFlow.touch(AppFlow.shown(downloading, com.zennovex.peng.R.id.rl_downloading));
        await(() -> AppFlow.shown(downloading, com.zennovex.peng.R.id.tv_fm_deleteall) != null);
        AppFlow.screenshot(downloading, "downloads_fm_downloading");
        // a row view the list hands back for another index shows that index's programme
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) AppFlow.shown(downloading, com.zennovex.peng.R.id.ng_list);
        View reused = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals(((TextView) grid.getChildAt(1).findViewById(R.id.tv_title)).getText().toString(), ((TextView) reused.findViewById(R.id.tv_title)).getText().toString());
        AppFlow.touch(AppFlow.shown(downloading, com.zennovex.peng.R.id.tv_fm_deleteall));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppFlow.screenshot(ask.getWindow().getDecorView(), "downloads_fm_clear");
        assertTrue(AppFlow.withText(ask.getWindow().getDecorView(), "是否要清空所有正在下载的节目？").isShown());
        assertTrue(AppFlow.withText(ask.getWindow().getDecorView(), "是").isShown());
        AppFlow.touchText(ask.getWindow().getDecorView(), "否");
        assertFalse(ask.isShowing());
        assertNotNull(ScenicZipDao.getInstance().queryByFileIdPrivate("fm", 3022));

        AppFlow.tap(album, R.id.ll_batch_download);
        FmBatchDownloadActivity again = AppFlow.next(album, FmBatchDownloadActivity.class);
        await(() -> AppFlow.withText(again.getWindow().getDecorView(), "上野公园") != null);
        View queued = (View) AppFlow.withText(again.getWindow().getDecorView(), "上野公园").getParent();
        assertEquals("下载中", ((TextView) queued.findViewById(R.id.tv_download_status)).getText().toString());
        assertEquals(View.GONE, queued.findViewById(R.id.cb_select).getVisibility());
        View left = (View) AppFlow.withText(again.getWindow().getDecorView(), "浅草寺").getParent();
        assertTrue(((CheckBox) left.findViewById(R.id.cb_select)).isChecked());
        assertEquals("批量下载", AppFlow.text(again, R.id.tv_title));
        AppFlow.tap(again, R.id.iv_exit); // the title bar's back arrow
        assertTrue(again.isFinishing());

        // once downloaded, the album shows on the FM tab of the downloads page (Me, 下载);
        // its count is written on a thread of its own after the last file (the page doesn't wait for it)
        await(() -> {
            deliver();
            ScenicZipInfo last = ScenicZipDao.getInstance().queryByFileIdPrivate("fm", 3022);
            if (last == null || last.getDownloadStatus() != 5) return false;
            FmAlbumDBean stored = FmAlbumDao.getInstance().queryByAlbumId(last.getParentId());
            return stored != null && stored.getDownloadedNum() == 21;
        });
        AppFlow.touch(album, R.id.ll_batch_download); // downloaded, a row has no box: its title and size start where the box was
        FmBatchDownloadActivity done = AppFlow.next(album, FmBatchDownloadActivity.class);
        await(() -> AppFlow.withText(done.getWindow().getDecorView(), "已下载") != null);
        View row = (View) AppFlow.withText(done.getWindow().getDecorView(), "上野公园").getParent();
        assertEquals(row.getPaddingLeft(), row.findViewById(R.id.tv_title).getLeft());
        assertEquals(row.getPaddingLeft(), row.findViewById(R.id.tv_audio_size).getLeft());
        AppFlow.screenshot(done, "fm_batch_downloaded");
        DownloadActivity page = downloadsPage();
        AppFlow.tap(page, com.zennovex.peng.R.id.tv_fm);
        await(() -> AppFlow.withText(page.getWindow().getDecorView(), "已下载21个节目") != null);
        assertEquals(1, find(page.getWindow().getDecorView(), TextView.class).stream().filter(t -> "东京漫步".equals(t.getText().toString())).count()); // stored once
        AppFlow.idleFor(1); // the pager's scroll to the tab
        AppFlow.screenshot(page, "downloads_fm");

        // the album's downloads: under the title bar its cover and title, the totals, then each programme, scrolled down to the last
        AppFlow.touchText(page.getWindow().getDecorView(), "东京漫步");
        AlbumDownloadDetailActivity downloaded = AppFlow.next(page, AlbumDownloadDetailActivity.class);
        ListView programmes = downloaded.findViewById(R.id.nl_fmalbumlist);
        await(() -> programmes.getChildCount() == 21);
        assertEquals("已下载21个节目", AppFlow.text(downloaded, R.id.tv_downloaded_num));
        AppFlow.screenshot(downloaded, "fm_album_downloads");
        ((View) programmes.getParent().getParent()).scrollTo(0, programmes.getBottom());
        AppFlow.screenshot(downloaded, "fm_album_downloads_end");
        AppFlow.touchText(programmes, "隅田川");
        assertEquals(AudioDetailActivity.class.getName(), shadowOf(downloaded).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBatchDownloadsFirstThreadsShareOneAlbumStore() throws Exception {
        Field kept = FmAlbumDao.class.getDeclaredField("fmAlbumDao"); // none yet, as at a first start (an earlier test's stays in the JVM)
        kept.setAccessible(true);
        kept.set(null, null);
        Set<FmAlbumDao> stores = ConcurrentHashMap.newKeySet();
        List<Thread> threads = new ArrayList<>();
        synchronized (DataBaseHelper.class) { // the first store's build waits for the database: the others reach getInstance meanwhile
            for (int i = 0; i < 8; i++) { // as downloadChecked's tasks, each on a thread of its own, reach DownloadService's add
                threads.add(new Thread(() -> stores.add(FmAlbumDao.getInstance())));
                threads.get(i).start();
            }
            await(() -> threads.stream().allMatch(t -> t.getState() == Thread.State.BLOCKED));
        }
        for (Thread t : threads) t.join();
        assertEquals(1, stores.size()); // each store's own lock let two add the same album
    }

    /** The downloads page as Me's 下载 opens it. */
    private DownloadActivity downloadsPage() {
        AppFlow.tap(main, com.zennovex.peng.R.id.tab_mine);
        View tile = AppFlow.withText(main.getWindow().getDecorView(), "下载");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        return AppFlow.next(main, DownloadActivity.class);
    }

    /** Runs the download service with the requests sent to it, as the system would. */
    private void deliver() {
        Intent request;
        while ((request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(request.getComponent().getClassName())) {
                if (downloads == null) downloads = Robolectric.buildService(DownloadService.class, request).create();
                downloads.get().onStartCommand(request, 0, 1);
            }
        }
    }

    @Test
    public void theHintsShowTheirOwnPictures() {
        FmHintActivity home = AppFlow.next(main, FmHintActivity.class); // the home page's, at the first start
        assertEquals(R.mipmap.img_hint_homepage, hint(home));
        ((TabLayout) main.findViewById(R.id.table_layout)).getTabAt(1).select();
        FmHintActivity cate = AppFlow.next(main, FmHintActivity.class);
        AppFlow.screenshot(cate, "fm_hint_cate");
        assertEquals(R.mipmap.img_cate_hint, hint(cate));
        ((ViewGroup) cate.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(cate.isFinishing());
    }

    private static int hint(Activity hint) {
        ImageView image = (ImageView) ((ViewGroup) hint.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private Fragment page(int i) {
        Fragment fm = main.getSupportFragmentManager().findFragmentByTag(MainActivity.DISCOVER_FRAG_TAG);
        return fm.getChildFragmentManager().getFragments().get(i);
    }

    /** The rows of a list without its header and footer. */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
