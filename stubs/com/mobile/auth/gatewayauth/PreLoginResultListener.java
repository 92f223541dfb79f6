// Stand-in for com.mobile.auth.gatewayauth.PreLoginResultListener (Aliyun carrier one-click
// sign-in SDK), written from its callers: the result of fetching the number ahead of sign-in.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
