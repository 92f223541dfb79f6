package com.zennovex.peng.view.widget.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * An interface for bitmap Decoder.
 */
public interface ImageDecoder {

    /**
     * Decode an image from a Uri and return the result. If decoding fails, an exception should be thrown.
     *
     * @param context Application context.
     * @param uri Uri of the source file.
     * @return The decoded bitmap. If decoding fails, an exception should be thrown.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
