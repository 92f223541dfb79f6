// Stand-in for com.mobile.auth.gatewayauth.TokenResultListener (Aliyun carrier one-click
// sign-in SDK), written from its callers: the result of a token request, as TokenRet JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
