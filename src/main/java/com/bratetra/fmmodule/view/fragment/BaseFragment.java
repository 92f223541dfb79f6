/*
 * Gives FM pages a hook for redrawing their list and a status-bar setup that can run every time
 * the page becomes visible. The title padding is added only on the first call that has a title
 * view, and this is tracked per fragment.
 */
package com.bratetra.fmmodule.view.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the FM pages; each page redraws its list in notifyAdapter. The FM tab page calls
 * openImmersionBar whenever it becomes visible, so the status bar follows the page on top.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Guards the padding, so repeated calls do not push the title further down each time.
     */
    private boolean titleBarPadded = false;

    public abstract void notifyAdapter();

    /**
     * Lays the page under a transparent status bar and moves titleView down by the status bar
     * height once, so the title stays below the bar; darkFont picks dark status bar icons.
     */
    public void openImmersionBar(View titleView, boolean darkFont) {
        // Before the fragment attaches, or after it detaches, there is no activity to style, so it
        // returns early.
        if (getActivity() == null) {
            return;
        }
        ImmersionBar.with(this).reset().statusBarDarkFont(darkFont).transparentStatusBar().init();
        if (titleView != null && !titleBarPadded) {
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the system dimen is missing the padding stays as it is; for example, a 24dp bar
            // at density 3 adds 72px.
            int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusBarHeight,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
            titleBarPadded = true;
        }
    }
}
