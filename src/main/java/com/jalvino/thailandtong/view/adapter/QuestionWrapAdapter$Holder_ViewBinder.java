/*
 * Binder factory: given a Finder, a holder and a view source, it returns a binding that fills the
 * holder's views and later clears them.
 */
package com.jalvino.thailandtong.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionWrapAdapter$Holder_ViewBinder implements ViewBinder<QuestionWrapAdapter.Holder> {
  @Override
  public Unbinder bind(Finder finder, QuestionWrapAdapter.Holder target, Object source) {
    return new QuestionWrapAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
