/*
 * Passes both values unchanged to Universal-Image-Loader's RoundedBitmapDisplayer and adds no
 * behaviour of its own.
 */
package com.bratetra.basecomponet.common.view.base;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Rounded corners of roundPixels with a margin of marginPixels around the bitmap.
 */
public class FlexibleRoundedBitmapDisplayer extends RoundedBitmapDisplayer {

    public FlexibleRoundedBitmapDisplayer(int roundPixels, int marginPixels) {
        super(roundPixels, marginPixels);
    }
}
