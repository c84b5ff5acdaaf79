/*
 * Supplies ButterKnife with the binding for PollingScanPollingRelationActivity: each bind call
 * builds a new binding object, and the caller releases it through the returned Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingScanPollingRelationActivity_ViewBinder implements ViewBinder<PollingScanPollingRelationActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingScanPollingRelationActivity target, Object source) {
    return new PollingScanPollingRelationActivity_ViewBinding<>(target, finder, source);
  }
}
