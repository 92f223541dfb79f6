// Stand-in for com.umeng.socialize.PlatformConfig (Umeng share SDK), written from its callers: keeps
// the platform app keys; this stand-in reaches no platform, so nothing reads them.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
