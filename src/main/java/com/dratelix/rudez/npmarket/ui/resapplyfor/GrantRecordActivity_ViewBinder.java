/*
 * Returns a new GrantRecordActivity_ViewBinding for the target; that binding fills the views and
 * serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrantRecordActivity_ViewBinder implements ViewBinder<GrantRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, GrantRecordActivity target, Object source) {
    return new GrantRecordActivity_ViewBinding<>(target, finder, source);
  }
}
