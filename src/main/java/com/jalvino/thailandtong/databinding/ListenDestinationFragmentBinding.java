/*
 * Holds twenty-two views of a layout as final fields, set once by the constructor from arguments a
 * subclass resolves. They are six RecyclerViews, six TextViews, two ImageViews, two LinearLayouts,
 * a ConstraintLayout, a BarrageView and four plain Views. The constructor copies arguments
 * straight into fields, so callers must pass them in the declared order. Swapping two arguments of
 * the same type would compile but bind the wrong view.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for the "listen" destination tab.
 */
public abstract class ListenDestinationFragmentBinding extends android.databinding.ViewDataBinding {
    /**
     * BarrageView is a widget from this app's view.widget package, not a platform view.
     */
    @NonNull
    public final com.jalvino.thailandtong.view.widget.BarrageView barrageViewnew;
    @NonNull
    public final android.support.constraint.ConstraintLayout cltpgwx;
    /**
     * gwxLoadingView, mapLoadingView, rlNothing and scenicloadingView are typed as plain View, so
     * only generic View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final android.view.View gwxLoadingView;
    @NonNull
    public final android.widget.ImageView imgBarBg;
    @NonNull
    public final android.widget.ImageView ivMap;
    @NonNull
    public final android.widget.LinearLayout llCheckall;
    @NonNull
    public final android.widget.LinearLayout lltListen;
    @NonNull
    public final android.view.View mapLoadingView;
    @NonNull
    public final android.view.View rlNothing;
    /**
     * rvList and rvListen are separate RecyclerViews with similar names. Each needs its own
     * adapter and must not be confused with the other.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvListen;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvType;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvType2;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvWhjn;
    @NonNull
    public final android.view.View scenicloadingView;
    @NonNull
    public final android.widget.TextView tvFqht;
    @NonNull
    public final android.widget.TextView tvGwx;
    @NonNull
    public final android.widget.TextView tvModularname;
    @NonNull
    public final android.widget.TextView tvTitleCulture;
    @NonNull
    public final android.widget.TextView tvTtj;
    @NonNull
    public final android.widget.TextView tvXMore;

  /**
   * Arguments follow the alphabetical field order, which differs from the slot order the subclass
   * reads from its array.
   */
  protected ListenDestinationFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , com.jalvino.thailandtong.view.widget.BarrageView barrageViewnew
    , android.support.constraint.ConstraintLayout cltpgwx
    , android.view.View gwxLoadingView
    , android.widget.ImageView imgBarBg
    , android.widget.ImageView ivMap
    , android.widget.LinearLayout llCheckall
    , android.widget.LinearLayout lltListen
    , android.view.View mapLoadingView
    , android.view.View rlNothing
    , android.support.v7.widget.RecyclerView rvList
    , android.support.v7.widget.RecyclerView rvListen
    , android.support.v7.widget.RecyclerView rvTitle
    , android.support.v7.widget.RecyclerView rvType
    , android.support.v7.widget.RecyclerView rvType2
    , android.support.v7.widget.RecyclerView rvWhjn
    , android.view.View scenicloadingView
    , android.widget.TextView tvFqht
    , android.widget.TextView tvGwx
    , android.widget.TextView tvModularname
    , android.widget.TextView tvTitleCulture
    , android.widget.TextView tvTtj
    , android.widget.TextView tvXMore
  ) {
    // The superclass is set up before any field is assigned, so code reached from
    // ViewDataBinding's constructor sees these fields still null.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrageViewnew = barrageViewnew;
    this.cltpgwx = cltpgwx;
    this.gwxLoadingView = gwxLoadingView;
    this.imgBarBg = imgBarBg;
    this.ivMap = ivMap;
    this.llCheckall = llCheckall;
    this.lltListen = lltListen;
    this.mapLoadingView = mapLoadingView;
    this.rlNothing = rlNothing;
    this.rvList = rvList;
    this.rvListen = rvListen;
    this.rvTitle = rvTitle;
    this.rvType = rvType;
    this.rvType2 = rvType2;
    this.rvWhjn = rvWhjn;
    this.scenicloadingView = scenicloadingView;
    this.tvFqht = tvFqht;
    this.tvGwx = tvGwx;
    this.tvModularname = tvModularname;
    this.tvTitleCulture = tvTitleCulture;
    this.tvTtj = tvTtj;
    this.tvXMore = tvXMore;
  }
}
