/*
 * Hook called on every visible child of a CircleRecyclerView after each layout and scroll.
 */
package com.jalvino.thailandtong.view.widget.view;

import android.view.View;

/**
 * How a CircleRecyclerView draws each item from where it stands in the list (for example smaller
 * the farther it is from the centre).
 */
public interface ItemViewMode {

    void applyToView(View v, CircleRecyclerView parent);
}
