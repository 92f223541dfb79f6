/*
 * Holds eight views of a list layout as final fields: a SwipeRefreshLayout, a RecyclerView, a
 * LinearLayout, a ProgressBar, a loading-state TextView, a Toolbar, a title TextView and an
 * ImageView. The constructor only stores what the subclass resolved, so its arguments must arrive
 * in the same order as the fields it assigns. Two arguments of the same type, such as the two
 * TextViews, would compile if swapped but bind the wrong views.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for the destination list tab.
 */
public abstract class FragmentNavigateNewListBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgXpl;
    @NonNull
    public final android.widget.LinearLayout lltLoadMore;
    @NonNull
    public final android.widget.TextView loadingStateText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView rclView;
    /**
     * In the subclass this field is the layout root, not a child view.
     */
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;

  protected FragmentNavigateNewListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView imgXpl
    , android.widget.LinearLayout lltLoadMore
    , android.widget.TextView loadingStateText
    , android.widget.ProgressBar progressBar
    , android.support.v7.widget.RecyclerView rclView
    , android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout
    , android.support.v7.widget.Toolbar toolbar
    , android.widget.TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgXpl = imgXpl;
    this.lltLoadMore = lltLoadMore;
    this.loadingStateText = loadingStateText;
    this.progressBar = progressBar;
    this.rclView = rclView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}
