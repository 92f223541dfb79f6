/*
 * Opens promotional screens using data fetched from the server: a home promotion, a login
 * promotion and a delayed red packet. checkActivity and checkLoginActivity each request data,
 * download an image with ImageLoader, put the bitmap in ACache and then start a detail activity
 * from the held Activity. checkRedPacket stores its result in redPacketrResult and posts message
 * 100 to MyHandler, which opens RedPacketActivity when the delay ends. The home and login screens
 * share MyApplication.isShowMainActivity, so whichever image finishes loading first clears it and
 * the other stays closed. The red packet has its own isShowRedPacket flag.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.component.utils.base.ACache;
import com.zennovex.peng.model.bean.request.CheckLoginActRequest;
import com.zennovex.peng.model.bean.request.RedPacketRequest;
import com.zennovex.peng.model.bean.response.CheckLoginActResponse;
import com.zennovex.peng.model.bean.response.MainActivityResponse;
import com.zennovex.peng.model.bean.response.RedPacketResponse;
import com.zennovex.peng.view.activity.base.ActivityInfoActivity;
import com.zennovex.peng.view.activity.user.LoginActActivity;
import com.zennovex.peng.view.activity.user.RedPacketActivity;

import java.lang.ref.WeakReference;

/**
 * 活动管理者：首页活动、登录活动、红包
 */
public class SMYActivityManager {
    /**
     * Context for every Intent and startActivity call; it is held strongly for the manager's whole
     * lifetime.
     */
    private Activity activity;
    /**
     * Carries only the delayed red packet message, from checkRedPacket's success callback to
     * handleMessage.
     */
    private MyHandler mHandler;
    /**
     * Assigned only when a red packet response has a non-null result, and always before message
     * 100 is posted, so the handler never reads it unset.
     */
    private RedPacketResponse.Result redPacketrResult;

    public SMYActivityManager(Activity activity) {
        this.activity = activity;
        // Handler's no-argument constructor binds to the constructing thread's Looper, so the
        // manager must be built on a thread that has one, normally the UI thread.
        mHandler = new MyHandler(this.activity);
    }

