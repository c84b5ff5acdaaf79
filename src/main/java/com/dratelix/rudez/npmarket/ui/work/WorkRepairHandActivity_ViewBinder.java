/*
 * Its bind method creates a WorkRepairHandActivity_ViewBinding, which wires up the activity's
 * views, and returns it as the Unbinder that later releases them.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairHandActivity_ViewBinder implements ViewBinder<WorkRepairHandActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkRepairHandActivity target, Object source) {
    return new WorkRepairHandActivity_ViewBinding<>(target, finder, source);
  }
}
