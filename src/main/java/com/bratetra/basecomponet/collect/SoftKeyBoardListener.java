/*
 * Watches layout passes on the activity's decor view. It treats a large drop in visible window
 * height as the keyboard opening and a large rise as it closing. The first layout records the
 * starting height.
 */
package com.bratetra.basecomponet.collect;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    /**
     * The constructor is private; setListener is the only way to create one.
     */
    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // The layout listener is never removed, so it lives as long as the decor view's tree
        // observer.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no height has been recorded yet; the first layout sets the baseline
                // and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Without a listener the baseline is not updated either.
                if (rootViewVisibleHeight == visibleHeight || listener == null) {
                    return;
                }
                // A change of more than 200 px is the keyboard, smaller ones are bars.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // For example, a baseline of 1800 and a visible height of 1000 reports a show
                    // of 800. The baseline becomes 1000, so going back to 1800 later reports a
                    // hide of 800.
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds another layout listener to the same decor view. The listener field is set
        // after the constructor, before any layout callback can reach it.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
