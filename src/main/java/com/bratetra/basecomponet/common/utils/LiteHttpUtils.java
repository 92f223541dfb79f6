/*
 * Builds one shared LiteHttp client on first use and returns that same client on every later call.
 * The client uses the HttpURLConnection-based client and Gson for JSON, has statistics, debug mode
 * and network detection turned on, and sends a user agent built from the app version and the
 * device. Socket and connect timeouts are both 10 seconds.
 */
package com.bratetra.basecomponet.common.utils;

import android.os.Build;

import com.litesuits.http.LiteHttp;
import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.base.AppUtil;

public class LiteHttpUtils {


    private static LiteHttp instance = null;
    public static LiteHttp getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a client. The lock is the ImageLoader class object, so any other code that
            // synchronizes on that class competes for it.
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    // For example, app version 2.1 on Android 9 (API 28) gives "smy/2.1
                    // (android-9; api-28; <brand>; <model>)".
                    String ua = String.format("smy/%s (android-%s; api-%s; %s; %s)",
                            AppUtil.getVersionName(),
                            Build.VERSION.RELEASE,
                            Build.VERSION.SDK_INT,
                            Build.BRAND,
                            Build.MODEL);
                    XLog.i("devlog", "gaooaoiiw==" + ua);
                    instance = LiteHttp.build(BaseComponetContext.getApplication())
                            .setHttpClient(new HttpUrlClient())
                            .setJsonConvertor(new GsonImpl())
                            .setDebugged(true)
                            .setDoStatistics(true)
                            .setDetectNetwork(true)
                            .setUserAgent(ua)
                            .setSocketTimeout(10000) // Socket超时10s
                            .setConnectTimeout(10000) // 连接超时10s
                            .create();
                }
            }
        }
        return instance;
    }

}
