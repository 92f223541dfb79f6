/*
 * Stand-in (not part of the app) for the route registration the ARouter build plugin writes into
 * LogisticsCenter: ARouter finds its generated tables (com.alibaba.android.arouter.routes) by
 * scanning the APK's dex files, and on the JVM host there are none, so no route is found. This
 * reads the app's tables by name into ARouter's Warehouse and starts their interceptors, as the
 * plugin's registration and InterceptorServiceImpl.init would. Called by the tests' start.
 */
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

public final class RouteTables {

    private RouteTables() {
    }

    public static synchronized void load(Context context) {
        if (!Warehouse.groupsIndex.isEmpty()) return;
        try {
            String p = "com.alibaba.android.arouter.routes.ARouter$$";
            for (String module : new String[]{"App", "arouterapi"}) { // the app's and ARouter's own (its services)
                ((IRouteRoot) Class.forName(p + "Root$$" + module).newInstance()).loadInto(Warehouse.groupsIndex);
                ((IProviderGroup) Class.forName(p + "Providers$$" + module).newInstance()).loadInto(Warehouse.providersIndex);
            }
            ((IInterceptorGroup) Class.forName(p + "Interceptors$$BaseComponet").newInstance()).loadInto(Warehouse.interceptorsIndex);
            if (Warehouse.interceptors.isEmpty()) {
                for (Class<? extends IInterceptor> c : Warehouse.interceptorsIndex.values()) {
                    IInterceptor interceptor = c.newInstance();
                    interceptor.init(context);
                    Warehouse.interceptors.add(interceptor);
                }
            }
            // what ARouter.init does once the tables are there: look up its interceptor service
            java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter tables", e);
        }
    }
}
