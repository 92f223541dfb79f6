/*
 * Builds Universal-Image-Loader display options for circles, rectangles and squares. Every method
 * starts from cached(), a fresh builder with memory and disk caching on. Each method then adds its
 * placeholder images, scale type or displayer, and builds a new options object on every call.
 */
package com.bratetra.basecomponet.common.view.base;

import android.graphics.Color;

import com.bratetra.basecomponet.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Universal-Image-Loader options for the common image shapes.
 */
public class DisplayImageOption {

    /**
     * Returns a new builder on each call, so settings added by one method never reach another.
     */
    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    /**
     * Round avatars and covers.
     */
    public static DisplayImageOptions getCircleImageOptions() {
        // Uses the same fallback image for a failed load and for an empty url.
        return cached()
                .showImageOnFail(R.mipmap.head_fail_circle)
                .showImageForEmptyUri(R.mipmap.head_fail_circle)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * Round, with a thin ring in the theme green.
     */
    public static DisplayImageOptions getCircleImageOptionsGreen() {
        // The ring is drawn by the library's CircleBitmapDisplayer with a stroke width of 2.
        return cached()
                .showImageOnFail(R.mipmap.head_fail_circle)
                .showImageForEmptyUri(R.mipmap.head_fail_circle)
                .displayer(new CircleBitmapDisplayer(Color.parseColor("#34CE7B"), 2))
                .build();
    }

    public static DisplayImageOptions getRectangleImageOptions() {
        // EXACTLY scales the image to the target view size. The loading placeholder also serves
        // for an empty url.
        return cached()
                .showImageOnLoading(R.mipmap.rectangle_loading)
                .showImageOnFail(R.mipmap.rectangle_loading_failed)
                .showImageForEmptyUri(R.mipmap.rectangle_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Rectangle images with the caller's own loading, empty-url and failure images; a value of 0
     * or less shows none.
     */
    public static DisplayImageOptions getRectangleImageOptions(int loadingRes, int emptyRes, int failRes) {
        DisplayImageOptions.Builder builder = cached().imageScaleType(ImageScaleType.EXACTLY);
        // Resource ids are positive, so 0 or less works as "no image" for each argument.
        if (loadingRes > 0) {
            builder.showImageOnLoading(loadingRes);
        }
        if (emptyRes > 0) {
            builder.showImageForEmptyUri(emptyRes);
        }
        if (failRes > 0) {
            builder.showImageOnFail(failRes);
        }
        return builder.build();
    }

    public static DisplayImageOptions getSquareImageOptions() {
        // Unlike the rectangle options, this sets no loading image.
        return cached()
                .showImageOnFail(R.mipmap.square_loading_failed)
                .showImageForEmptyUri(R.mipmap.square_loading_failed)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }
}
