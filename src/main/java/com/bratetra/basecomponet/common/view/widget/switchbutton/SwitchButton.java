/*
 * SwitchCompat under another name: all three constructors forward unchanged, so the checked state
 * and its listener behave exactly as in SwitchCompat.
 */
package com.bratetra.basecomponet.common.view.widget.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch (checked state and OnCheckedChangeListener of CompoundButton).
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
