/*
 * Creates an InspectorDescActivity_ViewBinding for the given activity, which ButterKnife calls
 * when binding views.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorDescActivity_ViewBinder implements ViewBinder<InspectorDescActivity> {
  @Override
  public Unbinder bind(Finder finder, InspectorDescActivity target, Object source) {
    return new InspectorDescActivity_ViewBinding<>(target, finder, source);
  }
}
