/*
 * Holds the root layout, photo strip and picture list of the more-comments screen as non-null view
 * fields. A subclass passes them to the constructor.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for the "more comments" screen: its root and the shared-photo strip.
 */
public abstract class ActivityCommentMoreBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout activityRoot;
    @NonNull
    public final android.widget.LinearLayout llSharePhoto;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvCommentPic;

  protected ActivityCommentMoreBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.LinearLayout activityRoot
    , android.widget.LinearLayout llSharePhoto
    , android.support.v7.widget.RecyclerView rvCommentPic
  ) {
    // The binding component, root view and local field count go to ViewDataBinding first; only
    // then are the view fields stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRoot = activityRoot;
    this.llSharePhoto = llSharePhoto;
    this.rvCommentPic = rvCommentPic;
  }
}
