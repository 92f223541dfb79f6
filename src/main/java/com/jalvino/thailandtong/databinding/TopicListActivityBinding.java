package com.jalvino.thailandtong.databinding;

import android.support.annotation.NonNull;

/**
 * Binding for topic_list_activity; no screen reads a view from it.
 */
public abstract class TopicListActivityBinding extends android.databinding.ViewDataBinding {

  protected TopicListActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
