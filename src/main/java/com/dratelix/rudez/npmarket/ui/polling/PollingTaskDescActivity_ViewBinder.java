/*
 * Creates the PollingTaskDescActivity binding, whose constructor performs every lookup and
 * listener setup, and returns it as the Unbinder to release later.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingTaskDescActivity_ViewBinder
    implements ViewBinder<PollingTaskDescActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingTaskDescActivity target, Object source) {
    return new PollingTaskDescActivity_ViewBinding<>(target, finder, source);
  }
}
