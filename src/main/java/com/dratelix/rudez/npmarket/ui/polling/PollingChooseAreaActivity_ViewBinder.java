/*
 * Hands Butterknife a binding for PollingChooseAreaActivity. All view lookups happen in the
 * binding's constructor, and the returned Unbinder clears them.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingChooseAreaActivity_ViewBinder implements ViewBinder<PollingChooseAreaActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingChooseAreaActivity target, Object source) {
    return new PollingChooseAreaActivity_ViewBinding<>(target, finder, source);
  }
}
