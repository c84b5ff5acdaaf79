/*
 * Butter Knife entry point that binds a PollingActivity by creating its
 * PollingActivity_ViewBinding from the given finder and source.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class PollingActivity_ViewBinder implements ViewBinder<PollingActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingActivity target, Object source) {
    return new PollingActivity_ViewBinding<>(target, finder, source);
  }
}
