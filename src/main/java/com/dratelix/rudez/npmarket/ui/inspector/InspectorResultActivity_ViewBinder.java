/*
 * Gives ButterKnife the binding object for InspectorResultActivity by constructing an
 * InspectorResultActivity_ViewBinding for the target and view source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorResultActivity_ViewBinder implements ViewBinder<InspectorResultActivity> {
  @Override
  public Unbinder bind(Finder finder, InspectorResultActivity target, Object source) {
    return new InspectorResultActivity_ViewBinding<>(target, finder, source);
  }
}
