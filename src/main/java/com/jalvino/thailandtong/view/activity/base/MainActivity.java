/*
 * Runs the app's main tabbed screen and acts as the central router for navigation requests. Six
 * tab fragments are added once into a single container and switched by hiding and showing them. A
 * handler message queued in onCreate swaps the launcher image for the real layout after 1.5 s; on
 * the very first start, a guide pager is shown until its last page's button is tapped. Deep links
 * from intent extras, intent data, the clipboard and EventBus events all end in progressEvent and
 * jumpSmy, which open the matching activity. Static fields such as checkIndex, the RedPacketDialog
 * fields and SharedPreference values are the state shared with other screens.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.base.ClipboardUtil;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.config.event.CheckScoreDialogEvent;
import com.jalvino.thailandtong.config.event.ExitEvent;
import com.jalvino.thailandtong.config.event.ScrollEvent;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.model.bean.eventbean.CartUpdateEvent;
import com.jalvino.thailandtong.model.bean.eventbean.UserEvent;
import com.jalvino.thailandtong.model.bean.response.BaoDetailResponse;
import com.jalvino.thailandtong.model.bean.response.CartCountResponse;
import com.jalvino.thailandtong.model.bean.response.RedPacketBean;
import com.jalvino.thailandtong.model.bean.response.Reverse_GeoResponse;
import com.jalvino.thailandtong.model.bean.response.SurveyResponse;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.audio.FloatingShareButton;
import com.jalvino.thailandtong.presenter.device.VersionManager;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.presenter.user.CartManager;
import com.jalvino.thailandtong.presenter.user.CouponManager;
import com.jalvino.thailandtong.presenter.user.FeedbackManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.RedPacketManager;
import com.jalvino.thailandtong.presenter.user.SMYActivityManager;
import com.jalvino.thailandtong.view.activity.bao.BaoGalleryActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingGalleryActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingListActivity;
import com.jalvino.thailandtong.view.activity.course.ChapterDetailActivity;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.OrderCourseActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.activity.helper.Jumpmanagement;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.jalvino.thailandtong.view.activity.scenic.CityListenActivity;
import com.jalvino.thailandtong.view.activity.scenic.SearchCountryActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.jalvino.thailandtong.view.activity.user.CommentActivity;
import com.jalvino.thailandtong.view.activity.user.DiggActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.activity.user.FeedbackActivity;
import com.jalvino.thailandtong.view.activity.user.FeedbackReplyActivity;
import com.jalvino.thailandtong.view.activity.user.HistoryActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MessageActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.activity.user.coupon.CouponActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderDetailActivity;
import com.jalvino.thailandtong.view.adapter.MineHorizontalAdapter;
import com.jalvino.thailandtong.view.fragment.CourseHomeFragment;
import com.jalvino.thailandtong.view.fragment.DiscoverFragment;
import com.jalvino.thailandtong.view.fragment.MineFragment;
import com.jalvino.thailandtong.view.fragment.NavigateFragment;
import com.jalvino.thailandtong.view.fragment.Navigate_NewFragment2;
import com.jalvino.thailandtong.view.fragment.NewRecommendFragment;
import com.jalvino.thailandtong.view.widget.customdialog.DialogActiveTips;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.jalvino.thailandtong.view.widget.customdialog.RedPacketDialog;
import com.jalvino.thailandtong.view.widget.layout.CircleIndicatorViewPager;
import com.jalvino.thailandtong.view.widget.layout.ClickableLinearLayout;
import com.jalvino.thailandtong.view.widget.layout.ClickableLinearLayoutGroup;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.CoursePlayHistoryBean;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.ClearMyDataEvent;
import com.bratetra.basecomponet.common.eventbean.CouponEvent;
import com.bratetra.basecomponet.common.eventbean.FMPlayClickEvent;
import com.bratetra.basecomponet.common.eventbean.MineNumEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.PermissionUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.model.TagEvent;
import com.bratetra.fmmodule.model.VideoEvent;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.bratetra.fmmodule.view.activity.VideoDetailActivity;
import com.bratetra.fmmodule.view.fragment.FmMainFragment;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Implements the tab check listener to swap fragments, and View.OnClickListener for the floating
 * audio button. EventBus of this style delivers events to public onEventMainThread methods chosen
 * by parameter type on the main thread, so renaming one of them or changing its parameter silently
 * stops its events from arriving.
 */
public class MainActivity extends BaseActivity implements ClickableLinearLayout.OnCheckedChangeListener, View.OnClickListener {

    private FloatingShareButton floatShareButton = null;

    /**
     * Each tag is a fully qualified class name, so initFragment can find the instances that
     * FragmentManager restored after the activity was recreated. DISCOVER_FRAG_TAG is the tag
     * under which fmMainFragment is both added and looked up.
     */
    public final static String RECOMMEND_FRAG_TAG = NewRecommendFragment.class.getName();
    public final static String DISCOVER_FRAG_TAG = DiscoverFragment.class.getName();
    public final static String NAVIGATE_FRAG_TAG = NavigateFragment.class.getName();
    public final static String NAVIGATE_NEW_FRAG_TAG = Navigate_NewFragment2.class.getName();
    public final static String MINE_FRAG_TAG = MineFragment.class.getName();
    public final static String COURSE_FRAG_TAG = CourseHomeFragment.class.getName();

    /**
     * Revealed by the handler's first delayed message, which also hides bg_launcher; until then
     * the launcher image covers the screen.
     */
    private RelativeLayout root_view;
    private GifView mGifView;
    private ImageView bg_launcher;
    /**
     * All six fragment fields are filled by initFragment and added once by addFragment. Every tab
     * switch then shows exactly one of them and hides the other five in a single transaction, so a
     * newly added tab needs an entry in every such chain.
     */
    private NewRecommendFragment recommendFragment;
    private NavigateFragment navigateFragment;
    /**
     * This field has the same simple name as its class. In expressions such as
     * Navigate_NewFragment2.getDestination_city_id(), Java resolves the name to this field and not
     * to the type, so those calls go to this instance. In `new Navigate_NewFragment2()`, the name
     * is read as the type.
     */
    private Navigate_NewFragment2 Navigate_NewFragment2;
    private MineFragment mineFragment;
    private FmMainFragment fmMainFragment;
    private CourseHomeFragment courseFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the transaction that addFragment commits. onDestroy queues remove calls on this same
     * object before nulling it.
     */
    private FragmentTransaction transaction;

    /**
     * initView registers each tab view with group and sets this activity as its check listener, so
     * checking a tab reaches onChecked.
     */
    private ClickableLinearLayoutGroup group;
    private ClickableLinearLayout recommendCL, navigateCL, navigateNewCL, discoverCL, mineCL,courseCL;

    /**
     * Its picture and progress are set in initView from the last saved voice, then refreshed on
     * every AudioEvent.
     */
    private AudioPlayButton audioPlayButton;
    private LayoutInflater inflater;
    private CircleIndicatorViewPager viewPager;
    /**
     * Created only on the first start, and read by GuidePageAdapter. On later starts it stays
     * null, and the pager is hidden without an adapter.
     */
    private ArrayList<View> pageViews;
    /**
     * Shown in onResume only while the user preference debug flag is set.
     */
    private TextView tv_isdebug;
    private SMYActivityManager smyActivityManager;
    private RelativeLayout share_btn;
    /**
     * Set to this at the top of onCreate. Dialogs, managers and the static-looking helpers below
     * all use it as their Context.
     */
    public Activity activity;

    /**
     * Request codes for LoginActivity launched from jumpSmy. When a login returns result code 108,
     * onActivityResult uses the code to replay the action the login interrupted.
     */
    int LOGIN_REQUEST_DIGG = 111;
    int LOGIN_REQUEST_COMMENT = 112;
    int LOGIN_REQUEST_COUPON = 113;
    int LOGIN_REQUEST_INVITE = 114;
    /**
     * Copied from a comment deep link's "type" query parameter. It survives the login round trip
     * so that onActivityResult can post the same CommentActivity event. If the link has no type,
     * it becomes null and is sent as the text "null".
     */
    String commentType = "1";//评论类型
    /**
     * Values compared with the "type" query parameter of scenic/map deep links in jumpSmy. Each
     * value selects a different destination screen.
     */
    public static String DEEP_LINK_TYPE_SCENIC_MAP = "map_guide";//景区地图讲解
    public static String DEEP_LINK_TYPE_SCENIC_MUSEUM_DETAIL = "museum_guide";//博物馆讲解

    public static String DEEP_LINK_TYPE_SCENIC_SPOT_DETAIL = "list_guide";//景点讲解
    public static String DEEP_LINK_TYPE_SCENIC_HOME = "home";//景区首页
    public static String DEEP_LINK_TYPE_SCENIC_MUSEUM_HOME = "museum_home";//博物馆首页


