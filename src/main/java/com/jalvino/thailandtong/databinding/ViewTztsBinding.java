/*
 * Abstract holder for a small layout's three child views, a ConstraintLayout, an ImageView and a
 * TextView, stored in public final fields set once by the generated subclass.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for the notice bar included in the message centre.
 */
public abstract class ViewTztsBinding extends android.databinding.ViewDataBinding {
    /**
     * cltTz is a child of the root, not the root itself; the root is a FrameLayout that
     * ViewTztsBindingImpl keeps privately.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout cltTz;
    @NonNull
    public final android.widget.ImageView imgGb;
    @NonNull
    public final android.widget.TextView tvQkq;

  protected ViewTztsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout cltTz
    , android.widget.ImageView imgGb
    , android.widget.TextView tvQkq
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cltTz = cltTz;
    this.imgGb = imgGb;
    this.tvQkq = tvQkq;
  }
}
