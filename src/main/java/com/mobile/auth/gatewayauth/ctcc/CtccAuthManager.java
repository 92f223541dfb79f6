/*
 * Binds the China Telecom gateway SDK to BaseAuthManager for phone number authentication. The
 * static block loads the native library that supplies the bodies of every native method here. The
 * private constructor fills the base-class fields (context, token listener, credentials, timeout,
 * fixed operator code and name) and then calls the native a().
 */
package com.mobile.auth.gatewayauth.ctcc;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.g;

import com.mobile.auth.gatewayauth.BaseAuthManager;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * 电信服务提供商的自定义类,与官方SDK对接
 */
public class CtccAuthManager extends BaseAuthManager {
    private g gatewayClient;
    private static CtccAuthManager instance = null;
    private PreCodeListener preCodeListener;

    static {
        // the native method bodies of this class are provided by this library
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    /**
     * Private, so instances come only from code inside this class or its native side; the static
     * initializer has already loaded the library that a() needs.
     */
    private CtccAuthManager(Context context, TokenResultListener listener, String appId, String appSecret, int timeout) {
        this.context = context;
        tokenListener = listener;
        this.appId = appId;
        this.appSecret = appSecret;
        this.timeout = timeout;
        operatorCode = "ct_sjl";
        operatorName = "CTCC";
        a();
    }

    public static native CtccAuthManager a(Context context, TokenResultListener listener, String appId, String appSecret, int timeout);

    @Override
    public native void a();

    @Override
    public native void a(Context context, String methodType);

    @Override
    public native void a(String operatorType);

    @Override
    public native void a(String methodType, int timeOut, PreLoginResultListener listener);

    @Override
    public native void b(String methodType);

    protected native boolean h();
}
