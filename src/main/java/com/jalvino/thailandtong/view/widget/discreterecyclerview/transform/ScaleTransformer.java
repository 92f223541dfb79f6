/*
 * Maps an item's distance from the centre linearly to its scale, capped at one place away; the
 * Builder sets the lower bound and works out the spread from it when it builds.
 */
package com.jalvino.thailandtong.view.widget.discreterecyclerview.transform;

import android.view.View;

/**
 * The centred item at full size, its neighbours smaller, down to the minimum scale one place
 * away. Built with ScaleTransformer.Builder.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        // With minScale 0.8: position 0 gives scale 1, 0.5 gives 0.9, and 1 or more stays at 0.8.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();
        private float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            // The spread is computed here, so setMinScale must come before build; every call to
            // build returns the same transformer.
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
