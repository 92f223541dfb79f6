/*
 * AppCompatImageView subclass that only adds the two constructors, so it can be made in code or
 * inflated from XML.
 */
package com.bratetra.basecomponet.showBigPhoto.gustureimageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view a gesture Animation (e.g. FlingAnimation) steps frame by frame.
 */
public class GestureImageView extends AppCompatImageView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
