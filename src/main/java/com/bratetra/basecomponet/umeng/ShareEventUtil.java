/*
 * Reports share events of the fm project to Umeng analytics, split into audio and album events.
 */
package com.bratetra.basecomponet.umeng;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareEventUtil {
    public static String TYPE_WECHAT = "wechat";
    public static String TYPE_WECHAT_MOMENT = "wechat_moment";
    public static String TYPE_WEIBO = "weibo";
    public static String TYPE_QQ = "qq";

    /**
     * 统计在fm项目中，分享，友盟埋点
     *
     * @param context
     * @param contentType "audio" 为音频，其它为专辑
     * @param type    分享渠道
     * @param audioid
     * @param title
     */
    public static void fmdata(Activity context, String contentType, String type, String audioid, String title) {
        // The map holds the channel and title; an event id ends in "audio" only when contentType
        // equals "audio", so any other value, e.g. "album", counts as an album share. contentType
        // must be non-null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("title", title);
        map.put("url", title);
        if (contentType.equals("audio")) {
            MobclickAgent.onEvent(context, "share_fm_audio", map);
        } else {
            MobclickAgent.onEvent(context, "share_fm_album", map);
        }
    }

}