    /**
     * Used only by the CouponEvent handler, which calls addCoupon.
     */
    CouponManager couponManager;
    /**
     * Runs on the main thread because it is created without an explicit Looper while the activity
     * is built on that thread. Code 200 comes 15 s after onCreate; codes 300 and 400 come 600 ms
     * after a TagEvent switches to the discover tab. Any other code, including 0 and 9060, goes to
     * the last branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                showHalf_FB();
            } else if (msg.what == 300) {
                // Posts TagEvent type 1, which onEventMainThread(TagEvent) ignores, so this post
                // cannot loop back into the 300 path. Because the post is delayed, it follows the
                // tab switch's queued transaction.
                TagEvent event = new TagEvent();
                event.setType(1);
                EventBus.getDefault().post(event);
            } else if (msg.what == 400) {
                // Code 400 sends a bare VideoEvent, 600 ms after the discover tab was clicked for
                // a type 5 TagEvent.
                VideoEvent event = new VideoEvent();
                EventBus.getDefault().post(event);
            } else {
                // Every message that reaches here queues a 9060 message 1.5 s later, including
                // 9060 itself. Once started, the chain repeats every 1.5 s until onDestroy clears
                // all messages. Trace: 0 at t=1.5 s, then 9060 at 3 s, 4.5 s and onward.
                Message m1 = Message.obtain();
                m1.what = 9060;
                handler.sendMessageDelayed(m1, 1500);
                // Each 9060 only requests garbage collection; the rest of the work below runs for
                // the first message alone.
                if (msg.what == 9060) {
                    System.gc();
                } else {
                    // This branch is reached by the empty Message queued in onCreate (what is 0).
                    // It replaces the launcher image with the real layout.
                    XLog.i("ycc", "gaowlllls==222");
                    bg_launcher.setVisibility(View.GONE);
                    root_view.setVisibility(View.VISIBLE);
                    // Starts DownloadService with action "9" only when NetUtils reports a
                    // connection. Offline launches skip it entirely, and it is not retried later.
                    if (NetUtils.isConnected()) {
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.setAction("9");
                        startService(intent);
                    }
                }
            }
        }
    };

    /**
     * Static, so it can be set before this activity starts. initShowFragment reads it once and
     * resets it to -1. Values 1 to 5 select recommend, navigate, new navigate, discover and mine;
     * 0 or anything above 5 falls to the default and opens mine.
     */
    public static int checkIndex = -1;//-1代表没有需要跳转的Tab
    /**
     * Created in onCreate after jumpSmy could already run through processData's delayed events.
     * The draw_talk and treasure links use it to fetch the day's detail.
     */
    BaoManager baoManager;

