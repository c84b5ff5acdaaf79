/*
 * ButterKnife entry point that binds a WorkRepairAlarmAddActivity by returning a
 * WorkRepairAlarmAddActivity_ViewBinding, which serves as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairAlarmAddActivity_ViewBinder implements ViewBinder<WorkRepairAlarmAddActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkRepairAlarmAddActivity target, Object source) {
    return new WorkRepairAlarmAddActivity_ViewBinding<>(target, finder, source);
  }
}
