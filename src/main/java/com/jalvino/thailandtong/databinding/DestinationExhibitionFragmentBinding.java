/*
 * Holds final references to some of the views of a destination-exhibition fragment layout. The
 * implementation receives every mapped view in a fixed argument order, and this constructor stores
 * six of them as public fields.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

public abstract class DestinationExhibitionFragmentBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout layoutList;
    @NonNull
    public final android.view.View mapLoadingView;
    @NonNull
    public final android.view.View rlNothing;
    @NonNull
    public final android.view.View scenicloadingView;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View view1;
  /**
   * The order here must match the implementation's cast array slots one for one. A mismatch
   * assigns the wrong view or throws ClassCastException.
   */
  protected DestinationExhibitionFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.FrameLayout flt
    , android.widget.ImageView ivMap
    , android.widget.FrameLayout layoutList
    , android.widget.LinearLayout layoutScenic
    , android.widget.LinearLayout llCheckall
    , android.widget.LinearLayout lltWhjn
    , android.view.View mapLoadingView
    , android.view.View rlNothing
    , android.support.v7.widget.RecyclerView rvList
    , android.support.v7.widget.RecyclerView rvTitle
    , android.support.v7.widget.RecyclerView rvType
    , android.support.v7.widget.RecyclerView rvType2
    , android.view.View scenicloadingView
    , android.widget.TextView tvModularname
    , android.view.View view
    , android.view.View view1
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutList = layoutList;
    this.mapLoadingView = mapLoadingView;
    this.rlNothing = rlNothing;
    this.scenicloadingView = scenicloadingView;
    this.view = view;
    this.view1 = view1;
  }
}
