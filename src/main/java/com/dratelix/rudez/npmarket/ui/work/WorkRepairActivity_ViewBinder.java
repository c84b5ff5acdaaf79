/*
 * Butter Knife entry point that binds a WorkRepairActivity by creating its
 * WorkRepairActivity_ViewBinding, which serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairActivity_ViewBinder implements ViewBinder<WorkRepairActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkRepairActivity target, Object source) {
    return new WorkRepairActivity_ViewBinding<>(target, finder, source);
  }
}
