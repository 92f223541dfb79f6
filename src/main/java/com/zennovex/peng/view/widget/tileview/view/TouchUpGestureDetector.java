/*
 * Passes only ACTION_UP events to its listener and returns the listener's answer. Every other
 * event, and any event when no listener is set, returns true.
 */
package com.zennovex.peng.view.widget.tileview.view;

import android.view.MotionEvent;

public class TouchUpGestureDetector {
    private OnTouchUpListener mOnTouchUpListener;

    public TouchUpGestureDetector(OnTouchUpListener onTouchUpListener) {
        mOnTouchUpListener = onTouchUpListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Because getActionMasked drops the pointer index, ACTION_POINTER_UP for a secondary
        // finger is a different action and is not forwarded.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnTouchUpListener != null) {
            return mOnTouchUpListener.onTouchUp(event);
        }
        return true;
    }

    public interface OnTouchUpListener {
        boolean onTouchUp(MotionEvent e);
    }
}
