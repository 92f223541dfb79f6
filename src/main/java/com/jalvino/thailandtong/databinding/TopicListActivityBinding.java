/*
 * Abstract holder for the topic-list layout's six views, kept in public final fields that the
 * generated subclass fills once when it is built.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for a destination's topic list: back button, header picture, title, list, the empty
 * text and the button that starts a topic.
 */
public abstract class TopicListActivityBinding extends android.databinding.ViewDataBinding {
    /**
     * imgBg and ivExit are both ImageViews, so if their slots were swapped in the subclass no cast
     * would fail; the fields would just hold each other's view.
     */
    @NonNull
    public final android.widget.ImageView imgBg;
    @NonNull
    public final android.widget.ImageView ivExit;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvFqht;
    /**
     * tvFqht, tvNothing and tvTitle share one type, so the same holds for them.
     */
    @NonNull
    public final android.widget.TextView tvNothing;
    @NonNull
    public final android.widget.TextView tvTitle;

  protected TopicListActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView imgBg
    , android.widget.ImageView ivExit
    , android.support.v7.widget.RecyclerView rvList
    , android.widget.TextView tvFqht
    , android.widget.TextView tvNothing
    , android.widget.TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.ivExit = ivExit;
    this.rvList = rvList;
    this.tvFqht = tvFqht;
    this.tvNothing = tvNothing;
    this.tvTitle = tvTitle;
  }
}
