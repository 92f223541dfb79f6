/*
 * A RecyclerView that hands each visible child to an ItemViewMode after every layout and scroll,
 * so items can be reshaped by where they stand. When a scroll ends and centre force is on, it
 * finds the child whose midpoint is nearest the list's midpoint and scrolls by the gap to bring it
 * to the middle. The course flag turns off both the view mode and the centring. Its own
 * OnScrollListener receives the same scroll events after this class has handled them.
 */
package com.jalvino.thailandtong.view.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal carousel: each item is drawn by the ItemViewMode from its distance to the centre,
 * and with centre force on, the list settles with the nearest item in the middle when a scroll
 * stops (the recognition results). The course page uses it as a plain strip (setFromCourse).
 */
public class CircleRecyclerView extends RecyclerView {

    /**
     * Scroll callbacks of the carousel; a page overrides the ones it needs.
     */
    public interface OnScrollListener {
        /**
         * The default bodies let a page implement only the callbacks it needs.
         */
        default void onScrollChanged(int l, int t, int oldl, int oldt) {
        }

        default void onScrollStateChanged(int state) {
        }

        default void onScrolled(int dx, int dy) {
        }
    }

    private ItemViewMode viewMode;
    private boolean needCenterForce = false;
    /**
     * The course strip: items keep their size and the list is not centred.
     */
    private boolean fromCourse = false;
    private OnScrollListener onScrollListener;

    public CircleRecyclerView(Context context) {
        super(context);
    }

    public CircleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewMode(ItemViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        this.needCenterForce = needCenterForce;
    }

    public void setFromCourse(boolean fromCourse) {
        this.fromCourse = fromCourse;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout, so newly bound children get the view mode before they are
        // shown.
        applyViewMode();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyViewMode();
        if (onScrollListener != null) {
            onScrollListener.onScrolled(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && needCenterForce && !fromCourse) {
            View center = findViewAtCenter();
            if (center != null) {
                // For example in a 1080 px list, a nearest child from 400 to 600 has its centre at
                // 500, so the offset is -40 and the list scrolls 40 px back.
                int offset = (center.getLeft() + center.getRight()) / 2 - getWidth() / 2;
                // only as far as the list can move: a single result can't be centred, and asking
                // again on every stop would never end
                if (offset != 0 && canScrollHorizontally(offset > 0 ? 1 : -1)) {
                    // When this smooth scroll stops the same child sits in the middle, the offset
                    // is 0 and no further scroll starts.
                    smoothScrollBy(offset, 0);
                }
            }
        }
        if (onScrollListener != null) {
            // The listener is told after any centring scroll has been started.
            onScrollListener.onScrollStateChanged(state);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * The adapter position of the item nearest the centre, or -1 when the list shows none.
     */
    public int findPositionAtCenter() {
        View center = findViewAtCenter();
        // getChildAdapterPosition can itself give -1 for a child whose position is not known yet.
        return center == null ? -1 : getChildAdapterPosition(center);
    }

    private View findViewAtCenter() {
        int middle = getWidth() / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Strictly less means that of two children equally far from the middle, the one
            // earlier in child order wins.
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - middle);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void applyViewMode() {
        if (viewMode == null || fromCourse) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            viewMode.applyToView(getChildAt(i), this);
        }
    }
}
