/*
 * Shrinks each child of a horizontal CircleRecyclerView linearly with the distance of its centre
 * from the parent's centre, measured in parent widths.
 */
package com.jalvino.thailandtong.view.widget.view;

import android.view.View;

/**
 * Carousel look for a horizontal CircleRecyclerView: the item at the centre is full size and the
 * others shrink with their distance from it, down to 80% one list width away.
 */
public class ScaleXViewMode implements ItemViewMode {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void applyToView(View v, CircleRecyclerView parent) {
        float parentCenter = parent.getWidth() / 2f;
        float childCenter = (v.getLeft() + v.getRight()) / 2f;
        // A zero width guards the division. For example, width 1000 and child centre 750 give a
        // distance of 0.25 and a scale of 0.95.
        float distance = parent.getWidth() == 0 ? 0 : Math.min(1f, Math.abs(childCenter - parentCenter) / parent.getWidth());
        float scale = 1f - (1f - MIN_SCALE) * distance;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
