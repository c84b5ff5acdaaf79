/*
 * Gives ButterKnife the binding for PollingTaskActivity; each bind call returns a new binding that
 * acts as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingTaskActivity_ViewBinder implements ViewBinder<PollingTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingTaskActivity target, Object source) {
    return new PollingTaskActivity_ViewBinding<>(target, finder, source);
  }
}
