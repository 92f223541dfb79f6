/*
 * ARouter interceptor, priority 1, run on navigations. process lets a navigation continue when its
 * target is the login path, so reaching the login page is never blocked, or when TokenManager
 * reports a login. Any other navigation is interrupted with a null exception.
 */
package com.bratetra.basecomponet.arouter.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.bratetra.basecomponet.arouter.Routes;
import com.bratetra.basecomponet.user.presenter.TokenManager;

/**
 * arouter 登录拦截: every route but the login page needs a logged-in user; otherwise the route is
 * interrupted and LoginNavigationCallbackImpl opens the login page.
 */
@Interceptor(priority = 1)
public class LoginInterceptorImpl implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (Routes.User.LOGIN_PATH.equals(postcard.getPath()) || TokenManager.isLogin()) {
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(null);
        }
    }

    @Override
    public void init(Context context) {
    }
}
