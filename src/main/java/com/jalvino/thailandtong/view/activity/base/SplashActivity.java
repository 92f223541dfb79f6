/*
 * Runs the launch screen. It sets a transparent status bar with dark text, can hold startup behind
 * a privacy prompt, and otherwise routes onward after a two-second delay. While waiting, it
 * requests ad details, caches the response in MMKV under "AdResponse", and downloads the ad's
 * image or video into the camera image folder on a background thread. gotoMainPage reads that
 * cached response and opens AdActivity only when the ad is in its time window, its show-time rule
 * allows it, the startup count is non-zero and the media file already exists locally. In every
 * other case, including any exception, it opens MainActivity.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.gyf.barlibrary.ImmersionBar;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.config.event.AgreeEvent;
import com.jalvino.thailandtong.config.event.DisagreeEvent;
import com.jalvino.thailandtong.model.bean.response.AdBean;
import com.jalvino.thailandtong.model.bean.response.AdResponse;
import com.jalvino.thailandtong.presenter.user.AdvertiseManager;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.zennovex.peng.R;

import java.io.File;

public class SplashActivity extends BaseActivity {

    AdvertiseManager manager;

    Handler handler = new Handler();
    /**
     * The runnable is kept in a field so onDestroy can cancel this same instance.
     */
    Runnable runnable = () -> gotoMainPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is launched into a task that already has activities below it, it
        // finishes immediately instead of routing a second time.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // 适配测试服务器
        if (SharedPreference.isTestServer(this)) {
            // The host is switched before the ad request below is issued.
            APIURL.host = APIURL.test_host;
        }

        //沉浸式代码
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        // 状态栏字体是深色，不写默认为亮色
        immersionBar.statusBarDarkFont(true);
        immersionBar.transparentStatusBar(); //透明状态栏
        immersionBar.fullScreen(false);
        immersionBar.transparentBar();  // 透明导航栏
        immersionBar.init();
        setContentView(R.layout.activity_splash);
        // On this path, startup stops here until the privacy dialog is answered: no timer is
        // posted and no ad is requested. Startup continues only through the AgreeEvent and
        // DisagreeEvent handlers.
        if (BaseApplication.isYYB) {
            initPrivateHint(this);
            if (!SharedPreference.isPrivateHomeHintShowed(this)) {
                return;
            }
        }
        // Routing fires after 2000 ms whether or not the ad request has finished.
        handler.postDelayed(runnable, 2000);
        manager = new AdvertiseManager();
        manager.setiAdDetail(new AdvertiseManager.IAdDetail() {
            @Override
            public void onSuccess(AdResponse result) {
                // gotoMainPage reads this cached copy. An ad fetched now is shown only once its
                // media file is on disk, which may not happen until a later launch.
                MainMMKV.get().saveObject("AdResponse", result);
                downloadAD(result);
            }
        });
        manager.getAdvertiseDetail();
    }

    /**
     * A sub_type of "0" downloads the image URL and "1" downloads the video URL; null or any other
     * value downloads nothing. A null anywhere in the getter chain is caught and printed.
     */
    private void downloadAD(AdResponse result) {
        try {
            AdBean adBean = result.getResult().getBoot_index().getResult();
            String sub_type = adBean.getSub_type();
            if (sub_type != null) {
                if (sub_type.equals("0")) {
                    imageDownload(adBean.getAdv_config().getImg_url());
                } else if (sub_type.equals("1")) {
                    imageDownload(adBean.getAdv_config().getVideo_url());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void imageDownload(final String imgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String folder = FileUtil.getCameraImageFolder();
                    // Takes the text after the last slash, so ".../ads/splash.jpg" gives
                    // "splash.jpg", and a URL with no slash gives the whole string. gotoMainPage
                    // derives the same path, so the two must stay in step.
                    String filename = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    String filePath = folder + filename;
                    // A file that already exists is not downloaded again. Download failures are
                    // ignored silently, which leaves gotoMainPage to fall through to MainActivity.
                    if (!new File(filePath).exists()) {
                        FileUtil.download(imgUrl, folder, filename);
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending delayed routing so it cannot start screens from a destroyed
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    /**
     * The "from" extra of 1 marks this caller; the DisagreeEvent handler below reacts only to that
     * value.
     */
    public static void initPrivateHint(Activity mActivity) {
        if (!SharedPreference.isPrivateHomeHintShowed(mActivity)) {
            Intent intent = new Intent(mActivity, PrivateDialogActivity.class);
            intent.putExtra("from", 1);
            mActivity.startActivity(intent);
        }
    }


    public void onEventMainThread(DisagreeEvent event) {
        // Refusals that carry any other "from" value leave the splash screen open.
        if (null != event && event.getFrom() == 1) {
            finish();
        }
    }

    public void onEventMainThread(AgreeEvent event) {
        // Agreeing goes straight to routing, without the two-second wait or the ad request.
        gotoMainPage();
    }

    private void gotoMainPage() {
        try {
            int startupCount = SPUtil.getUserInformationStartCount(this);
            AdResponse adResponse = (AdResponse) MainMMKV.get().getObject("AdResponse");
            boolean isDisplay = false;
            if (adResponse != null) {
                AdBean adBean = adResponse.getResult().getBoot_index().getResult();
                String showtime = adBean.getAdv_config().getShow_time();
                // A show_time of "0" shows the ad on every launch, and "1" at most once a day. Any
                // other value never shows it, and a null show_time throws and falls to the catch.
                if (showtime.equals("0")) {
                    isDisplay = true;
                } else if (showtime.equals("1") && !SharedPreference.isTodayADShowed(this)) {
                    isDisplay = true;
                }
                if (isDisplay) {
                    long timestamp = System.currentTimeMillis();
                    XLog.e("timestamp", timestamp + "");
                    // Start and end times are multiplied by 1000L to compare with milliseconds;
                    // for example, a start_time of 100 becomes 100000. Both bounds are inclusive,
                    // and a startup count of 0 suppresses the ad.
                    if (timestamp >= adBean.getStart_time() * 1000L
                            && timestamp <= adBean.getEnd_time() * 1000L && startupCount != 0) {
                        String sub_type = adBean.getSub_type();
                        if (sub_type != null) {
                            if (sub_type.equals("0")) {
                                String imgurl = adBean.getAdv_config().getImg_url();
                                String folder = FileUtil.getCameraImageFolder();
                                String filename = imgurl.substring(imgurl.lastIndexOf("/") + 1);
                                String filePath = folder + filename;
                                // The ad screen opens only if the media file was already
                                // downloaded. return skips the MainActivity fallback below.
                                if (new File(filePath).exists()) {
                                    Intent intent = new Intent(this, AdActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return;
                                }
                            } else if (sub_type.equals("1")) {
                                String videourl = adBean.getAdv_config().getVideo_url();
                                String folder = FileUtil.getCameraImageFolder();
                                String filename = videourl.substring(videourl.lastIndexOf("/") + 1);
                                String filePath = folder + filename;
                                if (new File(filePath).exists()) {
                                    Intent intent = new Intent(this, AdActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
