// Stand-in for com.mobile.auth.gatewayauth.model.InitResult (Aliyun carrier one-click sign-in
// SDK), written from its callers: whether this device can sign in through its carrier.
package com.mobile.auth.gatewayauth.model;

public class InitResult {

    private final boolean can4GAuth;

    public InitResult(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }
}
