/*
 * Gives ButterKnife the binding for PollingScanPollingStallActivity: each bind builds a new
 * binding, which is undone through the returned Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingScanPollingStallActivity_ViewBinder implements ViewBinder<PollingScanPollingStallActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingScanPollingStallActivity target, Object source) {
    return new PollingScanPollingStallActivity_ViewBinding<>(target, finder, source);
  }
}
