/*
 * Starts a third-party sign-in through the Umeng social SDK. The type code picks WeChat, QQ or
 * Sina Weibo, and UMShareAPI.getPlatformInfo reports the outcome to the given UMAuthListener.
 */
package com.jalvino.thailandtong.presenter.user;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方登陆封装的管理类
 */
public class OtherLoginManager {


    /**
     * 其他登录的管理类
     *
     * @param activity 上下文对象是activity
     * @param type     登录的类型，1微信 2 qq 3微博
     */
    public static void otherLogin(Activity activity, int type, UMAuthListener umAuthListener) {

        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // A type other than 1, 2 or 3 starts no login and never calls the listener.
        switch (type) {
            case 1:
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN,
                        umAuthListener);
                break;
            case 2:
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ,
                        umAuthListener);
                break;
            case 3:
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA,
                        umAuthListener);
                break;

        }

    }


}
