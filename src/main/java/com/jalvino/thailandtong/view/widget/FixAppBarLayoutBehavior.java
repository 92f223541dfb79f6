/*
 * Extends AppBarLayout.Behavior to end non-touch (fling) nested scrolls once the app bar has no
 * more room to move in the scroll direction. Both nested scroll callbacks first let the parent
 * behaviour move the bar, then check its offset; touch scrolls are left alone.
 */
package com.jalvino.thailandtong.view.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout behaviour that does not hand a fling's leftover scroll back to the bar: when the
 * list below flings to its end, the bar no longer jitters or keeps moving after the list stops.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * The no-argument and (Context, AttributeSet) constructors let the behaviour be set in code or
     * named in a layout's layout_behavior attribute.
     */
    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // dyUnconsumed is the scroll the list could not use, such as the rest of a fling that has
        // reached the list's end.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    /**
     * Ends a fling of the list once the bar is fully open or fully closed in its direction.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        // An offset of 0 means the bar is fully expanded, and -getTotalScrollRange() means fully
        // collapsed. Example: with a range of 300 px, a fling with dy < 0 is stopped at offset 0
        // and one with dy > 0 at offset -300.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currOffset = getTopAndBottomOffset();
            if ((dy < 0 && currOffset == 0) || (dy > 0 && currOffset == -child.getTotalScrollRange())) {
                // Stopping the target's non-touch scroll ends the fling itself, so no further
                // scroll dispatches arrive for it.
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
