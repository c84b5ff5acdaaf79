/*
 * Gives ButterKnife the binding for PollingFinishFragment by creating a
 * PollingFinishFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingFinishFragment_ViewBinder implements ViewBinder<PollingFinishFragment> {
  @Override
  public Unbinder bind(Finder finder, PollingFinishFragment target, Object source) {
    return new PollingFinishFragment_ViewBinding<>(target, finder, source);
  }
}
