/*
 * Hands ButterKnife's finder, target activity and source straight to
 * PollingTaskPollingActivity_ViewBinding, whose constructor does all lookups, and returns that
 * binding as the Unbinder to release later.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingTaskPollingActivity_ViewBinder
    implements ViewBinder<PollingTaskPollingActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingTaskPollingActivity target, Object source) {
    return new PollingTaskPollingActivity_ViewBinding<>(target, finder, source);
  }
}
