/*
 * Gives ButterKnife the binding object for InspectorOutActivity by constructing an
 * InspectorOutActivity_ViewBinding for the target and view source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorOutActivity_ViewBinder implements ViewBinder<InspectorOutActivity> {
  @Override
  public Unbinder bind(Finder finder, InspectorOutActivity target, Object source) {
    return new InspectorOutActivity_ViewBinding<>(target, finder, source);
  }
}
