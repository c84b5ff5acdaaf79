/*
 * Butter Knife entry point that binds a WorkRepairAddActivity by creating its
 * WorkRepairAddActivity_ViewBinding, which serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairAddActivity_ViewBinder implements ViewBinder<WorkRepairAddActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkRepairAddActivity target, Object source) {
    return new WorkRepairAddActivity_ViewBinding<>(target, finder, source);
  }
}
