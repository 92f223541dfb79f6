package com.bratetra.basecomponet.arouter;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bratetra.basecomponet.common.utils.AppUtils;

/**
 * 模块间路由跳转
 */
public class AppRouter {

    private static volatile AppRouter instance = null;

    /**
     * Double-checked locking; volatile on the field keeps a half-built instance from being seen.
     */
    public static AppRouter getInstance() {
        // 单例模式
        if (instance == null) {
            synchronized (AppRouter.class) {
                if (instance == null) {
                    instance = new AppRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before build() or inject(), since ARouter has to be initialised first.
     */
    public static void init(Application application) {
        // Logging and debug mode must be switched on before ARouter.init to take effect.
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(application);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri url) {
        return ARouter.getInstance().build(url);
    }

    public void inject(Object obj) {
        ARouter.getInstance().inject(obj);
    }


}
