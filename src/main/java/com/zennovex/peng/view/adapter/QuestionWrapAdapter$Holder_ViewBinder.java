/*
 * ButterKnife binder that creates a QuestionWrapAdapter$Holder_ViewBinding, which fills the given
 * Holder's view fields from the source.
 */
package com.zennovex.peng.view.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionWrapAdapter$Holder_ViewBinder implements ViewBinder<QuestionWrapAdapter.Holder> {
  @Override public Unbinder bind(Finder finder, QuestionWrapAdapter.Holder target, Object source) {
    return new QuestionWrapAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
