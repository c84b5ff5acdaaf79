/*
 * Butter Knife entry point that binds a PollingAcceptFragment by creating its
 * PollingAcceptFragment_ViewBinding from the given finder and source view.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class PollingAcceptFragment_ViewBinder implements ViewBinder<PollingAcceptFragment> {
  @Override
  public Unbinder bind(Finder finder, PollingAcceptFragment target, Object source) {
    return new PollingAcceptFragment_ViewBinding<>(target, finder, source);
  }
}
