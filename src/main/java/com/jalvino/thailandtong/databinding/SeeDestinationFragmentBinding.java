/*
 * Abstract base for the see_destination_fragment binding; it declares no view fields and only
 * passes its three arguments up to ViewDataBinding.
 */
package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for see_destination_fragment; no screen reads a view from it.
 */
public abstract class SeeDestinationFragmentBinding extends android.databinding.ViewDataBinding {

  protected SeeDestinationFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
