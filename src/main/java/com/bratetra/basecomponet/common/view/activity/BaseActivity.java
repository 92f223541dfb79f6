/*
 * Base activity for screens that share lifecycle chores. In onCreate it registers with EventBus
 * and a media-button receiver, styles the status bar and records the screen size into static
 * fields on first use; onDestroy releases these. A download event with status 14 brings up a
 * no-WiFi download prompt, and a message dialog posts follow-up events from its confirm and cancel
 * buttons. onResume and onPause track whether the screen is in front and feed analytics; on
 * resume, a pending market timestamp turns into a coupon event.
 */
package com.bratetra.basecomponet.common.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.CouponEvent;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.MediaIntentReceiver;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.dialog.DialogDownloadNoWifi;
import com.bratetra.basecomponet.common.view.dialog.MessageDialog;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.service.AlarmService;
import com.bratetra.basecomponet.umeng.AgentStatistics;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类 全局快捷操作
 * <p>
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so shared by all activities. It is filled once from real display metrics, which
     * include system bars on API 17 and up, by the first activity that runs getWindowSize.
     */
    public static int widthPixels;
    public static int heightPixels;
    /**
     * Height from getMetrics, which leaves out system decoration such as a navigation bar, so it
     * can be smaller than heightPixels.
     */
    public static int s_heightPixels;
    /**
     * Static, so choosing "continue without tips" suppresses the no-WiFi dialog in every activity
     * for the rest of the process.
     */
    public static boolean showNowifiDialog = true;

    public Listener listener;
    public ListenerOrderEvent listenerOrderEvent;
    public ListenerLoginAccountInfo listenerLoginAccountInfo;
    /**
     * Set to null in onDestroy, so listeners can be added only while the activity is alive.
     */
    public List<EventBusListener> eventBusListener = new ArrayList<>();
    protected boolean pageAlive = false;

    public void addEventBusListener(EventBusListener eventBusListener) {
        this.eventBusListener.add(eventBusListener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListenerOrderEvent(ListenerOrderEvent listenerOrderEvent) {
        this.listenerOrderEvent = listenerOrderEvent;
    }

    public void setListenerLoginAccountInfo(ListenerLoginAccountInfo listenerLoginAccountInfo) {
        this.listenerLoginAccountInfo = listenerLoginAccountInfo;
    }

    /**
     * 原始跳转
     *
     * @param activity 跳转目标
     * @param clazz    类
     */
    public static void open(Activity activity, Class clazz) {
        // Starts clazz with a plain explicit intent that carries no extras or flags.
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * EventBus delivers this on the main thread through its method-name convention, because the
     * activity registers itself in onCreate.
     */
    public void onEventMainThread(final com.bratetra.basecomponet.download.DownloadEvent event) {

        XLog.i("ycc", "goaogkdiidid==bbb");
        XLog.i("baseDown", "gaosldkdkd==base==" + new Gson().toJson(event));
        // Only status 14 is handled. The dialog must exist, which holds between onCreate and
        // onDestroy, and must not have been suppressed.
        if (event.getStatus() == 14) {
            if (dialogDownloadNoWifi != null && showNowifiDialog) {
                // Each status-14 event replaces the callbacks, so they act on this event's file
                // id.
                dialogDownloadNoWifi.setDialogInterface(new DialogDownloadNoWifi.DialogInterface() {
                    @Override
                    public void onContinue() {
                        XLog.i("ycc", "goaogkdiidid==111");
                        // On a connected non-WiFi network, the file's status is set to 2 before
                        // the next file task starts.
                        if (NetUtils.isConnected() && !NetUtils.isWifi()) {
                            ScenicZipDao.getInstance().updateStatusPrivate("fm", event.getFileId(), 2);
                        }
                        ScenicZipDao.getInstance().startNextFileTask("fm", 2);
                    }

                    @Override
                    public void onContinueNotip() {
                        // Continues just like onContinue, but also silences the prompt for all
                        // activities.
                        showNowifiDialog = false;
                        if (NetUtils.isConnected() && !NetUtils.isWifi()) {
                            ScenicZipDao.getInstance().updateStatusPrivate("fm", event.getFileId(), 2);
                        }
                        ScenicZipDao.getInstance().startNextFileTask("fm", 2);
                        XLog.i("ycc", "goaogkdiidid==222");
                    }

                    @Override
                    public void onDownloadLater() {
                        XLog.i("ycc", "goaogkdiidid==333");
                    }
                });
                dialogDownloadNoWifi.show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so a finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        unregisterHeadsetReceiver(this);
        if (dialogDownloadNoWifi != null) {
            dialogDownloadNoWifi.dismiss();
            dialogDownloadNoWifi = null;
        }

        // The listener hears onDestroy once and is then dropped.
        if (listener != null) {
            listener.onDestroy();
            listener = null;
        }

        if (eventBusListener != null) {
            eventBusListener.clear();
            eventBusListener = null;
        }

        LoadingDialog.DDismiss();
    }

    /**
     * 修复android 8.0 透明主题的bug
     *
     * @return 执行情况
     */
    private boolean fixOrientation() {
        try {
            // Writes the framework's private mActivityInfo by reflection; -1 is the unspecified
            // orientation, so the activity no longer requests a fixed one. Returns false if the
            // reflection fails.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是透明主题
     *
     * @return 执行情况
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Reads the internal Window styleable array and calls ActivityInfo's hidden static
            // test on this theme. Any reflection failure leaves the result false, so the theme
            // then counts as opaque.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 避开bug
     *
     * @param requestedOrientation 方向
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 only, translucent or floating activities drop orientation requests instead of
        // passing them on to the framework.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so the orientation is already cleared when the framework's
        // onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }

        // Adds this activity to the application-wide list before the framework's onCreate runs.
        BaseApplication.activityList.add(this);
        super.onCreate(savedInstanceState);

        // Created before EventBus registration, so any download event that arrives afterwards
        // finds the dialog in place.
        dialogDownloadNoWifi = new DialogDownloadNoWifi(this);

        EventBus.getDefault().register(this);

        // The bar flags are read only here, so subclasses must set them before calling
        // super.onCreate. White wins when both are true; with neither set, the theme's bar is
        // kept.
        if (need_bar_white) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//清除 TRANSLUCENT_STATUS

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏浅色模式，图标为深色

                window.setStatusBarColor(getResources().getColor(R.color.white));//设置 状态bar颜色

            }
        } else if (need_bar_green) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//清除 TRANSLUCENT_STATUS 与 TRANSLUCENT_NAVIGATION

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//让应用主题内容占用系统状态栏的空间,注意:状态栏将显示在您的应用布局之上。

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));//设置 状态bar颜色
            }
        }

        initHintDialog();

        registerHeadsetReceiver(this);

        getWindowSize();


    }

    private void getWindowSize() {
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        // The static sizes are filled only while both are still zero, so later activities and
        // rotations keep the first values.
        if (widthPixels == 0 && heightPixels == 0) {
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;
        }

        // Reuses dm; this second fill gives the app-area height used for s_heightPixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (s_heightPixels == 0) {
            s_heightPixels = dm.heightPixels;
        }

    }

    /**
     * 重置function
     */
    public void rest() {
    }

    /**
     * 消息弹窗
     */
    public MessageDialog dialog;

    private void initHintDialog() {
        // Built once per activity; the buttons read the event that onMessage stores.
        dialog = new MessageDialog(this);

        dialog.setDialogInterface(new MessageDialog.DialogInterface() {
            @Override
            public void confirm() {

                // Confirm opens WebActivity through an ActivityEvent only when both title and url
                // are non-empty. badge_loc is passed as text, e.g. 3 becomes "3".
                if (messageEvent != null) {
                    String title = messageEvent.getTitle();
                    String url = messageEvent.getUrl();
                    int badge_loc = messageEvent.getBadge_loc();

                    if (title != null && url != null) {
                        if (!(title.equals("") || url.equals(""))) {
                            ActivityEvent activityEvent = new ActivityEvent("open", "WebActivity");
                            activityEvent.setParam1(title);
                            activityEvent.setParam2(url);
                            activityEvent.setParam3(badge_loc + "");
                            EventBus.getDefault().post(activityEvent);
                        }
                    }
                }

            }

            @Override
            public void cancel() {
                if (messageEvent != null) {
                    // When badge_loc is neither -1 nor 0 and the url is non-empty, cancel posts a
                    // red-dot MessageEvent for the same location. onMessage ignores that event, so
                    // it cannot reopen the dialog.
                    if (messageEvent.getBadge_loc() != -1 && messageEvent.getBadge_loc() != 0) {
                        if (messageEvent.getUrl() != null && !messageEvent.getUrl().equals("")) {
                            MessageEvent loc = new MessageEvent();
                            loc.setShow_red_dot(true);
                            loc.setBadge_loc(messageEvent.getBadge_loc());
                            EventBus.getDefault().post(loc);
                        }
                    }
                }

            }
        });

    }

    MessageEvent messageEvent;

    @Override
    protected void onResume() {
        super.onResume();
        // isFront gates onMessage, so messages that arrive while paused are dropped, not queued.
        isFront = true;
        // Dismisses any no-WiFi prompt still open on this activity when it returns to the front.
        dialogDownloadNoWifi.dismiss();
        pageAlive = true;
        //友盟记录
        AgentStatistics.onResume(this);
        AgentStatistics.onPageStart(this, getClass().getName());

        checkScore();


    }

    private void checkScore() {

        try {
            XLog.e("market_timestampBase", "" + Commons.market_timestamp);

            // A nonzero Commons.market_timestamp triggers one CouponEvent, and resetting it to 0
            // keeps later resumes from posting again. Exceptions are printed and ignored.
            if (Commons.market_timestamp != 0) {
                long time = System.currentTimeMillis() - Commons.market_timestamp;

                time = time / 1000;

                CouponEvent couponEvent = new CouponEvent();

                EventBus.getDefault().post(couponEvent);

                Commons.market_timestamp = 0;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        AgentStatistics.onPause(this);
        AgentStatistics.onPageEnd(this, getClass().getName());

        // Only when needAlarm is set does leaving the screen show the warning toast and start
        // AlarmService; a back or home key press clears it first.
        if (needAlarm) {
            Toast.makeText(getApplicationContext(), "您的登陆界面被覆盖，请确认登陆环境是否安全", Toast.LENGTH_SHORT).show();
            startService(new Intent(this, AlarmService.class));
        }
    }

    boolean isFront = false;

    public void onMessage(MessageEvent messageEvent) {


        XLog.e("isFront", isFront + "");


        // Ignores events while the screen is not in front, and also red-dot updates such as those
        // that cancel posts.
        if (!isFront) {
            return;
        }

        if (messageEvent.isShow_red_dot()) {
            return;
        }

        // Kept for the dialog's confirm and cancel callbacks, which read this field.
        this.messageEvent = messageEvent;

        dialog.show();

        // The event's content is shown only when the event has a title; otherwise the text is
        // cleared.
        if (messageEvent.getTitle() != null) {
            dialog.setContentText(messageEvent.getContent());
        } else {
            dialog.setContentText("");
        }

        // Without a url, the go-to button is hidden, because confirm would have nothing to open.
        if (messageEvent.getUrl() == null) {
            dialog.setGoToInvisible();
        } else if (messageEvent.getUrl().equals("")) {
            dialog.setGoToInvisible();
        }

    }

    /**
     * 网络授权确认弹窗
     */
    public DialogDownloadNoWifi dialogDownloadNoWifi;

    /**
     * 软键盘失去焦点
     */

    public boolean need_keyboardevent = true;

    /**
     * The default status bar is the primary-color bar over a full-screen layout; need_bar_white
     * takes precedence over it.
     */
    public boolean need_bar_green = true;
    public boolean need_bar_white = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (need_keyboardevent) {
            // Each new touch first lets KeyBoardUtil decide whether to hide the soft keyboard.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                KeyBoardUtil.hideKeyboard(ev, this.getCurrentFocus(), this);//调用方法判断是否需要隐藏键盘
            }
            // Exceptions thrown while dispatching are swallowed, and the touch is reported as
            // unhandled.
            try {
                return super.dispatchTouchEvent(ev);
            } catch (Exception e) {
            }
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Registers MediaIntentReceiver for media-button events; any exception is ignored.
     */
    public void registerHeadsetReceiver(Context context) {

        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            ComponentName componentName = new ComponentName(context.getPackageName(), MediaIntentReceiver.class.getName());
            audioManager.registerMediaButtonEventReceiver(componentName);
        } catch (Exception e) {
        }

    }

    /**
     * Called from onDestroy to undo the registration made in onCreate; errors are ignored.
     */
    public void unregisterHeadsetReceiver(Context context) {

        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            ComponentName componentName = new ComponentName(context.getPackageName(), MediaIntentReceiver.class.getName());

            audioManager.unregisterMediaButtonEventReceiver(componentName);
        } catch (Exception e) {
        }

    }

    /**
     * 重写KeyDown方法
     */

    boolean needAlarm;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first back or home key-down, with repeat count 0, clears needAlarm, so leaving by
        // these keys shows no alarm in onPause.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {

            needAlarm = false;

        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Empty hook for subclasses to override.
     */
    public void postTakePhoto() {

    }


    /**
     * Called once from onDestroy, after which the listener is cleared.
     */
    public interface Listener {
        void onDestroy();
    }

    public interface ListenerOrderEvent {
        void onEvent(OrderEvent orderEvent);
    }

    public interface EventBusListener<T> {
        void onEvent(T event);
    }

    public interface ListenerLoginAccountInfo {
        void onEvent();
    }
}
