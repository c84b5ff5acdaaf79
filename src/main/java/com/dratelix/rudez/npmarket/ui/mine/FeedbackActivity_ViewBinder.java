/*
 * Supplies ButterKnife's binder for FeedbackActivity: bind passes the target, finder and view
 * source to a new FeedbackActivity_ViewBinding, returned as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
