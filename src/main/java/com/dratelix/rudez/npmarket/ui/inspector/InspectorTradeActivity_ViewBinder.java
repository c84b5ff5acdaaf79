/*
 * Returns a new InspectorTradeActivity_ViewBinding built from the activity, finder and source as
 * the Unbinder for that binding.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorTradeActivity_ViewBinder implements ViewBinder<InspectorTradeActivity> {
  @Override
  public Unbinder bind(Finder finder, InspectorTradeActivity target, Object source) {
    return new InspectorTradeActivity_ViewBinding<>(target, finder, source);
  }
}
