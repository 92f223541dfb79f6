/*
 * Ties each direction to the RecyclerView orientation constant that
 * DiscreteRecyclerView.setOrientation hands to its LinearLayoutManager.
 */
package com.jalvino.thailandtong.view.widget.discreterecyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * The direction a DiscreteRecyclerView scrolls in.
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    /**
     * Package-private so DiscreteRecyclerView, in the same package, can read it.
     */
    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
