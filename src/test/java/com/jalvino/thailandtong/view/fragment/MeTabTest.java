package com.jalvino.thailandtong.view.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvino.thailandtong.AppFlow;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.jalvino.thailandtong.view.activity.base.ScoreActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.user.HistoryActivity;
import com.jalvino.thailandtong.view.activity.user.InviteFriendActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.activity.user.PhoneSignInActivity;
import com.jalvino.thailandtong.view.activity.user.SettingActivity;
import com.jalvino.thailandtong.view.dialog.VipDialog;
import com.jalvino.thailandtong.view.widget.customdialog.InvitationRegisterDialog;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import server.StandInServer;

import static com.jalvino.thailandtong.AppFlow.await;
import static com.jalvino.thailandtong.AppFlow.tap;
import static com.jalvino.thailandtong.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: the figures of the account signed in, and the screen each tile opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppFlow.start();
        main = AppFlow.main();
        tap(main, R.id.tab_mine);
        await(() -> ShadowToast.showedToast("请先登录")); // the tab's user info has answered: a later answer would sign out the account a test signs in
    }

    @After
    public void tearDown() {
        AppFlow.stop();
    }

    @Test
    public void figuresAreThoseOfTheAccountSignedIn() {
        assertEquals("0金币", text(main, R.id.tv_num_coin));
        tap(main, R.id.layout_coin); // signed out: the wallet asks for a sign-in first
        AppFlow.next(main, LoginActivity.class);

        AppFlow.logIn("13800138001");
        StandInServer.get().setBalance("13800138001", 12.5);
        AppFlow.comeBack(main);
        await(() -> text(main, R.id.tv_num_coin).equals("12.50金币") && text(main, R.id.tv_uesrname).equals("背包客小林")); // two answers
        assertEquals("0张", text(main, R.id.tvyhq));
        assertEquals("2个待完成", text(main, R.id.tvrwjl)); // no avatar, no comment yet; the phone is bound
        assertEquals("2", text(main, R.id.tvCount2)); // two notices unread
        Dialog vip = AppFlow.dialog(VipDialog.class); // shown at the first sign-in; its close closes it
        vip.findViewById(R.id.img_close).performClick();
        assertFalse(vip.isShowing());
        AppFlow.screenshot(main, "me_figures");
    }

    @Test
    public void everyTileOpensItsScreen() throws InterruptedException {
        AppFlow.logIn("13800138002");
        AppFlow.comeBack(main);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the screens the start opened
        List<String> opened = new ArrayList<>();
        for (int grid : new int[]{R.id.gv_mine_horizontal1, R.id.gv_mine_horizontal3, R.id.gv_mine_vertical, R.id.gv_mine_vertical_tool, R.id.gv_mine_vertical2, R.id.gv_mine_vertical3}) {
            ViewGroup tiles = (ViewGroup) main.findViewById(grid);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                tiles.getChildAt(i).performClick();
                for (int s = 0; s < 3 && shadowOf(main).peekNextStartedActivity() == null; s++) {
                    AppFlow.idleFor(1); // a screen opened once an answer has come (the survey of the feedback tile)
                    Thread.sleep(200);
                }
                Intent next = shadowOf(main).getNextStartedActivity();
                String name = ((TextView) tiles.getChildAt(i).findViewById(grid == R.id.gv_mine_horizontal1 || grid == R.id.gv_mine_horizontal3 ? R.id.tv_name : R.id.tv_mine_vertical_name)).getText().toString();
                opened.add(name + ":" + (next == null ? "-" : next.getComponent().getShortClassName().replaceAll(".*\\.", "")));
            }
        }
        assertEquals(Arrays.asList("景区订单:OrderActivity", "课程订单:OrderCourseActivity", "激活码激活:-",
                "浏览记录:HistoryActivity", "下载:DownloadActivity", "邀请有奖:InviteFriendActivity", "商务合作:WebActivity",
                "赞:DiggActivity", "评论:MyCommentActivity", "收藏:MyCollectActivity", "关注:FavGuiderActivity",
                "天气:WeatherActivity", "汇率:MoneyActivity", "翻译:TranslateActivity", "联系客服:WebActivity",
                "邀请朋友:InviteFriendActivity", "实用工具:ToolActivity", "意见反馈:FeedbackActivity", "评价得5元:ScoreActivity",
                "使用帮助:WebActivity", "收费说明:WebActivity", "商务合作:WebActivity"), opened);
    }

    /** The menus of a closed main screen no longer hear the app's events (they stayed subscribed, keeping the screen). */
    @Test
    public void theMenusOfAClosedMainScreenAreNoLongerSubscribed() {
        List<Object> menus = new ArrayList<>();
        for (int grid : new int[]{R.id.gv_mine_vertical, R.id.gv_mine_vertical_tool, R.id.gv_mine_vertical2, R.id.gv_mine_vertical3}) {
            menus.add(((AdapterView<?>) main.findViewById(grid)).getAdapter());
        }
        assertTrue(EventBus.getDefault().isRegistered(menus.get(0)));
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(main);
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView()); // as the system takes its window away
        for (Object menu : menus) assertFalse(EventBus.getDefault().isRegistered(menu));
    }

    /** A loading closed by the back key before its answer came stays on its screen: the wallet opened next shows its own. */
    @Test
    public void theWalletShowsItsOwnLoadingAfterOneClosedByTheBackKey() throws Exception {
        AppFlow.logIn("13800138002");
        AppFlow.comeBack(main);
        String host = APIURL.host;
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) { // takes the requests, never answers
            APIURL.host = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            tapTile("意见反馈"); // its survey asked for
            LoadingDialog.pd.onBackPressed();
            tap(main, R.id.layout_coin);
            MineWalletActivity wallet = AppFlow.next(main, MineWalletActivity.class);
            assertSame(wallet, ((ContextWrapper) LoadingDialog.pd.getContext()).getBaseContext());
        } finally {
            APIURL.host = host;
        }
    }

    @Test
    public void aHelpPageShowsTheTitleItsPageSends() throws Exception {
        WebActivity help = openWebRow("使用帮助");
        Object bridge = shadowOf((WebView) help.findViewById(R.id.webView)).getJavascriptInterface("smyBridge");
        Method setTitle = bridge.getClass().getMethod("setTitle", String.class);
        setTitle.setAccessible(true);
        setTitle.invoke(bridge, "常见问题"); // as the page's script calls smyBridge.setTitle
        AppFlow.idle();
        assertEquals("常见问题", text(help, R.id.tv_title));

        // a picture the page saves: with no DCIM folder to write to, the page hears it was not saved
        Method save = bridge.getClass().getMethod("downloadBase64Image", String.class);
        save.setAccessible(true);
        String picture = "{\"callback\":\"saved\",\"base64\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}";
        ShadowToast.reset();
        save.invoke(bridge, picture);
        AppFlow.idle();
        WebView web = help.findViewById(R.id.webView);
        assertEquals("javascript:saved('{\"success\":false}')", shadowOf(web).getLastLoadedUrl());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs());
        save.invoke(bridge, picture);
        AppFlow.idle();
        assertEquals("javascript:saved('{\"success\":true}')", shadowOf(web).getLastLoadedUrl());
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
        AppFlow.screenshot(help, "web_help");
        AppFlow.tap(help, R.id.iv_cha);
        assertTrue(help.isFinishing());
    }

    /** The web page that the Me tab's row of this name opens. */
    private WebActivity openWebRow(String name) {
        while (shadowOf(main).getNextStartedActivity() != null) ; // the screens the start opened
        View row = AppFlow.withText(main.getWindow().getDecorView(), name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent(); // the row takes the tap
        row.performClick();
        return AppFlow.next(main, WebActivity.class);
    }

    /** 联系客服 on a phone without WeChat: its page's WeChat links copy the ID and leave the page open. */
    @Test
    public void theServicePagesWeChatLinksWithoutWeChatKeepThePage() throws Exception {
        WebActivity page = openWebRow("联系客服");
        shadowOf(page.getApplication()).checkActivities(true); // no app takes what is not installed
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sanmaoyou://wechat")); // as the page's link does
        AppFlow.idleFor(2); // WeChat is opened 1.5 s after the copy
        assertEquals("demo-service", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertFalse(page.isFinishing());
    }

    /** A link to the app's own pages opens in the page; a link to another site opens in the browser. */
    @Test
    public void anOutsideLinkOpensInTheBrowser() {
        WebActivity page = openWebRow("使用帮助");
        WebView web = page.findViewById(R.id.webView);
        String own = APIURL.host + "files/recruit_actor.html";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/"));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.org/", browser.getAction() + " " + browser.getDataString());
    }

    @Test
    public void historyListsTheAreasOpened() {
        for (String id : new String[]{"101", "103"}) {
            ScenicIntroActivity.open(main, id);
            ScenicIntroActivity intro = AppFlow.next(main, ScenicIntroActivity.class);
            await(() -> !text(intro, R.id.tv_title).isEmpty());
            intro.onBackPressed(); // back to the list, so a later reload of this page can't record it again
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(intro);
        }
        AppFlow.comeBack(main);
        ((ViewGroup) main.findViewById(R.id.gv_mine_horizontal3)).getChildAt(0).performClick();
        HistoryActivity history = AppFlow.next(main, HistoryActivity.class);
        ListView rows = (ListView) AppFlow.shown(history, R.id.listview);
        await(() -> rows.getChildCount() == 2);
        assertEquals("双龙寺 Doi Suthep", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_scenic_name)).getText().toString()); // the last opened first
        AppFlow.screenshot(history, "history_scenic");
        AppFlow.touch(rows.getChildAt(0).findViewById(R.id.tv_scenic_name)); // the row, beside its picture
        AppFlow.idleFor(1); // a list takes a tap as a click once its pressed state has shown
        assertEquals(103, shadowOf(history).getNextStartedActivity().getIntExtra("parentId", 0));
    }

    /**
     * The invite page shows the account's code; a friend who copies it and opens the app signed out
     * is shown who invites, and its button leads to a sign-up that takes the code.
     */
    @Test
    public void inviteShowsTheAccountsCodeAndWhatAFriendGets() {
        AppFlow.logIn("13800138001");
        AppFlow.comeBack(main);
        ((ViewGroup) main.findViewById(R.id.gv_mine_horizontal3)).getChildAt(2).performClick();
        InviteFriendActivity invite = AppFlow.next(main, InviteFriendActivity.class);
        await(() -> text(invite, R.id.tv_share_code).equals("sm13800138001")); // it showed SM901, a form the app reads nowhere
        assertEquals("10元", text(invite, R.id.tv_coupon_money));
        AppFlow.screenshot(invite, "invite");

        TextView code = invite.findViewById(R.id.tv_share_code);
        longPress(code); // a long press selects the code and its menu copies it (it could not be selected)
        await(() -> code.getSelectionStart() == 0 && code.getSelectionEnd() == code.length());
        AppFlow.screenshot(invite, "invite_code_selected");
        code.onTextContextMenuItem(android.R.id.copy);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sm13800138001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        AppFlow.untilQuiet(100, 3000, true); // the pages' answers for the account are in: a late one would store it again
        SmuserManager.logOut();
        AppFlow.comeBack(main);
        Dialog invitation = AppFlow.dialog(InvitationRegisterDialog.class);
        await(() -> ((TextView) invitation.findViewById(R.id.tvusername)).getText().toString().equals("背包客小林"));
        AppFlow.screenshot(invitation.getWindow().getDecorView(), "invitation");
        String picture = StandInServer.get().picCode();
        AppFlow.touch(invitation.findViewById(R.id.tvmszc));
        assertFalse(invitation.isShowing());
        PhoneSignInActivity signUp = AppFlow.next(main, PhoneSignInActivity.class);
        assertEquals("sm13800138001", text(signUp, R.id.et_invite_code));
        await(() -> StandInServer.get().picCode() != null && !StandInServer.get().picCode().equals(picture)); // the page's own captcha
        ((TextView) signUp.findViewById(R.id.et_phone_number)).setText("13900139011");
        ((TextView) signUp.findViewById(R.id.et_pic_verifycode)).setText(StandInServer.get().picCode());
        AppFlow.touch(signUp, R.id.tv_get_auth_code2);
        await(() -> text(signUp, R.id.tv_get_auth_code2).contains("秒"));
        ((TextView) signUp.findViewById(R.id.et_auth_code)).setText(StandInServer.get().sentCode("13900139011"));
        ((TextView) signUp.findViewById(R.id.et_password)).setText("new123456");
        AppFlow.touch(signUp, R.id.tv_register);
        await(signUp::isFinishing); // it was refused: 邀请码无效
        assertEquals("13900139011", SharedPreference.getUserInfo().getTelephone());
    }

    @Test
    public void settingsAnswerTheUpdateCheckAndTheAppShare() {
        tap(main, R.id.ll_setting);
        SettingActivity settings = AppFlow.next(main, SettingActivity.class);
        AppFlow.screenshot(settings, "settings");
        tap(settings, R.id.ll_check_updata);
        await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        tap(settings, R.id.ll_share);
        Dialog share = AppFlow.dialog(ShareDialog.class);
        assertNotNull(AppFlow.withText(share.getWindow().getDecorView(), "微信好友"));
        AppFlow.screenshot(share.getWindow().getDecorView(), "share_sheet");
    }

    /** Presses the view as a finger does: down at its centre, held past the long-press time, then up. */
    private static void longPress(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppFlow.idle();
    }

    /** Taps the tile that shows this name. */
    private void tapTile(String name) {
        View v = AppFlow.withText(main.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void downloadsListThePackagesOnTheScenicTab() {
        tapTile("下载");
        DownloadActivity downloads = AppFlow.next(main, DownloadActivity.class);
        ListView list = (ListView) AppFlow.shown(downloads, R.id.lv_download_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0); // the free scenic area's package
        assertNotNull(AppFlow.withText(list.getRootView(), "批量下载"));
        AppFlow.screenshot(downloads, "downloads");
    }

    @Test
    public void ratingOffersTheStoreFeedbackOrLater() {
        AppFlow.logIn("13800138002");
        AppFlow.comeBack(main);
        tapTile("评价得5元");
        ScoreActivity score = AppFlow.next(main, ScoreActivity.class);
        assertEquals("去好评", text(score, R.id.tv_score));
        AppFlow.screenshot(score, "score");
        tap(score, R.id.tv_exit);
        assertTrue(score.isFinishing());
    }
}
