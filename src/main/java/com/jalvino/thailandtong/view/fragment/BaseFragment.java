/*
 * Common base for fragments that lay their title bar under a transparent status bar through
 * ImmersionBar and may bind views with ButterKnife. openImmersionBar applies the bar settings
 * again on every call, but adds the title padding only once per view. onDestroyView clears that
 * flag and releases the binding, so a rebuilt view is padded and bound afresh.
 */
package com.jalvino.thailandtong.view.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jalvino.thailandtong.view.adapter.RecommendBaseAdapter;

import butterknife.Unbinder;

/**
 * Base of the main program's pages. The tab pages call openImmersionBar whenever they become
 * visible, so the status bar follows the page on top.
 */
public class BaseFragment extends Fragment {

    /**
     * Scenic list of the pages that show one (ScenicListFragment fills it).
     */
    protected RecommendBaseAdapter adapter;

    /**
     * The ButterKnife binding of a page that binds its views with it; released with the view.
     */
    protected Unbinder unbinder;

    /**
     * Keeps repeated calls for the same view from adding the status bar height to the title again;
     * cleared in onDestroyView.
     */
    private boolean titleBarPadded = false;

    /**
     * Lays the page under a transparent status bar and moves titleView down by the status bar
     * height once, so the title stays below the bar; darkFont picks dark status bar icons.
     */
    public void openImmersionBar(View titleView, boolean darkFont) {
        // A fragment that is not attached to an activity has no window to style, so nothing is
        // done.
        if (getActivity() == null) {
            return;
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // reset clears settings left from an earlier call, so this page's darkFont choice replaces
        // the last one instead of mixing with it.
        immersionBar.reset();
        immersionBar.statusBarDarkFont(darkFont);
        immersionBar.transparentStatusBar();
        immersionBar.init();
        if (titleView != null && !titleBarPadded) {
            // Reads the system status_bar_height dimension. If the platform has none, the height
            // is 0 and the padding stays as it was.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusBarHeight,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
            titleBarPadded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleBarPadded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
