/*
 * Scroller whose every scroll lasts mDuration milliseconds, whatever duration the caller asks for,
 * so a ViewPager given this scroller moves pages at one fixed pace.
 */
package com.bratetra.basecomponet.common.view.widget.bannerview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller that always takes mDuration ms, to slow down ViewPager page changes.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 1500;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored; a request for 200 ms still takes 1500 ms unless
        // setmDuration changed it.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
