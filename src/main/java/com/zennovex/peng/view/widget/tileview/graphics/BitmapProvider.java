package com.zennovex.peng.view.widget.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.zennovex.peng.view.widget.tileview.tiles.Tile;

/**
 * An interface for providing bitmaps from a source or retrieving them
 * from an in-memory cache.
 */
public interface BitmapProvider {
    /**
     * Gets the bitmap for a tile.
     *
     * @param tile        A {@link Tile} object deffining the bitmap.
     * @param context     The current {@link Context}.
     * @return            The {@link Bitmap} for the tile.
     * @see Bitmap
     * @see Context
     */
    Bitmap getBitmap(Tile tile, Context context);
}
