/*
 * Holds one failure callback, which each setListener call replaces.
 */
package com.zennovex.peng.presenter.user;

public class WeixinPayManager {
    private OnCountOrderListener listener;

    public interface OnCountOrderListener {
        public void onFail();
    }

    public void setListener(OnCountOrderListener listener) {
        this.listener = listener;
    }


}
