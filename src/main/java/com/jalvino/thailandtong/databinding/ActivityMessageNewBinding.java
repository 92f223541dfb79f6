/*
 * Holds the views and nested bindings of the message layout: a ConstraintLayout, bindings for the
 * included item_fm_title_green and view_tzts layouts, and a plain View. A subclass resolves these
 * and passes them to the constructor, which stores each field exactly once.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for the message centre: title bar, notice bar, customer-service row and the message list.
 */
public abstract class ActivityMessageNewBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout cltLxkf;
    @NonNull
    public final com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding icdTitle;
    @NonNull
    public final com.jalvino.thailandtong.databinding.ViewTztsBinding icdTtts;
    /**
     * Typed as a plain View, so only generic View methods apply without a cast.
     */
    @NonNull
    public final android.view.View include;

  protected ActivityMessageNewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout cltLxkf
    , com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding icdTitle
    , com.jalvino.thailandtong.databinding.ViewTztsBinding icdTtts
    , android.view.View include
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cltLxkf = cltLxkf;
    this.icdTitle = icdTitle;
    this.icdTtts = icdTtts;
    this.include = include;
  }
}
