/*
 * Sets item gaps from one pixel value: left and bottom for every item, right for the last.
 */
package com.jalvino.thailandtong.view.widget.item;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a horizontal grid: every item gets space on its left and bottom, and the last item
 * also on its right, so each gap is one space wide and both ends are padded.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;
        // The count check stops a view without an adapter position (-1) from matching when the
        // count is 0.
        if (state.getItemCount() > 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
