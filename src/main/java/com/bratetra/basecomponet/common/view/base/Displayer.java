/*
 * Sets the loaded bitmap on the target. For network loads only, it fades the wrapped view in with
 * a decelerating alpha animation.
 */
package com.bratetra.basecomponet.common.view.base;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Puts the loaded bitmap in place, fading it in over durationMillis (0: at once).
 */
public class Displayer implements BitmapDisplayer {
    private final int durationMillis;

    public Displayer(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is set before the check, so it shows even when no fade runs.
        imageAware.setImageBitmap(bitmap);
        View view = imageAware.getWrappedView();
        // The fade is skipped when the wrapped view is null, when the source is not the network,
        // or when the duration is 0 or less. Images from the memory or disk cache therefore appear
        // at once.
        if (durationMillis > 0 && view != null && loadedFrom == LoadedFrom.NETWORK) {
            AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(fadeImage);
        }
    }
}
