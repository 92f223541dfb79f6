/*
 * Splash advert screen. It marks today's advert as shown, then reads the cached AdResponse from
 * MainMMKV. Sub_type "0" displays an image file and "1" plays a looping video file; each file is
 * looked up in the camera image folder by the last segment of its URL, and a countdown of
 * show_second seconds starts only when that file exists. Tapping the skip text, the countdown
 * ending, tapping the transparent overlay, or an exception while reading the advert all lead to
 * gotoMainPage. An overlay tap with a non-empty jump_str also posts an EventBus request to open
 * WebActivity 100 ms later. onDestroy cancels the timer and releases video players.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jalvino.thailandtong.component.videoplayer.JZExoPlayer;
import com.jalvino.thailandtong.model.bean.response.AdBean;
import com.jalvino.thailandtong.model.bean.response.AdResponse;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.bratetra.fmmodule.view.jzvd.JZDataSource;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AdActivity extends BaseActivity {
    ImageView iv_ad;
    TextView tvJump;
    MyJzvdStd jzvdStd;
    CountDownTimer countdown_timer;
    View view_transparent;
    String jump_str;
    Handler handler = new Handler();
    /**
     * Runs on the main-thread handler so that, after an overlay tap, the web-open event is posted
     * 100 ms after gotoMainPage has started MainActivity.
     */
    Runnable runnable = () -> postOpenWebEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.statusBarDarkFont(true);//true表示深色字体
        immersionBar.transparentStatusBar();
        immersionBar.fullScreen(false);
        immersionBar.transparentBar();
        immersionBar.init();
        setContentView(R.layout.activity_ad);
        // The flag is set before any advert content loads, so it is set even when the advert then
        // fails to show.
        SharedPreference.setTodayAdShowed(this, true);
        initView();
    }

    private void initView() {
        iv_ad = findViewById(R.id.iv_ad);
        tvJump=findViewById(R.id.tvJump);
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMainPage();
            }
        });
        // Errors while resetting players or installing the ExoPlayer engine are ignored, and setup
        // continues.
        try {
            Jzvd.releaseAllVideos();
            Jzvd.setMediaInterface(new JZExoPlayer());
        } catch (Exception e) {
        }
        jzvdStd = findViewById(R.id.videoplayer);
        jzvdStd.SAVE_PROGRESS = false;
        jzvdStd.setFromScenicInfo(true);
        try {
            AdResponse adResponse = (AdResponse) MainMMKV.get().getObject("AdResponse");
            if (adResponse != null) {
                // Any null along this chain throws, and the catch below sends the user straight to
                // the main page.
                AdBean adBean = adResponse.getResult().getBoot_index().getResult();
                String sub_type = adBean.getSub_type();
                jump_str = adBean.getAdv_config().getJump_str();
                if (sub_type != null) {
                    if (sub_type.equals("0")) {
                        iv_ad.setVisibility(View.VISIBLE);
                        jzvdStd.setVisibility(View.GONE);
                        String url = adBean.getAdv_config().getImg_url();
                        // The local name is the folder plus the text after the last '/', e.g. a
                        // URL ending in "ads/splash.jpg" maps to the folder plus "splash.jpg".
                        String fileName = FileUtil.getCameraImageFolder() + url.substring(url.lastIndexOf("/") + 1);
                        File destFile = new File(fileName);
                        // If the file is missing, nothing is shown and no countdown runs; the
                        // screen stays until the skip text or the overlay is tapped. The same
                        // holds for any sub_type other than "0" or "1".
                        if (destFile.exists()) {
                            Uri imageUri = Uri.fromFile(destFile);
                            iv_ad.setImageURI(imageUri);
                            startCountDown(adBean);
                        }
                    } else if (sub_type.equals("1")) {
                        iv_ad.setVisibility(View.GONE);
                        jzvdStd.setVisibility(View.VISIBLE);
                        String url = adBean.getAdv_config().getVideo_url();
                        String fileName = FileUtil.getCameraImageFolder() + url.substring(url.lastIndexOf("/") + 1);
                        File destFile = new File(fileName);
                        if (destFile.exists()) {
                            Uri uri = Uri.fromFile(destFile);
                            setUpVideo(uri, "");
                            startCountDown(adBean);
                        }

                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            gotoMainPage();
        }
        view_transparent = findViewById(R.id.view_transparent);
        view_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoMainPage();
                if (jump_str != null && !jump_str.equals("")) {
                    try {
                        handler.postDelayed(runnable, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //开始计时
    private void startCountDown(AdBean adBean) {
        try {
            // show_second is whole seconds, e.g. "5" gives 5000 ms. Text that isn't a number
            // throws here and is caught, so no timer starts. A timer that is already running is
            // cancelled before the new one replaces it.
            long millsecond = Long.parseLong(adBean.getAdv_config().getShow_second()) * 1000;
            if (countdown_timer != null) {
                countdown_timer.cancel();
            }
            countdown_timer = new CountDownTimer(millsecond, 1000) {
                @Override
                public void onTick(long millsecond) {
                    try {
                        // Integer division truncates, so 4987 ms remaining shows 4.
                        int second = (int) (millsecond / 1000);
                        tvJump.setText("跳过" + second);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out, the main page opens and this timer is cleared.
                    gotoMainPage();
                    cancleCountDown();
                }
            };
            countdown_timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //video
    private void setUpVideo(Uri uri, String title) {
        if (jzvdStd != null) {
            JZDataSource jzDataSource = new JZDataSource(uri.toString());
            // Looping keeps the video repeating until the countdown or a tap ends the screen.
            jzDataSource.looping = true;
            jzvdStd.setUp(jzDataSource, 0);
            jzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//全屏时竖屏
            // Playback starts only while a network connection is reported, even though the source
            // is a local file.
            if (NetUtils.isConnected()) {
                jzvdStd.setVideoImageDisplayType(1);
                jzvdStd.startVideo();
                jzvdStd.onEvent(0);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The event carries an empty first parameter and jump_str as the second, for whichever
     * EventBus subscriber handles "open" "WebActivity".
     */
    private void postOpenWebEvent() {
        ActivityEvent event = new ActivityEvent("open", "WebActivity");
        event.setParam1("");
        event.setParam2(jump_str);
        EventBus.getDefault().post(event);

    }

    /**
     * Each exit from this screen goes through here: MainActivity is started and this screen
     * finishes.
     */
    private void gotoMainPage() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Nulls the timer after cancelling it, so later calls do nothing.
     */
    public void cancleCountDown() {
        //停止计时
        if (countdown_timer != null) {
            countdown_timer.cancel();
            countdown_timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions from releasing the timer or players are only printed, so teardown still
            // completes.
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void release() {
        cancleCountDown();
        Jzvd.releaseAllVideos();
    }
 }
