/*
 * Entry point that ButterKnife.bind uses for FeedbackActivity: it returns a
 * FeedbackActivity_ViewBinding, which fills the target's fields and click listeners.
 */
package com.zennovex.peng.view.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("UnusedParameters")
public final class FeedbackActivity_ViewBinder implements ViewBinder<com.zennovex.peng.view.activity.user.FeedbackActivity> {
  @Override public Unbinder bind(Finder finder, com.zennovex.peng.view.activity.user.FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
