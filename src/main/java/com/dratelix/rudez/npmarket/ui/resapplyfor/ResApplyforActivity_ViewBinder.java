/*
 * Returns a new ResApplyforActivity_ViewBinding for the target; that binding fills the views,
 * wires commit clicks, and serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResApplyforActivity_ViewBinder implements ViewBinder<ResApplyforActivity> {
  @Override
  public Unbinder bind(Finder finder, ResApplyforActivity target, Object source) {
    return new ResApplyforActivity_ViewBinding<>(target, finder, source);
  }
}
