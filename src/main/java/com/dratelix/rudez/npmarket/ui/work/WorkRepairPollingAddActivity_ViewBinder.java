/*
 * Butter Knife binder that builds a WorkRepairPollingAddActivity_ViewBinding for the target
 * activity, passing the finder and source straight through.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairPollingAddActivity_ViewBinder implements ViewBinder<WorkRepairPollingAddActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkRepairPollingAddActivity target, Object source) {
    return new WorkRepairPollingAddActivity_ViewBinding<>(target, finder, source);
  }
}
