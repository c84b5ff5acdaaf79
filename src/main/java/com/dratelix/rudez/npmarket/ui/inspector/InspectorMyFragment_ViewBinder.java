/*
 * Gives ButterKnife the binding object for InspectorMyFragment by constructing an
 * InspectorMyFragment_ViewBinding for the target and view source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorMyFragment_ViewBinder implements ViewBinder<InspectorMyFragment> {
  @Override
  public Unbinder bind(Finder finder, InspectorMyFragment target, Object source) {
    return new InspectorMyFragment_ViewBinding<>(target, finder, source);
  }
}
