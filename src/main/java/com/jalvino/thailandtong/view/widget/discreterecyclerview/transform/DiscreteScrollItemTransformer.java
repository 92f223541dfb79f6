/*
 * The callback that DiscreteRecyclerView runs on each visible child after every layout and scroll
 * step, passing the child's distance from the centre.
 */
package com.jalvino.thailandtong.view.widget.discreterecyclerview.transform;

import android.view.View;

/**
 * Draws an item of a DiscreteRecyclerView by its place: position is 0 for the centred item and
 * -1 or 1 for an item one place before or after it.
 */
public interface DiscreteScrollItemTransformer {

    /**
     * position is fractional while scrolling, beyond ±1 for items further out, and 0 for a child
     * not yet sized.
     */
    void transformItem(View item, float position);
}
