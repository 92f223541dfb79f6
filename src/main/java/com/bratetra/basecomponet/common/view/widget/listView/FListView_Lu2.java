/*
 * Adds nothing to FListView: its three constructors only forward to the matching FListView
 * constructors, giving the same list under another class name.
 */
package com.bratetra.basecomponet.common.view.widget.listView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more list of FListView, under the name the guider page uses.
 */
public class FListView_Lu2 extends FListView {

    public FListView_Lu2(Context context) {
        super(context);
    }

    public FListView_Lu2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FListView_Lu2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