    /**
     * Handles two request codes. For 27, each denied permission gets its own long toast. For 222,
     * a denied or empty result opens the system screen for installing from unknown sources.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 27:
                //提示被拒绝的权限
                for (int i = 0; i < grantResults.length; i++) {
                    // Checks each index separately, so two denied permissions give two toasts,
                    // while granted ones give none.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        String permission = permissions[i];
                        // The permission is labelled by a substring of its constant. For example,
                        // android.permission.ACCESS_FINE_LOCATION contains "LOCATION", so it gets
                        // the location label. A permission matching none of the four substrings is
                        // shown by its full constant name.
                        if (permission.contains("CAMERA")) {
                            permission = "相机";
                        } else if (permission.contains("LOCATION")) {
                            permission = "定位";
                        } else if (permission.contains("STORAGE")) {
                            permission = "读写";
                        } else if (permission.contains("PHONE")) {
                            permission = "电话";
                        }
                        ToastUtil.showLongToast(activity, permission + "权限被拒绝，请在设置中打开权限，以免影响正常使用。");
                    }
                }
                break;
            case 222:
                // An empty grantResults array counts as denied, which happens when the request is
                // interrupted. The user is then sent straight to the settings screen.
                if (!((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED))) {
                    // The result comes back to onActivityResult under
                    // AppUtil.GET_UNKNOWN_APP_SOURCES. That method only reacts to result code 108,
                    // so here it just calls super.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, AppUtil.GET_UNKNOWN_APP_SOURCES);
                }
                break;
        }
    }

    /**
     * Reports whether any location source is switched on, without checking permissions. onCreate
     * uses it only to decide whether to show a reminder toast.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // On KitKat and later, LOCATION_MODE is read; any mode other than OFF counts as
                // enabled. If the setting is missing, the result is false.
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

        } else {
            // Before KitKat, the comma-separated list of allowed providers is read; a null or
            // empty list means disabled.
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * The order below matters. initView must bind the views before fragments and tabs are used.
     * The fragments must be created and added before the visibility transactions and the first tab
     * check. The delayed handler message and processData run last, once the layout and managers
     * exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only shows a toast; startup continues whether or not location is on.
        if (!isLocationEnabled()) {
            ToastUtil.showLongToast("请打开手机定位服务，以免影响正常使用。");
        }
        activity = this;
        // 0 means the guide pages have never been dismissed; the guide's enter button saves 1.
        // This local is also captured by the red packet callback, which shows the share button
        // only when it is not 0.
        int StartCount = SPUtil.getUserInformationStartCount(MainActivity.this);
        Jumpmanagement.Jump(activity);

        couponManager = new CouponManager(activity);
        new ClipboardUtil();
        smyActivityManager = new SMYActivityManager(activity);
        smyActivityManager.single_Activity();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
        // Binds every view field. Code below, such as recommendCL.setChecked and the red packet
        // callback, assumes these are non-null.
        initView();
        fragmentManager = getSupportFragmentManager();
        initFragment();
        // Queues every fragment into the container in one commit. The show/hide transactions later
        // in onCreate are queued after it and apply in order.
        addFragment();
        recommendCL.setChecked();

        // The callback copies the response into static fields of RedPacketDialog,
        // FloatingShareButton and ShareUtil, where other screens read them.
        RedPacketManager redPacketManager = new RedPacketManager(this);
        redPacketManager.setRedPacketInterface(new RedPacketManager.RedPacketInterface() {
            @Override
            public void onGetSuccess(RedPacketBean redPacketBean) {
                // Returns early when the result or its pic_url is null. Past this point, pic_url
                // is always non-null, so the next check always passes.
                if (redPacketBean.getResult() == null || redPacketBean.getResult().getPic_url() == null) {
                    return;
                }
                if (redPacketBean.getResult().getPic_url() != null) {
                    RedPacketDialog.imgUrl = redPacketBean.getResult().getPic_url();
                }
                if (redPacketBean.getResult().getShare_url() != null) {
                    RedPacketDialog.share_url = redPacketBean.getResult().getShare_url();
                }
                if (redPacketBean.getResult().getOpen_url() != null) {
                    RedPacketDialog.open_url = redPacketBean.getResult().getOpen_url();
                }
                if (redPacketBean.getResult().getShare_menu() != null) {
                    RedPacketDialog.share_menu = redPacketBean.getResult().getShare_menu();
                }
                if (redPacketBean.getResult().getShare_menu() != null) {
                    // The whole result is stored only when share_menu is non-null, the same
                    // condition as the line above.
                    RedPacketDialog.bean = redPacketBean.getResult();
                }
                // Error code "1" additionally stores the icon and calls showImage on the floating
                // share button.
                if (redPacketBean.getErrorCode().equals("1")) {
                    FloatingShareButton.FloatShareIcon = redPacketBean.getResult().getIcon();
                    floatShareButton.showImage();//滑块显示
                }
                // isNeedWindow and app_id are copied on every successful response that passed the
                // early return.
                RedPacketDialog.isNeedWindow = redPacketBean.getResult().isNeedWindow();
                ShareUtil.userName = redPacketBean.getResult().getApp_id();
                //不是首次进入
                if (StartCount != 0) {
                    // On the first start this is skipped, and the guide's enter button shows the
                    // share button later.
                    floatShareButton.show();
                }
            }
        });
        redPacketManager.getRedPacket();
        // Wraps the share_btn layout from initView and starts hidden; each branch below decides
        // whether to show it.
        floatShareButton = new FloatingShareButton(activity, share_btn);
        floatShareButton.hide();
        if (StartCount == 0) {//首次进入
            pageViews = new ArrayList<View>();
            // Pages are added in the order page3, page2, page1, page4. Index 3, the last page, is
            // where GuidePageAdapter wires the enter button.
            pageViews.add(inflater.inflate(R.layout.viewpager_page3, null));
            pageViews.add(inflater.inflate(R.layout.viewpager_page2, null));
            pageViews.add(inflater.inflate(R.layout.viewpager_page1, null));
            pageViews.add(inflater.inflate(R.layout.viewpager_page4, null));
            viewPager.setAdapter(new GuidePageAdapter());
            floatShareButton.hide();
        } else {
            floatShareButton.show();

            // On later starts, permissions are requested right away. On the first start, the
            // guide's enter button does this instead.
            PermissionUtil.getPermission(activity);

            viewPager.setVisibility(View.GONE);

            //自动查看新版本更新
            new VersionManager(activity).checkUpdateFirst();
            //自动查看Activity
            smyActivityManager.checkRedPacket();
            // The same checks run from the guide's enter button on the first start, except
            // checkLoginActivity, which runs only on this path.
            smyActivityManager.checkActivity();

            smyActivityManager.checkLoginActivity();
            //初始化从开机进入时的推荐提示
            initRecomHint();
        }

        // Wraps the bottom tab bar. Several branches below hide it so that only one fragment is
        // ever reachable.
        final RelativeLayout tabs_wrapper = (RelativeLayout) findViewById(R.id.tabs_wrapper);

        // These branches apply only when activity_status is "0"; vest values 14, 4, 15 and 20 with
        // any other status fall to the final else. Vest 14 keeps the bar but hides four tabs and
        // shows courseFragment. Vests 4, 15 and 20 hide the bar and show one fragment each.
        if (BaseApplication.APP_VEST == 14 && BaseApplication.activity_status.equals("0")) {
            recommendCL.setVisibility(View.GONE);
            navigateCL.setVisibility(View.GONE);
            navigateNewCL.setVisibility(View.GONE);
            discoverCL.setVisibility(View.GONE);
            courseCL.setText("艺术");
            courseCL.setChecked();
            // Shows courseFragment only; the course tab's text is replaced before it is checked.
            fragmentManager.beginTransaction().hide(recommendFragment).hide(navigateFragment).hide(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).show(courseFragment).commit();
        } else if (BaseApplication.APP_VEST == 4 && BaseApplication.activity_status.equals("0")) {
            tabs_wrapper.setVisibility(View.GONE);
            fragmentManager.beginTransaction().hide(recommendFragment).hide(navigateFragment).hide(Navigate_NewFragment2).show(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
        } else if (BaseApplication.APP_VEST == 15 && BaseApplication.activity_status.equals("0")) {
            tabs_wrapper.setVisibility(View.GONE);
            fragmentManager.beginTransaction().hide(recommendFragment).show(navigateFragment).hide(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
        } else if (BaseApplication.APP_VEST == 20 && BaseApplication.activity_status.equals("0")) {
            tabs_wrapper.setVisibility(View.GONE);
            fragmentManager.beginTransaction().hide(recommendFragment).hide(navigateFragment).show(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
            if(Navigate_NewFragment2!=null){
                // Vest 20 presets the new navigate fragment's destination city to "19" before it
                // becomes visible.
                Navigate_NewFragment2.from_destination_city_id="19";
            }
        } else if (BaseApplication.APP_VEST == 22 || BaseApplication.APP_VEST == 23 || BaseApplication.APP_VEST == 24) {
            // For vests 22 to 24, the tab bar stays visible. When the status is not "0", no
            // transaction is queued, and the fragments keep the state the earlier calls gave them.
            if (BaseApplication.activity_status.equals("0")) {
                fragmentManager.beginTransaction().hide(recommendFragment).show(navigateFragment)
                        .hide(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
            }
        } else {
            // Default layout: the tab bar is shown and recommendFragment is the only visible
            // fragment, matching recommendCL being checked above.
            tabs_wrapper.setVisibility(View.VISIBLE);
            fragmentManager.beginTransaction().show(recommendFragment).hide(navigateFragment).hide(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
        }

        // The stored navigate title always gets the listen prefix character unless it already
        // contains it. For example, a stored "Bangkok" becomes the prefix plus "Bangkok", and a
        // null title becomes the prefix alone.
        String getNavigateTitle="";

        if(SharedPreference.getNavigateTitle()==null){
            getNavigateTitle="";
        }else{
            getNavigateTitle=SharedPreference.getNavigateTitle();
        }
        if(!getNavigateTitle.contains("听")){
            getNavigateTitle="听"+getNavigateTitle;
        }
        // Chooses between the old and new navigate tab from the stored destination flag. Vest 14
        // with status "0" hides both tabs again afterwards.
        shownavigateNewCL(SharedPreference.getis_destination(), getNavigateTitle);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen((new MyPhoneStateListener()), PhoneStateListener.LISTEN_CALL_STATE);

        // Runs after the visibility branches, so a pending checkIndex tab click overrides the
        // fragment they chose.
        initShowFragment();
        // After 1.5 s the handler takes the launcher background away and shows the pages.
        handler.sendMessageDelayed(Message.obtain(), 1500);

        //来电时暂停播放
        telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Pauses audio when a call rings and resumes it when the line goes idle.
        telephonyManager.listen(new MyPhoneListener(),
                PhoneStateListener.LISTEN_CALL_STATE);
        XLog.e("oncreate0000", "oncreate");

        // Handles the launch intent's extras and data after the layout and managers exist.
        // onNewIntent calls it again for each later intent.
        processData();
        initJPushAlias();
        // Code 200 calls showHalf_FB 15 s after creation.
        handler.sendEmptyMessageDelayed(200, 15000);


        // Restores SharedPreference.audioData_saved from the copy onDestroy wrote, so the last
        // audio is known before anything reads it.
        setLastPlayAudio();

        // jumpSmy asks baoManager for the day's detail by date for draw_talk and treasure links.
        // Responses arriving through these two callbacks open PaintingGalleryActivity and
        // BaoGalleryActivity respectively.
        baoManager = new BaoManager(activity);
        baoManager.setiBaoDetail(new BaoManager.IBaoDetail() {
            @Override
            public void onSuccess(BaoDetailResponse baoDetailResponse) {
                try {
                    // Any null along the getter chain throws, and the catch only prints it, so a
                    // partial response opens nothing.
                    if (baoDetailResponse.getResult().getDetail().getResult() != null) {
                        // 详情
                        PaintingGalleryActivity.open(activity, baoDetailResponse.getResult().getDetail().getResult(), null, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        baoManager.setiBaoDetail2(new BaoManager.IBaoDetail() {
            @Override
            public void onSuccess(BaoDetailResponse baoDetailResponse) {
                try {
                    if (baoDetailResponse.getResult().getDetail().getResult() != null) {
                        // 详情
                        BaoGalleryActivity.open(activity, baoDetailResponse.getResult().getDetail().getResult(), null, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reads two possible sources on the current intent. An "extInfo" extra wins and returns early.
     * Otherwise, the intent's data Uri is wrapped in a "WebActivity" ActivityEvent, which
     * progressEvent passes to jumpSmy.
     */
    private void processData() {
        try {
            final String finalExtInfo = getIntent().getStringExtra("extInfo");
            XLog.e("xxxxx", finalExtInfo);
            if (finalExtInfo != null) {

                //打开Activity页面
                root_view.postDelayed(new Runnable() {
                    // Posted 300 ms later through root_view, so the event is handled after the
                    // layout has been attached.
                    @Override
                    public void run() {
                        ActivityEvent event = new ActivityEvent("open", "WebActivity");
                        event.setParam1("");
                        event.setParam2(finalExtInfo);
                        EventBus.getDefault().post(event);
                    }
                }, 300);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //其他应用打开本应用
        try {
            Uri url_outside = getIntent().getData();
            // A plain launch has no data. toString() on the null Uri then throws
            // NullPointerException, which the catch below swallows, so nothing is posted.
            XLog.e("url_outside", url_outside.toString());

            // Links containing "treasure" or "draw_talk" are delayed by 300 ms like the extras
            // case; all other links are posted immediately.
            if (url_outside.toString().contains("treasure") || url_outside.toString().contains("draw_talk")) {
                root_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityEvent event = new ActivityEvent("open", "WebActivity");
                        event.setParam1("");
                        event.setParam2(url_outside.toString());
                        EventBus.getDefault().post(event);
                    }
                }, 300);
            } else {
                ActivityEvent event = new ActivityEvent("open", "WebActivity");
                event.setParam1("");
                event.setParam2(url_outside.toString());
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecomHint() {
        // Shows FmHintActivity (with "from" set to 11) once per install; the flag is saved right
        // after the activity is started.
        if (!SharedPreference.isHomeHintShowed(activity)) {
            Intent intent = new Intent(activity, FmHintActivity.class);
            intent.putExtra("from", 11);
            startActivity(intent);

            SharedPreference.saveHomeHint(activity, true);
        }
    }

    private void initJPushAlias() {
        AccountInfoBean userInfo = SharedPreference.getUserInfo();
        // The alias is set only when user info is stored. The callback ignores the result, so a
        // failed registration is not retried here.
        if (userInfo != null) {
            JPushInterface.setAlias(getApplicationContext(), userInfo.getUid(), new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
        }
    }


    private void initFragment() {
        // Each fragment is looked up by its tag first. After a recreation, the restored instance
        // is reused rather than a duplicate being created.
        if (fragmentManager.findFragmentByTag(RECOMMEND_FRAG_TAG) == null) {
            recommendFragment = new NewRecommendFragment();
        } else {
            recommendFragment = (NewRecommendFragment) fragmentManager.findFragmentByTag(RECOMMEND_FRAG_TAG);
        }


        if (fragmentManager.findFragmentByTag(DISCOVER_FRAG_TAG) == null) {
            fmMainFragment = new FmMainFragment();
        } else {
            fmMainFragment = (FmMainFragment) fragmentManager.findFragmentByTag(DISCOVER_FRAG_TAG);
        }

        if (fragmentManager.findFragmentByTag(NAVIGATE_FRAG_TAG) == null) {
            navigateFragment = new NavigateFragment();
        } else {
            navigateFragment = (NavigateFragment) fragmentManager.findFragmentByTag(NAVIGATE_FRAG_TAG);
        }

        if (fragmentManager.findFragmentByTag(NAVIGATE_NEW_FRAG_TAG) == null) {
            Navigate_NewFragment2 = new Navigate_NewFragment2();
        } else {
            Navigate_NewFragment2 = (Navigate_NewFragment2) fragmentManager.findFragmentByTag(NAVIGATE_NEW_FRAG_TAG);
        }

        if (fragmentManager.findFragmentByTag(MINE_FRAG_TAG) == null) {
            mineFragment = new MineFragment();
        } else {
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(MINE_FRAG_TAG);
        }

        if (fragmentManager.findFragmentByTag(COURSE_FRAG_TAG) == null) {
            courseFragment = new CourseHomeFragment();
        } else {
            courseFragment = (CourseHomeFragment) fragmentManager.findFragmentByTag(COURSE_FRAG_TAG);
        }
    }

    private void addFragment() {
        // Adds only the fragments not already added. All six go into the same container, so they
        // overlap, and only show/hide decides which one is seen.
        transaction = fragmentManager.beginTransaction();
        if (!recommendFragment.isAdded()) {
            transaction.add(R.id.fragment_group, recommendFragment, RECOMMEND_FRAG_TAG);
        }
        if (!navigateFragment.isAdded()) {
            transaction.add(R.id.fragment_group, navigateFragment, NAVIGATE_FRAG_TAG);
        }
        if (!Navigate_NewFragment2.isAdded()) {
            transaction.add(R.id.fragment_group, Navigate_NewFragment2, NAVIGATE_NEW_FRAG_TAG);
        }
        if (!fmMainFragment.isAdded()) {
            transaction.add(R.id.fragment_group, fmMainFragment, DISCOVER_FRAG_TAG);
        }
        if (!mineFragment.isAdded()) {
            transaction.add(R.id.fragment_group, mineFragment, MINE_FRAG_TAG);
        }
        if (!courseFragment.isAdded()) {
            transaction.add(R.id.fragment_group, courseFragment, COURSE_FRAG_TAG);
        }
        transaction.commit();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that processData's getIntent() calls read the new extras
        // and data and not the original launch intent.
        setIntent(intent);
        XLog.i("ycc", "goqmaingan==newintent");
        processData();
    }

    //软件内跳转处理
    private void jumpSmy(String title, Uri data) {
        // A null Uri does nothing. The first five branches return after handling; the two order
        // checks that follow are independent ifs, and then a single host chain runs. For example,
        // a Uri with host "fm", path "/album" and id=12 opens AlbumDetailActivity with 12.
        if (data != null) {
            XLog.i("aoglddkdk==", "ah9999kdk==" + data);
            //判断是fm电台还是视频信息
            if (data.getQueryParameter("id") != null && data.getHost().equals("fm") && data.getPathSegments().get(0).equals("album")) {//FM电台
                String id = data.getQueryParameter("id");
                AlbumDetailActivity.open(activity, Integer.parseInt(id));
                return;
            } else if (data.getQueryParameter("id") != null && data.getQueryParameter("album_id") != null && data.getHost().equals(
                    "fm") && data.getPathSegments().get(0).equals("audio")) {//fm 音频
                // FM audio links need both id and album_id. Both are parsed with Integer.parseInt,
                // so a non-numeric value throws out of this method.
                String audio_id = data.getQueryParameter("id");
                String album_id = data.getQueryParameter("album_id");
                AudioDetailActivity.open(activity, Integer.parseInt(audio_id), Integer.parseInt(
                        album_id), AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
                return;
            } else if (data.getQueryParameter("id") != null && data.getHost().equals("scenic") && data.getPathSegments().get(
                    0).equals("map")) {
                // A missing or empty type opens ScenicDetailActivity. A type that matches none of
                // the five constants opens nothing. Parse failures inside the typed branch are
                // caught and printed.
                String scenic_id = data.getQueryParameter("id");
                String type_string = data.getQueryParameter("type");
                if (type_string != null && !type_string.equals("")) {
                    try {
                        if (type_string.equals(DEEP_LINK_TYPE_SCENIC_MAP)) {//景区地图讲解
                            ScenicDetailActivity.open(activity, Integer.parseInt(scenic_id), 0, false);
                        } else if (type_string.equals(DEEP_LINK_TYPE_SCENIC_MUSEUM_DETAIL)) {//博物馆地图讲解
                            MuseumDetailActivity.open(activity, scenic_id, false);
                        } else if (type_string.equals(DEEP_LINK_TYPE_SCENIC_SPOT_DETAIL)) {//进入景点讲解
                            SpotDetailActivity.open(activity, scenic_id, false);
                        } else if (type_string.equals(DEEP_LINK_TYPE_SCENIC_HOME)) {//景区首页
                            ScenicIntroActivity.open(activity, scenic_id);
                        } else if (type_string.equals(DEEP_LINK_TYPE_SCENIC_MUSEUM_HOME)) {//博物馆首页
                            MuseumActivity.open(activity, scenic_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ScenicDetailActivity.open(activity, Integer.parseInt(scenic_id), 0, false);
                }
                return;
            } else if (data.getQueryParameter("url") != null && data.getHost().equals("h5") && data.getPathSegments().get(
                    0).equals("go")) {//跳到h5活动界面
                // The url parameter is decoded once more with Uri.decode before it is opened,
                // unlike the article branch below.
                String go_url = data.getQueryParameter("url");
                String go_url_decode = Uri.decode(go_url);
                WebActivity.open(activity, "", go_url_decode,0);
                return;
            } else if (data.getHost().equals("vote")) {//跳到投票界面

                // Without a login, LoginActivity is started for LOGIN_REQUEST_DIGG.
                // onActivityResult then posts the same DiggActivity event once login returns 108.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, StringUtils.getString(R.string.please_login_first));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, LOGIN_REQUEST_DIGG);
                } else {
                    ActivityEvent event = new ActivityEvent("open", "DiggActivity");
                    event.setParam1("1");
                    EventBus.getDefault().post(event);
                }
                return;
            }
            // These two tests match anywhere in the whole Uri string and are not exclusive. A Uri
            // can open an order screen and then still take a branch of the host chain below.
            if (data.toString().contains("course_order/list")) {
                Intent intent = new Intent(activity, OrderCourseActivity.class);
                activity.startActivity(intent);
            }
            if (data.toString().contains("order/detail")) {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("obj_id", data.getQueryParameter("obj_id"));
                intent.putExtra("out_trade_no", data.getQueryParameter("out_trade_no"));
                intent.putExtra("order_id", data.getQueryParameter("id"));
                activity.startActivity(intent);
            }
            if (data.getHost().equals("comment")) {//跳到评论界面
                // Stored in the field so the type can be replayed after login; it may be null if
                // the link has no type.
                commentType = data.getQueryParameter("type");//获取是景区还是博物馆
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, LOGIN_REQUEST_COMMENT);
                } else {
                    ActivityEvent event = new ActivityEvent("open", "CommentActivity");
                    event.setParam1("1");
                    event.setParam2(commentType);
                    EventBus.getDefault().post(event);
                }

            } else if (data.getHost().equals("charge")) {//跳到充值界面
                // The charge branch starts LoginActivity without a request code, so a successful
                // login does not go on to open the wallet.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, StringUtils.getString(R.string.please_login_first));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    startActivity(new Intent(activity, MineWalletActivity.class));
                }

            } else if (data.getHost().equals("article") && data.getPathSegments().get(0).equals("index") && data.getQueryParameter("url") != null) {//攻略跳转

                // Opened as a strategy page with the raw url parameter and no extra decoding.
                String go_url = data.getQueryParameter("url");
                WebActivity.open(activity, "", go_url, WebActivity.OPENTYPE_STRATEGY);
            } else if (data.getHost().equals("fm") && data.getPathSegments().get(0).equals("story")) {//听伴城市
                String city_id = data.getQueryParameter("city_id");
                String country_id = data.getQueryParameter("country_id");
                Intent intent = new Intent(activity, CityListenActivity.class);
                // Appending "" turns a missing parameter into the text "null"; for example, a
                // story link without country_id sends "null".
                intent.putExtra("city_id", city_id + "");
                intent.putExtra("country_id", country_id + "");
                intent.putExtra("title", "");
                startActivity(intent);
            } else if (data.getHost().equals("course") && data.getPathSegments().get(0).equals("groupon")) {//跳转专辑参团
                String id = data.getQueryParameter("id");
                String batch_no = data.getQueryParameter("batch_no");
                TuanDetailActivity.open(activity, id, batch_no);
            } else if (data.getHost().equals("course") && data.getPathSegments().get(0).equals("album")) {//跳转专辑操作
                String id = data.getQueryParameter("id");
                CourseDetailActivity.open(activity, id);
            } else if (data.getHost().equals("fm") && data.getPathSegments().get(0).equals("user")) {//跳转导游主页
                String id = data.getQueryParameter("id");
                GuiderHomePageActivity.open(activity, id);
            } else if (data.getHost().equals("fm") && data.getPathSegments().get(0).equals("vod")) {
                String id = data.getQueryParameter("id");
                VideoDetailActivity.open(activity, Integer.parseInt(id));
            } else if (data.getHost().equals("scenic_comment")) {//景区评论详情页
                MoreCommentActivity.open(activity, data.getQueryParameter("id"), data.getQueryParameter("title"), "", "scenicintro", null, null);
            } else if (data.getHost().equals("museum_comment")) {//博物馆评论详情页
                MoreCommentActivity.open(activity, data.getQueryParameter("id"), data.getQueryParameter("title"), "", "museum", null, null);
            } else if (data.getHost().equals("draw_talk")) {//画中有话
                // Both date branches format today's date as year-month-day in the default locale
                // and ask baoManager for that day; the result arrives through the callbacks set in
                // onCreate.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                baoManager.getPaintingDetailByDate(date);
            } else if (data.getHost().equals("treasure")) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                baoManager.getBaoDetailByDate(date);
            } else if (data.getHost().equals("draw_talk")) {//画中有话
                activity.startActivity(new Intent(activity, PaintingListActivity.class));
            } else if (data.toString().contains("exhibition/detail")) {//展览详情页
                String id = data.getQueryParameter("id");
                ShowActivity.open(activity, id);
            } else if (data.toString().contains("survey/result")) {//提问回复
                // This substring test is placed before the "survey" host test, so a survey result
                // link opens the reply screen and not the question form. Both clear
                // MineFragment.isNewFeedback first.
                MineFragment.isNewFeedback=false;
                Intent intent =new Intent(activity, FeedbackReplyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            else if (data.getHost().equals("survey")) {//在线提问
                MineFragment.isNewFeedback=false;
                FeedbackActivity.open(activity, 0, 1);
            } else if (data.getHost().equals("notify")) {
                // Clears the new message flag before opening MessageActivity as a new task.
                MineFragment.isNewMessage=false;
                Intent intent=new Intent(activity, MessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (data.getHost().equals("search")) {//搜索
                String key = data.getQueryParameter("keyword");
                SearchCountryActivity.open(activity, key);
            }//coupon
            else if (data.getHost().equals("coupon")) {
                // Same login gate as vote and comment: after login with result 108,
                // onActivityResult opens CouponActivity.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, StringUtils.getString(R.string.please_login_first));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, LOGIN_REQUEST_COUPON);
                } else {
                    startActivity(new Intent(activity, CouponActivity.class));
                }
            }//invite
            else if (data.getHost().equals("invite")) {
                // The invite branch uses LOGIN_REQUEST_INVITE so that onActivityResult can call
                // MineHorizontalAdapter.goToInvite after login.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, StringUtils.getString(R.string.please_login_first));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, LOGIN_REQUEST_INVITE);
                } else {
                    MineHorizontalAdapter.goToInvite(activity);
                }
            }//destination
            else if (data.getHost().equals("destination")) {
                try {
                    // The city id and name are passed through to a type 4 TabClickEvent with level
                    // 0 and province "0", posted 300 ms later. onEventMainThread(TabClickEvent)
                    // then switches to the new navigate tab.
                    final String city_id = data.getQueryParameter("destination_city_id");
                    final String name = data.getQueryParameter("destination_city_name");
                    root_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TabClickEvent event = new TabClickEvent();
                            event.setType(4);
                            event.setDestination_city_id(city_id);
                            event.setLevel(0);
                            event.setProvince_id("0");
                            event.setTitle_name(name);
                            EventBus.getDefault().post(event);
                        }
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.getScheme().equals("https") || data.getScheme().equals("http")) {
                // The last resort for any http or https link is to open it as a web page using the
                // caller's title.
                WebActivity.open(activity, title, data.toString(), 0);
            }
        }
    }

    /**
     * Forwards the event only when getPay() is true and listenerOrderEvent has been set; unpaid
     * events are only logged.
     */
    public void onEventMainThread(OrderEvent event) {
        XLog.i("ycc", "maingioall==" + new Gson().toJson(event));
        if (event.getPay()) {
            if (listenerOrderEvent != null) {
                listenerOrderEvent.onEvent(event);
            }
        }

    }

    //清除我的数据缓存
    public void onEventMainThread(ClearMyDataEvent event) {
        // Clears the cached user data and, when the event asks for it, starts an asynchronous
        // reload through a new MyDataManager.
        XLog.e("ClearMyDataEvent", "received");
        try {
            MyDataManager myDataManager = new MyDataManager(this);
            myDataManager.clearMyDataCache();
            if (event.isReloadData()) {
                myDataManager.loadNetAsync();
            }
        } catch (Exception e) {
            // On failure, shows the exception message and sends it to Umeng as a "ClearDataEvent"
            // with a millisecond timestamp. Errors while reporting are caught separately, so this
            // handler never throws.
            e.printStackTrace();
            try {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                HashMap hashMap = new HashMap();
                hashMap.put("exception", e.getMessage());
                hashMap.put("timestamp", System.currentTimeMillis() + "");
                MobclickAgent.onEvent(activity, "ClearDataEvent", hashMap);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    //更改反馈
    private void setFeedbackNew(final String id) {
        // Requests survey 2, whatever id is passed in. Error codes 508 and 509 show the server's
        // message; any other code opens FeedbackActivity with the id parsed as an integer. Errors
        // are ignored.
        FeedbackManager fbmanager = new FeedbackManager(activity);
        fbmanager.setiGetSurvey(new FeedbackManager.IGetSurvey() {
            @Override
            public void onSuccess(SurveyResponse surveyResponse) {
                if (surveyResponse.getErrorCode().equals("509") || surveyResponse.getErrorCode().equals("508")) {
                    ToastUtil.showLongToast(activity, surveyResponse.getErrorMsg());
                } else {
                    FeedbackActivity.open(activity, 0, Integer.parseInt(id));
                }
            }

            @Override
            public void onError() {

            }
        });
        fbmanager.getSurvey(2);
    }

    //程序间跳转处理
    private void progressEvent(ActivityEvent event) {
        //登陆界面
        if (event.getAction().equals("open") && event.getActivity().equals("LoginActivity")) {
            // Only the action "open" is acted on; the activity name chooses the branch. The first
            // group is one if/else chain, but the last three tests are separate ifs, so they are
            // checked even after an earlier branch ran.
            BaseActivity.open(activity, LoginActivity.class);
        } else if (event.getAction().equals("open") && event.getActivity().equals("DownloadActivity")) {//下载
            DownloadActivity.open(activity, 1);
        } else if (event.getAction().equals("open") && event.getActivity().equals("FeedbackActivity")) {//在线提问
            // Feedback needs a login; without one, LoginActivity opens with no request code, so
            // the question screen does not follow.
            if (SmuserManager.isLogin()) {
                XLog.i("ycc", "goalfffkdkdkkd==oeventaa" + new Gson().toJson(event));
                setFeedbackNew(event.getParam1());
            } else {
                BaseActivity.open(activity, LoginActivity.class);
            }
        } else if (event.getAction().equals("open") && event.getActivity().equals("WebActivity")) {//打开Activity页面根据类型跳转
            // Param2 is parsed as a Uri and param1 is used as the title. This is the path by which
            // processData and the handler's events reach jumpSmy.
            Uri uri_outside = Uri.parse(event.getParam2());

            jumpSmy(event.getParam1(), uri_outside);
        } else if (event.getAction().equals("open") && event.getActivity().equals("SearchCountryActivity")) {//不同地方搜索
            Intent intent = new Intent(activity, SearchCountryActivity.class);
            intent.putExtra("from", event.getParam1());
            startActivity(intent);
        } else if (event.getAction().equals("open") && event.getActivity().equals("AudioCommentActivity")) {//评论详情页
            AudioCommentActivity.open(activity, event.getParam1(), event.getParam2());
        } else if (event.getAction().equals("open") && event.getActivity().equals("CommentDetailActivity")) {//回复  评论详情页
            CommentDetailActivity.open(activity, (FmCommentItemBean) event.getObject());
        } else if (event.getAction().equals("open") && event.getActivity().equals("Web2Activity")) {//web页面跳转
            WebActivity.open(activity, event.getParam1(), event.getParam2(), WebActivity.OPENTYPE_STRATEGY);
        } else if (event.getAction().equals("open") && event.getActivity().equals("CommentActivity")) {//文章评论
            CommentActivity.open(activity, event.getParam1(), event.getParam2());
        } else if (event.getAction().equals("open") && event.getActivity().equals("DiggActivity")) {//点赞
            DiggActivity.open(activity, event.getParam1());

        } else if (event.getAction().equals("open") && event.getActivity().equals("RecognizeActivity2")) {//打开识别页面
            // Param5 is parsed as an int, so these events must carry numeric text there or the
            // call throws.
            RecognizeActivity2.open(activity, event.getParam1(), event.getParam2(), event.getParam3(), event.getParam4(), Integer.parseInt(event.getParam5()));
        } else if (event.getAction().equals("open") && event.getActivity().equals("RecognizeActivity3")) {//跳转至识别结果
            RecognizeActivity3.open(activity, event.getParam1(), event.getParam2(), event.getParam3(), event.getParam4(), Integer.parseInt(event.getParam5()), event.getParam6());
        } else if (event.getAction().equals("open") && event.getActivity().equals("HistoryActivity")) {//听过
            Intent intent = new Intent(activity, HistoryActivity.class);
            intent.putExtra("from", "fm");
            startActivity(intent);
        } else if (event.getAction().equals("open") && event.getActivity().equals("ScenicDetailActivity")) {//打开景点相关
            // All five params must be numeric text, since each is parsed with Integer.parseInt.
            ScenicDetailActivity.open(activity, Integer.parseInt(event.getParam1()), Integer.parseInt(event.getParam2()), Integer.parseInt(event.getParam3()), Integer.parseInt(event.getParam4()), Integer.parseInt(event.getParam5()), false);
        }
        if (event.getAction().equals("open") && event.getActivity().equals("MuseumActivity")) {//博物馆页面位置
            MuseumActivity.open(activity, event.getParam1());
        }
        if (event.getAction().equals("open") && event.getActivity().equals("ScenicIntroActivity")) {//景区详情页
            ScenicIntroActivity.open(activity, event.getParam1());
        }
        if (event.getAction().equals("open") && event.getActivity().equals("MuseumDetailActivity_Pay")) {//博物馆地图页面
            MuseumDetailActivity.open(activity, event.getParam1(),true);
        }
    }

    //Activity相关的跳转
    public void onEventMainThread(ActivityEvent event) {
        // Every ActivityEvent is logged by its param2 and then routed through progressEvent on the
        // main thread.
        XLog.e("ActivityEvent000", event.getParam2());
        progressEvent(event);
    }

    //修改消息红点状态
    public void onEventMainThread(MineNumEvent event) {
        // Only events with getIsUpdate() true query the cart. A count of "3" shows a badge with 3,
        // while "0" or a null result hides the badge. Errors leave the badge as it was.
        if (event.getIsUpdate()) {
            final CartManager cartManager = new CartManager(activity);
            cartManager.setiGetCartCount(new CartManager.IGetCartCount() {
                @Override
                public void onSuccess(CartCountResponse cartCountResponse) {
                    if (cartCountResponse != null && cartCountResponse.getResult() != null && Integer.parseInt(cartCountResponse.getResult()) >= 1) {
                        mineCL.setBuycarnum(cartCountResponse.getResult());
                        mineCL.setBuycarnumVisible(true);
                    } else {
                        mineCL.setBuycarnumVisible(false);
                    }
                }

                @Override
                public void onError() {

                }
            });
            cartManager.updateCartCount();
        }
    }

    //显示红点
    public void onEventMainThread(CartUpdateEvent event) {
        // Ignored once showRedDot_main is false, which happens when the Mine tab is checked. After
        // that, cart updates stop changing the badge until something sets the flag back.
        if (Constants.showRedDot_main) {
            if (event != null && event.getNum())
                mineCL.setBuycarnumVisible(true);
            else
                mineCL.setBuycarnumVisible(false);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    //初始化界面
    private void initView() {
        // Must run before any code that touches the view fields; onCreate calls it before managers
        // and tabs are used.
        root_view = (RelativeLayout) findViewById(R.id.root_view);
        mGifView = (GifView) findViewById(R.id.gif_view);
        mGifView.setMovieResource(R.mipmap.welcome_museum);
        bg_launcher = (ImageView) findViewById(R.id.bg_launcher);
        share_btn = (RelativeLayout) findViewById(R.id.floating_share_button_rl);
        inflater = getLayoutInflater();

        viewPager = (CircleIndicatorViewPager) findViewById(R.id.guidePages);
        // Keeps two pages on each side alive, so the pager does not rebuild the guide pages when
        // swiping between neighbours.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPointColor(0xfff0f0f0);
        viewPager.setSelectedPointColor(0xff34ce7b);
        viewPager.setPointLocationY(0.96875f);

        viewPager.setNoIndicatorNum(5);

        // All six tab views join one group, and this activity listens to each, so every tab change
        // is reported through onChecked.
        group = new ClickableLinearLayoutGroup();
        recommendCL = (ClickableLinearLayout) findViewById(R.id.tab_recommend);
        navigateCL = (ClickableLinearLayout) findViewById(R.id.tab_navigate);
        navigateNewCL = (ClickableLinearLayout) findViewById(R.id.tab_navigate_new);
        discoverCL = (ClickableLinearLayout) findViewById(R.id.tab_discover);
        mineCL = (ClickableLinearLayout) findViewById(R.id.tab_mine);
        courseCL = (ClickableLinearLayout) findViewById(R.id.tab_course);
        tv_isdebug = (TextView) findViewById(R.id.tv_isdebug);
        group.addClickableLinearLayout(recommendCL);
        group.addClickableLinearLayout(navigateCL);
        group.addClickableLinearLayout(navigateNewCL);
        group.addClickableLinearLayout(discoverCL);
        group.addClickableLinearLayout(mineCL);
        group.addClickableLinearLayout(courseCL);

        recommendCL.setOnCheckedChangeListener(this);
        navigateCL.setOnCheckedChangeListener(this);
        navigateNewCL.setOnCheckedChangeListener(this);
        discoverCL.setOnCheckedChangeListener(this);
        mineCL.setOnCheckedChangeListener(this);
        courseCL.setOnCheckedChangeListener(this);

        //AudioPlayButton
        audioPlayButton = (AudioPlayButton) findViewById(R.id.player_audio_btn);
        // A tap goes through onClick to onMiddleButtonClick, which decides what to open from the
        // saved play history.
        audioPlayButton.setOnClickListener(this);
        audioPlayButton.initPlaying(AudioPlayButton.TYPE_MAIN_BTN, AudioPlayManager.getPreAudioImageurl());
        ExplainAudioBean preExplainAudioBean = SharedPreference.getLastPlayedVoice();

        XLog.i("ycc", "gaoppwoogo==1111==" + AudioPlayManager.getPreAudioImageurl());
        // The button starts in the paused state with the last voice's icon, position and duration,
        // when a last voice was saved.
        if (preExplainAudioBean != null) {
            audioPlayButton.update(AudioEvent.PLAY_PAUSE, preExplainAudioBean.getIconUrl(), preExplainAudioBean.getPosition(), preExplainAudioBean.getDuration());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_audio_btn:
                onMiddleButtonClick(activity);
                break;
        }
    }

    /**
     * Static so that other screens can run the same choice. A saved course wins when no voice is
     * saved, or when its timestamp is later; otherwise the decision falls to the voice. For
     * example, course 200 against voice 100 opens the chapter, while equal stamps fall through to
     * the voice.
     */
    public static void onMiddleButtonClick(Activity activity) {

        ExplainAudioBean preExplainAudioBean = SharedPreference.getLastPlayedVoice();
        CoursePlayHistoryBean coursePlayHistoryBean = (CoursePlayHistoryBean) SharedPreference.getObject(activity, "recent_play_course");

        //课程(专辑)

        if (null != coursePlayHistoryBean) {
            if (null == preExplainAudioBean) {
                ChapterDetailActivity.open(activity, coursePlayHistoryBean.getId(), coursePlayHistoryBean.getAlbum_id());
                return;
            }//比较两者 timestamp，课程播放得更晚时打开课程
            else if (coursePlayHistoryBean.getTimeStamp() > preExplainAudioBean.getTimeStamp()) {
                ChapterDetailActivity.open(activity, coursePlayHistoryBean.getId(), coursePlayHistoryBean.getAlbum_id());
                return;
            }
        }
        // An FM voice reopens AudioDetailActivity with its broadcast and spot ids, playing from
        // the online list.
        if (preExplainAudioBean != null && preExplainAudioBean.getType() == ExplainAudioBean.FM_TYPE) {
            AudioDetailActivity.open(activity, preExplainAudioBean.getBroadcastId(), preExplainAudioBean.getSpotId(), AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
        } else if (preExplainAudioBean != null && !preExplainAudioBean.getAudioUrl().equals(APIURL.DEFAULT_AUDIO_URL())) {//上次播放过
            // A real voice (not the default URL) is stored as the previous bean before its screen
            // opens. It is then routed to the guider, museum or scenic path.
            SharedPreference.setPreExplainAudioBean(preExplainAudioBean);

            if (preExplainAudioBean.isFromGuider()) {//是否是 从 讲解员详情界面 进入到 spotDetailActivity
                SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_GUIDER, preExplainAudioBean.getParentId(), preExplainAudioBean.getBuildingId(), true);
            } else {//从景区详情列表进入的
                // Only the exact text "1" counts as museum online; null or any other value takes
                // the scenic path.
                if (preExplainAudioBean.getIs_museum_online() != null && preExplainAudioBean.getIs_museum_online().equals("1")) {
                    SpotPlayActivity.open(activity, SpotPlayActivity.OPENTYPE_FROM_MUSEUM_DETAIL, preExplainAudioBean.getParentId(), preExplainAudioBean.getBuildingId(), true);
                } else {
                    // A free-listen course voice does not open a screen; it toggles the default
                    // intro audio, exactly as the final else does.
                    if (preExplainAudioBean != null && preExplainAudioBean.getType() == com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager.TYPE_COURSE_FREE_LISTEN) {//重新设置课程的 播放简介不跳转
                        AudioPlayManager.play(activity, "toggle", -1, -1, -1, -1, -1, "简介", "简介", "", "", APIURL.DEFAULT_AUDIO_URL(), ExplainAudioBean.SCENIC_TYPE);
                    } else {
                        SpotPlayActivity.open(activity, SpotPlayActivity.SHOW_INTO_DETAIL, preExplainAudioBean.getParentId(), preExplainAudioBean.getBuildingId());
                    }
                }
            }
        } else {//从未播放过或者上次播放就是默认的,播放默认
            // Reached when nothing was played or the last voice was the default URL; it toggles
            // the default intro audio, with -1 for every id.
            AudioPlayManager.play(activity, "toggle", -1, -1, -1, -1, -1, "简介", "简介", "", "", APIURL.DEFAULT_AUDIO_URL(), ExplainAudioBean.SCENIC_TYPE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back only moves the task to the background. The activity, its fragments and playback
            // keep running instead of being finished.
            this.moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        // Resumes any video paused in onPause. Until the guide has been dismissed, the clipboard
        // check below is skipped.
        System.gc();
        if (SPUtil.getUserInformationStartCount(MainActivity.this) == 0) {
            return;
        }
        //延迟获取onResume方法中获取焦点时的剪切板内容
        getWindow().getDecorView().post(() -> {
            // Text equal to the last seen clipboard value returns early, so the same copied text
            // is handled only once across resumes.
            String copy_msg = ClipboardUtil.paste();
            if (ClipboardUtil.lastmsg != null && ClipboardUtil.lastmsg.equals(copy_msg)) {
                return;
            }
            ClipboardUtil.lastmsg = copy_msg;
            ClipboardUtil.msg = copy_msg;

            // The debug label is refreshed here on each resume, but only when the clipboard holds
            // new content.
            tv_isdebug.setVisibility(View.GONE);
            if (SharedPreference.getUserPreferenceIsdebug()) {
                tv_isdebug.setVisibility(View.VISIBLE);
            }
            Log.e("lu", "getClipContent()==" + getClipContent());
            // Clipboard text is read afresh for each test. An "h5event:" marker has the marker
            // removed, the rest is appended to the URL_HDBS base, the page opens, and the
            // clipboard is cleared.
            if (getClipContent().contains("h5event:")) {
                String curl = APIURL.URL_HDBS() + getClipContent().replace("h5event:", "");
                WebActivity.open(activity, "", curl,0);
                ClipboardUtil.clear();
            } else if (getClipContent().contains("sm") && getysm(getClipContent().substring(getClipContent().indexOf("sm"))) != null) {
                // An sm code is acted on only while logged out; it is used to fetch the sharing
                // user's info.
                if (!com.bratetra.basecomponet.user.presenter.SmuserManager.isLogin()) {
                    smyActivityManager.getShareUserInfo(getysm(getClipContent().substring(getClipContent().indexOf("sm"))));
                }
            } else {
                // Otherwise, any activation code found in the text opens DialogActiveTips. The
                // static SHOWING flag is set here so that a later resume does not stack a second
                // dialog.
                String code = DialogInputActivecode.getActivateCode(getClipContent());
                if (code != null
                        && !"".equals(code)) {
                    if (!DialogActiveTips.SHOWING) {
                        DialogActiveTips dialogActiveTips = new DialogActiveTips(activity);
                        dialogActiveTips.setActivateCode(code);
                        dialogActiveTips.show();
                        DialogActiveTips.SHOWING = true;
                    }
                }
            }
        });
    }

    /**
     * Extracts a code from text that starts at "sm". For example, "sm12345678 hello" loses its
     * "sm" and leaves 14 characters, more than 13, so it is cut to "sm12345678 hell"; its digits
     * "12345678" give "sm12345678". The text "sm1234" has only four digits, so it gives null.
     */
    private String getysm(String s) {
        if (s.replace("sm", "").length() > 13) {
            // The cut keeps the first 15 characters, counted with the prefix, so digits past them
            // are dropped. For example, "sm123456789012345678" gives "sm1234567890123".
            s = s.substring(0, 15);
        }
        // Removes every non-digit, so digits separated by spaces or letters inside the kept window
        // are joined into one code.
        Pattern pattern_sm8 = Pattern.compile("[^0-9]+");
        String sm8 = pattern_sm8.matcher(s).replaceAll("").trim();
        // Fewer than eight digits means the text is not treated as a code; the caller then moves
        // on to the activation code check.
        if (sm8.length() < 8) {
            return null;
        }
        return "sm" + sm8;
    }

    /**
     * Never returns null. Any failure, an empty clipboard or an empty first item gives "".
     */
    public static String getClipContent() {
        try {
            ClipboardManager clipboard = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                if (clipboard.getPrimaryClip().getItemCount() > 0) {
                    CharSequence content = clipboard.getPrimaryClip().getItemAt(0).getText();
                    // String.valueOf on a null CharSequence gives the text "null", so a non-text
                    // first item is returned as "null" and not as "".
                    String contentString = String.valueOf(content);
                    if (!TextUtils.isEmpty(contentString)) {
                        return contentString;
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XLog.e("onActivityResult", "onActivityResult");
        // Only result code 108 replays an action. The request code picks which one, and
        // commentType is read back from the field set before login.
        if (resultCode == 108) {
            if (requestCode == LOGIN_REQUEST_DIGG) {
                ActivityEvent event = new ActivityEvent("open", "DiggActivity");
                event.setParam1("1");
                EventBus.getDefault().post(event);
            } else if (requestCode == LOGIN_REQUEST_COMMENT) {
                ActivityEvent event = new ActivityEvent("open", "CommentActivity");
                event.setParam1("1");
                event.setParam2(commentType + "");
                EventBus.getDefault().post(event);
            } else if (requestCode == LOGIN_REQUEST_COUPON) {
                startActivity(new Intent(activity, CouponActivity.class));
            } else if (requestCode == LOGIN_REQUEST_INVITE) {
                MineHorizontalAdapter.goToInvite(activity);
            }
        }
        // super is called for every result, including the unknown sources request from
        // onRequestPermissionsResult.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smyActivityManager = null;
        // Clearing all messages here is what stops the repeating 9060 chain and any pending 200,
        // 300 or 400 codes.
        handler.removeCallbacksAndMessages(null);
        // The removals are queued on the transaction addFragment already committed, and the
        // reference is then dropped.
        transaction.remove(fmMainFragment);
        transaction.remove(navigateFragment);
        transaction.remove(Navigate_NewFragment2);
        transaction.remove(mineFragment);
        transaction.remove(recommendFragment);
        transaction.remove(courseFragment);
        transaction = null;
        fragmentManager = null;
        // Writes the last audio to preferences, so that setLastPlayAudio can restore it on the
        // next onCreate.
        saveLastPlayAudio();
    }


    //保存上次听过的语音到临时变量
    private void saveLastPlayAudio() {
        try {
            // Only a non-empty value is written, so the previously stored copy stays when nothing
            // has played this session.
            if (SharedPreference.audioData_saved != null && !SharedPreference.audioData_saved.equals("")) {
                //保存到数据变量
                SharedPreferences sharedPreferences = getSharedPreferences("userPreference", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("lastAudio", SharedPreference.audioData_saved);
                // commit writes synchronously, so the value is stored before onDestroy returns.
                editor.commit();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLastPlayAudio() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("userPreference", MODE_PRIVATE);
            String preSaved = sharedPreferences.getString("lastAudio", "");
            // An empty stored value leaves audioData_saved as it was; a non-empty one replaces it.
            if (preSaved != null && !preSaved.equals("")) {
                SharedPreference.audioData_saved = preSaved;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any AccountInfoBean event, such as after a login, re-runs the red packet and login activity
     * checks, then notifies listenerLoginAccountInfo when set.
     */
    public void onEventMainThread(AccountInfoBean accountInfoBean) {
        smyActivityManager.checkRedPacket();
        smyActivityManager.checkLoginActivity();
        if (listenerLoginAccountInfo != null) {
            listenerLoginAccountInfo.onEvent();
        }
    }

    /**
     * Both branches refresh the button with the event's code and icon and the media player's
     * current position and duration. Non-FM audio is first passed to every registered
     * eventBusListener.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        int type = audioEvent.getExplainAudioBean().getType();
        XLog.i("ycc", "gjoalmainngna==111==" + audioEvent.getExplainAudioBean().getBroadcastId() + "###" + audioEvent.getExplainAudioBean().getType() + "###" + audioEvent.getExplainAudioBean().getName());
        if (type == ExplainAudioBean.FM_TYPE) {
            XLog.i("ycc", "gjoalmainngna==" + audioEvent.getExplainAudioBean().getBroadcastId() + "###" + audioEvent.getExplainAudioBean().getType() + "###" + audioEvent.getExplainAudioBean().getName());
            audioPlayButton.update(audioEvent.getCode(), audioEvent.getExplainAudioBean().getIconUrl(), AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
        } else {
            if (eventBusListener != null && eventBusListener.size() > 0) {
                for (EventBusListener listener : eventBusListener) {
                    listener.onEvent(audioEvent);
                }
            }
            audioPlayButton.update(audioEvent.getCode(), audioEvent.getExplainAudioBean().getIconUrl(), AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
        }
    }

    /**
     * Each case shows one fragment and hides the other five. The floating share button is shown
     * unless FloatingShareButton.initGone is set; the discover and course tabs always hide it.
     */
    @Override
    public void onChecked(ClickableLinearLayout currentButton) {
        switch (currentButton.getId()) {
            case R.id.tab_recommend:
                // No analytics event is sent for this tab, unlike the new navigate, discover,
                // course and mine tabs.
                fragmentManager.beginTransaction().show(recommendFragment).hide(navigateFragment).hide(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
                XLog.i("ycc", "gaoskskskadd==111");
                if (floatShareButton != null && !FloatingShareButton.initGone) {
                    XLog.i("ycc", "gaoskskskadd==222");
                    floatShareButton.show();
                }
                break;
            case R.id.tab_course:
                onclictab_course();
                break;
            case R.id.tab_navigate://目的地
                fragmentManager.beginTransaction().show(navigateFragment).hide(recommendFragment).hide(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
                if (floatShareButton != null && !FloatingShareButton.initGone) {
                    floatShareButton.show();
                }
                break;
            case R.id.tab_navigate_new:
                fragmentManager.beginTransaction().show(Navigate_NewFragment2).hide(navigateFragment).hide(recommendFragment).hide(fmMainFragment).hide(mineFragment).hide(courseFragment).commit();
                if (floatShareButton != null && !FloatingShareButton.initGone) {
                    floatShareButton.show();
                }
                MobclickAgent.onEvent(activity, "tab_destination_click");
                break;
            case R.id.tab_discover:
                fragmentManager.beginTransaction().show(fmMainFragment).hide(navigateFragment).hide(Navigate_NewFragment2).hide(recommendFragment).hide(mineFragment).hide(courseFragment).commit();
                if (floatShareButton != null) {
                    floatShareButton.hide();
                }
                MobclickAgent.onEvent(activity, "tab_fm_click");
                break;
            case R.id.tab_mine:
                fragmentManager.beginTransaction().show(mineFragment).hide(navigateFragment).hide(Navigate_NewFragment2).hide(fmMainFragment).hide(recommendFragment).hide(courseFragment).commit();
                if (floatShareButton != null && !FloatingShareButton.initGone) {
                    floatShareButton.show();
                }
                // Visiting Mine hides the cart badge and turns off showRedDot_main, which makes
                // later CartUpdateEvents ignored.
                mineCL.setBuycarnumVisible(false);
                Constants.showRedDot_main = false;
                MobclickAgent.onEvent(activity, "tab_mine_click");
                break;
        }
    }

    /**
     * Shared by the course tab case. The vest 14 startup branch reaches the course tab through
     * courseCL.setChecked.
     */
    private void onclictab_course() {
        fragmentManager.beginTransaction().show(courseFragment).hide(recommendFragment).hide(Navigate_NewFragment2).hide(fmMainFragment).hide(mineFragment).hide(navigateFragment).commit();
        if (floatShareButton != null) {
            floatShareButton.hide();
        }
        MobclickAgent.onEvent(activity, "tab_course_click");
    }

    //根据 checkIndex 切换到对应的Tab
    private void initShowFragment() {
        // The tab views' performClick runs the tab's own click handling, as if the user had tapped
        // it. Index 0 and values above 5 open the Mine tab.
        if (checkIndex > -1) {
            switch (checkIndex) {
                case 1:
                    findViewById(R.id.tab_recommend).performClick();
                    break;
                case 2:
                    findViewById(R.id.tab_navigate).performClick();
                    break;
                case 3:
                    findViewById(R.id.tab_navigate_new).performClick();
                    break;
                case 4:
                    findViewById(R.id.tab_discover).performClick();
                    break;
                case 5:
                    findViewById(R.id.tab_mine).performClick();
                    break;
                default:
                    findViewById(R.id.tab_mine).performClick();
                    break;
            }
            // Resetting here means a value set once affects only the next MainActivity creation.
            checkIndex = -1;
        }
    }

    /**
     * Intentionally empty; only the newly checked tab matters.
     */
    @Override
    public void onUnChecked(ClickableLinearLayout currentButton) {
    }

    /**
     * Forwards to showHalf_FB, which has an empty body.
     */
    public void onEventMainThread(ScrollEvent event) {
        showHalf_FB();
    }

    public void onEventMainThread(Reverse_GeoResponse reverse_geoResponse) {
        // The tab is refreshed from stored values only while no destination city has been chosen
        // in the new navigate fragment (null or empty). Unlike onCreate, the stored title is used
        // without the listen prefix.
        if (Navigate_NewFragment2.getDestination_city_id() == null || Navigate_NewFragment2.getDestination_city_id().equals("")) {
            shownavigateNewCL(SharedPreference.getis_destination(), SharedPreference.getNavigateTitle());
        }
    }

    /**
     * A flag value of 1 shows the new navigate tab with the title and refreshes recommendFragment;
     * any other value shows the old tab.
     */
    private void shownavigateNewCL(int isdestination, String title) {
        if (isdestination == 1) {
            navigateCL.setVisibility(View.GONE);
            navigateNewCL.setVisibility(View.VISIBLE);
            navigateNewCL.setText(title);
            recommendFragment.refresh();
        } else {
            navigateCL.setVisibility(View.VISIBLE);
            navigateNewCL.setVisibility(View.GONE);
        }
        // Applied after the choice above, so vest 14 with status "0" always ends with both
        // navigate tabs hidden.
        if (BaseApplication.APP_VEST == 14 && BaseApplication.activity_status.equals("0")) {
            navigateNewCL.setVisibility(View.GONE);
            navigateCL.setVisibility(View.GONE);
        }
    }

    /**
     * Types 4 and 5 both switch to the discover tab and then, after 600 ms, queue handler code 300
     * or 400 to post a follow-up event. Type 4 also sets the main page audio click flag. Other
     * types are ignored.
     */
    public void onEventMainThread(TagEvent event) {
        int type = event.getType();
        if (type == 4) {
            Constants.MAINPAGE_TYPE_AUDIO_CLICK = true;
            findViewById(R.id.tab_discover).performClick();
            handler.sendEmptyMessageDelayed(300, 600);
        } else if (type == 5) {
            findViewById(R.id.tab_discover).performClick();
            handler.sendEmptyMessageDelayed(400, 600);
        }
    }

    //监听tab页面的点击事件
    public void onEventMainThread(TabClickEvent event) {
        // Type 1 opens discover, and type 2 opens course. Type 3 shows the old navigate tab with
        // the event's destination. Type 4 shows the new tab and hands it the city. Type 5 only
        // renames the new tab.
        int type = event.getType();
        if (type == 1) {
            findViewById(R.id.tab_discover).performClick();
        } else if (type == 2) {//点击课程Tab
            findViewById(R.id.tab_course).performClick();
        } else if (type == 3)
        {
            // Visibility is swapped before the click, so the tab being clicked is already the
            // visible one.
            navigateCL.setVisibility(View.VISIBLE);
            navigateNewCL.setVisibility(View.GONE);
            findViewById(R.id.tab_navigate).performClick();
            // The old navigate fragment receives city id, title, province id and level, in that
            // order.
            navigateFragment.setoldmdd(event.getDestination_city_id(), event.getTitle_name(), event.getProvince_id(), event.getLevel());
        } else if (type == 4) {
            // Reached from destination deep links and other senders. A failed click is only
            // printed, and setting the city still goes ahead.
            navigateCL.setVisibility(View.GONE);
            navigateNewCL.setVisibility(View.VISIBLE);
            try {
                findViewById(R.id.tab_navigate_new).performClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            getDestination_city_id = event.getDestination_city_id();
            getTitle_name = event.getTitle_name();
            Navigate_NewFragment2.setDestination_city_id(getDestination_city_id, event.getLevel(), event.getProvince_id());
            // A fragment gets its hidden-change callback only when its hidden state changes. When
            // it is already visible, the call is made by hand so that it reloads for the new city.
            if (Navigate_NewFragment2.isVisible()) {
                Navigate_NewFragment2.onHiddenChanged(false);
            }
            // The tab shows the prefixed title, while the fragment's top title receives the bare
            // name.
            navigateNewCL.setText("听" + event.getTitle_name());
            Navigate_NewFragment2.setTitle_name_Top(getTitle_name);
        } else if (type == 5) {
            navigateNewCL.setText(event.getTitle_name());
        }
    }

    /**
     * Public fields despite their getter-like names. They are set only by type 4 TabClickEvents
     * and hold the last chosen city id and title.
     */
    public String getDestination_city_id;
    public String getTitle_name;

    /**
     * Lets other screens trigger the same action as tapping the middle audio button.
     */
    public void onEventMainThread(FMPlayClickEvent event) {
        onMiddleButtonClick(activity);
    }

    /**
     * The null check matters after onDestroy, which nulls smyActivityManager.
     */
    public void onEventMainThread(CheckScoreDialogEvent event) {
        if (smyActivityManager != null)
            smyActivityManager.checkScore();
    }

    /**
     * Adds a coupon through the manager created in onCreate.
     */
    public void onEventMainThread(CouponEvent event) {
        if (couponManager != null)
            couponManager.addCoupon();
    }

    //延迟退出并结束进程
    public void onEventMainThread(ExitEvent event) {
        // Waits 1 s, then finishes the activity and ends the whole process, so no other screen or
        // service of the app stays running.
        bg_launcher.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 1000);
    }

    /**
     * Serves the four guide page views prepared in onCreate. Pages are added and removed from
     * pageViews, not inflated again, so swiping back reuses the same views.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Always 4 on the first start. This adapter is only attached when pageViews has been
            // filled.
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view at this position is added to the container, and the same object is
            // returned, which isViewFromObject compares by identity.
            container.addView(pageViews.get(position));
            XLog.i("ycc", "gaocckckxixix==111==" + position);

            // Only the last page, viewpager_page4, is searched for tv_enter. The search runs over
            // the whole container, but the listener is set on the first match found.
            if (position == 3) {
                TextView tv_enter = ((TextView) container.findViewById(R.id.tv_enter));
                tv_enter.setOnClickListener(Button_OnClickListener);
            }

            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the same instance stays in pageViews for when the page comes
            // back.
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Dismisses the guide for good. It saves start count 1, asks for permissions, removes the
     * pager and nulls it, runs the same update and activity checks as later starts, shows the
     * share button, stores the version code and shows the home hint once.
     */
    private View.OnClickListener Button_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            XLog.i("ycc", "gaocckckxixix==111");
            SPUtil.saveUserInformationStartCount(MainActivity.this, 1);
            PermissionUtil.getPermission(activity);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.root_view);
            // The pager is removed from root_view and the field nulled; nothing else here reads
            // viewPager after this point.
            relativeLayout.removeView(viewPager);
            viewPager = null;
            //自动查看新版本更新
            new VersionManager(activity).checkUpdateFirst();
            //自动查看Activity
            smyActivityManager.checkRedPacket();
            smyActivityManager.checkActivity();

            floatShareButton.show();
            SPUtil.saveAppInformationVersionCode(MainActivity.this);
            //初始化从开机进入时的推荐提示
            initRecomHint();
        }
    };

    /**
     * Has an empty body; both handler code 200 and ScrollEvent end here without effect.
     */
    private void showHalf_FB() {
    }

    /**
     * Receives UserEvent and does nothing with it.
     */
    public void onEventMainThread(UserEvent userEvent) {
    }

    /**
     * 自定义电话状态监听器
     */
    class MyPhoneStateListener extends PhoneStateListener {
        /**
         * Only builds a log line for each state. Ringing includes the incoming number; states
         * other than idle, ringing and off-hook log an empty text.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            String callLog = "";
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    callLog += "" + " 手机空闲起来了  ";
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callLog += "  手机铃声响了，来电号码:" + incomingNumber;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    callLog += "" + " 电话被挂起了 ";
                    break;
            }
            XLog.i("ycc", "gaollllyy==" + callLog);
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * 监听 电话的接听和挂断 设置暂停播放 与 恢复播放
     */
    private final class MyPhoneListener extends PhoneStateListener {
        /**
         * Pausing and resuming depend on AudioService.stopBySystem. Ringing while playing pauses
         * the player and sets the flag. Idle resumes only when the flag is set and the player is
         * not playing. A voice the user had already paused before the call stays paused. Off-hook,
         * such as an outgoing call, changes nothing.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://挂机
                    // Clearing the flag before start means a second idle state, with no ring in
                    // between, does not resume again.
                    if (AudioService.stopBySystem
                            && AudioService.mMediaPlayer != null && !AudioService.mMediaPlayer.isPlaying()) {
                        AudioService.stopBySystem = false;
                        AudioService.mMediaPlayer.start();
                    }
                    XLog.i("ycc", "gqolalgg==out");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    XLog.i("ycc", "gqolalgg==ing");
                    // The flag is only set when this listener itself pauses playback, so a manual
                    // pause is never undone when the call ends.
                    if (AudioService.mMediaPlayer != null && AudioService.mMediaPlayer.isPlaying()) {

                        AudioService.stopBySystem = true;
                        AudioService.mMediaPlayer.pause();

                    }
                    break;
            }
        }
    }
}
