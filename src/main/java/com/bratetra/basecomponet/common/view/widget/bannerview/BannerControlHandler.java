/*
 * Rotates the banner automatically: each CHANGE_BANNER message moves the BannerView one page
 * forward with animation, then posts the same message again after 5000 ms through the handler
 * given to setHandler.
 */
package com.bratetra.basecomponet.common.view.widget.bannerview;

import android.os.Handler;
import android.os.Message;

/**
 * @Title: BannerControlHandler.java
 */
public class BannerControlHandler extends Handler {
    /*
     * 轮播控制
     */
    public static int CHANGE_BANNER = 101;

    BannerControlHandler handler;

    public BannerControlHandler getHandler() {
        return handler;
    }

    public void setHandler(BannerControlHandler handler) {
        this.handler = handler;
    }

    public BannerAdapter bannerAdapter;
    public BannerView bannerView;

    public BannerControlHandler(BannerAdapter bannerAdapter, BannerView bannerView) {
        this.bannerAdapter = bannerAdapter;
        this.bannerView=bannerView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CHANGE_BANNER) {
            int count = bannerAdapter.getCount();
            if (count > 1) {
                // Wraps after the last page: with 3 items and current index 2, (2 + 1) % 3 gives
                // 0.
                int index = (bannerView.getCurrentItem() + 1) % count;
                bannerView.setCurrentItem(index, true);
                // setHandler must be called before the first message arrives, since the repost
                // goes through that field; with one item or none, no repost happens and rotation
                // stops.
                handler.sendEmptyMessageDelayed(CHANGE_BANNER, 5000);
            }
        }
    }
}
