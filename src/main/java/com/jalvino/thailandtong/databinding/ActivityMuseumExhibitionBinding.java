/*
 * The fields are final and are set only by the constructor. A subclass must resolve all three
 * views before calling it, and none of them can be replaced later.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for activity_museum__exhibition: the back button, the tab strip and the pager of the
 * museums and exhibitions screen.
 */
public abstract class ActivityMuseumExhibitionBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivExit;
    /**
     * SlidingTabLayout comes from the flyco tablayout library, not the platform.
     */
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

  protected ActivityMuseumExhibitionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView ivExit
    , com.flyco.tablayout.SlidingTabLayout tabLayout
    , android.support.v4.view.ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
