/*
 * Abstract base for the pl_viewpager binding; it holds no view fields and only hands its arguments
 * on to ViewDataBinding.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for pl_viewpager; no screen reads a view from it.
 */
public abstract class PlViewpagerBinding extends android.databinding.ViewDataBinding {

  protected PlViewpagerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
