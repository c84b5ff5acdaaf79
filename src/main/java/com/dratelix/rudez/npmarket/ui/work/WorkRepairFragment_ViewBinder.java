/*
 * Builds a WorkRepairFragment_ViewBinding, whose constructor performs the view lookups, and
 * returns it as the Unbinder that clears them.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRepairFragment_ViewBinder implements ViewBinder<WorkRepairFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkRepairFragment target, Object source) {
    return new WorkRepairFragment_ViewBinding<>(target, finder, source);
  }
}
