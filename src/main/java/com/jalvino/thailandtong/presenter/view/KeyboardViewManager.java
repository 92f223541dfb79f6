/*
 * Registers a layout listener on the root that runs after every layout pass and scrolls the root
 * by how far the focused field sits below the visible frame.
 */
package com.jalvino.thailandtong.presenter.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把页面上移，让获得焦点的输入框露在键盘上方；键盘收起时移回原位。
 */
public class KeyboardViewManager {

    public void doShowHide(final View root) {
        if (root == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Height covered at the bottom; e.g. a 2000 px root with visible.bottom 1200 gives
                // 800, above 2000 / 4 = 500, so the keyboard counts as open.
                int hidden = root.getRootView().getHeight() - visible.bottom;
                View focus = root.findFocus();
                // 被遮住的高度超过屏幕的 1/4 视为键盘弹出
                if (hidden > root.getRootView().getHeight() / 4 && focus != null) {
                    int[] location = new int[2];
                    focus.getLocationInWindow(location);
                    // Adds the current scroll back to measure from the unscrolled layout: a field
                    // bottom at 1300 with scroll 0 and visible bottom 1200 scrolls by 100.
                    int overlap = location[1] + focus.getHeight() + root.getScrollY() - visible.bottom;
                    root.scrollTo(0, Math.max(overlap, 0));
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }
}
