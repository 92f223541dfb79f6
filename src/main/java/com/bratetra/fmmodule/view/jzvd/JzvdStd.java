/*
 * Adds no behavior to the module's Jzvd; players extend it to get the standard player's name, and
 * both constructors only pass their arguments up.
 */
package com.bratetra.fmmodule.view.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The standard player (title, controls, progress, thumb) that the module's players extend. The
 * served cn.jzvd 7.0.5 already holds the standard controls under Jzvd, so this only gives them the
 * module's name.
 */
public class JzvdStd extends Jzvd {

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
