/*
 * Lets ButterKnife bind InspectorMineFragment by creating an InspectorMineFragment_ViewBinding for
 * the given target, finder and view source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorMineFragment_ViewBinder implements ViewBinder<InspectorMineFragment> {
  @Override
  public Unbinder bind(Finder finder, InspectorMineFragment target, Object source) {
    return new InspectorMineFragment_ViewBinding<>(target, finder, source);
  }
}
