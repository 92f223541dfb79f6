/*
 * Wraps a LinearLayoutManager and drives it by hand. Layout and scroll callbacks run the
 * transformer over the visible children. An idle scroll state starts a ValueAnimator that scrolls
 * by the remaining offset, and the end of that animation decides the current item. currentPosition
 * is shared by the settle and notify steps and is reset whenever the first item is shown again, so
 * listeners hear that item anew. The adapter observer ties full data changes back to
 * showFirstItem.
 */
package com.jalvino.thailandtong.view.widget.discreterecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jalvino.thailandtong.view.widget.discreterecyclerview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel that always comes to rest with one item in the middle (the topic cards): after a
 * scroll the nearest item slides to the centre in the transition time, items are drawn by the
 * transformer from their distance to the centre, and the listeners hear which item is current.
 */
public class DiscreteRecyclerView extends RecyclerView {

    public interface OnItemChangedListener {
        void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    /**
     * Duration of each settle animation in milliseconds; a new value applies from the next settle.
     */
    private int itemTransitionTimeMillis = 150;
    /**
     * Last position reported to listeners; NO_POSITION means none has been reported since the
     * first item was last shown.
     */
    private int currentPosition = NO_POSITION;
    private ValueAnimator settle;
    /**
     * Only onChanged is overridden, so only a full data change scrolls back to the first item; an
     * InfiniteScrollAdapter turns every range change of its inner adapter into such a full change.
     */
    private final AdapterDataObserver toFirstItem = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            showFirstItem();
        }
    };

    public DiscreteRecyclerView(Context context) {
        this(context, null);
    }

    public DiscreteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and not reversed until setOrientation changes it.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        onItemChangedListeners.add(listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer leaves the old adapter first, so later changes there no longer move this
        // view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(toFirstItem);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(toFirstItem);
        }
        // Runs even for a null adapter, which at least resets currentPosition.
        showFirstItem();
    }

    /**
     * Shows the first item, as the adapter is set and again whenever its items change (a list given
     * later, a reload that puts the current item first).
     */
    private void showFirstItem() {
        // Reset so the item centred after this jump is reported even when its position equals the
        // old current one, e.g. position 0 after a reload.
        currentPosition = NO_POSITION;
        if (getAdapter() instanceof InfiniteScrollAdapter) {
            // For an endless adapter the jump goes to its middle, where the first item sits with
            // copies on both sides.
            layoutManager.scrollToPosition(((InfiniteScrollAdapter) getAdapter()).getInitialPosition());
        } else {
            layoutManager.scrollToPosition(0);
        }
        // Centres the first item once the rows are laid out.
        post(new Runnable() {
            @Override
            public void run() {
                settleToCenter();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Transforms right after each layout, so items are drawn by their place before any scroll.
        applyTransformer();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Every scroll step, including those the settle animation makes through scrollBy, redraws
        // the items from their new distance to the centre.
        applyTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // The nearest item is pulled in only once the user's drag or fling has stopped.
            settleToCenter();
        } else if (settle != null) {
            // A new drag or fling stops a running settle so the two never scroll at once; a
            // cancelled settle never reaches fraction 1 and so reports no item.
            settle.cancel();
        }
    }

    private boolean horizontal() {
        return layoutManager.getOrientation() == HORIZONTAL;
    }

    private int centerOf(View child) {
        // Integer midpoint along the scroll axis, in this view's coordinates.
        return horizontal() ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
    }

    private int ownCenter() {
        return horizontal() ? getWidth() / 2 : getHeight() / 2;
    }

    private View findCenterView() {
        View nearest = null;
        // Starts above any real distance so the first child always wins its comparison; on equal
        // distances the earlier child is kept, and with no children null is returned.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(centerOf(child) - ownCenter());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    /**
     * Slides the item nearest the centre into it, then reports it if it became current.
     */
    private void settleToCenter() {
        final View center = findCenterView();
        if (center == null) {
            return;
        }
        // Positive when the item lies past the centre (right or below); scrolling by this amount
        // brings it onto the centre.
        final int offset = centerOf(center) - ownCenter();
        if (offset == 0) {
            notifyCurrent(center);
            return;
        }
        if (settle != null) {
            settle.cancel();
        }
        // Animates the total scroll from 0 to offset and each update scrolls only the step since
        // the last one: with offset 120 and values 0, 45, 100, 120 the steps are 45, 55 and 20,
        // which add up to 120.
        settle = ValueAnimator.ofInt(0, offset);
        settle.setDuration(itemTransitionTimeMillis);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Running total kept in this listener instance, so each new settle starts again from
            // 0.
            int done = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (horizontal()) {
                    scrollBy(value - done, 0);
                } else {
                    scrollBy(0, value - done);
                }
                done = value;
                // The final update carries fraction 1, so the item is reported only when the slide
                // has fully run.
                if (animation.getAnimatedFraction() >= 1f) {
                    notifyCurrent(center);
                }
            }
        });
        settle.start();
    }

    private void notifyCurrent(View center) {
        int position = getChildAdapterPosition(center);
        // Skips views with no adapter position and repeats of the current item, so settling again
        // on the same item reports nothing.
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        ViewHolder holder = getChildViewHolder(center);
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = horizontal() ? child.getWidth() : child.getHeight();
            // Offset from the centre in item lengths: a 300-pixel item centred 150 pixels past the
            // centre gets 0.5, one a whole item past gets 1. A child not yet sized gets 0.
            float position = size == 0 ? 0 : (float) (centerOf(child) - ownCenter()) / size;
            itemTransformer.transformItem(child, position);
        }
    }
}
