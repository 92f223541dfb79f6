/*
 * Lets ButterKnife bind a FeedbackActivity by creating a FeedbackActivity_ViewBinding for the
 * given target and view source.
 */
package com.jalvino.thailandtong.view.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
