/*
 * Acts on navigation callbacks only when a route is interrupted, redirecting to the login route
 * and carrying the blocked page's extras and path. The found, lost and arrival callbacks do
 * nothing.
 */
package com.bratetra.basecomponet.arouter.interceptor;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bratetra.basecomponet.arouter.Routes;
import com.bratetra.basecomponet.common.utils.data.XLog;

/**
 * arouter 路由拦截
 *
 */

public class LoginNavigationCallbackImpl implements NavigationCallback {
    @Override
    public void onFound(Postcard postcard) {

    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    /**
     * 如果被拦截了处理正在进行中的{@link Postcard},这里调用LoginActivity,待登录成功后再跳回之前的Path
     *
     * @param postcard
     */
    @Override
    public void onInterrupt(Postcard postcard) {
        // The blocked path is read first so it can travel with the login navigation under
        // Routes.PATH.
        final String path = postcard.getPath();
        XLog.d("Routes", path);
        Bundle bundle = postcard.getExtras();
        Postcard post = ARouter.getInstance().build(Routes.User.LOGIN_PATH);

        // Extras are attached before the path string so the path is written into the bundle the
        // login navigation carries.
        post.with(bundle);
        post.withString(Routes.PATH, path);
        post.navigation();
    }
}
