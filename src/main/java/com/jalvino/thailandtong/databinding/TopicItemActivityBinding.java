/*
 * Abstract holder for the topic layout's six views, which callers use in place of findViewById;
 * the generated subclass finds them and passes them to this constructor once.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for the topic screen.
 */
public abstract class TopicItemActivityBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivback;
    @NonNull
    public final android.widget.LinearLayout lltQbht;
    /**
     * rvList is the app's own DiscreteRecyclerView, while rvRmht is a plain support RecyclerView.
     */
    @NonNull
    public final com.jalvino.thailandtong.view.widget.discreterecyclerview.DiscreteRecyclerView rvList;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvRmht;
    @NonNull
    public final android.widget.TextView tvFqht;
    @NonNull
    public final android.widget.TextView tvWdht;

  protected TopicItemActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView ivback
    , android.widget.LinearLayout lltQbht
    , com.jalvino.thailandtong.view.widget.discreterecyclerview.DiscreteRecyclerView rvList
    , android.support.v7.widget.RecyclerView rvRmht
    , android.widget.TextView tvFqht
    , android.widget.TextView tvWdht
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so a binding keeps the views it was built with for its whole life.
    this.ivback = ivback;
    this.lltQbht = lltQbht;
    this.rvList = rvList;
    this.rvRmht = rvRmht;
    this.tvFqht = tvFqht;
    this.tvWdht = tvWdht;
  }
}
