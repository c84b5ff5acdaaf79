/*
 * Supplies ButterKnife with the binding for a PollingTaskPollingStallActivity. bind hands finder,
 * target and source straight to the binding's constructor and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingTaskPollingStallActivity_ViewBinder
    implements ViewBinder<PollingTaskPollingStallActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingTaskPollingStallActivity target, Object source) {
    return new PollingTaskPollingStallActivity_ViewBinding<>(target, finder, source);
  }
}
