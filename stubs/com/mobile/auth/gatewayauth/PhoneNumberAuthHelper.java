// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (Aliyun carrier one-click sign-in
// SDK), written from its callers: carrier sign-in is not available here, so the environment checks
// say no and every number/token request fails, on the main thread, with code 600008 (no mobile
// network), which makes the sign-in screens hide the one-click buttons.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.InitResult;

public class PhoneNumberAuthHelper {

    private static final String UNAVAILABLE_CODE = "600008";
    private static final String UNAVAILABLE_RET =
            "{\"code\":\"" + UNAVAILABLE_CODE + "\",\"msg\":\"carrier one-click sign-in is not available\"}";

    private static PhoneNumberAuthHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    /**
     * The key is ignored here. In the SDK, it must be set before its environment checks or token
     * requests can succeed.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setDebugMode(boolean debug) {
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public InitResult checkAuthEnvEnable() {
        return new InitResult(false);
    }

    /**
     * This call and the listener and view registrations below are dropped here, since no sign-in
     * page is ever shown. The SDK applies them to its sign-in page.
     */
    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        failPreLogin(listener);
    }

    public void preLogin(int timeout, PreLoginResultListener listener) {
        failPreLogin(listener);
    }

    public void getLoginToken(int timeout) {
        failToken();
    }

    public void getLoginToken(Context context, int timeout) {
        failToken();
    }

    public void getVerifyToken(int timeout) {
        failToken();
    }

    /** No sign-in page is ever shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    public void quitAuthActivity() {
    }

    public void hideLoginLoading() {
    }

    private void failPreLogin(final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", UNAVAILABLE_RET);
            }
        });
    }

    private void failToken() {
        final TokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(UNAVAILABLE_RET);
            }
        });
    }
}
