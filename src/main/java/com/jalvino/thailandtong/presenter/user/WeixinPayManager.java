/*
 * Takes a listener without storing it; the listener interface declares no methods.
 */
package com.jalvino.thailandtong.presenter.user;

public class WeixinPayManager {

    public void setListener(OnCountOrderListener listener) {
    }

    public interface OnCountOrderListener {
    }
}
