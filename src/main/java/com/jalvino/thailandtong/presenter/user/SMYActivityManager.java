/*
 * Schedules and launches promotional screens for a host Activity: a main campaign popup, a login
 * campaign, a red-packet popup, a rating prompt and an invitation dialog, plus a campaign-status
 * query. Each check sends an async request. On a usable reply, the code either starts an Activity
 * directly or stores data in fields and posts a delayed message to the inner Handler, whose
 * handleMessage later reads mbitmap, mresult or redPacketrResult. The static MyApplication flags
 * isShowMainActivity and isShowRedPacket gate the popups and are set to false once one is shown,
 * which stops later checks until something sets them back. A lifecycle callback drops pending
 * messages when the host Activity is destroyed.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.model.bean.request.CheckLoginActRequest;
import com.jalvino.thailandtong.model.bean.request.GetShareUserInfoRequest;
import com.jalvino.thailandtong.model.bean.request.RedPacketRequest;
import com.jalvino.thailandtong.model.bean.request.singleActivityRequest;
import com.jalvino.thailandtong.model.bean.response.CheckLoginActResponse;
import com.jalvino.thailandtong.model.bean.response.GetShareUserInfoResponse;
import com.jalvino.thailandtong.model.bean.response.MainActivityResponse;
import com.jalvino.thailandtong.model.bean.response.RedPacketResponse;
import com.jalvino.thailandtong.model.bean.response.singleActivityResponse;
import com.jalvino.thailandtong.view.activity.base.ActivityInfoActivity;
import com.jalvino.thailandtong.view.activity.base.ScoreActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActActivity;
import com.jalvino.thailandtong.view.activity.user.RedPacketActivity;
import com.jalvino.thailandtong.view.widget.customdialog.InvitationRegisterDialog;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.bratetra.basecomponet.user.presenter.SmuserManager;

import java.lang.ref.WeakReference;

public class SMYActivityManager {
    private Activity activity;
    private MyHandler mHandler;

    /**
     * The bitmap and campaign result are saved together by checkActivity's image callback and read
     * by MSG_ACTIVITY. Both must be non-null for the popup to open.
     */
    Bitmap mbitmap;
    MainActivityResponse.Result mresult;
    /**
     * Set by checkRedPacket on a non-null result just before MSG_REDPACKET is posted, so the
     * handler reads the latest reply.
     */
    private RedPacketResponse.Result redPacketrResult; //红包

    public SMYActivityManager(Activity context) {
        activity = context;
        // The handler is created here so that every later sendEmptyMessageDelayed call and the
        // destruction cleanup use the same queue.
        mHandler = new MyHandler(activity);
        // Registers on the whole Application, so this callback sees every Activity, but it reacts
        // only to the one passed in here.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // When the host is destroyed, its queued popup messages are removed so no delayed
                // popup is launched from it, and the callback unregisters itself.
                if (a == activity) {
                    mHandler.removeCallbacksAndMessages(null);
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * Requests the main campaign, downloads its image, then schedules MSG_ACTIVITY after the
     * reply's interval in seconds. Returns at once if the main popup flag is already false.
     */
    public void checkActivity() {

        if (!MyApplication.isShowMainActivity) return;

        String url = APIURL.URL_MAIN_ACTIVITY();
        AbstractRequest<MainActivityResponse> request
                = new JsonAbsRequest<MainActivityResponse>(url) {
        };
        request.setHttpListener(new HttpListener<MainActivityResponse>() {
            @Override
            public void onSuccess(MainActivityResponse userInfoResponseBean, Response<MainActivityResponse> response) {
                super.onSuccess(userInfoResponseBean, response);
                // A null result means there is no campaign, so nothing is loaded or scheduled.
                final MainActivityResponse.Result result = userInfoResponseBean.getResult();
                if (result != null) {
                    ImageLoader.getInstance().loadImage(result.getActivity_img_url(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // If the image load fails or is cancelled, the fields stay unchanged
                            // and nothing is scheduled.
                            if (bitmap != null) {
                                mbitmap = bitmap;
                                mresult = result;

                                Log.e("xxxxxxxx", mbitmap.getByteCount() + "");
                                // Defaults to 30 seconds if reading the interval throws. An
                                // interval of 30 posts the message 30 * 1000 = 30000 ms later.
                                int interval = 30;
                                try {
                                    interval = mresult.getInterval();
                                } catch (Exception err) {
                                }

                                {
                                    // The flag is checked again because it may have been cleared
                                    // while the request and image download were in flight, for
                                    // example by checkLoginActivity.
                                    if (MyApplication.isShowMainActivity)
                                        mHandler.sendEmptyMessageDelayed(MyHandler.MSG_ACTIVITY, interval * 1000);
                                }
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpException e, Response<MainActivityResponse> response) {
                super.onFailure(e, response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Runs only with a non-empty access token. The campaign is shown only if its image loads and
     * the main popup flag is still set.
     */
    public void checkLoginActivity() {

        String token = EncryptionManager.getAccessToken();
        if (token == null || token.equals("")) return;

        String url = APIURL.URL_LOGIN_ACTIVITY();
        CheckLoginActRequest param = new CheckLoginActRequest(token);
        AbstractRequest<CheckLoginActResponse> request
                = new JsonAbsRequest<CheckLoginActResponse>(url, param) {
        };
        request.setHttpListener(new HttpListener<CheckLoginActResponse>() {
            @Override
            public void onSuccess(CheckLoginActResponse userInfoResponseBean, Response<CheckLoginActResponse> response) {
                super.onSuccess(userInfoResponseBean, response);
                final CheckLoginActResponse.Result result = userInfoResponseBean.getResult();
                if (result != null) {
                    ImageLoader.getInstance().loadImage(result.getActivity_image_url(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            if (bitmap != null) {
                                // If the main campaign popup already cleared the flag, this login
                                // campaign is dropped even though its image loaded.
                                if (MyApplication.isShowMainActivity) {
                                    // The bitmap goes to ACache for 72 * 3600 = 259200 seconds
                                    // instead of into the Intent. Only the result object travels
                                    // as an extra.
                                    ACache.get().put("loginActivity", bitmap, 72 * 3600);
                                    Intent intent = new Intent(activity, LoginActActivity.class);
                                    intent.putExtra("data", result);
                                    activity.startActivity(intent);
                                    // Clearing the shared flag makes checkActivity return early
                                    // and stops its image callback from scheduling. A MSG_ACTIVITY
                                    // that is already queued is not affected.
                                    MyApplication.isShowMainActivity = false;
                                }
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CheckLoginActResponse> response) {
                super.onFailure(e, response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so the manager
     * must be built on a Looper thread such as the main thread.
     */
    private class MyHandler extends Handler {
        public static final int MSG_ACTIVITY = 200;//活动弹出
        public static final int MSG_REDPACKET = 100;//红包弹出


        public MyHandler(Context context) {
            new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ACTIVITY:
                    // Both fields come from the same checkActivity callback. The image is cached
                    // for 72 hours, and the screen opens only when Constants.isInAIActiivty is
                    // false, yet the main flag is cleared either way.
                    if (mbitmap != null && mresult != null) {
                        ACache.get().put("activityImage", mbitmap, 72 * 3600);
                        if(!Constants.isInAIActiivty ){
                            Intent intent = new Intent(activity, ActivityInfoActivity.class);
                            intent.putExtra("data", mresult);
                            activity.startActivity(intent);
                        }

                        MyApplication.isShowMainActivity = false;
                    }
                    break;
                // Fires 3 * 60 * 1000 = 180000 ms after checkRedPacket succeeds. The popup needs
                // both a title and a code in the stored result, and showing it clears
                // isShowRedPacket.
                case MSG_REDPACKET: {
                    if (MyApplication.isShowRedPacket) {//已经开启红包服务
                        if (redPacketrResult.getTitle() != null && redPacketrResult.getCode() != null) {//有红包可以领
                            Intent intent = new Intent(activity, RedPacketActivity.class);
                            intent.putExtra("data", redPacketrResult);
                            activity.startActivity(intent);
                            MyApplication.isShowRedPacket = false;
                        }

                    }

                }
            }
        }
    }

    /**
     * 红包服务
     */
    public void checkRedPacket() {
        // Skips when the red-packet flag is false or no access token exists. Otherwise, a non-null
        // result is stored and the popup is scheduled.
        if (!MyApplication.isShowRedPacket) return;

        String url = APIURL.URL_RED_PACKET();
        String token = EncryptionManager.getAccessToken();
        if (token == null || token.equals("")) return;
        RedPacketRequest param = new RedPacketRequest(token);
        AbstractRequest<RedPacketResponse> request
                = new JsonAbsRequest<RedPacketResponse>(url, param) {
        };
        request.setHttpListener(new HttpListener<RedPacketResponse>() {
            @Override
            public void onSuccess(RedPacketResponse userInfoResponseBean, Response<RedPacketResponse> response) {
                XLog.i("ycc", "REDDDD==SS");
                super.onSuccess(userInfoResponseBean, response);
                // A null result schedules nothing. A second successful call before the first
                // message fires replaces the stored result and queues another message, which finds
                // the flag already cleared if the first popup opened.
                if (userInfoResponseBean.getResult() != null) {//有红包可以领
                    redPacketrResult = userInfoResponseBean.getResult();
                    mHandler.sendEmptyMessageDelayed(MyHandler.MSG_REDPACKET, 3 * 60 * 1000);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<RedPacketResponse> response) {
                XLog.i("ycc", "REDDDD==FF");
                super.onFailure(e, response);
            }
        });

        LiteHttpUtils.getInstance().executeAsync(request);
    }


    /**
     * Opens the rating screen for a logged-in user who has not rated, once more than 60 seconds
     * have passed since MyApplication.startup_timestamp. For example, 90000 ms elapsed gives dur_s
     * 90, which qualifies, while 60000 ms gives 60, which does not. BaseApplication.isYYB
     * suppresses the launch. Any exception is printed and swallowed.
     */
    public void checkScore() {
        try {
            if (SmuserManager.isLogin()) {
                long now = System.currentTimeMillis();
                long dur_s = (now - MyApplication.startup_timestamp) / 1000;
                if (!SharedPreference.isScored(activity)) {
                    if (dur_s > 60) {
                        Intent intent = new Intent(activity, ScoreActivity.class);
                        if(!BaseApplication.isYYB){
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Looks up the owner of share_code. On a non-null result, it shows the invitation dialog and
     * then clears the clipboard. Failures and null results do nothing.
     */
    public void getShareUserInfo(final String share_code) {
        GetShareUserInfoRequest param = new GetShareUserInfoRequest(share_code);
        AbstractRequest<GetShareUserInfoResponse> request
                = new JsonAbsRequest<GetShareUserInfoResponse>(APIURL.URL_getShareUserInfo(), param) {
        };
        request.setHttpListener(new HttpListener<GetShareUserInfoResponse>() {
            @Override
            public void onSuccess(GetShareUserInfoResponse response, Response<GetShareUserInfoResponse> response1) {
                super.onSuccess(response, response1);
                if (response.getResult() != null) {
                    InvitationRegisterDialog dialog = new InvitationRegisterDialog(activity, response, share_code);
                    dialog.show();
                    clearClipboard();
                }

            }

            @Override
            public void onFailure(HttpException e, Response<GetShareUserInfoResponse> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Sets the current primary clip back, then calls setText(null). Any exception from the
     * clipboard service is swallowed.
     */
    public void clearClipboard() {
        ClipboardManager clipboardManager;
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setText(null);
            } catch (Exception ex) {
            }


        }
    }

    /**
     * 查询活动状态
     */
    public void single_Activity() {
        singleActivityRequest singleActivityRequest = new singleActivityRequest();
        singleActivityRequest.setType(BaseComponetContext.getApplication().getPackageName());
        singleActivityRequest.setVersion_code(getAppVersionCode(activity));

        // The query goes in the URL: type is this app's package name, and version_code is the
        // string from getAppVersionCode, so version 12 adds &version_code=12.
        String url = APIURL.URL_Single_Activity() + "?type=" + BaseComponetContext.getApplication().getPackageName() + "&version_code=" + getAppVersionCode(activity);
        AbstractRequest<singleActivityResponse> request
                = new JsonAbsRequest<singleActivityResponse>(url) {
        };
        request.setHttpListener(new HttpListener<singleActivityResponse>() {
            @Override
            public void onSuccess(singleActivityResponse response, Response<singleActivityResponse> response1) {
                super.onSuccess(response, response1);
                // A non-null result persists activity_status and is_show_vip_ad in MMKV and copies
                // activity_status into BaseApplication for in-memory reads.
                if (response.getResult() != null) {
                    MainMMKV.get().setactivity_status(response.getResult().getActivity_status());
                    MainMMKV.get().setIs_show_vip_ad(response.getResult().getIs_show_vip_ad());
                    BaseApplication.activity_status = response.getResult().getActivity_status();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<singleActivityResponse> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    /**
     * Returns the versionCode as a decimal string, or "0" if the package lookup throws. For
     * example, versionCode 35 gives "35".
     */
    public static String getAppVersionCode(Context context) {
        int versioncode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (Exception e) {
        }
        return versioncode + "";
    }

}
