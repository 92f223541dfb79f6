package com.bratetra.basecomponet.arouter;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bratetra.basecomponet.common.utils.AppUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.lang.reflect.Method;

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
        if (ARouter.getInstance().navigation(InterceptorService.class) == null) {
            registerTables();
        }
    }

    /**
     * ARouter finds its tables by scanning the installed APK's dex files; where it finds none (this
     * build has no arouter-register plugin, and a host with no APK has no dex files), the generated
     * tables are registered the way that plugin does it in LogisticsCenter.loadRouterMap, and ARouter's
     * after-init step (the interceptor service) is run again over them.
     */
    private static void registerTables() {
        String[] tables = {"ARouter$$Root$$App", "ARouter$$Interceptors$$BaseComponet", "ARouter$$Providers$$App",
                "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"};
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : tables) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            }
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            XLog.e("AppRouter", "route tables not registered: " + e);
        }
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
