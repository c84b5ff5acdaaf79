/*
 * Gives ButterKnife the binding for PollingScanPollingActivity by creating a
 * PollingScanPollingActivity_ViewBinding as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingScanPollingActivity_ViewBinder implements ViewBinder<PollingScanPollingActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingScanPollingActivity target, Object source) {
    return new PollingScanPollingActivity_ViewBinding<>(target, finder, source);
  }
}
