package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for activity_museum__exhibition; no screen reads a view from it.
 */
public abstract class ActivityMuseumExhibitionBinding extends android.databinding.ViewDataBinding {

  protected ActivityMuseumExhibitionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
