/*
 * Returns a new WorkRepairPostActivity_ViewBinding for the given activity, so each bind call gets
 * its own binding and unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairPostActivity_ViewBinder implements ViewBinder<WorkRepairPostActivity> {

  @Override
  public Unbinder bind(Finder finder, WorkRepairPostActivity target, Object source) {
    return new WorkRepairPostActivity_ViewBinding<>(target, finder, source);
  }
}
