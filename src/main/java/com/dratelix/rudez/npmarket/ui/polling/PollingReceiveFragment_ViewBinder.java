/*
 * Gives ButterKnife the binding for PollingReceiveFragment by creating a
 * PollingReceiveFragment_ViewBinding and returning it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingReceiveFragment_ViewBinder implements ViewBinder<PollingReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, PollingReceiveFragment target, Object source) {
    return new PollingReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
