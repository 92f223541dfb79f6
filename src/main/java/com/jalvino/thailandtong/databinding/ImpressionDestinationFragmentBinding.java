/*
 * Declares no view fields, so a subclass only hands the root view and the local field count to
 * ViewDataBinding.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for impression_destination_fragment; no screen reads a view from it.
 */
public abstract class ImpressionDestinationFragmentBinding extends android.databinding.ViewDataBinding {

  protected ImpressionDestinationFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