    /**
     * 高成本资源1：  MainActivity 图片资源
     */
    public void checkActivity() {
        // The flag is checked here before any network work and again once the image arrives,
        // because the login promotion or an earlier call may clear it in between.
        if (MyApplication.isShowMainActivity) {
            final String mainAvtivityUrl = APIURL.URL_MAIN_ACTIVITY();
            // The empty anonymous body makes a subclass, so the response type stays in its generic
            // superclass at runtime.
            JsonAbsRequest<MainActivityResponse> request = new JsonAbsRequest<MainActivityResponse>(mainAvtivityUrl) {};
            request.setHttpListener(new HttpListener<MainActivityResponse>() {
                @Override
                public void onSuccess(MainActivityResponse mainActivityResponse, Response<MainActivityResponse> response) {
                    super.onSuccess(mainActivityResponse, response);
                    // A null result means there is no promotion, so nothing is loaded or shown.
                    final MainActivityResponse.Result result = mainActivityResponse.getResult();
                    if (result != null) {
                        // loadImage downloads without a target view. Only the completion callback
                        // acts; a failed or cancelled load leaves the flag set, so a later call
                        // can try again.
                        ImageLoader.getInstance().loadImage(result.getActivity_img_url(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // Needs a decoded bitmap and a still-set flag. The bitmap is
                                // cached under "activityImage" before the screen opens.
                                if (bitmap != null && MyApplication.isShowMainActivity) {
                                    // cache for three days
                                    ACache.get().put("activityImage", bitmap, 259200);
                                    Intent intent = new Intent(activity, ActivityInfoActivity.class);
                                    // putExtra with an object requires the result type to be
                                    // Serializable or Parcelable. ActivityInfoActivity receives it
                                    // as the "data" extra.
                                    intent.putExtra("data", result);
                                    activity.startActivity(intent);
                                    // Clearing the shared flag after startActivity stops both this
                                    // screen and the login promotion from opening again.
                                    MyApplication.isShowMainActivity = false;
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
    }

    /**
     * 高成本资源2：  Login 图片资源
     */
    public void checkLoginActivity() {
        // The login promotion is requested only with a non-null, non-empty access token, which is
        // sent in the request body.
        final String accessToken = EncryptionManager.getAccessToken();
        if (accessToken != null && !accessToken.equals("")) {
            final String loginActivityUrl = APIURL.URL_LOGIN_ACTIVITY();
            CheckLoginActRequest bean = new CheckLoginActRequest(accessToken);
            JsonAbsRequest<CheckLoginActResponse> request = new JsonAbsRequest<CheckLoginActResponse>(loginActivityUrl, bean) {};
            request.setHttpListener(new HttpListener<CheckLoginActResponse>() {
                @Override
                public void onSuccess(CheckLoginActResponse checkLoginActResponse, Response<CheckLoginActResponse> response) {
                    super.onSuccess(checkLoginActResponse, response);
                    final CheckLoginActResponse.Result result = checkLoginActResponse.getResult();
                    // As on the home path, a null result ends the flow without loading anything.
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
                                // This is gated by isShowMainActivity, the same flag the home
                                // promotion uses, not by a flag of its own. The bitmap is cached
                                // under "loginActivity".
                                if (bitmap != null && MyApplication.isShowMainActivity) {
                                    // cache for three days
                                    ACache.get().put("loginActivity", bitmap, 259200);
                                    Intent intent = new Intent(activity, LoginActActivity.class);
                                    intent.putExtra("data", result);
                                    activity.startActivity(intent);
                                    // Clearing the flag here also keeps the home promotion from
                                    // opening afterwards.
                                    MyApplication.isShowMainActivity = false;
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
    }

    /**
     * 高成本资源3：  红包相关
     */
    public void checkRedPacket() {
        // The flag is checked again in handleMessage after the delay, since it can change while
        // the message waits.
        if (MyApplication.isShowRedPacket) {
            final String redPacketUrl = APIURL.URL_RED_PACKET();
            final String accessToken = EncryptionManager.getAccessToken();
            // Without a non-empty token no request is made, even when the flag is set.
            if (accessToken != null && !accessToken.equals("")) {
                RedPacketRequest bean = new RedPacketRequest(accessToken);
                JsonAbsRequest<RedPacketResponse> request = new JsonAbsRequest<RedPacketResponse>(redPacketUrl, bean) {};
                request.setHttpListener(new HttpListener<RedPacketResponse>() {
                    @Override
                    public void onSuccess(RedPacketResponse redPacketResponse, Response<RedPacketResponse> response) {
                        XLog.i("applog", "REDDDD==SS");
                        super.onSuccess(redPacketResponse, response);
                        if (redPacketResponse.getResult() != null) {
                            // Kept on the manager rather than in the message. A second successful
                            // call before the delay ends overwrites it and queues a second message
                            // 100. The flag cleared in handleMessage stops that second message
                            // from opening another screen.
                            redPacketrResult = redPacketResponse.getResult();
                            // show the red packet after three minutes
                            mHandler.sendEmptyMessageDelayed(100, 180000L);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<RedPacketResponse> response) {
                        XLog.i("applog", "REDDDD==FF");
                        super.onFailure(e, response);
                    }
                });
                LiteHttpUtils.getInstance().executeAsync(request);
            }
        }
    }


    /**
     * Handles only what == 100; any other message is ignored.
     */
    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Rechecks the flag, because it may have been cleared during the wait. Both
                    // title and code must be non-null before the red packet is shown.
                    if (MyApplication.isShowRedPacket && redPacketrResult.getTitle() != null &&
                            redPacketrResult.getCode() != null) {
                        Intent intent = new Intent(activity, RedPacketActivity.class);
                        intent.putExtra("data", redPacketrResult);
                        activity.startActivity(intent);
                        // Once cleared, any later queued message 100 does nothing until something
                        // sets the flag true again.
                        MyApplication.isShowRedPacket = false;
                    }
                    break;
            }
        }

    }

}
