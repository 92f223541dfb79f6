/*
 * Forwards radius to Universal-Image-Loader's RoundedBitmapDisplayer and adds nothing else.
 */
package com.bratetra.basecomponet.common.view.base;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows the bitmap with all four corners rounded by radius pixels.
 */
public class MyCircleBitmapDisplayer extends RoundedBitmapDisplayer {

    public MyCircleBitmapDisplayer(int radius) {
        super(radius);
    }
}
