/*
 * Wraps StaggeredGridLayoutManager's layout pass so that an IndexOutOfBoundsException thrown there
 * does not crash the app.
 */
package com.bratetra.basecomponet.common.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager that survives a layout pass racing a data change: the
 * IndexOutOfBoundsException RecyclerView throws then is caught and the pass skipped.
 */
public class MMStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MMStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is only printed and never rethrown, so that pass ends without
            // finishing its layout.
            e.printStackTrace();
        }
    }
}
