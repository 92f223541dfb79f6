/*
 * Gives the base module's GIF view a class in this package so layouts here can name it; all three
 * constructors pass straight to the parent.
 */
package com.jalvino.thailandtong.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The animated GIF view of the main program's screens (the download progress dialog): the base
 * module's GifView, under the name these screens and their layouts use.
 */
public class GifView extends com.bratetra.basecomponet.audioPlayer.GifView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
