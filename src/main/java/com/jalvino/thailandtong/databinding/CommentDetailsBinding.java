/*
 * Exposes typed, final references to a subset of a comment-detail layout's views, set once by the
 * implementation's constructor. icdTitle holds the included title layout's binding, not a View.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

public abstract class CommentDetailsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout clt;
    @NonNull
    public final android.support.constraint.ConstraintLayout ctlParent;
    @NonNull
    public final com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding icdTitle;
    @NonNull
    public final android.view.View include;
    @NonNull
    public final android.widget.LinearLayout lltqpl;
    @NonNull
    public final android.support.v7.widget.RecyclerView rclType;
    @NonNull
    public final android.widget.TextView tvQpl;
  /**
   * Arguments arrive positionally as cast array slots from the implementation. Their order here
   * must match that call exactly, or views land in the wrong fields.
   */
  protected CommentDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout clt
    , android.support.constraint.ConstraintLayout ctlParent
    , com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding icdTitle
    , android.view.View include
    , android.widget.LinearLayout lltPl
    , android.widget.LinearLayout lltbottom
    , android.widget.LinearLayout lltqpl
    , android.support.v7.widget.RecyclerView rclType
    , android.widget.TextView tvQpl
    , android.widget.TextView tvhf
    , android.widget.TextView tvsend
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clt = clt;
    this.ctlParent = ctlParent;
    this.icdTitle = icdTitle;
    this.include = include;
    this.lltqpl = lltqpl;
    this.rclType = rclType;
    this.tvQpl = tvQpl;
  }
}
