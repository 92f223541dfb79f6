/*
 * Maps the app's integer login codes to social SDK platforms and asks UMShareAPI to fetch that
 * platform's user profile. The result is delivered only through the supplied listener.
 */
package com.zennovex.peng.presenter.user;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OtherLoginManager {

    public final static int WEIXIN = 1;
    public final static int QQ = 2;
    public final static int SINA = 3;


    /**
     * 第三方登录，获取信息
     */
    public static void otherLogin(Activity activity,int type,UMAuthListener umAuthListener){
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        switch (type){
            case WEIXIN:
                umShareAPI.getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,umAuthListener);
                break;
            case QQ:
                umShareAPI.getPlatformInfo(activity,SHARE_MEDIA.QQ,umAuthListener);
                break;
            case SINA:
                umShareAPI.getPlatformInfo(activity,SHARE_MEDIA.SINA,umAuthListener);
                break;
            // Any other type sends no request, so the listener is never called.
            default:
                break;
        }
    }
}
