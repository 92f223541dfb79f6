/*
 * Gives RecyclerView the gaps around each item from one pixel value set at construction.
 */
package com.jalvino.thailandtong.view.widget.item;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a horizontal strip: every item gets space on its left and top, and the last item
 * also on its right, so both ends of the strip are padded.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Gaps between items come only from each item's left side, so neighbours are one space
        // apart.
        outRect.top = outRect.left = space;
        // The last item is found by comparing its adapter position with the state's item count.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
