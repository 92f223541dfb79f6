/*
 * Returns false from every touch, so the box never toggles itself or consumes the touch. The
 * parent handles the tap, and code sets the checked state.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

/**
 * A CheckBox that ignores touches: its state is set by code only and the touch goes to the parent.
 */
public class NoClickCheckBox extends CheckBox {

    public NoClickCheckBox(Context context) {
        super(context);
    }

    public NoClickCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
