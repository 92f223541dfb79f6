package com.zennovex.peng.view.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * An interface for bitmap Region Decoder.
 */
public interface ImageRegionDecoder {

    /**
     * Initialise the decoder. When possible, initialisation should be performed on a background thread
     * as it can take time and this method blocks the UI.
     *
     * @param context Application context.
     * @param uri Uri of the source file.
     * @return Dimensions of the decoded image. If decoding fails, an exception should be thrown.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     *
     * @param sRect Image coordinates of region of the source image to decode.
     * @param sampleSize Sample size for subsampling, if supported. Otherwise ignore.
     * @return Decoded bitmap region. If decoding fails, an exception should be thrown.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Called after init and decodeRegion calls are complete, allowing for cleanup of resources.
     * Decoder methods may be called after this to reclaim resources, in which case another call
     * to recycle will be made when decoding is finished.
     */
    void recycle();

    /**
     * Called before other methods to check the decoder is ready. Any operations that must be performed
     * after init but before decoding can be implemented here.
     *
     * @return true if ready.
     */
    boolean isReady();

}
