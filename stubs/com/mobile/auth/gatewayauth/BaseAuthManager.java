// Stand-in for com.mobile.auth.gatewayauth.BaseAuthManager (Aliyun carrier one-click sign-in
// SDK), written from its one subclass (ctcc/CtccAuthManager): the settings and steps of one
// carrier's sign-in. PhoneNumberAuthHelper here uses no carrier, so none is made.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public abstract class BaseAuthManager {

    protected Context context;
    protected TokenResultListener tokenListener;
    protected String appId;
    protected String appSecret;
    protected int timeout;
    protected String operatorCode;
    protected String operatorName;

    public abstract void a();

    public abstract void a(Context context, String methodType);

    public abstract void a(String operatorType);

    public abstract void a(String methodType, int timeOut, PreLoginResultListener listener);

    public abstract void b(String methodType);
}
