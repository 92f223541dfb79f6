/*
 * Exposes four views of a topic list screen as final fields, which subclasses set once through the
 * protected constructor. Callers read the fields directly instead of looking views up by id.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for "my topics": back button, list and the empty view.
 */
public abstract class MyTopicListActivityBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivExit;
    @NonNull
    public final android.widget.LinearLayout lltNothing;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvNothing;

  /**
   * Arguments are assigned in declared order. Swapping two of the same type would compile but bind
   * the wrong view.
   */
  protected MyTopicListActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView ivExit
    , android.widget.LinearLayout lltNothing
    , android.support.v7.widget.RecyclerView rvList
    , android.widget.TextView tvNothing
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.lltNothing = lltNothing;
    this.rvList = rvList;
    this.tvNothing = tvNothing;
  }
}
