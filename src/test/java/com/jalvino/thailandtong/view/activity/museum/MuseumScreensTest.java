/*
 * Drives the museum screens from the Home tab's museum cards under Robolectric, waiting with
 * AppFlow.await for each answer. home() makes the Home tab show its museum list, museum() opens a
 * card, and tapRow, rowText and rows read or tap list rows once they are laid out. played() turns
 * the audio requests a screen sent into commands on one AudioService held in the static player
 * field, which each call creates when needed and tearDown destroys. Because played() consumes the
 * started-service queue, each call reports only requests made since the previous one, so tests
 * call it right after the tap they check.
 */
package com.jalvino.thailandtong.view.activity.museum;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.presenter.user.OwnerCommentManager;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.MapGuideActivity;
import com.jalvino.thailandtong.view.activity.base.PictureGridActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.scenic.ActivityMuseumExhibitionActiviy;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The museum home and the museum guide, reached from the Home tab's museum cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MuseumScreensTest {

    /**
     * AppFlow.start opens each test; login and location calls inside tests come after it.
     */
    @Before
    public void setUp() {
        AppFlow.start();
    }

    @After
    public void tearDown() {
        // The controller is static, so without destroy and reset the next test in the class would
        // reuse this test's service.
        if (player != null) player.destroy();
        player = null;
        AppFlow.stop();
    }

    /** The Home tab (the start shows another page under its label until a tab is changed). */
    static MainActivity home() {
        MainActivity main = AppFlow.main();
        AppFlow.tap(main, R.id.tab_mine);
        AppFlow.tap(main, R.id.tab_recommend);
        // Waits for the list to exist and hold more than one card, as the tab's content loads
        // after the tap.
        AppFlow.await(() -> main.findViewById(R.id.rv_museum) != null && ((RecyclerView) main.findViewById(R.id.rv_museum)).getChildCount() > 1);
        return main;
    }

    /** Taps the museum card at this place of the Home tab. */
    static MuseumActivity museum(MainActivity main, int index) {
        ((RecyclerView) main.findViewById(R.id.rv_museum)).getChildAt(index).findViewById(R.id.main_layout).performClick();
        // The card's click starts a new MuseumActivity, taken from the main screen's recorded
        // starts.
        MuseumActivity museum = AppFlow.next(main, MuseumActivity.class);
        // The exhibits arrive after the screen opens; tests read them only once a row is present.
        AppFlow.await(() -> ((RecyclerView) museum.findViewById(R.id.rv_precious)).getChildCount() > 0);
        return museum;
    }

    static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the row is
        // scrolled into view and the looper idled first.
        list.scrollToPosition(position);
        AppFlow.idleFor(1);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Narrows the click to an inner layout when the row has one: layout_main is looked up
        // first, and ll_item is then looked up inside what was found.
        for (int id : new int[]{R.id.layout_main, R.id.ll_item}) if (row.findViewById(id) != null) row = row.findViewById(id);
        row.performClick();
        AppFlow.idle();
    }

    /**
     * Static so the static helpers can reach it; set by played() and cleared in tearDown.
     */
    private static ServiceController<AudioService> player;

    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Gives an empty string when the row is not laid out yet, so an await comparing text keeps
        // polling instead of throwing.
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The audio the screen last asked the player to play since the last call, or null; the player service gets the request as the system would hand it. */
    static String played(Activity a) {
        String url = null;
        // Reads each started-service intent in turn; each read removes it from Robolectric's
        // queue.
        for (Intent i; (i = shadowOf(a).getNextStartedService()) != null; ) {
            // Intents without an audio payload are skipped and do not change the result.
            if (!i.hasExtra("audioData")) continue;
            // When several audio requests are queued, the last one's URL is returned.
            url = ((ExplainAudioBean) i.getExtras().get("audioData")).getAudioUrl();
            // The first audio intent builds and creates the service; later ones reuse it.
            if (player == null) player = Robolectric.buildService(AudioService.class, i).create();
            // Delivers the intent to onStartCommand with flags 0 and start id 1, as the system
            // would on startService.
            player.withIntent(i).startCommand(0, 1);
        }
        return url;
    }

    @Test
    public void museumHomeShowsItsExhibitsExhibitionsNewsAndOpensTheOtherMuseum() {
        MainActivity main = home();
        MuseumActivity museum = museum(main, 0);
        AppFlow.screenshot(museum, "museum_home");
        museum.findViewById(R.id.play_scrollview).scrollTo(0, 400);
        AppFlow.screenshot(museum, "museum_home_sections");
        // The title and the counts of exhibits, exhibitions and news come from the first museum's
        // answer.
        assertEquals("曼谷国家博物馆", AppFlow.text(museum, R.id.tv_title));
        assertEquals(3, ((RecyclerView) museum.findViewById(R.id.rv_precious)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) museum.findViewById(R.id.rv_hot_show)).getAdapter().getItemCount());
        assertEquals(2, ((GridView) museum.findViewById(R.id.gv_news)).getAdapter().getCount());
        assertSections(museum, "佛像展厅VR全景");

        // A locked exhibit, signed out: sign in first, nothing plays.
        tapRow((RecyclerView) museum.findViewById(R.id.rv_precious), 1);
        // Tapping a locked exhibit while signed out sends no audio request.
        assertNull(played(museum));
        // Instead, the tap opens the sign-in screen.
        LoginActivity login = AppFlow.next(museum, LoginActivity.class);
        AppFlow.await(() -> ((ImageView) login.findViewById(R.id.iv_pic_verifycode)).getDrawable() != null); // its picture code shows: not left loading past the test

        // The intro audio is the museum's own.
        AppFlow.tap(museum, R.id.layout_audio);
        // Tapping the intro audio requests the museum's own file; only the URL's ending is
        // checked.
        assertTrue(played(museum).endsWith("scenic_201.wav"));

        // The other museum, nearby.
        ((GridView) museum.findViewById(R.id.gv_museums)).getChildAt(0).findViewById(R.id.main_layout).performClick();
        // The nearby museum opens as another MuseumActivity started from the first.
        MuseumActivity other = AppFlow.next(museum, MuseumActivity.class);
        // Waits on the title because the second screen loads its data after opening.
        AppFlow.await(() -> AppFlow.text(other, R.id.tv_title).equals("东京国立博物馆"));
        assertEquals(2, ((RecyclerView) other.findViewById(R.id.rv_precious)).getAdapter().getItemCount());
        assertSections(other, "浮世绘展厅VR全景");
    }

    /** The museum's own VR exhibition, the ad by its comments and the hot courses show. */
    private static void assertSections(MuseumActivity museum, String vr) {
        RecyclerView vrShows = (RecyclerView) museum.findViewById(R.id.rv_vr_show);
        // Exactly one VR show is listed for the museum.
        assertEquals(1, vrShows.getAdapter().getItemCount());
        // rowText returns an empty string until the row is laid out, so the await waits for layout
        // as well as data.
        AppFlow.await(() -> rowText(vrShows, 0, R.id.tv_title).equals(vr));
        assertEquals(View.VISIBLE, museum.findViewById(R.id.layout_ad).getVisibility());
        assertEquals(View.VISIBLE, museum.findViewById(R.id.layout_course).getVisibility());
        assertEquals(2, ((ListView) museum.findViewById(R.id.lv_course)).getAdapter().getCount());
    }

    @Test
    public void museumGuidePlaysAFreeExhibitAndOnceBoughtALockedOne() {
        MainActivity main = home();
        MuseumActivity museum = museum(main, 0);
        AppFlow.tap(museum, R.id.layout_voice);
        MuseumDetailActivity guide = AppFlow.next(museum, MuseumDetailActivity.class);
        // The spot count text shows once the guide's data has loaded.
        AppFlow.await(() -> AppFlow.text(guide, R.id.count_spots).equals("共3个导览讲解点"));
        AppFlow.idleFor(1);
        AppFlow.screenshot(guide, "museum_guide");
        // the hall chips on a panel over the list: a hall chosen is marked the next time, the dimmed rest closes them
        AppFlow.touch(guide, R.id.iv_down);
        // Robolectric keeps the most recently shown popup on the application's shadow; its content
        // view holds the hall chips.
        View halls = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppFlow.screenshot(halls, "museum_guide_halls");
        AppFlow.touchText(halls, "二楼展厅");
        // Picking a hall closes the panel.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        AppFlow.touch(guide, R.id.iv_down);
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Reopened, the chosen hall's chip is drawn in colorPrimary.
        assertEquals(guide.getResources().getColor(R.color.colorPrimary), AppFlow.withText(again, "二楼展厅").getCurrentTextColor());
        // Touching the panel outside any chip closes it.
        AppFlow.touch(again);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // the halls ("全部" and the two halls) and the trial hall above them
        assertEquals(3, ((RecyclerView) guide.findViewById(R.id.rv_hall)).getAdapter().getItemCount());
        RecyclerView spots = (RecyclerView) guide.findViewById(R.id.lv_hall_spot);
        // The spot list holds the trial hall's rows and the halls' rows together, 3 and 4 of them.
        assertEquals(3 + 4, spots.getAdapter().getItemCount());

        // the free exhibit (in the trial hall) plays its own audio and opens its page
        tapRow(spots, 1);
        // Position 1 is the free exhibit in the trial hall; its own audio is requested.
        assertTrue(played(guide).endsWith("point_20111.wav"));
        // The tap also opens the exhibit's page, consumed here so later starts are read cleanly in
        // order.
        AppFlow.next(guide, SpotPlayActivity.class);
        // a locked one, not bought: nothing plays
        tapRow(spots, 4);
        // Position 4 is a locked exhibit not bought, so no audio request is sent.
        assertNull(played(guide));

        // Marks museum 201 as bought on the server before signing in, so the reopened guide loads
        // with it unlocked.
        StandInServer.get().setPurchased(201);
        AppFlow.logIn("13800000014");
        AppFlow.tap(museum, R.id.layout_voice);
        // A new guide screen is opened from the museum, as the first one still shows the old rows.
        MuseumDetailActivity bought = AppFlow.next(museum, MuseumDetailActivity.class);
        // The adapter may be null before data arrives, so it is checked before its count of 2 plus
        // 3 rows.
        AppFlow.await(() -> ((RecyclerView) bought.findViewById(R.id.lv_hall_spot)).getAdapter() != null
                && ((RecyclerView) bought.findViewById(R.id.lv_hall_spot)).getAdapter().getItemCount() == 2 + 3);
        tapRow((RecyclerView) bought.findViewById(R.id.lv_hall_spot), 2);
        // Position 2 of the bought guide is a locked exhibit that now plays.
        assertTrue(played(bought).endsWith("point_20121.wav"));
        SpotPlayActivity page = AppFlow.next(bought, SpotPlayActivity.class);
        AppFlow.await(() -> AppFlow.text(page, R.id.tv_scenic_intro).equals("王室器物讲解点的讲解。"));
        AppFlow.screenshot(page, "museum_exhibit");
        // the guide closed, its rows no longer follow the player (they stayed subscribed, keeping the closed screen)
        RecyclerView rows = (RecyclerView) bought.findViewById(R.id.lv_hall_spot);
        // The rows are collected before destroy, as removing the window detaches them from the
        // list.
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) shown.add(rows.getChildAt(i));
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(bought);
        bought.getWindowManager().removeViewImmediate(bought.getWindow().getDecorView()); // as the system takes its window away
        // None of the rows the guide showed remains registered on the default EventBus.
        for (View row : shown) assertFalse(EventBus.getDefault().isRegistered(row));
    }

    @Test
    public void museumListAndExhibitionListOpenAnExhibition() {
        AppFlow.locateAt(13.7563, 100.5018); // in Bangkok: the map page's card tells how far the museum is
        MainActivity main = home();
        AppFlow.tap(main, R.id.tv_museum_list);
        // The museum list opens as ActivityMuseumExhibitionActiviy, started from the main screen.
        ActivityMuseumExhibitionActiviy all = AppFlow.next(main, ActivityMuseumExhibitionActiviy.class);
        ListView museums = (ListView) all.findViewById(R.id.xlistview);
        AppFlow.await(() -> AppFlow.withText(museums, "泰国·曼谷") != null); // the museums, not the three blank rows shown until the answer comes
        AppFlow.screenshot(all, "museum_list");
        // The ListView adapter counts header and footer rows too, so they are taken off to leave
        // the museums only.
        assertEquals(2, museums.getAdapter().getCount() - museums.getHeaderViewsCount() - museums.getFooterViewsCount());

        AppFlow.tap(main, R.id.tv_show_more);
        ActivityMuseumExhibitionActiviy shows = AppFlow.next(main, ActivityMuseumExhibitionActiviy.class);
        // Opened from tv_show_more, the same screen starts on its second page, item 1.
        assertEquals(1, ((ViewPager) shows.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView list = (RecyclerView) shows.findViewById(R.id.rv_exhibition_list);
        AppFlow.await(() -> list.getAdapter().getItemCount() == 3 + 1 && rowText(list, 0, R.id.tv_title).equals("佛教艺术特展"));
        AppFlow.screenshot(shows, "exhibition_list");
        // Position 1 of the exhibition list opens an exhibition page.
        tapRow(list, 1);
        ShowActivity show = AppFlow.next(shows, ShowActivity.class);
        AppFlow.await(() -> AppFlow.text(show, R.id.tv_title_main).equals("暹罗王室珍宝展"));
        AppFlow.screenshot(show, "exhibition");

        AppFlow.touch(show, R.id.iv_nav); // its navigation: the map page, whose 导航 offers the map apps
        MapGuideActivity guide = AppFlow.next(show, MapGuideActivity.class);
        AppFlow.await(() -> ((ImageView) guide.findViewById(R.id.iv_image)).getDrawable() != null); // the card under the map: picture, name, 导航
        assertEquals("曼谷国家博物馆", ((TextView) AppFlow.shown(guide, R.id.tv_scenic_name)).getText().toString());
        assertEquals("距您1.03KM", AppFlow.text(guide, R.id.tv_length)); // to the museum's 13.7575, 100.4924
        AppFlow.screenshot(guide, "exhibition_map_guide");
        AppFlow.touch(guide, R.id.tv_guide);
        // The map-app choices show in the latest popup window.
        PopupWindow apps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppFlow.idleFor(1);
        AppFlow.screenshot(apps.getContentView(), "exhibition_navigation_apps");
        AppFlow.touchText(apps.getContentView(), "高德地图");
        assertEquals("您还未安装高德地图", ShadowToast.getTextOfLatestToast()); // none of them is installed here
        // Picking an app closes the popup even when that app is missing.
        assertFalse(apps.isShowing());
        AppFlow.touch(guide, R.id.tv_guide);
        AppFlow.idleFor(1);
        // The popup reopened, its cancel entry closes it too.
        AppFlow.touchText(apps.getContentView(), "取消");
        assertFalse(apps.isShowing());

        AppFlow.comeBack(shows); // the Tokyo exhibition's map page: its museum is as far as Tokyo
        // Scrolled first so the Tokyo row is laid out before it is searched by text.
        list.scrollToPosition(2);
        AppFlow.touchText(list, "江户浮世绘展");
        ShowActivity tokyo = AppFlow.next(shows, ShowActivity.class);
        AppFlow.await(() -> AppFlow.text(tokyo, R.id.tv_title_main).equals("江户浮世绘展"));
        AppFlow.touch(tokyo, R.id.iv_nav);
        MapGuideActivity far = AppFlow.next(tokyo, MapGuideActivity.class);
        assertEquals("东京国立博物馆", AppFlow.text(far, R.id.tv_scenic_name));
        // The same phone position now gives the distance to the Tokyo museum.
        assertEquals("距您4616.45KM", AppFlow.text(far, R.id.tv_length)); // to the museum's 35.7188, 139.7765
    }

    @Test
    public void anExhibitionsMapPageNavigatesWithAnInstalledMapApp() {
        // A package with this name is registered with the shadow package manager before the app
        // starts, so the map page sees that map app as installed.
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        MainActivity main = home();
        AppFlow.tap(main, R.id.tv_show_more);
        ActivityMuseumExhibitionActiviy shows = AppFlow.next(main, ActivityMuseumExhibitionActiviy.class);
        RecyclerView list = (RecyclerView) shows.findViewById(R.id.rv_exhibition_list);
        AppFlow.await(() -> list.getAdapter().getItemCount() == 3 + 1 && rowText(list, 0, R.id.tv_title).equals("佛教艺术特展"));
        tapRow(list, 1);
        ShowActivity show = AppFlow.next(shows, ShowActivity.class);
        AppFlow.await(() -> AppFlow.text(show, R.id.tv_title_main).equals("暹罗王室珍宝展"));
        AppFlow.touch(show, R.id.iv_nav);
        MapGuideActivity guide = AppFlow.next(show, MapGuideActivity.class);
        AppFlow.touch(guide, R.id.tv_guide);
        AppFlow.idleFor(1);
        AppFlow.touchText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "高德地图");
        Intent route;
        // Starts without data are skipped; the first start with a data URI is taken as the route
        // request.
        do route = shadowOf(guide).getNextStartedActivity(); while (route != null && route.getData() == null); // a permission prompt is passed over
        assertNotNull("the installed map app was not asked for the route", route);
        // The route URI is checked only by its scheme and path prefix; the full URI is the failure
        // message.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/"));
    }

    @Test
    public void museumListOfACityAndOfACategoryItHasNoMuseumOf() {
        // The main screen is opened first, so the app is running before the list screen is built
        // alone.
        AppFlow.main();
        // as the Destinations tab opens it for a city
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MuseumListActivity.class).putExtra("city_id", "11").putExtra("typeId", 7);
        // Built straight from an intent with city_id and typeId extras, as the Destinations tab
        // would send them.
        MuseumListActivity list = Robolectric.buildActivity(MuseumListActivity.class, intent).setup().get();
        ListView museums = (ListView) list.findViewById(R.id.xlistview);
        // Waits for one museum and the city label, both filled in from the answer.
        AppFlow.await(() -> rows(museums) == 1 && AppFlow.text(list, R.id.tv_destination).equals("曼谷"));
        // The first museum sits right after the header rows in the adapter.
        assertEquals("曼谷国家博物馆", ((ActivateScenicBean) museums.getAdapter().getItem(museums.getHeaderViewsCount())).getName());
        // art museums: none in this city, those elsewhere are recommended under a note
        RecyclerView categories = (RecyclerView) list.findViewById(R.id.rv_museum_type);
        // Category rows are laid out only after they load, so the holder at position 2 is awaited
        // before tapping.
        AppFlow.await(() -> categories.findViewHolderForAdapterPosition(2) != null);
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item_exhibition).performClick();
        // A second header row appears, holding the note, and one recommended museum from elsewhere
        // is listed.
        AppFlow.await(() -> museums.getHeaderViewsCount() == 2 && rows(museums) == 1);
        AppFlow.screenshot(list, "museum_list_city");
        assertEquals("东京国立博物馆", ((ActivateScenicBean) museums.getAdapter().getItem(museums.getHeaderViewsCount())).getName());
    }

    static int rows(ListView list) {
        // A ListView with headers or footers wraps its adapter, so getCount includes them; this
        // gives the data rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void museumNewsAndAllItsExhibitions() {
        MuseumActivity museum = museum(home(), 0);
        AppFlow.tap(museum, R.id.news_more);
        // The news more link opens BowenActivity.
        BowenActivity news = AppFlow.next(museum, BowenActivity.class);
        ListView list = (ListView) news.findViewById(R.id.xlistview);
        AppFlow.await(() -> rows(list) == 2);
        AppFlow.screenshot(news, "museum_news");
        // The position passed counts any header rows of the list.
        list.performItemClick(null, 2, 0);
        // A news item opens a WebActivity whose url extra names the news page.
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("news_602.html"));
        // scrolled to the end: there is no second page
        news.onLoadMore();
        AppFlow.idleFor(1);
        assertEquals(2, rows(list));

        AppFlow.tap(museum, R.id.hot_show_more);
        // The hot-show more link opens NewsActivity, which lists all exhibitions.
        NewsActivity shows = AppFlow.next(museum, NewsActivity.class);
        ListView all = (ListView) shows.findViewById(R.id.xlistview);
        AppFlow.await(() -> rows(all) == 2);
        all.performItemClick(null, 1, 0);
        // An exhibition row opens its ShowActivity page.
        ShowActivity show = AppFlow.next(shows, ShowActivity.class);
        AppFlow.await(() -> AppFlow.text(show, R.id.tv_title_main).equals("佛教艺术特展"));
    }

    @Test
    public void museumPicturesOpenTheViewer() throws Exception {
        // a visitor's comment with a photo, sent as the app's comment form sends it
        AppFlow.logIn("13800000017");
        MainActivity main = home();
        // An empty temporary file is all the comment needs as its photo path.
        File photo = File.createTempFile("photo", ".jpg");
        boolean[] sent = new boolean[1];
        OwnerCommentManager comments = new OwnerCommentManager(main);
        // The callback only flags that an answer came back; the await below waits on it.
        comments.setOwnerComment(r -> sent[0] = true);
        // Posts a comment with one photo for museum 201 of type museum.
        comments.postComment("201", "曼谷国家博物馆", "好看", Collections.singletonList(photo.getPath()), "museum", "");
        AppFlow.await(() -> sent[0]);

        MuseumActivity museum = museum(main, 0);
        AppFlow.tap(museum, R.id.ll_pic);
        PictureGridActivity grid = AppFlow.next(museum, PictureGridActivity.class);
        RecyclerView pictures = (RecyclerView) grid.findViewById(R.id.rv_bao_list);
        // The picture grid lists two items once it has loaded.
        AppFlow.await(() -> pictures.getAdapter().getItemCount() == 2);
        AppFlow.screenshot(grid, "pictures");
        tapRow(pictures, 1);
        PhotoDetailActivity viewer = AppFlow.next(grid, PhotoDetailActivity.class);
        // The viewer did not close itself as it opened.
        assertFalse(viewer.isFinishing());
        AppFlow.screenshot(viewer, "picture");
        // no videos: the video tab shows its empty view
        AppFlow.tap(grid, R.id.tv_tab_video);
        // The video tab with no videos shows its empty view.
        assertTrue(grid.findViewById(R.id.ll_nothing).isShown());
    }
}
