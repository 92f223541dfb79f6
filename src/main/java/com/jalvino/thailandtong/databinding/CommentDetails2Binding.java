/*
 * Holds typed, final references to the views of a comment-detail screen, so callers can reach them
 * without looking views up by id. The implementation subclass casts slots of a view array that the
 * data binding library builds, then passes them to the constructor in a fixed order. icdTitle is
 * the binding object of an included layout rather than a View, so the included views are reached
 * through it. Each field is assigned once in the constructor and stays fixed for the life of the
 * binding.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * The base ViewDataBinding handles rebind scheduling, lifecycle and the root tag. Subclasses
 * supply executeBindings and the dirty-flag logic.
 */
public abstract class CommentDetails2Binding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout clt;
    @NonNull
    public final android.support.constraint.ConstraintLayout cltPage;
    @NonNull
    public final android.support.constraint.ConstraintLayout ctlParent;
    /**
     * Typed as the included layout's binding, not as a View. The implementation registers it as a
     * contained binding so that its pending work runs together with this one.
     */
    @NonNull
    public final com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding icdTitle;
    @NonNull
    public final android.widget.ImageView imgDz;
    @NonNull
    public final android.widget.ImageView imgHead;
    @NonNull
    public final android.widget.ImageView imgYzpl;
    @NonNull
    public final android.widget.LinearLayout lltDz;
    @NonNull
    public final android.widget.LinearLayout lltLoadMore;
    @NonNull
    public final android.widget.LinearLayout lltPl;
    @NonNull
    public final android.widget.LinearLayout lltqpl;
    @NonNull
    public final android.widget.TextView loadingStateText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvContext;
    @NonNull
    public final android.widget.TextView tvDzcount;
    @NonNull
    public final android.widget.TextView tvFrom;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPage;
    @NonNull
    public final android.widget.TextView tvPlcount;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvhf;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
  /**
   * Parameters are positional. The implementation passes cast array slots in exactly this order,
   * so reordering or inserting a parameter without changing that call puts views in the wrong
   * fields or throws ClassCastException at inflation.
   */
  protected CommentDetails2Binding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout clt
    , android.support.constraint.ConstraintLayout cltPage
    , android.support.constraint.ConstraintLayout ctlParent
    , com.bratetra.fmmodule.databinding.ItemFmTitleGreenBinding icdTitle
    , android.widget.ImageView imgDz
    , android.widget.ImageView imgHead
    , android.widget.ImageView imgYzpl
    , android.widget.LinearLayout lltDz
    , android.widget.LinearLayout lltLoadMore
    , android.widget.LinearLayout lltPl
    , android.widget.LinearLayout lltbottom
    , android.widget.LinearLayout lltqpl
    , android.widget.TextView loadingStateText
    , android.widget.ProgressBar progressBar
    , android.support.v7.widget.RecyclerView rclType
    , android.support.v7.widget.RecyclerView recyclerview
    , android.support.v4.widget.NestedScrollView scrollView
    , android.widget.TextView tvContext
    , android.widget.TextView tvDzcount
    , android.widget.TextView tvFrom
    , android.widget.TextView tvName
    , android.widget.TextView tvPage
    , android.widget.TextView tvPlcount
    , android.widget.TextView tvQpl
    , android.widget.TextView tvTime
    , android.widget.TextView tvhf
    , android.widget.TextView tvsend
    , android.support.v4.view.ViewPager viewPager
  ) {
    // _localFieldCount sizes the base class's table of observed objects. The implementation passes
    // 1, for the included title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clt = clt;
    this.cltPage = cltPage;
    this.ctlParent = ctlParent;
    this.icdTitle = icdTitle;
    this.imgDz = imgDz;
    this.imgHead = imgHead;
    this.imgYzpl = imgYzpl;
    this.lltDz = lltDz;
    this.lltLoadMore = lltLoadMore;
    this.lltPl = lltPl;
    this.lltqpl = lltqpl;
    this.loadingStateText = loadingStateText;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.scrollView = scrollView;
    this.tvContext = tvContext;
    this.tvDzcount = tvDzcount;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvPage = tvPage;
    this.tvPlcount = tvPlcount;
    this.tvTime = tvTime;
    this.tvhf = tvhf;
    this.viewPager = viewPager;
  }
}
