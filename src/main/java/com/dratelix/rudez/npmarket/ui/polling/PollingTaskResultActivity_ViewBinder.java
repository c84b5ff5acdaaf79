/*
 * Butter Knife binder that builds a PollingTaskResultActivity_ViewBinding for the given activity,
 * finder and source and returns it as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingTaskResultActivity_ViewBinder implements ViewBinder<PollingTaskResultActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingTaskResultActivity target, Object source) {
    return new PollingTaskResultActivity_ViewBinding<>(target, finder, source);
  }
}
