/*
 * Reduces AppBarLayout's continuous vertical offset to three states, EXPANDED, COLLAPSED or IDLE.
 * It calls the abstract onStateChanged only when the state differs from the last one recorded.
 */
package com.jalvino.thailandtong.presenter.course;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
    /**
     * Starts as IDLE, so a first event at a partial offset reports nothing.
     */
    private State mCurrentState = State.IDLE;
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded. A magnitude at or beyond the total scroll range means
        // collapsed, and anything between is IDLE. For example, with a range of 300, an offset of
        // -150 gives IDLE and -300 gives COLLAPSED.
        if (verticalOffset==0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
